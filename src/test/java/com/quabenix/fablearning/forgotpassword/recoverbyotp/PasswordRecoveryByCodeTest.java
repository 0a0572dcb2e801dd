/*
 * Walks code-based password recovery for an organisation with the code workflow on. The username
 * screen sends a code, the code screen checks it, and the new-password screen saves the password
 * and opens home; signIn then checks which password the server accepts. The helpers chain the
 * screens by taking the intent each one starts and building the next activity from it. lastCode
 * reads the issued code from the server's lastcode endpoint. The tests cover the plain and
 * encrypted request forms, the masked address shown, a rejected code and the password length and
 * strength rules.
 */
package com.quabenix.fablearning.forgotpassword.recoverbyotp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.quabenix.fablearning.ActivityHome;
import com.quabenix.fablearning.R;
import com.quabenix.fablearning.login.usernamepasswordactivity.UsernamePasswordActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import app.util.PreferenceHelper;
import crypto.CryptoUtils;
import testsupport.ServerStandIn;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PasswordRecoveryByCodeTest {

    /**
     * The server URL from the latest harbour() call, which lastCode queries.
     */
    private String server;

    /** Prefs as the organisation lookup leaves them for harbour (code workflow on). */
    private PreferenceHelper harbour(boolean encrypted) throws Exception {
        server = ServerStandIn.start();
        PreferenceHelper.initializeInstance(RuntimeEnvironment.getApplication());
        PreferenceHelper prefs = PreferenceHelper.getInstance();
        prefs.putString("baseurl", server + "/harbour");
        prefs.putString("clientkey", CryptoUtils.encrypt("HB-7310"));
        prefs.putString("otpWorkflow", "on");
        prefs.putBoolean("encrypted", encrypted);
        return prefs;
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Taps the view; what the screen starts afterwards is what nextStarted sees. */
    private static void click(Activity activity, int id) {
        // Clearing first makes nextStarted return what this tap starts rather than an earlier
        // start.
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(id).performClick();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // Fails unless the started intent names the expected class; the next activity is built
        // with that intent so it gets its extras.
        Intent intent = ServerStandIn.nextStarted(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private JSONObject lastCode(String login) throws Exception {
        // Returns the latest code issued for the login as JSON, with tokenKey and code fields.
        try (InputStream in = new URL(server + "/stub/lastcode?login=" + login).openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    private static String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return text == null ? null : text.getText().toString();
    }

    /** Username → code (resent once after the countdown, sent to the address shown) → new password → home. */
    private void recover(String login, String newPassword, String shownAddress) throws Exception {
        ActivityRecoverPasswordOtpUsername username = Robolectric.buildActivity(ActivityRecoverPasswordOtpUsername.class).setup().get();
        type(username, R.id.edt_recover_password_otp_username, login);
        click(username, R.id.btn_recover_password_send_otp);
        ActivityRecoverPasswordOTPInput code = next(username, ActivityRecoverPasswordOTPInput.class);
        // The sent-info text must end with a space and the address in the shown form.
        assertTrue(((TextView) code.findViewById(R.id.txt_recover_password_sent_info)).getText().toString().endsWith(" " + shownAddress));
        // The first token is kept so the resend can be seen to issue a different one.
        String firstToken = lastCode(login).getString("tokenKey");
        // Runs the looper one second past two minutes so the resend countdown is over before
        // resend is tapped.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(121));
        click(code, R.id.txt_recover_password_resend_otp);
        // The resend must store a new token under loginOTPTokenKey, and the code typed is then
        // read from the latest issue.
        assertTrue(ServerStandIn.await(() -> !firstToken.equals(PreferenceHelper.getInstance().getString("loginOTPTokenKey"))));
        type(code, R.id.edt_recover_password_otp_input, lastCode(login).getString("code"));
        click(code, R.id.btn_recover_password_verify_otp);
        ActivityNewPassword password = next(code, ActivityNewPassword.class);
        type(password, R.id.edt_new_password_input, newPassword);
        click(password, R.id.btn_save_n_signin);
        assertEquals(ActivityHome.class.getName(), ServerStandIn.nextStarted(password).getComponent().getClassName());
    }

    /** The password screen's answer: the screen it opens, or the message it shows. */
    private static String signIn(String login, String password) throws Exception {
        // Forced to the plain form so the sign-in request does not depend on the recovery test's
        // setting.
        PreferenceHelper.getInstance().putBoolean("encrypted", false);
        UsernamePasswordActivity screen = Robolectric.buildActivity(UsernamePasswordActivity.class).setup().get();
        type(screen, R.id.edt_login_username, login);
        type(screen, R.id.edt_login_password, password);
        // The previous dialog is remembered so its message is not taken as this attempt's answer.
        Dialog before = ShadowDialog.getLatestDialog();
        click(screen, R.id.btn_login_with_username_password);
        ServerStandIn.await(() -> shadowOf(screen).peekNextStartedActivity() != null
                || ShadowDialog.getLatestDialog() != before && message() != null);
        Intent next = shadowOf(screen).peekNextStartedActivity();
        // The class name of the started screen, or otherwise the latest dialog message.
        return next != null ? next.getComponent().getClassName() : message();
    }

    @Test
    public void codeRecoveryLeadsHomeAndOnlyTheNewPasswordSignsIn() throws Exception {
        PreferenceHelper prefs = harbour(false);
        // A five-letter login is shown as its first three characters followed by "**", while the
        // three-letter and two-letter logins in the other tests are shown whole.
        recover("chloe", "Sunrise77", "chl**@harbour.test");
        // Recovery leaves the email and learner id stored encrypted and the maximum password
        // length in plain text.
        assertEquals("chloe@harbour.test", CryptoUtils.decrypt(prefs.getString("email")));
        assertEquals("7001", CryptoUtils.decrypt(prefs.getString("learnerid")));
        assertEquals("16", prefs.getString("pwdMaxLength"));
        // The old password must now be refused and only the new one accepted.
        assertEquals("Invalid username or password", signIn("chloe", "Harbour1"));
        assertEquals(ActivityHome.class.getName(), signIn("chloe", "Sunrise77"));
    }

    @Test
    public void theEncryptedFormsSendTheStoredValuesDecrypted() throws Exception {
        // The encrypted flag makes every recovery request use the encrypted form.
        harbour(true);
        recover("dev", "Lighthouse9", "dev@harbour.test");
        assertEquals(ActivityHome.class.getName(), signIn("dev", "Lighthouse9"));
    }

    @Test
    public void anAddressWithAShortNameIsShownWhereTheCodeWasSent() throws Exception {
        harbour(false).putString("email", CryptoUtils.encrypt("jo@harbour.test"));
        ActivityRecoverPasswordOTPInput code = Robolectric.buildActivity(ActivityRecoverPasswordOTPInput.class).setup().get();
        assertTrue(((TextView) code.findViewById(R.id.txt_recover_password_sent_info)).getText().toString().endsWith(" jo@harbour.test"));
    }

    @Test
    public void aWrongCodeAndATooWeakPasswordShowTheirMessages() throws Exception {
        for (boolean encrypted : new boolean[] {false, true}) {
            PreferenceHelper prefs = harbour(encrypted);
            prefs.putString("email", CryptoUtils.encrypt("chloe@harbour.test"));
            // A token key the server never issued, so any code typed is refused.
            prefs.putString("loginOTPTokenKey", "not-sent");
            ActivityRecoverPasswordOTPInput code = Robolectric.buildActivity(ActivityRecoverPasswordOTPInput.class).setup().get();
            assertTrue(((TextView) code.findViewById(R.id.txt_recover_password_sent_info)).getText().toString().endsWith(" chl**@harbour.test"));
            Dialog before = ShadowDialog.getLatestDialog();
            type(code, R.id.edt_recover_password_otp_input, "0000");
            click(code, R.id.btn_recover_password_verify_otp);
            assertTrue(ServerStandIn.await(() -> ShadowDialog.getLatestDialog() != before && "Invalid or expired code".equals(message())));
            assertNull(shadowOf(code).peekNextStartedActivity());
        }

        PreferenceHelper.getInstance().putString("pwdMinLength", "6");
        PreferenceHelper.getInstance().putString("pwdMaxLength", "16");
        ActivityNewPassword password = Robolectric.buildActivity(ActivityNewPassword.class).setup().get();
        type(password, R.id.edt_new_password_input, "abc1");
        click(password, R.id.btn_save_n_signin);
        // "abc1" has 4 characters, below the minimum of 6, so the length message appears and no
        // screen starts.
        assertEquals("Password must be 6 to 16 characters long.", message());
        assertNull(shadowOf(password).peekNextStartedActivity());
    }

    @Test
    public void aPasswordOfTheShortestAllowedLengthIsStrongEnough() {
        // "Aa1!" gives an upper-case letter, a lower-case letter, a digit and a symbol, padded
        // with "a" up to minLength, e.g. minLength 8 gives "Aa1!aaaa"; a minLength below 4 would
        // make repeat throw IllegalArgumentException.
        String shortest = "Aa1!" + "a".repeat(ActivityNewPassword.PasswordStrength.minLength - 4);
        assertTrue(ActivityNewPassword.PasswordStrength.evaluate(shortest).getLevel() >= ActivityNewPassword.PasswordStrength.STRONG.getLevel());
    }
}
