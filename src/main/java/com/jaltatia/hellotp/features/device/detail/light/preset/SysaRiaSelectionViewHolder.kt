/*
 * Binds one preset button in a selectable RecyclerView list from a SysaRiaSelectionItemViewModel.
 * Both setViewModel and onDeviceUpdated end up storing the view model in the base class, then
 * binding the state indicator and progress view, the button image, text and tint, and
 * accessibility. Images and tints go through a PresetImageLoader with the RequestManager given to
 * setRequestManager. Clicks on the indicator and the accessibility delete action both reach the
 * click listener; the delete action also sets a flag that isPendingDelete reports.
 */
package com.jaltatia.hellotp.features.device.detail.light.preset

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.iot.device.IoTDevice
import app.light.describeLightStatePercent
import app.lighting2.LightColorHelper
import app.lighting2.LightControlUtils
import app.lighting2.isLightingEffectActive
import app.resources4.ColorRes2
import app.resources4.DrawableIds
import app.resources4.StringIds
import app.resources4.ViewIds
import com.bumptech.glide.RequestManager
import com.jaltatia.hellotp.features.device.detail.common.preset.AbstractPresetSelectionViewHolder
import com.jaltatia.hellotp.features.device.detail.common.preset.PresetButtonScaler
import com.jaltatia.libbaseui.utils.accessibility.getAdaViewId
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.joinStrings
import com.jaltatia.libbaseui.utils.accessibility.setDelegateDescription
import com.jaltatia.libcloud.utils.ConsumableEvent
import com.midetec.iot.devices.common.LightState
import itemclick.RecyclerItemClickHelper
import selection.MultiSelector

class SysaRiaSelectionViewHolder(itemView: View?, multiSelector: MultiSelector?) : AbstractPresetSelectionViewHolder<SysaRiaSelectionItemViewModel>(itemView, multiSelector) {

    /**
     * The loader holds no state, so one instance per holder serves every bind.
     */
    private val imageHelper = PresetImageLoader()

    /**
     * These views are looked up once in init and stay null if itemView is null or lacks the id;
     * every use is null-safe.
     */
    private var presetButton2: ImageView? = null

    private var stateIndicator2: ImageView? = null

    private var presetText: TextView? = null

    private var progressView: View? = null

    private var clickListener: RecyclerItemClickHelper.OnItemClickListener? = null

    /**
     * Passed to the image loader; when it is null, the loader falls back to Glide.with.
     */
    private var requestManager: RequestManager? = null

    /**
     * Replaced with a true event by the accessibility delete action and read back through
     * takeContent in isPendingDelete.
     */
    private var deleteState = ConsumableEvent(false)

    init {
        presetButton2 = itemView?.findViewById(ViewIds.button_preset)
        stateIndicator2 = itemView?.findViewById(ViewIds.image_preset_state_indicator)
        presetText = itemView?.findViewById(ViewIds.text_preset_button)
        progressView = itemView?.findViewById(ViewIds.progress_view)
    }

    companion object {
        private val TAG = SysaRiaSelectionViewHolder::class.java.simpleName

        /**
         * Joins the light-state percent text with a label. The circadian image returns only the
         * circadian string. Add buttons use add_preset_x, a visible edit indicator uses
         * edit_preset_x, and anything else uses desc_preset; each is formatted with the 1-based
         * position, so adapterPosition 2 gives "3".
         */
        private fun describePreset(viewModel: SysaRiaSelectionItemViewModel, holder: SysaRiaSelectionViewHolder): String {
            val res = when (viewModel.buttonImageRes) {
                DrawableIds.ic_auto_white_button -> {
                    //"circadian mode"
                    return holder.itemView.context.getString(StringIds.bulb_circadian)
                }

                DrawableIds.nvi_ic_preset_add,
                DrawableIds.nvi_ic_preset_add_hc -> StringIds.add_preset_x

                else -> {
                    if (holder.stateIndicator2?.visibility == View.VISIBLE
                        && viewModel.indicatorImageRes == DrawableIds.ic_preset_edit_button) {
                        StringIds.edit_preset_x
                    } else {
                        StringIds.desc_preset
                    }
                }
            }
            // A missing light state adds empty text before joinStrings.
            val stateText = viewModel.lightState?.let {
                describeLightStatePercent(it, holder.itemView.context, true)
            } ?: ""
            val desc = holder.itemView.context.getString(
                res, (holder.adapterPosition + 1).toString()
            )

            return joinStrings(stateText, desc)
        }

        private fun isPresetSelected(viewModel: SysaRiaSelectionItemViewModel): Boolean {
            return viewModel.isEnabled
        }

        /**
         * The flag is set before the listener runs, so the listener sees a pending delete during
         * the callback. It receives the item view, whereas indicator clicks in onClick pass the
         * indicator itself.
         */
        private fun onDeleteClicked(holder: SysaRiaSelectionViewHolder) {
            holder.deleteState = ConsumableEvent(true)
            holder.clickListener?.onItemClick(holder.itemView.parent as RecyclerView, holder.adapterPosition, holder.itemView)
        }
    }

    /**
     * Uses a null DeviceContext; a null preset leaves the button as it is.
     */
    private fun bindPresetState(preset: LightState?) {
        this.presetButton2?.let {
            if (preset != null) {
                imageHelper.bindPreset(it, null, preset, requestManager)
            }
        }
    }

    private fun setPresetColor(color: Int) {
        presetButton2?.let {
            imageHelper.setFillColor(it, color)
        }
    }

    /**
     * Circadian mode hides the text. With no brightness value, the method returns early and leaves
     * the text and its visibility unchanged. A value of 0 or below is shown as 1%, so 0 displays
     * "1%". The percentage also becomes the delegate description.
     */
    private fun showBrightness(lightState: LightState) {
        var brightness: Int
        if (LightControlUtils.isCircadianMode(lightState)) {
            this.presetText?.visibility = View.INVISIBLE
        } else {
            brightness = lightState.brightness?.toInt() ?: return
            presetText?.visibility = View.VISIBLE
            if (brightness <= 0) {
                brightness = 1
            }
            val brightPercent = "$brightness%"
            presetText?.text = brightPercent
            itemView.setDelegateDescription(brightPercent)
        }
    }

    /**
     * A dark fill gets the inverse text color so the percentage stays readable.
     */
    private fun updateTextColor(buttonColor: Int) {
        val isDarkColor = LightColorHelper.isDarkColor(buttonColor)
        presetText?.setTextColor(
            if (isDarkColor) ContextCompat.getColor(itemView.context, ColorRes2.preset_circle_text_inverse)
            else ContextCompat.getColor(itemView.context, ColorRes2.preset_circle_text)
        )
    }

    /**
     * The image resource is set first, and 0 keeps the current image. Lighting effects are then
     * drawn over it by the loader. Text and long click are removed for effects, animating,
     * disabled or unscaled items. Otherwise a selected item shows mergedState with selectedColor,
     * and an unselected item shows lightState with buttonColor.
     */
    private fun bindButtonState(viewModel: SysaRiaSelectionItemViewModel) {
        val isLightEffect = viewModel.lightState?.isLightingEffectActive ?: false
        presetButton2?.isActivated = viewModel.isEnabled

        if (viewModel.buttonImageRes != 0) {
            presetButton2?.setImageResource(viewModel.buttonImageRes)
        }

        if (isLightEffect) {
            bindPresetState(viewModel.lightState)
        }

        if (isLightEffect || viewModel.isAnimating) {
            presetText?.visibility = View.INVISIBLE
            itemView.setOnLongClickListener(null)
            itemView.isLongClickable = false
        } else if (!viewModel.isEnabled || !viewModel.isScaled) {
            presetText?.visibility = View.INVISIBLE
            itemView.setOnLongClickListener(null)
            itemView.isLongClickable = false
        } else {
            presetText?.visibility = View.VISIBLE
            if (viewModel.isSelected) {
                viewModel.mergedState?.let {
                    showBrightness(it)
                    viewModel.selectedColor?.let { color -> updateTextColor(color) }
                }
            } else {
                viewModel.lightState?.let {
                    showBrightness(it)
                    viewModel.buttonColor?.let { color -> updateTextColor(color) }
                }
            }
        }

        // The tint must follow setImageResource, because applyFillColor edits whichever drawable
        // the view holds at that moment.
        if (viewModel.isScaled && !isLightEffect) {
            if (viewModel.isSelected) {
                viewModel.selectedColor?.let {
                    setPresetColor(it)
                }
            } else {
                viewModel.buttonColor?.let {
                    setPresetColor(it)
                }

            }
        }

        if (viewModel.buttonImageRes == DrawableIds.ic_auto_white_button) {
            //"circadian mode"
            itemView.setDelegateDescription(itemView.context.getString(StringIds.bulb_circadian))
        }

        // Scales when the item is scaled or in circadian mode, toward the size given by isEnabled;
        // a null animator is skipped.
        if (viewModel.isScaled || LightControlUtils.isCircadianMode(viewModel.lightState)) {
            animateScalingPresetButton(viewModel.isEnabled)?.start()
        }
    }

    /**
     * A resource of 0 keeps the previous indicator image. INVISIBLE hides the progress view but
     * keeps its layout space.
     */
    private fun bindStateIndicator(viewModel: SysaRiaSelectionItemViewModel) {
        if (viewModel.indicatorImageRes != 0) {
            stateIndicator2?.setImageResource(viewModel.indicatorImageRes)
        }

        if (viewModel.isAnimating) {
            progressView?.visibility = View.VISIBLE
        } else {
            progressView?.visibility = View.INVISIBLE
        }
    }

    /**
     * The delegate is reset on every bind, clearing custom actions and the click label, so a
     * recycled holder does not keep the last item's delete action or add label. The description
     * lambda runs describePreset when it is read, not at bind time.
     */
    private fun bindAccessibility(viewModel: SysaRiaSelectionItemViewModel) {
        itemView.defaultDelegate()
            .clearCustomActions()
            .withClickActionLabel(null)
            .description {
                describePreset(viewModel, this@SysaRiaSelectionViewHolder)
            }
            .selected { isPresetSelected(viewModel) }

        //While the delete indicator is shown, deletion is offered as an accessibility action.
        if ((stateIndicator2?.visibility == View.VISIBLE) &&
            (viewModel.indicatorImageRes == DrawableIds.shape_preset_delete)) {
            itemView.defaultDelegate()
                .withCustomAction(getAdaViewId(1), itemView.context.getString(StringIds.delete)) {
                // Goes through the same listener path as a click, marked as a pending delete.
                onDeleteClicked(this@SysaRiaSelectionViewHolder)
            }
        }

        //If it is an add button, prompt add role.
        if (viewModel.buttonImageRes == DrawableIds.nvi_ic_preset_add
            || viewModel.buttonImageRes == DrawableIds.nvi_ic_preset_add_hc) {
            itemView.defaultDelegate().withClickActionLabel(itemView.context.getString(StringIds.common_add))
        }
    }

    fun setRequestManager(requestManager: RequestManager?) {
        this.requestManager = requestManager
    }

    fun setClickListener(clickListener: RecyclerItemClickHelper.OnItemClickListener?) {
        this.clickListener = clickListener
    }

    /**
     * Only the state indicator is forwarded, passing the indicator as the clicked view; other
     * views are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            ViewIds.image_preset_state_indicator -> clickListener?.onItemClick(itemView.parent as RecyclerView, adapterPosition, v)
            else -> { /* Do nothing */ }
        }
    }

    /**
     * Funnels into onDeviceUpdated so both entry points bind the same way; the argument must be a
     * SysaRiaSelectionItemViewModel.
     */
    override fun setViewModel(viewModel: PresetButtonScaler) {
        this.onDeviceUpdated(viewModel as SysaRiaSelectionItemViewModel)
    }

    override fun onDeviceUpdated(ioTDevice: IoTDevice) {
        val viewModel = ioTDevice as SysaRiaSelectionItemViewModel
        // Stores the view model in the base class before any binding reads it.
        super.setViewModel(viewModel)

        bindStateIndicator(viewModel)
        bindButtonState(viewModel)
        bindAccessibility(viewModel)
    }

    fun isIndicatorVisible() : Boolean {
        return stateIndicator2?.visibility == View.VISIBLE
    }

    /**
     * Reads the flag through takeContent, which is set by the accessibility delete action.
     */
    fun isPendingDelete() : Boolean {
        return deleteState.takeContent() == true
    }
}
