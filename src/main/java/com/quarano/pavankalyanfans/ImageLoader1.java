/*
 * Adds nothing to ImageLoader; it loads and caches pictures the same way.
 */
package com.quarano.pavankalyanfans;

import android.content.Context;

public class ImageLoader1 extends ImageLoader {

	public ImageLoader1(Context context) {
		super(context);
	}
}
