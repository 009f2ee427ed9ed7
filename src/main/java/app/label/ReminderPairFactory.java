/*
 * Two-argument function that pairs a note id with its reminder text; INSTANCE is the shared
 * instance.
 */
package app.label;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class ReminderPairFactory extends Lambda<Pair<Integer, String>> implements Function2<Integer, String, Pair<Integer, String>> {
    public static final ReminderPairFactory INSTANCE = new ReminderPairFactory();

    public ReminderPairFactory() {
        super(2);
    }

    @Override
    public Pair<Integer, String> invoke(Integer id, String reminder) {
        // Unboxing through Number means a null id throws NullPointerException.
        int idValue = ((Number) id).intValue();
        String reminderValue = (String) reminder;
        // A null reminder throws here instead of yielding a pair with a null second value.
        Intrinsics.checkNotNullParameter(reminderValue, "reminder");
        return new Pair<>(Integer.valueOf(idValue), reminderValue);
    }
}
