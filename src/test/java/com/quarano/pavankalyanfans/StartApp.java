package com.quarano.pavankalyanfans;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import fanbackend.FanBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app the way its host does: the backend stand-in, then the launcher activity from the
 * manifest, whose screen it prints; then it signs in a seeded member and prints the screen that opens.
 * Run it with the README's start command; the plain test command leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        FanBackend.fresh();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.quarano.pavankalyanfans");
        Activity login = show(launch);
        ((EditText) login.findViewById(R.id.txt_username)).setText("ravi");
        ((EditText) login.findViewById(R.id.txt_password)).setText("ravi123");
        login.findViewById(R.id.btn_login).performClick();
        show(shadowOf(login).getNextStartedActivity());
    }

    private static Activity show(Intent intent) throws Exception {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + screen.getSimpleName());
        print(activity.getWindow().getDecorView(), "");
        return activity;
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0)
                System.out.println(indent + text.getText());
            else if (text.getHint() != null)
                System.out.println(indent + "[" + text.getHint() + "]");
        } else if (view instanceof ListView) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getCount(); i++) {
                System.out.println(indent + "row " + i + ":");
                print(list.getAdapter().getView(i, null, list), indent + "  ");
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i), indent);
        }
    }
}
