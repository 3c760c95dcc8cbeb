/*
 * Tests signing in with a correct and a wrong password, refusing blank fields, and skipping the
 * form when a sign-in is stored.
 */
package com.quarano.pavankalyanfans;

import static org.junit.Assert.*;

import android.content.SharedPreferences;

import org.junit.Test;

public class LoginTest extends AppTest {

    @Test
    public void memberSignsInAndReachesHomeWithTheFeed() {
        // Cleared so the later check shows that Login set the member id.
        app.setMemId(null);
        Login login = open(Login.class);
        type(login, R.id.txt_username, "sita");
        type(login, R.id.txt_password, "sita123");
        click(login, R.id.btn_login);

        assertEquals("Home", started(login));
        assertEquals("2", app.getMemId());
        SharedPreferences prefs = login.getSharedPreferences(Login.USER_INFO, 0);
        assertEquals("true", prefs.getString("True", null));
        assertEquals("Sita Devi", prefs.getString("Uname", null));
        assertEquals(4, open(Home.class).getListView().getCount());
    }

    @Test
    public void blankFieldsAndWrongPasswordAreRefused() {
        Login login = open(Login.class);
        type(login, R.id.txt_username, "sita");
        // Only the user name is typed, so the password field is blank.
        click(login, R.id.btn_login);
        assertEquals("Sorry Blanks are Not accepted", text(login, R.id.lbl_result));
        assertNull(started(login));

        type(login, R.id.txt_password, "wrong");
        click(login, R.id.btn_login);
        assertTrue(text(login, R.id.lbl_result).startsWith("Login failed"));
        assertNull(started(login));
        // A refused sign-in stores no flag, so the default is read back.
        assertEquals("false", login.getSharedPreferences(Login.USER_INFO, 0).getString("True", "false"));
    }

    @Test
    public void signedInMemberGoesStraightHome() {
        app.setMemId(null);
        app.getSharedPreferences(Login.USER_INFO, 0).edit().putString("True", "true").putString("memId", "3").commit();
        Login login = open(Login.class);
        assertEquals("Home", started(login));
        assertEquals("3", app.getMemId());
        // goHome finishes Login, so going back from Home does not return to the form.
        assertTrue(login.isFinishing());
    }
}
