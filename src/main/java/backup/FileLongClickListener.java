/*
 * Long-click handler bound to each row by BackupFileAdapter; it passes both the pressed view and
 * the row's file to the listener.
 */
package backup;

import android.view.View;
import app.backup.BackupFile;
import kotlin.jvm.internal.Intrinsics;

public final class FileLongClickListener implements View.OnLongClickListener {
    public final BackupFileAdapter adapter;
    public final BackupFile file;

    @Override
    public final boolean onLongClick(View v) {
        BackupFile it = this.file;
        Intrinsics.checkNotNullParameter(adapter, "");
        Intrinsics.checkNotNullParameter(it, "");
        v.setPressed(true);
        adapter.listener.onFileLongClick(v, it);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }

    public FileLongClickListener(BackupFileAdapter adapter, BackupFile file) {
        this.adapter = adapter;
        this.file = file;
    }
}
