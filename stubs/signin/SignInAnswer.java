package signin;

import android.content.Context;
import android.content.Intent;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

/**
 * Stand-in for Google's sign-in screen: the result intent it returns to the app when the user has
 * signed in and granted the given scope, or when sign-in failed.
 */
public final class SignInAnswer {
    private SignInAnswer() {
    }

    public static Intent signedIn(Context context, String scope) {
        GoogleSignInAccount account = GoogleSignIn.getAccountForScopes(context, new Scope(scope));
        return new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
    }

    public static Intent failed() {
        return new Intent().putExtra("googleSignInStatus", Status.RESULT_INTERNAL_ERROR);
    }
}
