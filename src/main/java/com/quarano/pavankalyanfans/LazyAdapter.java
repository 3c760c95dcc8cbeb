/*
 * Binds the rows of a feed list to the mainfav layout. Each row is a map of strings; getView fills
 * the name, date, counts and thumbnail. It hides the like or comment counter whose count is "0",
 * and uses "feedItem" to choose which of three caption views and which of the photo or video image
 * is shown. Images load through ImageLoader, and photo widths come from the static
 * Home.photoWidth. getItem and getItemId both return the position.
 */
package com.quarano.pavankalyanfans;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class LazyAdapter extends BaseAdapter {
    
    private Activity activity;
    private ArrayList<HashMap<String, String>> data;
    /**
     * The inflater is static, so each new adapter replaces the one held for all instances.
     */
    private static LayoutInflater inflater=null;
    public ImageLoader imageLoader; 
    public ImageLoader1 imageLoader1;
    public int photoHeight;
    public int photoWidth;
    
    
    public LazyAdapter(Activity a, ArrayList<HashMap<String, String>> d) {
        activity = a;
        data=d;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader=new ImageLoader(activity.getApplicationContext());
        imageLoader1=new ImageLoader1(activity.getApplicationContext());
        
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
        // A recycled row is reused as is, so every visibility it may have from an earlier row must
        // be set again below.
        View vi=convertView;
        if(convertView==null)
            vi = inflater.inflate(R.layout.mainfav, null);

        if (convertView == null)
            inflater.inflate(R.layout.mainfav, null);
            
        
        TextView comment = (TextView)vi.findViewById(R.id.item_Comment); 
        TextView comment1 = (TextView)vi.findViewById(R.id.item_Comment1);
        TextView comment2 = (TextView)vi.findViewById(R.id.item_Comment2);
        TextView MemName = (TextView)vi.findViewById(R.id.item_memName); 
        TextView cDate = (TextView)vi.findViewById(R.id.item_cDate); 
        TextView comments = (TextView)vi.findViewById(R.id.item_comments); 
        TextView postIdview = (TextView)vi.findViewById(R.id.item_postid); 
        ImageView thumb_image=(ImageView)vi.findViewById(R.id.img); 
        
        TextView feedItem = (TextView)vi.findViewById(R.id.item_feedItem); 
        TextView type = (TextView)vi.findViewById(R.id.item_type); 
        ImageView photo = (ImageView)vi.findViewById(R.id.img_photo); 
        ImageView videoImage = (ImageView)vi.findViewById(R.id.img_video);
        TextView nolike = (TextView)vi.findViewById(R.id.item_no_like); 
        TextView nocomment = (TextView)vi.findViewById(R.id.item_no_comment); 
        
        TextView mylike = (TextView)vi.findViewById(R.id.item_likes); 
        
        ImageView imglike = (ImageView)vi.findViewById(R.id.imglike); 
        ImageView imgcomment = (ImageView)vi.findViewById(R.id.imgcomment); 
        
       
        // Each row must hold "noofLike", "noofCom" and "comment", because their values are
        // compared directly with equalsIgnoreCase.
        HashMap<String, String> row = data.get(position);
        
        feedItem.setText(row.get("feedItem"));
       
        String myfeedItem=feedItem.getText().toString(); 
        
        comment.setText(row.get("comment"));
        // The same comment text goes into all three caption views; the feed type below decides
        // which one is visible.
        comment1.setText(row.get("comment"));
        comment2.setText(row.get("comment"));
        
        if(myfeedItem.equalsIgnoreCase("2")){
        MemName.setText(row.get("MemName"));
        }else{
        	MemName.setText(row.get("MemName"));
        }
        
        cDate.setText(row.get("cDate"));
        nolike.setText(row.get("noofLike"));
        nocomment.setText(row.get("noofCom"));
        
        // A count of "0" hides both the number and its icon; any other string shows them.
        if(row.get("noofLike").equalsIgnoreCase("0")){
     	      nolike.setVisibility(View.GONE);
     	      imglike.setVisibility(View.GONE);
			
		}else{
			nolike.setVisibility(View.VISIBLE);
			imglike.setVisibility(View.VISIBLE);
			
		}
     
     if(row.get("noofCom").equalsIgnoreCase("0")){
    	 nocomment.setVisibility(View.GONE);
    	 imgcomment.setVisibility(View.GONE);
			
		}else{
			nocomment.setVisibility(View.VISIBLE);
			imgcomment.setVisibility(View.VISIBLE);
			
		}
          
        // The member thumbnail is loaded for every row, whatever the feed type.
        imageLoader.DisplayImage(row.get("mem_thumbnil"), thumb_image);
       
       Log.w("feedId......", myfeedItem);
       
       // feed item 1: text only, 2: photo, 3: video
       if(myfeedItem.equalsIgnoreCase("1")){
    	   // Text items hide both images and show only the third caption view.
    	   ImageView videoView = (ImageView)vi.findViewById(R.id.img_video);
    	   videoView.setVisibility(View.GONE);
    	   ImageView photoView = (ImageView)vi.findViewById(R.id.img_photo);
    	   photoView.setVisibility(View.GONE);
    	   comment1.setVisibility(View.GONE);
    	   comment.setVisibility(View.GONE);
    	   comment2.setVisibility(View.VISIBLE);
			
		  }
		
		
		
		// Photo items show the photo view, and show the caption under it only when the comment is
		// non-empty.
		if(myfeedItem.equalsIgnoreCase("2")){
			ImageView videoView = (ImageView)vi.findViewById(R.id.img_video);
	    	videoView.setVisibility(View.GONE);
	    	ImageView photoView = (ImageView)vi.findViewById(R.id.img_photo);
	    	photoView.setVisibility(View.VISIBLE);
	    	comment.setVisibility(View.GONE);
	    	if(row.get("comment").equalsIgnoreCase("")){
	    	comment1.setVisibility(View.GONE);
	    	}else{
	    		comment1.setVisibility(View.VISIBLE);
	    	}
	    	comment2.setVisibility(View.GONE);
			imageLoader.DisplayImage(row.get("photo"), photo);
			// The minimum and maximum width are both set to the same Home value, so photos keep
			// one width across rows.
			photoWidth=Home.photoWidth;
			 photo.setMinimumWidth(photoWidth);
			 photo.setMaxWidth(photoWidth);
			 photo.setScaleType(ImageView.ScaleType.FIT_START);
			
			
			
		  }
		
		// Video items show the preview image in the video view and the first caption view. Feed
		// types other than 1, 2 and 3 change none of these views.
		if(myfeedItem.equalsIgnoreCase("3")){
			ImageView videoView = (ImageView)vi.findViewById(R.id.img_video);
			videoView.setVisibility(View.VISIBLE);
	    	ImageView photoView = (ImageView)vi.findViewById(R.id.img_photo);
	    	photoView.setVisibility(View.GONE);
	    	comment1.setVisibility(View.GONE);
	    	comment.setVisibility(View.VISIBLE);
	    	comment2.setVisibility(View.GONE);
			imageLoader.DisplayImage(row.get("photo"),videoImage);
			photoWidth=Home.photoWidth;
			photoHeight=Home.photoHeight;
			
			videoImage.setScaleType(ImageView.ScaleType.FIT_START);
			
			
			
		  }
		
		// "myliked" is shown as given, with no check.
		mylike.setText(row.get("myliked"));
        
        return vi;
    }
}
