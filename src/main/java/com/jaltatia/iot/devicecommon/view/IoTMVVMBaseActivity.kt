/*
 * Base for data-binding activities: onCreate runs a fixed order of reading intent extras,
 * inflating the layout through DataBindingUtil, then the hooks for views, accessibility,
 * view-model subscriptions and loading. Subclasses must supply the layout id and initView, while
 * the other hooks have empty or default bodies.
 */
package com.jaltatia.iot.devicecommon.view

import android.os.Bundle
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libbaseui.utils.accessibility.setDelegateDescription

/**
 * IoT项目基类
 *
 */
abstract class IoTMVVMBaseActivity<VDB : ViewDataBinding> :
    BaseActivity() {

    protected lateinit var mBinding: VDB

    /**
     * Stays an empty string when the intent has no "device_id_md5" extra.
     */
    var mDeviceIdMD5 = ""
        protected set

    /**
     * Do something like initializing [RecyclerView]
     */
    abstract fun initView()

    abstract fun getLayoutId(): Int

    /**
     * Fetch bundle extras and configure members
     */
    @CallSuper
    open fun initData() {
        mDeviceIdMD5 = intent?.getStringExtra("device_id_md5") ?: ""
    }

    /**
     * Setup data binding and don't call this function manually.
     *
     * It is invoked by [initBinding]
     */
    open fun setupDataBinding() {

    }

    /**
     * 针对TalkBack优化，包括但不限于设置组件的[ViewCompat.setAccessibilityDelegate]和[View.setContentDescription]
     */
    open fun configureForAccessibility() {
        // Layouts without toolbar_right_save_tv get null here and skip the description step.
        val saveText = findViewById<TextView>(R.id.toolbar_right_save_tv)
        if (saveText != null) {
            saveText.setDelegateDescription(saveText.text.toString())
        }
    }

    open fun subscribeToViewModel() {

    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initData runs first so mDeviceIdMD5 is set before binding and view setup.
        initData()
        initBinding()
        initView()
        configureForAccessibility()
        subscribeToViewModel()
        loadData()
    }

    open fun loadData() {

    }

    private fun initBinding() {
        // mBinding must be assigned here before initView, or reading the lateinit field throws.
        mBinding = DataBindingUtil.setContentView(this, getLayoutId())
        // The lifecycle owner lets LiveData bound in the layout update the views.
        mBinding.lifecycleOwner = this
        setupDataBinding()
    }
}
