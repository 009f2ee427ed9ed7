/*
 * Label table access contract on a SQLDelight Transacter, so calls can run inside transaction
 * blocks; the mapper-taking queries hand each row's columns to the caller's function, which builds
 * the element type.
 */
package notes;

import java.util.Collection;

import androidx.annotation.NonNull;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public interface LabelRepository extends Transacter {
    void deleteLabels(@NonNull Collection<Integer> detachedLabels, @NonNull Collection<Integer> labelIds);

    void updateLabel(String name, int color, int id);

    Query<String> getLabelName(final int id);

    Query<Label> getLabels();

    @NonNull
    <T> Query<T> selectLabels(@NonNull final Function3<? super Integer, ? super String, ? super Integer, ? extends T> mapper);

    void insertLabel(@NonNull Label label);

    void insertNewLabel(@NonNull Label label);

    /**
     * Unlike the other mappers, this one gets a fourth Long column after the Integer, String,
     * Integer ones that match Label's constructor.
     */
    @NonNull
    <T> Query<T> mapLabels(@NonNull final Function4<? super Integer, ? super String, ? super Integer, ? super Long, ? extends T> mapper);

    @NonNull
    <T> Query<T> filterLabels(@NonNull final Function3<? super Integer, ? super String, ? super Integer, ? extends T> mapper);

    @NonNull
    <T> Query<T> selectLabelsByKey(int key, @NonNull Function3<? super Integer, ? super String, ? super Integer, ? extends T> mapper);
}
