/*
 * Shows a list of camera previews, picking one of two item layouts per row by looking up the row's
 * device through TPIoTClientManager: Kasa devices get the Kasa preview layout and every other row
 * gets the common one. onCreateViewHolder inflates the chosen layout and registers this adapter as
 * the ActionCallback of each Kasa preview view. onBindViewHolder fills in the row's
 * CameraPreviewInfo and remembers each bound Kasa preview view. When the callback reports a Kasa
 * camera as visible, every remembered Kasa preview is paused. setLifecycleOwner must be called
 * before rows are created, because the owner is only applied at creation.
 */
package com.jaltatia.iot.view.ipcamera.preview.display

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.jaltatia.iot.adapter.databinding.DataBindingListAdapter
import com.jaltatia.iot.databinding.ItemCameraPreviewBinding
import com.jaltatia.iot.databinding.ItemKasaCameraPreviewBinding
import com.jaltatia.iot.view.ipcamera.preview.CameraPreviewInfo
import com.jaltatia.iot.view.ipcamera.preview.KasaPreviewDisplayView
import com.jaltatia.kasa_android.R
import com.jaltatia.libkasanetwork.bean.ALKasaDevice
import com.jaltatia.libtapocameranetwork.bean.ALCameraDevice
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import previewinteract.ActionCallback

class PreviewDisplayAdapter(
    cameraDeviceIdMD5List: ArrayList<String>,
    previewDeviceListData: ArrayList<CameraPreviewInfo>,
    variableIds: IntArray,
    identifyIds: IntArray
) : DataBindingListAdapter(
    0,
    variableIds,
    identifyIds,
    cameraDeviceIdMD5List,
    previewDeviceListData
), ActionCallback {

    /**
     * Null until setLifecycleOwner is called; holders created while it is null keep bindings with
     * no lifecycle owner.
     */
    private var lifecycleOwner: LifecycleOwner? = null
    private val previewDeviceList = previewDeviceListData
    // 保存KASA设备的PreviewDisplayView
    private val kasaPreviewViews = HashSet<KasaPreviewDisplayView>()

    fun pauseKasaPreviews() {
        for (kasaPreviewView in kasaPreviewViews) {
            kasaPreviewView.pausePreview()
        }
    }

    fun setLifecycleOwner(owner: LifecycleOwner?) {
        lifecycleOwner = owner
    }

    override fun getItemViewType(position: Int): Int {
        val itemData = previewDeviceList[position] as? CameraPreviewInfo
        val deviceIdMD5 = itemData?.deviceIdMD5 ?: "null"
        val baseDevice = TPIoTClientManager.getDeviceByIdMD5(deviceIdMD5)
        // A device of neither type, or an id the lookup does not find, falls back to the common
        // layout; for example, an unknown id gives type 1.
        return if (baseDevice is ALCameraDevice) {
            ITEM_VIEW_TYPE_COMMON
        } else if (baseDevice is ALKasaDevice) {
            ITEM_VIEW_TYPE_KASA
        } else {
            ITEM_VIEW_TYPE_COMMON
        }
    }

    /**
     * Reached through the ActionCallback registered on each Kasa preview view; only true pauses
     * the previews, and false changes nothing.
     */
    override fun onKasaCameraVisible(isKasaCameraVisible: Boolean) {
        if (isKasaCameraVisible) {
            pauseKasaPreviews()
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder.itemViewType) {
            ITEM_VIEW_TYPE_COMMON -> {
                // The binding was attached when the view was inflated in onCreateViewHolder; a
                // null result leaves the row unbound.
                val binding = DataBindingUtil.getBinding<ItemCameraPreviewBinding>(holder.itemView)
                binding?.apply {
                    name = (previewDeviceList[position] as CameraPreviewInfo).deviceIdMD5
                    previewInfo = previewDeviceList[position] as CameraPreviewInfo
                    // Applies the bindings immediately, so the row shows its new data before it is
                    // drawn instead of on a later frame.
                    executePendingBindings()
                }
            }
            ITEM_VIEW_TYPE_KASA -> {
                val binding =
                    DataBindingUtil.getBinding<ItemKasaCameraPreviewBinding>(holder.itemView)
                binding?.apply {
                    previewInfo = previewDeviceList[position] as CameraPreviewInfo
                    executePendingBindings()
                    // Stored after binding, so pauseKasaPreviews can later reach this view
                    // whichever row it currently shows.
                    kasaPreviewViews.add(previewDisplay) // 保存KasaPreviewDisplayView
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutId = when (viewType) {
            ITEM_VIEW_TYPE_KASA -> R.layout.item_kasa_camera_preview
            else -> R.layout.item_camera_preview
        }
        val viewDataBinding: ViewDataBinding =
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), layoutId, parent, false)
        // Applied only when an owner was set beforehand; later calls to setLifecycleOwner do not
        // reach bindings that already exist.
        lifecycleOwner?.let {
            viewDataBinding.lifecycleOwner = lifecycleOwner
        }
        when (viewDataBinding) {
            is ItemKasaCameraPreviewBinding -> {
                // Lets the Kasa preview view call back into onKasaCameraVisible on this adapter.
                viewDataBinding.previewDisplay.setPreviewDisplayViewInteract(this)
            }
        }
        return ViewHolder(viewDataBinding)
    }

    companion object {
        private const val ITEM_VIEW_TYPE_COMMON = 1
        private const val ITEM_VIEW_TYPE_KASA = 2
    }
}
