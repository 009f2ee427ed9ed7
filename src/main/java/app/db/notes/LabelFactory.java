/*
 * Singleton three-argument function that builds a Label from an id, a name and a color; a null
 * name throws before any Label is built, and selectLabels uses it for each row.
 */
package app.db.notes;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import notes.Label;
import kotlin.jvm.internal.Intrinsics;

public final class   LabelFactory extends Lambda<Label> implements Function3<Integer, String, Integer, Label> {
    public static final  LabelFactory INSTANCE = new  LabelFactory();


   public LabelFactory() {
        super(3);
    }

    @Override
    public Label invoke(Integer id, String name, Integer color) {
        Intrinsics.checkNotNullParameter(name, "name");
        return   new Label(id, name, color);
    }
}
