// Stand-in for Google Sign-In (play-services-auth's GoogleSignIn): no Google account service runs here.
// The sign-in intent is an ordinary Intent; whoever answers it (a driver or test, as a person's sign-in
// would come back) hands the account back in the result intent's extras:
//   "email" (required), "displayName", "photoUrl" (strings).
// The account signed in is kept in the app's shared preferences until GoogleSignInClient.signOut().
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    static final String PREFS = "google_sign_in";
    static final String EMAIL = "email";
    static final String DISPLAY_NAME = "displayName";
    static final String PHOTO_URL = "photoUrl";

    /** The application the last client or look-up was made for; the result is stored there. */
    private static volatile Context appContext;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        appContext = context.getApplicationContext();
        return new GoogleSignInClient(appContext);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        appContext = context.getApplicationContext();
        SharedPreferences prefs = prefs(appContext);
        String email = prefs.getString(EMAIL, null);
        if (email == null) {
            return null;
        }
        return new GoogleSignInAccount(email, prefs.getString(DISPLAY_NAME, null), prefs.getString(PHOTO_URL, null));
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(EMAIL);
        if (email == null) {
            return Tasks.forException(new ApiException(Status.RESULT_CANCELED));
        }
        String displayName = data.getStringExtra(DISPLAY_NAME);
        String photoUrl = data.getStringExtra(PHOTO_URL);
        Context context = appContext;
        if (context != null) {
            prefs(context).edit().putString(EMAIL, email).putString(DISPLAY_NAME, displayName)
                    .putString(PHOTO_URL, photoUrl).commit();
        }
        return Tasks.forResult(new GoogleSignInAccount(email, displayName, photoUrl));
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
