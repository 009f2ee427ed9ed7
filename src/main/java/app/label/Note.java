/*
 * Immutable value for a note: id, optional type, title, content, a long date, favorite flag,
 * reminder text and an int label. Equality compares all eight fields, and hashCode mixes the same
 * fields, so equal notes hash alike.
 */
package app.label;

import kotlin.jvm.internal.Intrinsics;

public final class Note {
    public final int id;
    /**
     * This is the only nullable field. hashCode treats null as 0, and equals compares it with
     * areEqual, so two null types match.
     */
    public final Integer type;
    public final String title;
    public final String content;
    public final long date;
    public final boolean favorite;
    public final String reminder;
    public final int label;

    /**
     * Title, content and reminder must be non-null or the checks throw before any field is set;
     * type may be null.
     */
    public Note(int id, Integer type, String title, String content, long date, boolean favorite, String reminder, int label) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(reminder, "reminder");
        this.id = id;
        this.type = type;
        this.title = title;
        this.content = content;
        this.date = date;
        this.favorite = favorite;
        this.reminder = reminder;
        this.label = label;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Note(id=");
        sb.append(this.id);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", content=");
        sb.append(this.content);
        sb.append(", date=");
        sb.append(this.date);
        sb.append(", favorite=");
        sb.append(this.favorite);
        sb.append(", reminder=");
        sb.append(this.reminder);
        sb.append(", label=");
        sb.append(this.label);
        sb.append(')');
        return sb.toString();
    }

    public int hashCode() {
        int idPart = this.id * 31;
        Integer typeValue = this.type;
        // Each step multiplies the running hash by 31 before adding the next field. Long.hashCode
        // XORs the date's high and low 32 bits into one int.
        int hashCode = (((((((idPart + (typeValue == null ? 0 : typeValue.hashCode())) * 31) + this.title.hashCode()) * 31) + this.content.hashCode()) * 31) + Long.hashCode(this.date)) * 31;
        // Favorite adds 1 when true and 0 when false.
        int favoritePart = this.favorite ? 1 : 0;
        int reminderPart = (((hashCode + favoritePart) * 31) + this.reminder.hashCode()) * 31;
        return reminderPart + Integer.hashCode(this.label);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Note)) {
            return false;
        }
        Note note = (Note) obj;
        // Primitive fields use ==, while the boxed type and the strings use areEqual, so content
        // rather than identity decides.
        if (this.id != note.id || !Intrinsics.areEqual(this.type, note.type) || !Intrinsics.areEqual(this.title, note.title) || !Intrinsics.areEqual(this.content, note.content) || this.date != note.date || this.favorite != note.favorite || !Intrinsics.areEqual(this.reminder, note.reminder) || this.label != note.label) {
            return false;
        }
        return true;
    }
}
