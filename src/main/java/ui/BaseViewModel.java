package ui;

import androidx.lifecycle.t_2;
import androidx.lifecycle.v_2;

import app.context.CoroutineContext;
import app.db.query.KProperty;

import java.util.Objects;

import function.Function0;

import base.Unit;

import runtime.CoroutineScopes;
import runtime.MutablePropertyRef;
import runtime.Reflection;

import internal.Intrinsics;

import z5.CoroutineScope;
import z5.Dispatchers;

public abstract class BaseViewModel extends v_2 implements CoroutineScope {

    public final t_2 store;
    public final CoroutineContext scope;
    /**
     * PROPERTIES[0] is the isInit property and supplies initFlag's store key.
     */
    public static final KProperty[] PROPERTIES;

    static {
        KProperty[] properties = new KProperty[1];
        MutablePropertyRef isInitRef = new MutablePropertyRef(BaseViewModel.class, "isInit", "isInit()Z", 0);
        Objects.requireNonNull(Reflection.a);
        properties[0] = isInitRef;
        PROPERTIES = properties;
    }

    public BaseViewModel(t_2 persistence) {
        Intrinsics.d(persistence, "persistence");
        this.store = persistence;
        // A new job is joined to the dispatcher context. b() cancels this scope.
        scope = Dispatchers.a.plus(CoroutineScopes.newJob(null, 1, null));
        // Must run after store is assigned, because the delegate is built from store.
        initFlag = preferenceWithDefault(Boolean.FALSE);
    }

    public final void runOnceInit(Function0<Unit> body) {
        // Runs body once per stored flag. The flag is set only after body returns, so if body
        // throws, it runs again on the next call.
        if (!(Boolean) initFlag.getValue(PROPERTIES[0])) {
            body.invoke();
            initFlag.setValue(PROPERTIES[0], Boolean.TRUE);
        }
    }

    // cancels the coroutine scope of this view-model
    @Override
    public void b() {
        CoroutineScopes.cancel(this, null, 1);
    }

    public final <T> PreferenceDelegate.DefaultPreference<T> preferenceWithDefault(T defaultValue) {
        Intrinsics.d(defaultValue, "defaultValue");
        return new PreferenceDelegate.DefaultPreference<>(store, defaultValue);
    }

    public final <T> PreferenceDelegate.NullablePreference<T> nullablePreference() {
        return new PreferenceDelegate.NullablePreference<>(store);
    }

    public final PreferenceDelegate.DefaultPreference<Boolean> initFlag;

    @Override
    public CoroutineContext getCoroutineContext() {
        return scope;
    }
}
