/*
 * Click handler that BackupFileAdapter binds to each row: it marks the view as pressed and
 * forwards that row's file to the adapter's listener.
 */
package backup;

import android.view.View;
import app.backup.BackupFile;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FileClickAction extends Lambda implements Function1 {
    public final BackupFileAdapter adapter;
    public final BackupFile file;

    @Override
    public Object invoke(Object p1) {
        View it = (View) p1;
        Intrinsics.checkNotNullParameter(it, "");
        // The pressed state is set before the listener runs.
        it.setPressed(true);
        this.adapter.listener.onFileClick(this.file);
        return Unit.INSTANCE;
    }

    public FileClickAction(BackupFileAdapter adapter, BackupFile file) {
        super(1);
        this.adapter = adapter;
        this.file = file;
    }
}
