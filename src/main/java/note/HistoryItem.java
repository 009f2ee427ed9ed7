/*
 * Immutable record of one text edit: the offset where it started, the text it replaced and the
 * text it inserted. It has value equality, so two records of the same edit compare equal.
 */
package note;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryItem {

    public final int start;

    /**
     * May be null. equals and hashCode both accept null here, unlike after, which the constructor
     * requires to be non-null.
     */
    public final CharSequence before;

    public final CharSequence after;

    public HistoryItem(int start, CharSequence before, CharSequence after) {
        Intrinsics.checkNotNullParameter(after, "after");
        this.start = start;
        this.before = before;
        this.after = after;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HistoryItem)) {
            return false;
        }
        HistoryItem historyItem = (HistoryItem) obj;
        return this.start == historyItem.start && Intrinsics.areEqual(this.before, historyItem.before) && Intrinsics.areEqual(this.after, historyItem.after);
    }

    public int hashCode() {
        // Computes (start*31 + hash(before))*31 + hash(after), using 0 for a null before. For
        // example, start 2 with a null before gives 1922 plus after's hash.
        return this.after.hashCode() + (((this.before == null ? 0 : this.before.hashCode()) + (this.start * 31)) * 31);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("HistoryItem(start=");
        builder.append(this.start);
        builder.append(", before=");
        builder.append((Object) this.before);
        builder.append(", after=");
        builder.append((Object) this.after);
        builder.append(')');
        return builder.toString();
    }
}
