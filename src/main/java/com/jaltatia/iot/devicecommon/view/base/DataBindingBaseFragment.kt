/*
 * Base fragment that inflates a data-binding layout in onCreateView, ties it to the view lifecycle
 * in onViewCreated, then calls initView and afterInitView; the binding is set to null in
 * onDestroyView so it is not held past the fragment's view.
 */
package com.jaltatia.iot.devicecommon.view.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.jaltatia.libbaseui.base.core.BaseFragment

abstract class DataBindingBaseFragment<VDB : ViewDataBinding> : BaseFragment() {
    private var binding: VDB? = null
    private var isViewCreated = false

    /** 在onViewCreated完成之前使用此属性可能会引发空指针异常 */
    protected val mBinding: VDB
        get() = binding!!

    abstract fun getLayoutId(): Int

    open fun initView() {}

    /**
     * Final so every subclass gets its view from getLayoutId; inflated unattached because the
     * fragment manager adds the root to the container itself.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isViewCreated = false
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        isViewCreated = true
        mBinding.lifecycleOwner = viewLifecycleOwner

        initView()
        afterInitView()
    }

    protected open fun afterInitView() {}
}
