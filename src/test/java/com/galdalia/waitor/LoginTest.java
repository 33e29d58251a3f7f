/*
 * Drives the login and sign-up screens under Robolectric against the host's server and checks
 * where each flow lands. It also checks what the shared account cache holds afterwards and whether
 * the next call with that session is accepted. Each test types into fields and clicks, then calls
 * host.settle() before reading the top activity, so replies to the clicks have arrived first. The
 * account cache is a singleton that the tests read and, in one case, seed before launch. The
 * @After hook tears the host down after each test.
 */
package com.galdalia.waitor;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.galdalia.waitor.activtys.InputAuthCodeActivty;
import com.galdalia.waitor.activtys.LoginActivity;
import com.galdalia.waitor.activtys.NewMainActivity;
import com.galdalia.waitor.activtys.SignUpActivity;
import com.galdalia.waitor.cache.CarWaitorCache;
import com.galdalia.waitor.model.Account;
import com.galdalia.waitor.model.AccountEntity;
import com.tuo.customview.VerificationCodeView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in and registering with an SMS code, and the session that later calls carry. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * JUnit builds a new instance for every test method, so each test gets its own host and
     * nothing carries over from another test.
     */
    private final Host host = new Host();

    /**
     * Runs after every test, including one whose assertion threw, so the host is always stopped.
     */
    @After
    public void stop() {
        host.stop();
    }

    /**
     * Fills one field, taps one button and returns whatever activity is then on top; settling
     * first lets the screen the click starts be the one returned.
     */
    private Activity next(Activity screen, int input, String text, int button) {
        ((EditText) screen.findViewById(input)).setText(text);
        screen.findViewById(button).performClick();
        host.settle();
        return host.top(null);
    }

    /**
     * No button is clicked: setting the code view's text alone has to submit the code, and the
     * settle lets the server's answer land before the top activity is read.
     */
    private Activity typeCode(Activity codeScreen, String code) {
        ((VerificationCodeView) codeScreen.findViewById(R.id.verificationcode)).getEditText().setText(code);
        host.settle();
        return host.top(null);
    }

    @Test
    public void loginWithSmsCode() {
        // 13800000001 is the same number that enables Next in invalidPhoneKeepsNextDisabled, so
        // this click goes on to the code screen.
        Activity codeScreen = next(host.launch(), R.id.ed_input_phone, "13800000001", R.id.tv_next);
        assertTrue(codeScreen instanceof InputAuthCodeActivty);
        // the resend button waits for its countdown
        assertFalse(codeScreen.findViewById(R.id.timebutton).isEnabled());

        // The real code is read back from the server for this phone, so the test works whatever
        // code the server picks.
        Activity main = typeCode(codeScreen, host.server.lastSmsCode("13800000001"));

        assertTrue(main instanceof NewMainActivity);
        Account account = CarWaitorCache.getInstance().getAccount();
        // After login, the pwd field of the cached account's entity holds the token the server
        // issued for this phone.
        assertEquals(host.server.sessionToken("13800000001"), account.getEntity().getPwd());
        // the next call carried the token: the staff info came back and fills the account
        assertEquals("张伟", account.getStaffName());
        // GONE means the retry link for staff info is hidden because the staff-info call
        // succeeded; callWithStaleSessionIsRefused checks the VISIBLE case.
        assertEquals(View.GONE, main.findViewById(R.id.tv_get_staffinfo).getVisibility());
    }

    @Test
    public void resendOpensWhenTheCountdownEnds() {
        Activity codeScreen = next(host.launch(), R.id.ed_input_phone, "13800000001", R.id.tv_next);
        // After 50 seconds the resend button is still disabled, and 11 more seconds (61 in all)
        // enable it, so the countdown ends after 50 s and by 61 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
        assertFalse(codeScreen.findViewById(R.id.timebutton).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(codeScreen.findViewById(R.id.timebutton).isEnabled());
    }

    @Test
    public void invalidPhoneKeepsNextDisabled() {
        LoginActivity login = (LoginActivity) host.launch();
        ((EditText) login.findViewById(R.id.ed_input_phone)).setText("2380000000");
        assertFalse(login.findViewById(R.id.tv_next).isEnabled());
        ((EditText) login.findViewById(R.id.ed_input_phone)).setText("13800000001");
        assertTrue(login.findViewById(R.id.tv_next).isEnabled());
    }

    @Test
    public void wrongCodeShowsServerMessage() {
        Activity codeScreen = next(host.launch(), R.id.ed_input_phone, "13800000001", R.id.tv_next);
        // Chooses a code that is sure to differ from the real one: 0000, unless the real one is
        // 0000, in which case 1111.
        String wrong = "0000".equals(host.server.lastSmsCode("13800000001")) ? "1111" : "0000";

        Activity top = typeCode(codeScreen, wrong);

        // On a wrong code the user stays on the code screen, the server's message shows as a
        // toast, and nothing is put into the account cache.
        assertTrue(top instanceof InputAuthCodeActivty);
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        assertEquals(null, CarWaitorCache.getInstance().getAccount());
    }

    @Test
    public void registerWithRecommender() {
        Activity signUp = host.launch();
        // On the login screen the right-hand header button opens sign-up.
        signUp.findViewById(R.id.tv_common_right).performClick();
        host.settle();
        signUp = host.top(null);
        assertTrue(signUp instanceof SignUpActivity);
        ((EditText) signUp.findViewById(R.id.ed_recommend_phone)).setText("13800000001");
        // The recommender phone was filled in before Next, so it goes out with the sign-up
        // request; the server's record for the new phone later shows it under recommend_people.
        Activity codeScreen = next(signUp, R.id.ed_main_phone, "13900000009", R.id.tv_next);

        Activity main = typeCode(codeScreen, host.server.lastSmsCode("13900000009"));

        assertTrue(main instanceof NewMainActivity);
        assertEquals("13800000001", host.server.staff("13900000009").optString("recommend_people"));
        // the new session is accepted on the main screen's first call
        assertEquals(View.GONE, main.findViewById(R.id.tv_get_staffinfo).getVisibility());
    }

    @Test
    public void callWithStaleSessionIsRefused() {
        // Seeds the cache with an account whose token is "stale", which the server never issued.
        // Launch then opens the main screen directly, and its first call is refused with a toast
        // while the retry link stays visible.
        CarWaitorCache.getInstance().setAccount(new Account(new AccountEntity("13800000001", "", "stale", true)));

        Activity main = host.launch();

        assertTrue(main instanceof NewMainActivity);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_get_staffinfo).getVisibility());
    }
}
