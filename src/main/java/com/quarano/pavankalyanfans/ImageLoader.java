/*
 * Puts pictures from web addresses into image views without blocking the UI thread. A cache hit is
 * shown at once; otherwise a placeholder is shown while one of three shared worker threads
 * downloads and decodes the picture, and the result is posted back to the main thread. The cache
 * and the pool are static and shared by every loader, while each loader keeps its own map from
 * view to the address last asked for.
 */
package com.quarano.pavankalyanfans;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// Shows no_image at once, then the picture at the address once it has loaded in the background.
public class ImageLoader {

	private static final Map<String, Bitmap> cache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	/**
	 * Weak keys let recycled or discarded views be collected; the value is the only address whose
	 * result may still be shown in that view.
	 */
	private final Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	private static final ExecutorService executorService = Executors.newFixedThreadPool(3);
	private final Handler handler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context) {
	}

	public void DisplayImage(final String url, final ImageView imageView) {
		imageViews.put(imageView, url);
		Bitmap bitmap = cache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		imageView.setImageResource(R.drawable.no_image);
		executorService.submit(new Runnable() {
			public void run() {
				final Bitmap loaded = getBitmap(url);
				// A failed download is not cached, so the next request for that address tries
				// again.
				if (loaded == null)
					return;
				cache.put(url, loaded);
				handler.post(new Runnable() {
					public void run() {
						// the row may show another entry by now
						if (url.equals(imageViews.get(imageView)))
							imageView.setImageBitmap(loaded);
					}
				});
			}
		});
	}

	private Bitmap getBitmap(String url) {
		try {
			InputStream is = new URL(url).openStream();
			try {
				return BitmapFactory.decodeStream(is);
			} finally {
				is.close();
			}
		} catch (Exception e) {
			Log.w("ImageLoader", url + ": " + e.toString());
			return null;
		}
	}
}
