package app.dialog;

import reminder.Repetition;

/**
 * Carries the Repetition confirmed in RepetitionDialog to the result consumer.
 */
public final class RepetitionEvent {
    public final Repetition repetition;

    public RepetitionEvent(Repetition repetition) {
        this.repetition = repetition;
    }
}
