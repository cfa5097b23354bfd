/*
 * Holds an effect being created or edited as a LiveData value, plus a separate LiveData for its
 * name. Each update method reads the current effect, applies one of the with helpers and assigns
 * the result back. An initial value must therefore come from setEffectData first; until then each
 * update reads null and writes null back. setEffectName is the only method that writes to both
 * streams.
 */
package com.jaltatia.hellotp.features.lorletec.createedit

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.jaltatia.hellotp.domain.lorletec.createedit.CustomEffectViewModelData
import com.jaltatia.hellotp.domain.lorletec.createedit.withColor
import com.jaltatia.hellotp.domain.lorletec.createedit.withName
import com.jaltatia.hellotp.domain.lorletec.createedit.withSegment
import com.jaltatia.hellotp.domain.lorletec.createedit.withSpeed
import com.jaltatia.hellotp.features.lorletec.createedit.colorpainting.selector.ColorPaintingSegment
import com.jaltatia.hellotp.util.livedata.AppLiveData
import com.midetec.common.color.HSB

class CreateEditSharedViewModel : ViewModel() {
    private val nameData = MutableLiveData<String>()
    private val effectData = AppLiveData<CustomEffectViewModelData>()

    fun getEffectData(): AppLiveData<CustomEffectViewModelData> {
        return effectData
    }

    fun observeName(owner: LifecycleOwner, observer: Observer<String>) {
        nameData.observe(owner, observer)
    }

    /**
     * colorIndex and hsb go straight to withColor, with no range check here.
     */
    fun updateColor(colorIndex: Int, hsb: HSB) {
        effectData.value = effectData.value?.withColor(colorIndex, hsb)
    }

    fun updateSegment(colorGroupIndex: Int, colorSegment: ColorPaintingSegment) {
        effectData.value = effectData.value?.withSegment(colorGroupIndex, colorSegment)
    }

    fun setEffectData(data: CustomEffectViewModelData, silently: Boolean) {
        // When silently is true, setValueDetached is used instead of the plain value setter used
        // otherwise.
        if (silently) {
            effectData.setValueDetached(data)
        } else {
            effectData.value = data
        }
    }

    fun setEffectName(name: String) {
        // The name stream is set even when no effect value exists yet.
        nameData.value = name
        effectData.value = effectData.value?.withName(name)
    }

    fun updateSpeed(speed: Int) {
        effectData.value = effectData.value?.withSpeed(speed)
    }
}
