/*
 * Shows a paged list of one profile's videos, fetched as JSON, and opens a tapped video's code on
 * YouTube. It also shows an unread-notification count in the header and routes header taps and
 * menu items to other screens. onCreate wires the header views, then calls fillList(0), which uses
 * loadPage to fetch and parse the first page. It then calls getNotifications, which posts the
 * logged-in member id and sets the alert view. The shown profile id and the member id both come
 * from the MyApp application object. List1 and adapter are shared with LoadOnScrollAsync, which
 * appends further pages to List1 and notifies the adapter.
 */
package com.quarano.pavankalyanfans;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserVideos extends ListActivity implements View.OnClickListener {
	private TextView  home;
	private TextView  postImg;
	private TextView  postVid;
	private TextView  video;
	private TextView  photo;
	private TextView  alert;
	private TextView  info;
	private Button search;
	/**
	 * Name of the SharedPreferences file whose login entries the log-out menu item overwrites.
	 */
	public static final String USER_INFO = "UserPrefs";
	/**
	 * Keys under which loadPage stores each video's fields in a row map; the item click handler
	 * reads videoId, vtitile and vCode back with the same constants, so renaming one changes both
	 * sides.
	 */
	static final  String cDate = "cDate";
	static final String videoId = "videoId";
	static final String  vCode = "vCode";
	static final String  vtitile = "vtitile";
	static final String imgTumb = "imgTumb";
	static final String KEY_Live = "live";
	 private SimpleAdapter simpleAdapter;
   /**
    * Rows currently shown; fillList replaces it with a fresh page, while
    * LoadOnScrollAsync.onPostExecute appends to this same list before notifying adapter.
    */
   public ArrayList<HashMap<String, String>> List1;
   public LazyAdapter7 adapter;
   public ListView lv;
   /**
    * Created lazily by LoadOnScrollAsync and dismissed either there or in loadPage's JSON error
    * path; it is null until the task first runs.
    */
   ProgressDialog dialog = null;
   
   /**
    * Page size used to step offsetA; with 20 the scroll trigger value is 19, so getOffset fires
    * when the first visible row index is a multiple of 19.
    */
   private final int BUFFER_SIZE = 20;
   private final int NETWORK_CALL_AFTER_NUMBER_OF_ITEMS_SCROLL = BUFFER_SIZE - 1;
   /**
    * Start offset of the next page to request; it begins at 1 and grows by BUFFER_SIZE each time
    * getOffset decides more data is due.
    */
   private int offsetA=1;
   int counter=1;
	public Home instance = null;
	   @Override
	    public void onCreate(Bundle savedInstanceState) 
	    {     
		    // A window feature must be requested before any content is set, or Android throws; the
		    // header layout applied after setContentView supplies the item_* views looked up
		    // below.
		    this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE); // Add Title bar from this line
			super.onCreate(savedInstanceState);
			setContentView(R.layout.uservideos);
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.buttonheader);
			home   = (TextView) findViewById(R.id.item_home);
			home.setOnClickListener(this);
			
			
			postImg   = (TextView) findViewById(R.id.item_Image);
			postImg.setOnClickListener(this);
			
			
			postVid  = (TextView) findViewById(R.id.item_Video);
			postVid.setOnClickListener(this);
			
			
			alert  = (TextView) findViewById(R.id.item_alert);
			alert.setOnClickListener(this);
			
			info   = (TextView) findViewById(R.id.item_info);
			info.setOnClickListener(this);
			
			
			photo   = (TextView) findViewById(R.id.item_photo);
			photo.setOnClickListener(this);
			Log.w("this is devuser","sear4ch for theis");
			
			
			   getListView().setOnScrollListener(new AbsListView.OnScrollListener() {

		           @Override
		           public void onScrollStateChanged(final AbsListView view, final int scrollState) {
		           }

		           @Override
		           public void onScroll(final AbsListView view, final int firstVisibleItem,
		                   final int visibleItemCount, final int totalItemCount) {
		           }
		       });
			
			// Both calls run synchronously inside onCreate: the page starting at 0 fills the list,
			// then the notification count fills the alert view, all before onCreate returns.
			fillList(0);
			getNotifications();
	    }
	   /**
	    * Taps are matched by identity against the stored header views; the checks are separate
	    * ifs, but a view can match at most one branch.
	    */
	   public void onClick(View v)    {
		    if (v == home) 
		    {
		    	Intent in3 = new Intent();
				in3.setClassName("com.quarano.pavankalyanfans", "com.quarano.pavankalyanfans.Home");
				startActivity(in3);
		    } 
		    if (v == postImg) 
			{
		    	// Resets the shared upload id to "noFile" before opening the image chooser, as the
		    	// menu's text2 item also does.
		    	MyApp appPostId = ((MyApp) this.getApplicationContext());
		    	appPostId.setUploadImgId("noFile");
				Intent in4 = new Intent();
				in4.setClassName("com.quarano.pavankalyanfans", "com.quarano.pavankalyanfans.ImageChooser");
				startActivity(in4);
			} 
			if (v == postVid) 
			{
				Intent in3 = new Intent();
				in3.setClassName("com.quarano.pavankalyanfans", "com.quarano.pavankalyanfans.SearchVideo");
				startActivity(in3);
			} 
			if (v == alert) 
			{
				Intent in3 = new Intent();
				in3.setClassName("com.quarano.pavankalyanfans", "com.quarano.pavankalyanfans.Notifications");
				startActivity(in3);
			} 
			if (v == info) 
			{
				Intent in3 = new Intent();
				in3.setClassName("com.quarano.pavankalyanfans", "com.quarano.pavankalyanfans.MyInfo");
				startActivity(in3);
			} 
			if (v == photo)
			{
				
				// Reads the profile id currently shown and writes the same value back, so
				// UserPhotos is opened for the profile whose videos are listed here.
				MyApp appState1 = ((MyApp) this.getApplicationContext());
				final String profileId = appState1.getProfileId();
				
				
				
				MyApp appProfileId = ((MyApp) this.getApplicationContext());
				appProfileId.setProfileId(profileId);
				
				
				Intent in3 = new Intent();
				in3.setClassName("com.quarano.pavankalyanfans", "com.quarano.pavankalyanfans.UserPhotos");
				startActivity(in3);
			} 
		  }
	   /**
	    * Rebuilds the list from a single page starting at st, replacing List1 and the adapter
	    * rather than appending.
	    */
	   public void fillList(int st) {
		    
		       List1 = loadPage(st);
		        adapter = new LazyAdapter7(this,List1);
		        lv=(ListView)findViewById(android.R.id.list); 
		        lv.setAdapter(adapter);   
		        				
		       
		        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		            @Override
		            public void onItemClick(AdapterView<?> parent, View view, int position, long arg3)
		            {
		             lv.getItemAtPosition(position);
		             Log.w("Total String======","nnnnnnnnnnnnnnnnnnnnn");
		             // Row data is looked up in List1 by position, so List1 must stay in the same
		             // order as the adapter's items.
		             final String commentId = List1.get(position).get(videoId);
		             final String title = List1.get(position).get(vtitile);
		             // The row's vCode becomes the v parameter of a YouTube watch address handed
		             // to ACTION_VIEW, so whichever installed app handles that link plays it.
		             final String imgCode  = List1.get(position).get(vCode);
		             // play the video on YouTube
		             startActivity(new Intent(Intent.ACTION_VIEW, 
			            		   Uri.parse("http://www.youtube.com/watch?v="+imgCode)));
		             Log.w("commentId======",commentId);
		            }

		            private Context getActivity() {
		                return null;
		            }
		        });
		    } 
	   /**
	    * Fetches one page of the shown profile's videos and turns each JSON entry into a row map.
	    * If the first entry fails to parse, the result is an empty list; if a later one fails, it
	    * holds the rows parsed before the error.
	    */
	   public ArrayList<HashMap<String, String>> loadPage(int offset)
		 {
		        ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();
		        MyApp appState = ((MyApp)getApplicationContext());
				final String memId  = appState.getMemId();
		        
				MyApp appState1 = ((MyApp)getApplicationContext());
				final String profileId  = appState1.getProfileId();
				
				String url1 = "http://www.fanclub-app.example/Android/PavanKalyan/getUserVideos.php";   
	            // The profile id, not the logged-in member id, is sent as memId, so the list
	            // follows whichever profile was last selected; for example, profile 42 at offset 0
	            // gives memId=42&start=0.
	            String fullUrl = url1.concat("?memId=").concat(profileId)
	            													.concat("&start=").concat(Integer.toString(offset));
		       JSONObject json = JSONfunctions.getJSONfromURL(fullUrl);
				Log.w("Url>>>>>>",fullUrl);
				
		
				try{
					// Getting Array of videos
					JSONArray photos = json.getJSONArray("Photos");
					
					// looping through all videos
			        for(int i = 0; i < photos.length(); i++){
						HashMap<String, String> map = new HashMap<String, String>();
						JSONObject photo = photos.getJSONObject(i);
						map.put(videoId, photo.getString("videoId"));
						map.put(imgTumb, photo.getString("imgTumb"));
						map.put(cDate, photo.getString("cDate"));
						map.put("MemName", photo.getString("MemName"));
						map.put(vtitile, photo.getString("vtitile"));
						map.put(vCode, photo.getString("vCode"));
						mylist.add(map);
						Log.w("devuser","devuser");
						// The header text is rewritten for every entry, so it ends with the last
						// entry's MemName followed by " Videos"; with no entries it is left
						// unchanged.
						TextView pr=(TextView)findViewById(R.id.userphotos);
					    pr.setText(photo.getString("MemName")+" Videos");
					}
				}catch(JSONException e){			
			        // On a parse error, the paging dialog is closed if it is showing, so it does
			        // not stay on screen after a failed page.
			        if(dialog != null && dialog.isShowing()){
					dialog.dismiss();
					}	
					Log.e("log_tag", "Error parsing data "+e.toString());
				}
				
	           
	            return mylist;
		    }
	    /**
	     * Posts the logged-in member id and an appId of "1" as a form, then shows the returned
	     * count in the alert header view.
	     */
	    private void getNotifications()   {
		    	
		    	//instance of http client
		    	HttpClient httpclient = new DefaultHttpClient();
		    	Log.w("devuser>>>>>>>>>>>>>>>>>>>>>>>","dev");
		    	//our database connect
		    	HttpPost httppost = new HttpPost("http://www.fanclub-app.example/Android/PavanKalyan/getNotifications.php");	
		    		
		    	try {
		    	 		
		    		
		    		
		    		MyApp appState = ((MyApp)getApplicationContext());
					final String memId  = appState.getMemId();
					//user data to be passed
		    		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);
		    		nameValuePairs.add(new BasicNameValuePair("memId", memId));
		    		nameValuePairs.add(new BasicNameValuePair("appId", "1")); 
		    	    httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
		    	     	
		    	    Log.w("fanapp addbabyname","Execute HTTP Post Request");
		    	    
		    	    //response output
		    	    HttpResponse response = httpclient.execute(httppost);
		    	    
		    	    String result8 = inputStreamToString(response.getEntity().getContent()).toString().trim();
		    	    
		    	    
		    
		    	    
		    	    Log.w("fanapp addbabyname response from web",result8);
		    		    
		    		    // the response has the form "true:<number of notifications>"
		    		    String[] separated = result8.split(":");
		    		    // Worked example: "true:3" splits into ["true","3"] and the alert shows 3,
		    		    // while "true:0" blanks it. A reply not starting with "true" is only
		    		    // logged.
		    		    if (separated[0].toString().equalsIgnoreCase("true")){
		    		    String alertn=separated[1];
		    		    
		    		    if (alertn.toString().equalsIgnoreCase("0")){
		    		    	alert.setText(""); 
		    		    }else
		    		    alert.setText(separated[1].toString());
		    		    }
		    			else{
		    				Log.w("fanapp Signup .... ",result8);
		    				Log.w("fanapp Signup .... ","FALSE");
		    			}
		    	} catch (ClientProtocolException e) {
		    		e.printStackTrace();
		    	} catch (IOException e) {
		    		e.printStackTrace();
		    	}
		    	
		      }
	    /**
	     * Reads the stream line by line and joins the lines with no separator, so line breaks are
	     * dropped; an IOException ends reading and returns whatever was gathered.
	     */
	    private StringBuilder inputStreamToString(InputStream is) {
		    	String line = "";
		    	StringBuilder total = new StringBuilder();
		    	
		    	// Wrap a BufferedReader around the InputStream
		    	BufferedReader rd = new BufferedReader(new InputStreamReader(is));

		    	// Read response until the end
		    	try {
					while ((line = rd.readLine()) != null) { 
					    total.append(line); 
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
		    	
		    	// Return full string
		    	return total;
		    }
	    @Override
		public boolean onCreateOptionsMenu(Menu menu) {
			// Inflate the menu; this adds items to the action bar if it is present.
			getMenuInflater().inflate(R.menu.menu, menu);
			return true;
		}

		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			// Handle item selection
			switch (item.getItemId()) {
			// Points the shared profile id back at the logged-in member before opening MyInfo.
			case R.id.text1:
				 MyApp appState14 = ((MyApp)getApplicationContext());
				 final String memId  = appState14.getMemId();
				 MyApp appPostId1 = ((MyApp) this.getApplicationContext());
				 appPostId1.setProfileId(memId);
				Log.w("YouClicked feedItem",memId);				
				Intent intent5 = new Intent();
				intent5.setClassName("com.quarano.pavankalyanfans", "com.quarano.pavankalyanfans.MyInfo");
				startActivity(intent5);
				break;
			case R.id.text2:
				MyApp appPostId = ((MyApp) this.getApplicationContext());
				appPostId.setUploadImgId("noFile");
				Intent in66 = new Intent();
				in66.setClassName("com.quarano.pavankalyanfans", "com.quarano.pavankalyanfans.ImageChooser");
				startActivity(in66); 
				break; 
			 // Log out overwrites the stored login fields with the literal string "Null" and sets
			 // the "True" flag to "false"; commit writes them synchronously before Login is
			 // started.
			 case R.id.text7: 
					
		    	    	// log out: clear the stored login details
		    	    	SharedPreferences settings =getSharedPreferences(USER_INFO, MODE_PRIVATE);
		    	    	   SharedPreferences.Editor editor = settings.edit();
		    	    		editor.putString("memId", "Null");
		    				editor.putString("UserName", "Null");
		    				editor.putString("Password", "Null");
		    				editor.putString("Uname", "Null");
		    				editor.putString("True", "false");
		    				editor.commit();
		 		    	    
		    				
		    	    	
		    	    	
						Intent in77 = new Intent();
						in77.setClassName("com.quarano.pavankalyanfans", "com.quarano.pavankalyanfans.Login");
						startActivity(in77); 
						
		    	    	

		            	break;	
			case R.id.text4:
				Intent in88 = new Intent();
				in88.setClassName("com.quarano.pavankalyanfans", "com.quarano.pavankalyanfans.Home");
				startActivity(in88);  
				break;
			
			case R.id.text5:
				MyApp appState4 = ((MyApp)getApplicationContext());
				final String memId1  = appState4.getMemId();
				MyApp appMemIds = ((MyApp) this.getApplicationContext());
				appMemIds.setProfileId(memId1);
				Intent inprofile = new Intent();
				inprofile.setClassName("com.quarano.pavankalyanfans", "com.quarano.pavankalyanfans.UploadProfilepic1");
				startActivity(inprofile); 
				break;
			 }
				// Every item, whether handled or not, reports the selection as consumed.
				return true;
			

		}
		
		/**
		 * Returns the next page start, advancing offsetA as a side effect, when the first visible
		 * row is a multiple of 19 and above offsetA - 40; otherwise it returns -1. Example from
		 * offsetA 1: row 19 passes (19 > -39), so offsetA becomes 21 and 21 is returned, while row
		 * 20 gives -1.
		 */
		private int getOffset(int firstVisibleItem,int visibleItemCount){
	           if (firstVisibleItem % NETWORK_CALL_AFTER_NUMBER_OF_ITEMS_SCROLL == 0 && firstVisibleItem>offsetA-BUFFER_SIZE*2) {
	            //it is time to bring new data
	        	    offsetA = offsetA+BUFFER_SIZE;
	            return (offsetA);
	        }
	         return -1;
	    }
		/**
		 * Loads the page at offsetA off the UI thread while a non-cancelable dialog is shown, then
		 * appends it to List1 and refreshes the adapter on the UI thread.
		 */
		private class LoadOnScrollAsync extends AsyncTask<Void, Void, ArrayList<HashMap<String, String>>>{

			@Override
			protected ArrayList<HashMap<String, String>> doInBackground(Void... params) 
			{
				
				ArrayList<HashMap<String, String>> data = null;
				try 
				{
					// No page is requested when offsetA is not positive; data then stays null and
					// onPostExecute only closes the dialog.
					if(offsetA>0){
					data = loadPage(offsetA);
					}
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
				}
				
				return data;
			}
		
			@Override
			protected void onPreExecute() 
			{
				super.onPreExecute();
				
				if(dialog == null){
					dialog = new ProgressDialog(UserVideos.this);
					dialog.setCancelable(false);
				}
				dialog.setMessage("Loading. Please wait....");
				dialog.show();
			}

			@Override
			protected void onPostExecute(ArrayList<HashMap<String, String>> data) 
			{
				// A null or empty result leaves the list untouched, so a failed or final page adds
				// nothing.
				if(data != null && !data.isEmpty()) 
				{
					
					UserVideos.this.List1.addAll(data);
					adapter.notifyDataSetChanged();
				}
				if(dialog.isShowing()){
					dialog.dismiss();
					}
			}
			
	    }
		 
}
