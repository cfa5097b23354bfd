/*
 * Binds a category row that also shows an installed label: the base view holder binds first, then
 * the secondary text is set from the view model's installed-label resource.
 */
package com.jaltatia.hellotp.features.device.deviceavailability.category

import android.view.View
import android.widget.TextView
import com.jaltatia.hellotp.features.device.deviceavailability.base.AbstractAddDeviceViewHolder
import app.resources4.ViewIds
import device.addcategory.AddDeviceCategoryViewModel

class AddDeviceCategoryInstalledViewHolder(itemView: View) : AbstractAddDeviceViewHolder<AddDeviceCategoryViewModel>(itemView) {

    private val secondaryTextView: TextView = itemView.findViewById(ViewIds.tv_secondary)

    /**
     * Objects that are not an AddDeviceCategoryViewModel skip the label step and keep whatever
     * secondary text the row already shows.
     */
    override fun bind(viewModel: Any) {
        super.bind(viewModel)
        if (viewModel is AddDeviceCategoryViewModel) {
            secondaryTextView.setText(viewModel.getInstalledLabelResId())
        }
    }
}
