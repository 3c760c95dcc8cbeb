package com.quarano.pavankalyanfans;

import static org.junit.Assert.*;

import org.junit.Test;

public class ProfileTest extends AppTest {

    @Test
    public void profileShowsTheMembersFieldsAndCountsViews() {
        app.setProfileId("2");
        MyInfo info = open(MyInfo.class);
        assertEquals("Sita Devi Basic Information", text(info, R.id.profileMemberName));
        assertEquals("Female", text(info, R.id.gender));
        assertEquals("1992-08-21", text(info, R.id.DOBs));
        assertEquals("Married", text(info, R.id.relations));
        assertEquals("( 91 ) 9123456780", text(info, R.id.Mobile));
        assertEquals("( 891 ) 2567890", text(info, R.id.phone));
        assertEquals("sita@fans.example", text(info, R.id.email));
        assertEquals("Jalsa", text(info, R.id.Favouriate));
        assertEquals("1", text(info, R.id.pviews));
        assertEquals("Loves the songs", text(info, R.id.rview));
        assertEquals("Visakhapatnam", text(info, R.id.wkcity));
        assertEquals("2", text(open(MyInfo.class), R.id.pviews));

        click(info, R.id.item_photo);
        assertEquals("UserPhotos", started(info));
        click(info, R.id.item_vdisplay);
        assertEquals("UserVideos", started(info));
    }

    @Test
    public void membersVideosPlayAtTheirAddress() {
        app.setProfileId("2");
        UserVideos screen = open(UserVideos.class);
        assertEquals("Sita Devi Videos", text(screen, R.id.userphotos));
        assertEquals(1, screen.getListView().getCount());
        clickRow(screen.getListView(), 0);
        assertEquals("http://www.youtube.com/watch?v=aB3dE5fG7hI", started(screen));
    }

    @Test
    public void likersOpenTheirProfiles() {
        app.setPostId("1");
        app.setFeedId("1");
        likeDispaly screen = open(likeDispaly.class);
        assertEquals(1, screen.getListView().getCount());
        assertEquals("Sita Devi", text(row(screen.getListView(), 0), R.id.item_memName));
        clickRow(screen.getListView(), 0);
        assertEquals("MyInfo", started(screen));
        assertEquals("2", app.getProfileId());
    }
}
