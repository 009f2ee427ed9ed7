package notes;

import java.util.Collection;

import androidx.annotation.NonNull;

import db.DbQuery;
import db.DbTransacter;
import function.Function3;
import function.Function4;

public interface LabelRepository extends DbTransacter {
    void updateSelection(@NonNull Collection<Integer> selection, @NonNull Collection<Integer> type);

    void updateLabel(String name, int color, int id);

    DbQuery<String> getLabelName(final int id);

    DbQuery<Label> getLabels();

    @NonNull
    <T> DbQuery<T> selectLabels(@NonNull final Function3<? super Integer, ? super String, ? super Integer, ? extends T> mapper);

    void insertLabel(@NonNull Label getLabel);

    void deleteLabel(@NonNull Label getLabel);

    @NonNull
    <T> DbQuery<T> mapLabels(@NonNull final Function4<? super Integer, ? super String, ? super Integer, ? super Long, ? extends T> mapper);

    @NonNull
    <T> DbQuery<T> filterLabels(@NonNull final Function3<? super Integer, ? super String, ? super Integer, ? extends T> mapper);

    @NonNull
    <T> DbQuery<T> selectLabelsByKey(int key, @NonNull Function3<? super Integer, ? super String, ? super Integer, ? extends T> mapper);
}
