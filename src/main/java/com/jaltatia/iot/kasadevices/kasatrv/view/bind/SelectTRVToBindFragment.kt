/*
 * Shows the TRVs that can be bound to one parent device and starts binding for the ones the user
 * picks. Three view model streams drive it. The status stream refreshes the bound ids and the
 * group tabs, the pending stream refreshes the device adapter, and the device list stream rebuilds
 * the available list, showing an empty-state fragment when that list is empty. Selection comes
 * back from the adapter through onSelectionChanged, which relabels the bind button and marks
 * groups whose devices are all covered, while tapping a group pushes its new state into the
 * adapter. A bind request runs while the fragment is resumed and is disposed on pause.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view.bind

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.accessibility.ThemeColors
import app.logging2.AppLog
import app.util5.GroupInfoUtils
import json.JsonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import util.DensityUtils
import com.jaltatia.iot.Utils.extension.disableChangeAnimations
import com.jaltatia.iot.Utils.extension.dismissActiveDialog
import com.jaltatia.iot.cloud.bean.group.common.GroupInfo
import com.jaltatia.iot.databinding.FragmentSelectTrvToBindBinding
import com.jaltatia.iot.kasadevices.kasatrv.adapter.BindTrvAdapter
import com.jaltatia.iot.kasadevices.kasatrv.adapter.GroupItemAdapter
import com.jaltatia.iot.kasadevices.kasatrv.utils.KasaTrvHelper
import com.jaltatia.iot.kasadevices.kasatrv.view.KasaTRVDetailNewActivity
import com.jaltatia.iot.kasadevices.kasatrv.viewmodel.Ke110BindTrvViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV3
import com.jaltatia.libbaseui.base.view.IoTMVVMBaseFragment
import com.jaltatia.libbaseui.base.widget.LinearSlideItemLayout
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.BoundTRVInfo
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Serves as the device adapter's listener for limit, more and selection callbacks, and as the
 * click handler for the bottom button.
 */
class SelectTRVToBindFragment : IoTMVVMBaseFragment<FragmentSelectTrvToBindBinding>(), BindTrvAdapter.Listener,
    View.OnClickListener {

    companion object {
        private val TAG: String = SelectTRVToBindFragment::class.java.simpleName
        val tag: String
            get() {
                return TAG
            }

        fun newInstance() = SelectTRVToBindFragment()
    }

    private lateinit var bindTrvAdapter: BindTrvAdapter
    private lateinit var groupAdapter: GroupItemAdapter
    private var fromList = false
    /**
     * Obtained from the activity's ViewModelProvider, so this fragment shares one instance with
     * other fragments of the same activity; first access needs an attached fragment, since
     * requireActivity throws otherwise.
     */
    private val viewModel: Ke110BindTrvViewModel by lazy {
        createViewModel()
    }
    private var parentDeviceIdMd5 = ""
    /**
     * The cast throws ClassCastException if the host is not a KasaKE110BindTRVBaseActivity; the
     * host supplies the onboarding flag, the result code and fragment switching.
     */
    val bindActivity: KasaKE110BindTRVBaseActivity by lazy {
        activity as KasaKE110BindTRVBaseActivity
    }
    /**
     * Holds a copy of the latest pending-devices emission; the adapter itself receives the list
     * passed to onTrvBoundInfoLoaded.
     */
    private val trvBoundInfoList: MutableList<HashMap<String, Boolean>> = mutableListOf()
    /**
     * Ids already bound, as last reported by the status stream; read by the availability filter,
     * the group filter and group selection.
     */
    private val boundDeviceList: MutableList<String> = mutableListOf()
    /**
     * Groups of this parent that still contain at least one unbound device; these become the tabs.
     */
    private val groupList: MutableList<GroupInfo> = mutableListOf()
    /**
     * Filled only to decide whether the empty-state fragment is needed.
     */
    private val availableDevices: MutableList<BaseALIoTDevice> = ArrayList()
    /**
     * Non-null only between onResume and onPause.
     */
    private var bindDisposable: Disposable? = null

    /**
     * Adapter callback; it only shows a tip dialog here.
     */
    override fun onLimitReached() {
        DialogUtils.showTipMessage(requireActivity(), getString(R.string.ke110_bind_trv_reached_maximum_dialog))
    }

    /**
     * Back presses and outside taps do not dismiss it; only the positive button continues to the
     * process sheet.
     */
    private fun showChangeBindDialog() {
        TPMaterialDialogV3.Builder(requireContext())
            .setTitle(R.string.ke110_change_bind_dialog_title)
            .setMessage(R.string.ke110_change_bind_dialog_message)
            .setPositiveButtonResStyled(
                R.string.ke110_button_change_binding,
                ThemeColors.getPrimaryColorId(requireContext())
            ) { v -> onChangeBindConfirmed(v) }
            .setNegativeButtonRes(R.string.button_cancel, ThemeColors.getSecondaryTextColorId(requireContext()), null)
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .create()
            .show()
    }

    private fun onChangeBindConfirmed(v: View) {
        showBindProcessSheet()
    }

    /**
     * A null info or a null list keeps the previous bound ids. Groups are rebuilt only when the
     * view model's group list is non-empty; an empty or missing list leaves the previous groups,
     * though updateGroupList still runs.
     */
    private fun onBoundTrvInfoChanged(info: BoundTRVInfo?) {
        info?.boundDeviceList?.let {
            boundDeviceList.clear()
            boundDeviceList.addAll(it)
        }
        viewModel.groupInfoListLiveData.value?.also {
            if (it.isNotEmpty()) {
                groupList.clear()
                it.forEach { groupInfo ->
                    if (GroupInfoUtils.belongsToDevice(groupInfo, parentDeviceIdMd5)) {
                        // Drops a group only when every device in it is bound: with thingNames [a,
                        // b] and bound [a] it stays, with bound [a, b] it is dropped.
                        if (!boundDeviceList.containsAll(groupInfo.thingNames)) {
                            groupList.add(groupInfo)
                        }
                    }
                }
            }
        }
        updateGroupList()
    }

    private fun onTrvBoundInfoLoaded(list: List<HashMap<String, Boolean>>) {
        trvBoundInfoList.clear()
        trvBoundInfoList.addAll(list)
        AppLog.logVerboseTagged(TAG, "trvBoundInfoList = " + JsonUtils.toJson(trvBoundInfoList))
        // Also passes the current device list and bound ids, so the adapter sees bound state as of
        // the latest status emission.
        bindTrvAdapter.updateDevices(viewModel.deviceListLiveData.value, boundDeviceList, list, parentDeviceIdMd5)
    }

    /**
     * A device is available when its parent md5 matches, KasaTrvHelper classes it as KE100, it is
     * not in boundDeviceList and it is online. The bound check uses whatever the status stream
     * delivered so far; a later status change does not rerun this filter.
     */
    private fun collectAvailableDevices(deviceList: List<BaseALIoTDevice>) {
        availableDevices.clear()
        deviceList.forEach { device ->
            if (TextUtils.equals(device.parentDeviceIDMD5, parentDeviceIdMd5)) {
                val isKe100Device = KasaTrvHelper.isKe100Device(device)
                val unboundAndOnline = !boundDeviceList.contains(device.deviceId) && !device.isDeviceOffLine
                if (isKe100Device && unboundAndOnline) {
                    // The list is rebuilt from scratch on every new emission of the device list.
                    availableDevices.add(device)
                }
            }
        }

        // Runs on every emission, so the empty-state fragment appears as soon as an emission
        // yields no candidates.
        showNoExistingTrvIfEmpty()
    }

    /**
     * The factory receives whatever getDeviceIdMd5() returns at the first access to viewModel.
     */
    private fun createViewModel(): Ke110BindTrvViewModel {
        return ViewModelProvider(
            requireActivity(),
            IoTViewModelFactory(requireActivity(), getDeviceIdMd5())
        ).get(Ke110BindTrvViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_select_trv_to_bind
    }

    /**
     * Passes the md5 under the same key that onCreate reads from arguments.
     */
    override fun onMoreClick(deviceIdMd5: String) {
        val intent = Intent(bindActivity, KasaTRVDetailNewActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("device_id_md5", deviceIdMd5)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    override fun initView() {
        bindTrvAdapter = BindTrvAdapter(requireContext()).apply {
            setListener(this@SelectTRVToBindFragment)
            // Lets RecyclerView keep item views across updateDevices calls; it is set before the
            // adapter is attached, as RecyclerView requires.
            setHasStableIds(true)
        }
        mBinding.recyclerViewAvailableDevice.layoutManager = LinearLayoutManager(requireContext())
        mBinding.recyclerViewAvailableDevice.adapter = bindTrvAdapter
        mBinding.btnBottom.setOnClickListener(this)
        // Starts from the adapter's current selection; onSelectionChanged keeps it in step
        // afterwards.
        mBinding.btnBottom.isEnabled = bindTrvAdapter.getSelectedIds().isNotEmpty()
        groupAdapter = GroupItemAdapter().also {
            it.setOnItemClickListener { adapter, view, position ->
                onGroupItemClicked(adapter, view, position)
            }
            mBinding.tabs.adapter = it
        }
        mBinding.tabs.addItemDecoration(
            LinearSlideItemLayout(DensityUtils.dpToPx(requireContext(), 14f))
        )
        mBinding.tabs.disableChangeAnimations()
    }

    override fun onSelectionChanged(selectList: List<String>) {
        val size = selectList.size
        // With three selected ids the label is the bind string followed by (3); with none it is
        // the bare string and the button is disabled.
        val title = if (size > 0) {
            getString(R.string.ke110_button_bind) + "(" + size + ")"
        } else {
            getString(R.string.ke110_button_bind)
        }
        mBinding.btnBottom.text = title
        mBinding.btnBottom.isEnabled = size > 0
        // A group counts as selected when all of its devices are selected or already bound
        val all = selectList + boundDeviceList
        groupList.forEach {
            val isGroupSelected = all.containsAll(it.thingNames)
            groupAdapter.setSelectedById(it.id, isGroupSelected)
        }
    }

    override fun setupListeners() {
        // The status observer fills boundDeviceList, which the device list observer reads when
        // filtering, so the available list depends on which stream emits first.
        viewModel.trvStatusLiveData.observe(viewLifecycleOwner) { onBoundTrvInfoChanged(it) }
        viewModel.pendingDevicesLiveData.observe(viewLifecycleOwner) { onTrvBoundInfoLoaded(it!!) }
        viewModel.deviceListLiveData.observe(this) { collectAvailableDevices(it) }
    }

    /**
     * During onboarding the result is set to cancelled; otherwise the view model is told to
     * finish, passing true when the screen was not opened from a list.
     */
    override fun onBackPressed(): Boolean {
        if (bindActivity.isFromOnboardingFlow) {
            bindActivity.setResult(Activity.RESULT_CANCELED)
        } else {
            viewModel.postFinish(!fromList)
        }
        return super.onBackPressed()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_bottom -> onBindButtonClicked()
        }
    }

    /**
     * A selection that the adapter reports as already bound needs confirmation first; otherwise
     * the process sheet opens directly.
     */
    private fun onBindButtonClicked() {
        if (bindTrvAdapter.isAnySelectedBound()) {
            showChangeBindDialog()
        } else {
            showBindProcessSheet()
        }
    }

    /**
     * The tab row is hidden when no group qualifies; the adapter diffs the new models against the
     * old ones.
     */
    private fun updateGroupList() {
        mBinding.llGroup.visibility = if (groupList.isNotEmpty()) View.VISIBLE else View.GONE
        groupAdapter.setDiffNewData(groupList.map {
            GroupItemAdapter.Model(it)
        }.toMutableList())
    }

    /**
     * The device md5 comes from the device_id_md5 argument and the flag from FROM_LIST, defaulting
     * to false; the parent md5 comes from the view model.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parentDeviceIdMd5 = viewModel.parentDevice?.deviceIdMD5 ?: ""
        setDeviceIdMd5(arguments?.getString("device_id_md5") ?: "")
        fromList = arguments?.getBoolean("FROM_LIST") ?: false
    }

    override fun onResume() {
        super.onResume()
        // A bind left over from before is cancelled before the new request starts.
        viewModel.cancelBinding()
        // The returned disposable is kept so the request is cancelled when the fragment pauses.
        bindDisposable = viewModel.bindChildDevices()
            .subscribeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disposable ->
                showLoadingOnSubscribe(disposable)
            }
            .doFinally {
                // doFinally also runs when onPause disposes the request, so the loading dialog
                // closes on pause as well as on completion or error.
                hideLoading()
            }
            .doOnError { throwable ->
                onBindError(throwable)
            }
            .subscribe()
    }

    override fun onPause() {
        // Disposing triggers the request's doFinally, which dismisses the loading dialog.
        bindDisposable?.dispose()
        bindDisposable = null
        super.onPause()
    }

    private fun showBindProcessSheet() {
        // The selection is captured at this moment and handed to the process sheet with the device
        // md5.
        BindTRVProcessFragment.newInstance(getDeviceIdMd5(), bindTrvAdapter.getSelectedIds())
            .showSingle(parentFragmentManager)
    }

    private fun onGroupItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Toggling before reading the model makes the adapter receive the group's new state; a
        // position with no item returns after the toggle.
        groupAdapter.toggleSelected(position)
        val groupItem = groupAdapter.getItemOrNull(position) as GroupItemAdapter.Model?
            ?: return
        groupItem.apply {
            onGroupBound(this)
        }
    }

    private fun showLoadingOnSubscribe(disposable: Disposable?) {
        DialogUtils.showLoading(requireActivity())
    }

    private fun hideLoading() {
        dismissActiveDialog()
    }

    private fun onBindError(throwable: Throwable?) {
        DialogUtils.showTipRes(requireActivity(), R.string.common_operation_failed)
    }

    private fun onGroupBound(groupItem: GroupItemAdapter.Model) {
        // Checks or unchecks the group's devices in the device adapter to match the tab's state.
        bindTrvAdapter.setGroupChecked(groupItem.groupInfo, groupItem.isSelected)
    }

    fun showNoExistingTrvIfEmpty() {
        // Shows the empty-state fragment through the host activity; nothing happens while
        // candidates exist.
        if (availableDevices.isEmpty()) {
            bindActivity.showFragment(NoExistingTRVFragment.newInstance(), null)
        }
    }
}
