/*
 * Fetches a JSON object with a GET request, logging and hiding every failure.
 */
package com.quarano.pavankalyanfans;

import android.util.Log;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class JSONfunctions {

	// Requests the address and parses the body; an empty object when either fails,
	// so that callers only meet a JSONException for the missing array.
	public static JSONObject getJSONfromURL(String url) {
		String result = "";
		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpResponse response = httpclient.execute(new HttpGet(url));
			// UTF-8 applies only when the response names no charset of its own.
			result = EntityUtils.toString(response.getEntity(), "UTF-8");
			return new JSONObject(result);
		} catch (Exception e) {
			Log.e("log_tag", "Error reading " + url + ": " + e.toString());
		}
		// Reached after any exception, including a reply that is not a JSON object.
		return new JSONObject();
	}
}
