/*
 * Base activity for robot settings screens. Its onCreate always runs initData, initBinding,
 * initView, subscribeToViewModel and loadData in that order, and subclasses override the open
 * steps. The view model is created lazily through RobotViewModelFactory with deviceIdMd5. It must
 * therefore not be touched before initData reads the id from the intent, or it will be built with
 * the empty default. The binding is inflated from the subclass's layout id and uses this activity
 * as its lifecycle owner, so LiveData bindings follow the activity's lifecycle.
 */
package com.jaltatia.iot.robot.setting.base

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.robot.factory.RobotViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity

abstract class RobotBaseSettingsActivity<VB : ViewDataBinding, VM : RobotSettingsBaseViewModel>(
    vmClz: Class<VM>
) : BaseActivity() {

    protected val viewModel: VM by lazy {
        ViewModelProvider(this, RobotViewModelFactory(this, deviceIdMd5)).get(vmClz)
    }

    protected lateinit var binding: VB

    protected var deviceIdMd5: String = ""

    /** Main-thread handler the settings screens post their delayed refreshes on. */
    protected val mHandler = Handler(Looper.getMainLooper())

    @LayoutRes
    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initBinding()
        initView()
        subscribeToViewModel()
        loadData()
    }

    protected open fun loadData() {}

    protected open fun initBinding() {
        val binding = DataBindingUtil.setContentView<ViewDataBinding>(this, getLayoutId())
            .apply {
                lifecycleOwner = this@RobotBaseSettingsActivity
            }
        // Unchecked cast: VB must be the binding class generated for the layout returned by
        // getLayoutId, or later use of binding fails.
        this.binding = binding as VB
    }

    protected open fun initData() {
        // A missing intent or missing extra leaves the id as an empty string.
        deviceIdMd5 = intent?.getStringExtra("device_id_md5") ?: ""
    }

    protected open fun initView() {
        window.statusBarColor = ContextCompat.getColor(this, R.color.robot_common_bg_color)
        setToolbarTitle("")
    }

    protected open fun subscribeToViewModel() {}
}
