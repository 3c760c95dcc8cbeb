/*
 * Shows the signed-in member's notifications as a list that grows while the user scrolls, plus a
 * header whose buttons open other screens. onCreate fetches the first page and an alert count on
 * the calling thread before it returns. After that, each scroll event asks getOffset whether the
 * next page is due. getOffset advances the field offsetA and hands back that start, and
 * LoadOnScrollAsync fetches it in the background and appends it to List1. List1 and adapter are
 * shared, so fillList must set them before any task delivers rows.
 */
package com.quarano.pavankalyanfans;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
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

public class NotificationsNew extends ListActivity implements View.OnClickListener{

	ProgressDialog dialog;
	LoadOnScrollAsync loadListAsync;
	public ArrayList<HashMap<String, String>> List1;
	private SimpleAdapter simpleAdapter;
	public LazyAdapter5 adapter;
	/**
	 * Page step used by getOffset: each load moves the next start forward by 20 rows.
	 */
	private final int BUFFER_SIZE = 20;
	private final int NETWORK_CALL_AFTER_NUMBER_OF_ITEMS_SCROLL = BUFFER_SIZE - 1;
	/**
	 * Start of the most recently requested page. It begins at 1, so the first scroll load fires
	 * once first plus visible reaches 1 + 19 = 20, and that load asks for start 21.
	 */
	private int offsetA = 1;
	int counter =1;
	public Home instance = null;
	static final String memId = "memId";
	static final String alertId = "alertId";
	static final String KEY_Comments = "memId";	
	static final String MemName = "MemName";	
	static final String mem_thumbnil = "mem_thumbnil";	
	static final String subject = "subject";
	static final String wonName = "wonName";
	static final String type = "type";
	static final String mydate = "mydate";
	static final String topdate = "topdate";
	static final String typeId = "typeId";
	public static final String USER_INFO = "UserPrefs";
	public ListView lv;
	private TextView home;
	private TextView alert;
	private TextView postImg;
	private TextView postVid;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Android requires custom-title requests before the content view is set, so this comes
		// before setContentView.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.likedisplay);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.buttonheader);
		home = (TextView)findViewById(R.id.item_home);
		home.setOnClickListener(this);
		postImg = (TextView)findViewById(R.id.item_Image);
		postImg.setOnClickListener(this);
		postVid = (TextView)findViewById(R.id.item_Video);
		postVid.setOnClickListener(this);
		alert = (TextView)findViewById(R.id.item_alert);
		alert.setOnClickListener(this);
		// onScroll fires many times per gesture, so repeat loads are held off only by getOffset
		// moving offsetA forward before it returns.
		getListView().setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// This local shadows the field; the task loads the start it is handed.
				int offsetA = 0;
				try {
					offsetA = getOffset(firstVisibleItem, visibleItemCount);
					if (offsetA > 0) {
						new LoadOnScrollAsync().execute(offsetA);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		});
		// Loads rows from start 0 and binds them, then fetches the alert count. Both requests
		// finish before onCreate returns.
		fillList(0);
		getNotifications();
	}

	public void onClick(View v)
	{
		// The checks are independent ifs, and each matching view starts one activity by its
		// explicit class name. The alert view has a listener but no branch here.
		if (v == home)
	    {
			Intent i1 = new Intent();
			i1.setClassName("com.quarano.pavankalyanfans","com.quarano.pavankalyanfans.Home");
			startActivity(i1);
	    }
		if (v == postImg)
	    {
			MyApp appState = ((MyApp)getApplicationContext());
	  		// Resets the upload id in the shared application state to "noFile" before the chooser
	  		// opens.
	  		appState.setUploadImgId("noFile");
			Intent i1 = new Intent();
			i1.setClassName("com.quarano.pavankalyanfans","com.quarano.pavankalyanfans.ImageChooser");
			startActivity(i1);
	    }
		if (v == postVid)
	    {
			Intent i1 = new Intent();
			i1.setClassName("com.quarano.pavankalyanfans","com.quarano.pavankalyanfans.SearchVideo");
			startActivity(i1);
	    }
	}
	/**
	 * Posts memId and appId=1 as a form, reads the whole body, then splits on ':'. For example,
	 * "true:3" sets the alert label to "3" and "true:0" clears it. Any first field other than
	 * "true" only logs, and a protocol or I/O failure leaves the label unchanged.
	 */
	private void getNotifications() {
		HttpClient httpclient;
		HttpPost httppost;
		httpclient = new DefaultHttpClient();
		Log.w("devuser>>>>>>>>>>>>>>>>>>>>>>>", "dev");
		httppost = new HttpPost("https://www.fanapp.example/Android/PavanKalyan/getNotifications.php");        	
		try {
			MyApp appState = ((MyApp)getApplicationContext());
			String memId = appState.getMemId();
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);
			nameValuePairs.add(new BasicNameValuePair("memId",memId));
			nameValuePairs.add(new BasicNameValuePair("appId","1"));
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			Log.w("fanapp addbabyname","Execute HTTP Post Request");
			HttpResponse response = httpclient.execute(httppost);			
			String result=inputStreamToString(response.getEntity().getContent()).toString().trim();
			Log.w("fanapp addbabyname response from web",result);
			// Response format is "true:<count>" on success
			String[] separated = result.split(":");
			if(separated[0].toString().equalsIgnoreCase("true"))
			{
				if(separated[1].toString().equalsIgnoreCase("0"))
					alert.setText("");
				else
					alert.setText(separated[1].toString());
			}
			else
			{
				Log.w("fanapp Signup .... ",result);
				Log.w("fanapp Signup .... ","FALSE");
			}
			}		
			catch (ClientProtocolException e) 
			{
				e.printStackTrace();
			}
			catch(IOException e)
			{
				e.printStackTrace();
			}
		
	}
	
	/**
	 * Replaces List1 and adapter with new instances holding only this page. Later scroll pages
	 * append to whatever List1 holds when they arrive.
	 */
	public void fillList(int start) {
		
		List1 = loadPage(start);
        adapter = new LazyAdapter5(this, List1);
        lv = (ListView) this.getListView();
		lv.setAdapter(adapter);
		
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
            // A tap reads the member name, alertId and typeId from the tapped row's map and only
            // logs them.
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            	lv.getItemAtPosition(position);
            	Log.w("Total String======","nnnnnnnnnnnnnnnnnnnnn");
            	String memName = List1.get(position).get(MemName);
            	String alertId = List1.get(position).get(NotificationsNew.alertId);
            	String typeId = List1.get(position).get(NotificationsNew.typeId);
            	Log.w("memName", memName+alertId+typeId);
            }

			private Context getActivity() {
				return null;
			}
        });
		
	}
	/**
	 * Builds a GET URL from memId, appId=1 and start, then copies each element of the
	 * "Notifications" array into a map with eleven string keys. On a JSONException it logs and
	 * returns the rows parsed up to the failing one.
	 */
	public ArrayList<HashMap<String, String>> loadPage(int start) {
		ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();
		MyApp appState = ((MyApp)getApplicationContext());
		String memId = appState.getMemId();
		appState = ((MyApp)getApplicationContext());
		appState.getPostId();   
		String jsonUrl = "https://www.fanapp.example/Android/PavanKalyan/Notifications.php";
		
        jsonUrl = jsonUrl.concat("?memId=");
        jsonUrl = jsonUrl.concat(memId);
        jsonUrl = jsonUrl.concat("&appId=");
        jsonUrl = jsonUrl.concat("1");
        jsonUrl = jsonUrl.concat("&start="); 
        jsonUrl = jsonUrl.concat(Integer.toString(start));
        
		JSONObject json = JSONfunctions.getJSONfromURL(jsonUrl);
		Log.w("Url>>>>>>",jsonUrl);
		try{
		JSONArray rows = json.getJSONArray("Notifications");
		for(int i = 0; i < rows.length(); i++){
			HashMap<String, String> map = new HashMap<String, String>();
			JSONObject e = rows.getJSONObject(i);
			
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
		
			// Stores the current memId in Notifications' static userId once for each parsed row.
			Notifications.userId = memId;
			mylist.add(map);	
			Log.w("devuser","devuser");
		}
	}catch(JSONException e)        {
        Log.e("log_tag", "Error parsing data "+e.toString());
	}
	return mylist;
	}
	/**
	 * Joins all lines without their line breaks. If reading fails partway, it returns the text
	 * read up to that point.
	 */
	private StringBuilder inputStreamToString(InputStream is) {
		String rLine = "";
		StringBuilder answer = new StringBuilder();
		BufferedReader rd = new BufferedReader(new InputStreamReader(is));

		try {
			while ((rLine = rd.readLine()) != null) {
				answer.append(rLine);
			}
		}

		catch (IOException e) {
			e.printStackTrace();
		}
		return answer;
	}
	/**
	 * doInBackground returns null when the start is not positive or loadPage throws. onPostExecute
	 * then appends only a non-empty page, and it dismisses the dialog in every case.
	 */
	private class LoadOnScrollAsync extends AsyncTask<Integer, Void,  ArrayList<HashMap<String, String>>> {
		@Override
		protected ArrayList<HashMap<String, String>> doInBackground(Integer... params) {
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
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// One dialog is created lazily, then reused and re-shown by every task. It cannot be
			// cancelled, so the user waits until onPostExecute dismisses it.
			if (dialog == null) {
				dialog = new ProgressDialog(NotificationsNew.this);
				dialog.setCancelable(false);
			}
			dialog.setMessage("Loading. Please wait....");
			dialog.show();
		}
		@Override
		protected void onPostExecute(ArrayList<HashMap<String, String>> nextPage) {
			if (nextPage != null && !nextPage.isEmpty()) {
				List1.addAll(nextPage);
				// The adapter was built over List1, so notifying it redraws the rows just
				// appended.
				adapter.notifyDataSetChanged();
			}
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	}

	// Returns the next start offset to load, or -1 when no load is needed
	private int getOffset(int firstVisibleItem, int totalVisibleItem) {
		// A load fires once the last visible row is the last row of the pages asked for so far.
		if (firstVisibleItem + totalVisibleItem >= offsetA + NETWORK_CALL_AFTER_NUMBER_OF_ITEMS_SCROLL) {
			// Even when the bottom condition holds, this skips a load if the first visible row is
			// at or above offsetA minus 40. For example, with offsetA at 61 and the first row at
			// 21 it returns -1.
			if (firstVisibleItem <= offsetA - BUFFER_SIZE*2) {
				return -1;
			}
		} else {
			return -1;
		}
		// Every non-negative return moves offsetA forward by 20, so the next load waits for that page.
		offsetA += BUFFER_SIZE;
		return offsetA;
	}
	
}
