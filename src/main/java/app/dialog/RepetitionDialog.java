/*
 * Edits a reminder repetition as days, hours and minutes on three NumberPickers and reports it as
 * a RepetitionEvent. The values live in the RepetitionSettings view model. onCreate seeds them
 * from the pending Repetition through LoadRepetition. onViewCreated copies them into the pickers
 * and attaches an IndexedValueListener to each one, and the positive button reads them back into a
 * new Repetition. The negative button only dismisses and sends nothing.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import ui.ViewModelKey;

import base.BaseDialogFragment;
import com.alrevex.privatenote.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;
import reminder.Repetition;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import ui.BaseViewModel;
import ui.PendingResult;
import ui.ViewFinder;
import ui.ViewLookup;
import ui.ViewModelHolder;
import app.util.UiHelper;

public final class RepetitionDialog extends BaseDialogFragment implements ViewModelHolder<RepetitionSettings>, PendingResult<Repetition> {
    /**
     * Index 0 is the title, 1 the day picker, 2 the hour picker, 3 the minute picker, 4 the
     * positive button and 5 the negative button; onViewCreated reads each view with the same
     * index.
     */
    public static final KProperty[] properties;
    public final ViewModelKey viewModelKey = new ViewModelKey(RepetitionSettings.class);
    /**
     * Constant, exposed only through getStyleType.
     */
    public final int styleType = 3;
    /**
     * Constant, exposed only through isExpanded.
     */
    public final boolean expanded = true;
    public final ViewFinder.ViewIdProperty title;
    public final ViewFinder.ViewIdProperty dayPicker;
    public final ViewFinder.ViewIdProperty hourPicker;
    public final ViewFinder.ViewIdProperty minutePicker;
    public final ViewFinder.ViewIdProperty positiveButton;
    public final ViewFinder.ViewIdProperty negativeButton;

    static {
        KProperty[] propertyArr = new KProperty[6];
        PropertyReference1Impl propertyRef = new PropertyReference1Impl(RepetitionDialog.class, "title", "getTitle()Landroid/widget/TextView;", 0);
        propertyArr[0] = propertyRef;
        PropertyReference1Impl propertyRef2 = new PropertyReference1Impl(RepetitionDialog.class, "dayPicker", "getDayPicker()Landroid/widget/NumberPicker;", 0);
        propertyArr[1] = propertyRef2;
        PropertyReference1Impl propertyRef3 = new PropertyReference1Impl(RepetitionDialog.class, "hourPicker", "getHourPicker()Landroid/widget/NumberPicker;", 0);
        propertyArr[2] = propertyRef3;
        PropertyReference1Impl propertyRef4 = new PropertyReference1Impl(RepetitionDialog.class, "minutePicker", "getMinutePicker()Landroid/widget/NumberPicker;", 0);
        propertyArr[3] = propertyRef4;
        PropertyReference1Impl propertyRef5 = new PropertyReference1Impl(RepetitionDialog.class, "positiveButton", "getPositiveButton()Landroid/widget/TextView;", 0);
        propertyArr[4] = propertyRef5;
        PropertyReference1Impl propertyRef6 = new PropertyReference1Impl(RepetitionDialog.class, "negativeButton", "getNegativeButton()Landroid/widget/TextView;", 0);
        propertyArr[5] = propertyRef6;
        properties = propertyArr;
    }

    public RepetitionDialog() {
        super(R.layout.dialog_repetition);
        this.title = ViewLookup.ViewProperties.viewById(this, R.id.title);
        this.dayPicker = ViewLookup.ViewProperties.viewById(this, R.id.day_picker);
        this.hourPicker = ViewLookup.ViewProperties.viewById(this, R.id.hour_picker);
        this.minutePicker = ViewLookup.ViewProperties.viewById(this, R.id.minute_picker);
        this.positiveButton = ViewLookup.ViewProperties.viewById(this, R.id.positive_button);
        this.negativeButton = ViewLookup.ViewProperties.viewById(this, R.id.negative_button);
    }

    /**
     * Callback registered with PendingDispatch in onCreate; the Repetition it receives supplies
     * the starting days, hours and minutes.
     */
    public final class LoadRepetition extends Lambda<Unit> implements Function1<Repetition, Unit> {
        public LoadRepetition() {
            super(1);
        }

        @Override
        public Unit invoke(Repetition repetition) {
            // Each part is copied into the model with its matching reference: 0 days, 1 hours, 2
            // minutes. A null repetition would throw at the first field read.
            KProperty[] propertyArr = RepetitionSettings.properties;
            ((RepetitionSettings) RepetitionDialog.this.getViewModel()).days.setValue(propertyArr[0], Integer.valueOf(repetition.days));
            ((RepetitionSettings) RepetitionDialog.this.getViewModel()).hours.setValue(propertyArr[1], Integer.valueOf(repetition.hours));
            ((RepetitionSettings) RepetitionDialog.this.getViewModel()).minutes.setValue(propertyArr[2], Integer.valueOf(repetition.minutes));
            return Unit.INSTANCE;
        }
    }

    public final class PositiveClick extends Lambda<Unit> implements Function1<View, Unit> {
        public PositiveClick() {
            super(1);
        }

        @Override
        public Unit invoke(View it) {
            KProperty[] propertyArr = RepetitionSettings.properties;
            // All three model values are read at the moment of the tap, so model values 1, 6 and
            // 30 give Repetition(1, 6, 30). The model stores them boxed, hence the Number casts.
            Repetition repetition = new Repetition(
                    ((Number) ((RepetitionSettings) RepetitionDialog.this.getViewModel()).days.getValue(propertyArr[0])).intValue(),
                    ((Number) ((RepetitionSettings) RepetitionDialog.this.getViewModel()).hours.getValue(propertyArr[1])).intValue(),
                    ((Number) ((RepetitionSettings) RepetitionDialog.this.getViewModel()).minutes.getValue(propertyArr[2])).intValue());
            // Unlike confirm in ColorDialog, the event is delivered before dismiss; this button is
            // the only path here that sends a result.
            RepetitionDialog.this.getResultConsumer().accept(new RepetitionEvent(repetition));
            RepetitionDialog.this.dismiss();
            return Unit.INSTANCE;
        }
    }

    public final class NegativeClick extends Lambda<Unit> implements Function1<View, Unit> {
        public NegativeClick() {
            super(1);
        }

        @Override
        public Unit invoke(View it) {
            // Closes without calling the result consumer.
            RepetitionDialog.this.dismiss();
            return Unit.INSTANCE;
        }
    }

    public int getStyleType() {
        return this.styleType;
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    public BaseViewModel getViewModel() {
        // The cast throws ClassCastException if the accessor resolves a different view model type.
        return (RepetitionSettings) ViewModelHolder.ViewModelAccessor.getViewModel(this);
    }

    @Override
    public ViewModelKey getViewModelKey() {
        return this.viewModelKey;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs before onViewCreated, which seeds the pickers from the model, so the delivered
        // repetition has to reach the model here first.
        PendingResult.PendingDispatch.dispatchPending(this, new LoadRepetition());
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ((TextView) this.title.getValue(properties[0])).setText(getString(R.string.description_repetition));
        // RepetitionSettings references, used to read each stored part into its picker.
        KProperty[] settingsProperties = RepetitionSettings.properties;
        NumberPicker dayPickerView = (NumberPicker) this.dayPicker.getValue(properties[1]);
        // The range is 0 to 31, with the minimum left at NumberPicker's default of 0. The maximum
        // is set before setValue so that a stored value is not limited by the picker's initial
        // maximum.
        dayPickerView.setMaxValue(31);
        dayPickerView.setValue(((Number) ((RepetitionSettings) getViewModel()).days.getValue(settingsProperties[0])).intValue());
        // Index 0 follows the days entry of RepetitionSettings.properties; the hour and minute
        // pickers below use 1 and 2 in the same order.
        dayPickerView.setOnValueChangedListener(new IndexedValueListener(this, 0));
        NumberPicker hourPickerView = (NumberPicker) this.hourPicker.getValue(properties[2]);
        // Hours run from 0 to 24, and minutes below from 0 to 60.
        hourPickerView.setMaxValue(24);
        hourPickerView.setValue(((Number) ((RepetitionSettings) getViewModel()).hours.getValue(settingsProperties[1])).intValue());
        hourPickerView.setOnValueChangedListener(new IndexedValueListener(this, 1));
        NumberPicker minutePickerView = (NumberPicker) this.minutePicker.getValue(properties[3]);
        minutePickerView.setMaxValue(60);
        minutePickerView.setValue(((Number) ((RepetitionSettings) getViewModel()).minutes.getValue(settingsProperties[2])).intValue());
        minutePickerView.setOnValueChangedListener(new IndexedValueListener(this, 2));
        UiHelper.setOnClick((TextView) this.positiveButton.getValue(properties[4]), new PositiveClick());
        UiHelper.setOnClick((TextView) this.negativeButton.getValue(properties[5]), new NegativeClick());
    }
}
