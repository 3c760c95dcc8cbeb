/*
 * Rows of a member's photos on the mainuserphoto layout: "imgDescription" and "cDate" fill
 * item_Comment and item_cDate, and "imgTumb" gives the thumbnail.
 */
package com.quarano.pavankalyanfans;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;

// A member's photos.
public class LazyAdapter6 extends LazyAdapter1 {

    public LazyAdapter6(Activity a, ArrayList<HashMap<String, String>> d) {
        super(a, d, R.layout.mainuserphoto, new String[] {"imgDescription", "cDate"},
                new int[] {R.id.item_Comment, R.id.item_cDate}, "imgTumb");
    }
}
