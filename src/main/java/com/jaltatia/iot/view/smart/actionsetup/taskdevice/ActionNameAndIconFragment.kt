/*
 * Lets the user name a smart action and pick its avatar, then either submits it or returns to the
 * previous setup step. All of this runs through the activity-scoped ActionSetupViewModel.
 * onCreateView copies the view model's SmartInfo into local state, then builds the title and the
 * avatar grid, then wires the listeners. Name edits and avatar picks write back to the view model
 * and recompute whether the done button is enabled. Leaving with changes that differ from the
 * saved SmartInfo asks for confirmation first.
 */
package com.jaltatia.iot.view.smart.actionsetup.taskdevice

import app.accessibility.describeEffectiveDays
import app.accessibility.describeEffectivePeriod
import app.accessibility.ThemeColors
import app.analytics4.SmartTracker
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.iot.Utils.iot.DeviceIconUtils
import com.jaltatia.iot.adapter.smart.SmartAvatarAdapter
import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo
import com.jaltatia.iot.cloud.bean.smart.common.SmartTriggerSetting
import com.jaltatia.iot.databinding.FragmentActionNameAndIconCardUiBinding
import com.jaltatia.iot.view.smart.actionsetup.LormeLorDetailActivity
import com.jaltatia.iot.viewmodel.smart.ActionSetupViewModel
import com.jaltatia.iot.widget.UniversalDialog
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseFragment
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.base.widget.DrawableEditText
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.joinStrings
import com.jaltatia.libbaseui.utils.accessibility.setAccessibilityTextAction
import com.jaltatia.libtpnetwork.IoTNetwork.repository.SmartRepository
import util.DensityUtils

class ActionNameAndIconFragment : BaseFragment(), SmartAvatarAdapter.OnAvatarSelectedListener {

    private lateinit var rootView: View
    private lateinit var activity: LormeLorDetailActivity
    private lateinit var viewModel: ActionSetupViewModel
    private lateinit var adapter: SmartAvatarAdapter
    private lateinit var nameEditText: DrawableEditText
    private lateinit var doneButton: View
    private var callback: ActionNameAndIconCallback? = null
    private var binding: FragmentActionNameAndIconCardUiBinding? = null
    /**
     * Mode read from the view model in loadSmartInfo. It picks the toolbar title and the
     * validation rule; 1 also forces manual triggering, and 3 and 4 are edit modes.
     */
    private var actionType = 1
    private var smartInfo: SmartInfo? = null
    /**
     * Currently selected avatar. confirmExit compares it with the SmartInfo's avatarUrl to detect
     * unsaved changes.
     */
    private var avatarUrl: String? = ""

    interface ActionNameAndIconCallback {
        fun onConfirmed()
    }

    // Action types 3 and 4 only update the view model and go back instead of submitting
    private fun isEditMode(): Boolean =
        actionType == 3 ||
            actionType == 4

    /**
     * Returns false until loadSmartInfo has set smartInfo. Mode 1 needs a non-empty name and an
     * avatar that is neither empty nor the literal "avatarUrl"; other modes need only a name.
     * Example: mode 2, name "Night", empty avatar gives true.
     */
    private fun hasValidInput(): Boolean {
        val smartInfo = this.smartInfo ?: return false
        val hasName = !TextUtils.isEmpty(nameEditText.text)
        val hasAvatar = !TextUtils.isEmpty(avatarUrl) && avatarUrl != "avatarUrl"
        return if (actionType == 1) {
            hasName && hasAvatar
        } else {
            hasName
        }
    }

    /**
     * Writes the name, trigger setting and avatar into the view model's SmartInfo. Manual mode
     * clears schedules and things; otherwise the view model's condition is copied in.
     */
    private fun saveAction() {
        setKeyboardVisible(false)
        val smartInfo = viewModel.getSmartInfo()
        nameEditText.text?.let {
            smartInfo.name = it.toString()
            viewModel.setActionName(it.toString())
        }

        // Created here so the following field writes never hit a null triggerSetting.
        if (smartInfo.triggerSetting == null) {
            smartInfo.triggerSetting = SmartTriggerSetting()
        }
        if (viewModel.isManualMode()) {
            smartInfo.triggerSetting.schedules = null
            smartInfo.triggerSetting.things = null
        } else {
            smartInfo.triggerSetting.condition = viewModel.getCondition()
        }
        smartInfo.avatarUrl = avatarUrl
        viewModel.updateSmartInfo(smartInfo)
        this.smartInfo = smartInfo

        if (isEditMode()) {
            navigateBack()
        } else {
            // Only the non-edit path shows loading, logs the save click and submits through
            // addSmart.
            DialogUtils.showLoading(activity)
            SmartTracker.clickMyActionSave()
            viewModel.addSmart(smartInfo)
        }
    }

    /**
     * Showing the keyboard focuses the name field first so the soft input has a target. Nothing
     * happens when the fragment has no activity.
     */
    private fun setKeyboardVisible(visible: Boolean) {
        getActivity()?.let {
            if (visible) {
                nameEditText.requestEditFocus()
                DensityUtils.showSoftInput(it)
            } else {
                DensityUtils.hideSoftInput(it)
            }
        }
    }

    private fun initView() {
        // Mode 1 is a shortcut, 2 an automation and 3 name-and-icon; any other mode, including 4,
        // gets the generic details title.
        val title = when (actionType) {
            1 -> getString(R.string.add_smart_shortcut_title)
            2 -> getString(R.string.add_smart_automation_title)
            3 -> getString(R.string.smart_action_name_and_icon_title)
            else -> getString(R.string.common_details)
        }
        rootView.findViewById<TextView>(R.id.toolbar_action_name_and_icon_title).text = title

        // Receives the avatarUrl prepared by loadSmartInfo, which is why that call must come
        // before initView.
        val iconAdapter = SmartAvatarAdapter(avatarUrl).apply {
            setOnAvatarSelectedListener(this@ActionNameAndIconFragment)
        }
        adapter = iconAdapter

        rootView.findViewById<RecyclerView>(R.id.recycler_view_action_icon).apply {
            // Four avatars per row.
            layoutManager = GridLayoutManager(this.context, 4)
            this.adapter = iconAdapter
        }

        doneButton = rootView.findViewById(R.id.btn_action_name_and_icon_done)
        nameEditText = rootView.findViewById<DrawableEditText>(R.id.et_action_name)
            .also { DeviceIconUtils.setMaxByteLength(it, 64) }

        binding?.apply {
            toolbarActionNameAndIconTitle.defaultDelegate().asHeading()
            toolbarActionNameAndIconTitle.setAccessibilityTextAction(title)
            tvActionIconTitle.defaultDelegate().asHeading()
            tvActionEffectiveTimeTitle.defaultDelegate().asHeading()
            btnActionNameAndIconDone.defaultDelegate()
                .withClassName(Button::class.java.name)
                .description { getString(R.string.common_done) }
            // The lambda reads the view model's SmartInfo itself rather than capturing a copy, so
            // the spoken period and days come from its current values.
            layoutEffectiveTimeItem.defaultDelegate()
                .withClassName(Button::class.java.name)
                .description {
                    joinStrings(
                        describeEffectivePeriod(context, this@ActionNameAndIconFragment.viewModel.getSmartInfo()),
                        describeEffectiveDays(context, this@ActionNameAndIconFragment.viewModel.getSmartInfo())
                    )
                }
        }
    }

    private fun confirmExit() {
        setKeyboardVisible(false)
        val smartInfo = viewModel.getSmartInfo()
        // Because && binds tighter than ||, this leaves directly when both name and avatar match
        // the saved SmartInfo, or whenever done is disabled. Example: a name edited to empty
        // disables done, so no dialog appears.
        if (nameEditText.text?.toString() == smartInfo.name &&
            avatarUrl == smartInfo.avatarUrl ||
            !doneButton.isEnabled
        ) {
            navigateBack()
        } else {
            // The positive button only closes the dialog and keeps the user here; only the
            // negative button navigates back.
            UniversalDialog.Builder()
                .setMessage(getString(R.string.camera_alarm_leave_message))
                .setPositiveText(getString(R.string.camera_alarm_stay))
                .setTextColor(ThemeColors.getPrimaryColor(context))
                .setNegativeText(getString(R.string.camera_alarm_leave))
                .setNegativeListener { navigateBack() }
                .build()
                .show(childFragmentManager, "")
        }
    }

    /**
     * Runs after view state restore, which may have refilled the field. It resets the view model's
     * name to the SmartInfo's name, writes it back to the field and moves the cursor to the end.
     */
    private fun restoreName() {
        viewModel.setActionName(viewModel.getSmartInfo().name)
        viewModel.getActionName()?.let {
            nameEditText.setText(it)
            nameEditText.setSelection(it.length)
        }
    }

    /**
     * Requires a non-null SmartInfo from the view model; the !! throws otherwise. Mode 1 replaces
     * the trigger setting with a new manual one and turns on manual mode. It falls back to the
     * first SHORTCUT_AVATARS entry when the avatar is empty or "avatarUrl".
     */
    private fun loadSmartInfo() {
        actionType = viewModel.getMode()
        smartInfo = viewModel.getSmartInfo()
        avatarUrl = smartInfo!!.avatarUrl
        viewModel.setActionName(smartInfo!!.name)
        if (actionType == 1) {
            smartInfo!!.triggerSetting = SmartTriggerSetting().apply {
                isManual = true
            }
            viewModel.setManualMode(true)
            if (TextUtils.isEmpty(avatarUrl) || "avatarUrl" == avatarUrl) {
                avatarUrl = SmartRepository.SHORTCUT_AVATARS[0]
            }
            smartInfo!!.avatarUrl = avatarUrl
        }
    }

    private fun bindListeners() {
        rootView.findViewById<Toolbar>(R.id.toolbar_action_name_and_icon).setNavigationOnClickListener {
            confirmExit()
        }
        doneButton.setOnClickListener {
            saveAction()
        }
        // The typed name is stored in the view model before the callback, so it is not lost when
        // the effective-time step opens.
        rootView.findViewById<View>(R.id.layout_effective_time_item).setOnClickListener {
            setKeyboardVisible(false)
            nameEditText.text?.let {
                viewModel.setActionName(it.toString())
            }
            callback?.onConfirmed()
        }
        nameEditText.addTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Every edit updates the view model's name and re-evaluates the done button.
            override fun afterTextChanged(s: Editable?) {
                viewModel.setActionName(s.toString())
                doneButton.isEnabled = hasValidInput()
            }
        })
    }

    override fun onAvatarSelected(avatar: String) {
        avatarUrl = avatar
        doneButton.isEnabled = hasValidInput()
    }

    fun setCallback(callback: ActionNameAndIconCallback) {
        this.callback = callback
    }

    /**
     * Always consumes the back press; confirmExit decides whether to actually leave.
     */
    override fun onBackPressed(): Boolean {
        confirmExit()
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_action_name_and_icon_card_ui, container, false)
        // Throws if the host activity is not a LormeLorDetailActivity. The view model is scoped
        // to the activity, so it is shared with the other setup steps.
        activity = getActivity() as LormeLorDetailActivity
        viewModel = ViewModelProvider(activity).get(ActionSetupViewModel::class.java)
        // When bind returns null, binding stays null and initView skips the accessibility setup.
        binding = DataBindingUtil.bind<FragmentActionNameAndIconCardUiBinding>(rootView)?.apply {
            lifecycleOwner = this@ActionNameAndIconFragment
            viewModel = this@ActionNameAndIconFragment.viewModel
        }
        // Order matters: loadSmartInfo sets actionType and avatarUrl for initView, and
        // bindListeners uses the doneButton and nameEditText that initView assigns.
        loadSmartInfo()
        initView()
        bindListeners()
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        setKeyboardVisible(false)
    }

    /**
     * The keyboard opens on every start. It is hidden in onDestroyView and before saving, exiting
     * or opening the effective-time step.
     */
    override fun onStart() {
        super.onStart()
        setKeyboardVisible(true)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        restoreName()
    }
}
