package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.x_2;

import backup.PreferenceClickListener;
import base.BaseDialog;
import com.alrevex.privatenote.R;
import com.thebluealliance.spectrum.SpectrumPalette;
import core.VoidResult;
import functions.Func1;
import reflection.Property;
import runtime.LambdaBase;
import runtime.PropertyRef;
import ui.BaseViewModel;
import ui.PendingResult;
import ui.ViewFinder;
import ui.ViewLookup;
import ui.ViewModelHolder;
import app.util.UiHelper;

/**
 * Color picker dialog. The color lives in ColorPreference and is posted as a ColorResult on both
 * confirm and cancel, with true only for confirm.
 */
public final class ColorDialog extends BaseDialog implements PendingResult<Integer>, ViewModelHolder<ColorPreference> {
    public static final Property[] properties;
    public final x_2 modelClass = new x_2(ColorPreference.class);
    public final ViewFinder.ViewIdProperty positiveButton;
    public final ViewFinder.ViewIdProperty negativeButton;
    public final ViewFinder.ViewIdProperty colorPalette;

    static {
        Property[] propertyArr = new Property[3];
        PropertyRef propertyRef = new PropertyRef(ColorDialog.class, "positiveButton", "getPositiveButton()Landroid/widget/TextView;", 0);
        propertyArr[0] = propertyRef;
        PropertyRef propertyRef2 = new PropertyRef(ColorDialog.class, "negativeButton", "getNegativeButton()Landroid/widget/TextView;", 0);
        propertyArr[1] = propertyRef2;
        PropertyRef propertyRef3 = new PropertyRef(ColorDialog.class, "colorPalette", "getColorPalette()Lcom/thebluealliance/spectrum/SpectrumPalette;", 0);
        propertyArr[2] = propertyRef3;
        properties = propertyArr;
    }

    public ColorDialog() {
        super(R.layout.dialog_color);
        this.positiveButton = ViewLookup.Defaults.viewById(this, R.id.positive_button);
        this.negativeButton = ViewLookup.Defaults.viewById(this, R.id.negative_button);
        this.colorPalette = ViewLookup.Defaults.viewById(this, R.id.palette);
    }

    /**
     * Stores a color delivered as a pending result in the view model during onCreate, before
     * onViewCreated reads it for the palette.
     */
    public final class ColorChangeListener extends LambdaBase implements Func1<Integer, VoidResult> {
        public ColorChangeListener() {
            super(1);
        }

        @Override
        public VoidResult invoke(Integer num) {
            int intValue = num.intValue();
            ((ColorPreference) ColorDialog.this.getViewModel()).color.setValue(ColorPreference.properties[0], intValue);
            return VoidResult.INSTANCE;
        }
    }

    public final class PositiveClick extends LambdaBase implements Func1<View, VoidResult> {
        public PositiveClick() {
            super(1);
        }

        @Override
        public VoidResult invoke(View it) {
            ColorDialog.this.dismiss();
            // dismiss does not run onCancel, so confirming posts exactly one ColorResult, flagged
            // true.
            ColorDialog.this.resultSink().post(new ColorResult(true, ((ColorPreference) ColorDialog.this.getViewModel()).getColor()));
            return VoidResult.INSTANCE;
        }
    }

    public final class CancelClick extends LambdaBase implements Func1<View, VoidResult> {
        public CancelClick() {
            super(1);
        }

        @Override
        public VoidResult invoke(View it) {
            // cancel rather than dismiss, so onCancel runs and posts the false result.
            Dialog dialog = ColorDialog.this.getDialog();
            dialog.cancel();
            return VoidResult.INSTANCE;
        }
    }

    /** A colour tapped in the palette (PreferenceClickListener). */
    public final void setColor(int color) {
        new ColorChangeListener().invoke(color);
    }

    public BaseViewModel getViewModel() {
        return (ColorPreference) ViewModelHolder.ViewModelAccessor.getViewModel(this);
    }

    @Override
    public x_2 getViewModelKey() {
        return this.modelClass;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        PendingResult.PendingDispatch.dispatchPending(this, new ColorChangeListener());
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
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
        // Also reached by back press or touching outside the dialog, so every cancel path reports
        // false with the model's current color.
        resultSink().post(new ColorResult(false, ((ColorPreference) getViewModel()).getColor()));
    }
}
