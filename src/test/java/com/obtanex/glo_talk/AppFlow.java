/*
 * Gathers the shared steps that the Robolectric tests drive screens with: typing, clicking, moving
 * to the next started screen, reading the users/ node, and going through the whole registration.
 * Clicks and database reads end with idle(), so work posted to the main looper, such as database
 * and sign-in results, has run before the caller asserts.
 */
package com.obtanex.glo_talk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.DatePicker;

import com.obtanex.glo_talk.regristration.RegisterActivity;
import com.obtanex.glo_talk.regristration.RegisterActivity2;
import com.obtanex.glo_talk.regristration.RegisterActivity3;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.hbb20.CountryCodePicker;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Steps a user takes, shared by the tests. */
public final class AppFlow {

    public static void idle() {
        // Runs every task queued on the main looper. Listeners that fire later on the main thread
        // do nothing until this runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity screen, int inputId, String text) {
        ((TextInputLayout) screen.findViewById(inputId)).getEditText().setText(text);
    }

    public static void click(Activity screen, int viewId) {
        screen.findViewById(viewId).performClick();
        // Idling here lets any work the click queued finish before the caller checks the screen.
        idle();
    }

    /** Checks that `from` started a `type` screen and starts it with the intent it was given. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the queue, so a second call for the same
        // start returns the next one or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume, giving a screen ready for input.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The children of users/ in the database, read as the leaderboard reads them. */
    public static List<DataSnapshot> users() {
        List<DataSnapshot> users = new ArrayList<>();
        FirebaseDatabase.getInstance().getReference("users").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // The list is filled only inside this callback. If the read is cancelled, the
                // caller gets an empty list.
                snapshot.getChildren().forEach(users::add);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // Without idling, the listener would not have run yet and the list would still be empty.
        idle();
        return users;
    }

    /** Goes through the three registration screens; gives step 3 once its button was pressed. */
    public static RegisterActivity3 register(String fullname, String email) {
        RegisterActivity step1 = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(step1, R.id.fullname_register, fullname);
        // The username is the lowercased full name, which RegistrationTest checks against the
        // stored username.
        type(step1, R.id.username_register, fullname.toLowerCase());
        type(step1, R.id.email_register, email);
        // Ten characters, long enough where "12345678" is refused as too short.
        type(step1, R.id.password_register, "rahasia123");
        click(step1, R.id.register2_btn);

        RegisterActivity2 step2 = next(step1, RegisterActivity2.class);
        ((DatePicker) step2.findViewById(R.id.date_picker)).updateDate(2010, 2, 15);
        click(step2, R.id.register2_btn);

        RegisterActivity3 step3 = next(step2, RegisterActivity3.class);
        ((CountryCodePicker) step3.findViewById(R.id.country_picker)).setCountryForNameCode("ID");
        type(step3, R.id.phone_register, "81234567890");
        click(step3, R.id.verify_btn);
        // Returned after the verify click has run, so callers can check whether it is finishing or
        // opened MainActivity.
        return step3;
    }
}
