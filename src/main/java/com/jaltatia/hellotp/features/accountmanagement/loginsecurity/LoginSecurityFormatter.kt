/*
 * Stateless helpers shared by the login security adapters: a null terminal name falls back to the
 * localized unknown text, and a timestamp in epoch milliseconds becomes a month-day-year date or a
 * short time in the device's default locale.
 */
package com.jaltatia.hellotp.features.accountmanagement.loginsecurity

import android.content.Context
import com.jaltatia.kasa_android.R
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Formats a login terminal's name and last login time for the login security pages. */
object LoginSecurityFormatter {

    fun formatDeviceName(context: Context, terminalName: String?): String =
        terminalName ?: context.getString(R.string.text_unknown)

    /**
     * Builds a new formatter on each call; the pattern always gives a two-digit day, so the 5th
     * shows as 05.
     */
    fun formatDate(timestamp: Long): String =
        SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(Date(timestamp))

    fun formatTime(timestamp: Long): String =
        DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault()).format(Date(timestamp))
}
