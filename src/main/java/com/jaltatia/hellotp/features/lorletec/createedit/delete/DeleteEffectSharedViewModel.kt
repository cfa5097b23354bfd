/*
 * Holds the replacement effect id for screens that share one navigation graph; setEffectId chooses
 * setValueDetached or setValue according to its silently flag.
 */
package com.jaltatia.hellotp.features.lorletec.createedit.delete

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.jaltatia.hellotp.util.livedata.AppLiveData

class DeleteEffectSharedViewModel : ViewModel() {
    /**
     * Holds the id of the effect under deletion, kept separate from the replacement id.
     */
    private val selectedEffectId = MutableLiveData<String>()
    val effectIdLiveData = AppLiveData<String>()

    fun observeEffectId(owner: LifecycleOwner, observer: Observer<in String>) {
        effectIdLiveData.observe(owner, observer)
    }

    fun setSelectedEffectId(id: String) {
        selectedEffectId.value = id
    }

    fun setEffectId(id: String, silently: Boolean = false) {
        if (silently) effectIdLiveData.setValueDetached(id) else effectIdLiveData.setValue(
            id
        )
    }
}
