package com.jaltatia.hellotp.features.accountmanagement.loginsecurity

import android.content.Context
import com.jaltatia.kasa_android.R
import java.text.DateFormat
import java.util.Date

/** Formats a login terminal's name and last login time for the login security pages. */
object LoginSecurityFormatter {

    fun formatDeviceName(context: Context, terminalName: String?): String =
        if (terminalName.isNullOrEmpty()) context.getString(R.string.text_unknown) else terminalName

    fun formatDate(timestamp: Long): String = DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(timestamp))

    fun formatTime(timestamp: Long): String = DateFormat.getTimeInstance(DateFormat.SHORT).format(Date(timestamp))
}
