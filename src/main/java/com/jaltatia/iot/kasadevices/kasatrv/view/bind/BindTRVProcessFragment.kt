/*
 * Shows a full-screen bottom sheet that binds a chosen set of TRV devices and reports progress,
 * success or failure for each one. The view model is scoped to the activity and supplies the
 * device list. The fragment filters that list to the ids in its arguments and turns the devices
 * into process items, which it keeps in the view model's shared list LiveData. Each change to that
 * list recomputes the buttons and hint text. On the first load the fragment submits the online
 * devices for binding, and a later retry submits only the failed ones. Finishing dismisses the
 * sheet and hands control back to the view model, or opens the smart control guide.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view.bind

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.accessibility.ThemeColors
import app.logging2.AppLog
import com.google.android.gms.common.util.CollectionUtils
import com.jaltatia.iot.cloud.bean.thing.result.SmartControlScheduleInfo
import com.jaltatia.iot.databinding.FragmentBindTrvProcessBinding
import com.jaltatia.iot.kasadevices.kasatrv.adapter.BindProcessAdapter
import com.jaltatia.iot.kasadevices.kasatrv.adapter.TrvListItem
import com.jaltatia.iot.kasadevices.kasatrv.viewmodel.Ke110BindTrvViewModel
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV3
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import org.libpag.PAGFile
import java.io.Serializable
import kotlin.math.roundToInt

class BindTRVProcessFragment : BaseBottomSheetFragment<FragmentBindTrvProcessBinding>(),
    View.OnClickListener {

    /**
     * Scoped to the activity, so its LiveData outlives this fragment and is shared with the host
     * and with other fragments of the flow.
     */
    val viewModel: Ke110BindTrvViewModel by activityViewModels()
    private var deviceIdMd5 = ""
    private var deviceIds: List<String> = mutableListOf()
    /**
     * Lazy cast of the host, so any method that reads it needs the host to be a
     * KasaKE110BindTRVBaseActivity and the fragment to be attached.
     */
    val activityHost by lazy {
        activity as KasaKE110BindTRVBaseActivity
    }
    val adapter by lazy { BindProcessAdapter(requireContext()) }

    /**
     * Makes the first non-null item list start a bind of the online devices, and only the first.
     */
    private var firstLoad = true
    /**
     * Set once every item is bound or failed, and cleared again when a retry starts; while true
     * the list is sorted by status.
     */
    private var allDone: Boolean = false
    private var smartControlEnabled = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_bind_trv_process
    }

    override fun getOptions(): BottomSheetOptions {
        return BottomSheetOptions()
            .fullscreen(true)
            .skipCollapsed(true)
            .topRoundCorner(true)
            .hideable(false)
            .draggable(false)
            .cancelable(false)
    }

    /**
     * Arguments are read before anything else so that deviceIds is filled before the observers set
     * up in onViewCreated filter the device list.
     */
    override fun initView() {
        readArguments()
        mBinding.root.background = null
        mBinding.apply {
            imgClose.setOnClickListener(this@BindTRVProcessFragment)
            btnBind.setOnClickListener(this@BindTRVProcessFragment)
            btnFinish.setOnClickListener(this@BindTRVProcessFragment)
            btnSkip.setOnClickListener(this@BindTRVProcessFragment)
            btnContinueBind.setOnClickListener(this@BindTRVProcessFragment)
            btnDoneForNow.setOnClickListener(this@BindTRVProcessFragment)
            recyclerDevices.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = this@BindTRVProcessFragment.adapter
            }
            pag.apply {
                composition = PAGFile.Load(context.assets, "kasa/trv/trv_binding.pag")
                // A repeat count of 0 keeps the binding animation looping until updateProgress
                // hides it.
                setRepeatCount(0)
                play()
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first one.
        viewModel.startBinding()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        setupAccessibility()
    }

    override fun onStop() {
        // Clears the shared item list only when this fragment is being removed after all items
        // were settled. A later instance then finds null and rebuilds the list in initDeviceList
        // instead of showing the old result.
        if (allDone && isRemoving) {
            viewModel.trvListLiveData.value = null
        }
        super.onStop()
    }

    private fun showExitDialog() {
        TPMaterialDialogV3.Builder(requireContext())
            .setTitle(R.string.ke110_exit_bind_dialog_title)
            .setMessage(R.string.ke110_message_exit_binding)
            .setPositiveButtonResStyled(
                R.string.button_exit,
                ThemeColors.getSecondaryTextColorId(requireContext())
            ) {
                // The finish button is visible only after every device bound, so in every other
                // state leaving counts as going back.
                finishBinding(mBinding.btnFinish.visibility != View.VISIBLE)
            }
            .setNegativeButtonRes(
                R.string.button_cancel,
                ThemeColors.getSecondaryTextColorId(requireContext()),
                null
            )
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .create()
            .show()
    }

    /**
     * The sheet is dismissed first. In the onboarding flow the view model gets done or not done.
     * Otherwise a forward finish with smart control off opens the guide for deviceIdMd5, and every
     * other case reports finish with the back flag.
     */
    private fun finishBinding(isBack: Boolean) {
        dismiss()
        if (activityHost.isFromOnboardingFlow) {
            viewModel.postDone(!isBack)
        } else {
            if (!isBack && !smartControlEnabled) {
                SmartControlGuideFragment.newInstance(deviceIdMd5).showSingle(
                    requireFragmentManager()
                )
            } else {
                viewModel.postFinish(isBack)
            }
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_close -> {
                showExitDialog()
            }

            R.id.btn_continue_bind -> {
                finishBinding(true)
            }

            R.id.btn_finish -> {
                // Set again here so that the stop after dismissal clears the shared list.
                allDone = true
                finishBinding(false)
            }

            R.id.btn_done_for_now -> {
                finishBinding(false)
            }

            R.id.btn_bind -> {
                // The button label decides the mode: after a failure updateProgress sets it to the
                // retry text, so a click then resends only the failed items.
                submitDevices(mBinding.btnBind.text == getString(R.string.ke110_retry_faild_devices))
            }

            R.id.btn_skip -> {
                // When all devices failed the skip button reads try later and counts as going
                // back; after a partial failure it skips the failed ones and finishes forward.
                if (mBinding.btnSkip.text == getString(R.string.ke110_button_try_later)) {
                    finishBinding(true)
                } else {
                    finishBinding(false)
                }
            }
        }
    }

    private fun readArguments() {
        // Keys must match those written in newInstance.
        deviceIds = arguments?.getSerializable("device_list") as List<String>
        deviceIdMd5 = arguments?.getString("device_id_md5") ?: ""
    }

    private fun observeViewModel() {
        viewModel.deviceListLiveData.observe(viewLifecycleOwner, Observer {
            initDeviceList(it)
        })
        viewModel.trvListLiveData.observe(viewLifecycleOwner, Observer {
            onProcessItemsChanged(it)
        })
        viewModel.trvInfoLiveData.observe(viewLifecycleOwner, Observer {
            onSmartControlChanged(it)
        })
    }

    /**
     * Keeps only the devices whose id is in the argument list, and builds items only while the
     * shared list is null. A list already in progress therefore survives a new device list or a
     * recreated view.
     */
    private fun initDeviceList(list: List<BaseALIoTDevice>) {
        val result = ArrayList<BaseALIoTDevice>()
        list.forEach {
            if (deviceIds.contains(it.deviceId)) {
                result.add(it)
            }
        }
        if (viewModel.trvListLiveData.value == null) {
            viewModel.trvListLiveData.value = toProcessItems(result)
        }
    }

    private fun onProcessItemsChanged(processItems: List<TrvListItem>?) {
        // Null is the cleared state set in onStop, so there is nothing to show.
        if (processItems == null) return
        updateProgress(processItems)
        val sorted = if (allDone) {
            // Descending by status, so with the codes noted in updateProgress failed items (2)
            // come before bound ones (0). sortedWith is stable, so items with the same status keep
            // their order.
            processItems.asSequence().sortedWith(
                Comparator<TrvListItem> { o1, o2 ->
                    compareValues(o2.status, o1.status)
                }
            ).toList()
        } else {
            processItems
        }
        adapter.setData(sorted)
        if (firstLoad) {
            // Runs after setData because submitDevices reads the online items from the adapter.
            submitDevices(false)
            firstLoad = false
        }
    }

    private fun onSmartControlChanged(info: SmartControlScheduleInfo?) {
        smartControlEnabled = info?.enable == true
    }

    private fun toProcessItems(devices: List<BaseALIoTDevice>): List<TrvListItem> {
        if (CollectionUtils.isEmpty(devices)) {
            return ArrayList()
        }
        val items = ArrayList<TrvListItem>()
        devices.forEach { device ->
            items.add(TrvListItem(device, !device.isDeviceOffLine()))
        }
        return items
    }

    private fun updateProgress(data: List<TrvListItem>) {
        var success = 0
        var error = 0
        // item status: 0 = bound, 2 = failed, anything else is still in progress
        data.forEach {
            if (it.status == 2) {
                error++
            }
            if (it.status == 0) {
                success++
            }
        }
        AppLog.logDebugTagged(TAG, "Loading = ${data.size - success - error}  Success = $success   Fail = $error")
        // Worked example: 3 items with 1 bound and 1 failed give loaded 2, so the button shows
        // round(2 / 3 * 100) = 67 percent. The percentage is only computed when loaded differs
        // from size, so size is never zero there.
        val loaded = success + error
        if (loaded != data.size) {
            mBinding.apply {
                btnFinish.setVisibility(View.GONE)
                btnSkip.setVisibility(View.GONE)
                btnDoneForNow.setVisibility(View.GONE)
                btnContinueBind.setVisibility(View.GONE)
                hintText.text = getString(R.string.ke110_status_binding)
                hintTxt2.setVisibility(View.INVISIBLE)
                pag.setVisibility(View.VISIBLE)
                kasaStatusIcon.setVisibility(View.GONE)
                btnBind.setProgressModeAndTextParamsWithAnim(
                    (loaded.toFloat() / data.size * 100f).roundToInt(),
                    getString(R.string.ke110_status_binding_process,  (loaded.toFloat() / data.size * 100f).roundToInt()),
                    100
                )
            }
            AppLog.logDebugTagged(
                TAG,
                "Binding Process = ${(loaded.toFloat() / data.size * 100f).roundToInt()} %"
            )
            return
        }
        // An empty list reaches this point too: loaded 0 equals size 0, error is 0, and the
        // success screen shows.
        allDone = true
        if (error == 0) {
            mBinding.apply {
                btnBind.visibility = View.GONE
                btnFinish.visibility = View.VISIBLE
                // In onboarding the finish button is labelled done for now and continue binding is
                // offered next to it.
                btnFinish.text = if (activityHost.isFromOnboardingFlow){
                    getString(R.string.ke110_ob_button_done_for_now)
                }else{
                    getString(R.string.common_finish)
                }
                btnDoneForNow.visibility = View.GONE
                btnContinueBind.visibility = if (activityHost.isFromOnboardingFlow) View.VISIBLE else View.GONE
                btnSkip.visibility = View.GONE
                hintText.text = getString(R.string.ke110_binding_successful)
                hintTxt2.visibility = View.VISIBLE
                hintTxt2.text = getString(R.string.ke110_binding_success_hint)
                kasaStatusIcon.setImageResource(2131233403)
                kasaStatusIcon.imageTintList = ColorStateList.valueOf(ThemeColors.getPrimaryColor(requireContext()))
                kasaStatusIcon.visibility = View.VISIBLE
                pag.visibility = View.GONE
            }
        } else {
            // Every item failed, as opposed to a mix of bound and failed.
            val failedAll = error == data.size
            mBinding.apply {
                btnFinish.setVisibility(View.GONE)
                btnSkip.setVisibility(if (!activityHost.isFromOnboardingFlow) View.VISIBLE else View.GONE)
                btnDoneForNow.setVisibility(if (activityHost.isFromOnboardingFlow) View.VISIBLE else View.GONE)
                btnContinueBind.setVisibility(if (activityHost.isFromOnboardingFlow) View.VISIBLE else View.GONE)
                // This label is the one that onClick compares to choose a retry.
                btnBind.setModeAndTextParams(0, getString(R.string.ke110_retry_faild_devices))
                if (failedAll) {
                    hintText.text = getString(R.string.ke110_bind_all_failed)
                    kasaStatusIcon.setImageResource(R.drawable.icon_fail)
                    btnSkip.text = getString(R.string.ke110_button_try_later)
                } else {
                    hintText.text = getString(
                        R.string.ke110_binding_success_and_fail_title,
                        success,
                        error
                    )
                    kasaStatusIcon.setImageResource(R.drawable.ic_warn)
                    btnSkip.text = getString(R.string.ke110_button_skip_failed_devices)
                }
                // Clears the primary tint that the success branch sets, so the fail and warn icons
                // keep their own colours.
                kasaStatusIcon.imageTintList = null
                kasaStatusIcon.setVisibility(View.VISIBLE)
                pag.setVisibility(View.GONE)
                hintTxt2.text = getString(R.string.ke110_binding_success_and_fail_hint)
                hintTxt2.setVisibility(View.VISIBLE)
            }
        }
    }

    private fun submitDevices(isRetry: Boolean) {
        // Retry takes the adapter's failed items; otherwise it takes the online ones. Offline
        // devices are therefore never sent on the first pass.
        val deviceIds = if (isRetry) {
            adapter.getFailedItems()
        } else {
            adapter.getOnlineItems()
        }
        if (isRetry){
            // Stops the status sort while retried items are in progress; updateProgress sets the
            // flag again once all are settled.
            allDone = false
        }
        // With no matching devices the view model is not called, so no progress update comes from
        // this submit.
        if (deviceIds.isNotEmpty()) {
            viewModel.bindTrvDevices(deviceIds)
        }
    }

    private fun setupAccessibility(){
        mBinding.apply {
            btnSkip.defaultDelegate()
            btnContinueBind.defaultDelegate()
        }
    }

    companion object {
        val TAG: String = BindTRVProcessFragment::class.java.simpleName
        /**
         * Keys must match readArguments. The list is cast to Serializable to go into the bundle.
         */
        fun newInstance(deviceIdMd5: String, deviceList: List<String>): BindTRVProcessFragment {
            val args = Bundle()
            args.putString("device_id_md5", deviceIdMd5)
            args.putSerializable("device_list", deviceList as Serializable)
            val fragment = BindTRVProcessFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
