/*
 * Shows one image post with its header, a like/unlike toggle, a notification count and a paged
 * list of comments that the member can add to or delete from. Every request is keyed by the member
 * id and post id held in the shared MyApp application object, and its JSON or plain-text reply
 * decides what the views show. onCreate loads the first comment page through fillList, then the
 * header, the like state and the notification count. Scrolling past a threshold starts
 * LoadOnScrollAsync, which appends further pages from loadPage to List1 and refreshes its adapter.
 * A successful add or delete restarts this activity so that everything reloads from the server.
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
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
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

public class ImgComment extends ListActivity implements View.OnClickListener
{
	/**
	 * Rows behind the list adapter, one map per comment keyed by the constants below. fillList
	 * replaces it, LoadOnScrollAsync appends to it, and the item-delete handler removes from it.
	 */
	public ArrayList<HashMap<String, String>> List1;
	private TextView alert;
	public LazyAdapter1 adapter;
	private Button btnAdd;
	private TextView home;
	private TextView postImg;
	private TextView postVid;
	public TextView like;
	public TextView unlike;
	/**
	 * Step added to offsetA each time scrolling reaches the load threshold.
	 */
	private final int BUFFER_SIZE = 100;
	public static final String USER_INFO = "UserPrefs";
	/**
	 * Map keys for each row; loadPage also uses these strings as the JSON field names, so a row
	 * key and its field always share one name.
	 */
	static final String KEY_Comments = "comment";
	static final String MemName = "MemName";
	static final String comCdate = "comCdate";
	static final String comId = "comId";
	static final String comComment = "comComment";
	static final String mem_thumbnil = "mem_thumbnil";
	static final String type = "type";
	private SimpleAdapter simpleAdapter;
	/**
	 * Equals 99, so with offsetA at 1 the first scroll load fires once the first visible row plus
	 * the visible count reaches 100.
	 */
	private final int NETWORK_CALL_AFTER_NUMBER_OF_ITEMS_SCROLL = BUFFER_SIZE - 1;
	/**
	 * Start offset of the most recently requested scroll page. It begins at 1 and grows by
	 * BUFFER_SIZE per load, so requests use 101, 201 and so on.
	 */
	private int offsetA = 1;
	int counter = 1;
	/**
	 * One progress dialog, created by the first scroll task and reused by every later one.
	 */
	ProgressDialog dialog;
	LoadOnScrollAsync loadListAsync;
	public ImgComment instance=null;
	public ListView lv;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Android requires window features to be requested before setContentView, so this call
		// comes first.
		requestWindowFeature( Window.FEATURE_CUSTOM_TITLE );

		super.onCreate(savedInstanceState);
		setContentView(R.layout.imgcomment);
		// The custom title layout can be installed only after the content view exists and the
		// feature was requested above.
		getWindow().setFeatureInt( Window.FEATURE_CUSTOM_TITLE, R.layout.buttonheader );
		instance = this;
		ImgComment.this.setTitle("Post your Comment");
		Log.w("this is commentImg", "this is commentIMge"); 


		final AbsListView.OnScrollListener listScroller = new AbsListView.OnScrollListener()
		{
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState){

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
			{
				try
				{
					// getOffset advances offsetA when it returns a value, so one threshold
					// crossing yields one load; later scroll callbacks get -1 until the next
					// threshold is reached.
					final int currentOffset = getOffset(firstVisibleItem, visibleItemCount);

					if (currentOffset > 0)
					{
						new LoadOnScrollAsync().execute(currentOffset);
					}

				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		};


		getListView().setOnScrollListener(listScroller);
		// The first page uses start 0, while scroll loads use the offsets from getOffset.
		fillList(0);
		loadHeader();

		btnAdd = (Button) findViewById(R.id.post);
		btnAdd.setOnClickListener(this);

		home = (TextView) findViewById(R.id.item_home);
		home.setOnClickListener(this); 

		postImg = (TextView) findViewById(R.id.item_Image);
		postImg.setOnClickListener(this); 

		postVid = (TextView) findViewById(R.id.item_Video);
		postVid.setOnClickListener(this); 
		
		like = (TextView) findViewById(R.id.like);
		like.setOnClickListener(this);
		
		unlike= (TextView) findViewById(R.id.unlike);
		unlike.setOnClickListener(this); 

		alert = (TextView) findViewById(R.id.item_alert);
		alert.setOnClickListener(this); 
		
		// Must run after like and unlike are bound above, because showLikes and the click handler
		// change their visibility.
		showLikes();
		getNotifications();
	}
	/**
	 * Reads the member's like state for this post from the first element of the "Likes" array. A
	 * "like" value of "one" (any case) means the post is already liked, so the unlike text and
	 * image are shown and the like pair hidden; any other value shows the like pair instead. On a
	 * JSONException the layout's initial visibility stays as it is.
	 */
	private void showLikes(){
		
		MyApp appState1 = ((MyApp)getApplicationContext());
		String memId= appState1.getMemId();
		
		MyApp appState2 = ((MyApp)getApplicationContext());
		String postId= appState2.getPostId();
		
		Log.w("memId and this is ",memId);
		Log.w("Post Id this is ",postId);
		String jsonUrl="http://www.fanclub.example/Android/PavanKalyan/displayLikesImg.php".concat("?postId=").concat(postId).concat("&memId=").concat(memId);
		Log.w("jsonUrl",jsonUrl);
		JSONObject json = JSONfunctions.getJSONfromURL(jsonUrl);
		try
		{
			JSONArray likes = json.getJSONArray("Likes");	
			HashMap<String, ArrayList<String>> myAd = new HashMap<String, ArrayList<String>>();	
			JSONObject e1 = likes.getJSONObject(0);

			String like1 = e1.getString("like");
			ImageView likeimg = (ImageView) findViewById(R.id.imglike);
			ImageView unlikeimg= (ImageView) findViewById(R.id.imgunlike);
			
			Log.w("All of Likes",like1);
			
			if(like1.equalsIgnoreCase("one"))
			{
				like.setVisibility(View.GONE);
				likeimg.setVisibility(View.GONE);
				unlike.setVisibility(View.VISIBLE);
				unlikeimg.setVisibility(View.VISIBLE);
				
			}
			
			else
			{
				like.setVisibility(View.VISIBLE);
				unlike.setVisibility(View.GONE);
				likeimg.setVisibility(View.VISIBLE);
				unlikeimg.setVisibility(View.GONE);
			}											   	

		} 
		catch (JSONException e)
		{
			Log.e("log_tag", "Error parsing data "+e.toString());
		}
	}
	/**
	 * Fills the post header from the first element of the "Fans" array: member name, comment text
	 * and date. The thumbnail address joins the post id, "_thm." and the returned type, so post id
	 * 42 with type "jpg" ends in "42_thm.jpg". Image failures are caught separately, so the text
	 * fields are still filled when the picture cannot load.
	 */
	public void  loadHeader()
	{
		MyApp appState1 = ((MyApp)getApplicationContext());
		String postId= appState1.getPostId();
		Log.w("PostId",postId);
		String jsonUrl="http://www.fanclub.example/Android/PavanKalyan/headerpostImg.php".concat("?postId=").concat(postId);
		Log.w("jsonUrl",jsonUrl);
		JSONObject json = JSONfunctions.getJSONfromURL(jsonUrl);
		try
		{
			JSONArray posts = json.getJSONArray("Fans");
			Log.w("memId",postId);
			HashMap<String, ArrayList<String>> myAd = new HashMap<String, ArrayList<String>>();	
			JSONObject e1 = posts.getJSONObject(0);
			
			TextView textView3 = (TextView) findViewById(R.id.item_memName);
			textView3.setText(e1.getString("MemName"));
			
			TextView textView1 = (TextView) findViewById(R.id.item_Comment1);
			textView1.setText(e1.getString("comment"));
			TextView textView2 = (TextView) findViewById(R.id.item_cDate1);
			textView2.setText(e1.getString("cDate"));
			
			String type=e1.getString("type");
			Log.w("this is type",type);
			
			try
			{
				String huu = "http://www.fanclub.example/Android/PavanKalyan/uploadImg/"+postId+"_thm."+type;
				Drawable image = ImageOperations(ImgComment.this, huu);
				ImageView imageView = (ImageView) findViewById(R.id.img_photo);
				imageView.setVisibility  (View.VISIBLE);
				// ImageOperations returns null when the download fails, and a null drawable leaves
				// the view empty.
				imageView.setImageDrawable(image);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

		} 
		catch (JSONException e)
		{
			Log.e("log_tag", "Error parsing data "+e.toString());
		}
	}
	/**
	 * Asks for confirmation, then posts memId and postId to the image-delete endpoint. Only a
	 * trimmed reply equal to "true" (any case) counts as success and opens Home. Any other reply
	 * shows a cancel toast, and network exceptions are only printed.
	 */
	public void deletepost(View v)
	{
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(ImgComment.this);
		// Setting Dialog Title
		alertDialog.setTitle("Confirm Delete...");
		// Setting Dialog Message
		alertDialog.setMessage("Are you sure you want to delete this Image?");
		// Setting Positive "Yes" Button
		alertDialog.setPositiveButton("YES",
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int which)
			{

				HttpClient httpclient = new DefaultHttpClient();
				HttpPost httppost = new HttpPost("http://www.fanclub.example/Android/PavanKalyan/fansImagPostdelete.php");
				try

				{
					MyApp appState1 = ((MyApp)getApplicationContext());
					String memId= appState1.getMemId();
					MyApp appState2 = ((MyApp)getApplicationContext());
					String postId= appState2.getPostId();

					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);	 
					nameValuePairs.add(new BasicNameValuePair("memId", memId));
					nameValuePairs.add(new BasicNameValuePair("postId", postId));
					Log.w("*******memId.... ", memId);
					Log.w("******PostId .... ", postId);
					httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
					Log.w("fanclub signup","Execute HTTP Post Request");
					HttpResponse response = httpclient.execute(httppost);
					String result=inputStreamToString(response.getEntity().getContent()).toString().trim();
					Log.w("fanclub signup response from web",result);

					if(result.toString().equalsIgnoreCase("true"))
					{ 

						Log.w("fanclub Signup .... ",result);
						Log.w("fanclub Signup .... ", "TRUE");
						Toast.makeText(ImgComment.this, "Image Deleted ", Toast.LENGTH_SHORT).show();

						Intent intent = new Intent();
						intent.setClassName("com.quarano.pavankalyanfans","com.quarano.pavankalyanfans.Home");
						startActivity(intent);


					}
					else 
					{
						Log.w("fanclub Signup .... ",result);
						Log.w("fanclub Signup .... ", "FALSE");
						Toast.makeText(ImgComment.this, " sorry this operation canceled", Toast.LENGTH_SHORT).show();
					}

				}
				catch(ClientProtocolException e)
				{
					e.printStackTrace();
				}
				catch(IOException e)
				{
					e.printStackTrace();
				} 



			}
		});
		alertDialog.setNegativeButton("NO",
				new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog,int which)
			{
				dialog.cancel();
			}
		});

	// Showing Alert Message
	alertDialog.show();

}
	/**
	 * Returns true only when the comment field is non-empty; an empty field shows a toast and
	 * returns false. Text of only spaces has a nonzero length and passes.
	 */
	public boolean checkValidations()
	{
		boolean truth = false;
		EditText postField =(EditText)findViewById(R.id.item_post);
		String postText = postField.getText().toString();    
		int counter = 0;
		String errMsg = "Error : ";
		try
		{
			if (isNull(postText)) { counter++; Toast.makeText(ImgComment.this, "Sorry Blanks are Not accepted ", Toast.LENGTH_SHORT).show();  }
		}
		catch(NullPointerException e)
		{
			return truth;
		}

		Log.e("Error Message ",errMsg);

		if (counter == 0)
		{
			truth = true;
		}

		return truth; // true - All fields are validated
	}

	/**
	 * True only for a zero-length string; a null target raises NullPointerException inside, which
	 * is caught, so null yields false.
	 */
	public static final boolean isNull(String target)
	{
		boolean arg = false;
		try
		{
			arg=  (target.length() == 0);
		}
		catch(NullPointerException e)
		{

		}
		return arg;
	}

	/**
	 * Finds the tapped control by comparing object identity against the bound fields; each view
	 * matches at most one branch.
	 */
	@Override
	public void onClick(View view)
	{
		if (view == btnAdd)
		{
			if (checkValidations())
			{
				// Posting happens only after validation, so an empty comment never reaches the
				// server.
				addComment();
			}
		}

		if (view == home)
		{
			Intent intent = new Intent();
			intent.setClassName("com.quarano.pavankalyanfans","com.quarano.pavankalyanfans.Home");
			startActivity(intent);
		}
		if (view == postImg)
		{
			MyApp appPostId = ((MyApp)getApplicationContext());
			// Sets the shared upload id to "noFile" before opening the chooser, as the options
			// menu also does.
			appPostId.setUploadImgId("noFile");
			Intent intent= new Intent();
			intent.setClassName ("com.quarano.pavankalyanfans","com.quarano.pavankalyanfans.ImageChooser"); //this line will add my pack and page name to intent
			startActivity(intent);
		}
		if (view == postVid)
		{
			Intent intent = new Intent();
			intent.setClassName("com.quarano.pavankalyanfans","com.quarano.pavankalyanfans.SearchVideo");
			startActivity(intent);
		}
		if (view == alert)
		{
			Intent intent = new Intent();
			intent.setClassName("com.quarano.pavankalyanfans","com.quarano.pavankalyanfans.Notifications");
			startActivity(intent);
		}
		// Sends the like, then shows the unlike pair whenever the reply parses, whatever its
		// "like" value. A parse failure leaves the toggle unchanged.
		if (view == like)
		{
			MyApp appState1 = ((MyApp)getApplicationContext());
			String memId= appState1.getMemId();
			
			MyApp appState2 = ((MyApp)getApplicationContext());
			String postId= appState2.getPostId();
			
			Log.w("memId and this is ",memId);
			Log.w("Post Id this is ",postId);
			String jsonUrl="http://www.fanclub.example/Android/PavanKalyan/InsertImgLikes.php".concat("?postId=").concat(postId).concat("&memId=").concat(memId);
			Log.w("jsonUrl",jsonUrl);
			JSONObject json = JSONfunctions.getJSONfromURL(jsonUrl);
			try
			{
				JSONArray likes = json.getJSONArray("Likes");	
				HashMap<String, ArrayList<String>> myAd = new HashMap<String, ArrayList<String>>();	
				JSONObject e1 = likes.getJSONObject(0);

				String like1 = e1.getString("like");
				Log.w("All of Likes",like1);
				ImageView likeimg = (ImageView) findViewById(R.id.imglike);
				ImageView unlikeimg= (ImageView) findViewById(R.id.imgunlike);
				
				unlike.setVisibility(View.VISIBLE);
				unlikeimg.setVisibility(View.VISIBLE);
				like.setVisibility(View.GONE);
				likeimg.setVisibility(View.GONE);

			} 
			catch (JSONException e)
			{
				Log.e("log_tag", "Error parsing data "+e.toString());
			}
		}
		// Mirrors the like branch: removes the like and shows the like pair again once the reply
		// parses.
		if (view == unlike)
		{
			MyApp appState1 = ((MyApp)getApplicationContext());
			String memId= appState1.getMemId();
			
			MyApp appState2 = ((MyApp)getApplicationContext());
			String postId= appState2.getPostId();
			
			Log.w("memId and this is ",memId);
			Log.w("Post Id this is ",postId);
			String jsonUrl="http://www.fanclub.example/Android/PavanKalyan/DeleteImgLikes.php".concat("?postId=").concat(postId).concat("&memId=").concat(memId);
			Log.w("jsonUrl",jsonUrl);
			JSONObject json = JSONfunctions.getJSONfromURL(jsonUrl);
			try
			{
				JSONArray likes = json.getJSONArray("Likes");	
				HashMap<String, ArrayList<String>> myAd = new HashMap<String, ArrayList<String>>();	
				JSONObject e1 = likes.getJSONObject(0);

				String like1 = e1.getString("like");
				Log.w("All of Likes",like1);
				ImageView likeimg = (ImageView) findViewById(R.id.imglike);
				ImageView unlikeimg= (ImageView) findViewById(R.id.imgunlike);
				
				unlike.setVisibility(View.GONE);
				unlikeimg.setVisibility(View.GONE);
				like.setVisibility(View.VISIBLE);
				likeimg.setVisibility(View.VISIBLE);

			} 
			catch (JSONException e)
			{
				Log.e("log_tag", "Error parsing data "+e.toString());
			}
		}

	}
	/**
	 * Posts memId with app id "1" and reads a reply shaped "<status>:<count>". With status "true",
	 * a count of "0" clears the alert text and any other count is shown, so "true:3" displays "3"
	 * and "true:0" displays nothing. Other statuses are only logged.
	 */
	private void getNotifications()
	{
		HttpClient httpclient = new DefaultHttpClient();
		Log.w("devname>>>>>>>>>>>>>>>>>>>>>>>", "dev");
		HttpPost httppost = new HttpPost("http://www.fanclub.example/Android/PavanKalyan/getNotifications.php");
		try
		{
			MyApp appState1 = ((MyApp)getApplicationContext());
			String memId= appState1.getMemId();

			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);	 
			nameValuePairs.add(new BasicNameValuePair("memId", memId));
			nameValuePairs.add(new BasicNameValuePair("appId", "1"));
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			Log.w("fanclub addbabyname","Execute HTTP Post Request");
			HttpResponse response = httpclient.execute(httppost);
			String result=inputStreamToString(response.getEntity().getContent()).toString().trim();
			Log.w("fanclub addbabyname response from web",result);
			
			// Response format is "<status>:<count>"
			String[] separated = result.split(":");

			if(separated[0].toString().equalsIgnoreCase("true"))
			{ 
				if (separated[1].toString().equalsIgnoreCase("0")){
					alert.setText("");
				}else {
					alert.setText(separated[1].toString());
				}

			}
			else {
				Log.w("fanclub Signup .... ",result);
				Log.w("fanclub Signup .... ", "FALSE");
			}

		}
		catch(ClientProtocolException e)
		{
			e.printStackTrace();
		}
		catch(IOException e)
		{
			e.printStackTrace();
		} 
	}

	/**
	 * For an http URL, getContent returns the response body as an InputStream, which
	 * ImageOperations relies on when it casts.
	 */
	public Object fetch(String address) throws MalformedURLException,IOException
	{
		URL        url  = new URL(address);
		return url.getContent();
	}
	/**
	 * Decodes the image at url into a Drawable and closes the stream. It returns null when the URL
	 * is malformed or the read fails, because both exceptions are swallowed.
	 */
	private Drawable ImageOperations(ImgComment ctx, String url) 
	{
		Drawable drawable=null;
		try 
		{
			InputStream is = (InputStream) this.fetch(url);
			drawable = Drawable.createFromStream(is, "src");
			is.close();
		} 
		catch (MalformedURLException e) 
		{
		} 
		catch (IOException e) 
		{
		} 
		return drawable;
	}

	//Fill List View
    public void fillList(int start)
    {
		// Builds a fresh row list and adapter from the page at start, replacing whatever List1
		// held before.
		List1 = loadPage( start);
		
		
		adapter = new LazyAdapter1(this, List1);
		lv = getListView(); 

		 lv.setAdapter(adapter);
		
		// listening to single listitem click
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{ 
			@Override
			public void onItemClick(AdapterView<?> parent, View view,final int position, long id) 
			{ 
				// getting listitem index
				int position1 = position;
				 
				Object listItem =  lv.getItemAtPosition(position);
				Log.w("Total String======", "nnnnnnnnnnnnnnnnnnnnn");
				// The comment id is read from the backing list at the tapped position and captured
				// for the confirm handler below.
				final String commentId = List1.get(position).get(comId);
				

				final String comment = List1.get(position).get(comComment);
				MyApp appState1 = ((MyApp)getApplicationContext());
				String memId= appState1.getMemId();
				
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(ImgComment.this);
				// Setting Dialog Title
				alertDialog.setTitle("Confirm Delete...");
				// Setting Dialog Message
				alertDialog.setMessage("Are you sure you want to delete this comment?");
				// Setting Positive "Yes" Button
				alertDialog.setPositiveButton("YES",
						new DialogInterface.OnClickListener() {
					// Posts memId, comId and postId to the comment-delete endpoint. A "true" reply
					// drops the row locally and restarts the screen; any other reply only shows a
					// cancel toast.
					public void onClick(DialogInterface dialog,int which)
					{

						HttpClient httpclient = new DefaultHttpClient();
						HttpPost httppost = new HttpPost("http://www.fanclub.example/Android/PavanKalyan/ImgComDelete.php");
						try

						{
							MyApp appState1 = ((MyApp)getApplicationContext());
							String memId= appState1.getMemId();
							
							MyApp appState2 = ((MyApp)getApplicationContext());
							String postId= appState2.getPostId();

							List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);	 
							nameValuePairs.add(new BasicNameValuePair("memId", memId));
							nameValuePairs.add(new BasicNameValuePair("comId", commentId));
							nameValuePairs.add(new BasicNameValuePair("postId", postId));
							Log.w("*******memId.... ", memId);
							Log.w("******comId .... ", commentId);
							Log.w("******PostId .... ", postId);
							httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
							Log.w("fanclub signup","Execute HTTP Post Request");
							HttpResponse response = httpclient.execute(httppost);
							String result=inputStreamToString(response.getEntity().getContent()).toString().trim();
							Log.w("fanclub signup response from web",result);

							if(result.toString().equalsIgnoreCase("true"))
							{ 

								Log.w("fanclub Signup .... ",result);
								Log.w("fanclub Signup .... ", "TRUE");
								
								List1.remove(position); 
								
								Toast.makeText(ImgComment.this, "Comment Deleted ", Toast.LENGTH_SHORT).show();

								// Starting a new ImgComment and finishing this one makes the
								// replacement reload the list, header, like state and paging
								// offset from scratch.
								Intent intent = new Intent();
								intent.setClassName("com.quarano.pavankalyanfans","com.quarano.pavankalyanfans.ImgComment");
								startActivity(intent);
								finish();


							}
							else 
							{
								Log.w("fanclub Signup .... ",result);
								Log.w("fanclub Signup .... ", "FALSE");
								Toast.makeText(ImgComment.this, " sorry this operation canceled", Toast.LENGTH_SHORT).show();
							}



						}
						catch(ClientProtocolException e)
						{
							e.printStackTrace();
						}
						catch(IOException e)
						{
							e.printStackTrace();
						} 



					}
				});
				alertDialog.setNegativeButton("NO",
						new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface dialog,int which)
					{
						dialog.cancel();
					}
				});

				// Showing Alert Message
				alertDialog.show();

				Log.w("commentId======", commentId);
			}

			private Context getActivity()
			{
				return null;
			}

		});  
		 	 
	 } 
	
	/**
	 * Requests the comment page for the current post at start and maps each element of
	 * "FansComments" to a row with the five keys. It never returns null: on a JSONException, such
	 * as a missing field, it returns the rows parsed so far, which may be none.
	 */
	public ArrayList<HashMap<String, String>> loadPage(int start)
	{
		ArrayList<HashMap<String, String>>  mylist = new ArrayList<HashMap<String, String>>();	
		
		MyApp appState1 = ((MyApp)getApplicationContext());
		String memId= appState1.getMemId();
		
		MyApp appState2 = ((MyApp)getApplicationContext());
		String postId= appState2.getPostId();
		
		String jsonUrl="http://www.fanclub.example/Android/PavanKalyan/FanCommentImg.php"+"?postId="+postId+"&start="+Integer.toString(start); 
		
		JSONObject json = JSONfunctions.getJSONfromURL(jsonUrl);
		Log.w("Url>>>>>>",jsonUrl); 
		try
		{
			JSONArray rows = json.getJSONArray("FansComments");		   		 	   
			for(int i=0;i<rows.length();i++)
			{
				HashMap<String, String> map = new HashMap<String, String>();	
				JSONObject e = rows.getJSONObject(i);

				map.put(comComment,e.getString("comComment"));
				map.put(MemName, e.getString("MemName")); 
				map.put(comCdate,e.getString("comCdate")); 
				map.put(comId,e.getString("comId"));
				map.put(mem_thumbnil, e.getString("mem_thumbnil"));
			

				mylist.add(map); 
				Log.w("devname", "devname");
					

			}
			return mylist;
		}
		catch (JSONException e)
		{
			Log.e("log_tag", "Error parsing data "+e.toString());
		}
		return mylist;
	}

	/**
	 * Posts memId, the typed comment and postId. A "true" reply shows a toast and restarts the
	 * activity so the new comment appears in the reloaded list. Any other reply is only logged,
	 * with no message to the user.
	 */
	public void addComment()
	{
		HttpClient httpclient = new DefaultHttpClient();
		Log.w("devname>>>>>>>>>>>>>>>>>>>>>>>", "dev");
		HttpPost httppost = new HttpPost("http://www.fanclub.example/Android/PavanKalyan/postImgComment.php");
		try
		{
			MyApp appState1 = ((MyApp)getApplicationContext());
			String memId= appState1.getMemId();
			EditText postField =(EditText)findViewById(R.id.item_post);
			String postText = postField.getText().toString(); 
			
			MyApp appState2 = ((MyApp)getApplicationContext());
			String postId= appState2.getPostId();

			
			Log.w("allparameters;;;;>", ""+memId+postText+postId);

			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);	 
			nameValuePairs.add(new BasicNameValuePair("memId", memId));  
			nameValuePairs.add(new BasicNameValuePair("comment", postText));
			nameValuePairs.add(new BasicNameValuePair("postId", postId));

			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			Log.w("fanclub addbabyname","Execute HTTP Post Request");

			HttpResponse response = httpclient.execute(httppost);
			String result=inputStreamToString(response.getEntity().getContent()).toString().trim();
			Log.w("fanclub addbabyname response from web",result);
			if(result.toString().equalsIgnoreCase("true"))
			{ 
				Toast.makeText(ImgComment.this, "Comment  Added", Toast.LENGTH_LONG).show();

				Intent intent = new Intent();
				intent.setClassName("com.quarano.pavankalyanfans","com.quarano.pavankalyanfans.ImgComment");
				startActivity(intent);
				finish();
			}
			else 
			{
				Log.w("fanclub Signup .... ",result);
				Log.w("fanclub Signup .... ", "FALSE");
			}

		}
		catch(ClientProtocolException e)
		{
			e.printStackTrace();
		}
		catch(IOException e)
		{
			e.printStackTrace();
		} 
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}
	/**
	 * Each item opens another screen. text1 and text5 first store the current member id as the
	 * profile id. text7 overwrites the stored login values with "Null" and sets "True" to "false"
	 * before opening Login. Every item, including unmatched ones, returns true.
	 */
	@Override
	 public boolean onOptionsItemSelected(MenuItem item)
	 {
		 switch (item.getItemId())
		 {case R.id.text1: 
			 MyApp appState14 = ((MyApp)getApplicationContext());
			  String memId= appState14.getMemId();
			
				MyApp appPostId1 = ((MyApp)getApplicationContext());
				appPostId1.setProfileId(memId);	
				Log.w("YouClicked feedItem",memId);
				
			Intent intent1= new Intent();
			intent1.setClassName           ("com.quarano.pavankalyanfans","com.quarano.pavankalyanfans.MyInfo"); 
			startActivity(intent1);
			break;
		 case R.id.text2:
				MyApp appPostId = ((MyApp)getApplicationContext());
				appPostId.setUploadImgId("noFile");
			 Intent intent2= new Intent();
			 intent2.setClassName           ("com.quarano.pavankalyanfans","com.quarano.pavankalyanfans.ImageChooser"); 
			 startActivity(intent2);
			 break;
		 case R.id.text3:
			 Intent intent3= new Intent();
			 intent3.setClassName           ("com.quarano.pavankalyanfans","com.quarano.pavankalyanfans.VideoUpload"); 
			 startActivity(intent3);
			 break;
		 case R.id.text4:
			 Intent intent4= new Intent();
			 intent4.setClassName           ("com.quarano.pavankalyanfans","com.quarano.pavankalyanfans.Home"); 
			 startActivity(intent4);
			 break;
		 case R.id.text5:
			 MyApp appState4 = ((MyApp)getApplicationContext());
			  String memId1= appState4.getMemId();
			
				MyApp appMemIds = ((MyApp)getApplicationContext());
				appMemIds.setProfileId(memId1);
			 
			 Intent intent5= new Intent();
			 intent5.setClassName           ("com.quarano.pavankalyanfans","com.quarano.pavankalyanfans.UploadProfilepic1"); 
			 startActivity(intent5);
			 break;

		 case R.id.text7:
			 SharedPreferences putCookie = getSharedPreferences(USER_INFO, MODE_PRIVATE);
			 SharedPreferences.Editor prefEditor = putCookie.edit();
			 prefEditor.putString("memId", "Null");  
			 prefEditor.putString("UserName", "Null"); 
			 prefEditor.putString("Password", "Null"); 
			 prefEditor.putString("Uname", "Null"); 
			 prefEditor.putString("True", "false");
			 prefEditor.commit();
			 Intent intent6= new Intent();
			 intent6.setClassName           ("com.quarano.pavankalyanfans","com.quarano.pavankalyanfans.Login");
			 startActivity(intent6);
			 break;

		 }

		 return true;

	 }
	/**
	 * Concatenates the lines without separators, so a multi-line body becomes one line. A read
	 * error returns whatever was read up to that point, and callers then trim and compare the
	 * result.
	 */
	private StringBuilder inputStreamToString(InputStream is) 
	{
		String line = "";
		StringBuilder total = new StringBuilder();

		// Wrap a BufferedReader around the InputStream
		BufferedReader rd = new BufferedReader(new InputStreamReader(is));

		// Read response until the end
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

	// Advances the paging offset when scrolling reaches the last loaded row; -1 means no load
	private int getOffset(final int firstVisibleItem, final int totalVisibleItem)
	{
		// Example: offsetA is 1, firstVisibleItem is 95 and 5 rows are visible; 100 >= 1 + 99, so
		// offsetA becomes 101 and 101 is returned. The next load needs 200 or more and returns
		// 201.
		if(firstVisibleItem + totalVisibleItem >= offsetA + NETWORK_CALL_AFTER_NUMBER_OF_ITEMS_SCROLL){


			offsetA += (BUFFER_SIZE);
			return offsetA;


		}

		return -1;
	}

	/**
	 * Loads one comment page off the UI thread and appends it on the UI thread, so List1 and the
	 * adapter are changed only in onPostExecute.
	 */
	private class LoadOnScrollAsync extends AsyncTask<Integer, Void, ArrayList<HashMap<String, String>>>
	{
		@Override
		protected ArrayList<HashMap<String, String>> doInBackground(Integer... args)
		{
			ArrayList<HashMap<String, String>> nextPage = null;
			try
			{
				// Non-positive offsets load nothing, and any exception from loadPage also yields
				// null.
				if(args[0] > 0)
				{
					nextPage = loadPage(args[0]);
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			return nextPage;
		}

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			if(dialog == null)
			{
				dialog = new ProgressDialog(ImgComment.this);
				// Not cancelable, so the user cannot dismiss the dialog while a page is loading.
				dialog.setCancelable(false);
			}
			dialog.setMessage("Loading. Please wait....");
			dialog.show();
		}

		@Override
		protected void onPostExecute(final ArrayList<HashMap<String, String>> nextPage)
		{
			// A null or empty page leaves the list untouched, so reaching the end of the comments
			// adds nothing.
			if(nextPage != null && !nextPage.isEmpty())
			{
				List1.addAll(nextPage);
				adapter.notifyDataSetChanged();
			}
			// The dialog is dismissed only if it is still showing, and it is dismissed whether or
			// not rows were added.
			if(dialog.isShowing()){
				dialog.dismiss();
			}
		}
	}

}
