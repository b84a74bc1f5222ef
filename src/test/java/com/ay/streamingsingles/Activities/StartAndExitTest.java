/*
 * Covers entry and exit: the splash delay that opens login, the double back press on login and
 * main, and the login form's field checks. On the second back press the screen finishes and
 * relaunches SplashActivity with CMD=EXIT in a cleared task, where it finishes at once.
 */
package com.ay.streamingsingles.Activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ay.streamingsingles.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class StartAndExitTest extends AppFlow {
    @Test
    public void splashOpensLoginWithItsFields() {
        // start() idles the looper for two seconds, past the 1500 ms splash delay.
        LoginActivity login = start();
        assertEquals(View.VISIBLE, login.ti_username.getVisibility());
        assertTrue(login.et_username.isShown());
        assertTrue(login.et_pass.isShown());
    }

    @Test
    public void doubleBackOnLoginExits() {
        assertExitsOnDoubleBack(start());
    }

    @Test
    public void doubleBackOnMainExits() throws Exception {
        // A male account is enough here; the test only needs to reach MainActivity.
        assertExitsOnDoubleBack(logInToMain(register(start(), "a@b.c", false), "a@b.c"));
    }

    private static void assertExitsOnDoubleBack(Activity activity) {
        // The first press only toasts and starts nothing.
        activity.onBackPressed();
        assertEquals("Touch again to exit", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).peekNextStartedActivity());
        // The second press finishes the activity and starts SplashActivity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("EXIT", intent.getStringExtra("CMD"));
        // The mask checks that both flags are set and ignores any others.
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(flags, intent.getFlags() & flags);

        // SplashActivity returns before posting its delayed start, so idling past the delay still
        // opens nothing.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        assertTrue(splash.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void loginChecksEachFieldBeforeSending() {
        LoginActivity login = start();
        login.et_pass.setText("secret");
        click(login, "Login");
        // With the password filled, the empty username is the one reported.
        assertEquals(login.getString(R.string.plz_enter_username), login.et_username.getError());

        login.et_username.setText("a@b.c");
        login.et_pass.setText("");
        click(login, "Login");
        // Once the username is set, the empty password gets the error.
        assertEquals(login.getString(R.string.plz_enter_pass), login.et_pass.getError());
        // Neither failed check showed the loading dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void signUpButtonOpensSignUp() {
        LoginActivity login = start();
        click(login, "Sign up");
        // next checks that the started intent names SignUpActivity, then runs it.
        next(login, SignUpActivity.class);
    }
}
