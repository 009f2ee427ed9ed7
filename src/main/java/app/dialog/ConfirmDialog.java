/*
 * Shows a confirmation dialog whose title, description, button labels, importance flag and result
 * token come from a pending DialogArgs load, which onCreate copies into a DialogState view model.
 * onViewCreated then binds the views from that state rather than from the arguments. A null title
 * or description hides its view, and the important flag tints the positive label with the error
 * color. A positive click sends the token to the result consumer and then dismisses, while the
 * negative button only dismisses.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alrevex.privatenote.R;


import app.util.UiHelper;
import app.util4.AppUtilsKt;
import base.BaseDialogFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Intrinsics;
import ui.BaseViewModel;
import ui.Consumer;
import ui.PendingResult;
import ui.ViewFinder;
import ui.ViewModelHolder;
import ui.ViewLookup;
import kotlin.reflect.KProperty;
import ui.ViewModelKey;

public final class ConfirmDialog extends BaseDialogFragment implements ViewModelHolder<DialogState>, PendingResult<DialogArgs> {
    /**
     * Indexes 0 to 3 are title, description, positive button and negative button, and each view
     * delegate below is read with its matching entry.
     */
    public static final KProperty[] propertyRefs = new KProperty[]{new PropertyReference1Impl(ConfirmDialog.class, "title", "getTitle()Landroid/widget/TextView;", 0), new PropertyReference1Impl(ConfirmDialog.class, "description", "getDescription()Landroid/widget/TextView;", 0), new PropertyReference1Impl(ConfirmDialog.class, "positiveButton", "getPositiveButton()Landroid/widget/TextView;", 0), new PropertyReference1Impl(ConfirmDialog.class, "negativeButton", "getNegativeButton()Landroid/widget/TextView;", 0)};
    /**
     * getViewModelKey returns this key, and getState passes this fragment to ViewModelAccessor to
     * obtain the DialogState.
     */
    public final ViewModelKey viewModelKey = new ViewModelKey(DialogState.class);
    public final ViewFinder.ViewIdProperty titleView = ViewLookup.ViewProperties.viewById(this, R.id.title);
    public final ViewFinder.ViewIdProperty descriptionView = ViewLookup.ViewProperties.viewById(this, R.id.description);
    public final ViewFinder.ViewIdProperty positiveButtonView = ViewLookup.ViewProperties.viewById(this, R.id.positive_button);
    public final ViewFinder.ViewIdProperty negativeButtonView = ViewLookup.ViewProperties.viewById(this, R.id.negative_button);

    public ConfirmDialog() {
        super(R.layout.dialog_default);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback fills DialogState from the arguments: the token goes into both the
        // delegated property and the plain field, and labels and flags go into their delegates.
        // DialogState.propertyRefs order is 0 token, 1 title, 2 description, 3 posText, 4 negText,
        // 5 important.
        PendingResult.PendingDispatch.dispatchPending(this, new Function1<DialogArgs, Unit>() {
            @Override
            public final Unit invoke(DialogArgs dialogArgs) {
                Intrinsics.checkNotNullParameter(dialogArgs, "load");
                DialogState state = (DialogState) ConfirmDialog.this.getState();
                state.persistentTokenProp.setValue(DialogState.propertyRefs[0], dialogArgs.token);
                // persistentToken is a plain field with no delegate, so onViewCreated and the
                // positive click check it first and fall back to the delegated property.
                state.persistentToken = dialogArgs.persistentToken;
                state.titleProp.setValue(DialogState.propertyRefs[1], dialogArgs.title);
                state.descriptionProp.setValue(DialogState.propertyRefs[2], dialogArgs.description);
                // posText and negText go into non-null default delegates, so a null label is
                // rejected here before the set.
                Intrinsics.checkNotNullParameter(dialogArgs.posText, "<set-?>");
                state.posTextProp.setValue(DialogState.propertyRefs[3], dialogArgs.posText);
                Intrinsics.checkNotNullParameter(dialogArgs.negText, "<set-?>");
                state.negTextProp.setValue(DialogState.propertyRefs[4], dialogArgs.negText);
                state.importantProp.setValue(DialogState.propertyRefs[5], dialogArgs.important);
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Restored with no token anywhere, the dialog closes. The rest of this method still runs and
        // binds the views.
        if (savedInstanceState != null && ((DialogState) getState()).persistentToken == null && ((DialogState) getState()).persistentTokenProp.getValue(DialogState.propertyRefs[0]) == null) {
            dismiss();
        }
        // A null title hides the view instead of showing empty text, and the description below
        // follows the same rule.
        if (((DialogState) getState()).titleProp.getValue(DialogState.propertyRefs[1]) != null) {
            ((TextView) this.titleView.getValue(propertyRefs[0])).setText((String) ((DialogState) getState()).titleProp.getValue(DialogState.propertyRefs[1]));
        } else {
            AppUtilsKt.setGone((TextView) this.titleView.getValue(propertyRefs[0]));
        }
        if (((DialogState) getState()).descriptionProp.getValue(DialogState.propertyRefs[2]) != null) {
            ((TextView) this.descriptionView.getValue(propertyRefs[1])).setText((String) ((DialogState) getState()).descriptionProp.getValue(DialogState.propertyRefs[2]));
        } else {
            AppUtilsKt.setGone((TextView) this.descriptionView.getValue(propertyRefs[1]));
        }
        // The local positiveButton is kept so its text color can be changed after the click
        // handler is attached.
        TextView positiveButton;
        positiveButton = (TextView) this.positiveButtonView.getValue(propertyRefs[2]);
        positiveButton.setText((String) ((DialogState) getState()).posTextProp.getValue(DialogState.propertyRefs[3]));
        UiHelper.setOnClick((TextView) this.positiveButtonView.getValue(propertyRefs[2]), new Function1<View, Unit>() {
            @Override
            public final Unit invoke(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                Consumer consumer = getResultConsumer();
                // Prefer the in-memory token, then the saved one, then 0.
                Object result = ((DialogState) ConfirmDialog.this.getState()).persistentToken;
                if (result == null) {
                    result = ((DialogState) ConfirmDialog.this.getState()).persistentTokenProp.getValue(DialogState.propertyRefs[0]);
                    if (result == null) {
                        result = 0;
                    }
                }
                // Example: a field token of 42 is sent as 42, and with both the field and the
                // property null the consumer receives the Integer 0.
                consumer.accept(result);
                ConfirmDialog.this.dismiss();
                return Unit.INSTANCE;
            }
        });
        // importantProp has a false default in DialogState, and only a true value recolors the
        // positive label; otherwise the layout's color stays.
        if (((Boolean) ((DialogState) getState()).importantProp.getValue(DialogState.propertyRefs[5])).booleanValue()) {
            Context context = requireContext();
            positiveButton.setTextColor(context.getColor(R.color.colorErrorHigh));
        }
        ((TextView) this.negativeButtonView.getValue(propertyRefs[3])).setText((String) ((DialogState) getState()).negTextProp.getValue(DialogState.propertyRefs[4]));
        // The negative button only dismisses, so no result reaches the consumer.
        UiHelper.setOnClick((TextView) this.negativeButtonView.getValue(propertyRefs[3]), new Function1<View, Unit>() {
            @Override
            public final Unit invoke(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ConfirmDialog.this.dismiss();
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Returns the view model found through viewModelKey, and callers cast it back to DialogState.
     */
    public BaseViewModel getState() {
        return (DialogState) ViewModelHolder.ViewModelAccessor.getViewModel(this);
    }

    @Override
    public ViewModelKey getViewModelKey() {
        return this.viewModelKey;
    }
}
