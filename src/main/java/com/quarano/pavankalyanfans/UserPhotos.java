/*
 * Shows one member's photos as a list. It calls a PHP service for JSON pages of photos and fills a
 * list view through LazyAdapter6, and it posts for an unread-notification count that it shows on
 * the alert header item. The header items and the options menu open other screens by class name.
 * Some of them first write ids into the shared MyApp application object, which the next screen
 * starts from. The first page and the notification count are both fetched synchronously in
 * onCreate. LoadOnScrollAsync and getOffset append later pages to the same List1 that the adapter
 * already shows.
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
import android.view.MenuInflater;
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

public class UserPhotos extends ListActivity implements View.OnClickListener{
      
      /**
       * Keys for each row's HashMap, spelled the same as the JSON fields; the item click handler
       * reads "imgId", "imgDescription" and "imgType" back by literal string, so renaming one of
       * them breaks that lookup.
       */
      static final String imgId = "imgId";
	  static final String imgTumb = "imgTumb";
	  static final String cDate = "cDate";
	  static final String imgDescription = "imgDescription";
	  static final String imgType = "imgType";
	  static final String KEY_Live = "live";
	  ProgressDialog dialog;
	 
	  /**
	   * Backing list of the current adapter; fillList replaces it, and LoadOnScrollAsync appends
	   * to it, so list positions are indexes into it.
	   */
	  public ArrayList<HashMap<String, String>> List1;  
	  
	    private  final int BUFFER_SIZE=20;
		/**
		 * With a page size of 20 this is 19, the step in firstVisibleItem at which getOffset asks
		 * for another page.
		 */
		private final int NETWORK_CALL_AFTER_NUMBER_OF_ITEMS_SCROLL = BUFFER_SIZE-1;
		/**
		 * Next start offset for paging; getOffset advances it by BUFFER_SIZE, and
		 * LoadOnScrollAsync loads from it.
		 */
		private  int offsetA=1;
		int counter=1;
      
      public  LazyAdapter6 adapter;
      
      public ListView lv;
      
      private TextView home;
      private TextView postImg;
      private TextView postVid;
      private TextView alert;
      private TextView info;  
      private TextView video;
      private  Button search;
      public Home instance =null;
      private SimpleAdapter simpleAdapter;
	  /**
	   * Name of the preferences file that the logout menu item overwrites.
	   */
	  public static final String USER_INFO = "UserPrefs";
      
       @Override
       public void onCreate(Bundle savedInstanceState) {
       // A custom title must be requested before the content view is set, so this call comes
       // before setContentView, and the title layout is applied after it.
       requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
       super.onCreate(savedInstanceState);
       setContentView(R.layout.userphotos);
       
       getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.buttonheader);
       home = (TextView)findViewById(R.id.item_home);
       home.setOnClickListener(this);
       
       postImg = (TextView)findViewById(R.id.item_Image);
       postImg.setOnClickListener(this);
       
       postVid = (TextView)findViewById(R.id.item_Video);
       postVid.setOnClickListener(this);
       
       alert = (TextView)findViewById(R.id.item_alert);
       alert.setOnClickListener(this);
       
       info = (TextView)findViewById(R.id.item_info);
       info.setOnClickListener(this);
       
       video = (TextView)findViewById(R.id.item_vdisplay);
       video.setOnClickListener(this);
       
       Log.w("this is devuser","sear4ch for theis");
      
       getListView().setOnScrollListener(new AbsListView.OnScrollListener() {
  		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {

		}
	});

       // The first page starts at offset 0, while offsetA starts at 1 for later pages.
       fillList(0);
       getNotifications();

}
       
/**
 * Compares the clicked view by identity against each header item; only one branch matches, because
 * the views are distinct.
 */
public void onClick(View view)
{

if (view == home)
{
	
	Intent i3 = new Intent();
	i3.setClassName("com.quarano.pavankalyanfans", "com.quarano.pavankalyanfans.Home");
	startActivity(i3);
}

if (view == postImg)
{
	
	 MyApp appState11 =(MyApp) getApplicationContext();
	 
	 // Resets the shared upload id to "noFile" before ImageChooser opens, so no earlier upload id
	 // carries over.
	 appState11.setUploadImgId("noFile"); 
	 
	Intent i2 = new Intent();
	i2.setClassName("com.quarano.pavankalyanfans", "com.quarano.pavankalyanfans.ImageChooser");
	startActivity(i2);
}

if (view == postVid)

{
	
	Intent i3 = new Intent();
	i3.setClassName("com.quarano.pavankalyanfans", "com.quarano.pavankalyanfans.SearchVideo");
	startActivity(i3);
}

if(view == alert)
{
	Intent i3 = new Intent();
	i3.setClassName("com.quarano.pavankalyanfans", "com.quarano.pavankalyanfans.Notifications");
	startActivity(i3);
}

if (view == info)
{
	Intent i3 = new Intent();
	i3.setClassName("com.quarano.pavankalyanfans", "com.quarano.pavankalyanfans.MyInfo");
	startActivity(i3);
	
}

if (view == video)
{
	
	MyApp appState1 =(MyApp) getApplicationContext();
	
	// The profile id is read and written back unchanged, so the shared profile id is still the one
	// this screen loaded when UserVideos starts.
	String s11= appState1.getProfileId(); 
	
	MyApp appMemIds =(MyApp) getApplicationContext();
	appMemIds.setProfileId(s11);
	
	Intent i3 = new Intent();
	i3.setClassName("com.quarano.pavankalyanfans", "com.quarano.pavankalyanfans.UserVideos");
	startActivity(i3);
}


}       

/**
 * Fetches one page and builds a new adapter over it, which replaces whatever the list showed
 * before.
 */
public void fillList(int start)
{
            
            // created new ArrayList for storing all data in hashmap and add the arraylist to  listview.
            List1 = loadPage(start); 
	      
	        adapter=new LazyAdapter6(this,List1);        
	       
	        
	        lv = getListView();
	        //Setting the array adapter to the listview
	        lv.setAdapter(adapter);
	        
	        	       // Opens the clicked photo in ImageDisplay
	        	       lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
	 	        	
  	      {
	       	    	@Override
					
					public void onItemClick(AdapterView<?>parent,View view,int position,long id)
				{
					
					lv.getItemAtPosition(position);
					Log.w("Total String======", "nnnnnnnnnnnnnnnnnnnnn");
					
					// Reads the row by click position, which holds only while List1 is the
					// adapter's own list in the same order.
					String postId = List1.get(position).get("imgId");
					String comment = List1.get(position).get("imgDescription");
					String type =List1.get(position).get("imgType");
					
					
					MyApp appState1 =(MyApp) getApplicationContext();
				appState1.getMemId();
					
					
					MyApp appPostId1 =(MyApp) getApplicationContext();
					// ImageDisplay gets the photo's id, description and type only through these
					// MyApp setters, so they must run before startActivity.
					appPostId1.setPostId(postId);
					
					
					MyApp appComment =(MyApp) getApplicationContext();
					appComment.setComment(comment);
					
					MyApp appType =(MyApp) getApplicationContext();
					appType.setType(type);
					
		       		Intent i3 = new Intent();
		       		i3.setClassName("com.quarano.pavankalyanfans","com.quarano.pavankalyanfans.ImageDisplay");		        			
		       		startActivity(i3);
	       		
					
					Log.w("commentId======",postId);
					
				}

					private Context getActivity() {
						return null;
					}
	       	    });
    }
   	    
/**
 * Returns the rows of one page as maps, built from the "Photos" array of the response.
 */
public ArrayList<HashMap<String,String>> loadPage(int start)
{
	ArrayList<HashMap<String,String>> mylist = new ArrayList<HashMap<String,String>>();
	
	MyApp appState1 =(MyApp) getApplicationContext();
	appState1.getMemId();
	
	
	MyApp appState =(MyApp) getApplicationContext();
	String profileId = appState.getProfileId();
	 
	
 // For example, profileId "7" and start 0 give ".../getUserPhotos.php?memId=7&start=0"; neither
 // value is URL-encoded.
 String url = "http://www.acmeapp.example/Android/PavanKalyan/getUserPhotos.php".concat("?memId=").concat(profileId).concat("&start=").concat(Integer.toString(start));
 JSONObject json = JSONfunctions.getJSONfromURL(url);
 Log.w("Url>>>>>>",url);
   try{
	    JSONArray rows = json.getJSONArray("Photos");
      for(int i=0;i<rows.length();i++){
    	  
            HashMap<String,String> map = new HashMap<String,String>();
    	  
            JSONObject e = rows.getJSONObject(i);
             
           
	        map.put(imgId,e.getString("imgId"));
	        map.put(imgTumb,e.getString("imgTumb"));
	        map.put(cDate,e.getString("cDate"));
	        map.put("MemName",e.getString("MemName"));
	        map.put(imgDescription,e.getString("imgDescription"));
	        map.put(imgType,e.getString("imgType"));
		
            
	        mylist.add(map);
            
	        Log.w("devuser","devuser");
	        // Sets the screen heading on every row, so the heading ends up with the last row's
	        // MemName followed by " Photos".
	        TextView memNames = (TextView) findViewById(R.id.userphotos);
	        memNames.setText(e.getString("MemName")+" Photos");
           
      }
   }catch(JSONException e)  {     
	   // A missing field or array ends parsing early; the rows already added are still returned,
	   // and any loading dialog is closed.
	   if (dialog != null && dialog.isShowing()) {
	            		    dialog.dismiss();
	            			}
	            Log.e("log_tag", "Error parsing data "+e.toString());
	    }
   return mylist;
}


private void getNotifications() {
	
	HttpClient httpclient = new DefaultHttpClient();
	Log.w("devuser>>>>>>>>>>>>>>>>>>>>>>>","nag");
	
	// Posts memId and appId "1" as a form. The reply is expected as "true:<count>"; for example,
	// "true:3" shows "3" on the alert item, "true:0" clears it, and any other first part is only
	// logged.
	HttpPost httppost = new HttpPost("http://www.acmeapp.example/Android/PavanKalyan/getNotifications.php");

	try {
			MyApp appState1 =(MyApp) getApplicationContext();
			 String memId= appState1.getMemId();	
			
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);
			nameValuePairs.add(new BasicNameValuePair("memId", memId));
			nameValuePairs.add(new BasicNameValuePair("appId", "1"));
			

			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			Log.w("acmeapp addbabyname", "Execute HTTP Post Request");

			HttpResponse  response = httpclient.execute(httppost);		  
					
			// The whole body is read and trimmed before splitting, so a trailing newline does not
			// end up in the count.
			String responseText = inputStreamToString(response.getEntity().getContent()).toString().trim();						
			
			 Log.w("acmeapp addbabyname response from web", responseText);
			
			
			String[] separated = responseText.split(":");
			
			if(separated[0].toString().equalsIgnoreCase("true"))
			{
				if(separated[1].toString().equalsIgnoreCase("0"))
				{
					alert.setText("");
				}else{
					alert.setText(separated[1].toString());
				}
				
			}else
			{
				Log.w("acmeapp Signup .... ", responseText);
				Log.w("acmeapp Signup .... ", "FALSE");
				
			}
		
	} catch (ClientProtocolException e) {
		// On network failure the alert text is left as it was.
		e.printStackTrace();
	} catch (IOException e) {
		e.printStackTrace();
		}
	
	
	}

private StringBuilder inputStreamToString(InputStream is) {
	String line = "";
	StringBuilder total = new StringBuilder();

	// Wrap a BufferedReader around the InputStream
	BufferedReader rd = new BufferedReader(new InputStreamReader(is));

	// Read response until the end
	try {
		// readLine drops line endings, so a body of several lines is joined without separators; if
		// a read fails, the text read up to that point is returned.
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
	MenuInflater inflater = getMenuInflater();
	inflater.inflate(R.menu.menu, menu);
	return true;
}

@Override
public boolean onOptionsItemSelected(MenuItem item) {
	switch (item.getItemId()) {
	// Each case stores any ids the next screen needs in MyApp, then starts that screen by class
	// name.
	case R.id.text4:
		Intent i4 = new Intent();
		i4.setClassName("com.quarano.pavankalyanfans", "com.quarano.pavankalyanfans.Home");
		startActivity(i4);
		break;

	case R.id.text1:
		MyApp appState14 =(MyApp) getApplicationContext();
		String s2= appState14.getMemId();	
		
		MyApp appPostId1 =(MyApp) getApplicationContext();
		// MyInfo is opened for the logged-in member, because the member's own id is copied into
		// the profile id.
		appPostId1.setProfileId(s2);
		
		Log.w("YouClicked feedItem", s2);
		Intent i1 = new Intent();
		i1.setClassName("com.quarano.pavankalyanfans", "com.quarano.pavankalyanfans.MyInfo");
		startActivity(i1);
		break;
	case R.id.text2:
		MyApp appPostId =(MyApp) getApplicationContext();
		 
		appPostId.setUploadImgId("noFile"); 
		
		
		Intent i2 = new Intent();
		i2.setClassName("com.quarano.pavankalyanfans", "com.quarano.pavankalyanfans.ImageChooser");
		startActivity(i2);
		break;
	
	case R.id.text5:
		
		MyApp appState4 =(MyApp) getApplicationContext();
		String s11= appState4.getMemId();	
		
		MyApp appMemIds =(MyApp) getApplicationContext();
		appMemIds.setProfileId(s11);
		
		Intent i5 = new Intent();
		i5.setClassName("com.quarano.pavankalyanfans", "com.quarano.pavankalyanfans.UploadProfilepic1");
		startActivity(i5);
		break;
		
	case R.id.text7:
		
		SharedPreferences putCookie = getSharedPreferences(USER_INFO, MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = putCookie.edit();
		
		// Logout overwrites the stored credentials with the text "Null" and sets "True" to
		// "false"; commit writes synchronously before Login starts.
		prefEditor.putString("memId", "Null");
		prefEditor.putString("UserName", "Null");
		prefEditor.putString("Password", "Null");
		prefEditor.putString("Uname", "Null");
		
		prefEditor.putString("True", "false");
		prefEditor.commit();	
		
		Intent i7 = new Intent();
		i7.setClassName("com.quarano.pavankalyanfans","com.quarano.pavankalyanfans.Login" );
		startActivity(i7);
		
		break;
	}
	return true;
}

// Returns the next start offset when another page should be loaded, otherwise -1
private int getOffset(int firstVisibleItem, int totalVisibleItem) {
	// For example, with offsetA 1: firstVisibleItem 0 passes (0 > -39), so offsetA becomes 21 and
	// 21 is returned. Then 19 passes (19 > -19), giving 41, and 38 passes (38 > 1), giving 61. Any
	// position that is not a multiple of 19 returns -1.
	if (firstVisibleItem % NETWORK_CALL_AFTER_NUMBER_OF_ITEMS_SCROLL == 0
			&& firstVisibleItem > offsetA - 40) {
		offsetA += BUFFER_SIZE;
		return offsetA;
	}
	return -1;
}
/**
 * Loads the page at offsetA off the main thread and appends it to the shown list while a modal
 * dialog blocks input.
 */
private class LoadOnScrollAsync extends AsyncTask<Void, Void, ArrayList<HashMap<String, String>>> {

	@Override
	protected ArrayList<HashMap<String, String>> doInBackground(Void... args) {
		ArrayList<HashMap<String, String>> nextPage = null;
		try {
			// Any exception from the load becomes a null result, which onPostExecute treats as no
			// new rows.
			if (offsetA > 0)
				nextPage = loadPage(offsetA);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return nextPage;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The dialog is created once and reused, and it cannot be cancelled, so it stays up until
		// onPostExecute dismisses it.
		if (dialog == null) {
		    		dialog = new  ProgressDialog(UserPhotos.this);
		    		dialog.setCancelable(false);
        }
		dialog.setMessage("Loading. Please wait....");
		dialog.show();
			}

	@Override
	protected void onPostExecute(ArrayList<HashMap<String, String>> nextPage) {
		// Appending in place and calling notifyDataSetChanged keeps the same adapter, so the
		// scroll position and the click-position mapping stay valid.
		if (nextPage != null && !nextPage.isEmpty()) {

			List1.addAll(nextPage);
			adapter.notifyDataSetChanged();
			
		}

		if (dialog.isShowing()) {
		    		dialog.dismiss();
			}
	}

}




}
