/*
 * Tests the notifications list: member 1's three entries, clearing the badge on Home once the list
 * is seen, routing each row to the comment, photo or video screen its post belongs to, and paging
 * in both Notifications and NotificationsNew.
 */
package com.quarano.pavankalyanfans;

import static org.junit.Assert.*;

import org.junit.Test;

public class NotificationsTest extends AppTest {

    @Test
    public void openingNotificationsListsThemAndClearsTheBadge() {
        assertEquals("3", text(open(Home.class), R.id.item_alert));
        Notifications screen = open(Notifications.class);
        assertEquals(3, screen.getListView().getCount());
        assertEquals("Sita Devi liked Your post", text(row(screen.getListView(), 0), R.id.item_data));
        assertEquals("Arjun Rao commented on your post", text(row(screen.getListView(), 1), R.id.item_data));
        assertEquals("", text(screen, R.id.item_alert));
        // The badge stays cleared on a Home opened afterwards.
        assertEquals("", text(open(Home.class), R.id.item_alert));

        clickRow(screen.getListView(), 0);
        assertEquals("Comment", started(screen));
        assertEquals("1", app.getPostId());
    }

    @Test
    public void rowsOpenThePhotoOrVideoTheyAreAbout() {
        // Member 3's newest notification concerns a photo post, so the row opens ImgComment with
        // that photo's type and caption.
        app.setMemId("3");
        Notifications screen = open(Notifications.class);
        clickRow(screen.getListView(), 0);
        assertEquals("ImgComment", started(screen));
        assertEquals("3", app.getPostId());
        assertEquals("png", app.getType());
        assertEquals("At the fan meet", app.getComment());

        // A video comment by member 1 on post 2 gives member 2 a newest notification about a
        // video.
        JSONfunctions.getJSONfromURL("http://www.fanclub.example/Android/PavanKalyan/postVideoComment.php?memId=1&postId=2&comment=Superb");
        app.setMemId("2");
        screen = open(Notifications.class);
        clickRow(screen.getListView(), 0);
        assertEquals("VideoComment", started(screen));
        assertEquals("2", app.getPostId());
    }

    @Test
    public void nextPageOfNotificationsJoinsTheList() throws Exception {
        // 19 new comments plus the 3 existing make 22, so the first page of 20 is full.
        for (int i = 0; i < 19; i++)
            JSONfunctions.getJSONfromURL("http://www.fanclub.example/Android/PavanKalyan/postcomComment.php?memId=2&postId=1&comment=c" + i);
        Notifications screen = open(Notifications.class);
        assertNextPageOnlyAtTheEnd(screen.getListView(), 20, 22);
        assertEquals(22, screen.List1.stream().map(row -> row.get("alertId")).distinct().count());
        // NotificationsNew pages the same 22 entries the same way.
        NotificationsNew overHttps = open(NotificationsNew.class);
        assertNextPageOnlyAtTheEnd(overHttps.getListView(), 20, 22);
    }

    @Test
    public void notificationsOverHttpsNameTheOwner() {
        NotificationsNew screen = open(NotificationsNew.class);
        assertEquals(3, screen.getListView().getCount());
        // NotificationsNew still shows the unread count of 3 on its own badge, unlike
        // Notifications, which clears it.
        assertEquals("3", text(screen, R.id.item_alert));
        assertEquals("Sita Devi liked Your post", text(row(screen.getListView(), 0), R.id.item_data));
    }
}
