/*
 * Keeps the chosen year, month and day in a DateState view model rather than in the widget.
 * onCreate passes LoadDate to dispatchPending so the state is seeded from a Calendar;
 * onViewCreated then initialises the DatePicker from that state and attaches DateChangeListener,
 * which writes every change back. The confirm handler reads the state, not the picker, to build
 * its result, so the picker and the state stay in step only through that listener.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;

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
 * Edits a year, month and day. Confirm hands a DateResult to the result consumer; cancel only
 * dismisses.
 */
public final class DatePickerDialog extends BaseDialogFragment implements PendingResult<Calendar>, ViewModelHolder<DateState> {
    public static final int DEFAULT = 0;
    public final int themeResId = 3;
    public final ViewModelKey viewModelKey = new ViewModelKey(DateState.class);
    public final boolean cancelable = true;

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Seeding happens here because onCreate precedes onViewCreated, which reads the state;
        // LoadDate receives the Calendar that dispatchPending supplies.
        PendingResult.PendingDispatch.dispatchPending(this, new LoadDate());
    }

    @Override
    public void onViewCreated(View view, Bundle savedState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedState);
        final DatePicker datePicker = (DatePicker)view.findViewById(R.id.date_picker);
        // Dates before the current moment are not selectable; setMinDate takes milliseconds since
        // the epoch.
        datePicker.setMinDate(System.currentTimeMillis());
        // init sets the starting date and the change listener in one call; all three values come
        // from DateState, whose delegates default to 0, with month zero-based as DatePicker
        // expects.
        datePicker.init(((Number)((DateState)this.getViewModel()).year.getValue(DateState.properties[0])).intValue(), ((Number)((DateState)this.getViewModel()).month.getValue(DateState.properties[1])).intValue(), ((Number)((DateState)this.getViewModel()).day.getValue(DateState.properties[2])).intValue(), new DateChangeListener(this));
        final View positiveButton = view.findViewById(R.id.positive_button);
        Intrinsics.checkNotNullExpressionValue(positiveButton, "view.findViewById<Button>(R.id.positive_button)");
        // UiHelper.setOnClick attaches each Function1 handler, which receives the clicked view.
        UiHelper.setOnClick(positiveButton, new PositiveClick());
        final View negativeButton = view.findViewById(R.id.negative_button);
        Intrinsics.checkNotNullExpressionValue(negativeButton, "view.findViewById<Button>(R.id.negative_button)");
        UiHelper.setOnClick(negativeButton, new NegativeClick());
    }

    public BaseViewModel getViewModel() {
        // Resolved through ViewModelAccessor using viewModelKey, which names DateState; the cast
        // fails here if the two disagree.
        return (DateState)ViewModelHolder.ViewModelAccessor.getViewModel(this);
    }

    public int getThemeResId() {
        return this.themeResId;
    }

    @Override
    public boolean isDialogCancelable() {
        return this.cancelable;
    }

    @Override
    public ViewModelKey getViewModelKey() {
        return this.viewModelKey;
    }

    public DatePickerDialog() {
        super(R.layout.dialog_date_picker);
    }

    /**
     * Seeds the state from the pending Calendar. MONTH is zero-based.
     */
    private final class LoadDate extends Lambda implements Function1 {
        @Override
        public Object invoke(Object value) {
            // Calendar.MONTH is stored without adjustment because DatePicker also counts January
            // as 0, so any March date stores month 2.
            Calendar calendar = (Calendar)value;
            Intrinsics.checkNotNullParameter(calendar, "calendar");
            ((DateState) DatePickerDialog.this.getViewModel()).year.setValue(DateState.properties[0], calendar.get(Calendar.YEAR));
            ((DateState) DatePickerDialog.this.getViewModel()).month.setValue(DateState.properties[1], calendar.get(Calendar.MONTH));
            ((DateState) DatePickerDialog.this.getViewModel()).day.setValue(DateState.properties[2], calendar.get(Calendar.DAY_OF_MONTH));
            return Unit.INSTANCE;
        }

        LoadDate() {
            super(1);
        }
    }

    private final class PositiveClick extends Lambda implements Function1 {
        @Override
        public Object invoke(Object clicked) {
            Intrinsics.checkNotNullParameter((View)clicked, "it");
            // Values come from DateState, so they reflect the seed or the last onDateChanged
            // callback; the result is handed to the consumer before the dialog is dismissed.
            DatePickerDialog.this.getResultConsumer().accept(new DateResult(((Number)((DateState) DatePickerDialog.this.getViewModel()).year.getValue(DateState.properties[0])).intValue(), ((Number)((DateState) DatePickerDialog.this.getViewModel()).month.getValue(DateState.properties[1])).intValue(), ((Number)((DateState) DatePickerDialog.this.getViewModel()).day.getValue(DateState.properties[2])).intValue()));
            DatePickerDialog.this.dismiss();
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
            DatePickerDialog.this.dismiss();
            return Unit.INSTANCE;
        }

        NegativeClick() {
            super(1);
        }
    }
}
