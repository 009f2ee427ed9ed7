/*
 * Keeps one value per property in memory and in a SavedStateHandle keyed by the property's name.
 * setValue writes both, and getValue reads the handle only while the cache is null. Once a value
 * is cached, later changes made directly to the handle are not seen. DefaultPreference substitutes
 * a default for an absent value, while NullablePreference returns null.
 */
package ui;

import androidx.lifecycle.SavedStateHandle;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

/**
 * Delegate that caches one value and persists it in store under the key property.getName() returns.
 */
public abstract class PreferenceDelegate<T> {

    public final SavedStateHandle store;
    public T cached;

    public PreferenceDelegate(SavedStateHandle store) {
        this.store = store;
    }

    public void setValue(KProperty property, Object updateTo) {
        Intrinsics.checkNotNullParameter(property, "property");
        // Storing null clears the cache, so the next getValue reads the handle again.
        cached = (T) updateTo;
        store.set(property.getName(), updateTo);
    }

    public interface Property { Object getValue(KProperty property); void setValue(KProperty property, Object updateTo); }

    public static final class DefaultPreference<T> extends PreferenceDelegate<T> implements Property {

        public final T defaultValue;

        public DefaultPreference(SavedStateHandle persistence, T defaultValue) {
            super(persistence);
            Intrinsics.checkNotNullParameter(persistence, "persistence");
            this.defaultValue = defaultValue;
        }

        public final Object getValue(KProperty property) {
            Intrinsics.checkNotNullParameter(property, "property");
            String key = property.getName();

            Intrinsics.checkNotNullParameter(key, "key");
            if (cached == null) {
                cached = (T) store.get(key);
            }

            T tCached = cached;
            // The default is returned but never written to the handle, so the key stays absent
            // until setValue runs.
            return tCached == null ? defaultValue : tCached;
        }
    }

    public static final class NullablePreference<T> extends PreferenceDelegate<T> {

        public NullablePreference(SavedStateHandle persistence) {
            super(persistence);
            Intrinsics.checkNotNullParameter(persistence, "persistence");
        }

        public final Object getValue(KProperty property) {
            Intrinsics.checkNotNullParameter(property, "property");
            String key = property.getName();
            Intrinsics.checkNotNullParameter(key, "key");
            if (cached == null) {
                cached = (T) store.get(key);
            }

            // Null when neither the cache nor the handle holds a value.
            return cached;
        }
    }
}
