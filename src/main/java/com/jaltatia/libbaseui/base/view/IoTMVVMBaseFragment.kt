/*
 * Base fragment that inflates a data-binding layout, ties it to the view lifecycle, runs subclass
 * setup hooks, and carries a device ID MD5 string through fragment arguments. onCreate reads the
 * ID from arguments and uses an empty string when it is absent. onCreateView inflates the binding
 * from getLayoutId. onViewCreated marks the view as created, then calls initView, setupListeners,
 * setupObservers and onViewsReady in that order, so observers can rely on views and listeners
 * already being set. onDestroyView clears the flag and the binding. The ID has to be in the
 * arguments before onCreate runs, or it is read as empty.
 */
package com.jaltatia.libbaseui.base.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.jaltatia.libbaseui.base.core.BaseFragment

/**
 * MVVM模式的基础Fragment
 *
 * 提供了数据绑定和基础生命周期管理
 *
 */
abstract class IoTMVVMBaseFragment<VDB : ViewDataBinding> : BaseFragment() {

    /**
     * 布局资源ID
     *
     * @return 布局资源ID
     */
    @LayoutRes
    abstract fun getLayoutId(): Int

    /**
     * 配置视图
     * 子类可重写此方法设置UI
     */
    open fun initView() {}

    /**
     * 设置监听器
     * 子类可重写此方法设置各种监听器
     */
    open fun setupListeners() {}

    /**
     * 设置观察者
     * 子类可重写此方法设置LiveData或Flow的观察
     */
    open fun setupObservers() {}

    /**
     * 视图创建后，数据绑定完成后调用
     * 子类可重写此方法进行额外的初始化
     */
    open fun onViewsReady() {}

    /** 数据绑定对象 */
    private var binding: VDB? = null

    /** 是否已创建视图的标志 */
    private var mIsViewCreated = false

    // Device ID MD5 from arguments
    private var deviceIdMd5: String = ""

    /**
     * createArguments, withDeviceIdMd5 and setDeviceIdArguments all write the same key that
     * onCreate reads. A null ID is stored as an empty string.
     */
    companion object {
        private const val KEY_DEVICE_ID_MD5 = "device_id_md5"

        /**
         * 创建带有设备ID的Bundle
         *
         * @param deviceIdMD5 设备ID的MD5值
         * @return 包含设备ID的Bundle
         */
        fun createArguments(deviceIdMD5: String?): Bundle = bundleOf(KEY_DEVICE_ID_MD5 to (deviceIdMD5 ?: ""))

        /**
         * 设置Fragment的设备ID参数
         *
         * @param deviceIdMD5 设备ID的MD5值
         * @return 配置后的Fragment
         */
        fun <T : IoTMVVMBaseFragment<*>> T.withDeviceIdMd5(deviceIdMD5: String): T {
            // Keeps any existing arguments and only adds or overwrites the device key.
            // setDeviceIdArguments, by contrast, replaces the whole bundle.
            val args = arguments ?: Bundle()
            args.putString(KEY_DEVICE_ID_MD5, deviceIdMD5)
            arguments = args
            return this
        }
    }

    /**
     * 获取设备ID的MD5值
     *
     * @return 设备ID的MD5值
     */
    protected fun getDeviceIdMd5(): String = deviceIdMd5

    /**
     * 设置设备ID的MD5值
     *
     * @param deviceIdMd5 设备ID的MD5值
     */
    protected fun setDeviceIdMd5(deviceIdMd5: String) {
        // Changes only the in-memory value. The arguments bundle keeps the old ID, so a recreated
        // fragment reads that one instead.
        this.deviceIdMd5 = deviceIdMd5
    }

    /**
     * 获取数据绑定对象的便捷方法
     * 使用前请确保视图已创建
     *
     * @return 数据绑定对象
     */
    protected val mBinding: VDB
        // Throws if read before onCreateView or after onDestroyView.
        get() = binding!!

    /**
     * 检查视图是否已创建
     *
     * @return 如果视图已创建则为true，否则为false
     */
    protected fun getMIsViewCreated(): Boolean {
        return mIsViewCreated
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 从参数中获取设备ID
        deviceIdMd5 = arguments?.getString(KEY_DEVICE_ID_MD5) ?: ""
    }

    /**
     * Final so subclasses cannot skip the binding setup. They supply their layout through
     * getLayoutId instead.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 清理绑定
        mIsViewCreated = false
        // Released so the old view hierarchy is not kept between this call and the next
        // onCreateView.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 标记视图已创建
        mIsViewCreated = true

        // 设置生命周期所有者
        mBinding.lifecycleOwner = viewLifecycleOwner

        // 配置各个组件
        initView()
        setupListeners()
        setupObservers()
        onViewsReady()
    }

    /**
     * 设置Fragment的设备ID参数
     *
     * @param deviceIdMD5 设备ID的MD5值
     */
    fun setDeviceIdArguments(deviceIdMD5: String?) {
        val args = Bundle().apply {
            putString(KEY_DEVICE_ID_MD5, deviceIdMD5 ?: "")
        }
        // Replaces any previous arguments. The ID only takes effect if this is called before
        // onCreate, because onCreate is where it is read.
        arguments = args
    }
}
