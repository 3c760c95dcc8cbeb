/*
 * Shows a member profile screen. onCreate sets the layout with a custom title bar and wires the
 * navigation labels to onClick. It then makes two blocking HTTP POSTs in turn: one for the
 * logged-in member's notification count, and one for the details of the profile whose id the
 * application object holds. Each reply is a colon-separated string whose first field must be
 * "true"; the other fields are copied into text views, and a "0" is shown as blank. Labels and
 * menu items open other screens by class name, and one menu item overwrites the saved login
 * preferences before opening Login.
 */
package com.quarano.pavankalyanfans;

import android.app.Activity;
import android.app.ProgressDialog;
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
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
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

/**
 * Acts as its own click listener for the seven navigation labels looked up in onCreate.
 */
public class MyInfo extends Activity implements View.OnClickListener {
	private TextView information;
	private TextView videos;
	private TextView alert;
	private TextView photos;
	private TextView postImages;
	private TextView postVideos;
	private ProgressDialog progressDialog;
	/**
	 * Name of the private SharedPreferences file that the logout menu item overwrites.
	 */
	public static final String USER_INFO = "UserPrefs";
	private TextView profileMemberName;
	private TextView profileName;
	private TextView gen;
	private TextView home;
	private TextView myBack;
	private TextView title;
 
	@Override
	public void onCreate(Bundle savedInstanceState) {

		// The custom title must be requested before the content view is set. setFeatureInt below
		// installs the header layout only after setContentView has run.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myinfo);
		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.buttonheader);

		// The dialog stays on screen while the two requests at the end of onCreate run, and
		// GetDataTask dismisses it.
		progressDialog = ProgressDialog.show(this, "Getting data....",
				"Loading...");
		// onPostExecute runs on the UI thread, so it can only fire after onCreate returns. The
		// dialog is therefore dismissed once both requests below have finished.
		new GetDataTask().execute();

		home = (TextView) findViewById(R.id.item_home);
		home.setOnClickListener(this);

		postImages = (TextView) findViewById(R.id.item_Image);
		postImages.setOnClickListener(this);
		
		postVideos = (TextView) findViewById(R.id.item_Video);
		postVideos.setOnClickListener(this);
		
		alert = (TextView) findViewById(R.id.item_alert);
		alert.setOnClickListener(this);
		
		information = (TextView) findViewById(R.id.item_info);
		information.setOnClickListener(this);
		
		photos = (TextView) findViewById(R.id.item_photo);
		photos.setOnClickListener(this);
		
		videos = (TextView) findViewById(R.id.item_vdisplay);
		videos.setOnClickListener(this);
		
		// getNotifications writes into alert, so this call must stay after alert is looked up. The
		// profile fill looks up its own views.
		getNotifications();
		getProfileMemberDit();
	}

	@Override
	public void onClick(View view) {
		
		// Each label is matched by reference, so only one branch can match a given view.
		if (view == home) {
			Intent i1 = new Intent();
			i1.setClassName("com.quarano.pavankalyanfans",
					"com.quarano.pavankalyanfans.Home");
			startActivity(i1);
		}
		
		if (view == postImages) {
			MyApp appState = (MyApp) getApplicationContext();
			// The upload id is reset to "noFile" before ImageChooser opens; the options menu does
			// the same.
			appState.setUploadImgId("noFile");
			Intent i2 = new Intent();
			i2.setClassName("com.quarano.pavankalyanfans",
					"com.quarano.pavankalyanfans.ImageChooser");
			startActivity(i2);
		}
		if (view == postVideos) {
			Intent i3 = new Intent();
			i3.setClassName("com.quarano.pavankalyanfans",
					"com.quarano.pavankalyanfans.SearchVideo");
			startActivity(i3);
		}
		if (view == alert) {
			Intent i3 = new Intent();
			i3.setClassName("com.quarano.pavankalyanfans",
					"com.quarano.pavankalyanfans.Notifications");
			startActivity(i3);
		}

		if (view == photos) {
			MyApp appState = (MyApp) getApplicationContext();
			// The profile id held by the application object is left as it was before the next
			// screen opens.
			String s1 = appState.getProfileId();
			appState = (MyApp) getApplicationContext();
			appState.setProfileId(s1);

			Intent i3 = new Intent();
			i3.setClassName("com.quarano.pavankalyanfans",
					"com.quarano.pavankalyanfans.UserPhotos");
			startActivity(i3);
		}

		if (view == videos) {
			MyApp appState = (MyApp) getApplicationContext();
			String s1 = appState.getProfileId();
			appState = (MyApp) getApplicationContext();
			appState.setProfileId(s1);

			Intent i3 = new Intent();
			i3.setClassName("com.quarano.pavankalyanfans",
					"com.quarano.pavankalyanfans.UserVideos");
			startActivity(i3);
		}

	}
	
	/**
	 * Posts the profile id held by the application object as memId and fills the profile views
	 * from the reply. It runs on the calling thread and blocks it until the whole reply is read.
	 */
	private void getProfileMemberDit() {
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(
				"http://www.fanhub.example/Android/PavanKalyan/getProfileMemberDit.php");
		try {
			Log.w("this is alex", "this is alex");
			MyApp appState = (MyApp) getApplicationContext();
			String profileId = appState.getProfileId();

			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
			nameValuePairs.add(new BasicNameValuePair("memId", profileId));

			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			Log.w("alex", "this is 1234567890");

			Log.w("fanhub login", "Execute HTTP Post Request");
			HttpResponse response = httpclient.execute(httppost);
			String responseText = inputStreamToString(
					response.getEntity().getContent()).toString().trim();
			// The response is a colon-separated list of fields; "0" marks an empty field.
			String[] separated = responseText.split(":");
			Log.w("fanhub login", responseText);
			// Fields used below: 1 name, 2 and 3 image name and extension, 4 gender, 5 birth date,
			// 6 to 23 optional details. The reply needs at least 24 fields; a shorter one throws
			// ArrayIndexOutOfBoundsException, which neither catch block here takes. A value
			// containing a colon shifts every later field.
			if (separated[0].toString().equalsIgnoreCase("true")) {

				profileMemberName = (TextView) findViewById(R.id.profileMemberName);
				// The header shows the name with " Basic Information" appended.
				profileMemberName.setText(separated[1].toString() + " Basic Information");

				profileName = (TextView) findViewById(R.id.profileName);
				profileName.setText(separated[1].toString());
				
				gen = (TextView) findViewById(R.id.gender);
				gen.setText(separated[4].toString());
				
				TextView DOB = (TextView) findViewById(R.id.DOBs);
				DOB.setText(separated[5].toString());

				if(separated[6].toString().equalsIgnoreCase("0")) {
					TextView relation = (TextView) findViewById(R.id.relations);
					relation.setText("");
				}
				else{
					TextView relation = (TextView) findViewById(R.id.relations);
					relation.setText(separated[6].toString());
				}

				if(separated[7].toString().equalsIgnoreCase("0")) {
					TextView address = (TextView) findViewById(R.id.address);
					address.setText("");
				}
				else{
					TextView address = (TextView) findViewById(R.id.address);
					address.setText(separated[7].toString());
				}

				// Example: code "91" with mobile "0" gives "( 91 ) ", and both "0" give a single
				// space, because the separating space is always added.
				String code;
				if(separated[8].toString().equalsIgnoreCase("0")) {
					code = "";
				}
				else{
					code = "( " + separated[8].toString() + " )";
				}
				String mobile;
				if(separated[9].toString().equalsIgnoreCase("0")) {
					mobile = "";
				}
				else{
					mobile = separated[9].toString();
				}
				TextView Mobile = (TextView) findViewById(R.id.Mobile);
				Mobile.setText(code + " " + mobile);

				// Same formatting as the mobile number, built from fields 10 and 11.
				String code1;
				if(separated[10].toString().equalsIgnoreCase("0")) {
					code1 = "";
				}
				else{
					code1 = "( " + separated[10].toString() + " )";
				}
				String phoneNumber;
				if(separated[11].toString().equalsIgnoreCase("0")) {
					phoneNumber = "";
				}
				else{
					phoneNumber = separated[11].toString();
				}
				TextView phone = (TextView) findViewById(R.id.phone);
				phone.setText(code1 + " " + phoneNumber);
				
				if(separated[12].toString().equalsIgnoreCase("0")) {
					TextView email = (TextView) findViewById(R.id.email);
					email.setText("");
				}
				else{
					TextView email = (TextView) findViewById(R.id.email);
					email.setText(separated[12].toString());
				}
				if(separated[13].toString().equalsIgnoreCase("0")) {
					TextView web = (TextView) findViewById(R.id.website);
					web.setText("");
				}
				else{
					TextView web = (TextView) findViewById(R.id.website);
					web.setText(separated[13].toString());
				}
				
				if(separated[14].toString().equalsIgnoreCase("0")) {
					TextView inter = (TextView) findViewById(R.id.intersted);
					inter.setText("");
				}
				else{
					TextView inter = (TextView) findViewById(R.id.intersted);
					inter.setText(separated[14].toString());
				}
				
				if(separated[15].toString().equalsIgnoreCase("0")) {
					TextView inter = (TextView) findViewById(R.id.lookingfor);
					inter.setText("");
				}
				else{
					TextView inter = (TextView) findViewById(R.id.lookingfor);
					inter.setText(separated[15].toString());
				}
				
				if(separated[16].toString().equalsIgnoreCase("0")) {
					TextView fav= (TextView) findViewById(R.id.Favouriate);
					fav.setText("");
				}
				else{
					TextView fav= (TextView) findViewById(R.id.Favouriate);
					fav.setText(separated[16].toString());
				}
				
				if(separated[17].toString().equalsIgnoreCase("0")) {
					TextView pv= (TextView) findViewById(R.id.pviews);
					pv.setText("");
				}
				else{
					TextView pv= (TextView) findViewById(R.id.pviews);
					pv.setText(separated[17].toString());
				}
				if(separated[18].toString().equalsIgnoreCase("0")) {
					TextView rv= (TextView) findViewById(R.id.rview);
					rv.setText("");
				}
				else{
					TextView rv= (TextView) findViewById(R.id.rview);
					rv.setText(separated[18].toString());
				}
				if(separated[19].toString().equalsIgnoreCase("0")) {
					TextView s= (TextView) findViewById(R.id.study);
					s.setText("");
				}
				else{
					TextView s= (TextView) findViewById(R.id.study);
					s.setText(separated[19].toString());
				}
				if(separated[20].toString().equalsIgnoreCase("0")) {
					TextView wkin= (TextView) findViewById(R.id.wkin);
					wkin.setText("");
				}
				else{
					TextView wkin= (TextView) findViewById(R.id.wkin);
					wkin.setText(separated[20].toString());
				}
				
				if(separated[21].toString().equalsIgnoreCase("0")) {
					TextView wkpos= (TextView) findViewById(R.id.disg);
					wkpos.setText("");
				}
				else{
					TextView wkpos= (TextView) findViewById(R.id.disg);
					wkpos.setText(separated[21].toString());
				}
				
				if(separated[22].toString().equalsIgnoreCase("0")) {
					TextView wkas= (TextView) findViewById(R.id.wkas);
					wkas.setText("");
				}
				else{
					TextView wkas= (TextView) findViewById(R.id.wkas);
					wkas.setText(separated[22].toString());
				}
				
				if(separated[23].toString().equalsIgnoreCase("0")) {
					TextView wkcity= (TextView) findViewById(R.id.wkcity);
					wkcity.setText("");
				}
				else{
					TextView wkcity= (TextView) findViewById(R.id.wkcity);
					wkcity.setText(separated[23].toString());
				}

				// Errors while loading the image are caught here, so the text fields already set
				// are kept. Example: fields "17" and "jpg" make the image path end in
				// "17_big.jpg".
				try {
					String imageUrl = "http://www.fanhub.example/profileImage/" +separated[2].toString()+"_big."+separated[3].toString();
					// A null drawable from ImageOperations leaves the view with no image.
					Drawable image = ImageOperations(this, imageUrl);
					final ImageView Image01 = (ImageView) findViewById(R.id.profileImg);
					Image01.setImageDrawable(image);
					
					// Minimum and maximum width are both set to the display width, so the image
					// spans the screen.
					int width = getWindowManager().getDefaultDisplay().getWidth();
	    			Log.w("width=====",Integer.toString(width));
	    			Image01.setMinimumWidth(width);
	    			Image01.setMaxWidth(width);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			} else {
				// Any first field other than "true" leaves the views as laid out and only logs.
				Log.w("fanhub login", "FALSE");
			}

		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	
	}
	
	/**
	 * Posts the logged-in member id from getMemId, not the viewed profile id, together with appId
	 * "1". A reply "true:N" puts N on the alert label. Like the profile request, it blocks the
	 * calling thread.
	 */
	private void getNotifications() {
		HttpClient httpclient = new DefaultHttpClient();
		Log.w("alex>>>>>>>>>>>>>>>>>>>>>>>", "al");
		HttpPost httppost = new HttpPost(
				"http://www.fanhub.example/Android/PavanKalyan/getNotifications.php");
		try {

			MyApp appState = (MyApp) getApplicationContext();
			String memId = appState.getMemId();

			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);

			nameValuePairs.add(new BasicNameValuePair("memId", memId));
			nameValuePairs.add(new BasicNameValuePair("appId","1"));
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			Log.w("fanhub addbabyname", "Execute HTTP Post Request");
			HttpResponse response = httpclient.execute(httppost);
			String responseText = inputStreamToString(
					response.getEntity().getContent()).toString().trim();
			Log.w("fanhub addbabyname response from web", responseText);
			String[] separated = responseText.split(":");
			if (separated[0].toString().equalsIgnoreCase("true")) {
				
				// Example: "true:3" shows "3" and "true:0" shows an empty label. A reply with no
				// second field throws out of this method.
				if (separated[1].toString().equalsIgnoreCase("0")) {
					alert.setText("");
				} 
				else {
					alert.setText(separated[1].toString());
				}

			} else {
				Log.w("fanhub Signup .... ", responseText);
				Log.w("fanhub Signup .... ", "FALSE");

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

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

		case R.id.text4:
			Intent i4 = new Intent();
			i4.setClassName("com.quarano.pavankalyanfans",
					"com.quarano.pavankalyanfans.Home");
			startActivity(i4);
			break;

		// Points the profile id at the logged-in member and starts MyInfo again, so the new screen
		// loads the user's own profile.
		case R.id.text1:
			MyApp appState1 = (MyApp) getApplicationContext();
			String s2 = appState1.getMemId();
			MyApp appState3 = (MyApp) getApplicationContext();
			appState3.setProfileId(s2);
			Log.w("YouClicked feedItem", s2);
			Intent i1 = new Intent();
			i1.setClassName("com.quarano.pavankalyanfans",
					"com.quarano.pavankalyanfans.MyInfo");
			startActivity(i1);

			break;

		case R.id.text2:
			MyApp appState = (MyApp) getApplicationContext();
			appState.setUploadImgId("noFile");
			Intent i2 = new Intent();
			i2.setClassName("com.quarano.pavankalyanfans",
					"com.quarano.pavankalyanfans.ImageChooser");
			startActivity(i2);
			break;

		case R.id.text3:
			Intent i3 = new Intent();
			i3.setClassName("com.quarano.pavankalyanfans",
					"com.quarano.pavankalyanfans.SearchVideo");
			startActivity(i3);
			break;

		// Same profile id reset as text1, done before UploadProfilepic1 opens.
		case R.id.text5:

			MyApp appState4 = (MyApp) getApplicationContext();
			String s4 = appState4.getMemId();
			MyApp appState5 = (MyApp) getApplicationContext();
			appState5.setProfileId(s4);
			Intent i6 = new Intent();
			i6.setClassName("com.quarano.pavankalyanfans",
					"com.quarano.pavankalyanfans.UploadProfilepic1");
			startActivity(i6);
			break;

		case R.id.text7:
			// Clearing our Sharedpreferences i.e. logging out

			SharedPreferences putCookie = getSharedPreferences(USER_INFO, MODE_PRIVATE);
			// The keys are overwritten with the string "Null", and "True" is set to "false",
			// rather than being removed, so later readers of these keys see those strings. commit
			// writes synchronously before Login starts.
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
		// True is returned even for item ids that no case handles.
		return true;
	}

	/**
	 * readLine drops line terminators, so a multi-line reply comes back joined with no separators.
	 * An IOException mid-read returns whatever was read so far. The stream is not closed here.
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
	 * Does no background work; it exists only so that onPostExecute, on the UI thread, dismisses
	 * the loading dialog.
	 */
	private class GetDataTask extends AsyncTask<Void, Void, Integer> {
		@Override
		protected Integer doInBackground(Void... params) {

			return 1;
		}

		@Override
		protected void onPostExecute(Integer result) {

			// isShowing avoids dismissing a dialog that is no longer shown.
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			super.onPostExecute(result);
		}
	}

	/**
	 * URL.getContent opens the connection and returns whatever content object the URL handler
	 * yields. ImageOperations casts it to InputStream.
	 */
	public Object fetch(String address) throws MalformedURLException, IOException {
		URL url = new URL(address);
		return url.getContent();
	}
	
	/**
	 * Returns null on a malformed URL or a read error. Drawable.createFromStream also returns null
	 * when the bytes cannot be decoded. A content object that is not an InputStream throws
	 * ClassCastException, which the caller's catch of Exception handles.
	 */
	private Drawable ImageOperations(MyInfo myInfo, String url) {
        try {
        	InputStream is = (InputStream) this.fetch(url);
        			Drawable d = Drawable.createFromStream(is, "src");
        			is.close();
        			return d;
        } catch (MalformedURLException e) {
        			return null;
        } catch (IOException e) {
        			return null;
        }
	}

}
