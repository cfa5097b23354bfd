package com.jaltatia.hellotp.util.logging

import android.content.Context
import app.logging.tiny.TinyLoggerRegistry
import java.io.File

/** The app's buffered debug log, written to a file in the cache directory so it can be shared. */
object DebugLogs {
    @JvmStatic
    fun getLogFile(context: Context): File {
        val log = TinyLoggerRegistry.getInstance(context).flush().get() as String
        return File(context.cacheDir, "debug_logs.txt").apply { writeText(log) }
    }
}
