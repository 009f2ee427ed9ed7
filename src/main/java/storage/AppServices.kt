package storage

import android.app.Application
import app.db.notes.LabelQueries
import app.db.notes.LastInsertQuery
import app.db.notes.NoteQueries
import app.db.notes.NotesDatabase
import app.util4.getApplication
import backup.BackupScheduler
import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.db.SqlPreparedStatement

/** The app's one database, opened on first use on the application's context. */
object AppServices {
    private var application: Application? = null
    private lateinit var database: NotesDatabase

    /** A new application (a new process, or a new test) gets its own connection. */
    private fun database(): NotesDatabase = synchronized(this) {
        val app = getApplication()
        if (app !== application) {
            database = NotesDatabase(ChangeNotifyingDriver(AndroidSqliteDriver(NotesDatabase.NotesSchema.INSTANCE, app, "notes.db")))
            application = app
        }
        database
    }

    @JvmStatic val noteQueries: NoteQueries get() = database().noteQueries

    @JvmStatic val labelQueries: LabelQueries get() = database().labelQueries

    @JvmStatic val lastInsertQuery: LastInsertQuery get() = database().lastInsertQuery
}

/** Tells BackupScheduler of each write, that is each change of notes and labels. */
private class ChangeNotifyingDriver(private val driver: SqlDriver) : SqlDriver by driver {
    override fun execute(identifier: Int?, sql: String, parameters: Int, binders: (SqlPreparedStatement.() -> Unit)?) {
        driver.execute(identifier, sql, parameters, binders)
        BackupScheduler.onChanged()
    }
}
