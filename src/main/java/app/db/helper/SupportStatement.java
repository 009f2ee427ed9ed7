/*
 * Statement that binds through SupportProgram's methods, then runs with execute.
 */
package app.db.helper;

public interface SupportStatement extends SupportProgram {

    void execute();
}
