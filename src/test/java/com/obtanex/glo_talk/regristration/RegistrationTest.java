/*
 * Drives the three registration screens and checks what they store and refuse. The checks cover
 * two stored profiles field by field, the error shown on each bad field of step one, a birthdate
 * under seven years, a blank phone, an e-mail registered twice, and each step's sign-in link. Only
 * the tests that register clear the database first.
 */
package com.obtanex.glo_talk.regristration;

import static com.obtanex.glo_talk.AppFlow.click;
import static com.obtanex.glo_talk.AppFlow.next;
import static com.obtanex.glo_talk.AppFlow.register;
import static com.obtanex.glo_talk.AppFlow.type;
import static com.obtanex.glo_talk.AppFlow.users;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.DatePicker;

import com.obtanex.glo_talk.LoginActivity;
import com.obtanex.glo_talk.MainActivity;
import com.obtanex.glo_talk.R;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    @Test
    public void twoUsersRegisterThroughThreeScreensAndTheirProfilesAreStored() {
        // Clears every stored user so that exactly two are found below.
        FirebaseDatabase.getInstance().getReference().setValue(null);
        next(register("Ani", "ani@mail.com"), MainActivity.class);
        RegisterActivity3 step3 = register("Budi", "budi@mail.com");
        // Step 3 finishes only after the sign-up and the profile write succeed.
        assertTrue(step3.isFinishing());
        next(step3, MainActivity.class);

        List<DataSnapshot> users = users();
        assertEquals(2, users.size());
        List<Object> names = new ArrayList<>();
        for (DataSnapshot snapshot : users) {
            // Read as a raw map so that the stored field names and values are checked as they are,
            // not through UserModel.
            Map<?, ?> user = snapshot.getValue(Map.class);
            String name = (String) user.get("fullName");
            names.add(name);
            assertEquals(name.toLowerCase() + "@mail.com", user.get("email"));
            assertEquals(name.toLowerCase(), user.get("username"));
            // Day/month/year with no zero padding: 15 March 2010 gives "15/3/2010".
            assertEquals("15/3/2010", user.get("birthdate"));
            assertEquals("+6281234567890", user.get("phone"));
            // Numbers come back from the map as Double, so 0 is compared as 0.0.
            assertEquals(0.0, user.get("star"));
            assertEquals(0.0, user.get("poin"));
        }
        // Sorted because the order of the users' keys is not fixed.
        assertEquals(List.of("Ani", "Budi"), names.stream().sorted().toList());
    }

    @Test
    public void stepOneShowsAnErrorForEachBadFieldAndStays() {
        RegisterActivity step1 = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Clicking with every field empty puts an error on all four fields.
        click(step1, R.id.register2_btn);
        assertError(step1, R.id.fullname_register, "Nama lengkap tidak boleh kosong!");
        assertError(step1, R.id.username_register, "Username tidak boleh kosong!");
        assertError(step1, R.id.email_register, "Email tidak boleh kosong");
        assertError(step1, R.id.password_register, "Password tidak boleh kosong");

        type(step1, R.id.fullname_register, "Ani");
        type(step1, R.id.username_register, "ani");
        // An address with no dot after the @ is refused.
        type(step1, R.id.email_register, "ani@mail");
        // Eight characters count as too short.
        type(step1, R.id.password_register, "12345678");
        click(step1, R.id.register2_btn);
        assertError(step1, R.id.email_register, "Email tidak valid");
        assertError(step1, R.id.password_register, "Password kurang panjang");
        assertNull(shadowOf(step1).getNextStartedActivity());

        // A name made only of spaces counts as empty.
        type(step1, R.id.fullname_register, "   ");
        type(step1, R.id.email_register, "ani@Mail-2.co.id");
        type(step1, R.id.password_register, " 12345678 ");
        click(step1, R.id.register2_btn);
        assertError(step1, R.id.fullname_register, "Nama lengkap tidak boleh kosong!");
        // Uppercase letters, a hyphen, a digit and a two-part domain pass, so the error is
        // cleared. String.valueOf turns that null into "null".
        assertError(step1, R.id.email_register, "null");
        // Ten characters with padding spaces, but still refused as too short.
        assertError(step1, R.id.password_register, "Password kurang panjang");
        // No next screen, because the name is still empty.
        assertNull(shadowOf(step1).getNextStartedActivity());
    }

    @Test
    public void laterStepsRefuseTooYoungEmptyPhoneAndATakenEmail() {
        RegisterActivity2 step2 = Robolectric.buildActivity(RegisterActivity2.class).setup().get();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        ((DatePicker) step2.findViewById(R.id.date_picker)).updateDate(year - 5, 0, 1);
        click(step2, R.id.register2_btn);
        assertEquals("You are must at least 7 years old to apply", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(step2).getNextStartedActivity());

        RegisterActivity3 step3 = Robolectric.buildActivity(RegisterActivity3.class).setup().get();
        // Step 3 opened on its own, with an empty phone field.
        click(step3, R.id.verify_btn);
        assertError(step3, R.id.phone_register, "Phone number cannot be blank!");
        assertNull(shadowOf(step3).getNextStartedActivity());

        next(register("Eka", "eka@mail.com"), MainActivity.class);
        // The same e-mail a second time: the sign-up fails and its message is toasted after the
        // prefix.
        step3 = register("Eka", "eka@mail.com");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Sorry, there's trouble: "));
        assertFalse(step3.isFinishing());
        assertNull(shadowOf(step3).getNextStartedActivity());
    }

    @Test
    public void eachStepsSignInLinkOpensSignIn() {
        for (Class<? extends Activity> step : List.of(RegisterActivity.class, RegisterActivity2.class, RegisterActivity3.class)) {
            Activity screen = Robolectric.buildActivity(step).setup().get();
            // Step 3's link has a different id from the other two steps.
            click(screen, step == RegisterActivity3.class ? R.id.sign_in_text : R.id.sign_in_linear);
            next(screen, LoginActivity.class);
        }
    }

    private static void assertError(Activity screen, int inputId, String error) {
        // String.valueOf makes a cleared error compare as "null".
        assertEquals(error, String.valueOf(((TextInputLayout) screen.findViewById(inputId)).getError()));
    }
}
