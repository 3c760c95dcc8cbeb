/*
 * Signs a member in and remembers it across launches. On start, a stored flag under the key "True"
 * skips the form and goes straight to Home with the stored member id. Otherwise the button posts
 * user name and password as a form, and a reply that starts with "true" followed by id and name
 * writes the member into the UserPrefs preferences before going home. goHome also puts the id into
 * MyApp, which the other screens read, and finishes this screen.
 */
package com.quarano.pavankalyanfans;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class Login extends Activity implements View.OnClickListener {
	/**
	 * Preferences file holding the signed-in state; the key "True" holds "true" while signed in.
	 */
	public static final String USER_INFO = "UserPrefs";
	private Button btnLogin;
	private TextView lblResult;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences getCookie = getSharedPreferences(USER_INFO, MODE_PRIVATE);
		if (getCookie.getString("True", "false").equalsIgnoreCase("true")) {
			// A flag without a stored id gives the member id "Null".
			goHome(getCookie.getString("memId", "Null"));
			// Returning before setContentView leaves the form unbuilt, since goHome has already
			// finished this screen.
			return;
		}
		setContentView(R.layout.login);
		lblResult = (TextView) findViewById(R.id.lbl_result);
		btnLogin = (Button) findViewById(R.id.btn_login);
		btnLogin.setOnClickListener(this);
	}

	public void onClick(View view) {
		if (view != btnLogin)
			return;
		String userName = ((EditText) findViewById(R.id.txt_username)).getText().toString();
		String password = ((EditText) findViewById(R.id.txt_password)).getText().toString();
		// Only empty fields are refused; spaces count as input.
		if (userName.length() == 0 || password.length() == 0) {
			lblResult.setText("Sorry Blanks are Not accepted");
			return;
		}
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost("http://www.fanclub.example/Android/PavanKalyan/login.php");
		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
			nameValuePairs.add(new BasicNameValuePair("UserName", userName));
			nameValuePairs.add(new BasicNameValuePair("Password", password));
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			HttpResponse response = httpclient.execute(httppost);
			String result = EntityUtils.toString(response.getEntity()).trim();
			Log.w("fanclub login response from web", result);
			// "true:<memId>:<name>" when the user name and password match
			String[] separated = result.split(":");
			// split always yields at least one element, so separated[0] is safe, and the length
			// check guards [1] and [2]: "true:2:Name" gives three parts and passes, while a bare
			// "true" fails. A name containing ':' is cut at that colon.
			if (separated[0].equalsIgnoreCase("true") && separated.length > 2) {
				SharedPreferences.Editor prefEditor = getSharedPreferences(USER_INFO, MODE_PRIVATE).edit();
				prefEditor.putString("memId", separated[1]);
				prefEditor.putString("UserName", userName);
				prefEditor.putString("Password", password);
				prefEditor.putString("Uname", separated[2]);
				prefEditor.putString("True", "true");
				// commit writes synchronously, so the flag is on disk before Home opens.
				prefEditor.commit();
				goHome(separated[1]);
			} else {
				lblResult.setText("Login failed: wrong user name or password");
			}
		} catch (IOException e) {
			e.printStackTrace();
			lblResult.setText("Login failed: " + e.getMessage());
		}
	}

	private void goHome(String memId) {
		MyApp appState = ((MyApp) getApplicationContext());
		appState.setMemId(memId);
		Intent iHome = new Intent();
		iHome.setClassName("com.quarano.pavankalyanfans", "com.quarano.pavankalyanfans.Home");
		startActivity(iHome);
		finish();
	}
}
