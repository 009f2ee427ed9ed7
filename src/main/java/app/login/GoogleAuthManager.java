package app.login;

import android.accounts.Account;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import apierror.ApiException;

import apiutil.ApiExceptionMapper;

import app.util4.AppUtilsKt;

import client.SignInClient;
import client.SignInResult;

import collections.CollectionUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.alrevex.privatenote.R;

import app.context.Continuation;

import core.ResultKt;
import core.Unit;

import z5.CoroutineScope;
import coroutines.GlobalCoroutineScope;

import credential.CredentialBuilder;

import drive.DriveService;

import flow.MutableStateFlow;
import flow.ReadOnlyStateFlow;
import flow.StateFlow;
import flow.StateFlowFactory;

import function.Function2;

import http.DefaultHttpTransport;

import intrinsics.Intrinsics;

import json.DefaultJsonFactory;

import logging.SignInLogger;

import app.util3.Failure;
import result.Result;
import app.util3.Success;

import signin.SignInCache;
import signin.SignInExtension;
import signin.SignInIntents;

import app.coroutine.DebugMetadata;
import app.coroutine.SuspendLambda;

import tasks.TaskCompletionSource;

import util.Preconditions;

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
     * The static block below reads INSTANCE and REQUIRED_SCOPES, so both fields must stay declared
     * above it; static initialisers run in textual order.
     */
    public static final GoogleAuthManager INSTANCE = new GoogleAuthManager();

    /**
     * This single scope is added to the sign-in options, checked against a restored account, and
     * joined into the Drive credential's scope string.
     */
    public static final List<Scope> REQUIRED_SCOPES =
            AppUtilsKt.listOf(new Scope("https://www.googleapis.com/auth/drive.file"));
    public static final StateFlow<Result<DriveService>> mutableAuthState;
    public static final ReadOnlyStateFlow<Result<DriveService>> authState;

    static {
        Objects.requireNonNull(INSTANCE);
        // Tries to restore an existing Google Sign-In session.
        SignInCache cache = SignInCache.getInstance(AppUtilsKt.getApplication());
        GoogleSignInAccount account;
        synchronized (cache) {
            account = cache.signInAccount;
        }
        // A restored account counts only if its scope collection p holds every required scope.
        // With no account, or a missing scope, the state starts as Success(null), which means
        // signed out.
        Boolean hasRequiredScopes =
                account == null ? null : Boolean.valueOf(new HashSet(account.p).containsAll(REQUIRED_SCOPES));
        // Signed out is a Success holding null, not a Failure. isSignedIn depends on that
        // distinction.
        mutableAuthState = StateFlowFactory.create(
                account != null && Intrinsics.areEqual(hasRequiredScopes, Boolean.TRUE)
                        ? new Success<>(INSTANCE.toUser(account))
                        : new Success<>(null));
        authState = mutableAuthState;
    }

    /** Builds the SignInClient with the required scopes. */
    public final SignInClient buildSignInClient() {
        // Each setting of GoogleSignInOptions.v is copied so the options can be rebuilt with the
        // extra scopes added.
        GoogleSignInOptions defaults = GoogleSignInOptions.v;
        new HashSet<>();
        new HashMap<>();
        Objects.requireNonNull(defaults, "null reference");
        HashSet scopes = new HashSet<>(defaults.h);
        boolean serverAuthCodeRequested = defaults.k;
        boolean forceCodeForRefreshToken = defaults.l;
        boolean idTokenRequested = defaults.j;
        String serverClientId = defaults.m;
        Account account = defaults.i;
        String hostedDomain = defaults.n;
        Map<Integer, SignInExtension> extensions = GoogleSignInOptions.o(defaults.o);
        String logSessionId = defaults.p;
        scopes.add(GoogleSignInOptions.r);
        for (Scope element : REQUIRED_SCOPES) {
            Scope[] extraScopes = new Scope[0];
            scopes.add(element);
            scopes.addAll(Arrays.asList(extraScopes));
        }

        if (scopes.contains(GoogleSignInOptions.u)) {
            Scope scope = GoogleSignInOptions.t;
            if (scopes.contains(scope)) {
                scopes.remove(scope);
            }
        }
        // Scope r was always added above, so the set is never empty here. This test therefore
        // reduces to idTokenRequested.
        if (idTokenRequested && (account == null || !scopes.isEmpty())) {
            scopes.add(GoogleSignInOptions.s);
        }
        // The scope list follows HashSet iteration, so its order is not fixed.
        GoogleSignInOptions options = new GoogleSignInOptions(3, new ArrayList<>(scopes), account, idTokenRequested,
                serverAuthCodeRequested, forceCodeForRefreshToken, serverClientId, hostedDomain, extensions, logSessionId);

        Application application = AppUtilsKt.getApplication();
        SignInClient mSignInClient = new SignInClient(application, options);
        return mSignInClient;
    }

    /** Converts a Google account to a DriveService. */
    public final DriveService toUser(GoogleSignInAccount account) {
        Application application = AppUtilsKt.getApplication();
        Iterable scopeList = REQUIRED_SCOPES;
        ArrayList scopeUris = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(scopeList, 10));
        for (Scope scope : (Iterable<Scope>) scopeList) {
            scopeUris.add(scope.h);
        }
        // An empty REQUIRED_SCOPES fails here, so the scope string is never built with no scopes.
        Preconditions.checkArgument(scopeUris.iterator().hasNext());
        StringBuilder scopesBuilder = new StringBuilder().append("oauth2: ");
        String separator = String.valueOf(' ');
        Objects.requireNonNull(separator);
        Iterator iterator = scopeUris.iterator();
        StringBuilder joined = new StringBuilder();
        // Joins the scope URIs with the separator.
        try {
            // The separator goes only between elements. Elements that are not CharSequence are
            // appended through toString.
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
            // Appending to a StringBuilder does not throw IOException; only the Appendable
            // signature forces this catch.
            throw new AssertionError(e);
        }
        String scopesString = scopesBuilder.append(joined.toString()).toString();
        CredentialBuilder androidCredentialBuilder = new CredentialBuilder(application, scopesString);
        // When j is null, the credential is left with no selected account name.
        Account acc = account.j == null ? null : new Account(account.j, "com.google");
        androidCredentialBuilder.selectedAccountName = acc == null ? null : acc.name;

        DriveService.Builder builder =
                new DriveService.Builder(new DefaultHttpTransport(), new DefaultJsonFactory(), androidCredentialBuilder);
        builder.applicationName = AppUtilsKt.getApplication().getString(R.string.app_name);

        return new DriveService(builder);
    }

    /**
     * A Failure and a Success(null) both count as signed out.
     */
    public final boolean isSignedIn() {
        Result value = (Result) ((MutableStateFlow) authState).getValue();
        return value instanceof Success && ((Success) value).value != null;
    }

    public final void startSignIn(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        ComponentActivity host = fragment.requireActivity();
        SignInClient client = INSTANCE.buildSignInClient();
        Context context = client.context;
        // Implementation types start at 1, and type 0 is rejected with a NullPointerException.
        // Type 3 gets the fallback intent, type 4 the plain intent, and any other type the NO_IMPL
        // action.
        int implementationType = client.getImplementationType();
        int index = implementationType - 1;
        if (implementationType == 0) {
            throw null;
        }
        Intent intent;
        if (index != 2) {
            if (index != 3) {
                GoogleSignInOptions options = client.options;
                SignInIntents.logger.log("getNoImplementationSignInIntent()");
                intent = SignInIntents.createSignInIntent(context, options);
                intent.setAction("com.google.android.gms.auth.NO_IMPL");
            } else {
                intent = SignInIntents.createSignInIntent(context, client.options);
            }
        } else {
            GoogleSignInOptions options = client.options;
            SignInIntents.logger.log("getFallbackSignInIntent()");
            intent = SignInIntents.createSignInIntent(context, options);
            intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
        }
        // Request code 101 must match the check in onActivityResult.
        host.startActivityForResult(intent, 101);
    }

    public final void onActivityResult(int requestCode, Intent data) {
        // Results for other request codes, or with no data, are ignored.
        if (requestCode != 101 || data == null) {
            return;
        }
        // The result is handled on the global scope, so the work is not cancelled with the
        // fragment.
        ResultKt.launch(GlobalCoroutineScope.INSTANCE, null, 0, new SignInResultHandler(data, null), 3, null);
    }

    @DebugMetadata(c = "com.example.privatenote.auth.GoogleAuthManager$onActivityResult$1", f = "GoogleAuthManager.kt", l = {}, m = "invokeSuspend")
    public static final class SignInResultHandler extends SuspendLambda
            implements Function2 {
        public final Intent intent;

        public SignInResultHandler(Intent $intent, Continuation<? super SignInResultHandler> $completion) {
            super(2, (Continuation) $completion);
            this.intent = $intent;
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            return (Continuation<Unit>) (Continuation) new SignInResultHandler(this.intent, (Continuation) completion);
        }

        @Override
        public Object invoke(Object p1, Object p2) {
            CoroutineScope scope = (CoroutineScope) p1;
            Continuation continuation = (Continuation) p2;
            // invoke builds a fresh handler and runs invokeSuspend at once, always returning Unit.
            SignInResultHandler handler = new SignInResultHandler(this.intent, continuation);
            Unit unit = Unit.INSTANCE;
            handler.invokeSuspend(unit);
            return unit;
        }

        @Override
        public final Object invokeSuspend(Object $result) {
            ResultKt.throwOnFailure($result);
            Intent data = this.intent;
            SignInLogger logger = SignInIntents.logger;
            SignInResult signInResult;
            // A null intent, or an intent with no account, produces a result without an account.
            // Its status comes from the intent extra if present, otherwise from Status.n.
            if (data == null) {
                Status status = Status.n;
                signInResult = new SignInResult(null, status);
            } else {
                Status statusExtra = (Status) data.getParcelableExtra("googleSignInStatus");
                GoogleSignInAccount accountExtra = (GoogleSignInAccount) data.getParcelableExtra("googleSignInAccount");
                if (accountExtra == null) {
                    Status status = statusExtra == null ? Status.n : statusExtra;
                    signInResult = new SignInResult(null, status);
                } else {
                    Status status = Status.l;
                    signInResult = new SignInResult(accountExtra, status);
                }
            }
            GoogleSignInAccount mAccount = signInResult.account;
            TaskCompletionSource task;
            // Success needs both a passing status and an account. Anything else becomes an
            // ApiException built from the status.
            if (signInResult.status.l() && mAccount != null) {
                task = new TaskCompletionSource<>();
                task.setResult(mAccount);
            } else {
                ApiException exception = ApiExceptionMapper.fromStatus(signInResult.status);
                task = new TaskCompletionSource<>();
                task.setException(exception);
            }
            StateFlow<Result<DriveService>> state;
            Result user;
            if (task.isSuccessful()) {
                state = GoogleAuthManager.mutableAuthState;
                GoogleAuthManager manager = GoogleAuthManager.INSTANCE;
                Object signedInAccount = task.getResult();
                Intrinsics.checkNotNull(signedInAccount);
                DriveService mSignInAccount = manager.toUser((GoogleSignInAccount) signedInAccount);
                user = new Success<>(mSignInAccount);
            } else {
                state = GoogleAuthManager.mutableAuthState;
                Exception mException = task.getException();
                // A generic exception is substituted so a Failure never holds null.
                Exception failure = mException == null ? new Exception("Unknown authentication error") : mException;
                user = new Failure<>(failure);
            }
            ((MutableStateFlow) state).compareAndSet(null, user);
            return Unit.INSTANCE;
        }
    }
}
