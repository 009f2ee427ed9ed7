/*
 * Note-list view model holding sort and selection settings in PreferenceDelegate entries backed by
 * the SavedStateHandle given to BaseViewModel. Sort group and sort order take their defaults from
 * the SortTypePreference and SortOrderPreference values, parsed as integers. The constructor then
 * builds a NoteList from the current label, flavor, order and group.
 */
package note;

import androidx.lifecycle.SavedStateHandle;
import java.util.Objects;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import settings.SortOrderPreference;
import settings.SortTypePreference;
import ui.BaseViewModel;
import ui.PreferenceDelegate;
import ui.ViewModelKey;

public final class NoteListPreferences extends BaseViewModel {

    /**
     * Indexes: 0 sortFlavor, 1 sortGroup, 2 isAsc, 3 selectedLabel, 4 selectedItem. Each accessor
     * passes its own slot to its delegate.
     */
    public static final KProperty[] properties;

    public final PreferenceDelegate.DefaultPreference sortFlavorPreference = preferenceWithDefault(0);

    /**
     * Integer.parseInt throws NumberFormatException if the stored sort type is not a decimal
     * integer, so construction fails.
     */
    public final PreferenceDelegate.DefaultPreference sortGroupPreference = preferenceWithDefault(Integer.parseInt(SortTypePreference.INSTANCE.getValue()));

    public final PreferenceDelegate.DefaultPreference ascPreference;

    public final PreferenceDelegate.DefaultPreference selectedLabelPreference;

    public final PreferenceDelegate.DefaultPreference selectedItemPreference;
    public final NoteList sortState;
    public final ViewModelKey selectionIds;

    static {
        KProperty[] refs = new KProperty[5];
        MutablePropertyReference1Impl sortFlavorRef = new MutablePropertyReference1Impl(NoteListPreferences.class, "sortFlavor", "getSortFlavor()I", 0);
        Object factory = Reflection.mutableProperty1(sortFlavorRef);
        Objects.requireNonNull(factory);
        refs[0] = sortFlavorRef;
        MutablePropertyReference1Impl sortGroupRef = new MutablePropertyReference1Impl(NoteListPreferences.class, "sortGroup", "getSortGroup()I", 0);
        Objects.requireNonNull(factory);
        refs[1] = sortGroupRef;
        MutablePropertyReference1Impl ascRef = new MutablePropertyReference1Impl(NoteListPreferences.class, "isAsc", "isAsc()Z", 0);
        Objects.requireNonNull(factory);
        refs[2] = ascRef;
        MutablePropertyReference1Impl selectedLabelRef = new MutablePropertyReference1Impl(NoteListPreferences.class, "selectedLabel", "getSelectedLabel()I", 0);
        Objects.requireNonNull(factory);
        refs[3] = selectedLabelRef;
        MutablePropertyReference1Impl selectedItemRef = new MutablePropertyReference1Impl(NoteListPreferences.class, "selectedItem", "getSelectedItem()I", 0);
        Objects.requireNonNull(factory);
        refs[4] = selectedItemRef;
        properties = refs;
    }

    public NoteListPreferences(SavedStateHandle persistence) {
        super(persistence);
        // Ascending is true exactly when the sort order setting parses to 0; for example, "1"
        // gives descending.
        this.ascPreference = preferenceWithDefault(!(Integer.parseInt(SortOrderPreference.INSTANCE.getValue()) != 0));
        // Selected label and selected item both default to -1.
        this.selectedLabelPreference = preferenceWithDefault(-1);
        this.selectedItemPreference = preferenceWithDefault(-1);
        // NoteList receives this view model and the four settings as read at this moment. It must
        // come after the delegates above are assigned, because these getters read them; field
        // initializers such as sortGroupPreference have already run by this point.
        this.sortState = new NoteList(this, getSelectedLabel(), getSortFlavor(), isAsc(), getSortGroup());
        this.selectionIds = new ViewModelKey(6);
    }

    public final boolean isAsc() {
        return ((Boolean) this.ascPreference.getValue(properties[2])).booleanValue();
    }

    /**
     * Reads slot 0. Sort flavor defaults to 0 and is also passed to the sort dialog by
     * ClickRouter.
     */
    public final int getSortFlavor() {
        return ((Number) this.sortFlavorPreference.getValue(properties[0])).intValue();
    }

    public final int getSortGroup() {
        return ((Number) this.sortGroupPreference.getValue(properties[1])).intValue();
    }

    public final int getSelectedLabel() {
        return ((Number) this.selectedLabelPreference.getValue(properties[3])).intValue();
    }

    public final void setSortFlavor(int sortFlavor) {
        this.sortFlavorPreference.setValue(properties[0], sortFlavor);
    }

    public final void setSortGroup(int sortGroup) {
        this.sortGroupPreference.setValue(properties[1], sortGroup);
    }

    public final void setSelectedLabel(int selectedLabel) {
        this.selectedLabelPreference.setValue(properties[3], selectedLabel);
    }

    public final void setAsc(boolean isAsc) {
        this.ascPreference.setValue(properties[2], isAsc);
    }

    public final int getSelectedItem() {
        return ((Number) this.selectedItemPreference.getValue(properties[4])).intValue();
    }

    /**
     * Stores under slot 4, alongside the other selection value at slot 3.
     */
    public final void setSelectedItem(int selectedItem) {
        this.selectedItemPreference.setValue(properties[4], selectedItem);
    }
}
