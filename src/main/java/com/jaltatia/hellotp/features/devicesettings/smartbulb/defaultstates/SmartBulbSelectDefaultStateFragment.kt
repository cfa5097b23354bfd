/*
 * Shows the light states a user can pick as a bulb's default at switch-on. The hard argument
 * chooses between switch-on from power and switch-on from the app. onCreateView reads the
 * arguments, and onViewCreated builds the list and starts a load through the presenter. The
 * presenter answers with showDefaultStates, which fills the adapter with entries and marks the
 * current one as selected. A back press sends the first selected entry to the presenter. The
 * presenter's reply then clears backAllowed and triggers back again, so that second press sends no
 * further write.
 */
package com.jaltatia.hellotp.features.devicesettings.smartbulb.defaultstates

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activity.BackPressHandler
import com.google.android.material.snackbar.Snackbar
import com.jaltatia.hellotp.domain.device.light.preset.LightStateProvider
import com.jaltatia.hellotp.ui.adapter.decoration.DividerItemDecoration
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment
import com.jaltatia.libbaseui.utils.accessibility.setAccessibilityTextAction
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.common.LightMode
import com.midetec.iot.devices.common.LightState
import com.midetec.iot.devices.light.impl.LightDeviceState
import app.config.AppConfig
import app.core.AppController
import app.device.util.AppIotUtils
import app.device.util.DeviceUtils
import app.lighting2.LightControlUtils
import app.dialog2.ProgressHelper
import itemclick.RecyclerItemClickHelper
import app.resources4.DrawableIds
import app.resources4.LayoutRes2
import app.resources4.StringIds
import app.resources4.ViewIds

class SmartBulbSelectDefaultStateFragment : AbstractMvpFragment<DefaultStatesView, DefaultStatesPresenter>(), DefaultStatesView, RecyclerItemClickHelper.OnItemClickListener, BackPressHandler {

    /**
     * Read from the arguments and used only to look up deviceContext; null when the argument is
     * absent.
     */
    private var deviceId: String? = null
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: SmartBulbLightStatePickerAdapter

    /**
     * [hardDeviceState] used for indicating whether the user should be shown
     * current hardState from the bulb or soft State
     */
    private var hardDeviceState = false
    /**
     * Null when no context matches deviceId; it is handed unchanged to the adapter, presenter and
     * DeviceUtils checks.
     */
    private var deviceContext: DeviceContext? = null
    /**
     * While true, a back press sends the selected state to the device; it is set false before each
     * programmatic back press and on an empty selection.
     */
    private var backAllowed = true
    /**
     * Visible only when the preset list passed to populatePresets is empty.
     */
    private var emptyPresetsView: View? = null

    companion object {
        private val TAG = SmartBulbSelectDefaultStateFragment::class.java.simpleName
        /**
         * Keys are built from TAG, e.g. "SmartBulbSelectDefaultStateFragment.EXTRA_DEVICE_ID".
         */
        private val EXTRA_DEVICE_ID = "$TAG.EXTRA_DEVICE_ID"
        private val EXTRA_IS_HARD_DEVICE_STATE = "$TAG.EXTRA_IS_HARD_DEVICE_STATE"

        fun deviceIdExtra() = EXTRA_DEVICE_ID

        fun hardDeviceStateExtra() = EXTRA_IS_HARD_DEVICE_STATE

        fun tag() = TAG

        /**
         * Stores both values under the same keys that loadArguments reads back.
         */
        fun newInstance(deviceId: String, isHardDeviceState: Boolean) = SmartBulbSelectDefaultStateFragment().apply {
            arguments = Bundle().apply {
                putString(deviceIdExtra(), deviceId)
                putBoolean(hardDeviceStateExtra(), isHardDeviceState)
            }
        }
    }

    /**
     * Runs in onCreateView, so deviceContext and hardDeviceState are set before onViewCreated
     * picks the title and builds the adapter; missing arguments leave hardDeviceState false,
     * meaning the soft state.
     */
    private fun loadArguments() {
        deviceId = arguments?.getString(EXTRA_DEVICE_ID)
        deviceContext = AppController.getInstance().appManager.findDeviceContext(deviceId)
        hardDeviceState = arguments?.getBoolean(EXTRA_IS_HARD_DEVICE_STATE) ?: false
    }

    override fun createPresenter(): DefaultStatesPresenter {
        // The !! throws if no user context can be built; a null LightStateProvider makes the
        // presenter pass null presets, and showDefaultStates then populates nothing.
        return SmartBulbSelectDefaultStatePresenter(AppIotUtils.newUserContext(AppConfig.getInstance())!!, AppController.getInstance()?.dependencyContainer?.get(LightStateProvider::class.java))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        loadArguments()
        return inflater.inflate(LayoutRes2.fragment_sb_select_default_state, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(ViewIds.list_view_default_states)
        emptyPresetsView = view.findViewById(ViewIds.tvEmptyPresets)

        val textTitle = view.findViewById<TextView>(ViewIds.text_title)
        // Power-on title for the hard state, app-on title for the soft state.
        val title = getString(
            if (hardDeviceState) StringIds.bulb_default_states_picker_title_on_from_pwr
            else StringIds.bulb_default_states_picker_title_on_from_app
        )
        textTitle.text = title
        textTitle.text = title
        textTitle.setAccessibilityTextAction(title)

        recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = SmartBulbLightStatePickerAdapter(context, true, deviceContext)
        recyclerView.adapter = adapter
        val divider = DividerItemDecoration(activity, LinearLayoutManager.VERTICAL, DrawableIds.list_divider_with_margin_20)
        recyclerView.addItemDecoration(divider)
        RecyclerItemClickHelper.of(recyclerView).setOnItemClickListener(this)

        // Called after the adapter is attached, because the results are written into it.
        requestDefaultStates()
    }

    /**
     * The listed models give 5, and every other model, including a null context, gives 4; the
     * count is passed to LightStatePickerViewModel.fromPresets.
     */
    private fun columnCount(deviceContext: DeviceContext?): Int {
        return when (deviceContext?.model) {
            "KL430",
            "KL400L5",
            "KL400L10",
            "KL420L5" -> 5
            else -> 4
        }
    }

    /**
     * Loads only when the device reports a LightDeviceState; otherwise no progress is shown and
     * the list stays empty. The progress shown here is hidden by the presenter's onFinished.
     */
    private fun requestDefaultStates() {
        DeviceUtils.getStateOfClass(deviceContext, LightDeviceState::class.java)?.let {
            setPowerEnabled(true)
            presenter.loadDefaultState(deviceContext)
        }
    }

    /**
     * Does nothing when isActive is false; the cast throws if the host is not an
     * AppCompatActivity.
     */
    private fun toggleProgress(show: Boolean) {
        if (!isActive) return
        if (show) {
            ProgressHelper.showProgressWithIndicator(activity as AppCompatActivity, ProgressHelper.TAG, true)
        } else {
            ProgressHelper.hideMessage(activity as AppCompatActivity, ProgressHelper.TAG)
        }
    }

    /**
     * Shows nothing once the view is gone.
     */
    private fun showSomethingWentWrong() {
        view?.let {
            Snackbar.make(it, StringIds.text_something_went_wrong, Snackbar.LENGTH_SHORT).show()
        }
    }

    private fun isCircadianState(lightState: LightState?): Boolean {
        return LightControlUtils.isCircadianMode(lightState)
    }

    private fun isLastStatus(lightState: LightState?): Boolean {
        return (lightState?.mode == LightMode.LAST_STATUS)
    }

    /**
     * The presenter calls this after a write whose reply is a SetDefaultBehaviorResponse; clearing
     * backAllowed first makes the re-entered onBackPressed return false without another write.
     */
    override fun onLoadFailed() {
        backAllowed = false
        activity?.onBackPressed()
    }

    /**
     * Only entries whose view model is enabled can be selected; a stale position is logged instead
     * of crashing.
     */
    override fun onItemClick(recyclerView: RecyclerView?, position: Int, v: View?) {
        val itemList = adapter.items
        try {
            if ((itemList[position] as LightStatePickerViewModel).enabled) {
                adapter.setItemSelected(position, true)
            }
        } catch (ex: IndexOutOfBoundsException) {
            Log.e(TAG, ex.message.toString())
        }
    }

    /**
     * true shows the progress overlay, false hides it.
     */
    override fun setPowerEnabled(enabled: Boolean) {
        toggleProgress(enabled)
    }

    /**
     * The presenter calls this when a write fails or returns other data: it shows the error
     * snackbar, then leaves like onLoadFailed.
     */
    override fun showLoading() {
        backAllowed = false
        showSomethingWentWrong()
        activity?.onBackPressed()
    }

    /**
     * Null presets leave the list untouched, so the empty view keeps its layout visibility.
     */
    override fun showDefaultStates(hardOnState: LightState, softOnState: LightState, presets: List<*>?) {

        val state = if (this.hardDeviceState) {
            hardOnState
        } else {
            softOnState
        }

        presets?.let {
            populatePresets(it, state)
        }
    }

    /**
     * Only the first selected entry is sent. An empty selection shows an error and clears
     * backAllowed, so this back press returns false. An entry without a lightState sends nothing
     * and keeps backAllowed true.
     */
    private fun applySelectedState() {
        val selectedStates = adapter.selectedItems
        if (selectedStates.isEmpty()) {
            showSomethingWentWrong()
            backAllowed = false
            return
        }
        val model: LightStatePickerViewModel = selectedStates[0] as LightStatePickerViewModel
        model.lightState?.let {
            presenter.applyDefaultState(deviceContext, hardDeviceState, it)
        }
    }

    /**
     * Entries are ordered circadian (only when auto white is supported), then last status, then
     * presets. For example, with support and 3 presets there are 5 rows, and a circadian
     * defaultState selects row 0. Presets receive defaultState's index to mark a match.
     */
    private fun populatePresets(presets: List<*>, defaultState: LightState?) {
        val modelList: MutableList<LightStatePickerViewModel> = ArrayList()

        if (DeviceUtils.supportsAutoWhiteMode(deviceContext)) {
            val model = LightStatePickerViewModel(LightState().apply { mode = LightMode.CIRCADIAN })
            model.selected = isCircadianState(defaultState)
            modelList.add(model)
        }

        val lastState = LightStatePickerViewModel(LightState().apply { mode = LightMode.LAST_STATUS })
        lastState.selected = isLastStatus(defaultState)
        modelList.add(lastState)

        val column = columnCount(deviceContext)
        val isEmpty = presets.isEmpty()
        if (!isEmpty) {
            modelList.addAll(LightStatePickerViewModel.fromPresets(presets, defaultState?.index, column))
        }
        // The whole list is replaced, hence the full refresh rather than range notifications.
        adapter.setItems(modelList)
        adapter.notifyDataSetChanged()
        // When no presets are available, the empty view is shown.
        updateEmptyView(isEmpty)
    }

    /**
     * The returned value reports whether back was allowed, before any write reply arrives.
     */
    override fun onBackPressed(): Boolean {
        if (backAllowed) applySelectedState()
        return backAllowed
    }

    private fun updateEmptyView(isEmpty: Boolean) {
        emptyPresetsView?.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }
}
