/*
 * Base for the bill settings screens. Each subclass supplies a layout, a title and a menu
 * listener. This class inflates the binding, wires the toolbar's save menu and back button, then
 * runs setupListeners, initView, initData and loadData in that order once the view exists. The
 * device id is read from the arguments in onCreate, before the lazy ViewModel is built through a
 * factory that takes that id. Back navigation either finishes the host activity or pops its back
 * stack, depending on the concrete screen and, for the bill type screen, on the current price
 * config.
 */
package com.jaltatia.iot.view.iotplug.energymonitor.bill

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.kasadevices.tapoplug.view.monitoring.BillSettingKasaStyleFragment
import com.jaltatia.iot.kasadevices.tapoplug.view.monitoring.BillTypeKasaStyleFragment
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseFragment
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.ElectricityPriceConfig

abstract class BillBaseFragment<T : ViewDataBinding> : BaseFragment(), View.OnClickListener {

    /**
     * Set only in onViewCreated when the toolbar's menu view holds the save item. It stays null if
     * the layout has no toolbar.
     */
    protected var saveButton: View? = null
        private set

    lateinit var mBinding: T

    /**
     * Empty when the arguments lack "device_id_md5". Subclasses read it through deviceId.
     */
    private var deviceIdMd5: String = ""

    /**
     * 按需创建，与宿主Activity共享同一个ViewModel
     */
    private val billSettingViewModel: BillSettingViewModel by lazy {
        createViewModel(this)
    }

    protected val settingActivity: BillSettingActivity by lazy {
        requireSettingActivity(this)
    }

    protected val deviceId: String
        get() = deviceIdMd5

    abstract fun getTitleResId(): Int
    protected val viewModel: BillSettingViewModel
        get() = billSettingViewModel

    open fun setToolbarTitle(title: Int) {
        mBinding.root.findViewById<TextView>(R.id.toolbar_title)?.setText(title)
    }

    open fun initView() {
    }


    open fun initData() {
    }


    open fun loadData() {
    }

    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        deviceIdMd5 = arguments?.getString("device_id_md5") ?: ""
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mBinding.lifecycleOwner = viewLifecycleOwner
        // 设置工具栏标题

        mBinding.root.findViewById<TextView>(R.id.toolbar_title)?.setText(getTitleResId())

        mBinding.root.findViewById<Toolbar>(R.id.toolbar)?.let {
            it.inflateMenu(R.menu.common_save)

            // The inflated save item is rendered inside the toolbar's ActionMenuView child, so its
            // view is looked up there rather than on the toolbar itself.
            val actionMenuView = it.children.filterIsInstance<ActionMenuView>().firstOrNull()

            actionMenuView?.let {
                saveButton = it.findViewById<View>(R.id.common_save)
            }

            it.setOnMenuItemClickListener(getMenuItemClickListener())
            it.setNavigationOnClickListener {
                onNavigationClick(this, it)
            }
        }

        // These hooks run after the toolbar is set up, so subclasses can already use saveButton
        // inside them.
        setupListeners()
        initView()
        initData()
        loadData()
    }

    open fun setupListeners() {

    }

    abstract fun getMenuItemClickListener(): Toolbar.OnMenuItemClickListener?



    override fun onClick(v: View?) {

    }

    private fun onNavigationClick(
        fragment: BillBaseFragment<*>,
        view: View?
    ) {
        // The settings screen closes the whole activity. Screens other than the bill type screen
        // just pop one back-stack entry.
        if (fragment is BillSettingKasaStyleFragment) {
            (fragment as BillSettingKasaStyleFragment).settingActivity.finish()
        } else if (fragment is BillTypeKasaStyleFragment) {
            // 根据当前电价配置决定关闭页面还是返回上一页
            val priceConfigLiveData =
                (fragment as BillTypeKasaStyleFragment).viewModel.electricityPriceConfigLiveData2
            // lateinit lets the observer refer to itself, so it unregisters on its first value and
            // acts as a one-shot read of the current price config.
            lateinit var priceConfigObserver: FunctionObserver
            priceConfigObserver = FunctionObserver { optElectricityPriceConfig ->
                    priceConfigLiveData.removeObserver(priceConfigObserver)
                    this@BillBaseFragment.handleSaveResult(
                        fragment,
                        optElectricityPriceConfig as ElectricityPriceConfig
                    )
                } as FunctionObserver
            // If the LiveData already holds a value and the lifecycle is started, it is delivered
            // right away. Otherwise back does nothing until a config arrives.
            priceConfigLiveData.observe(fragment.getViewLifecycleOwner(), priceConfigObserver)
        } else {
            fragment.settingActivity.supportFragmentManager.popBackStack()
        }
    }

    private fun handleSaveResult(
        fragment: BillBaseFragment<*>,
        optElectricityPriceConfig: ElectricityPriceConfig
    ) {
        val billTypeKasaStyleFragment = fragment as BillTypeKasaStyleFragment

        // When isAllZeroPrice holds for the config, the whole settings activity closes. Otherwise
        // one back-stack entry is popped.
        if ((fragment as BillTypeKasaStyleFragment).viewModel
                .isAllZeroPrice(optElectricityPriceConfig)
        ) {
            billTypeKasaStyleFragment.settingActivity.finish()
        } else {
            billTypeKasaStyleFragment.settingActivity.supportFragmentManager
                .popBackStack()
        }
    }

    private fun requireSettingActivity(fragment: BillBaseFragment<*>): BillSettingActivity {
        // The cast throws when the fragment is detached or hosted by another activity type.
        return fragment.activity as BillSettingActivity
    }

    private fun createViewModel(fragment: BillBaseFragment<*>): BillSettingViewModel {
        val deviceIdMd5 = fragment.deviceId
        val activity = fragment.requireActivity()
        // ViewModelProvider returns the activity's existing instance if one exists, so the factory
        // and its id only take effect for the first fragment that asks.
        val viewModelFactory = IoTViewModelFactory(fragment.requireActivity(), deviceIdMd5)
        return ViewModelProvider(
            activity,
            viewModelFactory
        )[BillSettingViewModel::class.java]
    }

}
