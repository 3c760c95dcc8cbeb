/*
 * Shows a paged feed of posts from a web service and lets the member post text, open media,
 * comments, likes and profiles. onCreate wires the header buttons and a scroll listener, then
 * fillList loads the first page through loadPage and getNotifications sets the alert count. While
 * the list scrolls, getOffset moves offsetA forward in steps of BUFFER_SIZE, and LoadOnScrollAsync
 * fetches that page off the UI thread and appends it to List1. Row handlers look up the clicked
 * row's map in List1 by position, copy its ids into the shared MyApp object and start the matching
 * activity, which reads them from MyApp.
 */
package com.quarano.pavankalyanfans;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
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

public class Home extends ListActivity implements View.OnClickListener {
	/**
	 * Name of the SharedPreferences file whose login entries the log-out menu item overwrites.
	 */
	public static final String USER_INFO = "UserPrefs";
	
	

	public ListView lv;

	/**
	 * Map keys for one feed row; they match the keys loadPage puts into each HashMap, so any
	 * renamed server field must be changed in both places.
	 */
	static final String noofLike = "noofLike";
	static final String noofCom = "noofCom";
	static final String cDate = "cDate";
	static final String MemName = "MemName";
	static final String comment = "comment";
	static final String postId = "postId";
	static final String mem_thumbnil = "mem_thumbnil";
	static final String feedItem = "feedItem";
	static final String type = "type";
	static final String photo = "photo";
	static final String myliked = "myliked";
	
	private SimpleAdapter simpleAdapter;
	private TextView home, alert, postImg, postVid;
	private Button btnAdd;
	static final String photos = "photo";
	static final String profileMember="profileMember";
	static final String KEY_Live = "live";
	

	/**
	 * Rows per scroll step; each scroll load advances offsetA by this amount.
	 */
	private final int BUFFER_SIZE = 20;
	/**
	 * A load is triggered once the last visible position reaches offsetA plus this value, which is
	 * 19 with a buffer of 20.
	 */
	private final int NETWORK_CALL_AFTER_NUMBER_OF_ITEMS_SCROLL = BUFFER_SIZE - 1;
	/**
	 * Start index of the newest requested page. It starts at 1, while the first page is fetched
	 * with start 0 in onCreate.
	 */
	private int offsetA = 1;


	/**
	 * One progress dialog, created on the first scroll load and reused by later loads.
	 */
	ProgressDialog dialog;
	int counter = 1;
	public Home instance = null;


	/**
	 * Width in pixels for feed photos, set in onCreate to 65 percent of the screen width.
	 */
	static int photoWidth = 0,photoHeight=0;
	/**
	 * Copy of the logged-in member id, taken from MyApp in onCreate.
	 */
	static String myMemId = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// A custom title has to be requested before the content view is set, and the title layout
		// can only be applied after setContentView.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
         setContentView(R.layout.favourites);	
	     getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
		     R.layout.buttonheader);
	      
	     this.instance = this;
	  	home = (TextView) findViewById(R.id.item_home);
		home.setOnClickListener(this);		
		
		postImg = (TextView) findViewById(R.id.item_Image);
		postImg.setOnClickListener(this);
		postVid = (TextView) findViewById(R.id.item_Video);
		postVid.setOnClickListener(this);
		alert = (TextView) findViewById(R.id.item_alert);
		alert.setOnClickListener(this);
		getListView().setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Do nothing
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				try {
					// This local shadows the field; getOffset updates the field and returns the
					// new start index, or -1 when no page is needed yet.
					int offsetA = getOffset(firstVisibleItem, visibleItemCount);
					if (offsetA > 0) {
						// Each returned offset starts its own task, so the next page loads in the
						// background and is appended when it finishes.
						new LoadOnScrollAsync().execute(offsetA);
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		 // Loads the first page with start 0, then fills the alert count; both calls wait on the
		 // network before onCreate goes on.
		 fillList(0);
		 getNotifications();
		 btnAdd = (Button) findViewById(R.id.post);
			btnAdd.setOnClickListener(this);
			
			Display display = getWindowManager().getDefaultDisplay(); 
		 	final int width = display.getWidth();
		 	
		 	Log.w("width=====", Integer.toString(width));
		 	
			// With a 480-pixel-wide display this gives 480 * 65 / 100 = 312.
			photoWidth = width * 65 / 100;
			MyApp appState = ((MyApp) getApplicationContext());
			String memId = appState.getMemId();
			myMemId=memId;
			
		}
		
	/**
	 * Returns true only when the post text is not empty. For empty text it shows a toast and
	 * counts one error in x, which keeps valid false.
	 */
	public boolean checkValidations() {
		boolean valid = false;

		EditText postField = (EditText) findViewById(R.id.item_post);
		String postText = postField.getText().toString();
		

		// check for Errors
		
		int x = 0;
		String msg = "Error : ";
		
		try {
			if (isNull(postText)) {
				x = x + 1;
				
				Toast.makeText(this,
						"Sorry Blanks are Not accepted ",
						Toast.LENGTH_SHORT).show();

			}

	
	} catch (NullPointerException e) {

		return false;
	}
	Log.e("Error Message ", msg);
	
	// check for Errrors
	if (x == 0) {
		
		valid = true;
	}
	return valid;
}

/**
 * 
 * @param sentence
 * @return true if empty
 */
public static final boolean isNull(String sentence) {

	// Returns true only for a zero-length string.
	try {
		sentence.length();
		if (sentence.length() == 0) {

			return true;
		}
	} catch (NullPointerException e) {

		return false;
	}

	// if OK then return false

	return false;
}

	/**
	 * Routes header clicks by comparing the clicked view with the stored widgets: the post button
	 * sends the text after validation, and the image, video and alert labels each open their own
	 * screen.
	 */
	public void onClick(View view) {
		if (view == btnAdd) 
		{
			if (checkValidations()) 
			{
				addPost();
			}

		}	
		
		
		

		if(view == postImg){
			MyApp appState=(MyApp)getApplicationContext();
			// Sets the upload id to "noFile" before the image chooser opens, so that screen starts
			// with no chosen file.
			appState.setUploadImgId("noFile");
			Intent iHome = new Intent();
			iHome.setClassName("com.quarano.pavankalyanfans",
					"com.quarano.pavankalyanfans.ImageChooser");
			startActivity(iHome);

		}
		if(view == postVid){

			Intent iHome = new Intent();
			iHome.setClassName("com.quarano.pavankalyanfans",
					"com.quarano.pavankalyanfans.SearchVideo");
			startActivity(iHome);

		}
		if(view == alert){

			Intent iHome = new Intent();
			iHome.setClassName("com.quarano.pavankalyanfans",
					"com.quarano.pavankalyanfans.Notifications");
			startActivity(iHome);

		}
	}	
		
	/**
	 * Returns whatever URL.getContent yields for the address; ImageOperations casts that result to
	 * an InputStream.
	 */
	public Object fetch(String address) throws MalformedURLException,IOException {
		URL url = new URL(address);
		return url.getContent();
		}
	private Drawable ImageOperations(AbsListView.OnScrollListener onScrollListener, String url) {
	    Drawable d = null;
		try {
		// On a bad URL or a read failure the exceptions are swallowed and null is returned.
		d = Drawable.createFromStream(((InputStream) this.fetch(url)), "src");
		} catch (MalformedURLException ex) {
		} catch (IOException ex) {
		}
		return d;
		}
	/**
	 * Finds the row index of the tapped view, stores that row's profileMember value as the profile
	 * id in MyApp and opens MyInfo, which shows that member.
	 */
	public void memInformations(View v){
		LinearLayout vwParentRow = (LinearLayout)v.getParent();
	
		// List positions line up with List1 indexes, because List1 is the data given to the
		// adapter and scroll pages are appended to its end.
		int x = lv.getPositionForView(v);
		

		lv.getItemAtPosition(x).toString();
		
		String profileId = List1.get(x).get(profileMember);	
		
		
		MyApp appPostId=(MyApp)getApplicationContext();
		appPostId.setProfileId(profileId);
		Log.w("YouClicked feedItem", profileId);
		Intent iHome1 = new Intent();
		iHome1.setClassName("com.quarano.pavankalyanfans", "com.quarano.pavankalyanfans.MyInfo");
		startActivity(iHome1);
		vwParentRow.refreshDrawableState();

	}
	/**
	 * Copies the row's postId, comment and type into MyApp and opens ImageDisplay, which reads
	 * them from there.
	 */
	public void myClickHandler1(View v) {
		LinearLayout vwParentRow = (LinearLayout)v.getParent();

		int x = lv.getPositionForView(v);


		lv.getItemAtPosition(x).toString();

		String postId = List1.get(x).get("postId");
		String feedItem = List1.get(x).get("feedItem");
		String comment = List1.get(x).get("comment");
		String type = List1.get(x).get("type");

		
		
		MyApp appState=(MyApp)getApplicationContext();
		
		appState.getMemId();
		MyApp appPostId=(MyApp)getApplicationContext();
		appPostId.setPostId(postId);
		
		MyApp appComment=(MyApp)getApplicationContext();
		appComment.setComment(comment);
		
		MyApp appType=(MyApp)getApplicationContext();
		appType.setType(type);

		Log.w("YouClicked Comment", postId);
		Log.w("YouClicked feedItem", feedItem);
		Intent iHome = new Intent();
		iHome.setClassName("com.quarano.pavankalyanfans", "com.quarano.pavankalyanfans.ImageDisplay");
		startActivity(iHome);
		vwParentRow.refreshDrawableState();

	}
	
	
/**
 * Stores the row's ids in MyApp like myClickHandler1, then opens the video through a watch URL
 * built from the row's type value, which holds the video id for video posts.
 */
public void myClickHandler2(View v) {
		LinearLayout vwParentRow = (LinearLayout)v.getParent();
		int x = lv.getPositionForView(v);
		lv.getItemAtPosition(x).toString();
		
		String postId = List1.get(x).get("postId");
		String feedItem = List1.get(x).get("feedItem");
		String comment = List1.get(x).get("comment");
		String type = List1.get(x).get("type");
		
		MyApp appState=(MyApp)getApplicationContext();
		
		appState.getMemId();
		MyApp appPostId=(MyApp)getApplicationContext();
		appPostId.setPostId(postId);
		
		MyApp appComment=(MyApp)getApplicationContext();
		appComment.setComment(comment);
		
		MyApp appType=(MyApp)getApplicationContext();
		appType.setType(type);

		Log.w("YouClicked Comment", postId);
		Log.w("YouClicked feedItem", feedItem);
		Log.w("vcode", type);
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v="
		+type)));
		vwParentRow.refreshDrawableState();

	}

/**
 * Stores the row's postId, then picks the comment screen by feedItem: "1" opens Comment, "2" opens
 * ImgComment and "3" opens VideoComment. For image and video rows, comment and type are stored
 * too. Other feedItem values start no activity.
 */
public void myClickHandler3(View v) {
	LinearLayout vwParentRow = (LinearLayout)v.getParent();
	
	int x = lv.getPositionForView(v);

	lv.getItemAtPosition(x).toString();

	String postId = List1.get(x).get("postId");
	String feedItem = List1.get(x).get("feedItem");
	String comment = List1.get(x).get("comment");
	String type = List1.get(x).get("type");
	
	MyApp appState=(MyApp)getApplicationContext();				
	appState.getMemId();
	
	
	MyApp appPostId=(MyApp)getApplicationContext();
	appPostId.setPostId(postId);

	Log.w("YouClicked Comment", postId);
	Log.w("YouClicked feedItem", feedItem);
	
	if (feedItem.equalsIgnoreCase("1")) {

		Intent iHome = new Intent();
		
		iHome.setClassName("com.quarano.pavankalyanfans", "com.quarano.pavankalyanfans.Comment");

		startActivity(iHome);
	}
	
	if (feedItem.equalsIgnoreCase("2")) {

		
		MyApp appComment=(MyApp)getApplicationContext();
		appComment.setComment(comment);
		
		MyApp appType=(MyApp)getApplicationContext();
		appType.setType(type);

		Intent iHome = new Intent();
		iHome.setClassName("com.quarano.pavankalyanfans", "com.quarano.pavankalyanfans.ImgComment");

		startActivity(iHome);
	}
	
	if (feedItem.equalsIgnoreCase("3")) {

		
		MyApp appComment=(MyApp)getApplicationContext();
		appComment.setComment(comment);
		
		MyApp appType=(MyApp)getApplicationContext();
		appType.setType(type);

		Intent iHome = new Intent();
		iHome.setClassName("com.quarano.pavankalyanfans", "com.quarano.pavankalyanfans.VideoComment");

		startActivity(iHome);
	}
	vwParentRow.refreshDrawableState();
}

/**
 * Does the same as myClickHandler3 for a second view in the row: stores postId, and for feedItem
 * "2" or "3" also comment and type, then opens the comment screen for that kind of post.
 */
public void myClickHandler4(View v) {
	LinearLayout vwParentRow = (LinearLayout)v.getParent();
	
	int x = lv.getPositionForView(v);

	lv.getItemAtPosition(x).toString();

	String postId = List1.get(x).get("postId");
	String feedItem = List1.get(x).get("feedItem");
	String comment = List1.get(x).get("comment");
	String type = List1.get(x).get("type");
	
	MyApp appState=(MyApp)getApplicationContext();				
	appState.getMemId();
	
	
	MyApp appPostId=(MyApp)getApplicationContext();
	appPostId.setPostId(postId);

	Log.w("YouClicked Comment", postId);
	Log.w("YouClicked feedItem", feedItem);
	
	if (feedItem.equalsIgnoreCase("1")) {

		Intent iHome = new Intent();
		
		iHome.setClassName("com.quarano.pavankalyanfans", "com.quarano.pavankalyanfans.Comment");

		startActivity(iHome);
	}
	
	if (feedItem.equalsIgnoreCase("2")) {

		
		MyApp appComment=(MyApp)getApplicationContext();
		appComment.setComment(comment);
		
		MyApp appType=(MyApp)getApplicationContext();
		appType.setType(type);

		Intent iHome = new Intent();
		iHome.setClassName("com.quarano.pavankalyanfans", "com.quarano.pavankalyanfans.ImgComment");

		startActivity(iHome);
	}
	
	if (feedItem.equalsIgnoreCase("3")) {

		
		MyApp appComment=(MyApp)getApplicationContext();
		appComment.setComment(comment);
		
		MyApp appType=(MyApp)getApplicationContext();
		appType.setType(type);

		Intent iHome = new Intent();
		iHome.setClassName("com.quarano.pavankalyanfans", "com.quarano.pavankalyanfans.VideoComment");

		startActivity(iHome);
	}
	vwParentRow.refreshDrawableState();
}
	
/**
 * Stores the row's feedItem as the feed id and its postId in MyApp, then opens likeDispaly, which
 * reads them from MyApp.
 */
public void myClickHandler5(View v) {
	LinearLayout vwParentRow = (LinearLayout)v.getParent();
	
	int x = lv.getPositionForView(v);

	lv.getItemAtPosition(x).toString();

	String postId = List1.get(x).get("postId");
	String feedItem = List1.get(x).get("feedItem");
	String comment = List1.get(x).get("comment");
	String type = List1.get(x).get("type");
	
	
	MyApp appfeedId=(MyApp)getApplicationContext();
	appfeedId.setFeedId(feedItem);
	
	MyApp appPostId=(MyApp)getApplicationContext();
	appPostId.setPostId(postId);

	Log.w("YouClicked Comment", postId);
	Log.w("YouClicked feedItem", feedItem);
	Intent iHome = new Intent();
	
	iHome.setClassName("com.quarano.pavankalyanfans", "com.quarano.pavankalyanfans.likeDispaly");

	startActivity(iHome);
	vwParentRow.refreshDrawableState();
}
	
/**
 * Rows shown in the list, one map per post keyed by the constants above. Scroll loads append to it
 * and every click handler reads it by position.
 */
public ArrayList<HashMap<String, String>> List1;
public LazyAdapter adapter;
	

	/**
	 * Replaces List1 with a fresh page from loadPage, builds a new adapter on it and sets the item
	 * click listener. Calling it again restarts the list from the given start.
	 */
	public void fillList(int start){

		List1 = loadPage(start);
		adapter = new LazyAdapter(this, List1);
		lv=  getListView();
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
				public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
					
					lv.getItemAtPosition(position);
				
				
					
						Log.w("Total String======", "nnnnnnnnnnnnnnnnnnnnn");
						
						
						// Row clicks use the same feedItem codes as the handlers: "1" is a text
						// post, "2" an image and "3" a video.
						String postId = List1.get(position).get("postId");
						String feedItem = List1.get(position).get("feedItem");
						String comment = List1.get(position).get("comment");
						String type = List1.get(position).get("type");
						
						Log.w("Total String======", postId);
						Log.w("Total myFeedItem Id======", feedItem);
						
						MyApp appState=(MyApp)getApplicationContext();
						
						appState.getMemId();
						MyApp appPostId=(MyApp)getApplicationContext();
						appPostId.setPostId(postId);
						Log.w("PostId======", postId);

						// A text post opens its comment screen, which only needs the postId stored
						// above.
						if (feedItem.equalsIgnoreCase("1")) {

							Intent iHome = new Intent();
							
							iHome.setClassName("com.quarano.pavankalyanfans", "com.quarano.pavankalyanfans.Comment");

							startActivity(iHome);
						}
						
						// An image post also stores comment and type, then opens ImageDisplay.
						if (feedItem.equalsIgnoreCase("2")) {

							MyApp appPostId1=(MyApp)getApplicationContext();
							appPostId1.setPostId(postId);
							
							MyApp appComment=(MyApp)getApplicationContext();
							appComment.setComment(comment);
							
							MyApp appType=(MyApp)getApplicationContext();
							appType.setType(type);
							
							Intent iHome = new Intent();
							iHome.setClassName("com.quarano.pavankalyanfans", "com.quarano.pavankalyanfans.ImageDisplay");
							
							startActivity(iHome);
						}
						
						// A video post opens the watch URL built from type, without starting
						// another activity.
						if (feedItem.equalsIgnoreCase("3")) {

							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
									"http://www.youtube.com/watch?v="+type)));
							
						}
						Log.w("PostId======", postId);
				}

				private Context getActivity() {
					return null;
				}
					
		});
	}

		/**
		 * Fetches one page of the feed for the logged-in member, starting at the given index, and
		 * turns each object of the "Fans" array into a map of strings. If a JSONException is
		 * thrown, the rows parsed before it are kept and the remaining ones are dropped.
		 */
		public ArrayList<HashMap<String, String>> loadPage(int start){
			 String jsonUrl;
			       ArrayList<HashMap<String, String>> mylist= new ArrayList<HashMap<String, String>>();
			       MyApp appState=(MyApp)getApplicationContext();
			       String memId = appState.getMemId();
			       Log.e("Good",memId.toString());
			       String AppendURL="";
			
			       // AppendURL is empty here, so the query only carries appId, memId and start.
			       jsonUrl = "http://www.fanapp.example/Android/PavanKalyan/FanLiveFeed.php"+"?appId=1"+"&memId="+ memId+"&start="+Integer.toString(start)+AppendURL;
			       JSONObject json = JSONfunctions.getJSONfromURL(jsonUrl);
			       Log.w("Url>>>>>>", jsonUrl);
			       
			          try{
			              // looping through all fans
			              JSONArray rows = json.getJSONArray("Fans");
			             
			              
			              
			              for(int i = 0; i < rows.length(); i++){
			                  HashMap<String, String> map = new HashMap<String, String>();
			                  

			                  JSONObject item = rows.getJSONObject(i);
			                  // Storing each json item in variable
			                  map.put("comment", item.getString("comment")); 
			                  map.put("MemName", item.getString("MemName"));
			                  map.put("cDate", item.getString("cDate"));
			                  map.put("postId", item.getString("postId"));
			                  map.put("noofCom", item.getString("noofCom"));
			                  map.put("noofLike", item.getString("noofLike"));
			                  map.put("mem_thumbnil", item.getString("mem_thumbnil"));
			                  map.put("feedItem", item.getString("feedItem"));
			                
			                  map.put("type", item.getString("type"));
			                  map.put("photo", item.getString("photo"));
			                  // The server field "mylike" is stored under the key "myliked", the
			                  // key the myliked constant holds.
			                  map.put("myliked", item.getString("mylike"));
			                  map.put("profileMember", item.getString("profileMember"));
			                 	 	                  
			                  // adding HashList to ArrayList
			                  mylist.add(map);
			                  Log.w("devlog", "devlog");
			              }
			          
			       
			          }catch(JSONException e)
			          {        Log.e("log_tag", "Error parsing data "+e.toString());
			          }

			    
		return mylist;

}
		
/**
 * Posts memId and appId to the notifications service and expects a reply such as "true:5". When
 * the first part is "true", the count after the colon is shown on the alert label, and a count of
 * "0" clears the label. Any other reply is only logged.
 */
private void getNotifications() {
	HttpClient httpclient = new DefaultHttpClient();
	Log.w("devlog>>>>>>>>>>>>>>>>>>>>>>>", "dev");
	HttpPost httppost = new HttpPost(
			"http://www.fanapp.example/Android/PavanKalyan/getNotifications.php");

	try {	MyApp appState = ((MyApp) getApplicationContext());
			String memId = appState.getMemId();
			
			
			// Add your data
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);

			nameValuePairs.add(new BasicNameValuePair("memId", memId));
			
			nameValuePairs.add(new BasicNameValuePair("appId", "1"));
			

			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			Log.w("fanapp addbabyname", "Execute HTTP Post Request");
			HttpResponse response = httpclient.execute(httppost);
			String result = inputStreamToString(
					response.getEntity().getContent()).toString();
			result = result.trim();
			Log.w("fanapp addbabyname response from web", result);

			String[] separated = result.split(":");
			
			if (separated[0].toString().equalsIgnoreCase("true")) {
				
				if(separated[1].toString().equalsIgnoreCase("0")){
					alert.setText("");
				}else{
				alert.setText(separated[1].toString());}
			} else {
				Log.w("fanapp Signup .... ", result);
				Log.w("fanapp Signup .... ", "FALSE");
			}
	} catch (ClientProtocolException e) {
		e.printStackTrace();
	} catch (IOException e) {
		e.printStackTrace();
	}
}
		
		
/**
 * Sends memId, the post text and appId as a form POST. The reply must be exactly "true", ignoring
 * case and surrounding whitespace; then a toast is shown and a new Home activity is started, which
 * fetches the feed again with the new post. Other replies are only logged.
 */
public void addPost() {
		
		HttpClient httpclient = new DefaultHttpClient();
		Log.w("devlog>>>>>>>>>>>>>>>>>>>>>>>", "dev");
		HttpPost httppost = new HttpPost(
				"http://www.fanapp.example/Android/PavanKalyan/postComment.php");

		try {	MyApp appState = ((MyApp) getApplicationContext());
				String memId = appState.getMemId();
				EditText postField = (EditText) findViewById(R.id.item_post);
				String postText = postField.getText().toString();

				// Add your data
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);

				nameValuePairs.add(new BasicNameValuePair("memId", memId));
				
				nameValuePairs.add(new BasicNameValuePair("comment", postText));
				
				nameValuePairs.add(new BasicNameValuePair("appId", "1"));
				

				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				Log.w("fanapp addbabyname", "Execute HTTP Post Request");
				HttpResponse response = httpclient.execute(httppost);
				String result = inputStreamToString(
						response.getEntity().getContent()).toString();
				result = result.trim();
				Log.w("fanapp addbabyname response from web", result);

				if (result.toString().equalsIgnoreCase("true")) 
				{
					
					Toast.makeText(this, " Post added Successfully",
							Toast.LENGTH_LONG).show();

					Intent iHome = new Intent();
					iHome.setClassName("com.quarano.pavankalyanfans",
							"com.quarano.pavankalyanfans.Home");
					startActivity(iHome);

					

				} else {
					
					Log.w("fanapp Signup .... ", result);
					Log.w("fanapp Signup .... ", "FALSE");
					}
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}




	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

/**
 * 
 * 
 * Event Handling for Individual menu item selected Identify single menu item by
 * it's id
 * 
 * */

@Override
public boolean onOptionsItemSelected(MenuItem item) {

	// Each handled item returns true. An id that matches no case also falls through to return
	// true.
	switch (item.getItemId()) {

	

	// Opens the member's own profile by storing the member's id as the profile id before starting
	// MyInfo.
	case R.id.text1:
		MyApp appState=(MyApp)getApplicationContext();
		String memId = appState.getMemId();
		
		MyApp appPostId1=(MyApp)getApplicationContext();
		appPostId1.setProfileId(memId);
		
		Log.w("YouClicked feedItem", memId);
		Intent iHome1 = new Intent();
		iHome1.setClassName("com.quarano.pavankalyanfans", "com.quarano.pavankalyanfans.MyInfo");
		startActivity(iHome1);
		
		return true;

	case R.id.text2:
		
		
		MyApp appPostId=(MyApp)getApplicationContext();
		appPostId.setUploadImgId("noFile");
		
		Intent iHome = new Intent();
		iHome.setClassName("com.quarano.pavankalyanfans",
				"com.quarano.pavankalyanfans.ImageChooser");
		startActivity(iHome);
		return true;

	case R.id.text3:
		Intent iHome1t = new Intent();
		iHome1t.setClassName("com.quarano.pavankalyanfans",
				"com.quarano.pavankalyanfans.SearchVideo");
		startActivity(iHome1t);
		return true;
		
	// Stores the member's own id as the profile id and resets the upload id to "noFile" before
	// opening the profile picture upload screen.
	case R.id.text5:
		MyApp appState2=(MyApp)getApplicationContext();
		String memId2 = appState2.getMemId();
		
		MyApp appMemIds=(MyApp)getApplicationContext();
		appMemIds.setProfileId(memId2);
		
		MyApp appPostIds=(MyApp)getApplicationContext();
		appPostIds.setUploadImgId("noFile");

		Intent iHome2 = new Intent();
		iHome2.setClassName("com.quarano.pavankalyanfans", "com.quarano.pavankalyanfans.UploadProfilepic1");
		startActivity(iHome2);
		
		return true;	
			
			
	// Logs out by overwriting the stored member id and login fields with the text "Null" and the
	// "True" entry with "false", then opens Login. commit writes the values before the next screen
	// starts.
	case R.id.text7:
		
		SharedPreferences putCookie = getSharedPreferences(USER_INFO, MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = putCookie.edit();
		prefEditor.putString("memId", "Null");
		prefEditor.putString("UserName", "Null");
		prefEditor.putString("Password", "Null");
		prefEditor.putString("Uname", "Null");
		prefEditor.putString("True", "false");
		prefEditor.commit();

		Intent iLogOut = new Intent();
		iLogOut.setClassName("com.quarano.pavankalyanfans",
				"com.quarano.pavankalyanfans.Login");
		startActivity(iLogOut);

		return true;


	}
	

	return true;
}
/**
 * Reads the whole stream line by line into one builder. The line breaks are dropped, so a reply
 * over several lines is joined into one string. A read error keeps what was read so far.
 */
private StringBuilder inputStreamToString(InputStream is) {

	String rLine = "";
	StringBuilder answer = new StringBuilder();

	BufferedReader rd = new BufferedReader(new InputStreamReader(is));

	try {
		while ((rLine = rd.readLine()) != null) {
			answer.append(rLine);
		}
	} catch (IOException e) {
		e.printStackTrace();
	}

	return answer;

}

/**
 * Decides whether scrolling has reached the next page. With offsetA at 1 and 20 rows per page, a
 * load is triggered when firstVisibleItem + visibleItemCount reaches 20; offsetA then becomes 21
 * and 21 is returned. The next load comes at 40 and returns 41. Any other case returns -1.
 */
private int getOffset(int firstVisibleItem, int totalVisibleItem) {
	if (firstVisibleItem + totalVisibleItem >= this.offsetA + NETWORK_CALL_AFTER_NUMBER_OF_ITEMS_SCROLL) {
		// skip positions far behind the current offset
		if (firstVisibleItem > this.offsetA - BUFFER_SIZE * 2) {
			// The field is advanced before the task runs, so further scroll events for the same
			// range return -1 and do not start the same page again.
			this.offsetA += BUFFER_SIZE;
			return this.offsetA;
		}
	}

	return -1;
}

/**
 * Loads one page off the UI thread and appends it to the list. The single parameter is the start
 * index returned by getOffset.
 */
private class LoadOnScrollAsync extends
		AsyncTask<Integer, Void, ArrayList<HashMap<String, String>>> {
	@Override
	protected ArrayList<HashMap<String, String>> doInBackground(Integer... params) {
		ArrayList<HashMap<String, String>> nextPage = null;
		try {
			// Only a positive start index is fetched; otherwise the result stays null and nothing
			// is appended.
			if (params[0] > 0)
				nextPage = loadPage(params[0]);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return nextPage;
}

	@Override  
	protected void onPreExecute() {
		super.onPreExecute();
		// The dialog is non-cancelable and reused, so each load shows the same dialog until
		// onPostExecute dismisses it.
		if (dialog == null) {
			dialog = new ProgressDialog(Home.this);

			dialog.setCancelable(false);
		}
		dialog.setMessage("Loading. Please wait....");
		dialog.show();
	}

	@Override
	protected void onPostExecute(ArrayList<HashMap<String, String>> nextPage) {
		// An empty or failed page leaves List1 unchanged. The adapter is notified only when rows
		// were appended, and the dialog is dismissed either way.
		if (nextPage != null && !nextPage.isEmpty()) {
			List1.addAll(nextPage);

			adapter.notifyDataSetChanged();
		}
		if (dialog.isShowing())
			dialog.dismiss();
	}

}

}
