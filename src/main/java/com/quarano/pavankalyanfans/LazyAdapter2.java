/*
 * Rows for video search results: "title" and "desc" fill item_title and item_dec, and "imgTumb"
 * gives the thumbnail address.
 */
package com.quarano.pavankalyanfans;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;

// Video search results.
public class LazyAdapter2 extends LazyAdapter1 {

    public LazyAdapter2(Activity a, ArrayList<HashMap<String, String>> d) {
        super(a, d, R.layout.mainsearch, new String[] {"title", "desc"},
                new int[] {R.id.item_title, R.id.item_dec}, "imgTumb");
    }
}
