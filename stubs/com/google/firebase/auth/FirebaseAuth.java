// Stand-in for Firebase Auth (a sign-in service, not served here): see README.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseException;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Accounts in memory. Results reach the listeners later on the main thread, never inside the call.
 */
public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private final Map<String, String> uidByEmail = new HashMap<>();
    private final Map<String, String> uidByPhone = new HashMap<>();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /**
     * The password is ignored here, so any password is accepted. Firebase Auth refuses passwords
     * shorter than six characters.
     */
    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (uidByEmail.containsKey(email)) {
                // This stub fails with a plain FirebaseException. Firebase Auth throws
                // FirebaseAuthUserCollisionException for an e-mail that is already in use.
                source.setException(new FirebaseException("The email address is already in use by another account."));
            } else {
                String uid = newUid();
                uidByEmail.put(email, uid);
                source.setResult(new AuthResult(new FirebaseUser(uid, email)));
            }
        });
        return source.getTask();
    }

    /** Succeeds when the credential's code is the one sent for its verification id. */
    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            String[] sent = PhoneAuthProvider.SENT.get(credential.verificationId);
            if (sent != null && sent[1].equals(credential.getSmsCode())) {
                String uid = uidByPhone.computeIfAbsent(sent[0], number -> newUid());
                source.setResult(new AuthResult(new FirebaseUser(uid, null)));
            } else {
                source.setException(new FirebaseAuthInvalidCredentialsException("The SMS verification code is invalid."));
            }
        });
        return source.getTask();
    }

    private static String newUid() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
