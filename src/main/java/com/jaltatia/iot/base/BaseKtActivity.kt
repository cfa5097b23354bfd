/*
 * Base activity that inflates layoutId through data binding, makes the activity its lifecycle
 * owner and then calls the subclass hooks in a set order.
 */
package com.jaltatia.iot.base

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.jaltatia.libbaseui.base.core.BaseActivity

abstract class BaseKtActivity<VDB : ViewDataBinding> : BaseActivity() {

    protected lateinit var mBinding: VDB

    abstract val layoutId: Int

    abstract fun initView()

    /**
     * setupDataBinding runs inside initDataBinding, before initView, so all hooks can rely on
     * mBinding being set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDataBinding()
        initView()
        subscribeToViewModel()
        loadData()
    }

    private fun initDataBinding() {
        mBinding = DataBindingUtil.setContentView(this, layoutId)
        mBinding.lifecycleOwner = this
        setupDataBinding()
    }

    open fun setupDataBinding() {

    }

    open fun subscribeToViewModel() {

    }

    open fun loadData() {

    }
}
