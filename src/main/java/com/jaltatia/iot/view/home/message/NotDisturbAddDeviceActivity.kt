/*
 * Lets the user browse devices grouped by home and pick ones to add to do-not-disturb.
 * subscribeToViewModel waits for the family list and prepends an all-devices entry. It then
 * observes the device tree, asks the view model to group it by family, and selects the current
 * family's group. The shared selectedFamilyIndex drives both the title taken from familyList and
 * the group taken from deviceGroups. The family popup changes that index and re-runs selectFamily.
 * The device adapter receives this activity as its callback, and onSelectNumChanged writes the
 * selected count into the header.
 */
package com.jaltatia.iot.view.home.message

import android.animation.ObjectAnimator
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaltatia.iot.adapter.home.HomeFamilySelectBean
import com.jaltatia.iot.adapter.notification.NotDisturbAddDeviceAdapter
import com.jaltatia.iot.adapter.notification.NotDisturbAddDeviceOneTypeAdapter
import com.jaltatia.iot.base.BaseKtActivity
import com.jaltatia.iot.cloud.bean.family.common.FamilyInfo
import com.jaltatia.iot.databinding.ActivityNotDisturbAddDeviceBinding
import com.jaltatia.iot.model.notification.DeviceFamilyBean
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils
import com.jaltatia.iot.viewmodel.notification.NotDisturbViewModel
import com.jaltatia.kasa_android.R

/**
 * 勿扰 - 添加设备页。
 */
class NotDisturbAddDeviceActivity : BaseKtActivity<ActivityNotDisturbAddDeviceBinding>(),
    View.OnClickListener, NotDisturbAddDeviceOneTypeAdapter.ActionCallback {

    /**
     * Filled once from the view model, with the all-devices entry inserted at index 0.
     */
    private var familyList: MutableList<FamilyInfo> = mutableListOf()

    private var deviceGroups: MutableList<DeviceFamilyBean> = mutableListOf()

    private var selectedFamilyIndex: Int = 0

    private val viewModel: NotDisturbViewModel by lazy {
        ViewModelProvider(this).get(NotDisturbViewModel::class.java)
    }

    /**
     * The all-devices entry is recognised by its id matching the localized all-devices string. A
     * default family with an empty name shows the default-family label, and any other family shows
     * its own name.
     */
    private fun getFamilyName(familyBean: FamilyInfo?): String {
        if (familyBean == null) return ""
        val all = getString(R.string.home_all_device)
        if (familyBean.id == all) return all
        return if (familyBean.isDefault && familyBean.name != null && familyBean.name.isEmpty())
            getString(R.string.home_default_family) else familyBean.name!!
    }

    private fun showFamilyPopup(anchor: View) {
        // A tap while the popup is already showing is ignored.
        if (familyPopup?.isShowing == true) return
        val homeFamilyBeans = ArrayList<HomeFamilySelectBean>()
        familyList.forEachIndexed { index, info ->
            val bean = HomeFamilySelectBean()
            bean.familyId = info.id
            bean.familyName = getFamilyName(info)
            // Marks the entry matching selectedFamilyIndex so the popup highlights the home
            // currently shown.
            bean.isSelected = index == selectedFamilyIndex
            homeFamilyBeans.add(bean)
        }
        val popup = FamilySelectPopup(this, homeFamilyBeans)
        popup.setAnimationStyle(R.style.home_popupAnim)
        popup.setOnItemClickListener(object : FamilySelectPopup.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                if (position < 0 || position >= homeFamilyBeans.size) return
                selectedFamilyIndex = position
                selectFamily(selectedFamilyIndex)
            }
        })
        popup.show(anchor)
        // Rotates the arrow to 180 degrees while the popup is open. On dismiss, resetArrow
        // animates it from -180 back to 0.
        ObjectAnimator.ofFloat(mBinding.imageSecond, View.ROTATION.name, 180f).start()
        popup.setOnDismissListener { resetArrow() }
        familyPopup = popup
    }

    private fun resetArrow() {
        ObjectAnimator.ofFloat(mBinding.imageSecond, View.ROTATION.name, -180f, 0f).start()
    }

    private var familyPopup: FamilySelectPopup? = null

    private fun selectFamily(index: Int) {
        // An index past the end of deviceGroups falls to the empty state instead of throwing.
        val familyBean = deviceGroups.getOrNull(index)
        if (familyBean == null) {
            showEmptyState()
            return
        }
        updateFamilyTitle(index)
        bindDeviceList(familyBean)
    }

    /**
     * 更新家庭标题；仅当分组多于一个时显示下拉箭头并可点击切换。
     */
    private fun updateFamilyTitle(index: Int) {
        // An index outside familyList yields null, which getFamilyName turns into an empty title.
        val info: FamilyInfo? = try {
            familyList[index]
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        mBinding.textFirst.text = getFamilyName(info)

        // Zero groups hide the title row. One group shows it without the arrow or popup. Two or
        // more add the arrow and a click listener that opens the family popup.
        if (deviceGroups.isEmpty()) {
            mBinding.layoutFirst.visibility = View.INVISIBLE
        } else if (deviceGroups.size == 1) {
            mBinding.layoutFirst.visibility = View.VISIBLE
            mBinding.imageSecond.visibility = View.GONE
        } else {
            mBinding.layoutFirst.visibility = View.VISIBLE
            mBinding.imageSecond.visibility = View.VISIBLE
            mBinding.layoutFirst.setOnClickListener { view -> showFamilyPopup(view) }
        }
    }

    private fun bindDeviceList(familyBean: DeviceFamilyBean) {
        mBinding.recyclerView.visibility = View.VISIBLE
        // A fresh layout manager and adapter are created on every family switch, so list state
        // from the previous family is not carried over.
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        val adapter = NotDisturbAddDeviceAdapter(
            R.layout.item_devices_of_one_type_add,
            viewModel,
            this
        )
        mBinding.recyclerView.adapter = adapter
        adapter.p0(familyBean.lorleTia)
    }

    private fun showEmptyState() {
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        viewModel.getFamilyList().observe(this) { familyInfoList ->
            if (familyInfoList.isNullOrEmpty()) {
                mBinding.layoutFirst.visibility = View.INVISIBLE
                showEmptyState()
                return@observe
            }
            // The family list is copied only on the first non-empty emission. Later emissions are
            // ignored while familyList has entries, and the device-tree observer is registered
            // only that once.
            if (familyList.isEmpty()) {
                familyList.addAll(familyInfoList)
                // 在首位插入“全部设备”
                if (familyList.isNotEmpty()) {
                    val all = getString(R.string.home_all_device)
                    familyList.add(0, FamilyInfo(all, all))
                }
                viewModel.getDeviceList().observe(this) { tree ->
                    if (tree.isNullOrEmpty()) {
                        mBinding.layoutFirst.visibility = View.INVISIBLE
                        showEmptyState()
                        return@observe
                    }
                    val converted =
                        viewModel.groupDevicesByFamily( this, tree, familyList)
                    if (converted.isEmpty()) {
                        mBinding.layoutFirst.visibility = View.INVISIBLE
                        showEmptyState()
                        return@observe
                    }
                    mBinding.layoutFirst.visibility = View.VISIBLE
                    deviceGroups.clear()
                    deviceGroups.addAll(converted)
                    // 默认选中当前家庭，否则 index=0。
                    selectedFamilyIndex = 0
                    deviceGroups.forEachIndexed { idx, g ->
                        if (viewModel.isCurrentFamily(g.familyId)) selectedFamilyIndex = idx
                    }
                    selectFamily(selectedFamilyIndex)
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_not_disturb_add_device

    override fun setupDataBinding() {
        super.setupDataBinding()
        mBinding.clickListener = this
    }

    override fun initView() {
        QuickSetupUtils.fitStatusBar(this, mBinding.layoutSecond)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> onBackPressed()
        }
    }

    override fun onSelectNumChanged(selectNum: Int) {
        // For example, three selected devices give the add_devices string followed by (3).
        mBinding.textSecond.text = getString(R.string.add_devices) + "(" + selectNum + ")"
    }
}
