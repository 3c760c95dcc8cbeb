/*
 * Shared base for the Robolectric screen tests. Before each test the backend data is reset through
 * FanBackend.fresh and member "1" is set as signed in. The helpers open screens, run queued
 * main-thread work, type, click, and read which screen or address was started. Background loads
 * run on real threads, so the waiting helpers sleep between looper runs.
 */
package com.quarano.pavankalyanfans;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import fanbackend.FanBackend;

import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Runs the app's screens against a freshly seeded backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected MyApp app;

    @Before
    public void freshBackend() throws Exception {
        FanBackend.fresh();
        app = (MyApp) RuntimeEnvironment.getApplication();
        // Tests that act as another member, or as nobody, overwrite this.
        app.setMemId("1");
    }

    protected <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        idle();
        return activity;
    }

    protected static void idle() {
        // Runs what has been posted to the main looper, such as ImageLoader's bitmap updates.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (background loads), five seconds at most. */
    protected static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        return condition.getAsBoolean();
    }

    /** The list holds its first page until that page's last row shows; then the next page joins it once. */
    protected static void assertNextPageOnlyAtTheEnd(ListView list, int page, int all) throws InterruptedException {
        // About one second of settling first, so a load that began without scrolling would show up
        // in the count.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals("no load before the list is scrolled", page, list.getCount());
        // Selecting the last row of the first page, index 19 for a page of 20, scrolls the list to
        // its end.
        list.setSelection(page - 1);
        idle();
        assertTrue(waitFor(() -> list.getCount() == all));
        // Half a second more and a second count prove the next page was added once: 22 stays 22
        // and does not grow to 24.
        Thread.sleep(500);
        idle();
        assertEquals(all, list.getCount());
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    protected static void clickRow(ListView list, int position) {
        // getChildAt counts only laid-out rows, so the adapter position is shifted by the first
        // visible one: position 2 with row 1 at the top is child 1, and the row must be on screen.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
        idle();
    }

    protected static View row(ListView list, int position) {
        // A fresh row from the adapter, not the one on screen, so any position can be read without
        // scrolling.
        return list.getAdapter().getView(position, null, list);
    }

    /** The screen class, or the address for a view intent, that the activity started last. */
    protected static String started(Activity a) {
        // Takes the intent off Robolectric's queue, so a second call returns the one started after
        // it, or null.
        Intent intent = shadowOf(a).getNextStartedActivity();
        if (intent == null)
            return null;
        return intent.getComponent() != null ? intent.getComponent().getClassName().replace("com.quarano.pavankalyanfans.", "") : intent.getDataString();
    }

    protected static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Asks the stand-in directly, the way the app's screens read it. */
    protected static JSONArray ask(String pathAndQuery, String array) throws Exception {
        return JSONfunctions.getJSONfromURL("http://www.fanclub.example/Android/PavanKalyan/" + pathAndQuery).getJSONArray(array);
    }
}
