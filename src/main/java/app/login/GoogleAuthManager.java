/*
 * Keeps the Google sign-in state for the app in one shared flow that holds a Result of a Drive
 * client. While the class loads, a saved account is restored and turned into a Drive client if it
 * was granted every scope in REQUIRED_SCOPES. startSignIn opens the sign-in screen with request
 * code 101. The host must then pass its activity result to onActivityResult. That launches
 * SignInResultHandler, which reads the account from the intent's extras, builds a client with
 * toUser, and publishes Success or Failure. isSignedIn and collectors of authState read the same
 * flow.
 */
package app.login;

import android.accounts.Account;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import app.util4.AppUtilsKt;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

import com.alrevex.privatenote.R;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;

import com.google.api.services.drive.Drive;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.jvm.functions.Function2;

import com.google.api.client.http.javanet.NetHttpTransport;

import kotlin.jvm.internal.Intrinsics;

import com.google.api.client.json.gson.GsonFactory;

import app.util3.Failure;
import app.util3.Result;
import app.util3.Success;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.google.api.client.util.Preconditions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/** Manages Google Sign-In and provides an authenticated DriveService. */
public final class GoogleAuthManager {

    /**
     * Single shared instance; all state below is static and shared through it.
     */
    public static final GoogleAuthManager INSTANCE = new GoogleAuthManager();

    /**
     * Used both to request scopes at sign-in and to check a restored account, so an account that
     * was signed in through buildSignInClient passes the check on the next start.
     */
    public static final List<Scope> REQUIRED_SCOPES =
            CollectionsKt.listOf(new Scope("https://www.googleapis.com/auth/drive.file"));
    /**
     * Set by the static block and by SignInResultHandler. authState is this same object, exposed
     * as a read-only StateFlow.
     */
    public static final MutableStateFlow<Result<Drive>> mutableAuthState;
    public static final StateFlow<Result<Drive>> authState;

    static {
        // Static fields are set in textual order, so INSTANCE and REQUIRED_SCOPES are ready before
        // this block calls toUser.
        Objects.requireNonNull(INSTANCE);
        // Tries to restore an existing Google Sign-In session.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(AppUtilsKt.getApplication());
        // A restored account counts only if its granted scopes hold every required scope.
        // With no account, or a missing scope, the state starts as Success(null), which means
        // signed out.
        Boolean hasRequiredScopes =
                account == null ? null : Boolean.valueOf(account.getGrantedScopes().containsAll(REQUIRED_SCOPES));
        mutableAuthState = StateFlowKt.MutableStateFlow(
                account != null && Intrinsics.areEqual(hasRequiredScopes, Boolean.TRUE)
                        ? new Success<>(INSTANCE.toUser(account))
                        : new Success<>(null));
        authState = mutableAuthState;
    }

    public final MutableStateFlow<Result<Drive>> getMutableAuthState() { return mutableAuthState; }

    public final StateFlow<Result<Drive>> getAuthState() { return authState; }

    /** Builds the SignInClient with the required scopes. */
    public final GoogleSignInClient buildSignInClient() {
        // Asks for the default sign-in plus email, then adds each required scope. The
        // restored-session check in the static block depends on these same scopes having been
        // granted.
        GoogleSignInOptions.Builder options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail();
        for (Scope element : REQUIRED_SCOPES) {
            options.requestScopes(element);
        }

        Application application = AppUtilsKt.getApplication();
        // The client is bound to the application context, so it does not hold on to the fragment
        // or activity that started sign-in.
        return GoogleSignIn.getClient(application, options.build());
    }

    /** Converts a Google account to a DriveService. */
    public final Drive toUser(GoogleSignInAccount account) {
        // Each call builds a new credential and a new Drive client; nothing is cached between
        // calls.
        Application application = AppUtilsKt.getApplication();
        Iterable scopeList = REQUIRED_SCOPES;
        ArrayList scopeUris = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(scopeList, 10));
        for (Scope scope : (Iterable<Scope>) scopeList) {
            scopeUris.add(scope.getScopeUri());
        }
        // Throws IllegalArgumentException when REQUIRED_SCOPES is empty, so a credential is never
        // built with no scopes.
        Preconditions.checkArgument(scopeUris.iterator().hasNext());
        // With the single drive.file scope, the final string is "oauth2: " followed by that one
        // URI. With two scopes the URIs would be joined by one space.
        StringBuilder scopesBuilder = new StringBuilder().append("oauth2: ");
        String separator = String.valueOf(' ');
        Objects.requireNonNull(separator);
        Iterator iterator = scopeUris.iterator();
        StringBuilder joined = new StringBuilder();
        // Joins the scope URIs with the separator.
        try {
            // Scope URIs are Strings, and so CharSequences, so each element goes through the
            // CharSequence branch. The toString branch handles any other element type.
            if (iterator.hasNext()) {
                Object element = iterator.next();
                Objects.requireNonNull(element);
                StringBuilder result;
                joining: {
                    if (!(element instanceof CharSequence)) {
                        result = joined;
                        do {
                            ((Appendable) joined).append((CharSequence) element.toString());
                            if (!iterator.hasNext()) {
                                break joining;
                            }
                            ((Appendable) joined).append((CharSequence) separator);
                            element = iterator.next();
                            Objects.requireNonNull(element);
                        } while (!(element instanceof CharSequence));
                    } else {
                        result = joined;
                    }
                    appending: while (true) {
                        CharSequence sequence = (CharSequence) element;
                        while (true) {
                            ((Appendable) joined).append(sequence);
                            if (!iterator.hasNext()) {
                                break appending;
                            }
                            ((Appendable) joined).append((CharSequence) separator);
                            element = iterator.next();
                            Objects.requireNonNull(element);
                            if (element instanceof CharSequence) {
                                break;
                            }
                            sequence = element.toString();
                        }
                    }
                }
                joined = result;
            }
        } catch (IOException e) {
            // StringBuilder never throws here; the catch exists only because Appendable.append
            // declares IOException.
            throw new AssertionError(e);
        }
        String scopesString = scopesBuilder.append(joined.toString()).toString();
        // The credential is built from the application context and the joined scope string.
        GoogleAccountCredential credential = new GoogleAccountCredential(application, scopesString);
        // When the account has no email, the credential is left with no selected account name.
        Account acc = account.getAccount();
        credential.setSelectedAccount(acc);

        Drive.Builder builder =
                new Drive.Builder(new NetHttpTransport(), new GsonFactory(), credential);
        builder.setApplicationName(AppUtilsKt.getApplication().getString(R.string.app_name));
        // The setting points the client at another Drive endpoint (a test's loopback server).
        builder.setRootUrl(AppUtilsKt.getDefaultPreferences().getString("drive_root_url", Drive.DEFAULT_ROOT_URL));

        return builder.build();
    }

    public final boolean isSignedIn() {
        // Success(null) means signed out, and a Failure also counts as not signed in. For example,
        // after a failed sign-in this returns false even if an earlier session had succeeded.
        Result value = authState.getValue();
        return value instanceof Success && ((Success) value).value != null;
    }

    public final void startSignIn(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity.
        ComponentActivity host = fragment.requireActivity();
        GoogleSignInClient client = INSTANCE.buildSignInClient();
        Intent intent = client.getSignInIntent();
        // The 101 request code must match the check in onActivityResult; otherwise the result is
        // ignored and the state never changes.
        host.startActivityForResult(intent, 101);
    }

    public final void onActivityResult(int requestCode, Intent data) {
        // Results with another request code or no data leave the state untouched.
        if (requestCode != 101 || data == null) {
            return;
        }
        // GlobalScope with an empty context runs the handler on Dispatchers.Default, so toUser
        // runs off the caller's thread and is not tied to any screen lifecycle.
        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SignInResultHandler(data, null));
    }

    @DebugMetadata(c = "com.example.privatenote.auth.GoogleAuthManager$onActivityResult$1", f = "GoogleAuthManager.kt", l = {}, m = "invokeSuspend")
    public static final class SignInResultHandler extends SuspendLambda
            implements Function2<Object, Object, Object> {
        // The sign-in result intent, read in invokeSuspend.
        public final Intent intent;

        public SignInResultHandler(Intent intent, Continuation<? super SignInResultHandler> completion) {
            super(2, (Continuation) completion);
            this.intent = intent;
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            // Each start gets a fresh handler that carries the same intent.
            return (Continuation<Unit>) (Continuation) new SignInResultHandler(this.intent, (Continuation) completion);
        }

        @Override
        public Object invoke(Object scope, Object completion) {
            Continuation continuation = (Continuation) completion;
            // The body has no suspension points, so invokeSuspend runs straight through before
            // Unit is returned.
            SignInResultHandler handler = new SignInResultHandler(this.intent, continuation);
            Unit unit = Unit.INSTANCE;
            handler.invokeSuspend(unit);
            return unit;
        }

        @Override
        public final Object invokeSuspend(Object $result) {
            // Rethrows if the coroutine was resumed with a failure.
            ResultKt.throwOnFailure($result);
            Intent data = this.intent;
            GoogleSignInResult signInResult;
            // A null intent, or an intent with no account, produces a result without an account.
            // Its status comes from the intent extra if present, otherwise RESULT_INTERNAL_ERROR.
            if (data == null) {
                Status status = Status.RESULT_INTERNAL_ERROR;
                signInResult = new GoogleSignInResult(null, status);
            } else {
                Status statusExtra = data.getParcelableExtra("googleSignInStatus");
                GoogleSignInAccount accountExtra = data.getParcelableExtra("googleSignInAccount");
                if (accountExtra == null) {
                    Status status = statusExtra == null ? Status.RESULT_INTERNAL_ERROR : statusExtra;
                    signInResult = new GoogleSignInResult(null, status);
                } else {
                    Status status = Status.RESULT_SUCCESS;
                    signInResult = new GoogleSignInResult(accountExtra, status);
                }
            }
            GoogleSignInAccount account = signInResult.getSignInAccount();
            TaskCompletionSource task;
            // Success needs both a success status and an account. When the account extra is
            // present, the status was already set to RESULT_SUCCESS above.
            if (signInResult.getStatus().isSuccess() && account != null) {
                task = new TaskCompletionSource<>();
                task.setResult(account);
            } else {
                // The ApiException carries the sign-in status, so readers of a Failure can see why
                // sign-in failed.
                ApiException exception = new ApiException(signInResult.getStatus());
                task = new TaskCompletionSource<>();
                task.setException(exception);
            }
            MutableStateFlow<Result<Drive>> state;
            Result user;
            // A TaskCompletionSource is completed as soon as it is created, so isSuccessful and
            // getResult can be read without waiting.
            if (task.getTask().isSuccessful()) {
                state = GoogleAuthManager.mutableAuthState;
                GoogleAuthManager manager = GoogleAuthManager.INSTANCE;
                Object signedInAccount = task.getTask().getResult();
                Intrinsics.checkNotNull(signedInAccount);
                Drive drive = manager.toUser((GoogleSignInAccount) signedInAccount);
                user = new Success<>(drive);
            } else {
                state = GoogleAuthManager.mutableAuthState;
                Exception exception = task.getTask().getException();
                Exception failure = exception == null ? new Exception("Unknown authentication error") : exception;
                user = new Failure<>(failure);
            }
            // MutableStateFlow is safe to set from this background thread. For example, a
            // cancelled sign-in replaces an earlier Success(drive) with a Failure holding an
            // ApiException.
            state.setValue(user);
            return Unit.INSTANCE;
        }
    }
}
