/*
 * Base for this flow's screens: every subclass shares one NorlaVioViewModel scoped to the host
 * activity, so they all see the same state. initView is final to fix the setup order: base setup,
 * binding this fragment into the layout, setupViews, then setupObservers.
 */
package com.jaltatia.iot.norlavio.view.base

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import com.jaltatia.iot.norlavio.viewmodel.NorlaVioViewModel
import com.jaltatia.iot.devicecommon.view.pager.BasePageFragment
import com.jaltatia.libbaseui.base.core.BaseActivity

abstract class NorlaVioBaseFragment<VDB : ViewDataBinding> : BasePageFragment<VDB>(),
    View.OnClickListener {
    protected val viewModel by activityViewModels<NorlaVioViewModel>()

    final override fun initView() {
        super.initView()
        // Binds this fragment into the layout, which is also a View.OnClickListener, before
        // subclass setup runs.
        mBinding.setVariable(151, this)
        setupViews()
        setupObservers()
    }

    protected abstract fun setupViews()

    protected abstract fun setupObservers()

    /**
     * 跳转到主页
     */
    protected fun navigateToMain() {
        (activity as? BaseActivity)?.gotoMainActivity()
    }
}
