/*
 * Shows the members who liked a post as a list that loads more pages as the user scrolls, under a
 * header bar with navigation buttons and a notification count. onCreate wires the header and a
 * scroll listener, then fillList(0) loads the first page on the calling thread and binds it to
 * LazyAdapter4, and getNotifications fetches the unread count. While scrolling, getOffset moves
 * offsetA forward once the visible rows near the end, and LoadOnScrollAsync fetches that page in
 * the background and appends it to the shared List1. Tapping a row or a menu item stores ids in
 * MyApp and starts another screen by explicit class name.
 */
package com.quarano.pavankalyanfans;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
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

public class likeDispaly  extends ListActivity implements View.OnClickListener
{
	/**
	 * Keys for each row map; they match the JSON field names copied in loadPage, and memId is the
	 * key read back when a row is tapped.
	 */
	static final String likeId = "likeId";
			static final String memId = "memId";
			static final String MemName = "MemName";
			static final String mem_thumbnil = "mem_thumbnil";
	static final String KEY_Comments = "likeId";
	/**
	 * Rows behind the adapter: fillList replaces this reference with a new page and a new adapter,
	 * and LoadOnScrollAsync appends later pages to the same list.
	 */
	public ArrayList<HashMap<String, String>> List1; 
	public LazyAdapter4 adapter;
	ProgressDialog dialog;
	public static final String USER_INFO = "UserPrefs";
	private TextView home,postImg,postVid,alert;
	public Home instance;
	public likeDispaly()
	{
		instance = null;
	}
	
	LoadOnScrollAsync loadListAsync;
	/**
	 * Page step for the server offset; the scroll threshold is one less, so with offsetA at 1 a
	 * fetch is due once first visible plus visible count reaches 20.
	 */
	private final int BUFFER_SIZE = 20;
	private final int NETWORK_CALL_AFTER_NUMBER_OF_ITEMS_SCROLL = BUFFER_SIZE -1;
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		 // A custom title must be requested before setContentView; setFeatureInt afterwards
		 // installs the header layout that holds the four text buttons looked up below.
		 requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.likedisplay);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.buttonheader);
		home = (TextView) findViewById(R.id.item_home);
		home.setOnClickListener(this);
		postImg = (TextView) findViewById(R.id.item_Image);
		postImg.setOnClickListener(this);
		postVid = (TextView) findViewById(R.id.item_Video);
		postVid.setOnClickListener(this);
		alert = (TextView) findViewById(R.id.item_alert);
		alert.setOnClickListener(this);
		// onScroll fires on every scroll event; getOffset returns -1 unless a new page is due, so
		// a task starts only when the threshold is crossed.
		getListView().setOnScrollListener(new AbsListView.OnScrollListener(){
               public void onScrollStateChanged(AbsListView view, int scrollState) {
                  
               }
               public void onScroll(AbsListView view, int firstVisibleItem,
                                                 int visibleItemCount, int totalItemCount) {
                             try {
								int offsetA = getOffset(firstVisibleItem, visibleItemCount);
							
             // A positive value is the start offset of the next page to request.
             if(offsetA > 0)
             {
                 //Call AsyncTask
                 new LoadOnScrollAsync().execute(offsetA);
             }
								

                             } catch (Exception e) {
                                           e.printStackTrace();
                             }
               }

});
		 
		 
		// The first page is loaded before the notification count, and both calls finish before
		// onCreate returns.
		fillList(0);
		getNotifications();
		
	
	}
	@Override
    public void onClick(final View arg0) 
    {
		// Header views are matched by identity against the stored fields; each branch opens its
		// screen by package and class name.
		if(arg0 == home)
 		{
			Intent i1 = new Intent();
	 		i1.setClassName("com.quarano.pavankalyanfans","com.quarano.pavankalyanfans.Home");
			startActivity(i1);  
	 	}
		if(arg0 == postImg)
 		{
			((MyApp) this.getApplicationContext()).setUploadImgId("noFile");
			Intent i2 = new Intent();
	 		i2.setClassName("com.quarano.pavankalyanfans","com.quarano.pavankalyanfans.ImageChooser");
			startActivity(i2);  
	 	}
		if(arg0 == postVid)
 		{
			Intent i3 = new Intent();
	 		i3.setClassName("com.quarano.pavankalyanfans","com.quarano.pavankalyanfans.SearchVideo");
			startActivity(i3);  
	 	}
		if(arg0 == alert)
 		{
			Intent i3 = new Intent();
	 		i3.setClassName("com.quarano.pavankalyanfans","com.quarano.pavankalyanfans.Notifications");
			startActivity(i3);  
	 	}
    }
	/**
	 * Posts memId from MyApp and a fixed appId of 1 as form fields, and expects a plain-text body
	 * of the form "true:count". For "true:5" the split gives ["true","5"] and the alert button
	 * shows 5; "true:0" clears it. Any other first part is only logged.
	 */
	private void getNotifications()
    {
        HttpClient httpclient = new DefaultHttpClient();
        Log.w("devuser>>>>>>>>>>>>>>>>>>>>>>>","dev");		
       HttpPost httppost = new HttpPost("http://www.fanapp.example/Android/PavanKalyan/getNotifications.php");
  		try 
  		{
  			MyApp appState = ((MyApp)getApplicationContext());
  			String memId = appState.getMemId();
  			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);
  			nameValuePairs.add(new BasicNameValuePair("memId", memId));
  			nameValuePairs.add(new BasicNameValuePair("appId", "1"));
  			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
  			Log.w("fanapp addbabyname", "Execute HTTP Post Request");
  			HttpResponse response = httpclient.execute(httppost);
			// The body is joined line by line and trimmed so a trailing newline does not spoil the
			// "true" and count comparisons.
			String responseText=inputStreamToString(response.getEntity().getContent()).toString().trim();
			Log.w("fanapp addbabyname response from web", responseText);
			String[] separated = responseText.split(":");
           	if(separated[0].toString().equalsIgnoreCase("true"))
           	{
           		if(separated[1].toString().equalsIgnoreCase("0"))
           		{
           			alert.setText("");
           		}
           		else
           		{
           			alert.setText(separated[1].toString());
           		}
           		
           	}
           	else
           	{
           		Log.w("fanapp Signup .... ", responseText);
           		Log.w("fanapp Signup .... ", "FALSE");
           	}
  		}
  		catch (ClientProtocolException e) 
  		{
  			e.printStackTrace();
  		} 
  		catch (IOException e) 
  		{
  			e.printStackTrace();
  		} 	
  	}
	
	/**
	 * Loads the page at start, wraps it in a fresh LazyAdapter4 and binds it, then sets a row
	 * click handler that opens the tapped member's profile.
	 */
	public void fillList(int start)
	{
		
		List1 = loadPage(start);
		adapter=new LazyAdapter4(this, List1);
		
        lv = getListView();
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
        	@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) 
			{
				lv.getItemAtPosition(position);
				Log.w("Total String======", "nnnnnnnnnnnnnnnnnnnnn");
				// position indexes List1, the same list handed to the adapter and later extended
				// on scroll; the member id is stored as MyApp's profile id for MyInfo to open.
				String profileId =List1.get(position).get(memId);
				MyApp appPostId = (MyApp) getApplicationContext();
				appPostId.setProfileId(profileId);
				Log.w("YouClicked feedItem", profileId);
				
				Intent i3 = new Intent();
				 i3.setClassName("com.quarano.pavankalyanfans","com.quarano.pavankalyanfans.MyInfo"); 
				 startActivity(i3);
					
			}

			private Context getActivity() {
				return null;
			}

			
				
			
        });
		
	}
	/**
	 * Builds a GET URL with feedId and postId from MyApp and the start offset, e.g. start 20 gives
	 * "...&start=20", and reads the LikeMems array of the returned object. Each element's four
	 * string fields become one row map.
	 */
	public ArrayList<HashMap<String, String>> loadPage(int start) 
    {
		ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();
		MyApp appState1 = ((MyApp)getApplicationContext());
		String postId = appState1.getPostId();
		MyApp appState2 = ((MyApp)getApplicationContext());
		String feedId = appState2.getFeedId();
		 String jsonUrl = "http://www.fanapp.example/Android/PavanKalyan/DisplayLikesMembers.php";
		 jsonUrl +="?feedId="+feedId;
		 jsonUrl +="&postId="+postId;
		 jsonUrl +="&start="+Integer.toString(start);
		 JSONObject json = JSONfunctions.getJSONfromURL(jsonUrl);
		 Log.w("Url>>>>>>", jsonUrl);
        try{
            JSONArray rows = json.getJSONArray("LikeMems");
            
            // A JSONException on any element stops the loop; rows parsed before it are still
            // returned, so the result may be partial or empty.
            for(int i=0;i<rows.length();i++){
            	HashMap<String, String> map = new HashMap<String, String>();
                JSONObject e = rows.getJSONObject(i);
               
                map.put("likeId", e.getString("likeId"));
                map.put("memId", e.getString("memId"));
                map.put("MemName", e.getString("MemName"));
                map.put("mem_thumbnil", e.getString("mem_thumbnil"));
                mylist.add(map);
                Log.w("devuser","devuser");
        
            }
        }catch(JSONException e){        
            Log.e("log_tag", "Error parsing data "+e.toString());
        }
        return mylist;
    }
	    @Override
	    public boolean onCreateOptionsMenu(Menu menu) 
	    {
	 
	        // Inflate the menu; this adds items to the action bar if it is present.
	        getMenuInflater().inflate(R.menu.menu, menu);
	        return true;
	    }
	 
	    @Override
	    public boolean onOptionsItemSelected(MenuItem item) 
	    {
	        // Handle item selection
	        switch (item.getItemId())
	        {
	        
	            // Opens the signed-in member's own profile by setting the profile id to their own
	            // memId.
	            case R.id.text1:
	            	MyApp appState14 = ((MyApp)getApplicationContext());
					String s2 = appState14.getMemId();
					MyApp appPostId1 = (MyApp) getApplicationContext();
					appPostId1.setProfileId(s2);
					Log.w("YouClicked feedItem", s2);
					Intent i1 = new Intent();
					 i1.setClassName("com.quarano.pavankalyanfans","com.quarano.pavankalyanfans.MyInfo"); 
					 startActivity(i1);
		            	break;
		            	
		            case R.id.text2:
		            	MyApp appPostId = (MyApp) getApplicationContext();
						appPostId.setUploadImgId("noFile");
		            	Intent i2 = new Intent();
		    	 		i2.setClassName("com.quarano.pavankalyanfans","com.quarano.pavankalyanfans.ImageChooser");
		    			startActivity(i2);
		            	break;
		            	
		            case R.id.text3:
		            	Intent i3 = new Intent();
		    	 		i3.setClassName("com.quarano.pavankalyanfans","com.quarano.pavankalyanfans.VideoUpload");
		    			startActivity(i3);
		            	break;
		           
		            	
		            case R.id.text4:
		            	Intent i4 = new Intent();
		    	 		i4.setClassName("com.quarano.pavankalyanfans","com.quarano.pavankalyanfans.Home");
		    			startActivity(i4);
			            break;
		            	
		            // Sets the profile id to the signed-in member before the profile picture
		            // upload screen opens.
		            case R.id.text5:
		            	MyApp appState4 = ((MyApp)getApplicationContext());
						String s11 = appState4.getMemId();
						MyApp appMemIds = (MyApp) getApplicationContext();
						appMemIds.setProfileId(s11);
		            	Intent i5 = new Intent();
		    	 		i5.setClassName("com.quarano.pavankalyanfans","com.quarano.pavankalyanfans.UploadProfilepic1");
		    			startActivity(i5);
			            break;
		            	
		            // Signs out by overwriting the stored login values with the string "Null" and
		            // the "True" key with "false", committing synchronously, then opening Login.
		            case R.id.text7:
	                	SharedPreferences putCookie = getSharedPreferences(USER_INFO,MODE_PRIVATE);
	    		  		SharedPreferences.Editor prefEditor = putCookie.edit();
	    	
	    		  		prefEditor.putString("memId", "Null");
	    		  		prefEditor.putString("UserName", "Null");
	    		  		prefEditor.putString("Password", "Null");
	    		  		prefEditor.putString("Uname", "Null");
	    		  		prefEditor.putString("True", "false");
	    		  		prefEditor.commit();
	    		  
	                	Intent i7 = new Intent();
	    	 			i7.setClassName("com.quarano.pavankalyanfans","com.quarano.pavankalyanfans.Login");
	    				startActivity(i7);
		            	break;
	        }
	        return true;
	    }
	    /**
	     * readLine drops line terminators, so a multi-line body is concatenated with no
	     * separators; on an IOException the text read so far is returned.
	     */
	    private StringBuilder inputStreamToString(InputStream is) {
    	    
    	    String line = "";
    	    StringBuilder total = new StringBuilder();
    	    BufferedReader rd = new BufferedReader(new InputStreamReader(is));
    	    try {
				while ((line = rd.readLine()) != null) { 
				    total.append(line); 
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
    	    return total;
    	}
	    private SimpleAdapter simpleAdapter;
	    public ListView lv;
	   
	 /**
	  * Fetches the next page off the UI thread and appends it on the UI thread, showing a single
	  * progress dialog that is created once and reused by every task.
	  */
	 private class LoadOnScrollAsync extends AsyncTask<Integer, Void, ArrayList<HashMap<String, String> >> {
	      @Override
	      protected ArrayList<HashMap<String, String> > doInBackground(Integer... Args) {
	             ArrayList<HashMap<String, String> > nextPage= null;
	                          try {
	                               // The offset passed from the scroll listener is always
	                               // positive; this check keeps a call with 0 or less from
	                               // fetching.
	                               if(Args[0] > 0){
	                                      nextPage = loadPage(Args[0]);
	                               }
	                             
	                          } catch (Exception e) {
	                           // Any failure leaves nextPage null, so onPostExecute appends
	                           // nothing but still dismisses the dialog.
	                           e.printStackTrace();
	                          }
	             return nextPage;
	      }
	      
	      @Override
	      protected void onPreExecute() {
	             super.onPreExecute();
	             // The dialog is built only on the first fetch and cannot be cancelled, so the
	             // list stays covered until the page arrives.
	             if(dialog == null){
	                 dialog = new ProgressDialog(likeDispaly.this);
	                 dialog.setCancelable(false);
	                    }
	             dialog.setMessage("Loading. Please wait....");
	             dialog.show();
	      }
	      
	      @Override
	      protected void onPostExecute(ArrayList<HashMap<String, String> > nextPage) {
	             // A null or empty page leaves List1 and the view unchanged.
	             if(nextPage != null && !nextPage.isEmpty()){
	                    List1.addAll(nextPage);
	                    adapter.notifyDataSetChanged();
	                  
	             }
	             // The check avoids dismissing a dialog that is already closed.
	             if(dialog.isShowing()){
	                 dialog.dismiss();
	                  }
	      }
	     
	}
	 
	 int counter = 1;
private int offsetA=1;
/**
 * Worked example: offsetA starts at 1; with firstVisibleItem 12 and 8 rows visible, 20 >= 1 + 19
 * and 12 > 1 - 40, so offsetA becomes 21 and 21 is returned. The next fetch then needs first plus
 * visible to reach 40. Because offsetA moves before the fetch finishes, later scroll events in the
 * same range return -1 instead of requesting the same page again.
 */
private int getOffset(int firstVisibleItem, int totalVisibleItem) {
             /*
              * # Check if it is time to go to server and get data for ListView. #
              * We will be retrieving data asyncronously when user scrolls to
              * last 19th item. (BUFFER_SIZE -1) i.e. when user reaches 19th row,
              * another 20 records are fetched and added to the ArrayList and
              * finally the Adapter is notified to refresh the view with the newly added
              * data.
              */
             if (firstVisibleItem + totalVisibleItem >= offsetA + NETWORK_CALL_AFTER_NUMBER_OF_ITEMS_SCROLL) {

                    // Requires the first visible row to be above offsetA minus two pages, so a
                    // fetch is triggered only while the view is still within reach of the last
                    // requested offset.
                    if (firstVisibleItem > offsetA - BUFFER_SIZE * 2) {
                           // increase offset, the next fetch should happen from here only
                           offsetA += BUFFER_SIZE;
                           return offsetA;
                           
                    }
             
             }
             return -1;
}
	}
