/*
 * Immutable note row with value equality, hashing and a multi-line debug string over all eight
 * fields; type is the only nullable one. Any field added must go into equals, hashCode and
 * toString together, or equal notes could hash differently.
 */
package notes;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class Note {

    public final int noteId;
    @Nullable
    public final Integer type;
    @NonNull
    public final String title;
    @NonNull
    public final String content;
    public final long date;
    public final boolean favorite;
    @NonNull
    public final String reminder;
    public final int label;

    public Note(
            final int noteId,
            @Nullable final Integer type,
            @NonNull final String title,
            @NonNull final String content,
            final long date,
            final boolean favorite,
            @NonNull final String reminder,
            final int label
    ) {
        this.noteId = noteId;
        this.type = type;
        this.title = title;
        this.content = content;
        this.date = date;
        this.favorite = favorite;
        this.reminder = reminder;
        this.label = label;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof Note)) return false;

        final Note other = (Note) o;

        if (noteId != other.noteId) return false;
        // Null-aware compare of the boxed type: two null types match, and null never matches a
        // non-null value.
        if (type != null ? !type.equals(other.type) : other.type != null) return false;
        if (!Intrinsics.areEqual(title, other.title)) return false;
        if (!Intrinsics.areEqual(content, other.content)) return false;
        if (date != other.date) return false;
        if (favorite != other.favorite) return false;
        if (!Intrinsics.areEqual(reminder, other.reminder)) return false;
        if (label != other.label) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = noteId;
        // A null type adds 0, matching equals treating two nulls as equal.
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + title.hashCode();
        result = 31 * result + content.hashCode();
        // Folds the 64-bit date into an int by XORing its halves, as Long.hashCode does; e.g. date
        // 2^32 gives (2^32 ^ 1) cast to int = 1.
        result = 31 * result + (int) (date ^ (date >>> 32));
        // favorite adds 1 or 0.
        result = 31 * result + (favorite ? 1 : 0);
        result = 31 * result + reminder.hashCode();
        result = 31 * result + label;
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        // Same trimMargin layout as Label, opening with "Note_table [" and one indented line per
        // field; a null type prints as "null".
        return StringsKt.trimMargin("\n" +
                "  |Note_table [\n" +
                "  |  id: " + noteId + "\n" +
                "  |  type: " + type + "\n" +
                "  |  title: " + title + "\n" +
                "  |  content: " + content + "\n" +
                "  |  date: " + date + "\n" +
                "  |  favorite: " + favorite + "\n" +
                "  |  reminder: " + reminder + "\n" +
                "  |  label: " + label + "\n" +
                "  |]\n" +
                "  ", "|");
    }
}
