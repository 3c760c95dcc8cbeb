/*
 * Lets a member pick a picture from any app that supplies images, previews it, and posts it with
 * the typed caption as a URL-encoded form. The picked content address lives in MyApp's uploadImgId
 * rather than in the activity, so the upload button reads it back from there. goToUpload reads the
 * whole picture into memory, Base64-encodes it and sends it with a member id and a file extension,
 * then opens the next screen only on a "true" reply. The three protected hooks let a subclass
 * change the member, the address and the next screen.
 */
package com.quarano.pavankalyanfans;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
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

// Posts a picked photo with its caption to the feed.
public class ImageChooser extends Activity implements View.OnClickListener {
	/**
	 * Request code that onActivityResult matches, so only the picker's result is taken.
	 */
	private static final int SELECT_PICTURE = 1;
	private Button select, upload;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.uploadprofilepic);
		select = (Button) findViewById(R.id.SelectPhotos);
		select.setOnClickListener(this);
		upload = (Button) findViewById(R.id.button3);
		upload.setOnClickListener(this);
	}

	public void onClick(View view) {
		if (view == select) {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			startActivityForResult(intent, SELECT_PICTURE);
		}
		if (view == upload) {
			MyApp appState = ((MyApp) getApplicationContext());
			// MyApp starts uploadImgId at "noFile", so an upload before any pick stops here with a
			// toast instead of parsing that text as an address.
			if (appState.getUploadImgId().equalsIgnoreCase("noFile")) {
				Toast.makeText(this, "Please choose a photo first", Toast.LENGTH_SHORT).show();
			} else {
				goToUpload(Uri.parse(appState.getUploadImgId()));
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick or a result without data leaves the earlier choice in place.
		if (requestCode == SELECT_PICTURE && resultCode == RESULT_OK && data != null && data.getData() != null) {
			try {
				InputStream is = getContentResolver().openInputStream(data.getData());
				((ImageView) findViewById(R.id.imageSample)).setImageBitmap(BitmapFactory.decodeStream(is));
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The address is stored even when reading the preview failed, so the upload can still
			// try it.
			MyApp appState = ((MyApp) getApplicationContext());
			appState.setUploadImgId(data.getData().toString());
		}
	}

	// The member the picture is for, where it goes and the screen shown after it
	protected String memberId() {
		return ((MyApp) getApplicationContext()).getMemId();
	}

	protected String uploadUrl() {
		return "http://www.fanclub.example/Android/PavanKalyan/uploadImage.php";
	}

	protected String nextScreen() {
		return "com.quarano.pavankalyanfans.Home";
	}

	private void goToUpload(Uri image) {
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(uploadUrl());
		try {
			InputStream is = getContentResolver().openInputStream(image);
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			// Copies 8 KB at a time until read returns -1 at the end of the stream.
			byte[] buffer = new byte[8192];
			for (int n; (n = is.read(buffer)) > 0;)
				bytes.write(buffer, 0, n);
			is.close();
			// a gallery's content address has no extension: take it from the image's type
			String name = image.getLastPathSegment();
			String type = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(image));
			String caption = ((EditText) findViewById(R.id.editdis)).getText().toString();

			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);
			nameValuePairs.add(new BasicNameValuePair("memId", memberId()));
			nameValuePairs.add(new BasicNameValuePair("comment", caption));
			// When the content type maps to no extension, the text after the last '.' of the last
			// path segment is used: "photo.jpg" gives "jpg"; a segment without a dot gives
			// lastIndexOf -1, so the whole segment is sent.
			nameValuePairs.add(new BasicNameValuePair("type", type != null ? type : name.substring(name.lastIndexOf('.') + 1)));
			// Base64.DEFAULT breaks the encoded text into lines, and the form encoding then
			// escapes those line breaks along with '+', '/' and '='.
			nameValuePairs.add(new BasicNameValuePair("image", Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)));
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			HttpResponse response = httpclient.execute(httppost);
			String result = EntityUtils.toString(response.getEntity()).trim();
			Log.w("fanclub upload response from web", result);
			// The reply is trimmed and compared ignoring case, so any other text, including an
			// empty body, counts as a refusal.
			if (result.equalsIgnoreCase("true")) {
				Toast.makeText(this, "Photo uploaded", Toast.LENGTH_LONG).show();
				Intent next = new Intent();
				next.setClassName("com.quarano.pavankalyanfans", nextScreen());
				startActivity(next);
			} else {
				Toast.makeText(this, " sorry this operation canceled", Toast.LENGTH_SHORT).show();
			}
		} catch (IOException e) {
			// Also reached when the picture can no longer be opened or the form cannot be encoded,
			// giving the same toast as a refusal.
			e.printStackTrace();
			Toast.makeText(this, " sorry this operation canceled", Toast.LENGTH_SHORT).show();
		}
	}
}
