package app.label;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/** The ::Label reference (LabelConstructorRef) typed, for callers that read a Label back. */
public final class LabelFactory extends Lambda<Label> implements Function3<Integer, String, Integer, Label> {
    public static final LabelFactory INSTANCE = new LabelFactory();

    public LabelFactory() {
        super(3);
    }

    @Override
    public Label invoke(Integer id, String name, Integer color) {
        return (Label) LabelConstructorRef.INSTANCE.invoke(id, name, color);
    }
}
