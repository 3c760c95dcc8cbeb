/*
 * Shows one fan post together with its comments, and lets the signed-in member comment on it, like
 * or unlike it, delete it, or delete one of its comments. Every call reads the member id and post
 * id from the shared MyApp application object, so both must be set before this screen opens.
 * onCreate loads the first page of comments into List1, then fills the post header, the like state
 * and the notification count from server replies. Scrolling appends more pages through
 * LoadOnScrollAsync, whose position is kept in offsetA. A successful comment add or delete
 * relaunches this activity so the list is fetched again from the start.
 */
package com.quarano.pavankalyanfans;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

public class Comment extends ListActivity implements OnClickListener{
	/**
	 * Each of these strings is both a JSON field name in the server's comment rows and the key
	 * under which loadPage stores that field in a row map.
	 */
	static final String KEY_Comments= "comment";
    static final String mem_thumbnil = "mem_thumbnil";
    static final String MemName = "MemName";
    static final String comCdate= "comCdate";
    static final String memId= "memId";
    static final String comComment= "comComment";
    static final String comId= "comId";
    
    private Button btnAdd;
    public TextView like,unlike;
    private TextView home,alert;
    private TextView postImg,postVid;
    /**
     * Name of the private SharedPreferences file that the logout menu entry overwrites.
     */
    public static final String USER_INFO="UserPrefs";
    /**
     * Step by which the scroll offset advances for each extra page request.
     */
    private final int BUFFER_SIZE = 100;
    
	/**
	 * With BUFFER_SIZE at 100 this is 99: the number of rows past the current offset that must be
	 * reached before the next page is requested.
	 */
	private final int NETWORK_CALL_AFTER_NUMBER_OF_ITEMS_SCROLL = BUFFER_SIZE - 1;
    /**
     * Backing list of row maps shared by the adapter, the scroll loader (which appends to it) and
     * the row click handler (which indexes it by list position).
     */
    public ArrayList<HashMap<String, String>> List1;
    public LazyAdapter1 adapter;
    public ListView lv;
    /**
     * Holds this activity so the scroll task and the like handlers can reach views and build the
     * progress dialog from inner classes.
     */
    public Comment instance = null;
    private SimpleAdapter simpleAdapter;
    ProgressDialog dialog;
    LoadOnScrollAsync loadListAsync;
    
    int counter = 1;
    /**
     * Start offset of the most recent scroll-triggered page. Only getOffset advances it, so each
     * threshold fires one load.
     */
    private int offsetA = 1;
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	// A custom title feature must be requested before the content view is set, so this call
    	// comes first.
    	requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        super.onCreate(savedInstanceState);
       
        setContentView(R.layout.comment);
        // The custom title layout can only be installed after setContentView has run.
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.buttonheader);
        instance = this;
        setTitle("Post your Comment");
        
        getListView().setOnScrollListener(new OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            // Runs on every scroll event. getOffset returns a positive offset only when the
            // visible rows cross the next threshold, so most calls start no task.
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                try {
                    // This local receives getOffset's return value, while getOffset itself moves
                    // the offsetA field forward.
                    int offsetA = getOffset(firstVisibleItem, visibleItemCount);
                    if (offsetA > 0) {
                        new LoadOnScrollAsync().execute(offsetA);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        
        // Loads the first page with start 0 and installs the adapter before any scroll event can
        // append to List1.
        fillList(0);
        loadHeader();
    	btnAdd = (Button)this.findViewById(R.id.post);
    	btnAdd.setOnClickListener(this);
    	home = (TextView)this.findViewById(R.id.item_home);
    	home.setOnClickListener(this);
    	postImg = (TextView)this.findViewById(R.id.item_Image);
    	postImg.setOnClickListener(this);
    	postVid = (TextView)this.findViewById(R.id.item_Video);
    	postVid.setOnClickListener(this);
    	like = (TextView)this.findViewById(R.id.like);
    	like.setOnClickListener(this);
    	unlike = (TextView)this.findViewById(R.id.unlike);
    	unlike.setOnClickListener(this);
    	alert = (TextView)this.findViewById(R.id.item_alert);
    	alert.setOnClickListener(this);
    	// Must run after like and unlike are looked up above, because showLikes sets their
    	// visibility.
    	showLikes();
    	// Must run after alert is assigned, because the unread count is written into that view.
    	getNotifications();
    }
    
    /**
     * Fetches the post for the current post id and fills the header views with the poster's name,
     * the post text, its date and the poster's thumbnail.
     */
    public void loadHeader(){
    	MyApp appState = ((MyApp)getApplicationContext());
		String postId = appState.getPostId();
		Log.w("PostId",postId);

    	String url = "http://www.fanclub.example/Android/PavanKalyan/headerpost.php";
        url = url.concat("?postId=").concat(postId);        
        Log.w("jsonUrl",url);
        JSONObject json = JSONfunctions.getJSONfromURL(url);
        
        try{
        	JSONArray posts = json.getJSONArray("Fans");
        	Log.w("memId",postId);
        	HashMap<String, String> map = new HashMap<String, String>();
        	// Only the first element of the "Fans" array is used. If the array is empty, a
        	// JSONException ends up in the outer catch.
        	JSONObject e = posts.getJSONObject(0);
        	
        	TextView textView3 = (TextView)findViewById(R.id.item_memName);
			textView3.setText( e.getString(MemName));
			
			TextView textView1 = (TextView)findViewById(R.id.item_Comment1);
        	textView1.setText( e.getString(KEY_Comments));
        	
        	TextView textView2 = (TextView)findViewById(R.id.item_cDate1);
        	textView2.setText( e.getString("cDate"));
        	
        	// The thumbnail has its own try block, so an image failure is only logged and the
        	// header text already set stays in place.
        	try{
        	String array  = e.getString(mem_thumbnil);
        	    Drawable bitmap = ImageOperations(Comment.this,array);
            	ImageView Image01 = (ImageView) findViewById(R.id.img1);
            	Image01.setVisibility(View.VISIBLE);
            	Image01.setImageDrawable(bitmap);
        	}
        	catch(Exception ex){
            	ex.printStackTrace();
            }
        }catch(JSONException ee) {
            Log.e("log_tag", "Error parsing data "+ee.toString());
        }
    }
    
    
    /**
     * Asks for confirmation, then posts the member id and post id to the post-delete endpoint.
     * Only a reply of exactly "true" (case ignored) counts as success.
     */
    public void deletepost(View view){
    AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
   	 // Setting Dialog Title
       alertDialog.setTitle("Confirm Delete...");

       // Setting Dialog Message
       alertDialog.setMessage("Are you sure you want to delete this post?");

       // Setting Positive "Yes" Button
       alertDialog.setPositiveButton("YES",new DialogInterface.OnClickListener() {
           public void onClick(DialogInterface dialog,int which) {
               HttpClient httpclient = new DefaultHttpClient();
               final String signupUrl = "http://www.fanclub.example/Android/PavanKalyan/fansPostCommentdelete.php";
               final HttpPost httppost = new HttpPost(signupUrl);
       		   try{
       			MyApp appState = ((MyApp)getApplicationContext());
       			String memId = appState.getMemId();	 
       			
       			MyApp appState1 = ((MyApp)getApplicationContext());
       			String postId = appState1.getPostId();	 
       		       List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);
       			nameValuePairs.add(new BasicNameValuePair("memId", memId));
       			nameValuePairs.add(new BasicNameValuePair("postId",postId));
       			
       			Log.w("*******memId.... ",memId);
       			Log.w("******PostId .... ",postId);
       			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
       			Log.w("fanclub signup","Execute HTTP Post Request");
       			final HttpResponse response = httpclient.execute(httppost);
       			String responseString = inputStreamToString(response.getEntity().getContent()).toString().trim();
       			Log.w("fanclub signup response from web",responseString);
       			
       			// The reply is read in full and trimmed, so surrounding whitespace or line breaks
       			// still match "true".
       			if(responseString.toString().equalsIgnoreCase("true")){
       				Log.w("fanclub Signup .... ",responseString);
       				Log.w("fanclub Signup .... ","TRUE");
       				Toast.makeText(Comment.this,"Post Deleted ", Toast.LENGTH_SHORT).show();
       				// After a successful delete the post no longer exists, so the app goes to Home
       				// rather than reloading this screen.
       				Intent sh = new Intent();
    				sh.setClassName("com.quarano.pavankalyanfans", "com.quarano.pavankalyanfans.Home");
    				startActivity(sh);
       			} 
       			else{
       				Log.w("fanclub Signup .... ",responseString);
       				Log.w("fanclub Signup .... ","FALSE");
       				Toast.makeText(Comment.this," sorry this operation canceled", Toast.LENGTH_SHORT).show();
       			}
       			
       		}catch(ClientProtocolException e1){
       			e1.printStackTrace();
       		}catch(IOException e1){
       			e1.printStackTrace();
       		}
           }
       });

       // Setting Negative "NO" Button
       alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
           public void onClick(DialogInterface dialog, int which) {
           		    dialog.cancel();
           }
       });
       
       alertDialog.show();
   }

   /**
    * Returns true only when the comment field holds at least one character. An empty field shows a
    * toast and returns false. A field of spaces passes, because length is the only check.
    */
   public boolean checkValidations(){
		boolean ifValid = false;
		
		EditText postField = (EditText)findViewById(R.id.item_post);
		String postText = postField.getText().toString();
		
		int temp = 0;

		try{
		// isNull reports true only for a zero-length string. A null text makes it return false
		// rather than throw.
		if(isNull(postText)){
			temp++;
			Toast.makeText(this,"Sorry Blanks are Not accepted ", Toast.LENGTH_SHORT).show();
		}
		}catch(NullPointerException e){
			return ifValid;
		}
		String errorMsg = "Error : ";
		Log.e("Error Message ",errorMsg);
		if(temp==0){
			ifValid = true;
		}
		
		return ifValid;
	}
   
   /**
    * Returns true when target has length 0. A null target raises a NullPointerException inside the
    * try, which is swallowed, so the method returns false.
    */
   public final static boolean isNull(String target) {
	boolean ifNull = false;
	try{
		ifNull = (target.length() == 0);
	}catch(NullPointerException e){
	}
	return ifNull;
}
	
    
	/**
	 * Routes clicks by comparing the clicked view's identity with each stored view. The tests are
	 * separate ifs, but only one of them can match a given view.
	 */
	public void onClick(View c) {
			if (c == btnAdd) {
				if (checkValidations()) {
					addComment();
				}
			}
			
			if(c == home){
				Intent sh = new Intent();
				sh.setClassName("com.quarano.pavankalyanfans", "com.quarano.pavankalyanfans.Home");
				startActivity(sh);
			}
			
			if(c == postImg){
				// Marks that no file has been picked yet before the image chooser opens.
				MyApp post = ((MyApp)getApplicationContext());
	    	    post.setUploadImgId("noFile");
				
				Intent cd = new Intent();
				cd.setClassName("com.quarano.pavankalyanfans", "com.quarano.pavankalyanfans.ImageChooser");
				startActivity(cd);
			}
			if(c == postVid){
				Intent gg = new Intent();
				gg.setClassName("com.quarano.pavankalyanfans", "com.quarano.pavankalyanfans.SearchVideo");
				startActivity(gg);
			}
			if(c == alert){
				Intent gg = new Intent();
				gg.setClassName("com.quarano.pavankalyanfans", "com.quarano.pavankalyanfans.Notifications");
				startActivity(gg);
			}
			// Records a like through a GET with postId and memId in the query string, then
			// switches the screen to show the unlike control.
			if(c == like){
				MyApp appState = ((MyApp)getApplicationContext());
            	String memId = appState.getMemId();	 
				
				MyApp appState1 = ((MyApp)getApplicationContext());
	   			String postId = appState1.getPostId();	
				
				Log.w("memId and this is ",memId);
				Log.w("Post Id this is ",postId);
				
				String url = "http://www.fanclub.example/Android/PavanKalyan/InsertLikes.php";
		        url = url.concat("?postId=").concat(postId).concat("&memId=").concat(memId);        
		        Log.w("jsonUrl",url);
		        JSONObject json = JSONfunctions.getJSONfromURL(url);
		        
		        try{
		        	// The "like" value is only logged. Any reply that parses as a Likes array with
		        	// a "like" field toggles the views, whatever the value.
		        	JSONArray likes = json.getJSONArray("Likes");
		        	
		        	HashMap<String, String> map = new HashMap<String, String>();
		        	JSONObject e = likes.getJSONObject(0);
		        	
		        	String get1Like = e.getString("like");
		        	Log.w("All of Likes", get1Like);
		        	
                    // Swaps the like text and icon for the unlike text and icon, matching what
                    // showLikes shows for a liked post.
                    ImageView li = (ImageView)instance.findViewById(R.id.imglike);
                    ImageView ul = (ImageView)instance.findViewById(R.id.imgunlike);
                    unlike.setVisibility(View.VISIBLE);
                    ul.setVisibility(View.VISIBLE);
                    like.setVisibility(View.GONE);
                    li.setVisibility(View.GONE);	
		        }catch(JSONException ee) {
		            Log.e("log_tag", "Error parsing data "+ee.toString());
		        }
			}
			
			// Mirrors the like branch: removes the like on the server, then hides the unlike
			// controls and shows the like controls again.
			if(c == unlike){
				MyApp appState = ((MyApp)getApplicationContext());
            	String memId = appState.getMemId();	 
				
				MyApp appState1 = ((MyApp)getApplicationContext());
	   			String postId = appState1.getPostId();	
				
				Log.w("memId and this is ",memId);
				Log.w("Post Id this is ",postId);
				
				String url = "http://www.fanclub.example/Android/PavanKalyan/DeleteLikes.php";
		        url = url.concat("?postId=").concat(postId).concat("&memId=").concat(memId);        
		        Log.w("jsonUrl",url);
		        JSONObject json = JSONfunctions.getJSONfromURL(url);
		        
		        try{
		        	JSONArray likes = json.getJSONArray("Likes");
		        	
		        	HashMap<String, String> map = new HashMap<String, String>();
		        	JSONObject e = likes.getJSONObject(0);
		        	
		        	String get1Like = e.getString("like");
		        	Log.w("All of Likes", get1Like);
		        	
                    ImageView li = (ImageView)instance.findViewById(R.id.imglike);
                    ImageView ul = (ImageView)instance.findViewById(R.id.imgunlike);
                    unlike.setVisibility(View.GONE);
                    ul.setVisibility(View.GONE);
                    like.setVisibility(View.VISIBLE);
                    li.setVisibility(View.VISIBLE);
		        }catch(JSONException ee) {
		            Log.e("log_tag", "Error parsing data "+ee.toString());
		        }
			}
		}

    
    /**
     * Posts the member id and app id, then shows the unread notification count on the alert view.
     */
    private void getNotifications() {
		HttpClient httpclient = new DefaultHttpClient();
		Log.w("ramesh>>>>>>>>>>>>>>>>>>>>>>>","ram");		
		final String signupUrl = "http://www.fanclub.example/Android/PavanKalyan/getNotifications.php";
		final HttpPost httppost = new HttpPost(signupUrl);
		try{
			MyApp appState = ((MyApp)getApplicationContext());
			String memId = appState.getMemId();	
			
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);
			nameValuePairs.add(new BasicNameValuePair("memId", memId));
			// The app id is sent as the fixed string "1".
			nameValuePairs.add(new BasicNameValuePair("appId","1"));
			
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			
			Log.w("fanclub addbabyname","Execute HTTP Post Request");

			final HttpResponse response1 = httpclient.execute(httppost);
			
			String responseString = inputStreamToString(response1.getEntity().getContent()).toString().trim();
			
			Log.w("fanclub addbabyname response from web",responseString);
			// Response has the form "true:<count>"
			String[] separated = responseString.split(":");
			if (separated[0].toString().equalsIgnoreCase("true")) {
				 // A count of "0" clears the alert text, so no badge number is shown.
				 if(separated[1].toString().equalsIgnoreCase("0")){
					 alert.setText("");
				}
				else{
					alert.setText(separated[1].toString());
				}
			}else {
				Log.w("fanclub Signup .... ",responseString);
				Log.w("fanclub Signup .... ","FALSE");
			}
			
		}catch(ClientProtocolException e){
			e.printStackTrace();
		}catch(IOException e){
			e.printStackTrace();
		}
	}

    /**
     * URL.getContent returns an object whose type depends on the content handler. ImageOperations
     * casts it to an InputStream.
     */
    public Object fetch(String address) throws MalformedURLException,IOException {
        URL url = new URL(address);
        return url.getContent();
    }
    
    /**
     * Downloads the image at url and decodes it into a Drawable, returning null on a malformed URL
     * or an IO error. loadHeader then sets that null as the image.
     */
    private Drawable ImageOperations(Comment context, String url) {
        try {
            InputStream is = (InputStream) this.fetch(url);
            Drawable d = Drawable.createFromStream(is, "src");
            is.close();
            return d;
        } catch (MalformedURLException e) {
        } catch (IOException e) {
        }
        return null;
    }
    
    
    /**
     * Loads the page starting at start, makes List1 the adapter's data and installs both the
     * adapter and the row click handler on the list view.
     */
    public void fillList( int start){
    	List1 = loadPage(start);
    	adapter = new LazyAdapter1(this, List1);

        lv=getListView();

        lv.setAdapter(adapter);
        
        // Click event for single list row
        lv.setOnItemClickListener(new OnItemClickListener() {

			private Context getActivity() {
				return null;
			}
			@Override
            public void onItemClick(AdapterView<?> parent, View view,
                    final int position, long id) {
				// The position is copied into a final local so the YES handler can remove the same
				// row later.
				final int positionToRemove = position;
				lv.getItemAtPosition(position);
				Log.w("Total String======","nnnnnnnnnnnnnnnnnnnnn");
				final String commId,memIdd,commentFinal;
				 // These literal keys match the values of comId, memId and comComment that
				 // loadPage used when filling the row maps.
				 commId         = List1.get(position).get("comId");
				 memIdd = List1.get(position).get("memId");
				 commentFinal         = List1.get(position).get("comComment");
				MyApp appm = ((MyApp)getApplicationContext());
				appm.getMemId();	 
				
			       AlertDialog.Builder alertDialog = new AlertDialog.Builder(Comment.this);
			   	 // Setting Dialog Title
			       alertDialog.setTitle("Confirm Delete...");

			       // Setting Dialog Message
			       alertDialog.setMessage("Are you sure you want to delete this comment?");

			       // Setting Positive "Yes" Button
			       alertDialog.setPositiveButton("YES",new DialogInterface.OnClickListener() {
			           public void onClick(DialogInterface dialog,int which) {
			               HttpClient httpclient = new DefaultHttpClient();
			               final String signupUrl = "http://www.fanclub.example/Android/PavanKalyan/postDelete.php";
			               final HttpPost httppost = new HttpPost(signupUrl);
			       		   try{
			       			MyApp appState = ((MyApp)getApplicationContext());
			       			String memId = appState.getMemId();	 
			       			
			       			MyApp appState1 = ((MyApp)getApplicationContext());
			       			String postId = appState1.getPostId();	 
			       		       // The delete request carries the member id, the comment id from the
			       		       // tapped row and the current post id.
			       		       List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);
			       			nameValuePairs.add(new BasicNameValuePair("memId", memId));
			       			nameValuePairs.add(new BasicNameValuePair("comId", commId));
			       			nameValuePairs.add(new BasicNameValuePair("postId",postId));
			       			
			       			Log.w("*******memId.... ",memId);
			       			Log.w("******comId .... ",commId);
			       			Log.w("******PostId .... ",postId);
			       			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			       			Log.w("fanclub signup","Execute HTTP Post Request");
			       			final HttpResponse response = httpclient.execute(httppost);
			       			String responseString = inputStreamToString(response.getEntity().getContent()).toString().trim();
			       			Log.w("fanclub signup response from web",responseString);
			       			
			       			if(responseString.toString().equalsIgnoreCase("true")){
			       				Log.w("fanclub Signup .... ",responseString);
			       				Log.w("fanclub Signup .... ","TRUE");
			       				// The row is dropped from List1, but the relaunch below rebuilds
			       				// the whole list from the server anyway.
			       				List1.remove(positionToRemove);
			       				Toast.makeText(Comment.this,"Comment Deleted ", Toast.LENGTH_SHORT).show();
			       				// Starts a fresh Comment activity and finishes this one, so the
			       				// list is loaded again from offset 0.
			       				Intent sh = new Intent();
			    				sh.setClassName("com.quarano.pavankalyanfans", "com.quarano.pavankalyanfans.Comment");
			    				startActivity(sh);
			    				finish();
			       			} 
			       			else{
			       				Log.w("fanclub Signup .... ",responseString);
			       				Log.w("fanclub Signup .... ","FALSE");
			       				Toast.makeText(Comment.this," sorry this operation canceled", Toast.LENGTH_SHORT).show();
			       			}
			       			
			       		}catch(ClientProtocolException e1){
			       			e1.printStackTrace();
			       		}catch(IOException e1){
			       			e1.printStackTrace();
			       		}
			           }
			       });

			       // Setting Negative "NO" Button
			       alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
			           public void onClick(DialogInterface dialog, int which) {
			           		    dialog.cancel();
			           }
			       });
			       // Showing Alert Message
			       alertDialog.show();
				
				Log.w("commentId======",commId);
            }
        });
    }
    
    
    /**
     * Asks the server whether the current member has liked this post and shows either the like
     * controls or the unlike controls.
     */
    private void showLikes() {
    	MyApp appState = ((MyApp)getApplicationContext());
    	String memId = appState.getMemId();	 
		
		MyApp appState1 = ((MyApp)getApplicationContext());
		String postId = appState1.getPostId();	
		
		Log.w("memId and this is ",memId);
		Log.w("Post Id this is ",postId);
		String url = "http://www.fanclub.example/Android/PavanKalyan/displayLikes.php";
        url = url.concat("?postId=").concat(postId).concat("&memId=").concat(memId);        
        Log.w("jsonUrl",url);
        JSONObject json = JSONfunctions.getJSONfromURL(url);
        
        try{
        	JSONArray likes = json.getJSONArray("Likes");
        	
        	HashMap<String, String> map = new HashMap<String, String>();
        	// Only the first element of the Likes array is read. An empty array ends in the
        	// JSONException catch and leaves the views unchanged.
        	JSONObject e = likes.getJSONObject(0);
			       	        	
			// The love and awesome values are read only for the log line below. A missing field
			// among the three raises JSONException before any view changes.
			String get1Like = e.getString("like");
			String get2Like = e.getString("love");
			String get3Like = e.getString("awesome");
			
			ImageView li = (ImageView)instance.findViewById(R.id.imglike);
            ImageView ul = (ImageView)instance.findViewById(R.id.imgunlike);
        	
        	Log.w("All of Likes", get1Like+get2Like+get3Like);
        	
			// "one" means the current member already liked this post
			if(get1Like.equalsIgnoreCase("one")){
	                like.setVisibility(View.GONE);
	                li.setVisibility(View.GONE);
	                unlike.setVisibility(View.VISIBLE);
	                ul.setVisibility(View.VISIBLE);
			}else{
                like.setVisibility(View.VISIBLE);
                unlike.setVisibility(View.GONE);
                li.setVisibility(View.VISIBLE);
                ul.setVisibility(View.GONE);
			}
        }catch(JSONException ee) {
            Log.e("log_tag", "Error parsing data "+ee.toString());
        }
	}

    
    /**
     * Fetches one page of comments for the current post, starting at start, and returns it as a
     * list of row maps with six string entries each.
     */
    public ArrayList<HashMap<String, String>> loadPage(int start){

    	ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();

    	MyApp appState1 = ((MyApp)getApplicationContext());
		appState1.getMemId();	 
    	MyApp appState = ((MyApp)getApplicationContext());
		String postId = appState.getPostId();

    	String jsonUrl = "http://www.fanclub.example/Android/PavanKalyan/FanComment.php";
        // For post id 7 and start 101, the query becomes "?postId=7&start=101".
        jsonUrl = jsonUrl.concat("?postId="+postId).concat("&start=").concat(Integer.toString(start)) ;        
        JSONObject json = JSONfunctions.getJSONfromURL(jsonUrl);
        Log.w("Url>>>>>>",jsonUrl);
        try{
        	JSONArray rows = json.getJSONArray("FansComments");
        	
        	// A JSONException on any row ends the loop, but the rows already added are still
        	// returned. A parse failure at the top level returns an empty list.
        	for(int i=0;i<rows.length();i++){
				HashMap<String, String> map = new HashMap<String, String>();
				JSONObject e = rows.getJSONObject(i);								
				
				map.put(comComment, e.getString(comComment));
				map.put(MemName, e.getString(MemName));
				map.put(comCdate, e.getString(comCdate));
				map.put(comId, e.getString(comId));
				map.put(mem_thumbnil, e.getString(mem_thumbnil));
				map.put(memId, e.getString(memId));
				mylist.add(map);
				
				Log.w("ramesh","ramesh");
        	}
        }catch(JSONException e) {
            Log.e("log_tag", "Error parsing data "+e.toString());
        }
        
	return mylist;	
    }
    
    /**
     * Posts the member id, the comment text and the post id to the add-comment endpoint. Called
     * from onClick only after checkValidations returns true.
     */
    public void addComment() {
		HttpClient httpclient = new DefaultHttpClient();
		Log.w("ramesh>>>>>>>>>>>>>>>>>>>>>>>","ram");		
		final String signupUrl = "http://www.fanclub.example/Android/PavanKalyan/postcomComment.php";
		final HttpPost httppost = new HttpPost(signupUrl);
		try{
			MyApp appState = ((MyApp)getApplicationContext());
			String memId = appState.getMemId();	 
			// Reads the same field that checkValidations checked, so the text sent is the text
			// that passed validation.
			EditText postField = (EditText)findViewById(R.id.item_post);
			String comment = postField.getText().toString();
			
			MyApp appState1 = ((MyApp)getApplicationContext());
			String postId = appState1.getPostId();	 
			
			Log.w("allparameters;;;;>",memId+comment+postId);
			
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);
			nameValuePairs.add(new BasicNameValuePair("memId", memId));
			nameValuePairs.add(new BasicNameValuePair("comment",comment));
			nameValuePairs.add(new BasicNameValuePair("postId",postId));
			
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			Log.w("fanclub addbabyname","Execute HTTP Post Request");
			
			final HttpResponse response1 = httpclient.execute(httppost);
			String responseString = inputStreamToString(response1.getEntity().getContent()).toString().trim();
			Log.w("fanclub addbabyname response from web",responseString);
			
			// On "true" the activity relaunches itself and finishes, so the new comment appears in
			// a freshly loaded list. Other replies are only logged and the text stays in the
			// field.
			if(responseString.toString().equalsIgnoreCase("true")){
				Toast.makeText(Comment.this,"Comment  Added", Toast.LENGTH_LONG).show();
				Intent j = new Intent();
				j.setClassName("com.quarano.pavankalyanfans", "com.quarano.pavankalyanfans.Comment");
				startActivity(j);
				finish();
			}
			else{
				Log.w("fanclub Signup .... ",responseString);
				Log.w("fanclub Signup .... ","FALSE");
			}
			
		}catch(ClientProtocolException e){
			e.printStackTrace();
		}catch(IOException e){
			e.printStackTrace();
		}
	}

    /**
     * Inflates the shared menu resource. Returning true makes the menu visible.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		return true;		
	}
	/**
	 * Each menu entry opens another screen. Entries that open a profile screen first store the
	 * member's own id as the profile id.
	 */
	public boolean onOptionsItemSelected(MenuItem item){
		switch(item.getItemId()){
		case R.id.text1:
			
			MyApp appState14 = ((MyApp)getApplicationContext());
            String memId1 = appState14.getMemId();
			
			MyApp appPostId1 = ((MyApp)getApplicationContext());
     	    // The profile screen reads the profile id, so it is set to the current member before
     	    // MyInfo opens.
     	    appPostId1.setProfileId(memId1);
     	    
     	   Log.w("YouClicked feedItem",memId1);
            Intent dr1 = new Intent();
            dr1.setClassName("com.quarano.pavankalyanfans", "com.quarano.pavankalyanfans.MyInfo");
            startActivity(dr1);
			break;
		
		case R.id.text2:
			MyApp appPostId = ((MyApp)getApplicationContext());
     	    appPostId.setUploadImgId("noFile");
			
			Intent cd = new Intent();
			cd.setClassName("com.quarano.pavankalyanfans", "com.quarano.pavankalyanfans.ImageChooser");
			startActivity(cd);
			break;
			
		case R.id.text3:
			Intent dr = new Intent();
			dr.setClassName("com.quarano.pavankalyanfans", "com.quarano.pavankalyanfans.VideoUpload");
			startActivity(dr);
			break;
			
		case R.id.text4:
			Intent dc = new Intent();
			dc.setClassName("com.quarano.pavankalyanfans", "com.quarano.pavankalyanfans.Home");
			startActivity(dc);
			break;
			
		case R.id.text5:
			MyApp appState13 = ((MyApp)getApplicationContext());
            String memId1s = appState13.getMemId();
			
			MyApp appMemIds = ((MyApp)getApplicationContext());
     	    appMemIds.setProfileId(memId1s);
			
			Intent dk = new Intent();
			dk.setClassName("com.quarano.pavankalyanfans", "com.quarano.pavankalyanfans.UploadProfilepic1");
			startActivity(dk);
			break;
		
		case R.id.text7:
			// Logout overwrites the stored credentials with the string "Null" and the "True" flag
			// with "false", then opens the login screen.
			SharedPreferences complexPreferences = getSharedPreferences(USER_INFO, MODE_PRIVATE);
	   		  SharedPreferences.Editor prefEditor = complexPreferences.edit();
	   		  
	   		  prefEditor.putString("memId", "Null");
	   		  prefEditor.putString("UserName", "Null");
	   		  prefEditor.putString("Password", "Null");
	   		  prefEditor.putString("Uname", "Null");
	   		  prefEditor.putString("True", "false");
	   		  
	   		  // commit writes the preferences synchronously, so they are already stored when Login
	   		  // starts.
	   		  prefEditor.commit();
			Intent k = new Intent();
			k.setClassName("com.quarano.pavankalyanfans", "com.quarano.pavankalyanfans.Login");
			startActivity(k);
			break;
		}		
		return true;
	}
    
    /**
     * Reads the whole stream line by line into a StringBuilder. Read errors are only printed, and
     * the text gathered so far is returned.
     */
    private StringBuilder inputStreamToString(InputStream is) {
		String rLine = "";
		StringBuilder answer = new StringBuilder();
		BufferedReader rd = new BufferedReader(new InputStreamReader(is));
	
		try{
			// readLine strips line terminators, so a reply of "true" followed by a newline becomes
			// "true".
			while((rLine = rd.readLine()) != null){
				answer.append(rLine);
			}
		}catch (IOException e){
			e.printStackTrace();
		}
		return answer;
	}
    
    
    /**
     * Here the offset will be increased by BUFFER_SIZE and the new offset returned,
     * or -1 when no further load is needed.
     */
    private int getOffset(int firstVisibleItem, int totalVisibleItem) {
        // offsetA starts at 1, so the first load fires when firstVisibleItem plus visible count
        // reaches 100. The offset then becomes 101 and is returned, and the next load needs the
        // sum to reach 200.
        if (firstVisibleItem + totalVisibleItem >= offsetA + NETWORK_CALL_AFTER_NUMBER_OF_ITEMS_SCROLL) {
            offsetA = offsetA + BUFFER_SIZE;
            return offsetA;
        } else
            return -1;
    }
    
    
    /**
     * Loads the next page off the UI thread, shows a blocking progress dialog meanwhile and
     * appends the result to List1 on the UI thread.
     */
    private class LoadOnScrollAsync extends AsyncTask<Integer, Void, ArrayList<HashMap<String, String>>> {

        @Override
        protected ArrayList<HashMap<String, String>> doInBackground(Integer... params) {
            ArrayList<HashMap<String, String>> nextPage = null;
            try {
                // A non-positive offset skips the request, and the task then returns null.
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
            // A single non-cancelable dialog is created on first use and reused by later tasks.
            if (dialog == null) {
                dialog = new ProgressDialog(instance);
                dialog.setCancelable(false);
            }
            dialog.setMessage("Loading. Please wait....");
            dialog.show();
        }

        @Override
        protected void onPostExecute(ArrayList<HashMap<String, String>> nextPage) {
            // A null result (skipped request or exception) or an empty page leaves the list
            // unchanged.
            if (nextPage != null && !nextPage.isEmpty()) {
                List1.addAll(nextPage);
                adapter.notifyDataSetChanged();
            }
            // The dialog is dismissed whether or not rows were added.
            if (dialog.isShowing())
                dialog.dismiss();
        }
    }
}
