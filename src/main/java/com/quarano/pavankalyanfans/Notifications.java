/*
 * Shows the signed-in member's notifications as a list that grows page by page from a JSON feed.
 * onCreate wires the header buttons and a scroll listener, loads the first page through fillList
 * and loadPage, then tells the server the notifications were seen. While scrolling, getOffset
 * moves the shared offsetA forward by 20 once the user nears the end of the loaded rows, and
 * LoadOnScrollAsync fetches that page and appends it to List1. List1 is the list the adapter and
 * the row click handler both read. Tapping a row splits its links1 value according to typeId,
 * stores the parts in MyApp and opens a comment screen.
 */
package com.quarano.pavankalyanfans;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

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

public class Notifications extends ListActivity implements View.OnClickListener {

	private SimpleAdapter simpleAdapter;
	private TextView home;
	private TextView postImg;
	private TextView postVid;
	private TextView alert;
	/**
	 * Shared row list: the adapter and the click handler both index it by position, so later pages
	 * are appended to it in place rather than replacing it.
	 */
	public ArrayList<HashMap<String, String>> List1;
	/**
	 * Not final: loadPage overwrites it with the current member id for every row it parses.
	 */
	static String userId = "userId";
	static final String mydate = "mydate";
	static final String typeId = "typeId";
	static final String topdate = "topdate";
	static final String KEY_Comments = "comment";
	static final String MemName = "MemName";
	static final String mem_thumbnil = "mem_thumbnil";
	static final String alertId = "alertId";
	static final String memId = "memId";
	static final String wonName = "wonName";
	static final String wonId = "wonId";
	static final String type = "type";
	static final String subject = "subject";
	static final String links1 = "links1";
	public static final String USER_INFO = "UserPrefs";
	private final int BUFFER_SIZE = 20;
	/**
	 * With BUFFER_SIZE 20 this is 19, the number of rows past offsetA the user must reach before
	 * the next page is requested.
	 */
	private final int NETWORK_CALL_AFTER_NUMBER_OF_ITEMS_SCROLL = BUFFER_SIZE - 1;
	/**
	 * Start offset of the most recently requested page; it starts at 1 although the first page is
	 * loaded with start 0.
	 */
	private int offsetA = 1;
	ProgressDialog dialog;
	LoadOnScrollAsync loadListAsync;
	int counter = 1;
	public LazyAdapter5 adapter;
	public ListView lv;
	public Comment instance = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// A custom title must be requested before setContentView, and its layout can only be set
		// after it.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notifications);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.buttonheader);

		home = (TextView) findViewById(R.id.item_home);
		home.setOnClickListener(this);

		postImg = (TextView) findViewById(R.id.item_Image);
		postImg.setOnClickListener(this);
		postVid = (TextView) findViewById(R.id.item_Video);
		postVid.setOnClickListener(this);
		alert = (TextView) findViewById(R.id.item_alert);
		alert.setOnClickListener(this);
		getListView().setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				try {
					// This local shadows the field; getOffset has already advanced the field when
					// it returns a positive value.
					int offsetA = getOffset(firstVisibleItem, visibleItemCount);
					if (offsetA > 0) {
						new LoadOnScrollAsync().execute(offsetA);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		// Loads page 0 on the calling thread and installs a fresh adapter before the seen-marker
		// request is sent.
		fillList(0);
		getNotifications();
		home = (TextView) findViewById(R.id.item_home);
		home.setOnClickListener(this);
		postImg = (TextView) findViewById(R.id.item_Image);
		postImg.setOnClickListener(this);
		postVid = (TextView) findViewById(R.id.item_Video);
		postVid.setOnClickListener(this);
	}

	/**
	 * Posts memId and appId=1 as a form. The trimmed reply is split on ':', and only a first token
	 * equal to "true" in any case clears the alert text; for example "TRUE:5" clears it. Any other
	 * reply, or an I/O failure, leaves the alert unchanged and is only logged.
	 */
	private void getNotifications() {
		HttpClient httpclient = new DefaultHttpClient();
		List<NameValuePair> nameValuePairs;
		HttpResponse response;
		String content;
		Log.w("alex>>>>>>>>>>>>>>>>>>>>>>>", "alex");
		HttpPost httppost = new HttpPost(
				"http://www.fanapp.example/Android/PavanKalyan/setNotifications.php");
		try {

			MyApp appState1 = ((MyApp) getApplicationContext());
			String s = appState1.getMemId();

			// Add your data
			nameValuePairs = new ArrayList<NameValuePair>(4);
			nameValuePairs.add(new BasicNameValuePair("memId", s));
			nameValuePairs.add(new BasicNameValuePair("appId", "1"));

			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			Log.w("fanapp addbabyname", "Execute HTTP Post Request");
			response = httpclient.execute(httppost);
			content = inputStreamToString(response.getEntity().getContent())
					.toString().trim();

			Log.w("fanapp addbabyname response from web", content);

			if (content.split(":")[0].toString().equalsIgnoreCase("true")) {

				alert.setText("");
			} else {
				Log.w("fanapp Signup .... ", content);
				Log.w("fanapp Signup .... ", "FALSE");
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();

		} catch (IOException e) {
			e.printStackTrace();

		}
	}

	@Override
	public void onClick(View source) {

		if (source == home) {
			Intent i1 = new Intent();
			i1.setClassName("com.quarano.pavankalyanfans",
					"com.quarano.pavankalyanfans.Home");
			startActivity(i1);
		}

		if (source == postImg) {
			MyApp appState77 = ((MyApp) getApplicationContext());
			// Resets the pending upload image id to "noFile" before the chooser opens, the same as
			// the menu's image entry.
			appState77.setUploadImgId("noFile");
			Intent i2 = new Intent();
			i2.setClassName("com.quarano.pavankalyanfans",
					"com.quarano.pavankalyanfans.ImageChooser");
			startActivity(i2);
		}
		if (source == postVid) {

			Intent i3 = new Intent();
			i3.setClassName("com.quarano.pavankalyanfans",
					"com.quarano.pavankalyanfans.SearchVideo");
			startActivity(i3);
		}

	}

	/**
	 * Returns whatever URL.getContent yields; ImageOperations casts it to an InputStream.
	 */
	public Object fetch(String address) throws MalformedURLException,
			IOException {
		URL url = new URL(address);
		return url.getContent();
	}

	/**
	 * Returns null when the URL is malformed or reading fails, since both exceptions are
	 * swallowed.
	 */
	private Drawable ImageOperations(Comment ctx, String url) {
		Drawable d = null;
		try {
			InputStream is = (InputStream) this.fetch(url);
			d = Drawable.createFromStream(is, "src");
		} catch (MalformedURLException e) {

		} catch (IOException e) {

		}
		return d;
	}

	/**
	 * Replaces List1 and the adapter with new ones built from the page at start, so rows added
	 * earlier by scrolling are dropped.
	 */
	public void fillList(int start) {
		List1 = loadPage(start);
		adapter = new LazyAdapter5(this, List1);
		lv = getListView();
		lv.setAdapter(adapter);

		lv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				lv.getItemAtPosition(position);
				Log.w("Total String======", "nnnnnnnnnnnnnnnnnnnnn");

				HashMap<String, String> row = List1.get(position);
				String links = row.get(links1);
				String typeId = List1.get(position).get("typeId");
				String imgId = "";
				String vId = "";
				String comment = "";
				String type = "";

				Log.w("links", links + "typeId" + typeId+"");
				// For typeId 2, links1 holds "imgId,type,comment". The limit of 3 keeps commas
				// inside the comment, so "a,b,c,d" gives ["a","b","c,d"]. At least two commas are
				// required for parts[2] to exist.
				if (typeId.equalsIgnoreCase("2")) {

					String[] parts = links.split(",", 3);
					imgId = parts[0];
					type = parts[1];
					comment = parts[2];
					Log.w("imgId", imgId);
					Log.w("type", type);
					Log.w("comment", comment);
					MyApp appState1 = ((MyApp) getApplicationContext());
					appState1.setPostId(imgId);
					appState1.setComment(comment);
					appState1.setType(type);
					Log.w("YouClicked Comment", links);
					Log.w("YouClicked feedItem", typeId);
					Intent i = new Intent();
					i.setClassName("com.quarano.pavankalyanfans",
							"com.quarano.pavankalyanfans.ImgComment");
					startActivity(i);
				}
				// For typeId 3, links1 is "postId,comment" with limit 2, so the comment may
				// contain commas; the video comment screen reads these values from MyApp.
				if (typeId.equalsIgnoreCase("3")) {

					String[] parts = links.split(",", 2);
					vId = parts[0];
					comment = parts[1];
					MyApp appState1 = ((MyApp) getApplicationContext());
					appState1.setPostId(vId);
					appState1.setComment(comment);
					Intent i = new Intent();
					i.setClassName("com.quarano.pavankalyanfans",
							"com.quarano.pavankalyanfans.VideoComment");
					startActivity(i);
				}
				// Same layout as type 3, but it opens the Comment screen; any other typeId makes
				// the tap do nothing.
				if (typeId.equalsIgnoreCase("4")) {

					String[] parts = links.split(",", 2);
					vId = parts[0];
					comment = parts[1];
					MyApp appState1 = ((MyApp) getApplicationContext());
					appState1.setPostId(vId);
					appState1.setComment(comment);
					Intent i = new Intent();
					i.setClassName("com.quarano.pavankalyanfans",
							"com.quarano.pavankalyanfans.Comment");
					startActivity(i);
				}

			}

			private Context getActivity() {
				return null;
			}
		});
	}

	/**
	 * Issues a GET to the feed for this member and offset, then copies twelve string fields of
	 * each "Notifications" element under the same keys as the static constants. getString throws
	 * for a missing key, and the catch then returns the rows parsed before that element.
	 */
	public ArrayList<HashMap<String, String>> loadPage(int start) {
		ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();
		MyApp appState = ((MyApp) getApplicationContext());
		String memId = appState.getMemId();

		MyApp appState2 = ((MyApp) getApplicationContext());
		String postId = appState2.getPostId();

		String jsonUrl = "http://www.fanapp.example/Android/PavanKalyan/Notifications.php";
		// Example: memId "42" and start 21 give "...Notifications.php?memId=42&appId=1&start=21".
		jsonUrl = jsonUrl.concat("?memId=").concat(memId)
				.concat("&appId=").concat("1")
				.concat("&start=").concat(Integer.toString(start));

		JSONObject json = JSONfunctions.getJSONfromURL(jsonUrl);
		Log.w("Url>>>>>>", jsonUrl);
		try {
			JSONArray Notifications = json.getJSONArray("Notifications");

			for (int i = 0; i < Notifications.length(); i++) {
				HashMap<String, String> map = new HashMap<String, String>();
				JSONObject e = Notifications.getJSONObject(i);

				map.put("alertId", e.getString("alertId"));
				map.put("memId", e.getString("memId"));
				map.put("MemName", e.getString("MemName"));

				map.put("mem_thumbnil", e.getString("mem_thumbnil"));
				map.put("subject", e.getString("subject"));
				map.put("wonName", e.getString("wonName"));
				map.put("wonId", e.getString("wonId"));
				map.put("type", e.getString("type"));
				map.put("mydate", e.getString("mydate"));
				map.put("topdate", e.getString("topdate"));
				map.put("typeId", e.getString("typeId"));
				map.put("links1", e.getString("links1"));

				userId = memId;
				mylist.add(map);
				Log.w("alex", "alex");

			}
			return mylist;
		} catch (JSONException e) {
			Log.e("log_tag", "Error parsing data " + e.toString());
		}
		return mylist;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent i5;
		Intent i1;
		Intent i2;
		Intent i3;
		Intent i4;
		Intent i7;

		// Handle item selection
		switch (item.getItemId()) {

		case R.id.text1:
			// The profile screens read the profile id from MyApp, so it is set to the member's own
			// id before MyInfo starts.
			MyApp appState14 = ((MyApp) getApplicationContext());
			String s1 = appState14.getMemId();
			MyApp appState11 = ((MyApp) getApplicationContext());
			appState11.setProfileId(s1);
			Log.w("YouClicked feedItem", s1);
			i1 = new Intent();
			i1.setClassName("com.quarano.pavankalyanfans",
					"com.quarano.pavankalyanfans.MyInfo");
			startActivity(i1);
			return true;
		case R.id.text2:
			MyApp appState2 = ((MyApp) getApplicationContext());
			appState2.setUploadImgId("noFile");
			i2 = new Intent();
			i2.setClassName("com.quarano.pavankalyanfans",
					"com.quarano.pavankalyanfans.ImageChooser");
			startActivity(i2);
			return true;
		case R.id.text3:
			i3 = new Intent();
			i3.setClassName("com.quarano.pavankalyanfans",
					"com.quarano.pavankalyanfans.VideoUpload");
			startActivity(i3);
			return true;
		case R.id.text4:
			i4 = new Intent();
			i4.setClassName("com.quarano.pavankalyanfans",
					"com.quarano.pavankalyanfans.Home");
			startActivity(i4);
			return true;
		case R.id.text5:
			MyApp appState41 = ((MyApp) getApplicationContext());
			String s11 = appState41.getMemId();
			MyApp appState2061 = ((MyApp) getApplicationContext());
			appState2061.setProfileId(s11);

			i5 = new Intent();
			i5.setClassName("com.quarano.pavankalyanfans",
					"com.quarano.pavankalyanfans.UploadProfilepic1");
			startActivity(i5);

			return true;
		case R.id.text7:
			// Logs out by overwriting the stored credentials with the string "Null" and the flag
			// "True" with "false". commit writes them before Login starts.
			SharedPreferences pref = getSharedPreferences(USER_INFO,
					MODE_PRIVATE);

			SharedPreferences.Editor prefEditor = pref.edit();
			prefEditor.putString("memId", "Null");
			prefEditor.putString("UserName", "Null");
			prefEditor.putString("Password", "Null");
			prefEditor.putString("Uname", "Null");
			prefEditor.putString("True", "false");
			prefEditor.commit();

			i7 = new Intent();
			i7.setClassName("com.quarano.pavankalyanfans",
					"com.quarano.pavankalyanfans.Login");
			startActivity(i7);
			return true;

		default:
			return true;
		}
	}

	/**
	 * Joins the lines without separators, so line breaks are lost. A read error returns whatever
	 * was read up to that point.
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

	// Advances the paging offset when the list has scrolled far enough; returns -1 otherwise.
	private int getOffset(int firstVisibleItem, int totalVisibleItem) {
		int offsetA = -1;
		// Worked example: with the field at 1, the request fires once firstVisible+visible reaches
		// 20, and the field becomes 21. The next request needs 40, which the list can only reach
		// after that page has been appended.
		if (firstVisibleItem + totalVisibleItem >= this.offsetA + NETWORK_CALL_AFTER_NUMBER_OF_ITEMS_SCROLL) {
			// Requires the first visible row to be within 40 rows below the current offset. At 81
			// this means firstVisibleItem > 41, so scrolling far back up never triggers a request.
			if (firstVisibleItem > this.offsetA - BUFFER_SIZE * 2) {
				// Advancing the field before the task runs makes repeated onScroll calls for the
				// same position return -1 instead of requesting the same page again.
				this.offsetA = this.offsetA + BUFFER_SIZE;
				offsetA = this.offsetA;
			}
		}
		return offsetA;
	}

	/**
	 * Fetches one further page off the UI thread and appends it to List1 on the UI thread, with a
	 * blocking progress dialog shown while it runs.
	 */
	private class LoadOnScrollAsync extends
			AsyncTask<Integer, Void, ArrayList<HashMap<String, String>>> {

		@Override
		protected ArrayList<HashMap<String, String>> doInBackground(
				Integer... params) {
			ArrayList<HashMap<String, String>> moreResult = null;
			try {
				// A non-positive offset yields null, and so does any exception thrown while
				// loading.
				if (params[0] > 0) {
					moreResult = loadPage(params[0]);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return moreResult;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// A single non-cancelable dialog is created on first use and reused by every later
			// task.
			if (dialog == null) {
				dialog = new ProgressDialog(Notifications.this);
				dialog.setCancelable(false);
			}
			dialog.setMessage("Loading. Please wait....");
			dialog.show();
		}

		@Override
		protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
			// A null or empty result adds nothing, and since offsetA has already moved on, that
			// page is not requested again.
			if (result != null && !result.isEmpty()) {
				List1.addAll(result);
				adapter.notifyDataSetChanged();
			}
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	}
}
