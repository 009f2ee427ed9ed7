package com.alrevex.privatenote.backup

import android.app.Service
import android.content.Intent
import android.os.IBinder
import backup.PerformBackupJob
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/*
    AutomaticBackupService.kt
    
    A service class that performs automatic backups of the app's notes.
    
    The service is designed to:
    - Run in the background as a started service
    - Perform backups using IO dispatchers to avoid blocking the main thread
    - Handle only one backup at a time with a restart flag
    - Automatically stop itself when complete
    
    @see Service
    @see PerformBackupJob
*/

class AutomaticBackupService : Service() {
    companion object {
        const val DEFAULT_ID = 0
    }

    /** Flag to indicate if another backup should be performed after current one completes */
    val restartRequested = AtomicBoolean(false)
    
    /** Flag to indicate if a backup is currently in progress */
    val running = AtomicBoolean(false)

    /**
     * Not used as this is a started service
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Handles start intents to request backups
     * If a backup is already running, sets restartRequested flag
     * Otherwise starts a new backup coroutine
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // getAndSet makes the check and the claim one atomic step, so only one start launches the
        // backup loop. Later starts only set restartRequested.
        if (running.getAndSet(true)) {
            restartRequested.set(true)
        } else {
            GlobalScope.launch {
                while (true) {
                    withContext(Dispatchers.IO) {
                        PerformBackupJob(this@AutomaticBackupService).run()
                    }

                    // Reading and clearing the flag in one step means any number of requests made
                    // during a run trigger just one more pass.
                    if (!restartRequested.getAndSet(false)) {
                        running.set(false)
                        // A start between the check and the clearing only set the flag: it gets
                        // its pass here unless a newer start launched its own loop.
                        if (!restartRequested.getAndSet(false) || running.getAndSet(true)) break
                    }
                }

                // The service stops itself once no restart is pending, so it does not stay alive
                // between backups.
                stopSelf()
            }
        }

        return START_STICKY
    }
}
