package com.google.android.gms.auth;

import android.content.Context;

/**
 * Stand-in for Play services' token service on the test class path (no Google account service
 * runs here): hands out a fixed-form access token for the signed-in account, as GoogleAccountCredential asks.
 */
public final class GoogleAuthUtil {
    private GoogleAuthUtil() {
    }

    public static String getToken(Context context, String accountName, String scope) throws GoogleAuthException {
        if (accountName == null) {
            throw new GoogleAuthException("No account selected");
        }
        return "token-" + accountName.hashCode();
    }

    public static void clearToken(Context context, String token) {
    }
}
