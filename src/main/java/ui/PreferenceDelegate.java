package ui;

import androidx.lifecycle.t_2;

import app.db.query.KProperty;

import internal.Intrinsics;

/**
 * Delegate that caches one value and persists it in store under the key property.a() returns.
 */
public abstract class PreferenceDelegate<T> {

    public final t_2 store;
    public T cached;

    public PreferenceDelegate(t_2 store) {
        this.store = store;
    }

    public void setValue(KProperty property, Object updateTo) {
        Intrinsics.d(property, "property");
        // The cache is updated before the store write.
        cached = (T) updateTo;
        store.a(property.a(), updateTo);
    }

    public static final class DefaultPreference<T> extends PreferenceDelegate<T> {

        public final T defaultValue;

        public DefaultPreference(t_2 persistence, T defaultValue) {
            super(persistence);
            Intrinsics.d(persistence, "persistence");
            this.defaultValue = defaultValue;
        }

        public final Object getValue(KProperty property) {
            Intrinsics.d(property, "property");
            String key = property.a();

            Intrinsics.d(key, "key");
            // A null cache means not loaded. While the stored value is null, every call reads the
            // store again.
            if (cached == null) {
                cached = (T) store.a.get(key);
            }

            T tCached = cached;
            // A missing value yields defaultValue, which is not written back to the store.
            return tCached == null ? defaultValue : tCached;
        }
    }

    public static final class NullablePreference<T> extends PreferenceDelegate<T> {

        public NullablePreference(t_2 persistence) {
            super(persistence);
            Intrinsics.d(persistence, "persistence");
        }

        public final Object getValue(KProperty property) {
            Intrinsics.d(property, "property");
            String key = property.a();
            Intrinsics.d(key, "key");
            if (cached == null) {
                cached = (T) store.a.get(key);
            }

            // Returns null when nothing is stored.
            return cached;
        }
    }
}
