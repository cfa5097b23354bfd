package com.jaltatia.iot.kasadevices.kasatrv.utils

import android.content.res.Resources

/** Dp to pixels with the display density of the system, so the charts need no context for it. */
fun Int.intToDp(): Float = this * Resources.getSystem().displayMetrics.density

fun floatToDp(value: Float): Float = value * Resources.getSystem().displayMetrics.density
