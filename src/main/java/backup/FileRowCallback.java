package backup;

import android.view.View;
import app.backup.BackupEntry;

public interface FileRowCallback {
    void onFileClick(BackupEntry file);

    void onFileLongClick(View view, BackupEntry file);
}
