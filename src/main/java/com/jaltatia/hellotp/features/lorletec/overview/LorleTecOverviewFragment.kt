/*
 * Builds the lighting-effects overview screen for one device. The code runs in this order:
 * onCreate reads the device id and edit flag from the arguments, onCreateView inflates the layout,
 * onViewCreated builds one component per child view, and onStart links the components to each
 * other. onViewCreated also registers each component as an observer of the fragment lifecycle and
 * then sets which sections are visible. onStop undoes exactly the links made in onStart. The
 * fragment also shows a dialog for a delete-effect activity result and ends edit mode in two
 * sections when an effect is selected or goes idle.
 */
package com.jaltatia.hellotp.features.lorletec.overview

import app.core.AppController
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.jaltatia.hellotp.features.device.detail.light.preset.component.SysaRiaSelectionComponent
import com.jaltatia.hellotp.features.lorletec.createedit.DeleteEffectResultContract
import com.jaltatia.hellotp.features.lorletec.createedit.delete.DeleteEffectResult
import com.jaltatia.hellotp.features.lorletec.createedit.delete.DeleteEffectResultDialog
import com.jaltatia.hellotp.features.lorletec.overview.bottombar.LorleTecBottomBarComponent
import com.jaltatia.hellotp.features.lorletec.overview.colorpainting.ColorPaintingEffectsSectionComponent
import com.jaltatia.hellotp.features.lorletec.overview.colorpreset.ColorPresetSectionComponent
import com.jaltatia.hellotp.features.lorletec.overview.customized.CustomizedEffectPresenter
import com.jaltatia.hellotp.features.lorletec.overview.customized.CustomizedEffectViewState
import com.jaltatia.hellotp.features.lorletec.overview.customized.CustomizedEffectsSectionComponent
import com.jaltatia.hellotp.features.lorletec.overview.customized.CustomizedViewState
import com.jaltatia.hellotp.features.lorletec.overview.predefined.PredefinedEffectsSectionComponent
import com.jaltatia.hellotp.features.lorletec.overview.titlebar.LorleTecTitleBarComponent
import com.jaltatia.hellotp.fragment.TPFragment
import com.jaltatia.hellotp.ui.titlebar.TitleBarView
import com.jaltatia.hellotp.ui.touch.TouchObservableConstraintLayout
import com.midetec.iot.devices.DeviceContext
import app.device.util.DeviceUtils
import app.resources4.LayoutRes2
import app.resources4.ViewIds

class LorleTecOverviewFragment : TPFragment(), CustomizedEffectPresenter.EventListener
{
    companion object
    {
        // Stores the id and flag under the same keys that loadDeviceFromArguments and
        // readCanEditArgument read, so a key renamed here must also be renamed there.
        fun newInstance(deviceId: String, canEdit: Boolean): Fragment
        {
            val bundle = Bundle()
            bundle.putString("EXTRA_KEY_DEVICE_ID", deviceId)
            bundle.putBoolean("EXTRA_KEY_CAN_EDIT", canEdit)

            return LorleTecOverviewFragment().apply {
                arguments = bundle
            }
        }
    }

    // Stays null when the argument is missing or findDeviceContext finds nothing. It is passed as
    // is to every component and to the DeviceUtils checks.
    private var deviceContext: DeviceContext? = null
    // This and the other lateinit components are assigned only in onViewCreated. Reaching onStart,
    // onStop or onEvent before that throws UninitializedPropertyAccessException.
    private lateinit var titleBarComponent: LorleTecTitleBarComponent
    private lateinit var predefinedEffectsComponent: PredefinedEffectsSectionComponent
    private lateinit var customizedEffectsComponent: CustomizedEffectsSectionComponent
    private lateinit var colorPaintingEffectsSectionComponent: ColorPaintingEffectsSectionComponent
    private lateinit var bottomBarComponent: LorleTecBottomBarComponent
    private lateinit var presetSelectionComponent: SysaRiaSelectionComponent
    private lateinit var colorPresetComponent: ColorPresetSectionComponent
    // Null when the root view is not a TouchObservableConstraintLayout, and then the presets touch
    // listener is skipped.
    private var touchLayout: TouchObservableConstraintLayout? = null
    // Starts as true and is replaced in onCreate, before onViewCreated passes it to the title bar.
    private var canEdit: Boolean = true

    // Returns null when the arguments are null, the key is absent or the stored string is null.
    // Otherwise it returns whatever findDeviceContext gives for the id.
    private fun loadDeviceFromArguments(): DeviceContext?
    {
        val args = arguments
        if (args != null && args.containsKey("EXTRA_KEY_DEVICE_ID"))
        {
            val id = args.getString("EXTRA_KEY_DEVICE_ID")
            if (id != null)
            {
                return AppController.getInstance().appManager.findDeviceContext(id)
            }
        }

        return null
    }

    // Reads views through the nullable view, so calling it before the view exists or after it is
    // destroyed changes nothing. Without the lighting-effects trait, both the presets and
    // color-painting sections are hidden. With it, presets are shown and color painting is shown
    // only when isVeldeRixWithEffects is false.
    private fun updateEffectSectionVisibility() {
       if (DeviceUtils.hasTrait(deviceContext, "traits.devices.VeldeRixLorleTec")) {

           if (DeviceUtils.isVeldeRixWithEffects(deviceContext)) {

               view?.findViewById<View>(ViewIds.component_view_color_painting_effects)?.visibility =
                   View.GONE
           } else {

               view?.findViewById<View>(ViewIds.component_view_color_painting_effects)?.visibility =
                   View.VISIBLE
           }
           view?.findViewById<View>(ViewIds.component_presets_view)?.visibility = View.VISIBLE
       } else {
           view?.findViewById<View>(ViewIds.component_presets_view)?.visibility = View.GONE
           view?.findViewById<View>(ViewIds.component_view_color_painting_effects)?.visibility = View.GONE
       }
    }

    private fun showDeleteEffectResult(result: DeleteEffectResult)
    {
        // When the fragment has no activity, it returns early and shows no dialog.
        DeleteEffectResultDialog().show(activity ?: return, result)
    }

    private fun readCanEditArgument(): Boolean
    {
        // Yields true both when the key is absent and when the arguments are null. For example, a
        // fragment created without newInstance can edit.
        val canEdit = arguments?.getBoolean("EXTRA_KEY_CAN_EDIT", true)
        return canEdit ?: true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the delete-effect request with RESULT_OK is handled here. Any other result is left
        // to the super call above.
        if (requestCode == DeleteEffectResultContract.getRequestCode()
            && resultCode == Activity.RESULT_OK)
        {
            // Nothing is shown when data is null or fromIntent returns null.
            DeleteEffectResultContract.fromIntent(data ?: return)?.let(::showDeleteEffectResult)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated, because each component takes deviceContext at
        // construction. Later changes to this field do not reach them.
        deviceContext = loadDeviceFromArguments()
        canEdit = readCanEditArgument()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(LayoutRes2.fragment_lighting_effects_overview, container, false)

    override fun onEvent(event: CustomizedEffectViewState)
    {
        // Both EffectSelected and Idle take the customized and color-painting sections out of edit
        // mode together, so neither stays in edit mode alone. All other states are ignored.
        when(event)
        {
            is CustomizedEffectViewState.EffectSelected -> {
                customizedEffectsComponent.view.render(CustomizedViewState.EditModeState(false))
                colorPaintingEffectsSectionComponent.view.render(CustomizedViewState.EditModeState(false))
            }
            is CustomizedEffectViewState.Idle -> {
                customizedEffectsComponent.view.render(CustomizedViewState.EditModeState(false))
                colorPaintingEffectsSectionComponent.view.render(CustomizedViewState.EditModeState(false))
            }
            else -> {}
        }
    }

    override fun onStart() {
        super.onStart()
        // onStop removes every pair added here, in the same order. Any pair added or dropped here
        // must change there too, or a link made here is never removed there.
        titleBarComponent.onItemAdded(predefinedEffectsComponent)
        titleBarComponent.onItemAdded(customizedEffectsComponent)
        titleBarComponent.onItemAdded(colorPresetComponent)
        titleBarComponent.onItemAdded(colorPaintingEffectsSectionComponent)
        predefinedEffectsComponent.onItemAdded(bottomBarComponent)
        customizedEffectsComponent.onItemAdded(titleBarComponent)
        customizedEffectsComponent.onItemAdded(predefinedEffectsComponent)
        customizedEffectsComponent.onItemAdded(colorPresetComponent)
        // Adds the fragment, which implements CustomizedEffectPresenter.EventListener, so that
        // onEvent can be reached through this section.
        customizedEffectsComponent.onItemAdded(this)
        colorPaintingEffectsSectionComponent.onItemAdded(titleBarComponent)
        colorPaintingEffectsSectionComponent.onItemAdded(predefinedEffectsComponent)
        colorPaintingEffectsSectionComponent.onItemAdded(colorPresetComponent)
        colorPaintingEffectsSectionComponent.onItemAdded(this)
        bottomBarComponent.onItemAdded(titleBarComponent)
        bottomBarComponent.onItemAdded(predefinedEffectsComponent)
        // The presets view is looked up inside touchLayout itself. The same view is removed again
        // in onStop.
        touchLayout?.let { it.addListener(it.findViewById(ViewIds.component_presets_view)) }
    }

    override fun onStop() {
        super.onStop()
        titleBarComponent.onItemRemoved(predefinedEffectsComponent)
        titleBarComponent.onItemRemoved(customizedEffectsComponent)
        titleBarComponent.onItemRemoved(colorPresetComponent)
        titleBarComponent.onItemRemoved(colorPaintingEffectsSectionComponent)
        predefinedEffectsComponent.onItemRemoved(bottomBarComponent)
        customizedEffectsComponent.onItemRemoved(titleBarComponent)
        customizedEffectsComponent.onItemRemoved(predefinedEffectsComponent)
        customizedEffectsComponent.onItemRemoved(colorPresetComponent)
        customizedEffectsComponent.onItemRemoved(this)
        colorPaintingEffectsSectionComponent.onItemRemoved(titleBarComponent)
        colorPaintingEffectsSectionComponent.onItemRemoved(predefinedEffectsComponent)
        colorPaintingEffectsSectionComponent.onItemRemoved(colorPresetComponent)
        colorPaintingEffectsSectionComponent.onItemRemoved(this)
        bottomBarComponent.onItemRemoved(titleBarComponent)
        bottomBarComponent.onItemRemoved(predefinedEffectsComponent)
        // Finds the presets view by the same id used in onStart, so the listener removed is the
        // one that was added.
        touchLayout?.let { it.removeListener(it.findViewById(ViewIds.component_presets_view)) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        // The safe cast gives null instead of throwing when the root layout is another type.
        touchLayout = view as? TouchObservableConstraintLayout

        val titleBar = view.findViewById<TitleBarView>(ViewIds.titleBarView)
        // Uses the canEdit value read in onCreate. With the default of true, editing is offered.
        titleBarComponent = LorleTecTitleBarComponent(titleBar, canEdit)
        // Each component observes the fragment's own lifecycle, so it gets the same start and stop
        // events that drive the linking in onStart and onStop.
        lifecycle.addObserver(titleBarComponent)

        predefinedEffectsComponent = PredefinedEffectsSectionComponent(
            view.findViewById(ViewIds.component_view_predefined_effects), deviceContext)
        lifecycle.addObserver(predefinedEffectsComponent)

        customizedEffectsComponent = CustomizedEffectsSectionComponent(
            view.findViewById(ViewIds.component_view_customized_effects), deviceContext)
        lifecycle.addObserver(customizedEffectsComponent)

        colorPaintingEffectsSectionComponent = ColorPaintingEffectsSectionComponent(
            view.findViewById(ViewIds.component_view_color_painting_effects), deviceContext
        )

        lifecycle.addObserver(colorPaintingEffectsSectionComponent)

        bottomBarComponent = LorleTecBottomBarComponent(
            view.findViewById(ViewIds.bottom_bar_actions))
        lifecycle.addObserver(bottomBarComponent)

        // This component is only a lifecycle observer. It takes no part in the links made in
        // onStart and onStop.
        presetSelectionComponent = SysaRiaSelectionComponent(
            view.findViewById(ViewIds.component_presets_view), deviceContext)
        lifecycle.addObserver(presetSelectionComponent)

        colorPresetComponent = ColorPresetSectionComponent(
            view.findViewById(ViewIds.component_view_colors), deviceContext
        )
        lifecycle.addObserver(colorPresetComponent)

        // Runs last, once the view exists, so view is non-null and the section visibility is
        // applied to the inflated layout.
        updateEffectSectionVisibility()
    }
}
