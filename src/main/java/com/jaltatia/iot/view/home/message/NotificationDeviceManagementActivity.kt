/*
 * Shows the devices of one family at a time so their notification subscriptions can be managed,
 * with a popup for switching between families. Control runs in a fixed order: family data arrives
 * first, then device groups are observed, grouped by family, a default family is picked and its
 * devices are rendered. selectedFamilyIndex is the shared state tying the header, the popup's
 * checked row and the redraw after a subscription change together. A result coming back from a
 * device screen patches the matching device entries in place and redraws only when something
 * actually changed.
 */
package com.jaltatia.iot.view.home.message

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jaltatia.iot.adapter.home.HomeFamilySelectBean
import com.jaltatia.iot.adapter.notification.NotificationDevicesAdapter
import com.jaltatia.iot.base.BaseAutoSizeActivity
import com.jaltatia.iot.cloud.bean.family.common.FamilyInfo
import com.jaltatia.iot.databinding.ActivityNotificationDeviceManagementBinding
import com.jaltatia.iot.model.notification.DeviceNotificationFamilyBean
import com.jaltatia.iot.model.notification.DeviceOneTypeNotificationBean
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils
import com.jaltatia.iot.viewmodel.notification.MessagePushViewModel
import com.jaltatia.kasa_android.R

/**
 * 通知设置 - 设备管理
 */
class NotificationDeviceManagementActivity :
    BaseAutoSizeActivity<ActivityNotificationDeviceManagementBinding>(), View.OnClickListener {

    private val viewModel by lazy { createViewModel() }
    /**
     * Filled only from the first non-empty family list, with an "All devices" entry inserted at
     * index 0 whose id and name are both the localized label; getFamilyName recognizes that entry
     * by its id.
     */
    private val families: MutableList<FamilyInfo> = mutableListOf()
    /**
     * Replaced on every device emission; selectedFamilyIndex indexes both this list and families.
     */
    private val deviceGroups: MutableList<DeviceNotificationFamilyBean> = mutableListOf()
    /**
     * Kept so that a tap while the popup is still showing does not open a second one.
     */
    private var familyPopup: FamilySelectPopup? = null
    private var selectedFamilyIndex: Int = 0

    public override val layoutId: Int
        get() = R.layout.activity_notification_device_management

    override fun setupDataBinding() {
        mBinding.apply {
            viewModel = this@NotificationDeviceManagementActivity.viewModel
            clickHandler = this@NotificationDeviceManagementActivity
            lifecycleOwner = this@NotificationDeviceManagementActivity
        }
    }

    override fun initView() {
        QuickSetupUtils.fitStatusBar(this, mBinding.toolbarLayout)
    }

    override fun subscribeToViewModel() {
        viewModel.familyInfoListLiveData2.observe(this) { onFamiliesLoaded(it) }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_back -> {
                finish()
            }
        }
    }

    private fun createViewModel(): MessagePushViewModel {
        return ViewModelProvider(this)[MessagePushViewModel::class.java]
    }

    private fun onFamiliesLoaded(familyList: List<FamilyInfo>?) {
        if (familyList.isNullOrEmpty()) {
            mBinding.dropDownLayout.visibility = View.INVISIBLE
            showEmptyState()
            return
        }

        // Later family emissions are ignored once families is filled, so the "All devices" entry
        // is added and the device observer registered just once.
        if (families.isEmpty()) {
            families.addAll(familyList)

            // Add "All Devices" option if there are families
            if (families.isNotEmpty()) {
                val allDeviceOption = getString(R.string.home_all_device)
                families.add(0, FamilyInfo(allDeviceOption, allDeviceOption))
            }

            // Device groups are observed only from here, so groupDevicesByFamily always receives
            // the family list with the "All devices" entry already in place.
            viewModel.mediatorDevices.observe(this) { onDeviceGroupsLoaded(it) }
        }
    }

    private fun onDeviceGroupsLoaded(groups: List<DeviceNotificationFamilyBean>?) {
        if (groups.isNullOrEmpty()) {
            mBinding.dropDownLayout.visibility = View.INVISIBLE
            showEmptyState()
            return
        }

        // An empty grouping result is handled the same way as an empty device list.
        val groupedDevices = viewModel.groupDevicesByFamily(this, groups, families)
        if (groupedDevices.isNullOrEmpty()) {
            mBinding.dropDownLayout.visibility = View.INVISIBLE
            showEmptyState()
            return
        }

        mBinding.dropDownLayout.visibility = View.VISIBLE
        deviceGroups.clear()
        deviceGroups.addAll(groupedDevices)

        // Select the last family accepted by isFamilyAdmin, falling back to the first one
        selectedFamilyIndex = 0
        deviceGroups.forEachIndexed { index, group ->
            if (viewModel.isFamilyAdmin(group.familyId)) {
                selectedFamilyIndex = index
            }
        }

        selectFamily(selectedFamilyIndex)
    }

    private fun selectFamily(familyIndex: Int) {
        // getOrNull turns an index outside deviceGroups, such as a popup position with no matching
        // group, into the empty state instead of an exception.
        val familyBean = deviceGroups.getOrNull(familyIndex)
        if (familyBean == null) {
            // Hide drop down option
            mBinding.dropDownLayout.visibility = View.INVISIBLE

            // Show empty layout
            showEmptyState()
            return
        }

        // Show dropdown options
        mBinding.apply {
            updateHeader(familyIndex)
            showDevices(familyBean)
        }
    }

    private fun showFamilyPopup(view: View) {
        familyPopup?.let {
            if (it.isShowing) return
        }

        // Rows come from families rather than deviceGroups, and the row at selectedFamilyIndex is
        // marked as selected.
        val selectList = mutableListOf<HomeFamilySelectBean>()
        families.forEachIndexed { index, family ->
            val familySelectBean = HomeFamilySelectBean().apply {
                familyId = family.id
                familyName = getFamilyName(family)
                isSelected = index == selectedFamilyIndex
            }
            selectList.add(familySelectBean)
        }

        val popup = FamilySelectPopup(this, selectList)
        popup.animationStyle = R.style.home_popupAnim
        popup.setOnItemClickListener(FamilyItemClickListener(selectList, this))
        popup.show(view)

        // Animate arrow
        mBinding.let {
            // The arrow turns 180 degrees while the popup is open, and the dismiss listener below
            // turns it back.
            ObjectAnimator.ofFloat(it.dropDownIcon, View.ROTATION.name, 180.toFloat()).start()
        }
        popup.setOnDismissListener({ animateArrowBack() })

        familyPopup = popup
    }

    private fun animateArrowBack() {
        mBinding.let {
            // Animates from -180 to 0 degrees, returning the arrow to its resting angle.
            ObjectAnimator.ofFloat(it.dropDownIcon, View.ROTATION.name, -180.toFloat(), 0.toFloat()).start()
        }
    }

    private fun updateHeader(index: Int) {
        // An index past the end of families is caught here and becomes null, which getFamilyName
        // renders as an empty name.
        val family = try {
            families[index]
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        mBinding.apply {
            familyNameText.text = getFamilyName(family)

            // The dropdown depends on the number of device groups: none hides it, one shows it
            // without the arrow and sets no click listener here, and two or more show the arrow
            // and open the popup on tap.
            if (deviceGroups.isEmpty()) {
                // Empty
                dropDownLayout.visibility = View.INVISIBLE
            } else if (deviceGroups.size == 1) {
                // Only one option. Don't allow clicking.
                dropDownLayout.visibility = View.VISIBLE
                dropDownIcon.visibility = View.GONE
            } else {
                dropDownLayout.visibility = View.VISIBLE
                dropDownIcon.visibility = View.VISIBLE
                dropDownLayout.setOnClickListener {
                    showFamilyPopup(it)
                }
            }
        }
    }

    private fun showDevices(familyBean: DeviceNotificationFamilyBean) {
        mBinding.let {
            it.emptyLayoutText.visibility = View.GONE
            it.devicesList.visibility = View.VISIBLE
            // A new layout manager and adapter are created on each call, so every family change or
            // subscription update rebuilds the whole list.
            it.devicesList.layoutManager = LinearLayoutManager(this)
            val adapter: BaseQuickAdapter<DeviceOneTypeNotificationBean, BaseViewHolder> =
                NotificationDevicesAdapter(R.layout.item_devices_of_one_type, viewModel)
            it.devicesList.adapter = adapter
            // Passes the family's lorleTia entries, each of which holds a devices list, to the
            // adapter.
            adapter.p0(familyBean.lorleTia)
        }
    }

    private fun showEmptyState() {
        mBinding.apply {
            emptyLayoutText.visibility = View.VISIBLE
            devicesList.visibility = View.GONE
        }
    }

    private fun getFamilyName(familyBean: FamilyInfo?): String? {
        // Example: the "All devices" entry returns the localized label, a default family with an
        // empty name returns the default-family string, and any other family returns its own name,
        // which may be null.
        val name = if (familyBean == null) "" else familyBean.let {
            val allDevices = getString(R.string.home_all_device)
            if (it.id == allDevices) {
                allDevices
            } else if (it.isDefault && null != it.name && it.name.isEmpty()) {
                getString(R.string.home_default_family)
            } else {
                it.name
            }
        }

        return name
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for request code 100 that came back with RESULT_OK are applied, and only
        // when they carry a non-empty "device_id_md5" extra.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            val deviceIdMD5 = data?.getStringExtra("device_id_md5")
            val isSubscribe = data?.getBooleanExtra("KEY_INTENT_IS_SUBSCRIBE", false)
            if (!deviceIdMD5.isNullOrEmpty() && isSubscribe != null) {
                updateDeviceSubscribe(deviceIdMD5, isSubscribe)
            }
        }
    }

    private fun updateDeviceSubscribe(deviceIdMD5: String, isSubscribe: Boolean) {
        var hasChanged = false
        // Every matching device entry in every group and type group is updated, and not only the
        // first match.
        deviceGroups.forEach { group ->
            group.lorleTia.forEach { typeGroup ->
                typeGroup.devices.forEach { device ->
                    if (device.alIoTDevice?.deviceIdMD5 == deviceIdMD5) {
                        if (device.isSubscribe != isSubscribe) {
                            device.isSubscribe = isSubscribe
                            hasChanged = true
                        }
                    }
                }
            }
        }
        // Redraws the current family only when at least one flag actually flipped, which avoids
        // rebuilding the adapter for a no-op result.
        if (hasChanged) {
            selectFamily(selectedFamilyIndex)
        }
    }

    private class FamilyItemClickListener(
        private val list: List<HomeFamilySelectBean>,
        private val activity: NotificationDeviceManagementActivity
    ) : FamilySelectPopup.OnItemClickListener {
        override fun onItemClick(view: View, position: Int) {
            // Checks the position against the popup rows, which mirror families; selectFamily then
            // handles any position that has no device group.
            if (position < 0 || position >= list.size) return
            activity.selectedFamilyIndex = position
            activity.selectFamily(activity.selectedFamilyIndex)
        }
    }

    companion object
}
