/*
 * Shows one uploaded image full-screen in a WebView with its caption, and lets the current member
 * like or unlike it. onCreate reads the post id, caption and file type from the shared MyApp
 * application state and loads the image named after the post id and type. It then calls showLikes,
 * which asks the server whether this member already liked the post. Only one of the like and
 * unlike labels is visible at a time: onClick sends an insert or delete request and swaps them,
 * and each response is read as a "Likes" array whose first element holds a "like" string. The
 * options menu opens other screens, or clears the stored login values and opens Login.
 */
package com.quarano.pavankalyanfans;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageDisplay extends Activity implements View.OnClickListener{
	
	WebView mWebView = null;
	public static final String USER_INFO = "UserPrefs";
	TextView comment,like,unlike;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		 getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
			        WindowManager.LayoutParams.FLAG_FULLSCREEN);
		 setContentView(R.layout.mainimageview);
		 
		 // The post id and type pick the image file and the caption fills the text view; all three
		 // are set in MyApp before this screen starts.
		 MyApp appState1 = ((MyApp)getApplicationContext());
		 String postId=appState1.getPostId();
		 
		 MyApp appState2 = ((MyApp)getApplicationContext());
		 String commentText=appState2.getComment();
		 
		 MyApp appState3 = ((MyApp)getApplicationContext());
		 String type=appState3.getType();
		 
		 mWebView = (WebView) findViewById(R.id.webview);
      	 mWebView.setBackgroundColor(Color.TRANSPARENT);
  		 String WebURL="";
  		 Log.w("tester is good ","tester");
  		 
  		 WebSettings webSettings = mWebView.getSettings();
 		 webSettings.setBuiltInZoomControls(true);
 		 mWebView.setPadding(0, 0, 0, 0);
		 // getScale sets the starting zoom so that the page fits the screen width; built-in zoom
		 // controls still let the user change it.
		 mWebView.setInitialScale(getScale());
 		// The file name is the post id plus the type as extension: post id 42 with type "jpg"
 		// loads ".../uploadImg/42.jpg".
 		WebURL="http://www.fanpages.example/Android/PavanKalyan/uploadImg/"+postId+"."+type;
  		mWebView.loadUrl(WebURL);
		  		 
		 // A caption of "0" means there is none, so the view is cleared instead of showing "0".
		 if(commentText.equalsIgnoreCase("0")){
			 TextView cmt = (TextView) findViewById(R.id.textView1);
			 cmt.setText("");
		 }else{
		 TextView cmt = (TextView) findViewById(R.id.textView1);
		 cmt.setText(commentText);
		 }

		 comment=(TextView) findViewById(R.id.text_comment);
	     comment.setOnClickListener(this);
	     
	     like=(TextView) findViewById(R.id.text_like);
	     like.setOnClickListener(this);
	     
	     unlike=(TextView) findViewById(R.id.text_unlike);
	     unlike.setOnClickListener(this);
		
		 // This runs after the three label fields are assigned, because showLikes changes the
		 // visibility of like and unlike.
		 showLikes();
	}
	
	 // Initial zoom in percent so that a 350px wide page fills the screen width.
	 private int getScale() {
 		// Worked example: a 720 px wide display gives 720/350 = 2.057, times 100 is 205.7, and
 		// intValue truncates it to 205 percent.
 		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
 		int width = display.getWidth();
 		Double val = new Double(width)/new Double(350);
 		val = val * 100d;
 		return val.intValue();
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
				
				
				// Copies the logged-in member id into the profile id before starting MyInfo.
				case R.id.text1:
					MyApp appState1 = ((MyApp)getApplicationContext());
					 String memId=appState1.getMemId();
					 
					 MyApp appState = ((MyApp)getApplicationContext());
					 appState.setProfileId(memId);
					 Log.w("YouClicked feedItem", memId);
				Intent i1=new Intent();
		  		i1.setClassName("com.quarano.pavankalyanfans", "com.quarano.pavankalyanfans.MyInfo");
		  		startActivity(i1);
	            
					return true;
				case R.id.text4:
					Intent i4=new Intent();
			  		i4.setClassName("com.quarano.pavankalyanfans", "com.quarano.pavankalyanfans.Home");
			  		startActivity(i4);
					return true;
				
				// The upload image id is reset to "noFile" before ImageChooser opens.
				case R.id.text2:
					MyApp v1= (MyApp) getApplicationContext();
					v1.setUploadImgId("noFile");
					
					Intent i2=new Intent();
			  		i2.setClassName("com.quarano.pavankalyanfans", "com.quarano.pavankalyanfans.ImageChooser");
			  		startActivity(i2);
				return true;
				
				case R.id.text3:
					Intent i3=new Intent();
			  		i3.setClassName("com.quarano.pavankalyanfans", "com.quarano.pavankalyanfans.VideoUpload");
			  		startActivity(i3);	
					return true;
					
				case R.id.text7:
					// Logout overwrites the stored member id, user name, password and Uname with
					// "Null" and sets "True" to "false". It writes to the same "UserPrefs" file
					// named by USER_INFO. commit writes the change before Login starts.
					SharedPreferences putCookie = getSharedPreferences("UserPrefs", MODE_PRIVATE);
			    	SharedPreferences.Editor prefEditor = putCookie.edit();
				    prefEditor.putString("memId", "Null");
				    prefEditor.putString("UserName", "Null");
				    prefEditor.putString("Password", "Null");
				    prefEditor.putString("Uname", "Null");
				    prefEditor.putString("True", "false");
				    prefEditor.commit(); 
					
					Intent i7=new Intent();
			  		i7.setClassName("com.quarano.pavankalyanfans", "com.quarano.pavankalyanfans.Login");
			  		startActivity(i7);
					return true;
					
				default:
					break;
				}

				// Items not matched above are still reported as handled.
				return true;
			} 

	@Override
	public void onClick(View v) {
		
		// The three checks are separate ifs, but a click can match at most one of the label
		// fields.
		if(v==comment){
			Intent i2=new Intent();
	  		i2.setClassName("com.quarano.pavankalyanfans", "com.quarano.pavankalyanfans.ImgComment");
	  		startActivity(i2);
		}
		
		if(v==like){
			MyApp appState = ((MyApp)getApplicationContext());
           	String memId=appState.getMemId();
           	 
		   	 MyApp appState2 = ((MyApp)getApplicationContext());
		   	String postId=appState2.getPostId();
		   	 
		   	  Log.w("memId and this is ",memId);
				 Log.w("Post Id this is ",postId);
				
				// postId and memId are appended unencoded, for example "?postId=42&memId=7".
				String jsonUrl="http://www.fanpages.example/Android/PavanKalyan/InsertImgLikes.php";
				 String  subUrl1 ="?postId=";
				 String  subUrl3 ="&memId=";
				 StringBuilder sb = new StringBuilder(jsonUrl);
				 sb.append(subUrl1).append(postId).append(subUrl3).append(memId);	
				 
				 jsonUrl=sb.toString();
				
				Log.w("jsonUrl", jsonUrl);
				 
				// The request runs right here in the click handler, and its result decides the
				// label swap.
				JSONObject jObject = JSONfunctions.getJSONfromURL(jsonUrl);
				try {
					JSONArray likes = jObject.getJSONArray("Likes");
					HashMap<String, String> map = new HashMap<String, String>();
					// Only element 0 is read. If the "Likes" key or the "like" value is missing,
					// the JSONException skips the swap and the labels stay as they were.
					for (int i = 0; i < 1; i++) {
						JSONObject c0 = likes.getJSONObject(i);
						String like1=c0.getString("like");
						
					Log.w("All of Likes",like1);
					// After a successful like, unlike is shown in its place so the next tap
					// removes it.
					unlike.setVisibility(View.VISIBLE);
					like.setVisibility(View.GONE);
					 
					}
				} catch (JSONException e) {
					Log.e("log_tag", "Error parsing data "+e.toString());
				}	
		}
		
		// Mirrors the like branch: it sends the delete request, and a parseable reply brings the
		// like label back.
		if(v==unlike){
			MyApp appState = ((MyApp)getApplicationContext());
           	String memId=appState.getMemId();
           	 
		   	 MyApp appState2 = ((MyApp)getApplicationContext());
		   	String postId=appState2.getPostId();
		   	 
		   	  Log.w("memId and this is ",memId);
				 Log.w("Post Id this is ",postId);
				
				String jsonUrl="http://www.fanpages.example/Android/PavanKalyan/DeleteImgLikes.php";
				 String  subUrl1 ="?postId=";
				 String  subUrl3 ="&memId=";
				 StringBuilder sb = new StringBuilder(jsonUrl);
				 sb.append(subUrl1).append(postId).append(subUrl3).append(memId);	
				 
				 jsonUrl=sb.toString();
				
				Log.w("jsonUrl", jsonUrl);
				 
				JSONObject jObject = JSONfunctions.getJSONfromURL(jsonUrl);
				try {
					JSONArray likes = jObject.getJSONArray("Likes");
					HashMap<String, String> map = new HashMap<String, String>();
					for (int i = 0; i < 1; i++) {
						JSONObject c0 = likes.getJSONObject(i);
						String like1=c0.getString("like");
						
					Log.w("All of Likes",like1);
					unlike.setVisibility(View.GONE);
					like.setVisibility(View.VISIBLE);
					 
					}
				} catch (JSONException e) {
					Log.e("log_tag", "Error parsing data "+e.toString());
				}	
		}
			
	}
	
	/**
	 * Sets the initial label state from the server's "like" value for this post and member; it
	 * makes the same kind of request as onClick.
	 */
	private void showLikes(){
		
		MyApp appState = ((MyApp)getApplicationContext());
       	String memId=appState.getMemId();
       	 
	   	 MyApp appState2 = ((MyApp)getApplicationContext());
	   	String postId=appState2.getPostId();
	   	 
	   	  Log.w("memId and this is ",memId);
			 Log.w("Post Id this is ",postId);
			
			String jsonUrl="http://www.fanpages.example/Android/PavanKalyan/displayLikesImg.php";
			 String  subUrl1 ="?postId=";
			 String  subUrl3 ="&memId=";
			 StringBuilder sb = new StringBuilder(jsonUrl);
			 sb.append(subUrl1).append(postId).append(subUrl3).append(memId);	
			 
			 jsonUrl=sb.toString();
			
			Log.w("jsonUrl", jsonUrl);
			 
			JSONObject jObject = JSONfunctions.getJSONfromURL(jsonUrl);
			try {
				JSONArray likes = jObject.getJSONArray("Likes");
				HashMap<String, String> map = new HashMap<String, String>();
				for (int i = 0; i < 1; i++) {
					JSONObject c0 = likes.getJSONObject(i);
					String like1=c0.getString("like");
					
				Log.w("All of Likes",like1);
				// "one" means the member already liked this image
				if(like1.equalsIgnoreCase("one")){
					
					like.setVisibility(View.GONE);
					unlike.setVisibility(View.VISIBLE);
				}else{
					like.setVisibility(View.VISIBLE);
					unlike.setVisibility(View.GONE);
				}
				
				 
				}
			} catch (JSONException e) {
				Log.e("log_tag", "Error parsing data "+e.toString());
			}
		
	}
		
	}
