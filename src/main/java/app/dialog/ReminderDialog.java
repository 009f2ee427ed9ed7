/*
 * Edits a reminder's date, time and repeat interval, keeping the picked values in a
 * ReminderViewModel rather than in the views. onCreate fills the view model from the pending
 * Reminder, or from the current time when there is none, and onViewCreated wires the click
 * handlers and draws the views. The date, time and repetition handlers open further dialogs
 * through MainActivity with this dialog passed along; DateResult, TimeResult and RepetitionEvent
 * answers arrive in accept, which writes the view model and redraws. Set and remove both hand a
 * SetReminderAction to the result consumer and then dismiss.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import ui.ViewModelKey;

import com.alrevex.privatenote.R;
import com.alrevex.privatenote.core.MainActivity;

import app.util.UiHelper;
import app.util4.AppUtilsKt;
import base.BaseDialogFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;
import reminder.Reminder;
import reminder.Repetition;
import ui.BaseViewModel;
import ui.Consumer;
import ui.PendingResult;
import ui.ViewFinder;
import ui.ViewLookup;
import ui.ViewModelHolder;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public final class ReminderDialog extends BaseDialogFragment implements ViewModelHolder<ReminderViewModel>, PendingResult<ValueHolder<Reminder>> {
    /**
     * Property keys for the view delegates, in the order title, dateText, timeText,
     * repetitionText, removeButton, setButton, cancelButton; each getter must use the index of its
     * own view.
     */
    public static final KProperty[] properties;

    /**
     * Names ReminderViewModel as the class that ViewModelAccessor looks up in getViewModel.
     */
    @Override
    public ViewModelKey getViewModelKey() {
        return this.viewModelKey;
    }

    /** Opens the date picker for the current reminder time. */
    public final class DateClickHandler extends Lambda implements Function1 {
        public DateClickHandler() {
            super(1);
        }

        @Override
        public final Object invoke(Object view) {
            MainActivity mainActivity = ReminderDialog.getMainActivity(ReminderDialog.this);
            // The picker starts from a fresh Calendar built by getDateTime from the view model's
            // fields; the time handler below passes the same kind of Calendar with 4 instead of 0.
            mainActivity.showDialogFragment(ReminderDialog.this, new DateTimePreference(((ReminderViewModel) ReminderDialog.this.getViewModel()).getDateTime(), 0));
            return Unit.INSTANCE;
        }
    }

    /** Opens the time picker for the current reminder time. */
    public final class TimeClickHandler extends Lambda implements Function1 {
        public TimeClickHandler() {
            super(1);
        }

        @Override
        public final Object invoke(Object view) {
            MainActivity mainActivity = ReminderDialog.getMainActivity(ReminderDialog.this);
            mainActivity.showDialogFragment(ReminderDialog.this, new DateTimePreference(((ReminderViewModel) ReminderDialog.this.getViewModel()).getDateTime(), 4));
            return Unit.INSTANCE;
        }
    }

    /**
     * Opens the repetition picker seeded with the interval's current days, hours and minutes.
     */
    public final class RepetitionClickHandler extends Lambda implements Function1 {
        public RepetitionClickHandler() {
            super(1);
        }

        @Override
        public final Object invoke(Object view) {
            MainActivity mainActivity = ReminderDialog.getMainActivity(ReminderDialog.this);
            ReminderViewModel viewModel = (ReminderViewModel) ReminderDialog.this.getViewModel();
            mainActivity.showDialogFragment(ReminderDialog.this, new DialogRequest(new Repetition(viewModel.getRepDay(), viewModel.getRepHour(), viewModel.getRepMinute())));
            return Unit.INSTANCE;
        }
    }

    /** Hands the chosen reminder to the result consumer and closes the dialog. */
    public final class SetClickHandler extends Lambda implements Function1 {
        public SetClickHandler() {
            super(1);
        }

        @Override
        public final Object invoke(Object view) {
            Consumer consumer = ReminderDialog.this.getResultConsumer();
            // The schedule is the view model's date and time in epoch milliseconds, with seconds
            // and milliseconds taken from the moment getDateTime ran.
            long timeInMillis = ((ReminderViewModel) ReminderDialog.this.getViewModel()).getDateTime().getTimeInMillis();
            ReminderViewModel viewModel = (ReminderViewModel) ReminderDialog.this.getViewModel();
            // The interval is summed in milliseconds: 1 day, 2 hours and 30 minutes give
            // 86,400,000 + 7,200,000 + 1,800,000 = 95,400,000; an all-zero interval gives 0.
            consumer.accept(new SetReminderAction(new Reminder(false, timeInMillis, TimeUnit.DAYS.toMillis(viewModel.getRepDay()) + TimeUnit.HOURS.toMillis(viewModel.getRepHour()) + TimeUnit.MINUTES.toMillis(viewModel.getRepMinute()))));
            // Dismissing after accept means the consumer already holds the action when the dialog
            // closes.
            ReminderDialog.this.dismiss();
            return Unit.INSTANCE;
        }
    }

    /**
     * Cancels the dialog without handing any action to the result consumer.
     */
    public final class CancelClickHandler extends Lambda implements Function1 {
        public CancelClickHandler() {
            super(1);
        }

        @Override
        public final Object invoke(Object view) {
            Dialog dialog = ReminderDialog.this.getDialog();
            dialog.cancel();
            return Unit.INSTANCE;
        }
    }

    public final int layoutId;
    /**
     * Each delegate finds its view in the layout by id and is read with the matching properties
     * entry.
     */
    public final ViewFinder.Delegate title;
    public final ViewFinder.Delegate dateText;
    public final ViewFinder.Delegate timeText;
    public final ViewFinder.Delegate repetitionText;
    public final ViewFinder.Delegate removeButton;
    public final ViewFinder.Delegate setButton;
    public final ViewFinder.Delegate cancelButton;
    public final ViewModelKey viewModelKey = new ViewModelKey(ReminderViewModel.class);

    public final TextView getRepetitionText() {
        return (TextView) this.repetitionText.getValue(properties[3]);
    }

    public final TextView getRemoveButton() {
        return (TextView) this.removeButton.getValue(properties[4]);
    }

    static {
        properties = new KProperty[]{new PropertyReference1Impl(ReminderDialog.class, "title", "getTitle()Landroid/widget/TextView;", 0), new PropertyReference1Impl(ReminderDialog.class, "dateText", "getDateText()Landroid/widget/TextView;", 0), new PropertyReference1Impl(ReminderDialog.class, "timeText", "getTimeText()Landroid/widget/TextView;", 0), new PropertyReference1Impl(ReminderDialog.class, "repetitionText", "getRepetitionText()Landroid/widget/TextView;", 0), new PropertyReference1Impl(ReminderDialog.class, "removeButton", "getRemoveButton()Landroid/widget/TextView;", 0), new PropertyReference1Impl(ReminderDialog.class, "setButton", "getSetButton()Landroid/widget/TextView;", 0), new PropertyReference1Impl(ReminderDialog.class, "cancelButton", "getCancelButton()Landroid/widget/TextView;", 0)};
    }

    /**
     * Builds the lookup delegates for the layout's views; the views themselves are read later,
     * from onViewCreated and updateViews.
     */
    public ReminderDialog() {
        super(R.layout.dialog_reminder);
        this.layoutId = 3;
        this.title = ViewLookup.ViewProperties.viewById(this, R.id.title);
        this.dateText = ViewLookup.ViewProperties.viewById(this, R.id.date_txt);
        this.timeText = ViewLookup.ViewProperties.viewById(this, R.id.time_txt);
        this.repetitionText = ViewLookup.ViewProperties.viewById(this, R.id.repetition_txt);
        this.removeButton = ViewLookup.ViewProperties.viewById(this, R.id.remove_button);
        this.setButton = ViewLookup.ViewProperties.viewById(this, R.id.set_button);
        this.cancelButton = ViewLookup.ViewProperties.viewById(this, R.id.button_cancel);
    }

    /**
     * requireActivity throws when the dialog is not attached, and the cast fails if the host is
     * not a MainActivity.
     */
    public static final MainActivity getMainActivity(ReminderDialog reminderDialog) {
        return (MainActivity) reminderDialog.requireActivity();
    }

    @Override
    public void accept(Object result) {
        // Date results set year, month and day; time results set hour and minute; a
        // RepetitionEvent replaces all three interval fields.
        if (result instanceof DateResult) {
            ReminderViewModel reminderViewModel = (ReminderViewModel) getViewModel();
            int year = ((DateResult) result).year;
            KProperty[] viewModelProperties = ReminderViewModel.properties;
            // The month is stored unchanged and later passed as is to Calendar.set, which counts
            // January as 0.
            reminderViewModel.year.setValue(viewModelProperties[1], Integer.valueOf(year));
            ((ReminderViewModel) getViewModel()).month.setValue(viewModelProperties[2], Integer.valueOf(((DateResult) result).month));
            ((ReminderViewModel) getViewModel()).day.setValue(viewModelProperties[3], Integer.valueOf(((DateResult) result).day));
        } else if (result instanceof TimeResult) {
            ReminderViewModel timeViewModel = (ReminderViewModel) getViewModel();
            int hour = ((TimeResult) result).hour;
            KProperty[] timeProperties = ReminderViewModel.properties;
            timeViewModel.hour.setValue(timeProperties[4], Integer.valueOf(hour));
            ((ReminderViewModel) getViewModel()).minute.setValue(timeProperties[5], Integer.valueOf(((TimeResult) result).minute));
        } else {
            // Any other result type returns here, so the views are redrawn only after the view
            // model changed.
            if (!(result instanceof RepetitionEvent)) {
                return;
            }
            ((ReminderViewModel) getViewModel()).setRepetition(((RepetitionEvent) result).repetition);
        }
        updateViews();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Fills the view model from the pending reminder, or with the current time for a new one.
        PendingResult.PendingDispatch.dispatchPending(this, new Function1() {
            // Runs with the pending ValueHolder; a null value is treated as a new reminder.
            @Override
            public final Object invoke(Object obj) {
                ValueHolder valueHolder = (ValueHolder) obj;
                Reminder reminder = (Reminder) valueHolder.value;
                if (reminder != null) {
                    ReminderViewModel viewModel = (ReminderViewModel) ReminderDialog.this.getViewModel();
                    Calendar instance = Calendar.getInstance();
                    // The stored schedule in epoch milliseconds becomes the date and time fields;
                    // its seconds are not kept.
                    instance.setTimeInMillis(reminder.schedule);
                    viewModel.setDateTime(instance);
                    ReminderViewModel viewModel2 = (ReminderViewModel) ReminderDialog.this.getViewModel();
                    long repetitionMillis = reminder.repetition;
                    TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                    // Splits the interval into whole days, remaining hours and remaining minutes.
                    int days = (int) timeUnit.toDays(repetitionMillis);
                    // For 95,400,000 ms: days is 1, hours 26, dayHours 24, restHours 2, and 1,590
                    // minutes minus 120 minus 1,440 gives restMinutes 30; leftover seconds are
                    // dropped by the truncating conversions.
                    long hours = timeUnit.toHours(repetitionMillis);
                    int dayHours = days * 24;
                    int restHours = (int) (hours - dayHours);
                    int restMinutes = (int) (timeUnit.toMinutes(repetitionMillis) - restHours * 60 - dayHours * 60);
                    viewModel2.setRepetition(new Repetition(days, restHours, restMinutes));
                    ReminderViewModel reminderViewModel = (ReminderViewModel) ReminderDialog.this.getViewModel();
                    KProperty[] viewModelProperties = ReminderViewModel.properties;
                    // Marking it not new makes updateViews show the remove button and the edit
                    // text.
                    reminderViewModel.isNew.setValue(viewModelProperties[0], Boolean.FALSE);
                } else {
                    ReminderViewModel newViewModel = (ReminderViewModel) ReminderDialog.this.getViewModel();
                    Calendar now = Calendar.getInstance();
                    // For a new reminder only the date and time are set; the interval keeps
                    // whatever the view model already holds, zero by default.
                    newViewModel.setDateTime(now);
                    ((ReminderViewModel) ReminderDialog.this.getViewModel()).isNew.setValue(ReminderViewModel.properties[0], Boolean.TRUE);
                }
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ((TextView) this.title.getValue(properties[0])).setText("Choose the reminder's settings");
        // The date, time and repetition rows and the set and cancel buttons get their handlers
        // here; the remove button gets its handler in updateViews, and only in edit mode.
        UiHelper.setOnClick((TextView) this.dateText.getValue(properties[1]), new DateClickHandler());
        UiHelper.setOnClick((TextView) this.timeText.getValue(properties[2]), new TimeClickHandler());
        UiHelper.setOnClick(getRepetitionText(), new RepetitionClickHandler());
        UiHelper.setOnClick((TextView) this.setButton.getValue(properties[5]), new SetClickHandler());
        UiHelper.setOnClick((TextView) this.cancelButton.getValue(properties[6]), new CancelClickHandler());
        // Draws the initial state after onCreate has filled the view model.
        updateViews();
    }

    /** Removes the reminder and closes the dialog. */
    public final class RemoveClickHandler extends Lambda implements Function1 {
        public RemoveClickHandler() {
            super(1);
        }

        @Override
        public final Object invoke(Object view) {
            // The action carries a null reminder, where SetClickHandler always builds one.
            ReminderDialog.this.getResultConsumer().accept(new SetReminderAction(null));
            ReminderDialog.this.dismiss();
            return Unit.INSTANCE;
        }
    }

    /**
     * The cast holds because getViewModelKey names ReminderViewModel.
     */
    public BaseViewModel getViewModel() {
        return (ReminderViewModel) ViewModelHolder.ViewModelAccessor.getViewModel(this);
    }

    public final void updateViews() {
        // isNew picks the state: new reminders hide the remove button, existing ones show it and
        // bind RemoveClickHandler.
        if (((Boolean) ((ReminderViewModel) getViewModel()).isNew.getValue(ReminderViewModel.properties[0])).booleanValue()) {
            getRepetitionText().setText(getString(R.string.description_reminder_add));
            AppUtilsKt.setGone(getRemoveButton());
        } else {
            getRepetitionText().setText(getString(R.string.description_reminder_edit));
            AppUtilsKt.setVisible(getRemoveButton());
            // A new RemoveClickHandler is bound on every redraw in edit mode.
            UiHelper.setOnClick(getRemoveButton(), new RemoveClickHandler());
        }
        // Both the date and the time text come from this one Calendar built by getDateTime.
        Calendar calendar = ((ReminderViewModel) getViewModel()).getDateTime();
        ((TextView) this.dateText.getValue(properties[1])).setText(UiHelper.formatRelativeDay(calendar.getTimeInMillis(), true));
        ((TextView) this.timeText.getValue(properties[2])).setText(UiHelper.formatTime(calendar.getTimeInMillis()));
        TextView repetitionText = getRepetitionText();
        String string;
        // An all-zero interval shows the none string; otherwise the three parts are joined, e.g.
        // 1, 2, 30 gives "1 days, 2 hours, 30 minutes", with no singular forms.
        if (((ReminderViewModel) getViewModel()).getRepDay() == 0 && ((ReminderViewModel) getViewModel()).getRepHour() == 0 && ((ReminderViewModel) getViewModel()).getRepMinute() == 0) {
            string = getString(R.string.other_none);
        } else {
            string = ((ReminderViewModel) getViewModel()).getRepDay() + " days, " + ((ReminderViewModel) getViewModel()).getRepHour() + " hours, " + ((ReminderViewModel) getViewModel()).getRepMinute() + " minutes";
        }
        repetitionText.setText(string);
    }

    public int getLayoutId() {
        return layoutId;
    }
}
