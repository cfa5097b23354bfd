package logutil

/** A value as the smart-action pages write it to the log ("null" for none). */
fun Any?.toLogString(): String = toString()
