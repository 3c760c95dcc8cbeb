/*
 * Holds the app-wide values the screens hand to each other, in memory for as long as the process
 * lives; every field except uploadImgId starts null until a screen sets it.
 */
package com.quarano.pavankalyanfans;

import android.app.Application;
import android.os.StrictMode;

// Values handed from one screen to the next: the signed-in member and the post, profile
// and upload the next screen works on.
public class MyApp extends Application {
	/**
	 * Set by Login when signing in or when a stored sign-in is found.
	 */
	private String memId;
	private String postId;
	private String comment;
	private String type;
	/**
	 * Read by UploadProfilepic1 as the member whose profile picture is replaced.
	 */
	private String profileId;
	private String feedId;
	/**
	 * "noFile" marks that no picture has been picked; ImageChooser refuses to upload while it
	 * holds this text.
	 */
	private String uploadImgId = "noFile";

	@Override
	public void onCreate() {
		super.onCreate();
		// The screens make their HTTP calls on the UI thread, which the platform refuses by default.
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(StrictMode.getThreadPolicy()).permitNetwork().build());
	}

	public String getMemId() {
		return memId;
	}

	public void setMemId(String memId) {
		this.memId = memId;
	}

	public String getPostId() {
		return postId;
	}

	public void setPostId(String postId) {
		this.postId = postId;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getProfileId() {
		return profileId;
	}

	public void setProfileId(String profileId) {
		this.profileId = profileId;
	}

	public String getFeedId() {
		return feedId;
	}

	public void setFeedId(String feedId) {
		this.feedId = feedId;
	}

	public String getUploadImgId() {
		return uploadImgId;
	}

	public void setUploadImgId(String uploadImgId) {
		this.uploadImgId = uploadImgId;
	}
}
