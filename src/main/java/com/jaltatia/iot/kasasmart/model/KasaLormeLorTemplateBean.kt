/*
 * Holds one LormeLor template card: its LormeLor type, title string, icon and suggested name. Type
 * 3 sends it to the card layout in the template adapter.
 */
package com.jaltatia.iot.kasasmart.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.jaltatia.hellotp.features.obvotec.LormeLorType
import com.jaltatia.iot.model.smart.SmartTemplateBaseBean

class KasaLormeLorTemplateBean(
    val lormeLorType: LormeLorType,
    @StringRes val titleId: Int,
    @DrawableRes val iconId: Int,
    val recommendName: String
) : SmartTemplateBaseBean() {

    init {
        // view type of smart action template items
        type = 3
    }
}
