/*
 * Full-screen dialog that creates or edits one label's name and color, with the label id, name and
 * color kept in a Category view model. onCreate passes the pending Integer id to LoadLabelId,
 * which stores it and, for an existing label, fills name and color through LoadLabelCoroutine;
 * onViewCreated then shows those values and wires the widgets. Typing mirrors the name into the
 * view model, a ColorResult arriving through accept updates the color, and saving launches
 * SaveLabelCoroutine, which writes the label and dismisses.
 */
package app.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.UiHelper;
import base.BaseDialogFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.alrevex.privatenote.R;
import com.alrevex.privatenote.core.MainActivity;
import app.login.EditorActionListener;
import ui.BaseViewModel;
import ui.PendingResult;
import ui.ViewFinder;
import ui.ViewLookup;
import ui.ViewModelHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import app.util3.HelperKt;
import ui.ViewModelKey;

public final class LabelEditDialog extends BaseDialogFragment implements PendingResult<Integer>, ViewModelHolder<Category> {
    public final ViewModelKey viewModelKey = new ViewModelKey(Category.class);
    public final boolean isFullscreen = true;
    /**
     * Each view field looks its view up by id when read through getValue with its PROPERTIES
     * entry: index 0 is layout, 1 txt, 2 imgColor, 3 positiveButton, 4 negativeButton.
     */
    public final ViewFinder.ViewIdProperty layout;
    public final ViewFinder.ViewIdProperty txt;
    public final ViewFinder.ViewIdProperty imgColor;
    public final ViewFinder.ViewIdProperty positiveButton;
    public final ViewFinder.ViewIdProperty negativeButton;
    public static final KProperty[] PROPERTIES;

    @Override
    public void accept(Object result) {
        Intrinsics.checkNotNullParameter(result, "result");
        // Results of other types are ignored, and a ColorResult with isColorSet false changes
        // nothing.
        if(result instanceof ColorResult) {
            if(((ColorResult) result).isColorSet) {
                ((Category)this.getViewModel()).colorProp.setValue(Category.propertyRefs[2], ((ColorResult) result).color);
                // A stored color of -1 means none and is shown with the grey resource; for example
                // ColorResult(true, -1) stores -1 and paints the image grey.
                this.getColorImage().setColorFilter(((Category)this.getViewModel()).getColor() != -1?((Category)this.getViewModel()).getColor():this.requireContext().getColor(R.color.colorGrey));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // LoadLabelId receives the Integer id from dispatchPending; this runs in onCreate, before
        // onViewCreated reads name and color from the view model.
        PendingResult.PendingDispatch.dispatchPending(this, new LoadLabelId());
    }

    @Override
    public void onViewCreated(View view, Bundle savedState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedState);
        this.getNameText().requestFocus();
        this.getNameText().setOnEditorActionListener(new EditorActionListener(this));
        // The watcher writes every edit into nameProp so the view model follows the field. It is
        // attached before setText below, so that setText also fires afterTextChanged and writes
        // the same name back.
        this.getNameText().addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String name = String.valueOf(s);
                ((Category)LabelEditDialog.this.getViewModel()).nameProp.setValue(Category.propertyRefs[1], name);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        UiHelper.setOnClick(this.getColorImage(), new ColorPickerClick());
        // Same rule as accept: -1 shows grey, any other value is used as the filter color
        // directly.
        if(((Category)this.getViewModel()).getColor() != -1) {
            this.getColorImage().setColorFilter(((Category)this.getViewModel()).getColor());
        } else {
            this.getColorImage().setColorFilter(this.requireContext().getColor(R.color.colorGrey));
        }

        // The name comes from the view model, seeded by LoadLabelCoroutine for an existing label
        // or whatever nameProp already holds for a new one.
        this.getNameText().setText((String)((Category)this.getViewModel()).nameProp.getValue(Category.propertyRefs[1]));
        TextView positiveButton = (TextView)this.positiveButton.getValue(PROPERTIES[3]);
        UiHelper.setOnClick(positiveButton, new SaveClick());
        TextView negativeButton = (TextView)this.negativeButton.getValue(PROPERTIES[4]);
        UiHelper.setOnClick(negativeButton, new CancelClick());
    }

    public BaseViewModel getViewModel() {
        return (Category)ViewModelHolder.ViewModelAccessor.getViewModel(this);
    }

    @Override
    public ViewModelKey getViewModelKey() {
        return this.viewModelKey;
    }

    public boolean isFullscreen() {
        return this.isFullscreen;
    }

    public final EditText getNameText() {
        return (EditText)this.txt.getValue(PROPERTIES[1]);
    }

    public final ImageView getColorImage() {
        return (ImageView)this.imgColor.getValue(PROPERTIES[2]);
    }

    public LabelEditDialog() {
        super(R.layout.dialog_label_edit);
        // Only ids are bound here; the constructor runs before any view exists, so the views are
        // read later through getValue.
        this.layout = ViewLookup.ViewProperties.viewById(this, R.id.name_layout);
        this.txt = ViewLookup.ViewProperties.viewById(this, R.id.name_txt);
        this.imgColor = ViewLookup.ViewProperties.viewById(this, R.id.color_img);
        this.positiveButton = ViewLookup.ViewProperties.viewById(this, R.id.positive_button);
        this.negativeButton = ViewLookup.ViewProperties.viewById(this, R.id.negative_button);
    }

    static {
        // Entries must stay in the order layout, txt, imgColor, positiveButton, negativeButton,
        // since every getValue call picks its entry by index.
        KProperty[] delegatedProperties = new KProperty[]{new PropertyReference1Impl(LabelEditDialog.class, "layout", "getLayout()Lcom/google/android/material/textfield/TextInputLayout;", 0), new PropertyReference1Impl(LabelEditDialog.class, "txt", "getTxt()Landroid/widget/EditText;", 0), new PropertyReference1Impl(LabelEditDialog.class, "imgColor", "getImgColor()Landroid/widget/ImageView;", 0), new PropertyReference1Impl(LabelEditDialog.class, "positiveButton", "getPositiveButton()Landroid/widget/TextView;", 0), new PropertyReference1Impl(LabelEditDialog.class, "negativeButton", "getNegativeButton()Landroid/widget/TextView;", 0)};
        PROPERTIES = delegatedProperties;
    }

    private final class CancelClick extends Lambda implements Function1 {
        @Override
        public Object invoke(Object clicked) {
            Intrinsics.checkNotNullParameter((View)clicked, "it");
            LabelEditDialog.this.dismiss();
            return Unit.INSTANCE;
        }

        CancelClick() {
            super(1);
        }
    }

    private final class LoadLabelId extends Lambda implements Function1 {
        @Override
        public Object invoke(Object value) {
            // The id is stored before the -1 test because LoadLabelCoroutine and
            // SaveLabelCoroutine both read it back from the view model.
            int id = ((Number) value).intValue();
            ((Category)LabelEditDialog.this.getViewModel()).idProp.setValue(Category.propertyRefs[0], id);
            // -1 stands for a new label that has nothing to load
            boolean isNew = ((Category)LabelEditDialog.this.getViewModel()).getId() == -1;
            if(!isNew) {
                // An existing label is loaded by handing LoadLabelCoroutine to
                // HelperKt.runBlocking; if no row matches, the coroutine dismisses the dialog.
                HelperKt.runBlocking(new LoadLabelCoroutine(LabelEditDialog.this, null));
            } else {
                ((MainActivity)LabelEditDialog.this.requireActivity()).showDialogFragment(LabelEditDialog.this, new DialogRequest(-1, 0));
            }

            return Unit.INSTANCE;
        }

        LoadLabelId() {
            super(1);
        }
    }

    private final class ColorPickerClick extends Lambda implements Function1 {
        @Override
        public Object invoke(Object clicked) {
            Intrinsics.checkNotNullParameter((View)clicked, "it");
            MainActivity activity = (MainActivity)LabelEditDialog.this.requireActivity();
            // The current color, possibly -1, goes into the request; accept is where a returned
            // ColorResult is applied.
            activity.showDialogFragment(LabelEditDialog.this, new DialogRequest(((Category)LabelEditDialog.this.getViewModel()).getColor(), 0));
            return Unit.INSTANCE;
        }

        ColorPickerClick() {
            super(1);
        }
    }

    private final class SaveClick extends Lambda implements Function1 {
        @Override
        public Object invoke(Object clicked) {
            Intrinsics.checkNotNullParameter((View)clicked, "it");
            // Only an exactly empty field counts as empty; a name made of spaces passes and is
            // saved.
            boolean isEmpty = Intrinsics.areEqual(LabelEditDialog.this.getNameText().getText().toString(), "");
            // An empty name sets the error on the TextInputLayout and keeps the dialog open
            // without saving.
            if(isEmpty) {
                ((TextInputLayout)LabelEditDialog.this.layout.getValue(LabelEditDialog.PROPERTIES[0])).setError(LabelEditDialog.this.getString(R.string.error_no_label_name));
            } else {
                // The save runs as a coroutine launched with the dialog itself as the scope;
                // SaveLabelCoroutine dismisses once the write is done.
                BuildersKt.launch(LabelEditDialog.this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveLabelCoroutine(LabelEditDialog.this, null));
            }

            return Unit.INSTANCE;
        }

        SaveClick() {
            super(1);
        }
    }
}
