/*
 * Base view-model that is also a coroutine scope on the main dispatcher and keeps its state in a
 * SavedStateHandle. Delegates from preferenceWithDefault and nullablePreference read and write
 * that handle under a property's name. runOnceInit uses one such flag, stored under isInit, to run
 * setup only once while the saved state lasts.
 */
package ui;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import kotlin.coroutines.CoroutineContext;
import kotlin.reflect.KProperty;

import java.util.Objects;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.JobKt;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

public abstract class BaseViewModel extends ViewModel implements CoroutineScope {

    public final SavedStateHandle store;
    public final CoroutineContext scope;
    public static final KProperty[] PROPERTIES;

    static {
        KProperty[] properties = new KProperty[1];
        // Reflective property whose name, isInit, becomes the store key for initFlag.
        properties[0] = Reflection.mutableProperty1(new MutablePropertyReference1Impl(BaseViewModel.class, "isInit", "isInit()Z", 0));
        PROPERTIES = properties;
    }

    public BaseViewModel(SavedStateHandle persistence) {
        Intrinsics.checkNotNullParameter(persistence, "persistence");
        this.store = persistence;
        // A new job is joined to the dispatcher context. onCleared() cancels this scope.
        scope = Dispatchers.getMain().plus(JobKt.Job(null));
        // Must follow the store assignment, since the delegate keeps the store it is given.
        initFlag = preferenceWithDefault(Boolean.FALSE);
    }

    public final void runOnceInit(Function0<Unit> body) {
        if (!(Boolean) initFlag.getValue(PROPERTIES[0])) {
            // The flag is set only after body returns, so a body that throws runs again on the
            // next call.
            body.invoke();
            initFlag.setValue(PROPERTIES[0], Boolean.TRUE);
        }
    }

    // cancels the coroutine scope of this view-model
    @Override
    public void onCleared() {
        CoroutineScopeKt.cancel(this, null);
    }

    public final <T> PreferenceDelegate.DefaultPreference<T> preferenceWithDefault(T defaultValue) {
        // A null default throws here; nullablePreference is the variant whose absent values read
        // as null.
        Intrinsics.checkNotNullParameter(defaultValue, "defaultValue");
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
