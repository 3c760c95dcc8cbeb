/*
 * Checks the options menu on every screen: the profile item opens MyInfo for the signed-in member,
 * logout opens Login and clears the stored sign-in, and the other items open the upload and Home
 * screens.
 */
package com.quarano.pavankalyanfans;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import java.util.List;

import org.junit.Test;

public class MenuTest extends AppTest {

    private String choose(Activity screen, int item) {
        shadowOf(screen).clickMenuItem(item);
        return started(screen);
    }

    @Test
    public void everyScreenOpensTheProfileAndLogsOut() {
        // Screens that read these values when they open need them set first.
        app.setPostId("3");
        app.setType("png");
        app.setComment("At the fan meet");
        app.setFeedId("2");
        for (Class<? extends Activity> screen : List.of(Home.class, Comment.class, ImgComment.class, VideoComment.class,
                ImageDisplay.class, MyInfo.class, Notifications.class, SearchVideo.class, UserPhotos.class,
                UserVideos.class, VideoUpload.class, likeDispaly.class)) {
            app.setMemId("2");
            app.setProfileId("3");
            Activity activity = open(screen);
            // Drops whatever the screen started while opening, so choose reads only the menu's
            // intent.
            shadowOf(activity).getNextStartedActivity();
            assertEquals(screen.getSimpleName(), "MyInfo", choose(activity, R.id.text1));
            assertEquals("2", app.getProfileId());
            // Setting the flag first lets the next checks show that logout replaced it.
            app.getSharedPreferences(Login.USER_INFO, 0).edit().putString("True", "true").commit();
            assertEquals(screen.getSimpleName(), "Login", choose(activity, R.id.text7));
            assertEquals("false", app.getSharedPreferences(Login.USER_INFO, 0).getString("True", null));
            assertEquals("Null", app.getSharedPreferences(Login.USER_INFO, 0).getString("memId", null));
        }
    }

    @Test
    public void menuOpensPhotoVideoHomeAndProfilePictureScreens() {
        app.setPostId("1");
        Comment screen = open(Comment.class);
        // An earlier pick is recorded so the check below shows that the photo item resets it.
        app.setUploadImgId("content://picked");
        assertEquals("ImageChooser", choose(screen, R.id.text2));
        assertEquals("noFile", app.getUploadImgId());
        assertEquals("VideoUpload", choose(screen, R.id.text3));
        assertEquals("Home", choose(screen, R.id.text4));
        app.setProfileId("3");
        assertEquals("UploadProfilepic1", choose(screen, R.id.text5));
        // The profile-picture item points profileId back at the signed-in member "1".
        assertEquals("1", app.getProfileId());
    }
}
