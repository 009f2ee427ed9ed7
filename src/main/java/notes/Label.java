/*
 * Immutable label row of id, name and colour, with value equality and hashing over all three
 * fields and a multi-line debug string.
 */
package notes;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class Label {

    public final int labelId;
    @NonNull
    public final String labelName;
    public final int color;

    public Label(final int labelId, @NonNull final String labelName, final int color) {
        this.labelId = labelId;
        this.labelName = labelName;
        this.color = color;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof Label)) return false;

        final Label other = (Label) o;

        if (labelId != other.labelId) return false;
        if (!Intrinsics.areEqual(labelName, other.labelName)) return false;
        if (color != other.color) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combine; e.g. id 1, name "a" (hash 97), colour 2 gives
        // 31*(31*1+97)+2 = 3970.
        int result = labelId;
        result = 31 * result + labelName.hashCode();
        result = 31 * result + color;
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        // trimMargin drops the blank first and last lines and everything up to each "|", giving
        // "Label_table [\n  id: 1\n  name: a\n  color: 2\n]".
        return StringsKt.trimMargin("\n" +
                "  |Label_table [\n" +
                "  |  id: " + labelId + "\n" +
                "  |  name: " + labelName + "\n" +
                "  |  color: " + color + "\n" +
                "  |]\n" +
                "  ", "|");
    }
}
