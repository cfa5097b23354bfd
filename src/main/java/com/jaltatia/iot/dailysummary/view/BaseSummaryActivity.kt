/*
 * Base for daily-summary screens: it reads a camera device from the launching intent, builds a
 * typed view model with it, and runs subclass setup hooks in a fixed order. onCreate calls
 * initData first and skips every hook when no device was stored. The view model is built lazily,
 * so nothing may read it before mCameraDevice is assigned.
 */
package com.jaltatia.iot.dailysummary.view

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.dailysummary.viewmodel.BaseSummaryViewModel
import com.jaltatia.iot.dailysummary.viewmodel.SummaryViewModelFactory
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libtapocameranetwork.bean.ALCameraDevice

abstract class BaseSummaryActivity<VM : BaseSummaryViewModel> constructor(private val vmClz: Class<VM>) : BaseActivity() {
    protected lateinit var mCameraDevice: ALCameraDevice

    protected val viewModel: VM by lazy {
        ViewModelProvider(this, SummaryViewModelFactory(this, mCameraDevice)).get(vmClz)
    }

    /** False when initData finished the screen for a missing or wrong device extra. */
    protected val hasDevice: Boolean
        get() = ::mCameraDevice.isInitialized

    protected open fun initData() {
        val deviceInstance = intent.getSerializableExtra("cloud_video_device")
        // A non-ALCameraDevice extra also finishes the screen, leaving mCameraDevice unset.
        if (deviceInstance == null || deviceInstance !is ALCameraDevice) {
            finish()
            return
        }
        mCameraDevice = deviceInstance
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        if (!hasDevice) return
        // Passing viewModel here is its first read, which creates it with the stored device.
        bindViewModel(viewModel)
        initToolbar()
        initView()
        initListener()
        loadData()
    }

    abstract fun bindViewModel(viewModel: VM)

    abstract fun initToolbar()

    abstract fun initView()

    abstract fun initListener()

    abstract fun loadData()
}
