/*
 * Binds one preset slot's views from its item view model. It shows a progress view while the slot
 * is busy, then either an add placeholder or the saved snapshot, plus a state indicator icon, and
 * dims the slot when it is disabled. Only taps on the state indicator are forwarded to the
 * listener the adapter supplies, and they carry the indicator view so the receiver can tell them
 * apart.
 */
package com.jaltatia.hellotp.features.device.detail.camera.pantilt.preset

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.image.drawable.DrawableRequestOptions
import app.image.option.SnapshotImageOption
import itemclick.RecyclerItemClickHelper.OnItemClickListener
import app.resources4.DrawableIds
import app.resources4.ViewIds
import selection.MultiSelector
import com.bumptech.glide.Glide
import com.jaltatia.hellotp.features.device.detail.common.preset.AbstractPresetSelectionViewHolder
import com.jaltatia.hellotp.features.device.detail.common.preset.PresetAnimationController
import com.jaltatia.hellotp.features.device.detail.common.preset.PresetButtonScaler

internal class CameraPresetSelectionViewHolder(
    itemView: View?,
    multiSelector: MultiSelector?,
) : AbstractPresetSelectionViewHolder<CameraPresetSelectionItemViewModel>(itemView,
                                                                          multiSelector) {
    private var presetImageView = itemView?.findViewById<ImageView>(ViewIds.button_preset)
    /**
     * The holder registers itself as the indicator's click handler when it is built; the handler
     * is onClick below.
     */
    private var stateIndicatorView = itemView?.findViewById<ImageView>(ViewIds.image_preset_state_indicator).apply {
        this?.setOnClickListener(this@CameraPresetSelectionViewHolder)
    }
    private var clickListener: OnItemClickListener? = null
    private var progressView = itemView?.findViewById<View>(ViewIds.progress_view)

    //region - AbstractPresetSelectionViewHolder

    override fun setViewModel(viewModel: PresetButtonScaler) {
        super.setViewModel(viewModel)
        // Smart cast: any other PresetButtonScaler type would throw here.
        viewModel as CameraPresetSelectionItemViewModel

        bindProgress(viewModel)
        // An empty slot skips bindStateIcon, so the indicator keeps whatever image it last had.
        when {
            // preset is null, bind as placeholder
            viewModel.isPresetAttributeNull() -> bindPlaceholderIcon(viewModel)

            else -> {
                // bind the state indicator icon
                bindStateIcon(viewModel)

                // preset is set, bind its snapshot
                bindSnapshot(viewModel)
            }
        }

        // bind indicator visibility and enabled state
        bindIndicatorVisibility(viewModel)
        bindEnabledState(viewModel)
    }

    private fun bindProgress(vm: CameraPresetSelectionItemViewModel?) {
        vm?.let {
            if (it.isAnimating) {
                progressView?.visibility = View.VISIBLE
            } else {
                // INVISIBLE keeps the progress view's space in the layout.
                progressView?.visibility = View.INVISIBLE
            }
        }
    }

    private fun bindIndicatorVisibility(vm: CameraPresetSelectionItemViewModel?) {
        vm?.let {
            // Both flags must be true; otherwise GONE also removes the indicator's space.
            if (it.isEnabled && it.isEnabled3()) {
                stateIndicatorView?.visibility = View.VISIBLE
            } else {
                stateIndicatorView?.visibility = View.GONE
            }
        }
    }

    private fun bindEnabledState(vm: CameraPresetSelectionItemViewModel?) {
        vm?.let {
            if (it.isEnabled3()) {
                itemView.isEnabled = true
                presetImageView?.alpha = 1.0f
            } else {
                itemView.isEnabled = false
                // A disabled slot is dimmed to a quarter opacity, and the whole row stops taking
                // input.
                presetImageView?.alpha = 0.25f
            }
        }
    }

    private fun bindStateIcon(vm: CameraPresetSelectionItemViewModel?) {
        // A zero resource id is skipped, which leaves the current image in place.
        if (vm != null && vm.getIndicatorImageRes().takeIf { it != 0 } != null) {
            stateIndicatorView?.setImageResource(vm.getIndicatorImageRes())
        }
    }

    private fun bindPlaceholderIcon(vm: CameraPresetSelectionItemViewModel?) {
        vm?.let { it.getButtonImageRes().takeIf { it != 0 }?.let { imageRes ->
            presetImageView?.let { view -> Glide.with(itemView.context).clear(view) }
            presetImageView?.setImageResource(imageRes)
            PresetAnimationController.animateScalingPresetButton(this, false)?.let{
                it.start()
            }
        } }
    }

    private fun bindSnapshot(vm: CameraPresetSelectionItemViewModel?) {
        // Nothing is loaded when the attribute is missing, but the scaling check below still runs.
        vm?.takeIf { it.getPresetAttribute() != null }?.let {
            if (!TextUtils.isEmpty(it.getPresetAttribute()?.presetSnapshotUrl)) {
                val factory = SnapshotImageOption()

                // Glide shows the placeholder while loading and the same image if loading fails.
                Glide.with(itemView.context)
                    .load(it.getPresetAttribute()?.presetSnapshotUrl)
                    .transition(DrawableRequestOptions.create())
                    .transform(factory)
                    .error(DrawableIds.camera_preset_placeholder)
                    .placeholder(DrawableIds.camera_preset_placeholder)
                    .into(presetImageView!!)
            } else {
                presetImageView?.let { view -> Glide.with(itemView.context).clear(view) }
                presetImageView?.setImageResource(DrawableIds.camera_preset_placeholder)
            }
        }

        // Scaling runs only for items marked as scaled, and it is started with the item's
        // isEnabled flag.
        if (vm != null && vm.isScaled) {
            PresetAnimationController.animateScalingPresetButton(this, vm.isEnabled)?.let{
                it.start()
            }
        }
    }

    //endregion

    //region - clicks

    fun setClickListener(onItemClickListener: OnItemClickListener?) {
        clickListener = onItemClickListener
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            ViewIds.image_preset_state_indicator -> {
                // adapterPosition can be RecyclerView.NO_POSITION (-1) when the holder isn't bound
                // to a row.
                clickListener?.onItemClick(itemView.parent as RecyclerView?, adapterPosition, view)
                Unit
            }
            else -> Unit
        }
    }

    //endregion

    companion object {
        private val TAG = CameraPresetSelectionViewHolder::class.java.simpleName
    }
}
