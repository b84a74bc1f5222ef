/*
 * Runs sign-up, login and the main list through real activities against the local server that
 * AppFlow opens before each test and stops after it, so accounts never carry over between tests.
 * Each test begins at start(), and the helpers chain: register returns the LoginActivity that
 * follows sign-up, which the next call reuses.
 */
package com.ay.streamingsingles.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ay.streamingsingles.R;
import com.ay.streamingsingles.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppFlow {
    @Test
    public void signUpRegistersAndOpensLogin() throws Exception {
        // The checks live in the helpers: submit expects the registered toast and a new login
        // screen, and logInToMain expects MainActivity to open.
        register(start(), "a@b.c", true);
        logInToMain(start(), "a@b.c");
    }

    @Test
    public void signUpNeedsTenCharacterContact() throws Exception {
        // Five digits instead of ten.
        SignUpActivity signUp = openSignUp(start(), "a@b.c", "98765", true);
        click(signUp, "Sign up");
        assertEquals(signUp.getString(R.string.plz_enter_contact), signUp.et_contact.getError());
        // With no dialog shown, the loading spinner never appeared.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void logInKeepsUidAndOpensMainWithExtras() throws Exception {
        LoginActivity login = register(start(), "a@b.c", true);
        MainActivity main = logInToMain(login, "a@b.c");
        assertEquals("Login successful", ShadowToast.getTextOfLatestToast());
        // The server numbers accounts from its list size plus one, so the first account on a fresh
        // server gets "1".
        assertEquals("1", SplashActivity.spref.getData(Utils.UID));
        // register(..., true) clicks the gender group's second child. The server stores "0" as
        // isVerified for every new account.
        assertEquals("Female", main.getIntent().getStringExtra(Utils.INTENT_GENDER));
        assertEquals("0", main.getIntent().getStringExtra(Utils.INTENT_IS_VERIFIED));
    }

    @Test
    public void wrongPasswordToastsServerMessageAndStays() throws Exception {
        LoginActivity login = register(start(), "a@b.c", true);
        logIn(login, "a@b.c", "wrong");
        // Waits because the answer arrives through a network callback. The text is the queryStatus
        // that the server returns when no account matches.
        awaitToast("Wrong email or password");
        assertFalse(login.isFinishing());
        // Nothing was started, so the user stays on the login screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void mainListsAccountsOfTheUsersGender() throws Exception {
        // Two female accounts and one male, registered in that order.
        LoginActivity login = register(register(register(start(), "a@b.c", true), "d@e.f", true), "g@h.i", false);
        MainActivity main = logInToMain(login, "a@b.c");
        // Two rows, because getRecords filters by the logged-in user's gender, Female.
        await(() -> main.lv.getAdapter().getCount() == 2);
        View row = main.lv.getAdapter().getView(1, null, main.lv);
        assertEquals("Name of d@e.f", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // Hidden because the logged-in user's isVerified is "0".
        assertEquals(View.GONE, row.findViewById(R.id.tv_number).getVisibility());
        assertEquals(View.GONE, main.no_data_layout.getVisibility());
    }

    @Test
    public void verifiedUserSeesNumbers() throws Exception {
        register(start(), "a@b.c", true);
        // Opens MainActivity directly, since no login can yield "1".
        ListView lv = openMain("Female", "1").lv;
        await(() -> lv.getAdapter().getCount() == 1);
        TextView number = lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_number);
        assertEquals(View.VISIBLE, number.getVisibility());
        // The contact that register typed.
        assertEquals("9876543210", number.getText().toString());
    }

    @Test
    public void genderWithoutAccountsShowsNoData() throws Exception {
        register(start(), "a@b.c", true);
        MainActivity main = openMain("Male", "0");
        // The only account is female, so the "Male" list comes back empty and the no-data layout
        // shows.
        await(() -> main.no_data_layout.getVisibility() == View.VISIBLE);
    }

    @Test
    public void unreachableServerToastsError() throws Exception {
        start();
        // With the server stopped, the records request fails and the activity toasts an error.
        server.stop();
        openMain("Female", "0");
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Error:"));
    }

    /**
     * Passes the same two extras that a successful login hands to MainActivity, skipping the login
     * request.
     */
    private static MainActivity openMain(String gender, String isVerified) {
        Intent intent = new Intent().putExtra(Utils.INTENT_GENDER, gender).putExtra(Utils.INTENT_IS_VERIFIED, isVerified);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }
}
