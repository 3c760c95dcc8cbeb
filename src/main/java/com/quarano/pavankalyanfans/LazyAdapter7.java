/*
 * Rows of a member's videos, on the same layout and views as LazyAdapter6 but with the title taken
 * from "vtitile".
 */
package com.quarano.pavankalyanfans;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;

// A member's videos.
public class LazyAdapter7 extends LazyAdapter1 {

    public LazyAdapter7(Activity a, ArrayList<HashMap<String, String>> d) {
        super(a, d, R.layout.mainuserphoto, new String[] {"vtitile", "cDate"},
                new int[] {R.id.item_Comment, R.id.item_cDate}, "imgTumb");
    }
}
