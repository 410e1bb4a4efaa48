/*
 * Drives sign-in from the launcher screen through the code screen, using the verification code the
 * phone verifier writes to the log. It checks the number handed on, a correct code finishing the
 * code screen and opening home, wrong or empty codes and confirming before a code exists being
 * refused, and an empty number being rejected. It also checks that the sign-up link opens
 * registration.
 */
package com.obtanex.glo_talk;

import static com.obtanex.glo_talk.AppFlow.click;
import static com.obtanex.glo_talk.AppFlow.idle;
import static com.obtanex.glo_talk.AppFlow.next;
import static com.obtanex.glo_talk.AppFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.obtanex.glo_talk.helpers.Config;
import com.obtanex.glo_talk.regristration.OtpActivity;
import com.obtanex.glo_talk.regristration.RegisterActivity;
import com.chaos.view.PinView;
import com.google.firebase.auth.PhoneAuthProvider;
import com.hbb20.CountryCodePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** Starts the launcher screen as a launcher would and asks a code for the number. */
    private static OtpActivity requestCode(String digits) {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.obtanex.glo_talk");
        // Fails unless the manifest names LoginActivity as the MAIN/LAUNCHER activity.
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        ((CountryCodePicker) login.findViewById(R.id.country_picker)).setCountryForNameCode("ID");
        type(login, R.id.phone_login, digits);
        click(login, R.id.login_btn);
        OtpActivity otp = next(login, OtpActivity.class);
        // Lets work queued while the code screen started run, such as the callbacks of the code
        // request.
        idle();
        return otp;
    }

    private static void confirm(OtpActivity otp, String code) {
        ((PinView) otp.findViewById(R.id.pin_box)).setText(code);
        click(otp, R.id.confirm_btn);
    }

    @Test
    public void theLauncherScreenSignsInWithTheSmsCode() {
        // The second number has padding, to show it is trimmed before "+62" is added.
        for (String digits : List.of("81234567890", " 85711112222 ")) {
            OtpActivity otp = requestCode(digits);
            String number = "+62" + digits.trim();
            assertEquals(number, otp.getIntent().getStringExtra(Config.USER_PHONE));
            assertEquals(number, ((TextView) otp.findViewById(R.id.phone_text)).getText().toString());

            List<ShadowLog.LogItem> sms = ShadowLog.getLogsForTag(PhoneAuthProvider.SMS_LOG_TAG);
            // The last logged line belongs to this request; it reads "<number> <code>".
            String sent = sms.get(sms.size() - 1).msg;
            assertTrue(sent.startsWith(number + " "));
            // The code is the last six characters of that line.
            confirm(otp, sent.substring(sent.length() - 6));
            // A correct code finishes the code screen, and the next started screen must be
            // MainActivity.
            assertTrue(otp.isFinishing());
            next(otp, MainActivity.class);
        }
    }

    @Test
    public void wrongEmptyCodesAndABadNumberAreRefused() {
        OtpActivity otp = requestCode("81234567890");
        List<ShadowLog.LogItem> sms = ShadowLog.getLogsForTag(PhoneAuthProvider.SMS_LOG_TAG);
        String sent = sms.get(sms.size() - 1).msg;
        // Picks a code that cannot match: "000000", unless that was the code sent, in which case
        // "111111".
        String wrong = sent.endsWith("000000") ? "111111" : "000000";
        confirm(otp, wrong);
        assertEquals("Verification not completed! Try again", ShadowToast.getTextOfLatestToast());
        assertFalse(otp.isFinishing());

        // Counts the toasts first, so the check after the empty code shows that no new toast
        // appeared.
        int toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().size();
        confirm(otp, "");
        assertEquals(toasts, shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().size());
        // An empty code opens no screen.
        assertNull(shadowOf(otp).getNextStartedActivity());

        Intent early = new Intent(RuntimeEnvironment.getApplication(), OtpActivity.class)
                .putExtra(Config.USER_PHONE, "+6281234567890");
        // Built with create() only and confirmed before the looper runs, so no code exists for
        // this screen when the button is pressed, and it has to stay open.
        otp = Robolectric.buildActivity(OtpActivity.class, early).create().get();
        confirm(otp, "123456");
        assertFalse(otp.isFinishing());

        // "+62" alone is too short for the verifier's number format, so the request fails.
        requestCode("");
        assertTrue(ShadowToast.showedToast("failed"));
        assertTrue(ShadowToast.showedToast("invalid request"));
    }

    @Test
    public void theSignUpLinkOpensRegistration() {
        // Built without the launch intent; the link does not need it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.sign_up_text);
        next(login, RegisterActivity.class);
    }
}
