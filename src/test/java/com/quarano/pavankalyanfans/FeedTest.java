/*
 * Tests the Home feed against the freshly reset backend data: the rows of each post kind and the
 * unread badge, posting a status, loading the next page, and the row clicks and in-row handlers
 * that set MyApp values before opening a screen.
 */
package com.quarano.pavankalyanfans;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FeedTest extends AppTest {

    @Test
    public void feedShowsTextPhotoAndVideoRowsAndTheUnreadCount() {
        Home home = open(Home.class);
        ListView list = home.getListView();
        // The reset data gives member 1 four feed rows and three unread notifications.
        assertEquals(4, list.getCount());
        assertEquals("3", text(home, R.id.item_alert));

        View text = row(list, 0);
        assertEquals("Who is coming to the celebrations?", text(text, R.id.item_Comment2));
        assertEquals("Sita Devi", text(text, R.id.item_memName));
        // A text post hides the photo view entirely.
        assertEquals(View.GONE, text.findViewById(R.id.img_photo).getVisibility());

        View photo = row(list, 1);
        assertEquals(View.VISIBLE, photo.findViewById(R.id.img_photo).getVisibility());
        assertEquals("You like this", text(photo, R.id.item_likes));
        assertEquals("1", text(photo, R.id.item_no_comment));

        View video = row(list, 2);
        assertEquals(View.VISIBLE, video.findViewById(R.id.img_video).getVisibility());
        assertEquals("Audio launch trailer", text(video, R.id.item_Comment));
    }

    @Test
    public void postedStatusBecomesTheNewestRowAndBlankIsRefused() {
        Home home = open(Home.class);
        click(home, R.id.post);
        // The toast text ends with a space and must match exactly; a refused post starts nothing.
        assertEquals("Sorry Blanks are Not accepted ", ShadowToast.getTextOfLatestToast());
        assertNull(started(home));

        type(home, R.id.item_post, "Celebrations at 6 pm");
        click(home, R.id.post);
        assertEquals("Home", started(home));
        // Posting restarts Home; a new instance shows five rows with the new status first in
        // List1.
        Home again = open(Home.class);
        assertEquals(5, again.getListView().getCount());
        assertEquals("Celebrations at 6 pm", again.List1.get(0).get("comment"));
    }

    @Test
    public void nextPageOfTheFeedLoadsAtItsEnd() throws Exception {
        // 18 new posts plus the 4 existing make 22, more than one page of 20.
        for (int i = 0; i < 18; i++)
            JSONfunctions.getJSONfromURL("http://www.fanapp.example/Android/PavanKalyan/postComment.php?memId=2&appId=1&comment=s" + i);
        Home home = open(Home.class);
        assertNextPageOnlyAtTheEnd(home.getListView(), 20, 22);
        // 22 distinct post ids show that no row was loaded twice.
        assertEquals(22, home.List1.stream().map(row -> row.get("postId")).distinct().count());
    }

    @Test
    public void rowsOpenTheirPostScreens() {
        Home home = open(Home.class);
        ListView list = home.getListView();
        clickRow(list, 0);
        assertEquals("Comment", started(home));
        assertEquals("4", app.getPostId());

        clickRow(list, 1);
        assertEquals("ImageDisplay", started(home));
        assertEquals("3", app.getPostId());
        assertEquals("png", app.getType());
        assertEquals("At the fan meet", app.getComment());

        // Scrolling first makes sure the video row is laid out before clickRow looks for it.
        list.setSelection(2);
        idle();
        clickRow(list, 2);
        assertEquals("http://www.youtube.com/watch?v=aB3dE5fG7hI", started(home));
    }

    @Test
    public void rowClickHandlersOpenPhotoCommentsLikersAndAuthor() {
        Home home = open(Home.class);
        // The in-row handlers sit on the views of the row on screen, so the laid-out child is used
        // instead of row().
        View photoRow = home.getListView().getChildAt(1);
        click(photoRow.findViewById(R.id.img_photo));
        assertEquals("ImageDisplay", started(home));

        click(photoRow.findViewById(R.id.item_comments));
        assertEquals("ImgComment", started(home));
        assertEquals("3", app.getPostId());

        click(photoRow.findViewById(R.id.item_no_like));
        assertEquals("likeDispaly", started(home));
        // The likers screen is given the row's feed id, 2, rather than the post id 3 used for
        // comments.
        assertEquals("2", app.getFeedId());

        click(photoRow.findViewById(R.id.img));
        assertEquals("MyInfo", started(home));
        assertEquals("3", app.getProfileId());

        home.getListView().setSelection(2);
        idle();
        // Child index from the first visible position, as in clickRow.
        View videoRow = home.getListView().getChildAt(2 - home.getListView().getFirstVisiblePosition());
        click(videoRow.findViewById(R.id.img_video));
        assertEquals("http://www.youtube.com/watch?v=aB3dE5fG7hI", started(home));
        click(videoRow.findViewById(R.id.item_no_comment));
        assertEquals("VideoComment", started(home));
    }
}
