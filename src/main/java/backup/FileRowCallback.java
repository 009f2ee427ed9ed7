/*
 * Receives row taps and long presses from BackupFileAdapter, each with the BackupFile bound to
 * that row.
 */
package backup;

import android.view.View;
import app.backup.BackupFile;

public interface FileRowCallback {
    void onFileClick(BackupFile file);

    void onFileLongClick(View view, BackupFile file);
}
