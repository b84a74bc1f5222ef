package com.ay.streamingsingles.Activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** Runs the app from its launcher against the server stand-in on the base_url address. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppFlow {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    protected StubServer server;
    protected File uploads;

    @Before
    public void startServer() throws Exception {
        uploads = folder.newFolder("uploads");
        server = new StubServer(8080, uploads);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts SplashActivity as the launcher does and returns the login screen that it opens. */
    protected static LoginActivity start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        return next(splash, LoginActivity.class);
    }

    /** Checks that from started an activity of the given type, and runs it. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static void click(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /** Lets the main looper run the network callbacks until done holds. */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        if (!done.getAsBoolean()) {
            fail("timed out");
        }
    }

    protected static void awaitToast(String text) throws InterruptedException {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps Sign up on the login screen and fills the form that opens. */
    protected static SignUpActivity openSignUp(LoginActivity login, String email, String contact, boolean female) {
        click(login, "Sign up");
        SignUpActivity signUp = next(login, SignUpActivity.class);
        signUp.et_name.setText("Name of " + email);
        signUp.et_email.setText(email);
        signUp.et_contact.setText(contact);
        signUp.et_fee.setText("500");
        signUp.et_password.setText("secret");
        signUp.et_location.setText("Pune");
        signUp.et_availability.setText("Weekends");
        signUp.et_bio.setText("Hello");
        signUp.rgGender.getChildAt(female ? 1 : 0).performClick();
        return signUp;
    }

    /** Signs up through the form and returns the login screen that follows. */
    protected static LoginActivity register(LoginActivity login, String email, boolean female) throws InterruptedException {
        return submit(openSignUp(login, email, "9876543210", female));
    }

    /** Taps Sign up on a filled form and returns the login screen that follows. */
    protected static LoginActivity submit(SignUpActivity signUp) throws InterruptedException {
        click(signUp, "Sign up");
        await(() -> shadowOf(signUp).peekNextStartedActivity() != null);
        assertEquals("You are registered Please do login", ShadowToast.getTextOfLatestToast());
        return next(signUp, LoginActivity.class);
    }

    /** Fills the login form and taps Login; the answer is left to the caller. */
    protected static void logIn(LoginActivity login, String email, String password) {
        login.et_username.setText(email);
        login.et_pass.setText(password);
        click(login, "Login");
    }

    protected static MainActivity logInToMain(LoginActivity login, String email) throws InterruptedException {
        logIn(login, email, "secret");
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        return next(login, MainActivity.class);
    }
}
