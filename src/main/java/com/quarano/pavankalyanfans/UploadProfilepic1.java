/*
 * Uses ImageChooser's pick, preview and upload steps unchanged, sending the picture as the profile
 * picture of profileId and opening MyInfo on success.
 */
package com.quarano.pavankalyanfans;

// The photo screen, but the picture becomes the profile picture of the member in profileId.
public class UploadProfilepic1 extends ImageChooser {

	@Override
	protected String memberId() {
		return ((MyApp) getApplicationContext()).getProfileId();
	}

	@Override
	protected String uploadUrl() {
		return "http://www.fanclub.example/Android/PavanKalyan/uploadProfilePic.php";
	}

	@Override
	protected String nextScreen() {
		return "com.quarano.pavankalyanfans.MyInfo";
	}
}
