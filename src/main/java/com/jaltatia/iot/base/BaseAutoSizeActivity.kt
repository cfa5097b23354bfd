package com.jaltatia.iot.base

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils
import com.jaltatia.libbaseui.base.core.BaseActivity

/**
 * Base activity that sets up a data-binding layout and then runs the subclass's setup hooks in a
 * fixed order.
 */
abstract class BaseAutoSizeActivity<VDB : ViewDataBinding> : BaseActivity() {

    protected lateinit var mBinding: VDB

    abstract val layoutId: Int

    abstract fun initView()

    /**
     * The hook order is binding, then status bar fitting, then initView, subscribeToViewModel and
     * loadData. Touching mBinding before initDataBinding runs throws, because it is lateinit.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDataBinding()
        // Runs after the binding exists, so an override may return a view taken from mBinding;
        // returning null skips the fitting.
        getStatusBarView()?.let { QuickSetupUtils.fitStatusBar(this, it) }
        initView()
        subscribeToViewModel()
        loadData()
    }

    private fun initDataBinding() {
        mBinding = DataBindingUtil.setContentView(this, layoutId)
        // Lets LiveData bound in the layout update for as long as this activity is alive.
        mBinding.lifecycleOwner = this
        setupDataBinding()
    }

    open fun setupDataBinding() {

    }

    open fun subscribeToViewModel() {

    }

    open fun loadData() {

    }

    open fun getStatusBarView(): View? {
        return null
    }
}
