/*
 * Keeps the chosen hour and minute in a TimeState view model rather than in the widget. onCreate
 * passes LoadTime to dispatchPending to seed the state from a Calendar; onViewCreated sets the
 * TimePicker from that state and then attaches TimeChangeListener to write each change back. The
 * confirm handler builds its result from the state, so the listener is what keeps the two in step.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TimePicker;

import app.util.UiHelper;
import base.BaseDialogFragment;
import com.alrevex.privatenote.R;
import java.util.Calendar;
import ui.BaseViewModel;
import ui.PendingResult;
import ui.ViewModelHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import ui.ViewModelKey;

/**
 * Edits an hour and a minute in 24-hour form. Confirm hands a TimeResult to the result consumer;
 * cancel only dismisses and sends nothing.
 */
public final class TimePickerDialog extends BaseDialogFragment implements ViewModelHolder<TimeState>, PendingResult<Calendar> {
    public static final int DEFAULT = 0;
    public final int themeResId = 3;
    public final ViewModelKey viewModelKey = new ViewModelKey(TimeState.class);
    public final boolean cancelable = true;

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Seeding happens here because onCreate precedes onViewCreated, where the picker reads the
        // state.
        PendingResult.PendingDispatch.dispatchPending(this, new LoadTime());
    }

    @Override
    public void onViewCreated(View view, Bundle savedState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedState);
        final TimePicker timePicker = (TimePicker)view.findViewById(R.id.time_picker);
        // 24-hour mode matches LoadTime, which stores HOUR_OF_DAY rather than the 12-hour HOUR.
        timePicker.setIs24HourView(true);
        timePicker.setHour(((Number)((TimeState)this.getViewModel()).hours.getValue(TimeState.properties[0])).intValue());
        timePicker.setMinute(((Number)((TimeState)this.getViewModel()).minutes.getValue(TimeState.properties[1])).intValue());
        // The listener is attached after setHour and setMinute, so setting the initial values does
        // not write back into the state.
        timePicker.setOnTimeChangedListener(new TimeChangeListener(this));
        final View positiveButton = view.findViewById(R.id.positive_button);
        Intrinsics.checkNotNullExpressionValue(positiveButton, "view.findViewById<Button>(R.id.positive_button)");
        // UiHelper.setOnClick attaches each Function1 handler, which receives the clicked view.
        UiHelper.setOnClick(positiveButton, new PositiveClick());
        final View negativeButton = view.findViewById(R.id.negative_button);
        Intrinsics.checkNotNullExpressionValue(negativeButton, "view.findViewById<Button>(R.id.negative_button)");
        UiHelper.setOnClick(negativeButton, new NegativeClick());
    }

    public BaseViewModel getViewModel() {
        // Resolved through ViewModelAccessor using viewModelKey, which names TimeState; the cast
        // fails here if the two disagree.
        return (TimeState)ViewModelHolder.ViewModelAccessor.getViewModel(this);
    }

    @Override
    public ViewModelKey getViewModelKey() {
        return this.viewModelKey;
    }

    public int getThemeResId() {
        return this.themeResId;
    }

    @Override
    public boolean isDialogCancelable() {
        return this.cancelable;
    }

    public TimePickerDialog() {
        super(R.layout.dialog_time_picker);
    }

    /**
     * Seeds the state from the pending Calendar.
     */
    private final class LoadTime extends Lambda implements Function1 {
        @Override
        public Object invoke(Object value) {
            Calendar load = (Calendar)value;
            // HOUR_OF_DAY gives 0 to 23, so a Calendar at 3:15 PM stores hours 15 and minutes 15.
            Intrinsics.checkNotNullParameter(load, "load");
            ((TimeState) TimePickerDialog.this.getViewModel()).hours.setValue(TimeState.properties[0], load.get(Calendar.HOUR_OF_DAY));
            ((TimeState) TimePickerDialog.this.getViewModel()).minutes.setValue(TimeState.properties[1], load.get(Calendar.MINUTE));
            return Unit.INSTANCE;
        }

        LoadTime() {
            super(1);
        }
    }

    private final class PositiveClick extends Lambda implements Function1 {
        @Override
        public Object invoke(Object clicked) {
            Intrinsics.checkNotNullParameter((View)clicked, "it");
            // Both numbers come from TimeState, either the seed or the last onTimeChanged, and are
            // handed to the consumer before the dialog is dismissed.
            TimePickerDialog.this.getResultConsumer().accept(new TimeResult(((Number)((TimeState) TimePickerDialog.this.getViewModel()).hours.getValue(TimeState.properties[0])).intValue(), ((Number)((TimeState) TimePickerDialog.this.getViewModel()).minutes.getValue(TimeState.properties[1])).intValue()));
            TimePickerDialog.this.dismiss();
            return Unit.INSTANCE;
        }

        PositiveClick() {
            super(1);
        }
    }

    private final class NegativeClick extends Lambda implements Function1 {
        @Override
        public Object invoke(Object clicked) {
            Intrinsics.checkNotNullParameter((View)clicked, "it");
            TimePickerDialog.this.dismiss();
            return Unit.INSTANCE;
        }

        NegativeClick() {
            super(1);
        }
    }
}
