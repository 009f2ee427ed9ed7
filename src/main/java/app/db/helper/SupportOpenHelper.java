/*
 * Opens a database from a Configuration2 that a Factory receives, and exposes its writable handle
 * through getWritableDatabase. The Configuration2 carries the Android context, the name, the
 * backup flag and a Callback; the Callback holds the schema version and the create, upgrade and
 * downgrade hooks.
 */
package app.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteException;

import java.io.Closeable;

public interface SupportOpenHelper extends Closeable {

    class Configuration2 {
        public final Context context;
        public final Callback callback;
        public final String name;
        public final boolean useNoBackup;

        /**
         * Parameter order differs from field order: str becomes name and z becomes useNoBackup.
         */
        public Configuration2(Context context, String str, Callback callback, boolean z) {
            this.context = context;
            this.name = str;
            this.callback = callback;
            this.useNoBackup = z;
        }
    }

    public static abstract class Callback {
        public final int version;

        public abstract void onCreate(SupportDatabase supportDatabase);


        /**
         * Refuses any downgrade unless a subclass overrides it: from 5 to 3 it throws
         * SQLiteException "Can't downgrade database from version 5 to 3".
         */
        public void onDowngrade(int i, int i2) {
            throw new SQLiteException("Can't downgrade database from version " + i + " to " + i2);
        }
        public abstract void onUpgrade(SupportDatabase supportDatabase, int oldVersion, int newVersion);

        public Callback(int i) {
            this.version = i;
        }
    }

    public interface Factory {
        SupportOpenHelper create(Configuration2 configuration2);
    }

    @Override
    void close();

    SupportDatabase getWritableDatabase();
}
