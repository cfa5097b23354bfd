/*
 * Base for robot fragments that ties arguments, view inflation and a lazily created view model
 * into the fragment lifecycle. onCreate reads the device ids from the arguments. onCreateView
 * inflates the subclass layout through data binding. onActivityCreated then runs onPreInit,
 * initViews and loadData in that order. The view model is built on first access by a factory given
 * deviceIdMd5, so touching it before onCreate has parsed the arguments would build it with an
 * empty id.
 */
package com.jaltatia.iot.robot.tab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModelProvider

import com.jaltatia.iot.robot.factory.RobotViewModelFactory
import com.jaltatia.libbaseui.base.core.BaseFragment

/**
 * Base class of Robot fragment
 */
abstract class RobotBaseFragment<VDB : ViewDataBinding, VM : AndroidViewModel>(
    vmClz: Class<VM>
) : BaseFragment(), View.OnClickListener {

    protected lateinit var binding: ViewDataBinding

    var deviceIdMd5: String = ""
        private set

    var deviceId: String = ""
        private set

    protected open fun parseArguments() {
        // If the arguments or a key are missing, the id falls back to an empty string rather than
        // null.
        deviceIdMd5 = arguments?.getString("device_id_md5") ?: ""
        deviceId = arguments?.getString("device_id") ?: ""
    }

    protected open fun onPreInit() {}

    protected val viewModel: VM by lazy {
        ViewModelProvider(
            this,
            RobotViewModelFactory(
                this,
                deviceIdMd5
            )
        )[vmClz]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parseArguments()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        onPreInit()
        initViews()
        loadData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return binding.root
    }

    abstract fun getLayoutId(): Int

    protected open fun initViews() {}

    protected open fun loadData() {}
}
