/*
 * Lets the logged-in member submit a video title and link. The add button first checks that both
 * fields are filled, then posts them with the member id; on a "true" reply it shows a toast and
 * opens Home. Header views and menu items start other screens, including this one again, and the
 * log-out item overwrites the stored login values. The member id comes from the MyApp application
 * object, and addVideo runs inside the click handler, so the request completes before onClick
 * returns.
 */
package com.quarano.pavankalyanfans;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class VideoUpload  extends Activity implements View.OnClickListener {
	 String addgender;
   private Button btnAdd;
    private TextView  home;
	private TextView  postImg;
	private TextView  postVid;

 /**
  * Preferences file shared with other screens; the log-out item overwrites its login entries.
  */
 public static final String USER_INFO = "UserPrefs";


    
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        super.onCreate(savedInstanceState);
		// The custom title must be requested before setContentView; the buttonheader layout set
		// afterwards provides the item_home, item_Image and item_Video views.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE); // Add Title bar from this line
		setContentView(R.layout.videosearch);
		
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.buttonheader);
		setTitle("Post your Comment");
		home   = (TextView) findViewById(R.id.item_home);
		home.setOnClickListener(this);
		
		
		postImg   = (TextView) findViewById(R.id.item_Image);
		postImg.setOnClickListener(this);
		
		
		postVid  = (TextView) findViewById(R.id.item_Video);
		postVid.setOnClickListener(this);
		
      
        // Initialize button member
        btnAdd   = (Button) findViewById(R.id.btn_addvideo);
        //Attach listener to button for click event
        btnAdd.setOnClickListener(this);
       
        }
	   /**
	    * Clears both error markers, then puts "*" beside each empty field, and returns true only
	    * when title and link both have text. For example, title "Trailer" with an empty link gives
	    * one error and false.
	    */
	   public boolean checkValidations()
	    {
	    	boolean flag = false;
	    	EditText et	= (EditText)findViewById(R.id.txt_title);
	    	String title=et.getText().toString();
	    	 et	= (EditText)findViewById(R.id.txt_link);
	    	String link=et.getText().toString();
	    	
	        
	    	int errors = 0 ;
	    	String err_msg = "Error : ";
	    	TextView tv = (TextView)findViewById(R.id.tvFNError);
	    	tv.setText("");
	    	tv = (TextView)findViewById(R.id.tvLNError);
	    	tv.setText("");
	    	
	    	try
	    	{
	    		if(isNull(title))
	    		{
	    			errors++;
	    			tv  = (TextView)findViewById(R.id.tvFNError);
	    			tv.setText("*");
	    		}
	    		if(isNull(link))
	    		{
	    			errors++;
	    			tv = (TextView)findViewById(R.id.tvLNError);
	    			tv.setText("*");
	    		
		   		}
	    		
			}
			catch(NullPointerException e) {
				// If a marker view cannot be found during the checks, validation ends as failed,
				// leaving any marker already set in place.
				return flag;
			}
	
	    	
	    	Log.e("Error Message ",err_msg);
	    	if(errors == 0)
	    		flag = true;
	    	else
	    		flag = false;
	    	
	    	return flag;
	    }
	    
	   
	    /**
	     * True only for an empty string: "" gives true, " " gives false, and null also gives false
	     * because the NullPointerException is caught.
	     */
	    public static final boolean isNull(String str)
	    {
	    	boolean result = false;
	    	try
	    	{
			    	if (str.length() == 0)
			    	{
			    		result = true;
			    	}
	    	}
	    	catch(NullPointerException e)
	    	{
	    		result = false;
	    	}
	    	return result;
	    }
    
        /**
         * Joins every line of the stream with no separator, dropping line breaks; an IOException
         * ends reading and returns the text gathered so far.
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
        
        
        
/**
 * Optional status view; addVideo writes a failure message to it only when it is non-null.
 */
TextView result;
        	    
            
        	    
        	
        	     public void onClick(View v)  {
        	    	
        	    	  // The add button goes through validation first, so invalid input only shows
        	    	  // the markers and sends nothing.
        	    	  if (v == btnAdd && checkValidations()) 
        			    {
        	    		  addVideo();
        	    	        }
        	    	
        			 
        	    	 if (v == home) 
        				{
        	    		 
        					Intent in6 = new Intent();
        					in6.setClassName("com.quarano.pavankalyanfans", "com.quarano.pavankalyanfans.Home");
        					startActivity(in6);
        				} 
        			
        				if (v == postImg) 
        				{
        					Intent in4 = new Intent();
        					in4.setClassName("com.quarano.pavankalyanfans", "com.quarano.pavankalyanfans.ImageChooser");
        					startActivity(in4);
        				} 
        				// The video header item starts this same screen again as a new activity.
        				if (v == postVid) 
        				{
        					Intent in9 = new Intent();
        					in9.setClassName("com.quarano.pavankalyanfans", "com.quarano.pavankalyanfans.VideoUpload");
        					startActivity(in9); 
        				}
        				
        	   }
        	     
        	   //posts the video title and link to the server
        	     
        	     public void addVideo(){
        	    	 
        	    		
 		    	
 		    	//instance of http client
 		    	HttpClient httpclient = new DefaultHttpClient();
 		    	Log.w("devuser>>>>>>>>>>>>>>>>>>>>>>>","dev");
 		    	//our database connect
 		    	HttpPost httppost = new HttpPost("http://www.fanclub-app.example/Android/PavanKalyan/FanVideoPost.php");	
 		    		
 		    	try {
 		    	 		
 		    		
 		    		
 		    		// The title and link are read again from the same fields checkValidations just
 		    		// checked, so the posted values match what passed validation.
 		    		MyApp appState = ((MyApp)getApplicationContext());
					final String memId  = appState.getMemId();
					EditText et	= (EditText)findViewById(R.id.txt_title);
					   String title  = et.getText().toString();
					 et	= (EditText)findViewById(R.id.txt_link);
					   String link  = et.getText().toString();
					
			    		    		//user data to be passed
 		    		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);
 		    		nameValuePairs.add(new BasicNameValuePair("memId", memId));
 		    		nameValuePairs.add(new BasicNameValuePair("title", title));
 		    		nameValuePairs.add(new BasicNameValuePair("link", link)); 
 		    		
 		    	    // Form body carries memId, title and link; the server reply is read whole and
 		    	    // trimmed before it is compared.
 		    	    httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
 		    	     	
 		    	    Log.w("fanapp addbabyname","Execute HTTP Post Request");
 		    	    
 		    	    //response output
 		    	    HttpResponse response = httpclient.execute(httppost);
 		    	    
 		    	    String result8 = inputStreamToString(response.getEntity().getContent()).toString().trim();
 		    	    
 		    	    
 		    	    Log.w("fanapp addbabyname response from web",result8);
 		    		 
 		    		    // Only a reply of "true", ignoring case, counts as success; "TRUE"
 		    		    // succeeds, while "true:1" falls to the else branch and is only logged.
 		    		    if (result8.toString().equalsIgnoreCase("true")){
 		    		    	  Toast.makeText(this, "Successfully Added Video", Toast.LENGTH_LONG).show();
 		    		    	
 		    		    	  Intent in3 = new Intent();
 		    					in3.setClassName("com.quarano.pavankalyanfans", "com.quarano.pavankalyanfans.Home");
 		    					startActivity(in3);
 		    		    }
 		    			else{
 		    				Log.w("fanapp Signup .... ",result8);
 		    				Log.w("fanapp Signup .... ","FALSE");
 		    				if (result != null) {
 		    					result.setText("Email already registered");
 		    				}
 		    			}
 		    	} catch (ClientProtocolException e) {
 		    		// Network and protocol failures are only printed, so the user gets no toast
 		    		// and stays on this screen.
 		    		e.printStackTrace();
 		    	} catch (IOException e) {
 		    		e.printStackTrace();
 		    	}
 		    	
        	    	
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
        	   		// Points the shared profile id at the logged-in member before opening MyInfo.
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
        	   		// Opens the image chooser without touching the shared upload id.
        	   		case R.id.text2:
        	   		
        	   			Intent in66 = new Intent();
        	   			in66.setClassName("com.quarano.pavankalyanfans", "com.quarano.pavankalyanfans.ImageChooser");
        	   			startActivity(in66); 
        	   			break; 
        	   		 // Log out replaces the stored login values with the literal "Null" and sets
        	   		 // the "True" flag to "false", commits them synchronously, then opens Login.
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
        	   		// Starts another instance of this same upload screen.
        	   		case R.id.text3:
        	   			Intent in9 = new Intent();
        	   			in9.setClassName("com.quarano.pavankalyanfans", "com.quarano.pavankalyanfans.VideoUpload");
        	   			startActivity(in9); 
        	   			break;
        	   		case R.id.text4:
        	   			Intent in88 = new Intent();
        	   			in88.setClassName("com.quarano.pavankalyanfans", "com.quarano.pavankalyanfans.Home");
        	   			startActivity(in88);  
        	   			break;
        	   		
        	   		// Sets the shared profile id to the member's own id before opening the profile
        	   		// picture upload screen.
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
        	   			// Every item, including unmatched ones, reports the selection as handled.
        	   			return true;
        	   		

        	   	}
        
      }
