/*
 * Shows a ListPreference as a dialog of radio rows and reports the picked value. onCreate copies
 * the preference's key, title, entry values, entry labels and the index of its current value into
 * ListPreferenceState through a pending load. onViewCreated builds one row per entry value from
 * that state and checks the row at the stored index. Each radio button dismisses the dialog and
 * sends a SelectionEvent of key and value to the result consumer. onActivityCreated then limits
 * the measured height against the screen height.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.preference.ListPreference;

import com.alrevex.privatenote.R;

import app.util.UiHelper;
import app.util4.AppUtilsKt;
import base.BaseDialogFragment;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Intrinsics;
import ui.BaseViewModel;
import ui.PendingResult;
import ui.PreferenceDelegate;
import ui.ViewFinder;
import ui.ViewModelHolder;
import ui.ViewLookup;
import kotlin.reflect.KProperty;
import ui.ViewModelKey;

public final class ListPreferenceDialog extends BaseDialogFragment implements PendingResult<ListPreference>, ViewModelHolder<ListPreferenceState> {
    /**
     * Indexes 0 title, 1 choice container and 2 cancel button match the three view delegates
     * below.
     */
    public static final KProperty[] propertyRefs = new KProperty[]{new PropertyReference1Impl(ListPreferenceDialog.class, "titleTxt", "getTitleTxt()Landroid/widget/TextView;", 0), new PropertyReference1Impl(ListPreferenceDialog.class, "choiceContainer", "getChoiceContainer()Landroid/widget/LinearLayout;", 0), new PropertyReference1Impl(ListPreferenceDialog.class, "cancelButton", "getCancelButton()Landroid/widget/TextView;", 0)};
    public final ViewModelKey viewModelKey = new ViewModelKey(ListPreferenceState.class);
    public final ViewFinder.ViewIdProperty titleView = ViewLookup.ViewProperties.viewById(this, R.id.title);
    public final ViewFinder.ViewIdProperty choiceContainerView = ViewLookup.ViewProperties.viewById(this, R.id.choice_container);
    public final ViewFinder.ViewIdProperty cancelButtonView = ViewLookup.ViewProperties.viewById(this, R.id.cancel_button);

    public ListPreferenceDialog() {
        super(R.layout.preference_dialog_list_layout);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Measures the root view so its height can be compared with the screen height below.
        requireView().measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Keep the dialog at least 80dp shorter than the screen.
        if (AppUtilsKt.pxToDp(requireView().getMeasuredHeight()) > getScreenSizeDp().height - 80) {
            // Example: on a 640dp-tall screen with content measuring 600dp, the height is set to
            // dpToPx(560); content measuring 500dp leaves the height unchanged.
            requireView().getLayoutParams().height = AppUtilsKt.dpToPx(getScreenSizeDp().height - 80);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Copies the key, title, value list, alias list and selected index into state.
        // ListPreferenceState.properties order is 0 key, 1 title, 2 selectedId, 3 valueList, 4
        // aliasList.
        PendingResult.PendingDispatch.dispatchPending(this, new Function1<ListPreference, Unit>() {
            @Override
            public final Unit invoke(ListPreference listPreference) {
                Intrinsics.checkNotNullParameter(listPreference, "load");
                ListPreferenceState state = (ListPreferenceState) ListPreferenceDialog.this.getState();
                String value = listPreference.getKey();
                Intrinsics.checkNotNullExpressionValue(value, "load.key");
                Intrinsics.checkNotNullParameter(value, "<set-?>");
                KProperty[] kPropertyArr = ListPreferenceState.properties;
                state.key.setValue(kPropertyArr[0], value);
                state.title.setValue(kPropertyArr[1], listPreference.getTitle());
                // Entry values are what gets reported on selection, and entries are only the
                // display labels.
                state.valueList.setValue(kPropertyArr[3], listPreference.getEntryValues());
                state.aliasList.setValue(kPropertyArr[4], listPreference.getEntries());
                CharSequence[] values = (CharSequence[]) state.valueList.getValue(kPropertyArr[3]);
                // Throws when the preference has no entry values, so the load fails rather than
                // leaving a null list.
                Intrinsics.checkNotNull(values);
                // indexOf returns -1 when the current value is not among the entry values, and
                // then no row starts checked.
                int selectedIndex = ArraysKt.indexOf(values, listPreference.getValue());
                state.selectedId.setValue(kPropertyArr[2], Integer.valueOf(selectedIndex));
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        TextView textView = (TextView) this.titleView.getValue(propertyRefs[0]);
        PreferenceDelegate.NullablePreference titleProp = ((ListPreferenceState) getState()).title;
        KProperty[] propertyRefs2 = ListPreferenceState.properties;
        textView.setText((CharSequence) titleProp.getValue(propertyRefs2[1]));
        UiHelper.setOnClick((TextView) this.cancelButtonView.getValue(propertyRefs[2]), new Function1<View, Unit>() {
            @Override
            public final Unit invoke(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ListPreferenceDialog.this.dismiss();
                return Unit.INSTANCE;
            }
        });
        // When no value list is stored, the dialog shows only the title and the cancel button.
        CharSequence[] charSequenceArr = (CharSequence[]) ((ListPreferenceState) getState()).valueList.getValue(propertyRefs2[3]);
        if (charSequenceArr != null) {
            // id and position advance together, so id2 and index both equal the current entry's
            // position.
            int id = 0;
            int position = 0;
            int length = charSequenceArr.length;
            while (position < length) {
                CharSequence item = charSequenceArr[position];
                int index = position;
                position++;
                int id2 = id;
                id++;
                LayoutInflater layoutInflater = requireActivity().getLayoutInflater();
                // The row is inflated without attaching and is added at its index at the end of
                // the loop, which keeps rows in entry order.
                View row = layoutInflater.inflate(R.layout.choice_layout, (LinearLayout) this.choiceContainerView.getValue(propertyRefs[1]), false);
                TextView titleText = (TextView) row.findViewById(R.id.title);
                CharSequence[] aliases = (CharSequence[]) ((ListPreferenceState) getState()).aliasList.getValue(ListPreferenceState.properties[4]);
                // Show the alias when there is one, else the raw value.
                CharSequence label;
                // aliases[id2] requires the alias list to be at least as long as the value list,
                // and a null alias at a position falls back to that position's value.
                if (aliases == null || (label = aliases[id2]) == null) {
                    label = item;
                }
                titleText.setText(label);
                RadioButton button = (RadioButton) row.findViewById(R.id.button);
                // Example: with selectedId 2 only the third row starts checked, and -1 leaves
                // every row unchecked.
                button.setChecked(id2 == ((Number) ((ListPreferenceState) getState()).selectedId.getValue(ListPreferenceState.properties[2])).intValue());
                UiHelper.setOnClick(button, new Function1<View, Unit>() {
                    @Override
                    public final Unit invoke(View it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        ListPreferenceDialog.this.dismiss();
                        // The reported value is the raw entry value captured for this row, not the
                        // label shown, and it is delivered after the dismiss call.
                        ListPreferenceDialog.this.getResultConsumer().accept(new SelectionEvent((String) ((ListPreferenceState) ListPreferenceDialog.this.getState()).key.getValue(ListPreferenceState.properties[0]), item));
                        return Unit.INSTANCE;
                    }
                });
                // A tap anywhere on the row is forwarded to the radio button, so both paths report
                // the same selection.
                UiHelper.setOnClick(row, new Function1<View, Unit>() {
                    @Override
                    public final Unit invoke(View view) {
                        Intrinsics.checkNotNullParameter(view, "it");
                        button.performClick();
                        return Unit.INSTANCE;
                    }
                });
                ((LinearLayout) this.choiceContainerView.getValue(propertyRefs[1])).addView(row, index);
            }
        }
    }

    /**
     * Builds metrics from the activity window, and onActivityCreated compares its height in dp.
     */
    public app.util3.ScreenMetrics getScreenSizeDp() {
        return new app.util3.ScreenMetrics(requireActivity().getWindow());
    }

    public BaseViewModel getState() {
        return (ListPreferenceState) ViewModelHolder.ViewModelAccessor.getViewModel(this);
    }

    @Override
    public ViewModelKey getViewModelKey() {
        return this.viewModelKey;
    }
}
