/*
 * Runs the create/edit screen for a custom lighting effect: it inflates a layout chosen by edit
 * mode, builds a view and a presenter, and routes the view's events through onEvent. Effect state
 * lives in a CreateEditSharedViewModel scoped to the navigation graph of the current destination.
 * onCreate resolves the view model and the device from the arguments, and onCreateView inflates
 * the root view only once. onViewCreated runs setupView, or defers it to onActivityCreated when no
 * destination exists yet. User color and speed changes update the view model and are then pushed
 * to a single device or to every saved device in a group.
 */
package com.jaltatia.hellotp.features.lorletec.createedit.base

import app.core.AppController
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels

import app.accessibility.AccessibilityActions

import resources.R

import app.config.AppConfig

import app.devicegroup.DeviceGroupManager

import events.Event
import app.event.EventSink

import com.jaltatia.hellotp.data.lorletec.LightingEffectRepository2
import com.jaltatia.hellotp.domain.lorletec.createedit.syncdevice.LightingEffectSyncApi
import com.jaltatia.hellotp.domain.lorletec.createedit.syncdevice.SyncDeviceEffectsInteractor
import com.jaltatia.hellotp.features.lorletec.createedit.CreateEditSharedViewModel
import com.jaltatia.hellotp.features.lorletec.createedit.base.CreateEditEvent.AddEffectClicked
import com.jaltatia.hellotp.features.lorletec.createedit.base.CreateEditEvent.CancelClicked
import com.jaltatia.hellotp.features.lorletec.createedit.base.CreateEditEvent.ColorCursorValueChange
import com.jaltatia.hellotp.features.lorletec.createedit.base.CreateEditEvent.DoneClicked
import com.jaltatia.hellotp.features.lorletec.createedit.base.CreateEditEvent.EffectNameRowSelected
import com.jaltatia.hellotp.features.lorletec.createedit.base.CreateEditEvent.ExitScreen
import com.jaltatia.hellotp.features.lorletec.createedit.base.CreateEditEvent.Loaded
import com.jaltatia.hellotp.features.lorletec.createedit.base.CreateEditEvent.NameEditClicked
import com.jaltatia.hellotp.features.lorletec.createedit.base.CreateEditEvent.RandomColorClicked
import com.jaltatia.hellotp.features.lorletec.createedit.base.CreateEditEvent.ResetClicked
import com.jaltatia.hellotp.features.lorletec.createedit.base.CreateEditEvent.SaveSuccessful
import com.jaltatia.hellotp.features.lorletec.createedit.base.CreateEditEvent.SpeedSeekbarOnFinalValue
import com.jaltatia.hellotp.features.lorletec.createedit.base.CreateEditViewState.ConfirmExitState
import com.jaltatia.hellotp.features.lorletec.createedit.base.CreateEditViewState.DataState
import com.jaltatia.hellotp.features.lorletec.createedit.base.CreateEditViewState.ExitScreenState
import com.jaltatia.hellotp.features.lorletec.createedit.delete.DeleteCustomizedEffectFragmentArgs
import com.jaltatia.hellotp.features.lorletec.createedit.setname.SetEffectNameFragmentArgs
import com.jaltatia.hellotp.fragment.TPFragment
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.hellotp.util.ColorConvertUtils
import com.midetec.iot.devices.DeviceContext

import eventsource.EventSource

abstract class AbstractCreateEditCustomEffectFragment<V : CreateEditBaseSubscriber, P : CreateEditBaseView, LISTENER : CreateEditEventListener> : TPFragment(), EventSource, EventSink<CreateEditEventListener>, CreateEditEventListener, Observer<String> {
    /**
     * Becomes true on the first setupView, which creates the presenter and loads the effect; later
     * setups only reattach that same presenter to the view.
     */
    private var initialized: Boolean = false
    /**
     * Kept across view destruction so that later onCreateView calls return the same inflated tree
     * and the same bound view object.
     */
    private var rootView: View? = null
    /**
     * Set by onViewCreated when the nav controller has no current destination, and consumed
     * exactly once by onActivityCreated.
     */
    private var pendingViewSetup: Boolean = false

    /**
     * Null whenever there is no controller or no current destination. A null here makes
     * initializeViewModel skip assignment and makes EffectNameRowSelected do nothing.
     */
    private val navGraphId: Int?
        get() {
            return this.navController?.let {
                when {
                    it.currentDestination != null -> {
                        it.graph.id
                    }

                    else -> null
                }
            }
        }

    private fun hasCurrentDestination(): Boolean {
        return navController?.currentDestination != null
    }

    /**
     * Resolved on first access, which normally happens in onCreate through initializeViewModel.
     */
    private val navController: NavController? by lazy { findNavController() }

    private val listenerDelegate: EventSink<CreateEditEventListener> = EventSink.Factory.CREATOR.create()

    /**
     * Enabled from construction, so back presses are intercepted. It sends AddEffectClicked to the
     * view's listeners, which include this fragment while started, and that ends in
     * ExitScreenState being shown.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            notifyListeners(AddEffectClicked)
        }
    }

    /**
     * Null when the arguments are missing or lack the key.
     */
    protected val effectId: String?
        get() = if (arguments?.containsKey("effect_id") == true) arguments?.getString(
            "effect_id"
        ) else null
    protected lateinit var viewModel: CreateEditSharedViewModel

    protected val groupId: String?
        get() = if (arguments?.containsKey("group_id") == true) arguments?.getString(
            "group_id"
        ) else null
    /**
     * False when there are no arguments or no "edit_mode" key. The value picks the layout, is
     * passed to the view and presenter, and is forwarded to the set-name screen.
     */
    protected val isEditMode: Boolean
        get() {
            return if (arguments?.containsKey("edit_mode") == true) arguments?.getBoolean(
                "edit_mode", false
            ) ?: false
            else false
        }

    /**
     * Looked up once in onCreate from the "device_id" argument and only settable here; null when
     * that argument is absent.
     */
    protected var device: DeviceContext? = null
        private set
    open lateinit var view: V
    open lateinit var presenter: P

    /**
     * The navGraphViewModels delegate is read inside the let, which returns the view model stored
     * for that graph's back stack entry, so screens in the same graph see the same instance.
     */
    private fun initializeViewModel() {
        navGraphId?.let {
            val sharedViewModel: CreateEditSharedViewModel by navGraphViewModels(it)
            sharedViewModel
        }?.let { viewModel = it }
    }

    /**
     * Finishes the setup deferred by onViewCreated; rootView is non-null because onCreateView
     * inflated it before this point.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (pendingViewSetup) {
            pendingViewSetup = false
            setupView(
                rootView!!,
                savedInstanceState
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with this fragment as lifecycle owner, so the callback is only active while
        // the fragment is started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    /**
     * Open so subclasses can substitute their own layout; the default depends only on isEditMode.
     */
    open val layoutResId: Int
        get() = if (isEditMode) R.layout.fragment_custom_effect_edit else R.layout.fragment_custom_effect_create

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Also called again in setupView, because the nav graph may not be resolvable yet at this
        // point.
        initializeViewModel()
        device = loadDevice()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflates and creates the view only on the first call; later calls reuse both, which is
        // what lets setupView merely reattach the presenter.
        if (rootView == null) {
            rootView = inflater.inflate(
                layoutResId, container,
                false
            )
            view = createView(rootView as ViewGroup)
        }
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with presenter.attachView in setupView, which runs again when the view is
        // recreated.
        presenter.detachView(false)
    }

    override fun onEvent(event: Event) {
        when (event) {
            is Loaded -> {
                // Stores the loaded data with the true flag; when previewEffect is set the effect
                // is also sent to the devices right away.
                viewModel.setEffectData(event.viewModelData, true)
                if (event.previewEffect) applyToDevices()
            }
            is EffectNameRowSelected -> {
                when (val id = navGraphId) {
                    null -> {
                    }
                    else -> {
                        navigateToSetName(event.currentName, id)
                    }
                }
            }
            is ColorCursorValueChange -> {
                // Changes not marked as from the user are ignored, so only user input alters the
                // stored color and reaches the devices.
                when (event.lastFromUser) {
                    true -> {
                        // The cursor's index identifies which color slot is updated; the HSV
                        // floats go through rgbToHsb, whose result is asserted non-null.
                        val color = event.colorCursor.index
                        val hsbColor = ColorConvertUtils.rgbToHsb(event.colorHSV.toFloatArray())
                        viewModel.updateColor(color, hsbColor!!)
                        applyToDevices()
                    }
                }
            }
            is SpeedSeekbarOnFinalValue -> {
                val speedPercent = event.speed
                viewModel.updateSpeed(speedPercent)
                applyToDevices()
            }
            is DoneClicked -> {
                val effectId = effectId
                val isEditedEffect = isEditMode
                // Does nothing until the view model holds effect data.
                viewModel.effectData.value?.let {
                    presenter.showEffectDetail(
                        effectId,
                        it,
                        isEditedEffect
                    )
                }
            }
            is SaveSuccessful -> activity?.finish()
            is NameEditClicked -> {
                // Rebuilds the fragment's own arguments as delete-screen arguments and navigates
                // to the delete graph with them.
                arguments?.let {
                    val deleteCustomizedEffectFragmentArgs =
                        DeleteCustomizedEffectFragmentArgs.fromBundle(it)
                    navController?.navigate(
                        R.id.action_create_edit_effect_to_delete_graph,
                        deleteCustomizedEffectFragmentArgs.toBundle()
                    )
                }
            }
            is CancelClicked -> activity?.finish()
            is ResetClicked -> {
                val effectId = effectId
                val device = device
                // Reset needs both an effect id and a device; otherwise the event is dropped.
                if (effectId != null && device != null) {
                    presenter.showDeviceEffect(device, effectId)
                }
            }
            is RandomColorClicked -> {
                viewModel.effectData.value?.let {
                    presenter.showEffectStep(
                        it,
                        event.numColors
                    )
                }
            }
            is AddEffectClicked -> {
                // Shows the exit state; the view's follow-up ExitScreen event decides between
                // asking for confirmation and leaving.
                view.handleEvent(ExitScreenState())
            }
            is ExitScreen -> if (event.shouldConfirm) view.handleEvent(ConfirmExitState) else goBack()
        }
    }

    /**
     * Pulls the repository, sync API and interactor from the app's dependency container, and
     * asserts each one non-null. The result is cast unchecked to P, so subclasses whose P differs
     * must override this.
     */
    open fun createPresenter(): P {
        val lightingEffectRepo =
            AppController.getInstance().dependencyContainer.get(LightingEffectRepository2::class.java) as LightingEffectRepository2?
        val syncDeviceEffectsApi =
            AppController.getInstance().dependencyContainer.get(LightingEffectSyncApi::class.java) as LightingEffectSyncApi?
        val syncDeviceEffectsInteractor =
            AppController.getInstance().dependencyContainer.get(SyncDeviceEffectsInteractor::class.java) as SyncDeviceEffectsInteractor?

        val presenter =
            CreateEditCustomEffectCommonPresenter(
                AppConfig.getInstanceFromApp(AppController.getInstance()),
                lightingEffectRepo!!,
                syncDeviceEffectsApi!!,
                syncDeviceEffectsInteractor!!
            ) as P
        return presenter
    }

    /**
     * Unchecked cast to V; subclasses using a different view type override this.
     */
    open fun createView(container: ViewGroup): V {
        return CreateEditEffectView(
            container,
            isEditMode
        ) as V
    }

    /**
     * Listener bookkeeping for the EventSink interface is forwarded to listenerDelegate.
     */
    override fun getListeners(): Set<CreateEditEventListener> {
        return listenerDelegate.getListeners()
    }

    override fun onItemAdded(listener: CreateEditEventListener) {
        listenerDelegate.onItemAdded(listener)
    }

    override fun onItemRemoved(listener: CreateEditEventListener) {
        listenerDelegate.onItemRemoved(listener)
    }

    override fun onStart() {
        super.onStart()
        // Subscribes to the view only while started, so view events reach onEvent between onStart
        // and onStop.
        view.onItemAdded(this)
    }

    override fun onStop() {
        super.onStop()
        view.onItemRemoved(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // super.onViewCreated is not called here; setupView calls it once setup actually runs.
        if (!hasCurrentDestination()) {
            // Setup waits for onActivityCreated until a navigation destination exists
            pendingViewSetup = true
            return
        }

        setupView(view, savedInstanceState)
    }

    private fun setupView(view: View, savedInstanceState: Bundle?) {
        initializeViewModel()
        super.onViewCreated(view, savedInstanceState)
        // Uses this fragment as both lifecycle owner and observer, so name changes trigger
        // onChanged.
        viewModel.observeName(this, this)
        when (initialized) {
            true -> {
                presenter.attachView(this.view)
            }
            false -> {
                initialized = true
                presenter = createPresenter()
                presenter.attachView(this.view)
                // Loading the effect happens only on first setup, so returning to this screen
                // keeps the edited state in the view model.
                presenter.showGroupEffect(effectId, isEditMode)

                // Gives the random-color row a button role and a description for accessibility
                // services; the primary button gets the button role as well.
                AccessibilityActions.setDescriptionAndHint(
                    view.findViewById(R.id.ll_random_color),
                    {
                        this@AbstractCreateEditCustomEffectFragment.getString(R.string.random_color)
                    },
                    null,
                    Button::class.java.name
                )

                AccessibilityActions.setDelegateClassName(
                    view.findViewById(R.id.button_primary),
                    Button::class.java.name
                )
            }
        }
    }

    private fun goBack() {
        // Disabling first lets the re-dispatched back press go to the next handler instead of
        // returning to this callback.
        backPressedCallback.isEnabled = false
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun navigateToSetName(currentName: String, rootNavGraphId: Int) {
        // Forwards edit mode, the current name and the graph id that the shared view model is
        // scoped to.
        val setNameArgs = SetEffectNameFragmentArgs.Builder()
            .setEditMode(isEditMode)
            .setCurrentName(currentName)
            .setNavGraphId(rootNavGraphId)
            .build()

        navController?.navigate(
            R.id.action_create_edit_effect_to_set_name,
            setNameArgs.toBundle()
        )
    }

    private fun notifyListeners(event: Event) {
        // Dispatches to whatever is registered on the view, which includes this fragment only
        // between onStart and onStop.
        view.getListeners().forEach { it.onEvent(event) }
    }

    private fun applyToDevices() {
        val effectId = effectId
        val isEdited = isEditMode
        val groupId = groupId
        // A null or empty group id means preview on the fragment's own device. That preview is
        // skipped when the device or the effect data is missing.
        if (groupId.isNullOrEmpty()) {
            //show on single device
            val device = device
            val effectData = viewModel.effectData.value
            if (device != null && effectData != null) {
                presenter.showEffectSaved(device, effectId, effectData, isEdited)
            }

        } else {
            //show on group devices
            val groupManager =
                AppController.getInstance().dependencyContainer[DeviceGroupManager::class.java] as DeviceGroupManager
            // Returns silently when the group has no saved devices.
            val groupDevices = groupManager.getSavedDevicesInGroup(groupId)
            if (groupDevices == null || groupDevices.isEmpty()) return
            for (currentLoop in groupDevices.indices) {
                val device = groupDevices[currentLoop]
                val effectData = viewModel.effectData.value
                if (device != null && effectData != null) {
                    // A separate presenter is created for each group device and is not attached to
                    // the view; it is only used to send the effect.
                    val presenterAux = createPresenter()
                    presenterAux.showEffectSaved(device, effectId, effectData, isEdited)
                }
            }
        }
    }

    protected fun loadDevice(): DeviceContext? {
        // Returns null without the "device_id" argument; otherwise the device manager resolves the
        // stored id.
        return when {
            arguments?.containsKey("device_id") == true -> {
                val ctx = arguments?.getString("device_id")
                AppController.getInstance().deviceManager.getDeviceContext(ctx)
            }
            else -> null
        }
    }

    /**
     * The observed string is only logged; the view is re-rendered from the view model's current
     * effect data with the false flag, and nothing happens while that data is null.
     */
    override fun onChanged(data: String) {
        AppLog.debug(TAG, "onChanged: $data")
        val effectData = viewModel.effectData.value
        if (effectData != null) view.handleEvent(
            DataState(
                effectData,
                false
            )
        )
    }

    companion object {
        val TAG: String = AbstractCreateEditCustomEffectFragment::class.java.simpleName
    }

}
