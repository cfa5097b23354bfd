package com.jaltatia.hellotp.util

/**
 * A Helper class which ensures singleton reference is initialized only once in a thread safe manner
 */
abstract class SingletonHolder<out T : Any, in A>(creator: (A?) -> T) {

    /**
     * Dropped after the first creation so the lambda and anything it captured can be released.
     */
    private var creator: ((A?) -> T)? = creator

    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A?): T {
        // Fast path without locking; @Volatile makes a published instance visible to other
        // threads.
        if (instance != null) return instance!!

        synchronized(this) {
            // Checked again under the lock so only the first caller runs creator; later args are
            // ignored.
            if (instance == null) {
                instance = creator!!.invoke(arg)
                creator = null
            }
            return instance!!
        }
    }
}
