/*
 * Carries a list choice from ListPreferenceDialog to its result consumer: the preference key and
 * the selected raw entry value, both required to be non-null.
 */
package app.dialog;

import kotlin.jvm.internal.Intrinsics;

public final class SelectionEvent {
    public final String selectionKey;
    public final CharSequence selectionValue;

    public SelectionEvent(String key, CharSequence value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        this.selectionKey = key;
        this.selectionValue = value;
    }
}
