/*
 * Lets a member search videos by keyword and post a chosen one to their fan profile. onCreate
 * connects the header tabs and the search button to onClick, and loads a notification count into
 * the alert tab. A valid search runs searchVideos, then fillList, then loadPage, which turns the
 * JSON "Res" array into a list of string maps and binds it to the list view. Tapping a row asks
 * for confirmation, then posts the member id, title and link as a form; a "true" reply removes the
 * row and opens Home. The member id is read from the shared MyApp application object each time,
 * and the options menu navigates or clears stored login values.
 */
package com.quarano.pavankalyanfans;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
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

public class SearchVideo extends ListActivity    implements View.OnClickListener  {
	/**
	 * Header tabs taken from the custom title layout; alert also shows the notification count that
	 * getNotifications writes into it.
	 */
	private TextView home,postImg,alert,postVid;
	
	private Button search;

	/**
	 * Replaced by a new adapter on every fillList call.
	 */
	public LazyAdapter2 adapter;
	public Home instance=null;
	/**
	 * Current search results; the row click handler reads entries by list position and removes the
	 * posted one, so its order must match the adapter rows.
	 */
	public ArrayList<HashMap<String, String>> List1;
	public ListView lv;
	private final int BUFFER_SIZE = 100;
	/**
	 * Works out to 99 with a BUFFER_SIZE of 100.
	 */
	private final int NETWORK_CALL_AFTER_NUMBER_OF_ITEMS_SCROLL =BUFFER_SIZE-1;
	ProgressDialog dialog;
	private SimpleAdapter simpleAdapter;
	/**
	 * Keys of one result row; loadPage and the row click handler write and read the same literal
	 * strings, so renaming a constant means renaming those literals too.
	 */
	static final String imgTumb = "imgTumb";
	static final String link = "link";
	static final String desc = "desc";
	static final String title = "title";
	static final String KEY_Live = "live";
	private int offsetA = 1;
	int counter = 1;
	/**
	 * Name of the private preferences file whose login values the logout menu item overwrites.
	 */
	public static final String USER_INFO = "UserPrefs";
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    // Android requires window features to be requested before setContentView; the header
	    // layout is installed afterwards with setFeatureInt.
	    requestWindowFeature(Window.FEATURE_CUSTOM_TITLE); 
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.searchvideo);
		
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.buttonheader);
		
		// Each tab and the search button share this activity as listener, and onClick tells them
		// apart by view reference.
		home = (TextView) findViewById(R.id.item_home);
		home.setOnClickListener(this);
		
		postImg = (TextView) findViewById(R.id.item_Image);
		postImg.setOnClickListener(this);
		
		postVid = (TextView) findViewById(R.id.item_Video);
		postVid.setOnClickListener(this);
		
	
		search = (Button) findViewById(R.id.btn_search);
		search.setOnClickListener(this);
		
		alert= (TextView) findViewById(R.id.item_alert);
		alert.setOnClickListener(this);
		
		
		Log.w("this is devuser","sear4ch for theis");
		
		this.getListView().setOnScrollListener(new AbsListView.OnScrollListener() {
			
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			}
		});
		
		// The count is fetched once each time the activity is created, before the first search.
		getNotifications();
		
	}
	
	
	public void onClick(View v) 
	{
		// The checks are separate ifs, but only one can match because each compares against a
		// different view.
		if (v == home) 
		{ 
			Intent i3 = new Intent();
			i3.setClassName("com.quarano.pavankalyanfans",
					"com.quarano.pavankalyanfans.Home");
			startActivity(i3); 

		
		}
		
		if (v == postImg) 
		{  
			// Resets the shared upload image id to "noFile" before opening ImageChooser, as menu
			// item text2 also does.
			MyApp appPostId = ((MyApp) getApplicationContext());
        	appPostId.setUploadImgId("noFile");
			Intent i2 = new Intent();
			i2.setClassName("com.quarano.pavankalyanfans", "com.quarano.pavankalyanfans.ImageChooser");
			startActivity(i2);
			
        }
		
		if (v == alert) 
		{ 
			Intent i3 = new Intent();
			i3.setClassName("com.quarano.pavankalyanfans",
					"com.quarano.pavankalyanfans.Notifications");
			startActivity(i3); 

		
		}
		if (v == search) 
		{   
			// The search runs only when the field passes validation.
			if(checkValidations()){
				searchVideos(); 
			}
		
		}
	}
	
	 /**
	  * Counts failures in x and returns true only when x stays 0. An empty field makes isNull
	  * true, so x becomes 1, a toast appears and the result is false. A single space has length 1
	  * and passes; loadPage then turns it into the keyword "-".
	  */
	 public boolean checkValidations() {
	        boolean flag;   
	        int x = 0;
	        String msg = "Error : ";

	       
	        EditText searchField = (EditText) findViewById(R.id.item_search); 
	        String searchitem = searchField.getText().toString();	
	        
	        
	        try {
	        if(isNull(searchitem)){
	        	x++;
	        	Toast.makeText(this, "Sorry Blanks are Not accepted ", Toast.LENGTH_SHORT).show();
	          }
	        	
	        }
	        catch(NullPointerException ne) {
	        	return false;
	        }
	        
	    
	        // msg never changes, so this always logs the bare prefix.
	        Log.e("Error Message ", msg);
	        if (x == 0) {
	            flag = true;
	        } else {
	            flag = false;
	        }
	        return flag;
	    }

	
	/**
	 * True only for a zero-length string; a null target throws inside the try, the exception is
	 * swallowed and result stays false, so null counts as not blank.
	 */
	public static final boolean isNull(String target) {
	    boolean result = false;
	    try {
	      result= target.length() == 0 ;
	    } catch (NullPointerException e) {
	    }
	    return result;
	  }
	
	/**
	 * Every search starts from 0 and replaces the whole list.
	 */
	public void searchVideos() 
	  {
		fillList(0);
		 
	  }
	
	 /**
	  * Loads results, builds a fresh adapter around them and reinstalls the row click listener, so
	  * each search discards the previous list and handlers.
	  */
	 public void fillList(int start){  
	   	
	   	
	   	List1=loadPage(start);
	   	adapter=new LazyAdapter2(this,List1); 
	   	lv=( ListView)this.getListView();
	   	lv.setAdapter(adapter); 
	     
	   	lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {       
			 
	  	     @Override
		 public void onItemClick(AdapterView<?> parent, 
	                        View view, int position, long id) {
	  	    	    
	  	    	                  
	              // Kept so the YES callback can remove this entry from List1 after a successful
	              // post.
	              int positionToRemove=position;	                   
	        	Object o = lv.getItemAtPosition(position); 

	    		Log.w("Total String======","nnnnnnnnnnnnnnnnnnnnn");
	    		 // Reads the same keys loadPage stored for this row.
	    		 String videoDesc=List1.get(position).get("desc"); // GET desc HERE
					String videoTitle=List1.get(position).get("title"); // GET TITLE HERE
					String videoLink=List1.get(position).get("link");
	        	MyApp appState1=((MyApp)getApplicationContext());
	        	appState1.getMemId();

	        	// show() returns at once; YES posts the video, NO just closes the dialog.
	        	AlertDialog.Builder alertDialog = new AlertDialog.Builder(SearchVideo.this);
	 		   
	        	// Setting Dialog Title
	        	alertDialog.setTitle("Confirm post this Video...");
	 		 
	        	// Setting Dialog Message
	        	alertDialog.setMessage("Are you sure you want post this Video?");
	         		   
	        	// Setting Positive "Yes" Button
	        	alertDialog.setPositiveButton("YES",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int which){ 
	        	
	        	///////////////////  POST DATA TO PHP Start //////////////////////////////
			        // Create a new HttpClient and Post Header
			        
	        	    	HttpClient httpclient = new DefaultHttpClient();
	        	    	HttpPost httppost = new HttpPost("http://www.app-backend.example/Android/PavanKalyan/FanVideoPost.php");
		    		
			 		try {
			 			MyApp appState1=((MyApp)getApplicationContext());
			        	String memId=appState1.getMemId();
			 			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);
			 			nameValuePairs.add(new BasicNameValuePair("memId", memId));
			 			nameValuePairs.add(new BasicNameValuePair("title", videoTitle));
			 			nameValuePairs.add(new BasicNameValuePair("link", videoLink));
		        		
		        		Log.w("*******memId.... ", memId);
			 			Log.w("******title .... ", videoTitle);
			 			Log.w("******link .... ", videoLink);
			 			
			 			// The pairs are sent as an application/x-www-form-urlencoded body.
			 			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			 			Log.w("appco signup", "Execute HTTP Post Request");
						HttpResponse response = httpclient.execute(httppost);
			 			
			 			// The body is joined and trimmed, and only a case-insensitive "true"
			 			// counts as success. A reply of "TRUE" followed by a newline trims to
			 			// "TRUE" and succeeds; any other text shows the cancel toast.
			 			String result=inputStreamToString(response.getEntity().getContent()).toString().trim();
						Log.w("appco signup response from web", result);
						
						if (result.toString().equalsIgnoreCase("true")){
			            			
			            		Log.w("appco Signup .... ", result);
			            		Log.w("appco Signup .... ", "TRUE");
			            		
			            		 // The posted row is dropped from the results before Home is
			            		 // opened.
			            		 List1.remove(positionToRemove);
			            		
			            		Toast.makeText(SearchVideo.this, "Video added Successfully", Toast.LENGTH_SHORT).show();
			            		
			            		Intent i3 = new Intent();
			        			i3.setClassName("com.quarano.pavankalyanfans","com.quarano.pavankalyanfans.Home");
			        			startActivity(i3);
			        		
						}
						else {
							Log.w("appco Signup .... ", result);
		            		Log.w("appco Signup .... ", "FALSE");
		            		Toast.makeText(SearchVideo.this, " sorry this operation canceled", Toast.LENGTH_SHORT).show();
		            		
		            	}
			 			
			            } catch (ClientProtocolException e) {
			            	e.printStackTrace();
			            } catch (IOException e) {
			            	e.printStackTrace();
			            }
	        	///////////////////  POST DATA TO PHP END //////////////////////////////
	   		
			}
		}); 
					         		   
		// Setting Negative "NO" Button
		alertDialog.setNegativeButton("NO",
		 			    	    new DialogInterface.OnClickListener() {
		 			    	public void onClick(DialogInterface dialog, int which) { 
		 			    	dialog.cancel();
	 			    
		 			    	}
		 			    	});
		 			 
		 			        	// now display the alert dialog
		 			        	alertDialog.show();
		 			        	
	           // Runs right after show() returns, before the user answers the dialog.
	           Log.w("commentId======",videoDesc);
	             
		}
			private Context getActivity() {
				return null;
				}
	
		}); 
	   	
	  }
	 
	 
	 // --------------------------------------------------------------
		 public ArrayList<HashMap<String, String>> loadPage(int start){
				
				String url="";
		    	
		    	ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>(); 
		     	
		     	 MyApp appState1=((MyApp)getApplicationContext());
		     	appState1.getMemId();
		     	
		        EditText searchField = (EditText) findViewById(R.id.item_search); 
		        String searchitem = searchField.getText().toString();
		        
		         // Only spaces are swapped here; other special characters are left to URLEncoder,
		         // so "&" becomes "%26".
		         searchitem=searchitem.replace(" ", "-");
		        
		    	Log.e("Good00000000000000000",searchitem.toString());
		    
		    	// the keyword goes into the query string, so it is URL-encoded
		    	try {
		    		// If encoding throws, the hyphenated text is appended as it is.
		    		searchitem=URLEncoder.encode(searchitem, "UTF-8");
		    	} catch (UnsupportedEncodingException ue) {
		    		ue.printStackTrace();
		    	}
		    	url="http://www.app-backend.example/Android/PavanKalyan/read.php";
		    	 String s2=url.concat("?keyword=");
		    	 String dataObj=s2.concat(searchitem);
		 	    JSONObject json = JSONfunctions.getJSONfromURL(dataObj); 
		    	   Log.w("Url>>>>>>",dataObj);
		    	try{  
		    		 	
		    			// Each element must carry all four string fields; a missing one makes
		    			// getString throw, and the catch below returns the rows parsed before it.
		    			JSONArray rows = json.getJSONArray("Res"); 
		    			 
		    			for(int i=0;i<rows.length();i++){
					    	 HashMap<String, String> map = new HashMap<String, String>();
					    	JSONObject e = rows.getJSONObject(i);  
					    	
					    	map.put("imgTumb", e.getString("imgTumb"));
					    	
					    	map.put("link", e.getString("link"));
					    	map.put("title", e.getString("title"));
					    	map.put("desc", e.getString("desc"));
					    	 
		 
					     	mylist.add(map);	
					     	
					     	  Log.w("devuser", "devuser");   
						    	}
				
		    		
		    		return mylist;
		    		
		    		  }
		    	catch(JSONException e){  
		    		// Closes the progress dialog if one is showing, so a parse error does not
		    		// leave it on screen.
		    		if (dialog != null && dialog.isShowing()) {
		                   dialog.dismiss();
		              }
		    		Log.e("log_tag", "Error parsing data "+e.toString());  
				
		    	return mylist;
			} 
		 }
		 
				
		 /**
		  * Posts the member id with appId "1" and expects a reply like "true:3". Splitting on ':'
		  * gives ["true", "3"], so the alert tab shows "3"; a count of "0" clears the tab text
		  * instead. Any reply not starting with "true" is only logged.
		  */
		 private void getNotifications() { 
			 
			    HttpClient httpclient = new DefaultHttpClient();
		    	Log.w("devuser>>>>>>>>>>>>>>>>>>>>>>>",  "devuser");      
		    	HttpPost httppost = new HttpPost("http://www.app-backend.example/Android/PavanKalyan/getNotifications.php");
	    		
		 		try {
		        		MyApp appState1=((MyApp)getApplicationContext());
		        		String memId=appState1.getMemId();
		        		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);
		        		nameValuePairs.add(new BasicNameValuePair("memId", memId));
		        		nameValuePairs.add(new BasicNameValuePair("appId", "1"));
		        		
		        		httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
		        		Log.w("appco addbabyname", "Execute HTTP Post Request");
		    			HttpResponse response = httpclient.execute(httppost);
		    			
		    			String result=inputStreamToString(response.getEntity().getContent()).toString().trim();
		    			Log.w("appco addbabyname response from web", result);
		    			
		    			// response format is "true:<count>"
		    			String[] separated = result.split(":");
		    			
		    			if (separated[0].toString().equalsIgnoreCase("true")){
		            		 
		            		if(separated[1].toString().equalsIgnoreCase("0")){
		            			alert.setText("");
		            		}
		            		else
		            		alert.setText(separated[1].toString());
		            		
		        		}
		    			else{
		    				Log.w("appco Signup .... ", result);
		            		Log.w("appco Signup .... ", "FALSE");
		    			}
		    		} catch (ClientProtocolException e) {
		            	e.printStackTrace();
		            } catch (IOException e) {
		            	e.printStackTrace();
		            }
			
		}
		 /**
		  * Concatenates lines without separators, so a reply of "true" plus a newline reads as
		  * "true". A read error is printed and the text read up to that point is returned.
		  */
		 private StringBuilder inputStreamToString(InputStream is) 
	    {
	        String line = "";
	        StringBuilder total = new StringBuilder();
	        
	        // Wrap a BufferedReader around the InputStream
	        BufferedReader rd = new BufferedReader(new InputStreamReader(is));
	        
	        // Read response
	        try
	        {
	            while ((line = rd.readLine()) != null) 
	            { 
	                total.append(line); 
	            }
	        }
	        catch (IOException e) 
	        {
	            e.printStackTrace(); 
	        }
	        
	        // Return full string
	        return total;
	    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Menu items come from R.menu.menu and are handled in onOptionsItemSelected.
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;

	}
	
	  // menu
	
	 public boolean onOptionsItemSelected(MenuItem item) {
	        // Returns true for every id, including ones with no case here.
	        switch (item.getItemId()) {
	            
	        case R.id.text4:  
	        	
	        	Intent i4 = new Intent();
				i4.setClassName("com.quarano.pavankalyanfans",
						"com.quarano.pavankalyanfans.Home");
				startActivity(i4);
	        	
	        	
	        	break;
	        	 
	        case R.id.text1: 
	        	
	        	// Sets the viewed profile to the member's own id before opening MyInfo, so that
	        	// screen shows the current member.
	        	MyApp appState14=((MyApp)getApplicationContext());
				String ss1=appState14.getMemId();
	        	
	        	MyApp appPostId1=((MyApp)getApplicationContext());
				appPostId1.setProfileId(ss1);
				
				Log.w("YouClicked feedItem", ss1);
	        	
	        	Intent i1 = new Intent();
				i1.setClassName("com.quarano.pavankalyanfans",
						"com.quarano.pavankalyanfans.MyInfo");
				startActivity(i1);
	            
	        	break;
	        	
		    case R.id.text2: 
		    	MyApp appPostId=((MyApp)getApplicationContext());
				appPostId.setUploadImgId("noFile");
		    	
		    	Intent i2 = new Intent();
				i2.setClassName("com.quarano.pavankalyanfans", "com.quarano.pavankalyanfans.ImageChooser");
				startActivity(i2);
		    	
		    	
		        	break;
	        	
	        case R.id.text5: 
	        	
	        	// Points the profile id at the member's own id before opening UploadProfilepic1.
	        	MyApp appState4=((MyApp)getApplicationContext());
				String ss11=appState4.getMemId();
	        	
	        	MyApp appMemIds=((MyApp)getApplicationContext());
	        	appMemIds.setProfileId(ss11);
		    	
		    	Intent i5 = new Intent();
				i5.setClassName("com.quarano.pavankalyanfans",
						"com.quarano.pavankalyanfans.UploadProfilepic1");
				startActivity(i5);
	        	
		        	break;
		        	
	        case R.id.text7: 
	        	
	        	// Logout overwrites the stored login values with the string "Null", sets "True" to
	        	// "false", then opens Login.
	        	SharedPreferences putCookie = getSharedPreferences(USER_INFO, MODE_PRIVATE);
	     		SharedPreferences.Editor prefEditor = putCookie.edit();
	     		
	     		prefEditor.putString("memId","Null"); 
	     		prefEditor.putString("UserName","Null");
	     		prefEditor.putString("Password","Null");
	     		prefEditor.putString("Uname", "Null"); 
	     		prefEditor.putString("True", "false");

	     		// commit writes the preferences synchronously before Login starts.
	     		prefEditor.commit(); 
	        	
	        	Intent i7 = new Intent();
				i7.setClassName("com.quarano.pavankalyanfans",
						"com.quarano.pavankalyanfans.Login");
				startActivity(i7);
		        	
		        	break;
	        	
	        }
	         return true;
	        }
	

	 protected void onPostExecute(final String sResponse) {
		
		  // Any exception from the check or from dismiss is logged with its class name as the tag
		  // rather than thrown.
		  try {
		
		   if (dialog.isShowing()) {
		
		    dialog.dismiss();
		
		   }
		
		  } catch (Exception e) {
		
			  Log.e(e.getClass().getName(), e.getMessage(), e);
		
		  } 
		
		 }
	
}
