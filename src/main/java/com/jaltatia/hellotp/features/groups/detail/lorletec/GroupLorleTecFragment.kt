/*
 * Shows the effect pickers for a device group: predefined effects, customized effects, color
 * presets and a title bar. onViewCreated builds one component per section and adds each as a
 * lifecycle observer. The customized and color sections get the group's first saved device as
 * context. onResume links the fragment and the components through onItemAdded, and onPause undoes
 * each link with onItemRemoved. When a section reports an applied effect or preset, the call goes
 * to the presenter with the group id, and renderViewState turns the presenter's result into a
 * snackbar.
 */
package com.jaltatia.hellotp.features.groups.detail.lorletec

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.navArgs
import com.google.android.material.snackbar.Snackbar
import app.resources4.ViewIds as Ids
import app.config.AppConfig
import app.devicegroup.DeviceGroupManager
import com.jaltatia.hellotp.data.lorletec.LightingEffectRepository2
import com.jaltatia.hellotp.domain.device.light.LightCommand
import com.jaltatia.hellotp.features.lorletec.createedit.DeleteEffectResultContract
import com.jaltatia.hellotp.features.lorletec.createedit.delete.DeleteEffectResult
import com.jaltatia.hellotp.features.lorletec.createedit.delete.DeleteEffectResultDialog
import com.jaltatia.hellotp.features.lorletec.overview.colorpreset.ColorPresetEvent
import com.jaltatia.hellotp.features.lorletec.overview.colorpreset.ColorPresetPresenter
import com.jaltatia.hellotp.features.lorletec.overview.colorpreset.ColorPresetSectionComponent
import com.jaltatia.hellotp.features.lorletec.overview.colorpreset.ColorPresetSectionState
import com.jaltatia.hellotp.features.lorletec.overview.customized.CustomizedEffectPresenter
import com.jaltatia.hellotp.features.lorletec.overview.customized.CustomizedEffectViewState
import com.jaltatia.hellotp.features.lorletec.overview.customized.CustomizedEffectsSectionComponent
import com.jaltatia.hellotp.features.lorletec.overview.customized.CustomizedViewState
import com.jaltatia.hellotp.features.lorletec.overview.predefined.PredefinedEffectPresenter
import com.jaltatia.hellotp.features.lorletec.overview.predefined.PredefinedEffectsSectionComponent
import com.jaltatia.hellotp.features.lorletec.overview.predefined.PredefinedEffectsSectionEvent
import com.jaltatia.hellotp.features.lorletec.overview.titlebar.LorleTecTitleBarComponent
import com.jaltatia.hellotp.ui.TextViewPlus
import com.jaltatia.hellotp.ui.dialog.ContentLoadingProgressDialogFragment
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment
import com.jaltatia.kasa_android.R
import com.midetec.iot.devices.DeviceContext
import java.util.concurrent.ExecutorService

/**
 * Acts as the MVP view for GroupLorleTecPresenter and as the event listener for all three effect
 * sections.
 */
class GroupLorleTecFragment : AbstractMvpFragment<GroupLorleTecContract.View,
    GroupLorleTecContract.Presenter>(),
    View.OnClickListener, GroupLorleTecContract.View,
    ColorPresetPresenter.EventListener,
    CustomizedEffectPresenter.EventListener,
    PredefinedEffectPresenter.EventListener {

    /**
     * These are assigned only in onViewCreated. onResume, onPause and the event handlers use them,
     * so calling any of those before the view exists throws UninitializedPropertyAccessException.
     */
    private lateinit var predefinedEffectsComponent: PredefinedEffectsSectionComponent
    private lateinit var customizedEffectsComponent: CustomizedEffectsSectionComponent
    private lateinit var colorPresetComponent: ColorPresetSectionComponent
    private lateinit var titleBarComponent: LorleTecTitleBarComponent

    /**
     * Navigation arguments are read lazily from the fragment's arguments bundle. The group id
     * comes from the args getter below.
     */
    private val navArgsLazy: GroupLorleTecFragmentArgs by navArgs()
    /**
     * This stays null when the group has no saved devices, and the null is passed on to the
     * customized and color preset components.
     */
    private var deviceContext: DeviceContext? = null

    /**
     * Created enabled, so the first back press goes to closeScreen instead of the activity's
     * default handling.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            closeScreen()
        }
    }

    companion object {
        private val TAG = GroupLorleTecFragment::class.java.simpleName
        /**
         * The loading dialog is looked up and hidden under this tag in renderViewState.
         */
        private val loadingDialogTag = TAG + "TAG_LOADING_DIALOG"
    }

    /**
     * Resolves the repositories from the application's dependency container. The cast of
     * app.executor throws ClassCastException if that executor is not an ExecutorService.
     */
    override fun createPresenter(): GroupLorleTecContract.Presenter {
        val lorleTecRepository =
            app.dependencyContainer.get(LightingEffectRepository2::class.java)
        val groupRepository = app.dependencyContainer.get(DeviceGroupManager::class.java)
        val applyLightStateInteractor =
            app.dependencyContainer.get(LightCommand::class.java)

        return GroupLorleTecPresenter(
            AppConfig.getOrCreateInstance(context),
            groupRepository,
            lorleTecRepository,
            app.executor as ExecutorService,
            applyLightStateInteractor
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering with the fragment as lifecycle owner ties the callback to this fragment's
        // lifecycle, so the dispatcher drops it when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container.
        return inflater.inflate(
            R.layout.fragment_lighting_effects_all_picker,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The safe calls skip the nav icon and edit action setup if the inflated layout has no
        // view with that id.
        val navIcon = requireView().findViewById<ImageView>(Ids.image_nav_icon)
        navIcon?.setImageResource(R.drawable.ic_close_cross)
        navIcon?.setOnClickListener(this)
        val tvEdit = requireView().findViewById<TextViewPlus>(Ids.text_nav_action)
        tvEdit?.visibility = View.VISIBLE
        tvEdit?.text = getString(R.string.text_edit)

        val groupManager = app.dependencyContainer.get(DeviceGroupManager::class.java)
        // The result may be null or empty. Both cases leave deviceContext null.
        val deviceContextList = groupManager.getSavedDevicesInGroup(args.groupId)

        // With three saved devices in the group, index 0 becomes the context for every section
        // that takes one. With none, the sections get null.
        if (deviceContextList != null && deviceContextList.isNotEmpty()) {
            deviceContext = deviceContextList[0]
        }
        // The predefined section is built with null where the other sections receive the device
        // context.
        predefinedEffectsComponent = PredefinedEffectsSectionComponent(
            requireView().findViewById(Ids.component_view_predefined_effects),
            null
        )
        // As an observer, each component gets the fragment's lifecycle callbacks from here on.
        lifecycle.addObserver(predefinedEffectsComponent)

        customizedEffectsComponent =
            CustomizedEffectsSectionComponent(
                requireView().findViewById(Ids.component_view_customized_effects),
                deviceContext,
                false,
                groupId = args.groupId
            )
        lifecycle.addObserver(customizedEffectsComponent)

        colorPresetComponent =
            ColorPresetSectionComponent(
                requireView().findViewById(Ids.component_view_colors),
                deviceContext,
                args.groupId
            )
        lifecycle.addObserver(colorPresetComponent)

        titleBarComponent = LorleTecTitleBarComponent(
            requireView().findViewById(Ids.titleBarView),
            true
        )
        lifecycle.addObserver(titleBarComponent)
    }

    override fun onResume() {
        super.onResume()
        // Every pairing made here has a matching onItemRemoved in onPause, so linking a new
        // component means editing both methods.
        predefinedEffectsComponent.onItemAdded(this)
        customizedEffectsComponent.apply {
            onItemAdded(this@GroupLorleTecFragment)
            onItemAdded(predefinedEffectsComponent)
            onItemAdded(titleBarComponent)
        }
        colorPresetComponent.onItemAdded(this)
        titleBarComponent.apply {
            onItemAdded(predefinedEffectsComponent)
            onItemAdded(customizedEffectsComponent)
            onItemAdded(colorPresetComponent)
        }
    }

    /**
     * Mirrors onResume in the same order, so no link stays in place while the fragment is paused.
     */
    override fun onPause() {
        super.onPause()
        predefinedEffectsComponent.onItemRemoved(this)
        customizedEffectsComponent.apply {
            onItemRemoved(this@GroupLorleTecFragment)
            onItemRemoved(predefinedEffectsComponent)
            onItemRemoved(titleBarComponent)
        }
        colorPresetComponent.onItemRemoved(this)
        titleBarComponent.apply {
            onItemRemoved(predefinedEffectsComponent)
            onItemRemoved(customizedEffectsComponent)
            onItemRemoved(colorPresetComponent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the delete-effect request code with RESULT_OK is handled. Other results are
        // ignored, and no dialog appears when data is null or fromIntent yields null.
        if (requestCode == DeleteEffectResultContract.getRequestCode()
            && resultCode == AppCompatActivity.RESULT_OK
        ) {
            data?.let { DeleteEffectResultContract.fromIntent(it) }?.let {
                showDeleteDialog(it)
            }
        }
    }

    private fun showDeleteDialog(item: DeleteEffectResult) {
        val dialog = DeleteEffectResultDialog()
        // If the fragment is detached, activity is null and the dialog is silently not shown.
        activity?.let { dialog.show(it, item) }
    }

    private fun closeScreen() {
        dispatchBackPress()
    }

    private fun dispatchBackPress() {
        // Disable our own callback so the dispatcher falls through to the default back handling
        onBackPressedCallback.isEnabled = false
        // With our callback disabled, the dispatcher passes the press to the next enabled callback
        // or to the activity's default. The callback is never re-enabled here, so later presses
        // also bypass closeScreen.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    override fun onEvent(event: PredefinedEffectsSectionEvent) {
        when (event) {
            is PredefinedEffectsSectionEvent.EffectApplied -> {
                // Sends the chosen effect's id together with the group id. Other predefined events
                // are ignored.
                presenter.applyLightingEffect(args.groupId, event.viewModel.id)
            }
            else -> {}
        }
    }

    override fun onEvent(event: CustomizedEffectViewState) {
        when (event) {
            is CustomizedEffectViewState.EffectApplied -> {
                // Customized effects use the same presenter call as predefined ones.
                presenter.applyLightingEffect(args.groupId, event.viewModel.id)
            }

            is CustomizedEffectViewState.EffectSelected,
            CustomizedEffectViewState.Idle -> {
                // Selecting an effect or returning to Idle switches edit mode off in both the
                // customized and color sections, so neither stays in edit mode.
                customizedEffectsComponent.view.render(
                    CustomizedViewState.EditModeState(false)
                )
                colorPresetComponent.view.render(
                    ColorPresetSectionState.EditModeState(false)
                )
            }

            else -> {}
        }
    }

    override fun onEvent(event: ColorPresetEvent) {
        when (event) {
            is ColorPresetEvent.ColorPresetApplied -> {
                // The device list is fetched again when the preset is applied, not taken from
                // deviceContext. Whatever is saved for the group at that moment is passed on, null
                // included.
                val deviceContextList = app.dependencyContainer.get(
                    DeviceGroupManager::class.java
                ).getSavedDevicesInGroup(args.groupId)
                presenter.applyColorPreset(
                    deviceContextList,
                    event.viewModel.colorPreset.lightState
                )
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Any other clicked view id is ignored.
            R.id.image_nav_icon -> closeScreen()
        }
    }

    override fun renderViewState(viewState: GroupLorleTecContract.ViewState) {
        // Runs before either outcome, so the loading dialog is dismissed on success and on failure
        // alike.
        ContentLoadingProgressDialogFragment.hideLoading(
            activity as AppCompatActivity?,
            loadingDialogTag
        )
        when (viewState) {
            is GroupLorleTecContract.ViewState.Success -> {
                // view?.let skips the snackbar when the fragment's view has already been
                // destroyed.
                view?.let { Snackbar.make(it, resources.getString(R.string.toast_success), Snackbar.LENGTH_SHORT).show() }
            }
            is GroupLorleTecContract.ViewState.Failure -> {
                view?.let { Snackbar.make(it, resources.getString(R.string.effect_set_failed), Snackbar.LENGTH_SHORT).show() }
            }
        }
    }

    /**
     * Every use of the group id reads it through this getter.
     */
    private val args: GroupLorleTecFragmentArgs
        get() = navArgsLazy
}
