/*
 * Lists predefined effects for the user to pick one to customise. On selection it reads device and
 * group ids from the hosting activity's intent and navigates to the create/edit destination. The
 * root view is cached and view setup is guarded by a flag. That way, returning to this fragment
 * from the back stack reuses the same view and skips rebinding the page and re-registering the
 * listener.
 */
package com.jaltatia.hellotp.features.lorletec.createedit.custompredefined

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.jaltatia.hellotp.features.lorletec.listpicker.AbstractPredefinedEffectsPickerFragment
import com.jaltatia.hellotp.features.lorletec.listpicker.ListPickerView
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel
import app.iot.device.DeviceListListener
import devicelist.DeviceViewModel
import app.lorletec.LightingEffectItemViewModel
import pageview.PageViewDelegate
import app.resources4.DrawableIds
import app.resources4.StringIds
import app.resources4.ViewIds

/**
 * Picks a pre-existing effect to customize.
 */
class CreateCustomPredefinedEffectPickerFragment : AbstractPredefinedEffectsPickerFragment(),
    DeviceListListener {
    /**
     * Makes the body of onViewCreated run at most once per fragment instance, matching the cached
     * rootView.
     */
    private var initialized: Boolean = false
    private lateinit var viewDelegate: PageViewDelegate
    /**
     * Kept across onCreateView calls so the view, and the list already shown in it, survive
     * navigation away and back.
     */
    private var rootView: View? = null

    private fun populateEffects() {
        (presenter.items as? List<LightingEffectItemViewModel>)?.let { list ->
            (listView as ListPickerView?)?.showItems(list)
        }
    }

    override fun onEffectSelected(viewModel: LightingEffectItemViewModel?) {
        // Uses the same extra keys that CreateEditCustomPredefinedEffectActivity.start writes.
        val deviceId = (activity)?.intent?.extras?.getString("device_id")
        val groupId = (activity)?.intent?.extras?.getString("group_id")
        // A missing group id is allowed, but with no effect or no device id the selection does
        // nothing.
        if (viewModel != null && deviceId != null) {
            // The final argument is false here, while the activity's direct-editor path builds its
            // arguments with true.
            CustomPredefinedEffectDirections.actionGlobalCreateEditEffect(
                viewModel.id, deviceId, groupId,
                false
            ).let {
                findNavController().navigate(it)
            }
        }
    }

    /**
     * Registered as a device list listener, but loaded devices are ignored.
     */
    override fun onDevicesLoaded(viewModels: MutableList<DeviceViewModel>?) {}

    override fun onClick(view: View) {
        when (view.id) {
            // The close icon set as the navigate-back image routes here, because its click
            // listener is this fragment.
            ViewIds.image_nav_back -> {
                activity?.onBackPressed()
            }

            else -> super.onClick(view)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only the first call inflates; later calls return the same view.
        if (rootView == null) {
            rootView = super.onCreateView(inflater, container, savedInstanceState)
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Skips setup when the cached view is delivered again, so the page is not rebound and the
        // listener is not registered a second time.
        if (initialized) return
        initialized = true
        super.onViewCreated(view, savedInstanceState)

        viewDelegate = PageViewDelegate(view)
        val viewModel = PageViewModel.Builder()
            .setTitleText(getString(StringIds.customized_effects_create_a_new_effect_title))
            .setSubText(getString(StringIds.customized_effects_create_a_new_effect_select_effect_text))
            .setPrimaryButtonText(getString(StringIds.button_next))
            .setPrimaryButtonClickListener(this)
            .setNavigateBackImageRes(DrawableIds.ic_close_cross)
            .setNavigateBackImageClickListener(this)
            .build()
        viewDelegate.bind(viewModel)
        // Registers this fragment for device list callbacks, which onDevicesLoaded leaves empty.
        registerListener(this)

        // Runs after the base setup so the presenter's items and list view are available.
        populateEffects()
    }
}
