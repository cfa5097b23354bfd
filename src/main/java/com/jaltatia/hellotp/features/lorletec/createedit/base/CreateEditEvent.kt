/*
 * Declares a sealed set of event types, all implementing Event2. Data classes carry values such as
 * loaded view-model data, a saved effect, a current name, color cursor changes, a color count or a
 * speed. Singleton objects stand for plain clicks that carry no data.
 */
package com.jaltatia.hellotp.features.lorletec.createedit.base

import app.cursor.ColorCursor
import app.event.Event2
import com.jaltatia.hellotp.domain.lorletec.createedit.CustomEffectViewModelData
import com.midetec.lorletec.model.CustomizedEffect

sealed class CreateEditEvent : Event2 {
    data class Loaded(val viewModelData: CustomEffectViewModelData, val previewEffect: Boolean) : CreateEditEvent()

    data class ExitScreen(val shouldConfirm: Boolean = false) : CreateEditEvent()
    data class SaveSuccessful(val effect: CustomizedEffect) : CreateEditEvent()
    data class EffectNameRowSelected(val currentName: String?) : CreateEditEvent()

    object DoneClicked : CreateEditEvent()

    object NameEditClicked : CreateEditEvent()

    object AddEffectClicked : CreateEditEvent()

    object CancelClicked : CreateEditEvent()

    object ResetClicked : CreateEditEvent()

    /**
     * colorHSV is a List of unknown element type, so receivers must cast its elements before using
     * them as numbers.
     */
    data class ColorCursorValueChange(val colorHSV:List<*>,val lastFromUser:Boolean,val colorCursor: ColorCursor) : CreateEditEvent()

    data class RandomColorClicked(val numColors:Int) : CreateEditEvent()

    data class SpeedSeekbarOnFinalValue(val speed:Int) : CreateEditEvent()
}
