/*
 * Passes one LiveData value to callback and then removes itself, so later values are ignored. Both
 * lateinit fields must be set before it observes.
 */
package com.jaltatia.iot.kasadevices.kasatrv.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

class ObserveOnceObserver : Observer<Any> {
    lateinit var liveData: LiveData<Any>
    lateinit var callback: (Any) -> Unit
    override fun onChanged(value: Any) {
        callback.invoke(value)
        liveData.removeObserver(this)
    }
}
