/*
 * Immutable three-field row of note id, title and content, with value equality, hashing over all
 * fields and a "GetText" debug string.
 */
package notes;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TextItem {

    public final int noteId;
    @NonNull
    public final String title;
    @NonNull
    public final String content;

    public TextItem(final int noteId, @NonNull final String title, @NonNull final String content) {
        this.noteId = noteId;
        this.title = title;
        this.content = content;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof TextItem)) return false;

        final TextItem other = (TextItem) o;

        if (noteId != other.noteId) return false;
        if (!Intrinsics.areEqual(title, other.title)) return false;
        if (!Intrinsics.areEqual(content, other.content)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // E.g. id 1, title "a" (97), content "b" (98): 31*(31*1+97)+98 = 4066.
        int result = noteId;
        result = 31 * result + title.hashCode();
        result = 31 * result + content.hashCode();
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        // trimMargin strips the blank first and last lines and the margin up to each "|", leaving
        // "GetText [" then indented id, title and content lines and a closing "]".
        return StringsKt.trimMargin("\n" +
                "  |GetText [\n" +
                "  |  id: " + noteId + "\n" +
                "  |  title: " + title + "\n" +
                "  |  content: " + content + "\n" +
                "  |]\n" +
                "  ", "|");
    }
}
