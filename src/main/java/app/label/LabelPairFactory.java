/*
 * Four-argument function that turns an id, name, color and count into a pair of a Label and the
 * count as an Integer; INSTANCE is a shared instance.
 */
package app.label;

import kotlin.Pair;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

public final class LabelPairFactory extends Lambda<Pair<Label, Integer>> implements Function4<Integer, String, Integer, Long, Pair<Label, Integer>> {
    public static final LabelPairFactory INSTANCE = new LabelPairFactory();

    public LabelPairFactory() {
        super(4);
    }

    @Override
    public Pair<Label, Integer> invoke(Integer id, String name, Integer color, Long count) {
        int idValue = ((Number) id).intValue();
        String nameValue = (String) name;
        int colorValue = ((Number) color).intValue();
        long countValue = ((Number) count).longValue();
        // The cast keeps only the low 32 bits of the count, so a count above Integer.MAX_VALUE
        // wraps; for example, 2^32 + 5 becomes 5.
        return new Pair<>(new Label(idValue, nameValue, colorValue), Integer.valueOf((int) countValue));
    }
}
