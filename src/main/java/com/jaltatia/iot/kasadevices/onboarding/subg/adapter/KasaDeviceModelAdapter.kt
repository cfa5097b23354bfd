/*
 * Shows a list of AddDeviceViewItem entries, each as an image and a model name, and passes a
 * tapped entry to a ProvisioneeListener. The caller's list is copied into a mutable list for
 * GeneralAdapter. A tap reads the listener field when it fires, so a listener set after rows are
 * bound still works, and with none set a tap does nothing.
 */
package com.jaltatia.iot.kasadevices.onboarding.subg.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jaltatia.hellotp.features.device.deviceavailability.device.AddDeviceViewItem
import com.jaltatia.iot.devicecommon.adapter.GeneralAdapter
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import provisioning.ProvisioneeListener

class KasaDeviceModelAdapter(context: Context, deviceViewModels: List<AddDeviceViewItem>) :
    GeneralAdapter<AddDeviceViewItem>(context, deviceViewModels.toMutableList()) {
    private var itemClickListener: ProvisioneeListener? = null

    fun setItemClickListener(listener: ProvisioneeListener) {
        this.itemClickListener = listener
    }

    override fun getLayoutResId(viewType: Int): Int {
        return R.layout.item_kasa_device_model
    }

    override fun bindItem(holder: GeneralAdapter.GeneralVH, data: AddDeviceViewItem, pos: Int) {
        // Each view is looked up by id and cast, and the null-safe chain skips that step when the
        // layout has no such view.
        holder.getView<View>(R.id.iv_device_image)
            ?.let { ImageView::class.java.cast(it) }
            ?.setImageResource(data.getViewType().getPrimaryImageResId())
        holder.getView<View>(R.id.tv_name)
            ?.let { TextView::class.java.cast(it) }
            ?.text = data.getDeviceModel()

        holder.itemView.setOnClickListener {
            itemClickListener?.let {
                it.onDeviceItemClick(data)
            }
        }


        holder.itemView.defaultDelegate()
            .asButton()
    }
}
