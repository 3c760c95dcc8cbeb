/*
 * Builds list rows from a list of string maps. Each row copies keys[i] of its map into the
 * TextView views[i] and hands the map's image address to an ImageLoader for the view with id img.
 * Subclasses pass their own layout, keys, views and image key, while the public two-argument
 * constructor keeps the comments setup.
 */
package com.quarano.pavankalyanfans;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

// Rows of a comments list; the other row lists give their own layout, keys and views.
public class LazyAdapter1 extends BaseAdapter {
    
    private Activity activity;
    private ArrayList<HashMap<String, String>> data;
    private static LayoutInflater inflater=null;
    public ImageLoader imageLoader; 
    private int layout;
    /**
     * keys and views are parallel: views needs at least as many entries as keys, and every layout
     * must hold those views and an ImageView with id img.
     */
    private String[] keys;
    private int[] views;
    private String imageKey;
    
    public LazyAdapter1(Activity a, ArrayList<HashMap<String, String>> d) {
        this(a, d, R.layout.maincomm, new String[] {"MemName", "comComment", "comCdate"},
                new int[] {R.id.item_memName, R.id.item_Comment, R.id.item_cDate}, "mem_thumbnil");
    }

    protected LazyAdapter1(Activity a, ArrayList<HashMap<String, String>> d, int layout, String[] keys, int[] views, String imageKey) {
        activity = a;
        data=d;
        this.layout = layout;
        this.keys = keys;
        this.views = views;
        this.imageKey = imageKey;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader=new ImageLoader(activity.getApplicationContext());
    }

    public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {
        // Returns the position, not the map, so click handlers read the row from their own list.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }
    
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi=convertView;
        // A recycled row keeps its old views; every text is set again below, and asking the loader
        // again replaces the address it will show in the picture.
        if(convertView==null)
            vi = inflater.inflate(layout, null);

        HashMap<String, String> row = data.get(position);
        for (int i = 0; i < keys.length; i++) {
            TextView text = (TextView)vi.findViewById(views[i]);
            // A missing key sets null, which a TextView shows as empty text.
            text.setText(row.get(keys[i]));
        }
        ImageView thumb_image=(ImageView)vi.findViewById(R.id.img); 
        imageLoader.DisplayImage(row.get(imageKey), thumb_image);
        return vi;
    }
}
