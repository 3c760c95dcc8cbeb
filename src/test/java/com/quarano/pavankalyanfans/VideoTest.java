package com.quarano.pavankalyanfans;

import static org.junit.Assert.*;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class VideoTest extends AppTest {

    @Test
    public void searchedVideoIsPostedToTheFeed() {
        SearchVideo search = open(SearchVideo.class);
        type(search, R.id.item_search, "jalsa song");
        click(search, R.id.btn_search);
        assertEquals(1, search.getListView().getCount());
        assertEquals("Jalsa dance song", text(row(search.getListView(), 0), R.id.item_title));

        clickRow(search.getListView(), 0);
        confirm();
        assertEquals("Home", started(search));
        Home home = open(Home.class);
        assertEquals("3", home.List1.get(0).get("feedItem"));
        assertEquals("Lm45No67Pq8", home.List1.get(0).get("type"));
    }

    @Test
    public void videoPostedByTitleAndLink() {
        VideoUpload upload = open(VideoUpload.class);
        type(upload, R.id.txt_title, "Fan made tribute");
        type(upload, R.id.txt_link, "http://youtu.be/Tr1bUt3xYz0");
        click(upload, R.id.btn_addvideo);
        assertEquals("Home", started(upload));
        Home home = open(Home.class);
        assertEquals("Fan made tribute", home.List1.get(0).get("comment"));
        assertEquals("Tr1bUt3xYz0", home.List1.get(0).get("type"));
    }

    @Test
    public void blankSearchAndBlankVideoFieldsAreRefused() {
        SearchVideo search = open(SearchVideo.class);
        click(search, R.id.btn_search);
        assertEquals("Sorry Blanks are Not accepted ", ShadowToast.getTextOfLatestToast());
        assertNull(search.getListView().getAdapter());

        VideoUpload upload = open(VideoUpload.class);
        type(upload, R.id.txt_link, "http://youtu.be/Tr1bUt3xYz0");
        click(upload, R.id.btn_addvideo);
        assertEquals("*", text(upload, R.id.tvFNError));
        assertEquals("", text(upload, R.id.tvLNError));
        assertNull(started(upload));
    }
}
