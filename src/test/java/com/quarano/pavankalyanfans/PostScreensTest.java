package com.quarano.pavankalyanfans;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.ListActivity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

import org.json.JSONArray;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PostScreensTest extends AppTest {

    private static void deletePost(Activity screen) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, "Delete post", View.FIND_VIEWS_WITH_TEXT);
        click(found.get(0));
        confirm();
    }

    private static void assertLiked(Activity screen, boolean liked) {
        assertEquals(liked ? View.GONE : View.VISIBLE, screen.findViewById(R.id.like).getVisibility());
        assertEquals(liked ? View.VISIBLE : View.GONE, screen.findViewById(R.id.unlike).getVisibility());
        assertEquals(liked ? View.VISIBLE : View.GONE, screen.findViewById(R.id.imgunlike).getVisibility());
    }

    @Test
    public void textPostScreenCommentsLikesAndDeletes() throws Exception {
        app.setPostId("1");
        Comment screen = open(Comment.class);
        assertEquals("Ravi Kumar", text(screen, R.id.item_memName));
        assertEquals("First day first show tickets booked!", text(screen, R.id.item_Comment1));
        assertEquals(2, screen.getListView().getCount());
        assertLiked(screen, false);

        click(screen, R.id.like);
        assertLiked(screen, true);
        assertEquals("one", ask("displayLikes.php?postId=1&memId=1", "Likes").getJSONObject(0).getString("like"));
        click(screen, R.id.unlike);
        assertLiked(screen, false);

        type(screen, R.id.item_post, "Housefull already");
        click(screen, R.id.post);
        assertEquals("Comment", started(screen));
        Comment again = open(Comment.class);
        assertEquals(3, again.getListView().getCount());
        assertEquals("Housefull already", text(row(again.getListView(), 2), R.id.item_Comment));

        clickRow(again.getListView(), 0);
        confirm();
        assertEquals("Comment Deleted ", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ask("FanComment.php?postId=1&start=0", "FansComments").length());

        deletePost(again);
        assertEquals("Home", started(again));
        assertEquals(0, ask("headerpost.php?postId=1", "Fans").length());
    }

    @Test
    public void photoPostScreenShowsItsThumbnailAndTakesComments() throws Exception {
        app.setPostId("3");
        ImgComment screen = open(ImgComment.class);
        assertEquals("Arjun Rao", text(screen, R.id.item_memName));
        assertEquals(32, ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.img_photo)).getDrawable()).getBitmap().getWidth());
        assertEquals(1, screen.getListView().getCount());
        assertLiked(screen, true);

        type(screen, R.id.item_post, "Nice one");
        click(screen, R.id.post);
        assertEquals("ImgComment", started(screen));
        assertEquals(2, open(ImgComment.class).getListView().getCount());
    }

    @Test
    public void videoPostScreenTakesCommentsAndNotifiesTheOwner() throws Exception {
        app.setPostId("2");
        VideoComment screen = open(VideoComment.class);
        assertEquals("Sita Devi", text(screen, R.id.item_memName));
        assertEquals("Audio launch trailer...", text(screen, R.id.item_Comment1));
        assertEquals(0, screen.getListView().getCount());

        type(screen, R.id.item_post, "Goosebumps");
        click(screen, R.id.post);
        assertEquals("VideoComment", started(screen));
        assertEquals("Goosebumps", text(row(open(VideoComment.class).getListView(), 0), R.id.item_Comment));
        assertEquals("commented on your", ask("Notifications.php?memId=2&start=0", "Notifications").getJSONObject(0).getString("subject"));
    }

    @Test
    public void onlyTheOwnerDeletesAPostAndOnlyAuthorOrOwnerAComment() throws Exception {
        app.setMemId("3");
        app.setPostId("1");
        Comment screen = open(Comment.class);
        clickRow(screen.getListView(), 0);
        confirm();
        assertEquals(" sorry this operation canceled", ShadowToast.getTextOfLatestToast());
        clickRow(screen.getListView(), 1);
        confirm();
        assertEquals("Comment Deleted ", ShadowToast.getTextOfLatestToast());
        assertEquals("Comment", started(screen));
        assertEquals(1, ask("FanComment.php?postId=1&start=0", "FansComments").length());

        deletePost(screen);
        assertNull(started(screen));
        assertEquals(1, ask("headerpost.php?postId=1", "Fans").length());
    }

    @Test
    public void nextPageOfCommentsLoadsAtItsEndOnEachPostScreen() throws Exception {
        Object[][] screens = {{Comment.class, "1", "postcomComment.php", 2}, {ImgComment.class, "3", "postImgComment.php", 1},
                {VideoComment.class, "2", "postVideoComment.php", 0}};
        for (Object[] kind : screens) {
            for (int i = (Integer) kind[3]; i < 102; i++)
                JSONfunctions.getJSONfromURL("http://www.fanclub.example/Android/PavanKalyan/" + kind[2] + "?memId=2&comment=c" + i + "&postId=" + kind[1]);
            app.setPostId((String) kind[1]);
            assertNextPageOnlyAtTheEnd(((ListActivity) open((Class<? extends Activity>) kind[0])).getListView(), 100, 102);
        }
    }

    @Test
    public void aLikeCountsOnce() throws Exception {
        app.setPostId("2");
        VideoComment screen = open(VideoComment.class);
        click(screen, R.id.like);
        click(screen, R.id.like);
        assertEquals("1", ask("displayLikesVideo.php?postId=2&memId=1", "Likes").getJSONObject(0).getString("love"));
        JSONArray alerts = ask("Notifications.php?memId=2&start=0", "Notifications");
        int liked = 0;
        for (int i = 0; i < alerts.length(); i++)
            liked += alerts.getJSONObject(i).getString("subject").equals("liked") ? 1 : 0;
        assertEquals(1, liked);
    }

    @Test
    public void blankCommentIsRefusedOnEachPostScreen() throws Exception {
        app.setPostId("2");
        for (Class<? extends Activity> kind : java.util.List.of(Comment.class, ImgComment.class, VideoComment.class)) {
            Activity screen = open(kind);
            click(screen, R.id.post);
            assertEquals("Sorry Blanks are Not accepted ", ShadowToast.getTextOfLatestToast());
            assertNull(started(screen));
        }
        assertEquals(0, ask("FanCommentVideo.php?postId=2&start=0", "FansComments").length());
    }
}
