package com.quarano.pavankalyanfans;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PhotoTest extends AppTest {

    /** A real 20 x 10 PNG file on disk, picked through the screen's chooser. */
    private File pick(Activity chooser) throws Exception {
        File file = File.createTempFile("pick", ".png");
        ImageIO.write(new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB), "png", file);
        click(chooser, R.id.SelectPhotos);
        Intent request = shadowOf(chooser).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        assertEquals("image/*", request.getType());
        shadowOf(chooser).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
        return file;
    }

    private static byte[] fetch(String address) throws Exception {
        try (InputStream in = new URL(address).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void photoScreenShowsThePhotoCaptionAndLikes() {
        app.setMemId("2");
        app.setPostId("3");
        app.setType("png");
        app.setComment("At the fan meet");
        ImageDisplay screen = open(ImageDisplay.class);
        WebView web = (WebView) screen.findViewById(R.id.webview);
        assertEquals("http://www.fanpages.example/Android/PavanKalyan/uploadImg/3.png", shadowOf(web).getLastLoadedUrl());
        assertEquals("At the fan meet", text(screen, R.id.textView1));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.text_like).getVisibility());

        click(screen, R.id.text_like);
        assertEquals(View.GONE, screen.findViewById(R.id.text_like).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.text_unlike).getVisibility());
        click(screen, R.id.text_unlike);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.text_like).getVisibility());

        click(screen, R.id.text_comment);
        assertEquals("ImgComment", started(screen));

        app.setMemId("3");
        assertEquals("the owner's badge counts the new like", "3", text(open(Home.class), R.id.item_alert));
    }

    @Test
    public void membersPhotosOpenInThePhotoScreen() {
        app.setProfileId("3");
        UserPhotos screen = open(UserPhotos.class);
        assertEquals("Arjun Rao Photos", text(screen, R.id.userphotos));
        assertEquals(1, screen.getListView().getCount());
        clickRow(screen.getListView(), 0);
        assertEquals("ImageDisplay", started(screen));
        assertEquals("3", app.getPostId());
        assertEquals("png", app.getType());
    }

    @Test
    public void pickedPhotoIsPostedToTheFeedAndServed() throws Exception {
        app.setUploadImgId("noFile");
        ImageChooser chooser = open(ImageChooser.class);
        click(chooser, R.id.button3);
        assertEquals("Please choose a photo first", ShadowToast.getTextOfLatestToast());
        assertNull(started(chooser));

        File file = pick(chooser);
        type(chooser, R.id.editdis, "Cut-out at the theatre");
        click(chooser, R.id.button3);
        assertEquals("Home", started(chooser));

        Home home = open(Home.class);
        assertEquals("2", home.List1.get(0).get("feedItem"));
        clickRow(home.getListView(), 0);
        assertEquals("ImageDisplay", started(home));
        ImageDisplay screen = open(ImageDisplay.class);
        assertEquals("Cut-out at the theatre", text(screen, R.id.textView1));
        String address = shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl();
        assertArrayEquals(Files.readAllBytes(file.toPath()), fetch(address));
    }

    @Test
    public void newProfilePictureIsServedWhereTheProfileLoadsIt() throws Exception {
        app.setProfileId("1");
        UploadProfilepic1 screen = open(UploadProfilepic1.class);
        File file = pick(screen);
        click(screen, R.id.button3);
        assertEquals("MyInfo", started(screen));

        MyInfo info = open(MyInfo.class);
        assertEquals(20, ((BitmapDrawable) ((ImageView) info.findViewById(R.id.profileImg)).getDrawable()).getBitmap().getWidth());
        assertArrayEquals(Files.readAllBytes(file.toPath()), fetch("http://www.fanhub.example/profileImage/1_big.png"));
    }
}
