/*
 * Binds a category row with an arrow icon and makes the whole row act as one accessible button
 * whose spoken title comes from its primary text.
 */
package com.jaltatia.hellotp.features.device.deviceavailability.category

import android.view.View
import android.widget.ImageView
import com.jaltatia.hellotp.features.device.deviceavailability.base.AbstractAddDeviceViewHolder
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.joinTextViews
import com.jaltatia.libbaseui.utils.accessibility.markImportantForAccessibility
import app.resources4.ViewIds
import device.addcategory.AddDeviceCategoryViewModel

internal class AddDeviceCategoryViewHolder(itemView: View) : AbstractAddDeviceViewHolder<AddDeviceCategoryViewModel>(itemView) {

    private val arrowImageView: ImageView = itemView.findViewById(ViewIds.iv_arrow)

    /**
     * The accessibility setup runs even when the bound object is not an
     * AddDeviceCategoryViewModel; in that case the arrow image is left unchanged.
     */
    override fun bind(viewModel: Any) {
        super.bind(viewModel)
        if (viewModel is AddDeviceCategoryViewModel) {
            arrowImageView.setImageResource(viewModel.newIconResId)
        }
        itemView.markImportantForAccessibility()
        itemView.defaultDelegate().asButton().description({ buildAccessibilityTitle() })
    }

    /**
     * listOfNotNull drops a missing primary text, so a row without one passes an empty list to
     * joinTextViews.
     */
    private fun buildAccessibilityTitle(): String{
        return joinTextViews(
            *listOfNotNull(getPrimaryText()).toTypedArray()
        )
    }
}
