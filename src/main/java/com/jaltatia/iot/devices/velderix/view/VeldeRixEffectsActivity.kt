/*
 * Hosts a lighting-effect fragment for one device and turns the fragment's callbacks into view
 * model calls that apply light states and effects. In initView the activity registers itself as
 * the fragment's listener, so every selection arrives in the callback methods here. Predefined and
 * customized effects are loaded by id first. LightingEffectMapper then converts them using the
 * device's LorleTec support flag, and the view model applies the result. Status codes from the
 * view model open one of three dialogs, and the toolbar edit item switches the fragment in and out
 * of edit mode.
 */
package com.jaltatia.iot.devices.velderix.view

import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.jaltatia.iot.Utils.extension.showStatusCode100Dialog
import com.jaltatia.iot.Utils.extension.showStatusCode200Dialog
import com.jaltatia.iot.Utils.extension.showStatusCode300Dialog
import com.jaltatia.iot.databinding.ActivityVeldeRixEffectsBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.devices.velderix.view.effects.VeldeRixLightingEffectFragment
import com.jaltatia.iot.devices.velderix.viewmodel.VeldeRixEffectsViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTKasaViewModelFactory
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libkasanetwork.bean.ALKasaDevice
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import com.midetec.lorletec.model.CustomizedEffect
import com.midetec.lorletec.model.PredefinedEffect
import velderix.effect.convert.LightingEffectMapper
import effectlistener.GroupNameListener
import app.lighting3.ColorPaintingItem
import app.lighting3.CustomizedEffectsItem
import app.lighting3.NormalColorItem
import app.lighting3.PredefinedEffectsItem

@Route(path = "/veldeRix/effects")
class VeldeRixEffectsActivity : IoTMVVMBaseActivity<ActivityVeldeRixEffectsBinding>(),
    GroupNameListener {

    /**
     * The fragment is built on first access, which is in initView, rather than when the activity
     * is constructed.
     */
    private val fragmentLazy = lazy { createLightingEffectFragment() }
    private val lightingEffectFragment by fragmentLazy

    /**
     * The device lookup in createViewModel runs when subscribeToViewModel or a callback first
     * reads viewModel, not at construction.
     */
    private val viewModelLazy = lazy { createViewModel() }
    private val viewModel by viewModelLazy

    /**
     * This stays null until onCreateOptionsMenu runs. Until then the safe call in
     * onOptionsItemSelected skips relabelling and still toggles the mode.
     */
    private var editMenuItem: MenuItem? = null

    override fun getLayoutId(): Int = R.layout.activity_light_strip_effects

    override fun initView() {
        setToolbarTitle(R.string.light_strip_effects)
        // commit() only schedules the transaction, so the listener set below is in place before
        // the fragment is attached.
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, lightingEffectFragment)
            .commit()

        // Through GroupNameListener, this makes the activity the receiver of the fragment's
        // light-state and effect callbacks handled below.
        lightingEffectFragment.setEffectListener(this)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_edit, menu)
        editMenuItem = menu?.findItem(R.id.item_edit)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.item_edit -> {
                // The current mode is inverted. If the fragment is in edit mode, editable becomes
                // false, the title returns to edit and edit mode ends.
                val editable = !lightingEffectFragment.isEditMode()
                editMenuItem?.setTitle(if (editable) R.string.common_done else R.string.common_edit)
                lightingEffectFragment.setEditMode(editable)
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun subscribeToViewModel() {
        viewModel.status.observe(this) {
            // A null event, null content or a non-Int payload returns early without showing a
            // dialog.
            val code = (it?.getContentIfNotHandled() as? Int) ?: return@observe
            handleStatusCode(code)
        }
    }

    private fun handleStatusCode(code: Int) {
        // Any code other than 100, 200 or 300 is ignored silently.
        when (code) {
            100 -> {
                showStatusCode100Dialog()
            }

            200 -> {
                showStatusCode200Dialog()
            }

            300 -> {
                showStatusCode300Dialog()
            }
        }
    }

    override fun onLightStateUpdated(data: NormalColorItem) {
        viewModel.applyLightState(data.lightState)
    }

    override fun onLightEffectChanged(data: PredefinedEffectsItem) {
        // A selected item re-applies its light state; otherwise the predefined effect is loaded and applied
        if (data.selected) {
            // A selected item without a light state does nothing.
            data.lightState?.let {
                viewModel.applyLightState(it)
            }
        } else {
            // An unselected item without an effect id does nothing.
            data.effectId?.let {
                applyPredefinedEffect(it)
            }
        }
    }

    override fun onCustomizedEffectSelected(data: CustomizedEffectsItem) {
        data.effectId?.let {
            applyCustomizedEffect(it)
        }
    }

    /**
     * This reuses the load-and-apply path of onCustomizedEffectSelected, keyed by the item's
     * customizedEffect value instead of an effect id.
     */
    override fun onCustomizedEffectApplied(data: ColorPaintingItem) {
        data.customizedEffect?.let {
            applyCustomizedEffect(it)
        }
    }

    private fun applyPredefinedEffect(predefinedEffectId: String) {
        viewModel.loadPredefinedEffect(predefinedEffectId)
            .T {
                setPredefinedEffect(it)
            }.subscribe()
    }

    private fun setPredefinedEffect(it: PredefinedEffect) = run {
        // The conversion depends on whether the device supports LorleTec, so the same predefined
        // effect can produce different data per device.
        val effectData = LightingEffectMapper.adaptPredefinedEffect(
            it, viewModel.supportsLorleTec()
        )
        viewModel.applyPredefinedEffect(effectData)
    }

    private fun applyCustomizedEffect(effectId: String) {
        viewModel.loadEffect(effectId).T {
            setCustomizedEffect(it)
        }.subscribe()
    }

    private fun setCustomizedEffect(it: CustomizedEffect) = run {
        // The mapper receives the view model's getPredefinedEffectFromMap as a function reference
        // it can call during conversion.
        val effectData = LightingEffectMapper.adaptCustomizedEffect(
            it, viewModel.supportsLorleTec(), viewModel::getPredefinedEffectFromMap
        )
        viewModel.applyCustomizedEffect(effectData)
    }

    private fun createLightingEffectFragment(): VeldeRixLightingEffectFragment {
        return VeldeRixLightingEffectFragment.newInstance(mDeviceIdMD5, 0)
    }

    private fun createViewModel(): VeldeRixEffectsViewModel {
        val device = TPIoTClientManager.getDevice(mDeviceIdMD5)

        // The factory is chosen by device type. An ALKasaDevice uses IoTKasaViewModelFactory;
        // anything else, including a null lookup, uses IoTViewModelFactory. Both produce
        // VeldeRixEffectsViewModel.
        return if (device is ALKasaDevice) {
            ViewModelProvider(
                this, IoTKasaViewModelFactory(this, deviceIdMD5 = mDeviceIdMD5)
            ).get(VeldeRixEffectsViewModel::class.java)
        } else {
            ViewModelProvider(
                this, IoTViewModelFactory(this, deviceIdMD5 = mDeviceIdMD5)
            ).get(VeldeRixEffectsViewModel::class.java)
        }
    }
}
