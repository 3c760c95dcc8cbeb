/*
 * Shows one video post with its comment thread, and lets the member add or delete comments, like
 * or unlike the post, delete the post, and move to other screens. onCreate fills the comment list
 * from the first page, fills the header from the post record, sets the like controls and the
 * notification count, and then wires the click listeners. Every request takes the member id and
 * post id from MyApp, so both must be set there before this screen opens. Scrolling past each
 * 100-row threshold runs LoadOnScrollAsync, which appends the next page to List1. A successful add
 * or delete restarts this activity, so the list is rebuilt from the server.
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

public class VideoComment extends ListActivity implements View.OnClickListener {
	/**
	 * Row step between comment pages: each scroll-triggered load asks for a start offset 100
	 * beyond the previous one.
	 */
	private final int BUFFER_SIZE = 100;
	/**
	 * Scroll threshold relative to offsetA, here 99, so the first extra page is requested once the
	 * last visible row index reaches 100.
	 */
	private final int NETWORK_CALL_AFTER_NUMBER_OF_ITEMS_SCROLL = BUFFER_SIZE - 1;

	private SimpleAdapter simpleAdapter;
	/**
	 * Start offset of the most recently requested page. getOffset advances it before returning, so
	 * each threshold fires only once.
	 */
	private int offsetA = 1;

	int counter = 1;
	ProgressDialog dialog;

	private Button btnAdd;
	/**
	 * Rows shown by the list, one map per comment keyed by the constants below. fillList replaces
	 * it, LoadOnScrollAsync appends to it, and item deletion removes from it.
	 */
	public ArrayList<HashMap<String, String>> List1;
	private TextView home, postImg, postVid, alert;
	public LazyAdapter1 adapter;
	public ListView lv;
	LoadOnScrollAsync loadListAsync;
	public TextView like, unlike;
	private Button btnLike;
	public static final String USER_INFO = "UserPrefs";
	public VideoComment instance = null;
	/**
	 * These keys are used both to read fields from the server JSON and to store them in each row
	 * map, so they must match the server's field names exactly.
	 */
	static final String comId = "comId";
	static final String comCdate = "comCdate";
	static final String comComment = "comComment";
	static final String MemName = "MemName";
	static final String type = "type";

	static final String mem_thumbnil = "mem_thumbnil";
	static final String KEY_Comments = "comment";

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// requestWindowFeature has to come before setContentView, otherwise the custom title
		// feature cannot be applied; setFeatureInt then installs the button header layout.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.videocomment);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.buttonheader);
		instance = this;
		this.setTitle("Post your Comment");
		Log.w("this is commentvideo", "this is commentIMge");

		// The listener is registered before fillList, but getOffset returns -1 until enough rows
		// are on screen, so the initial layout does not trigger a page load.
		getListView().setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView arg0, int arg1) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

				try {

					// This local offsetA shadows the field; it holds the start offset that
					// getOffset just reserved, or -1 when no threshold was crossed.
					int offsetA = getOffset(firstVisibleItem, visibleItemCount);
					if (offsetA > 0) {
						new LoadOnScrollAsync().execute(offsetA);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		// Loads page 0 synchronously and installs the adapter. The later scroll loads depend on
		// List1 and adapter existing.
		fillList(0);
		loadHeader();
		btnAdd = (Button) this.findViewById(R.id.post);
		btnAdd.setOnClickListener(this);
		home = (TextView) this.findViewById(R.id.item_home);
		home.setOnClickListener(this);
		postImg = (TextView) this.findViewById(R.id.item_Image);
		postImg.setOnClickListener(this);
		postVid = (TextView) this.findViewById(R.id.item_Video);
		postVid.setOnClickListener(this);
		like = (TextView) this.findViewById(R.id.like);
		like.setOnClickListener(this);
		unlike = (TextView) this.findViewById(R.id.unlike);
		unlike.setOnClickListener(this);

		alert = (TextView) this.findViewById(R.id.item_alert);
		alert.setOnClickListener(this);
		showLikes();
		getNotifications();

	}

	/**
	 * Asks the server whether the current member likes the current post, and shows either the like
	 * pair or the unlike pair of text and image views.
	 */
	private void showLikes() {

		MyApp appState1 = ((MyApp) getApplicationContext());
		String memId = appState1.getMemId();

		MyApp appState = ((MyApp) getApplicationContext());
		String postId = appState.getPostId();
		Log.w("memId and this is ", memId);
		Log.w("Post Id this is ", postId);

		String jsonUrl = "http://www.fanclub.example/Android/PavanKalyan/displayLikesVideo.php"
				.concat("?postId=").concat(postId).concat("&memId=").concat(memId);
		Log.w("jsonUrl", jsonUrl);
		JSONObject json = JSONfunctions.getJSONfromURL(jsonUrl);
		try {

			// Only the first element of the "Likes" array is read. A missing key or empty array
			// raises JSONException and leaves the visibility as laid out.
			JSONArray likes = json.getJSONArray("Likes");

			HashMap<String, String> map = new HashMap<String, String>();

			JSONObject e = likes.getJSONObject(0);
			String like1 = e.getString("like");
			ImageView likeimg = (ImageView) this.findViewById(R.id.imglike);
			ImageView unlikeimg = (ImageView) this.findViewById(R.id.imgunlike);
			Log.w("All of Likes", like1);

			// The value "one" (case ignored) switches to the unlike controls; any other value
			// shows the like controls, so exactly one pair is visible.
			if (like1.equalsIgnoreCase("one")) {

				like.setVisibility(View.GONE);
				unlike.setVisibility(View.VISIBLE);
				likeimg.setVisibility(View.GONE);
				unlikeimg.setVisibility(View.VISIBLE);

			}

			else {
				like.setVisibility(View.VISIBLE);
				unlike.setVisibility(View.GONE);
				likeimg.setVisibility(View.VISIBLE);
				unlikeimg.setVisibility(View.GONE);
			}

		} catch (JSONException e) {

			Log.e("log_tag", "Error parsing data " + e.toString());
		}
	}

	/**
	 * Fetches the unread notification count for the member under app id "1" and shows it on the
	 * alert text view.
	 */
	private void getNotifications() {
		HttpClient httpclient = new DefaultHttpClient();
		Log.w("tracer>>>>>>>>>>>>>>>>>>>>>>>", "trc");
		HttpPost httppost = new HttpPost(
				"http://www.fanclub.example/Android/PavanKalyan/getNotifications.php");
		HttpResponse response;
		try {
			MyApp appstate = ((MyApp) getApplicationContext());
			String memId = appstate.getMemId();
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);

			nameValuePairs.add(new BasicNameValuePair("memId", memId));
			nameValuePairs.add(new BasicNameValuePair("appId", "1"));
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			// Execute the HTTP POST request
			Log.w("fanclub addbabyname", "Execute HTTP Post Request");
			response = httpclient.execute(httppost);

			String result = inputStreamToString(
					response.getEntity().getContent()).toString().trim();

			Log.w("fanclub addbabyname response from web", result);

			// Response format is "true:<count>"
			String[] separated = result.split(":");
			if (separated[0].toString().equalsIgnoreCase("true")) {
				if (separated[1].toString().equalsIgnoreCase("0")) {
					alert.setText("");
				} else {
					alert.setText(separated[1].toString());
				}

			} else {
				Log.w("fanclub Signup .... ", result);
				Log.w("fanclub Signup .... ", "FALSE");
			}

		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Fills the header views from the first record of the "Fans" array returned for the post, then
	 * loads the post's thumbnail from the server.
	 */
	public void loadHeader() {

		MyApp appstate = ((MyApp) getApplicationContext());
		String postId = appstate.getPostId();
		Log.w("PostId", postId);
		String jsonUrl = "http://www.fanclub.example/Android/PavanKalyan/headerpostVideo.php"
				.concat("?postId=").concat(postId);
		Log.w("jsonUrl", jsonUrl);

		JSONObject json = JSONfunctions.getJSONfromURL(jsonUrl);
		try {

			JSONArray posts = json.getJSONArray("Fans");
			Log.w("memId", postId);

			HashMap<String, String> map = new HashMap<String, String>();

			JSONObject e = posts.getJSONObject(0);
			final TextView textView3 = (TextView) this
					.findViewById(R.id.item_memName);

			textView3.setText(e.getString(MemName));

			TextView textView2 = (TextView) this.findViewById(R.id.item_cDate1);
			textView2.setText(e.getString("cDate"));
			String type = e.getString("type");
			String com1 = e.getString("comment");
			// Caps the shown comment at 30 characters. The ellipsis is always appended, so a
			// 45-character comment shows its first 30 plus "...", and a 10-character one shows all
			// 10 plus "...".
			if (com1.length() > 30) {
				com1 = com1.substring(0, 30);
			}
			TextView textView1 = (TextView) this
					.findViewById(R.id.item_Comment1);
			textView1.setText(com1 + "...");
			Log.w("this is type", com1);

			// Image loading has its own try block, so a thumbnail failure is only printed and does
			// not skip the text fields set above.
			try {

				// The thumbnail path is the post id plus ".jpg". For example, post id 57 gives
				// videoImg/57.jpg.
				String uploadBabyPic_URL = "http://www.fanclub.example/Android/PavanKalyan/videoImg/"
						+ postId + ".jpg";

				Drawable image = ImageOperations(this, uploadBabyPic_URL);
				ImageView Image02 = (ImageView) this
						.findViewById(R.id.img_photo);
				Image02.setVisibility(View.VISIBLE);
				Image02.setImageDrawable(image);
			} catch (Exception es) {

				es.printStackTrace();

			}

		} catch (JSONException e) {

			Log.e("log_tag", "Error parsing data " + e.toString());
		}

	}

	/**
	 * Asks for confirmation, then posts memId and postId to the video delete endpoint. On the
	 * reply "true" it shows a toast and opens Home; any other reply shows a cancel toast.
	 */
	public void deletepost(View v1) {

		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle("Confirm Delete...");
		alertDialog.setMessage("Are you sure you want to delete this Video?");

		// Setting Positive "Yes" Button
		alertDialog.setPositiveButton("YES",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {

						HttpClient httpclient = new DefaultHttpClient();
						HttpPost httppost = new HttpPost(
								"http://www.fanclub.example/Android/PavanKalyan/fansVideoPostdelete.php");
						HttpResponse response;
						try {
							MyApp appstate = ((MyApp) getApplicationContext());
							String memId = appstate.getMemId();
							MyApp appstate1 = ((MyApp) getApplicationContext());
							String postId = appstate1.getPostId();
							List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
									4);

							nameValuePairs.add(new BasicNameValuePair("memId",
									memId));
							nameValuePairs.add(new BasicNameValuePair("postId",
									postId));
							Log.w("*******memId.... ", memId);
							Log.w("******PostId .... ", postId);

							httppost.setEntity(new UrlEncodedFormEntity(
									nameValuePairs));

							// Execute the HTTP POST request
							Log.w("fanclub signup", "Execute HTTP Post Request");
							response = httpclient.execute(httppost);

							String result = inputStreamToString(
									response.getEntity().getContent())
									.toString().trim();

							Log.w("fanclub signup response from web", result);

							// The reply body is compared after trimming, with case ignored, so
							// "TRUE" or "true" followed by a newline both count as success.
							if (result.toString().equalsIgnoreCase("true")) {
								Log.w("fanclub Signup .... ", result);
								Log.w("fanclub Signup .... ", "TRUE");

								Toast.makeText(
										(VideoComment.this),
										"Video Deleted ",
										Toast.LENGTH_SHORT).show();
								Intent i3 = new Intent();
								i3.setClassName("com.quarano.pavankalyanfans",
										"com.quarano.pavankalyanfans.Home");
								startActivity(i3);
							} else {
								Log.w("fanclub Signup .... ", result);
								Log.w("fanclub Signup .... ", "FALSE");
								Toast.makeText(VideoComment.this,
										" sorry this operation canceled",
										Toast.LENGTH_SHORT).show();

							}
						} catch (ClientProtocolException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}

					}
				});

		alertDialog.setNegativeButton("NO",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});

		// Showing Alert Message
		alertDialog.show();

	}

	// For validations purpose

	public boolean checkValidations() {

		// Returns false when the post field is empty, after showing a toast. A
		// NullPointerException while reading the field also yields false, so addComment is not
		// called.
		EditText postField = (EditText) this.findViewById(R.id.item_post);
		String postText = postField.getText().toString();
		int x = 0;
		String msg = "Error : ";
		try {
			if (isNull(postText)) {

				x++;
				Toast.makeText((this),
						"Sorry Blanks are Not accepted ", Toast.LENGTH_SHORT)
						.show();

			}

		} catch (NullPointerException e) {
			return false;
		}
		Log.e("Error Message ", msg);
		// x counts failed checks; only the blank check exists, so the result is true exactly when
		// the text is non-empty.
		return (x == 0);
	}

	/**
	 * For Check if String object value "target" is null or an empty string.
	 */

	public final static boolean isNull(String target) {
		// Returns true only for a zero-length string. For null, length() throws, the exception is
		// swallowed and the result stays false, so null is reported as not empty.
		boolean result = false;
		try {
			result = (target.length() == 0);
		} catch (NullPointerException e) {
		}
		return result;
	}

	@Override
	public void onClick(View v1) {

		// Each branch compares the clicked view by reference with a stored field, so only views
		// whose listener was set in onCreate reach a branch.
		if (v1 == this.btnAdd) {
			// To check Validations
			if (checkValidations())
				addComment();

		}

		if (v1 == this.home) {

			Intent i1 = new Intent();
			i1.setClassName("com.quarano.pavankalyanfans",
					"com.quarano.pavankalyanfans.Home");
			startActivity(i1);

		}
		if (v1 == this.postImg) {

			// Resets the upload image id to "noFile" before opening ImageChooser; the menu path
			// for the same screen does the same.
			MyApp appPostId = ((MyApp) getApplicationContext());
			appPostId.setUploadImgId("noFile");
			Intent i2 = new Intent();
			i2.setClassName("com.quarano.pavankalyanfans",
					"com.quarano.pavankalyanfans.ImageChooser");
			startActivity(i2);

		}
		if (v1 == this.postVid) {

			Intent i3 = new Intent();
			i3.setClassName("com.quarano.pavankalyanfans",
					"com.quarano.pavankalyanfans.SearchVideo");
			startActivity(i3);

		}
		if (v1 == this.alert) {

			Intent i3 = new Intent();
			i3.setClassName("com.quarano.pavankalyanfans",
					"com.quarano.pavankalyanfans.Notifications");
			startActivity(i3);

		}
		if (v1 == this.like) {

			MyApp appState1 = ((MyApp) getApplicationContext());
			String memId = appState1.getMemId();

			MyApp appState = ((MyApp) getApplicationContext());
			String postId = appState.getPostId();
			Log.w("memId and this is ", memId);
			Log.w("Post Id this is ", postId);

			// Records a like for the member on the post. If the reply contains a readable "Likes"
			// array, the unlike controls are shown whatever its like value is.
			String jsonUrl = "http://www.fanclub.example/Android/PavanKalyan/InsertVideoLikes.php"
					.concat("?postId=").concat(postId).concat("&memId=").concat(memId);
			Log.w("jsonUrl", jsonUrl);
			JSONObject json = JSONfunctions.getJSONfromURL(jsonUrl);
			try {

				JSONArray likes = json.getJSONArray("Likes");

				HashMap<String, String> map = new HashMap<String, String>();

				JSONObject e = likes.getJSONObject(0);
				String like1 = e.getString("like");
				Log.w("All of Likes", like1);
				final ImageView likeimg = (ImageView) this
						.findViewById(R.id.imglike);
				final ImageView unlikeimg = (ImageView) this
						.findViewById(R.id.imgunlike);

				unlike.setVisibility(View.VISIBLE);
				unlikeimg.setVisibility(View.VISIBLE);
				like.setVisibility(View.GONE);
				likeimg.setVisibility(View.GONE);

			} catch (JSONException e) {

				Log.e("log_tag", "Error parsing data " + e.toString());
			}

		}

		if (v1 == this.unlike) {

			MyApp appState1 = ((MyApp) getApplicationContext());
			String memId = appState1.getMemId();

			MyApp appState = ((MyApp) getApplicationContext());
			String postId = appState.getPostId();
			Log.w("memId and this is ", memId);
			Log.w("Post Id this is ", postId);

			// Mirror of the like branch: removes the like and, once the reply parses, shows the
			// like controls again.
			String jsonUrl = "http://www.fanclub.example/Android/PavanKalyan/DeleteVideoLikes.php"
					.concat("?postId=").concat(postId).concat("&memId=").concat(memId);
			Log.w("jsonUrl", jsonUrl);
			JSONObject json = JSONfunctions.getJSONfromURL(jsonUrl);
			try {

				JSONArray likes = json.getJSONArray("Likes");

				HashMap<String, String> map = new HashMap<String, String>();

				JSONObject e = likes.getJSONObject(0);
				String like1 = e.getString("like");
				Log.w("All of Likes", like1);
				final ImageView likeimg = (ImageView) this
						.findViewById(R.id.imglike);
				final ImageView unlikeimg = (ImageView) this
						.findViewById(R.id.imgunlike);

				unlike.setVisibility(View.GONE);
				unlikeimg.setVisibility(View.GONE);
				like.setVisibility(View.VISIBLE);
				likeimg.setVisibility(View.VISIBLE);

			} catch (JSONException e) {

				Log.e("log_tag", "Error parsing data " + e.toString());
			}

		}

	}

	/**
	 * Opens the URL and returns its content object; ImageOperations relies on it being an
	 * InputStream for image data.
	 */
	public Object fetch(String address) throws MalformedURLException,
			IOException {
		URL url = new URL(address);
		return url.getContent();
	}

	/**
	 * Returns a Drawable decoded from the image at profileUrl, or null if the URL is malformed or
	 * reading fails; passing null to setImageDrawable leaves the view without an image.
	 */
	private Drawable ImageOperations(VideoComment ctx, String profileUrl) {
		Drawable d = null;

		try {
			InputStream is = (InputStream) this.fetch(profileUrl);
			d = Drawable.createFromStream(is, "src");
			is.close();
		} catch (MalformedURLException e) {
		} catch (IOException e) {
		}

		return d;
	}

	/**
	 * Replaces List1 with the page at start, binds a new LazyAdapter1 to it, and installs a click
	 * handler that offers to delete the tapped comment.
	 */
	public void fillList(int start) {
		List1 = loadPage(start);
		adapter = new LazyAdapter1(this, List1);
		lv = getListView();
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> l, View v, int position, long id) {
				// Captured as final so the dialog's callback can still remove the same row after
				// the dialog closes.
				final int positionToRemove = position;

				Object o = lv.getItemAtPosition(position);

				Log.w("Total String======", "nnnnnnnnnnnnnnnnnnnnn");
				// The comment id is read from the row map when the item is tapped, not when YES is
				// pressed.
				final String commentId = List1.get(position).get(comId);
				String s = (List1.get(position).get(comComment));

				MyApp appState1 = ((MyApp) getApplicationContext());
				String memId = appState1.getMemId();

				AlertDialog.Builder alertDialog = new AlertDialog.Builder(
						VideoComment.this);
				alertDialog.setTitle("Confirm Delete...");
				alertDialog
						.setMessage("Are you sure you want to delete this comment?");

				// Setting Positive "Yes" Button
				alertDialog.setPositiveButton("YES",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface arg0, int arg1) {

								HttpClient httpclient = new DefaultHttpClient();
								HttpPost httppost = new HttpPost(
										"http://www.fanclub.example/Android/PavanKalyan/VideoComDelete.php");
								HttpResponse response;
								try {
									MyApp appstate = ((MyApp) getApplicationContext());
									String memId = appstate.getMemId();
									MyApp appstate1 = ((MyApp) getApplicationContext());
									final String postId = appstate1
											.getPostId();
									List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
											4);

									nameValuePairs.add(new BasicNameValuePair(
											"memId", memId));
									nameValuePairs.add(new BasicNameValuePair(
											"comId", commentId));
									nameValuePairs.add(new BasicNameValuePair(
											"postId", postId));
									Log.w("*******memId.... ", memId);
									Log.w("******comId .... ", commentId);
									Log.w("******PostId .... ", postId);

									httppost.setEntity(new UrlEncodedFormEntity(
											nameValuePairs));

									// Execute the HTTP POST request
									Log.w("fanclub signup",
											"Execute HTTP Post Request");
									response = httpclient.execute(httppost);

									String result = inputStreamToString(
											response.getEntity().getContent())
											.toString().trim();

									Log.w("fanclub signup response from web",
											result);

									if (result.toString().equalsIgnoreCase(
											"true")) {
										Log.w("fanclub Signup .... ", result);
										Log.w("fanclub Signup .... ", "TRUE");

										// The row is removed locally, but the activity is then
										// restarted and finished, so the visible list is reloaded
										// from the server.
										List1.remove(positionToRemove);
										Toast.makeText(
												(VideoComment.this),
												"Comment Deleted ",
												Toast.LENGTH_SHORT).show();

										Intent i3 = new Intent();
										i3.setClassName(
												"com.quarano.pavankalyanfans",
												"com.quarano.pavankalyanfans.VideoComment");
										startActivity(i3);
										finish();

									} else {
										Log.w("fanclub Signup .... ", result);
										Log.w("fanclub Signup .... ", "FALSE");
										Toast.makeText(VideoComment.this,
												" sorry this operation canceled",
												Toast.LENGTH_SHORT).show();

									}
								} catch (ClientProtocolException e) {
									e.printStackTrace();
								} catch (IOException e) {
									e.printStackTrace();
								}

							}
						});

				alertDialog.setNegativeButton("NO",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
							}
						});

				// Showing Alert Message
				alertDialog.show();


				Log.w("commentId======", commentId);

			}

			private Context getActivity() {
				return null;
			}

		});

	}

	/**
	 * Fetches one page of comments for the current post starting at start and converts each JSON
	 * row into a map under the five shared keys.
	 */
	public ArrayList<HashMap<String, String>> loadPage(int start) {

		// Creating an ArrayList of HashMaps to store the list of comments
		ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();

		// For getting the Person Id
		MyApp appstate = ((MyApp) getApplicationContext());
		String memId = appstate.getMemId();
		MyApp appstate1 = ((MyApp) getApplicationContext());
		String postId = appstate1.getPostId();

		// This is url
		String jsonUrl = "http://www.fanclub.example/Android/PavanKalyan/FanCommentVideo.php"
				+ "?postId=" + postId + "&start="
				+ java.lang.Integer.toString(start);

		JSONObject json = JSONfunctions.getJSONfromURL(jsonUrl);
		Log.w("Url>>>>>>", jsonUrl);
		try {

			// The result from server has an array named "FansComments"
			JSONArray rows = json.getJSONArray("FansComments");

			for (int i = 0; i < rows.length(); i++) {

				HashMap<String, String> map = new HashMap<String, String>();

				JSONObject e = rows.getJSONObject(i);
				map.put(comComment, e.getString(comComment));
				map.put(MemName, e.getString(MemName));
				map.put(comCdate, e.getString(comCdate));

				map.put(comId, e.getString(comId));
				map.put(mem_thumbnil, e.getString(mem_thumbnil));

				// add the hashmap into arrayList
				mylist.add(map);
				Log.w("tracer", "tracer");

			}

			// On a JSONException partway through the loop, the rows parsed so far are returned, so
			// a page can come back short or empty.
			return mylist;

		} catch (JSONException e) {

			Log.e("log_tag", "Error parsing data " + e.toString());
		}
		return mylist;

	}

	/**
	 * Posts the member id, the text from the post field and the post id to the comment endpoint.
	 * On the reply "true" it restarts this activity, which reloads the list with the new comment;
	 * any other reply is only logged.
	 */
	public void addComment() {
		HttpClient httpclient = new DefaultHttpClient();
		Log.w("tracer>>>>>>>>>>>>>>>>>>>>>>>", "trc");
		HttpPost httppost = new HttpPost(
				"http://www.fanclub.example/Android/PavanKalyan/postVideoComment.php");
		HttpResponse response;
		try {
			MyApp appstate = ((MyApp) getApplicationContext());
			String memId = appstate.getMemId();

			EditText balyName = (EditText) this.findViewById(R.id.item_post);
			String balyname = balyName.getText().toString();

			MyApp appState = ((MyApp) getApplicationContext());
			String postId = appState.getPostId();
			Log.w("allparameters;;;;>", memId + balyname + postId);

			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);
			nameValuePairs.add(new BasicNameValuePair("memId", memId));
			nameValuePairs.add(new BasicNameValuePair("comment", balyname));
			nameValuePairs.add(new BasicNameValuePair("postId", postId));
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			// Execute the HTTP POST request
			Log.w("fanclub addbabyname", "Execute HTTP Post Request");
			response = httpclient.execute(httppost);

			String result = inputStreamToString(
					response.getEntity().getContent()).toString().trim();

			Log.w("fanclub addbabyname response from web", result);

			if (result.toString().equalsIgnoreCase("true")) {

				// The duration 1 equals Toast.LENGTH_LONG.
				Toast.makeText((VideoComment.this), "Comment  Added", 1)
						.show();
				Intent j = new Intent();
				j.setClassName("com.quarano.pavankalyanfans",
						"com.quarano.pavankalyanfans.VideoComment");
				startActivity(j);
				finish();

			} else {
				Log.w("fanclub Signup .... ", result);
				Log.w("fanclub Signup .... ", "FALSE");
			}

		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		return true;

	}

	/**
	 * Each menu entry opens another screen. The text1 and text5 entries first copy the member id
	 * into the profile id so the target screen shows the member's own profile. The method returns
	 * true for every item, including unmatched ones.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// This switch gives the result for each ItemSelected.
		switch (item.getItemId()) {

		case R.id.text1:
			MyApp appState1 = ((MyApp) getApplicationContext());
			String s2 = appState1.getMemId();

			MyApp appMemId = ((MyApp) getApplicationContext());
			appMemId.setProfileId(s2);
			Log.w("YouClicked feedItem", s2);
			Intent i1 = new Intent();
			i1.setClassName("com.quarano.pavankalyanfans",
					"com.quarano.pavankalyanfans.MyInfo");
			startActivity(i1);

			break;

		case R.id.text2:

			MyApp appPostId = ((MyApp) getApplicationContext());
			appPostId.setUploadImgId("noFile");
			Intent i2 = new Intent();
			i2.setClassName("com.quarano.pavankalyanfans",
					"com.quarano.pavankalyanfans.ImageChooser");
			startActivity(i2);
			break;

		case R.id.text3:
			Intent i3 = new Intent();
			i3.setClassName("com.quarano.pavankalyanfans",
					"com.quarano.pavankalyanfans.VideoUpload");
			startActivity(i3);

			break;

		case R.id.text5:
			MyApp appState4 = ((MyApp) getApplicationContext());
			String sUpload = appState4.getMemId();

			MyApp appMemIds = ((MyApp) getApplicationContext());
			appMemIds.setProfileId(sUpload);

			Intent i5 = new Intent();
			i5.setClassName("com.quarano.pavankalyanfans",
					"com.quarano.pavankalyanfans.UploadProfilepic1");
			startActivity(i5);

			break;

		case R.id.text4:
			Intent i4 = new Intent();
			i4.setClassName("com.quarano.pavankalyanfans",
					"com.quarano.pavankalyanfans.Home");
			startActivity(i4);
			break;

		case R.id.text7:

			// Logging out overwrites the stored credentials with the string "Null" and sets the
			// "True" flag to "false", committing synchronously before Login opens.
			SharedPreferences putCookie = getSharedPreferences(USER_INFO, MODE_PRIVATE);

			SharedPreferences.Editor prefEditor = putCookie.edit();
			prefEditor.putString("memId", "Null");
			prefEditor.putString("UserName", "Null");
			prefEditor.putString("Password", "Null");
			prefEditor.putString("Uname", "Null");
			prefEditor.putString("True", "false");
			prefEditor.commit();

			Intent i7 = new Intent();
			i7.setClassName("com.quarano.pavankalyanfans",
					"com.quarano.pavankalyanfans.Login");
			startActivity(i7);

			break;
		}
		return true;
	}

	/**
	 * Reads the stream line by line and joins the lines without separators, so "true\n" becomes
	 * "true". A read error stops the loop and returns what was read so far.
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

	// async task for offset
	private class LoadOnScrollAsync extends
			AsyncTask<Integer, Void, ArrayList<HashMap<String, String>>> {
		/**
		 * Runs loadPage off the UI thread. A non-positive offset or any exception yields null,
		 * which onPostExecute treats as no new rows.
		 */
		@Override
		protected ArrayList<HashMap<String, String>> doInBackground(
				Integer... params) {
			ArrayList<HashMap<String, String>> nextPage = null;
			try {

				if (params[0] > 0) {
					nextPage = loadPage(params[0]);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return nextPage;
		}

		/**
		 * The progress dialog is created once, is not cancelable and is shared by all scroll
		 * loads; each load shows it again.
		 */
		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			if (dialog == null) {
				dialog = new ProgressDialog(VideoComment.this);
				dialog.setCancelable(false);
			}
			dialog.setMessage("Loading. Please wait....");

			dialog.show();
		}

		@Override
		protected void onPostExecute(ArrayList<HashMap<String, String>> nextPage) {

			// Appends the new rows to List1 and tells the adapter to redraw. An empty or null page
			// adds nothing but still closes the dialog.
			if (nextPage != null && !nextPage.isEmpty()) {
				// and notify adapter about data changes and new items
				// added
				List1.addAll(nextPage);
				adapter.notifyDataSetChanged();
			}

			if (dialog.isShowing()) {
				dialog.dismiss();
			}

		}
	}

	/**
	 * Reserves the next page offset once the visible window reaches the threshold. Starting at
	 * offsetA 1, the window must reach 100, which returns 101; the next load needs 200 and returns
	 * 201. Otherwise it returns -1.
	 */
	private int getOffset(int firstVisibleItem, int totalVisibleItem) {
		if (firstVisibleItem + totalVisibleItem >= offsetA + NETWORK_CALL_AFTER_NUMBER_OF_ITEMS_SCROLL) {
			offsetA += BUFFER_SIZE;
			return offsetA;
		}
		return -1;
	}

}
