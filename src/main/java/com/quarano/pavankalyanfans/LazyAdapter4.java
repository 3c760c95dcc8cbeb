/*
 * Rows listing members who liked a post: only "MemName" is shown as text, and "mem_thumbnil" gives
 * the picture address.
 */
package com.quarano.pavankalyanfans;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;

// Members who liked a post.
public class LazyAdapter4 extends LazyAdapter1 {

    public LazyAdapter4(Activity a, ArrayList<HashMap<String, String>> d) {
        super(a, d, R.layout.mainlikememdisplay, new String[] {"MemName"},
                new int[] {R.id.item_memName}, "mem_thumbnil");
    }
}
