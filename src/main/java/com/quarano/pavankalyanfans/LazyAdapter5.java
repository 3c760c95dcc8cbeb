/*
 * Binds notification rows to the mainnotifications layout. Each row's "MemName", "subject", owner
 * and "type" are joined into one sentence. The date line joins "topdate" and "mydate", and the
 * member thumbnail loads through ImageLoader. The owner is shown as "Your" when "wonId" matches
 * the static Notifications.userId.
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

public class LazyAdapter5 extends BaseAdapter {
    
    private Activity activity;
    private ArrayList<HashMap<String, String>> data;
    /**
     * The inflater is static and is replaced by each new adapter.
     */
    private static LayoutInflater inflater=null;
    public ImageLoader imageLoader; 
    
    public LazyAdapter5(Activity a, ArrayList<HashMap<String, String>> d) {
        activity = a;
        data=d;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader=new ImageLoader(activity.getApplicationContext());
    }

    public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }
    
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi=convertView;
        if(convertView==null)
            vi = inflater.inflate(R.layout.mainnotifications, null);

       
        TextView alldata = (TextView)vi.findViewById(R.id.item_data);
        TextView date = (TextView)vi.findViewById(R.id.item_date); 
        ImageView thumb_image=(ImageView)vi.findViewById(R.id.img); 
        
        HashMap<String, String> row = data.get(position);
        
        // Example: subject "liked", a wonId equal to Notifications.userId and type "photo" give
        // "<MemName> liked Your photo". For the "commented on your" subject the owner is left out,
        // because the subject already contains "your".
        String sentence="";
			 
            // Build the notification sentence; the owner is named "Your" when it is the current user
            if(row.get("subject").equalsIgnoreCase("commented on your"))
            sentence=row.get("MemName")+" "+row.get("subject")+" "+row.get("type");
            else if(row.get("wonId").equalsIgnoreCase(Notifications.userId))
            sentence=row.get("MemName")+" "+row.get("subject")+" "+"Your"+" "+row.get("type");
			else
			 sentence=row.get("MemName")+" "+row.get("subject")+" "+row.get("wonName")+" "+row.get("type");
		
       alldata.setText(sentence);
       // The two date parts are joined with one space.
       date.setText(row.get("topdate")+" "+row.get("mydate"));
       
       imageLoader.DisplayImage(row.get("mem_thumbnil"), thumb_image);
        
        return vi;
    }
}
