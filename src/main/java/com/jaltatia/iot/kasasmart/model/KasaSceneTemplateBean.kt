/*
 * Holds one scene template card: its type name, title string, icon and suggested name. Type 2
 * selects the card layout.
 */
package com.jaltatia.iot.kasasmart.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.jaltatia.iot.model.smart.SmartTemplateBaseBean

class KasaSceneTemplateBean(
    val typeName: String,
    @StringRes val titleId: Int,
    @DrawableRes val iconId: Int,
    val recommendName: String
) : SmartTemplateBaseBean() {

    init {
        // view type of scene template items
        type = 2
    }
}
