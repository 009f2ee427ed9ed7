/*
 * Consumer that also supplies a screen title, implemented by both fragments.
 */
package app.settings;

import ui.Consumer;

public interface TitledPreferenceHost extends Consumer {
    CharSequence getTitle();
}
