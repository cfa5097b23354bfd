/*
 * Base screen that lists featured actions in a RecyclerView so the user can pick one. Subclasses
 * supply the items through getFeaturedActions, usually built with buildItem. The adapter is filled
 * once in initView and reports clicks back to this fragment, which records the clicked item's
 * title with SmartTracker. The hub view model and the argument bundle are built lazily on first
 * access, both from getDeviceIdMd5. deviceModel is read from the arguments in onCreate.
 */
package com.jaltatia.iot.devices.featuredactions.view.base

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.analytics4.SmartTracker
import app.featured.FeaturedActionChooseItem
import app.featured.FeaturedActionIntro
import listener.ItemClickListener
import util.DensityUtils
import com.jaltatia.iot.Utils.PasswordValidator
import com.jaltatia.iot.Utils.extension.setStatusAndToolbarColor
import com.jaltatia.iot.databinding.FragmentAbstractFeaturedActionChooseBinding
import com.jaltatia.iot.devices.featuredactions.adapter.FeaturedActionChooseAdapter
import com.jaltatia.iot.devices.featuredactions.viewmodel.HubFeaturedActionViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.TPBaseDeviceViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.view.IoTMVVMBaseFragment

abstract class AbstractFeaturedActionChooseFragment : IoTMVVMBaseFragment<FragmentAbstractFeaturedActionChooseBinding>(), ItemClickListener {
    /**
     * Created on first access and scoped to this fragment rather than the activity.
     */
    protected val hubViewModel: HubFeaturedActionViewModel by lazy {
        createHubViewModel()
    }
    /**
     * Built once on first access by the createArguments overload that takes the device id hash.
     */
    protected val argsBundle: Bundle by lazy {
        createArguments()
    }
    private val adapter: FeaturedActionChooseAdapter by lazy {
        createAdapter()
    }
    /**
     * Stays empty when the "DeviceModel" argument is missing.
     */
    private var deviceModel = ""

    override fun getLayoutId(): Int {
        return R.layout.fragment_abstract_featured_action_choose
    }

    override fun initView() {
        activity?.let {
            it.setStatusAndToolbarColor(ResourcesCompat.getColor(resources, R.color.color_F5F7FA, null))
        }
        mBinding.recyclerView.apply {
            this.adapter = setupAdapter()
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Each item gets the full spacing on its left and right and half on its top
                    // and bottom, so neighbouring items are one full spacing apart. For example,
                    // at 2.0 density 10dp is 20px, giving 20px sides and 10px top and bottom.
                    // Halving is integer division, so an odd 15px gives 7px.
                    val spacing = DensityUtils.dpToPx(view.context, 10F)
                    val halfSpacing = spacing / 2
                    outRect.set(spacing, halfSpacing, spacing, halfSpacing)
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If there is no arguments bundle or no such key, the field becomes an empty string.
        deviceModel = arguments?.getString("DeviceModel") ?: ""
    }

    /**
     * 创建设备ViewModel
     */
    private fun createHubViewModel(): HubFeaturedActionViewModel {
        return ViewModelProvider(this, TPBaseDeviceViewModelFactory(this, getDeviceIdMd5())).get(HubFeaturedActionViewModel::class.java)
    }

    private fun createAdapter(): FeaturedActionChooseAdapter {
        return FeaturedActionChooseAdapter(requireContext())
    }

    private fun createArguments(): Bundle {
        return createArguments(getDeviceIdMd5())
    }

    private fun setupAdapter(): FeaturedActionChooseAdapter {
        // The listener and items are set before the adapter is attached. getFeaturedActions runs
        // only here, during initView, so items are not reloaded later.
        return adapter.also {
            it.setListener(this)
            it.replaceItems(getFeaturedActions())
        }
    }

    protected fun buildItem(intro: FeaturedActionIntro): FeaturedActionChooseItem {
        return intro.toChooseItem(requireContext())
    }

    protected fun handleItemClick(item: FeaturedActionChooseItem) {
        // Items with no title id are not tracked.
        item.titleId?.let {
            SmartTracker.clickLormeLorTemplate(getDeviceIdMd5(), PasswordValidator.getStringResource(requireContext(), it))
        }
    }

    /**
     * This override stays open, so a subclass can replace it and still call handleItemClick to
     * keep the tracking.
     */
    override fun onItemClick(item: FeaturedActionChooseItem) {
        handleItemClick(item)
    }

    /**
     * Called once from setupAdapter while the view is set up, when requireContext is available for
     * buildItem.
     */
    abstract fun getFeaturedActions(): List<FeaturedActionChooseItem>

}
