/*
 * Editor view model holding one note's state. Most values live in PreferenceDelegate entries made
 * by BaseViewModel.preferenceWithDefault, with the SavedStateHandle passed to the superclass. The
 * draft title and body are plain fields. Each getter and setter passes the matching KProperty from
 * the static properties array to its delegate, so the index it uses must match the property name.
 * The view model also owns an UndoManager for the editor text.
 */
package note;

import androidx.lifecycle.SavedStateHandle;
import java.util.Objects;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import ui.BaseViewModel;
import ui.PreferenceDelegate;

public final class NoteEditorState extends BaseViewModel {

    /**
     * Property references by index: 0 isExpanded, 1 isEditing, 2 onExit, 3 noteId, 4 date, 5
     * isFavorite, 6 reminder, 7 label. Other classes index into this array directly, such as the
     * favorite toggle in ActionClickHandler, so reordering it breaks them.
     */
    public static final KProperty[] properties;

    public final UndoManager undoManager = new UndoManager();

    /**
     * Expanded starts true, while editing and favorite start false.
     */
    public final PreferenceDelegate.DefaultPreference expandedPreference = preferenceWithDefault(Boolean.TRUE);

    public final PreferenceDelegate.DefaultPreference editingPreference;

    public final PreferenceDelegate.DefaultPreference onExitPreference;

    public final PreferenceDelegate.DefaultPreference noteIdPreference;
    /**
     * Public so callers can set it with its own property reference, as ActionClickHandler does.
     * setFavorite writes the same delegate.
     */
    public final PreferenceDelegate.DefaultPreference favorite;

    public final PreferenceDelegate.DefaultPreference datePreference;

    public final PreferenceDelegate.DefaultPreference reminderPreference;

    public final PreferenceDelegate.DefaultPreference labelPreference;

    /**
     * Draft title and body start empty and are not passed to preferenceWithDefault.
     */
    public String title;

    public String content;

    static {
        // Array slots are fixed here and must agree with the indexes used by the accessors below.
        KProperty[] refs = new KProperty[8];
        MutablePropertyReference1Impl expandedRef = new MutablePropertyReference1Impl(NoteEditorState.class, "isExpanded", "isExpanded()Z", 0);
        Object factory = Reflection.mutableProperty1(expandedRef);
        Objects.requireNonNull(factory);
        refs[0] = expandedRef;
        MutablePropertyReference1Impl editingRef = new MutablePropertyReference1Impl(NoteEditorState.class, "isEditing", "isEditing()Z", 0);
        Objects.requireNonNull(factory);
        refs[1] = editingRef;
        MutablePropertyReference1Impl onExitRef = new MutablePropertyReference1Impl(NoteEditorState.class, "onExit", "getOnExit()I", 0);
        Objects.requireNonNull(factory);
        refs[2] = onExitRef;
        MutablePropertyReference1Impl noteIdRef = new MutablePropertyReference1Impl(NoteEditorState.class, "noteId", "getNoteId()I", 0);
        Objects.requireNonNull(factory);
        refs[3] = noteIdRef;
        MutablePropertyReference1Impl dateRef = new MutablePropertyReference1Impl(NoteEditorState.class, "date", "getDate()J", 0);
        Objects.requireNonNull(factory);
        refs[4] = dateRef;
        MutablePropertyReference1Impl favoriteRef = new MutablePropertyReference1Impl(NoteEditorState.class, "isFavorite", "isFavorite()Z", 0);
        Objects.requireNonNull(factory);
        refs[5] = favoriteRef;
        MutablePropertyReference1Impl reminderRef = new MutablePropertyReference1Impl(NoteEditorState.class, "reminder", "getReminder()Ljava/lang/String;", 0);
        Objects.requireNonNull(factory);
        refs[6] = reminderRef;
        MutablePropertyReference1Impl labelRef = new MutablePropertyReference1Impl(NoteEditorState.class, "label", "getLabel()I", 0);
        Objects.requireNonNull(factory);
        refs[7] = labelRef;
        properties = refs;
    }

    /**
     * Defaults passed to the delegates: noteId and label -1, date -1L, exit action 0, editing and
     * favorite false, and reminder the string "false".
     */
    public NoteEditorState(SavedStateHandle persistence) {
        super(persistence);
        this.editingPreference = preferenceWithDefault(Boolean.FALSE);
        this.onExitPreference = preferenceWithDefault(0);
        this.noteIdPreference = preferenceWithDefault(-1);
        this.title = "";
        this.content = "";
        this.datePreference = preferenceWithDefault(-1L);
        this.favorite = preferenceWithDefault(Boolean.FALSE);
        this.reminderPreference = preferenceWithDefault("false");
        this.labelPreference = preferenceWithDefault(-1);
    }

    /**
     * Each getter casts the delegate's stored Object to the type of its default. A value of
     * another type under the same delegate would fail at that cast.
     */
    public final String getReminder() {
        return (String) this.reminderPreference.getValue(properties[6]);
    }

    public final boolean isEditing() {
        return ((Boolean) this.editingPreference.getValue(properties[1])).booleanValue();
    }

    public final int getNoteId() {
        return ((Number) this.noteIdPreference.getValue(properties[3])).intValue();
    }

    public final long getDate() {
        return ((Number) this.datePreference.getValue(properties[4])).longValue();
    }

    public final boolean isFavorite() {
        return ((Boolean) this.favorite.getValue(properties[5])).booleanValue();
    }

    public final boolean isExpanded() {
        return ((Boolean) this.expandedPreference.getValue(properties[0])).booleanValue();
    }

    public final int getLabel() {
        return ((Number) this.labelPreference.getValue(properties[7])).intValue();
    }

    public final void setEditing(boolean editing) {
        this.editingPreference.setValue(properties[1], editing);
    }

    public final void setExpanded(boolean expanded) {
        this.expandedPreference.setValue(properties[0], expanded);
    }

    /**
     * The exit action is stored under the onExit property reference at index 2.
     */
    public final int getExitAction() {
        return ((Number) this.onExitPreference.getValue(properties[2])).intValue();
    }

    public final void setExitAction(int exitAction) {
        this.onExitPreference.setValue(properties[2], exitAction);
    }

    public final void setNoteId(int noteId) {
        this.noteIdPreference.setValue(properties[3], noteId);
    }

    public final void setDate(long date) {
        this.datePreference.setValue(properties[4], date);
    }

    public final void setFavorite(boolean favorite) {
        this.favorite.setValue(properties[5], favorite);
    }

    public final void setReminder(String reminder) {
        this.reminderPreference.setValue(properties[6], reminder);
    }

    public final void setLabel(int label) {
        this.labelPreference.setValue(properties[7], label);
    }

    /**
     * Draft accessors read and write the plain fields directly, without a property reference.
     */
    public final String getDraftTitle() {
        return title;
    }

    public final void setDraftTitle(String draftTitle) {
        this.title = draftTitle;
    }

    public final String getDraftBody() {
        return content;
    }

    public final void setDraftBody(String draftBody) {
        this.content = draftBody;
    }
}
