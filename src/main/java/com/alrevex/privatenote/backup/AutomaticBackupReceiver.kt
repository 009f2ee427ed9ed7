package com.alrevex.privatenote.backup

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build

/** Target of the automatic-backup alarm and of the Retry action: starts the backup service. */
class AutomaticBackupReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val service = Intent(context, AutomaticBackupService::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) context.startForegroundService(service)
        else context.startService(service)
    }
}
