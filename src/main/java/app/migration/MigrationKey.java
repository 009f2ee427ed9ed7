/*
 * Maps an integer id to the Fragment a Navigator shows, building a new instance each time a key is
 * made, so two keys with one id never share a fragment.
 */
package app.migration;

import androidx.fragment.app.Fragment;
import app.dialog.AboutDialog;
import app.dialog.FingerprintDialog;
import app.dialog.LabelChooseDialog;
import app.labels.LabelScreen;
import app.search.SearchFragment;
import navigation.Navigator;
import note.NoteListScreen;
import settings.AppearanceSettingsFragment;
import settings.SecuritySettingsFragment;
import settings.SortingSettingsFragment;

/**
 * The id picks the screen or dialog: 0 migration, 1 label choice, 2 about, 3 fingerprint, 4 labels,
 * 5 note list, 6 search, 7 appearance, 8 security, 9 sorting settings.
 */
public final class MigrationKey extends Navigator<Fragment> {
    /**
     * screen runs before the superclass constructor, since its result is that constructor's
     * argument.
     */
    public MigrationKey(int id) {
        super(screen(id));
    }

    private static Fragment screen(int id) {
        switch (id) {
            case 0: return new MigrationScreen();
            case 1: return new LabelChooseDialog();
            case 2: return new AboutDialog();
            case 3: return new FingerprintDialog();
            case 4: return new LabelScreen();
            case 6: return new SearchFragment();
            case 7: return new AppearanceSettingsFragment();
            case 8: return new SecuritySettingsFragment();
            case 9: return new SortingSettingsFragment();
            // Id 5 has no case of its own; it and every id outside 0 to 9, negatives included,
            // land here on the note list.
            default: return new NoteListScreen();
        }
    }
}
