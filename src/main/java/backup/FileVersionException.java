/*
 * Shared exception whose message comes from the app's string resources; INSTANCE is built when the
 * class first loads, so the application must be available by then.
 */
package backup;

import app.util4.AppUtilsKt;
import com.alrevex.privatenote.R;

public final class FileVersionException extends Exception {
    public static final FileVersionException INSTANCE;

    public FileVersionException() {
        super(AppUtilsKt.getApplication().getString(R.string.exception_file_version));
    }

    static {
        INSTANCE = new FileVersionException();
    }
}
