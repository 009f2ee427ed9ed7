/*
 * Lets the user pick a colour from a SpectrumPalette and reports the choice as a ColorResult
 * through the PendingResult consumer. The chosen colour lives in the ColorPreference view model.
 * onCreate seeds it from the pending value through ColorChangeListener, and palette taps reach
 * setColor through PreferenceClickListener. Both outcomes read the colour back from the model.
 * Confirm sends ColorResult(true, colour); the cancel button, or any other cancel of the dialog,
 * sends ColorResult(false, colour) from onCancel.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import ui.ViewModelKey;

import backup.PreferenceClickListener;
import base.BaseDialogFragment;
import com.alrevex.privatenote.R;
import com.thebluealliance.spectrum.SpectrumPalette;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import ui.BaseViewModel;
import ui.PendingResult;
import ui.ViewFinder;
import ui.ViewLookup;
import ui.ViewModelHolder;
import app.util.UiHelper;

public final class ColorDialog extends BaseDialogFragment implements PendingResult<Integer>, ViewModelHolder<ColorPreference> {
    /**
     * Index 0 is the positive button, 1 the negative button and 2 the palette; each getValue call
     * below must use the matching index.
     */
    public static final KProperty[] properties;
    /**
     * Returned by getViewModelKey; names ColorPreference as the view model class for this dialog.
     */
    public final ViewModelKey viewModelKey = new ViewModelKey(ColorPreference.class);
    public final ViewFinder.ViewIdProperty positiveButton;
    public final ViewFinder.ViewIdProperty negativeButton;
    public final ViewFinder.ViewIdProperty colorPalette;

    static {
        KProperty[] propertyArr = new KProperty[3];
        PropertyReference1Impl propertyRef = new PropertyReference1Impl(ColorDialog.class, "positiveButton", "getPositiveButton()Landroid/widget/TextView;", 0);
        propertyArr[0] = propertyRef;
        PropertyReference1Impl propertyRef2 = new PropertyReference1Impl(ColorDialog.class, "negativeButton", "getNegativeButton()Landroid/widget/TextView;", 0);
        propertyArr[1] = propertyRef2;
        PropertyReference1Impl propertyRef3 = new PropertyReference1Impl(ColorDialog.class, "colorPalette", "getColorPalette()Lcom/thebluealliance/spectrum/SpectrumPalette;", 0);
        propertyArr[2] = propertyRef3;
        properties = propertyArr;
    }

    public ColorDialog() {
        super(R.layout.dialog_color);
        this.positiveButton = ViewLookup.ViewProperties.viewById(this, R.id.positive_button);
        this.negativeButton = ViewLookup.ViewProperties.viewById(this, R.id.negative_button);
        this.colorPalette = ViewLookup.ViewProperties.viewById(this, R.id.palette);
    }

    /**
     * Writes the colour into the model's color property, both for the value delivered in onCreate
     * and for palette taps; a null Integer would throw NullPointerException when unboxed.
     */
    public final class ColorChangeListener extends Lambda<Unit> implements Function1<Integer, Unit> {
        public ColorChangeListener() {
            super(1);
        }

        @Override
        public Unit invoke(Integer num) {
            int intValue = num.intValue();
            ((ColorPreference) ColorDialog.this.getViewModel()).color.setValue(ColorPreference.properties[0], intValue);
            return Unit.INSTANCE;
        }
    }

    public final class PositiveClick extends Lambda<Unit> implements Function1<View, Unit> {
        public PositiveClick() {
            super(1);
        }

        @Override
        public Unit invoke(View it) {
            // The dialog is dismissed before the result is delivered. dismiss does not call
            // onCancel, so only the true result is sent on this path.
            ColorDialog.this.dismiss();
            ColorDialog.this.getResultConsumer().accept(new ColorResult(true, ((ColorPreference) ColorDialog.this.getViewModel()).getColor()));
            return Unit.INSTANCE;
        }
    }

    public final class CancelClick extends Lambda<Unit> implements Function1<View, Unit> {
        public CancelClick() {
            super(1);
        }

        @Override
        public Unit invoke(View it) {
            // cancel, not dismiss, is used so the call ends in onCancel, which sends
            // ColorResult(false, ...).
            Dialog dialog = ColorDialog.this.getDialog();
            dialog.cancel();
            return Unit.INSTANCE;
        }
    }

    /** A colour tapped in the palette (PreferenceClickListener). */
    public final void setColor(int color) {
        // Routes through ColorChangeListener so palette taps and the seeded value update the model
        // the same way.
        new ColorChangeListener().invoke(color);
    }

    public BaseViewModel getViewModel() {
        // The cast throws ClassCastException if the accessor hands back another view model type.
        return (ColorPreference) ViewModelHolder.ViewModelAccessor.getViewModel(this);
    }

    @Override
    public ViewModelKey getViewModelKey() {
        return this.viewModelKey;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs in onCreate, ahead of onViewCreated, which reads the model colour to preselect it
        // in the palette.
        PendingResult.PendingDispatch.dispatchPending(this, new ColorChangeListener());
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The palette selection is set before its listener is attached, so preselecting cannot be
        // reported back as a tap.
        int color = ((ColorPreference) getViewModel()).getColor();
        // -1 means no color has been chosen yet
        if (color != -1) {
            ((SpectrumPalette) this.colorPalette.getValue(properties[2])).setSelectedColor(color);
        }
        ((SpectrumPalette) this.colorPalette.getValue(properties[2])).setOnColorSelectedListener(new PreferenceClickListener(this));
        UiHelper.setOnClick((TextView) this.positiveButton.getValue(properties[0]), new PositiveClick());
        UiHelper.setOnClick((TextView) this.negativeButton.getValue(properties[1]), new CancelClick());
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        // Sends false with the current model colour, which may already hold a colour tapped before
        // cancelling.
        getResultConsumer().accept(new ColorResult(false, ((ColorPreference) getViewModel()).getColor()));
    }
}
