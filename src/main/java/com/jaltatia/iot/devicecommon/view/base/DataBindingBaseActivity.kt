/*
 * Base activity that inflates a data-binding layout as its content view and runs subclass setup
 * hooks in a fixed order during onCreate: initData, then binding creation and setupDataBinding,
 * then initView and afterInitView.
 */
package com.jaltatia.iot.devicecommon.view.base

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.jaltatia.libbaseui.base.core.BaseActivity

abstract class DataBindingBaseActivity<VDB : ViewDataBinding> : BaseActivity() {
    protected lateinit var mBinding: VDB

    private fun initBinding() {
        mBinding = DataBindingUtil.setContentView(this, getLayoutId())
        mBinding.lifecycleOwner = this
        setupDataBinding()
    }

    open fun initData() {}

    abstract fun getLayoutId(): Int

    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initData runs before mBinding is assigned, so overrides must not read mBinding yet.
        initData()
        initBinding()
        initView()
        afterInitView()
    }

    open fun setupDataBinding() {}

    protected open fun afterInitView() {}
}
