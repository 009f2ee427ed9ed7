/*
 * Immutable value holding a label's numeric id, display name and integer color. Equality, hashing
 * and the text form all use the three fields, so two labels with the same values compare equal.
 */
package app.label;

import kotlin.jvm.internal.Intrinsics;

public final class Label {
    public final int id;
    public final String name;
    public final int color;

    public Label(int id, String name, int color) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
        this.color = color;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Label(id=");
        sb.append(this.id);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", color=");
        sb.append(this.color);
        sb.append(')');
        return sb.toString();
    }

    public int hashCode() {
        // Each step multiplies by 31 before adding the next field. For id 1, name hash h and color
        // 2 this gives (1 * 31 + h) * 31 + 2, which wraps on int overflow.
        return (((this.id * 31) + this.name.hashCode()) * 31) + this.color;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Label)) {
            return false;
        }
        Label label = (Label) obj;
        return this.id == label.id && Intrinsics.areEqual(this.name, label.name) && this.color == label.color;
    }
}
