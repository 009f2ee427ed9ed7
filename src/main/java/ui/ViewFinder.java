/*
 * Resolves views lazily by id for property delegation. ViewIdProperty checks the lookup's cache
 * and falls back to findViewById2, caching what it finds. If the view is still missing, it throws
 * with the property name and id.
 */
package ui;

import android.view.View;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

public class ViewFinder<T extends View >
{

    public final ViewLookup source;

    public ViewFinder(ViewLookup source) {
        super();
        this.source = source;
    }

    /** The view property under the name ReminderDialog types its fields with. */
    public interface Delegate {
        View getValue(KProperty property);
    }

    public static final class ViewIdProperty<T extends View> extends ViewFinder<T> implements Delegate {

        public final int viewId;

        public ViewIdProperty(int viewId, ViewLookup source) {
            super(source);

            this.viewId = viewId;
        }

        public final View getValue(KProperty property) {
            Intrinsics.checkNotNullParameter(property, "property");
            int id = ViewIdProperty.this.viewId;
            View expected = (View) source.getViewCache().get(id);
            if (expected == null) {
                expected = source.findViewById2(viewId);
                // A missing view is cached as null too, which the check above treats as a miss, so
                // the lookup is retried next time.
                source.getViewCache().put(viewId, expected);
            }

            if (expected == null) {
                StringBuilder sb = new StringBuilder();
                throw sneakyThrow(new Exception(sb.append("Failed to find view named ").append(property.getName()).append(" with ").append(viewId).append(" id").toString()));
            }
            return expected;
        }

        /**
         * Kotlin delegate signature; the owner reference is ignored.
         */
        public final T getValue(Object thisRef, KProperty<?> property) {
            return (T) getValue(property);
        }

        // rethrows a checked exception without declaring it
        @SuppressWarnings("unchecked")
        private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
            // E is erased, so the checked Exception leaves without a throws clause; the throw at
            // the call site only satisfies the compiler.
            throw (E) thrown;
        }
    }
}
