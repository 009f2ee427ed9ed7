/*
 * Shows a key entry dialog whose mode and texts live in a SettingsState view model. onCreate
 * copies the pending KeyDialogArgs into that view model, and onViewCreated reads them back to set
 * the input types, title and hints. onViewCreated then wires either check mode or create mode onto
 * the positive button. Views are reached through ViewFinder delegates, each read with its slot in
 * the static properties array, so that order and the index passed to every getValue must agree. A
 * successful click gives the result consumer a TokenInfo of token, entered key and PIN flag, then
 * dismisses.
 */
package app.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.alrevex.privatenote.R;

import app.util.UiHelper;
import app.util4.AppUtilsKt;
import base.BaseDialogFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import ui.BaseViewModel;
import ui.PendingResult;
import ui.PreferenceDelegate;
import ui.ViewFinder;
import ui.ViewLookup;
import ui.ViewModelHolder;
import ui.ViewModelKey;

/**
 * Dialog that asks for a key: either checks it against a validator (single field) or creates it
 * (key plus confirmation). The result goes out as a TokenInfo to the result consumer.
 */
public final class KeyDialogFragment extends BaseDialogFragment implements ViewModelHolder<SettingsState>, PendingResult<KeyDialogArgs> {
    // Properties backing the view delegates, indexed in declaration order
    public static final KProperty[] properties;
    /**
     * Confirmation text field, read with slot 4; it is made visible only in create mode.
     */
    public final ViewFinder.ViewIdProperty confirmInput;
    public final ViewFinder.ViewIdProperty confirmLayout;
    /**
     * Returned by isCancelable(), so this dialog always reports itself as cancelable.
     */
    public final boolean isCancelable = true;
    /**
     * Key text field, read with slot 2; both modes read the key from it.
     */
    public final ViewFinder.ViewIdProperty keyInput;
    public final ViewFinder.ViewIdProperty keyLayout;
    public final ViewFinder.ViewIdProperty negativeButton;
    public final ViewFinder.ViewIdProperty positiveButton;
    public final ViewFinder.ViewIdProperty titleView;
    /**
     * Names SettingsState as the view model class, which the cast in getViewModel depends on.
     */
    public final ViewModelKey viewModelKey = new ViewModelKey(SettingsState.class);

    static {
        // The slot order here fixes each getter's index: 0 title, 1 key layout, 2 key input, 3
        // confirmation layout, 4 confirmation input, 5 positive button, 6 negative button. The
        // reflected names differ from the Java field names, so go by index when changing a
        // delegate.
        KProperty[] delegatedProperties = new KProperty[7];
        delegatedProperties[0] = Reflection.property1(new PropertyReference1Impl(KeyDialogFragment.class, "title", "getTitle()Landroid/widget/TextView;", 0));
        delegatedProperties[1] = Reflection.property1(new PropertyReference1Impl(KeyDialogFragment.class, "layout0",
                "getLayout0()Lcom/google/android/material/textfield/TextInputLayout;", 0));
        delegatedProperties[2] = Reflection.property1(new PropertyReference1Impl(KeyDialogFragment.class, "txt0",
                "getTxt0()Lcom/google/android/material/textfield/TextInputEditText;", 0));
        delegatedProperties[3] = Reflection.property1(new PropertyReference1Impl(KeyDialogFragment.class, "layout1",
                "getLayout1()Lcom/google/android/material/textfield/TextInputLayout;", 0));
        delegatedProperties[4] = Reflection.property1(new PropertyReference1Impl(KeyDialogFragment.class, "txt1",
                "getTxt1()Lcom/google/android/material/textfield/TextInputEditText;", 0));
        delegatedProperties[5] = Reflection.property1(new PropertyReference1Impl(KeyDialogFragment.class, "positiveButton",
                "getPositiveButton()Landroid/widget/TextView;", 0));
        delegatedProperties[6] = Reflection.property1(new PropertyReference1Impl(KeyDialogFragment.class, "negativeButton",
                "getNegativeButton()Landroid/widget/TextView;", 0));
        properties = delegatedProperties;
    }

    public KeyDialogFragment() {
        // Uses the dialog_key layout; each delegate below binds one view id from it, and the ids
        // must exist in that layout.
        super(R.layout.dialog_key);
        this.titleView = ViewLookup.ViewProperties.viewById(this, R.id.title);
        this.keyLayout = ViewLookup.ViewProperties.viewById(this, R.id.layout_0);
        this.keyInput = ViewLookup.ViewProperties.viewById(this, R.id.edit_0);
        this.confirmLayout = ViewLookup.ViewProperties.viewById(this, R.id.layout_1);
        this.confirmInput = ViewLookup.ViewProperties.viewById(this, R.id.edit_1);
        this.positiveButton = ViewLookup.ViewProperties.viewById(this, R.id.positive_button);
        this.negativeButton = ViewLookup.ViewProperties.viewById(this, R.id.negative_button);
    }

    /**
     * A static accessor so the nested listener and lambda classes can read the key layout; it uses
     * slot 1.
     */
    public static final TextInputLayout getKeyLayout(KeyDialogFragment fragment) {
        return (TextInputLayout) fragment.keyLayout.getValue(properties[1]);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Copies the dialog arguments into the SettingsState view model. The indexes 0..5 must
        // follow SettingsState.properties. validator is a plain field with no property index.
        final class ApplyArgs extends Lambda implements Function1 {
            ApplyArgs() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                // The argument is cast to KeyDialogArgs, so anything else passed in would throw a
                // ClassCastException here.
                KeyDialogArgs keyDialogArgs = (KeyDialogArgs) obj;
                KProperty[] stateProperties = SettingsState.properties;
                ((SettingsState) KeyDialogFragment.this.getViewModel()).token.setValue(stateProperties[0], keyDialogArgs.token);
                ((SettingsState) KeyDialogFragment.this.getViewModel()).hashCheck.setValue(stateProperties[1], keyDialogArgs.hashCheck);
                ((SettingsState) KeyDialogFragment.this.getViewModel()).title.setValue(stateProperties[2], keyDialogArgs.title);
                ((SettingsState) KeyDialogFragment.this.getViewModel()).keyHint.setValue(stateProperties[3], keyDialogArgs.keyHint);
                ((SettingsState) KeyDialogFragment.this.getViewModel()).confirmHint.setValue(stateProperties[4], keyDialogArgs.confirmHint);
                ((SettingsState) KeyDialogFragment.this.getViewModel()).isPin.setValue(stateProperties[5], keyDialogArgs.isPin);
                ((SettingsState) KeyDialogFragment.this.getViewModel()).validator = keyDialogArgs.validator;
                return Unit.INSTANCE;
            }
        }
        // ApplyArgs is handed over during onCreate, and onViewCreated, which runs later, reads the
        // values it stores.
        PendingResult.PendingDispatch.dispatchPending(this, new ApplyArgs());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PreferenceDelegate.DefaultPreference hashCheck = ((SettingsState) getViewModel()).hashCheck;
        KProperty[] stateProperties = SettingsState.properties;
        // Check mode cannot work without a validator, because CheckKeyClick asserts it is
        // non-null, so the dialog dismisses itself in that case.
        if (((Boolean) hashCheck.getValue(stateProperties[1])).booleanValue() && ((SettingsState) getViewModel()).validator == null) {
            dismiss();
        }
        // A numeric password for a PIN, else a text password
        int inputType = ((SettingsState) getViewModel()).isPinSet() ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        // Both fields get the same type, so the confirmation field masks its text the same way as
        // the key field.
        getKeyInput().setInputType(inputType);
        getConfirmInput().setInputType(inputType);
        ((TextView) this.titleView.getValue(properties[0])).setText((String) ((SettingsState) getViewModel()).title.getValue(stateProperties[2]));
        ((TextInputLayout) this.keyLayout.getValue(properties[1])).setHint((String) ((SettingsState) getViewModel()).keyHint.getValue(stateProperties[3]));
        // Hints come from state slots 3 and 4. The confirmation hint is set in both modes, even
        // though that field is hidden in check mode.
        getConfirmLayout().setHint((String) ((SettingsState) getViewModel()).confirmHint.getValue(stateProperties[4]));
        final class DismissClick extends Lambda implements Function1 {
            DismissClick() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                KeyDialogFragment.this.dismiss();
                return Unit.INSTANCE;
            }
        }
        // The negative button only dismisses and sends no result.
        UiHelper.setOnClick((TextView) this.negativeButton.getValue(properties[6]), new DismissClick());
        getKeyInput().requestFocus();
        // hashCheck, state slot 1, selects the mode: true checks an existing key with the
        // validator, false creates a new key with a confirmation field.
        boolean checkMode = ((Boolean) ((SettingsState) getViewModel()).hashCheck.getValue(stateProperties[1])).booleanValue();
        TextView positiveButton;
        Function1 positiveClick;
        if (checkMode) {
            // Checking an existing key: a single field, "done" action
            AppUtilsKt.setGone(getConfirmLayout());
            // Done, because the key field is the only field in this mode.
            getKeyInput().setImeOptions(EditorInfo.IME_ACTION_DONE);
            // The editor action listener goes on the key field here, since it is the only field in
            // this mode.
            getKeyInput().setOnEditorActionListener(new EditorActionHandler(this, 1));
            // Any edit clears the last error, so a wrong-key message disappears once the user
            // types again.
            getKeyInput().addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    KeyDialogFragment.getKeyLayout(KeyDialogFragment.this).setError(null);
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }
            });
            positiveButton = getPositiveButton();
            final class CheckKeyClick extends Lambda implements Function1 {
                CheckKeyClick() {
                    super(1);
                }

                @Override
                public Object invoke(Object obj) {
                    String key = String.valueOf(KeyDialogFragment.this.getKeyInput().getText());
                    KeyDialogFragment.getKeyLayout(KeyDialogFragment.this).setError(null);
                    Function1 validator = ((SettingsState) KeyDialogFragment.this.getViewModel()).validator;
                    // checkNotNull throws if no validator was copied in; onViewCreated already
                    // dismisses for that case.
                    Intrinsics.checkNotNull(validator);
                    // The validator runs on every click, including with an empty key, before the
                    // empty check below decides what to show.
                    boolean isValid = ((Boolean) validator.invoke(key)).booleanValue();
                    // An empty key is reported first, whatever the validator said. isPinSet()
                    // picks the PIN or password wording.
                    if (Intrinsics.areEqual(key, "")) {
                        KeyDialogFragment.getKeyLayout(KeyDialogFragment.this).setError(((SettingsState) KeyDialogFragment.this.getViewModel()).isPinSet() ? KeyDialogFragment.this.getString(R.string.error_no_PIN_enter) : KeyDialogFragment.this.getString(R.string.error_no_password_enter));
                        KeyDialogFragment.this.getKeyInput().requestFocus();
                        KeyDialogFragment.this.getKeyInput().selectAll();
                    } else if (isValid) {
                        // On a valid key the token from state slot 0, the typed key and the PIN
                        // flag reach the result consumer before the dialog closes.
                        KeyDialogFragment.this.getResultConsumer().accept(new TokenInfo((String) ((SettingsState) KeyDialogFragment.this.getViewModel()).token.getValue(SettingsState.properties[0]), key, ((SettingsState) KeyDialogFragment.this.getViewModel()).isPinSet()));
                        KeyDialogFragment.this.dismiss();
                    } else if (isValid) {
                        KeyDialogFragment.getKeyLayout(KeyDialogFragment.this).setError(KeyDialogFragment.this.getString(R.string.error));
                    } else {
                        // A rejected key gets a wrong PIN or wrong password message. The field is
                        // refocused and its text selected, so typing replaces it at once.
                        KeyDialogFragment.getKeyLayout(KeyDialogFragment.this).setError(((SettingsState) KeyDialogFragment.this.getViewModel()).isPinSet() ? KeyDialogFragment.this.getString(R.string.error_wrong_PIN) : KeyDialogFragment.this.getString(R.string.error_wrong_password));
                        KeyDialogFragment.this.getKeyInput().requestFocus();
                        KeyDialogFragment.this.getKeyInput().selectAll();
                    }
                    return Unit.INSTANCE;
                }
            }
            positiveClick = new CheckKeyClick();
        } else {
            // Creating a new key: key field plus confirmation field
            AppUtilsKt.setVisible(getConfirmLayout());
            // Next moves from the key field to the confirmation field, which ends with done.
            getKeyInput().setImeOptions(EditorInfo.IME_ACTION_NEXT);
            getConfirmInput().setImeOptions(EditorInfo.IME_ACTION_DONE);
            // The editor action listener sits on the confirmation field, the last field in this
            // mode.
            getConfirmInput().setOnEditorActionListener(new EditorActionHandler(this, 0));
            // Gives live length feedback, accepting 4 to 20 characters. For example, 3 characters
            // show too short, 21 show too long, and an empty field shows no error until the button
            // is pressed.
            getKeyInput().addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    if (KeyDialogFragment.this.getKeyInput().length() == 0) {
                        KeyDialogFragment.getKeyLayout(KeyDialogFragment.this).setError(null);
                    } else if (KeyDialogFragment.this.getKeyInput().length() < 4) {
                        KeyDialogFragment.getKeyLayout(KeyDialogFragment.this).setError(KeyDialogFragment.this.getString(R.string.error_key_too_short));
                    } else if (KeyDialogFragment.this.getKeyInput().length() > 20) {
                        KeyDialogFragment.getKeyLayout(KeyDialogFragment.this).setError(KeyDialogFragment.this.getString(R.string.error_key_too_long));
                    } else {
                        KeyDialogFragment.getKeyLayout(KeyDialogFragment.this).setError(null);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }
            });
            // Editing the confirmation only clears its error; whether it matches the key is
            // checked on click alone.
            getConfirmInput().addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    KeyDialogFragment.this.getConfirmLayout().setError(null);
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }
            });
            positiveButton = getPositiveButton();
            final class CreateKeyClick extends Lambda implements Function1 {
                CreateKeyClick() {
                    super(1);
                }

                @Override
                public Object invoke(Object obj) {
                    String key = String.valueOf(KeyDialogFragment.this.getKeyInput().getText());
                    String confirmation = String.valueOf(KeyDialogFragment.this.getConfirmInput().getText());
                    // Both errors are cleared first, so only the single problem found below is
                    // shown.
                    KeyDialogFragment.getKeyLayout(KeyDialogFragment.this).setError(null);
                    KeyDialogFragment.this.getConfirmLayout().setError(null);
                    // These limits match the live watcher. An empty key fails here as too short,
                    // since length 0 is below 4.
                    if (key.length() < 4) {
                        KeyDialogFragment.getKeyLayout(KeyDialogFragment.this).setError(KeyDialogFragment.this.getString(R.string.error_key_too_short));
                        KeyDialogFragment.this.getKeyInput().requestFocus();
                        KeyDialogFragment.this.getKeyInput().selectAll();
                    } else if (key.length() > 20) {
                        KeyDialogFragment.getKeyLayout(KeyDialogFragment.this).setError(KeyDialogFragment.this.getString(R.string.error_key_too_long));
                        KeyDialogFragment.this.getKeyInput().requestFocus();
                        KeyDialogFragment.this.getKeyInput().selectAll();
                    } else {
                        // The confirmation is examined only after the key length passes. An empty
                        // confirmation gets the no PIN or no password check message.
                        if (confirmation.length() == 0) {
                            KeyDialogFragment.this.getConfirmLayout().setError(((SettingsState) KeyDialogFragment.this.getViewModel()).isPinSet() ? KeyDialogFragment.this.getString(R.string.error_no_PIN_check) : KeyDialogFragment.this.getString(R.string.error_no_password_check));
                            KeyDialogFragment.this.getConfirmInput().requestFocus();
                            KeyDialogFragment.this.getConfirmInput().selectAll();
                        } else if (Intrinsics.areEqual(confirmation, key)) {
                            if (Intrinsics.areEqual(confirmation, key)) {
                                KeyDialogFragment.this.getResultConsumer().accept(new TokenInfo((String) ((SettingsState) KeyDialogFragment.this.getViewModel()).token.getValue(SettingsState.properties[0]), key, ((SettingsState) KeyDialogFragment.this.getViewModel()).isPinSet()));
                                KeyDialogFragment.this.dismiss();
                            } else {
                                KeyDialogFragment.getKeyLayout(KeyDialogFragment.this).setError(KeyDialogFragment.this.getString(R.string.error));
                            }
                        } else {
                            // On a mismatch the error goes on the confirmation field, which is
                            // refocused and selected, so only that field needs retyping.
                            KeyDialogFragment.this.getConfirmLayout().setError(((SettingsState) KeyDialogFragment.this.getViewModel()).isPinSet() ? KeyDialogFragment.this.getString(R.string.error_PIN_do_not_match) : KeyDialogFragment.this.getString(R.string.error_password_do_not_match));
                            KeyDialogFragment.this.getConfirmInput().requestFocus();
                            KeyDialogFragment.this.getConfirmInput().selectAll();
                        }
                    }
                    return Unit.INSTANCE;
                }
            }
            positiveClick = new CreateKeyClick();
        }
        // Whichever click handler the mode built is attached to the positive button after all
        // field listeners are in place.
        UiHelper.setOnClick(positiveButton, positiveClick);
    }

    public BaseViewModel getViewModel() {
        // The cast relies on the holder returning the SettingsState instance named by
        // viewModelKey.
        return (SettingsState) ViewModelHolder.ViewModelAccessor.getViewModel(this);
    }

    @Override
    public ViewModelKey getViewModelKey() {
        return this.viewModelKey;
    }

    @Override
    public boolean isCancelable() {
        return this.isCancelable;
    }

    /**
     * The getters below read confirmation layout slot 3, positive button slot 5, key input slot 2
     * and confirmation input slot 4; each must match the static array.
     */
    public final TextInputLayout getConfirmLayout() {
        return (TextInputLayout) this.confirmLayout.getValue(properties[3]);
    }

    public final TextView getPositiveButton() {
        return (TextView) this.positiveButton.getValue(properties[5]);
    }

    public final TextInputEditText getKeyInput() {
        return (TextInputEditText) this.keyInput.getValue(properties[2]);
    }

    public final TextInputEditText getConfirmInput() {
        return (TextInputEditText) this.confirmInput.getValue(properties[4]);
    }
}
