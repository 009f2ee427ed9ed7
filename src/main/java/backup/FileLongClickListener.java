package backup;

import android.view.View;
import app.backup.BackupEntry;
import kotlin.jvm.internal.Intrinsics;

public final class FileLongClickListener implements View.OnLongClickListener {
    public final BackupFileAdapter $receiver;
    public final BackupEntry $file;

    @Override
    public final boolean onLongClick(View v) {
        BackupFileAdapter adapter = this.$receiver;
        BackupEntry it = this.$file;
        Intrinsics.checkNotNullParameter(adapter, "");
        Intrinsics.checkNotNullParameter(it, "");
        v.setPressed(true);
        adapter.listener.onFileLongClick(v, it);
        return true;
    }

    public FileLongClickListener(BackupFileAdapter adapter, BackupEntry file) {
        this.$receiver = adapter;
        this.$file = file;
    }
}
