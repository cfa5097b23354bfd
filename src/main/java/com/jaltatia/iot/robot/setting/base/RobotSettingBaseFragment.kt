/*
 * Base fragment that inflates the data-binding layout named by getLayoutId in onCreateView, stores
 * the binding, and then calls initViews once the view exists. If the host activity implements
 * OnBoardingNavigator at attach time, it is kept as a step callback for subclasses. getBinding
 * casts the stored binding back to VDB, so it can be used only after onCreateView has run; before
 * that, the lateinit field throws.
 */
package com.jaltatia.iot.robot.setting.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.jaltatia.iot.view.ipcamera.onboardingv2.OnBoardingNavigator

/**
 * Declares View.OnClickListener without implementing onClick, so every concrete subclass must
 * supply it.
 */
abstract class RobotSettingBaseFragment<VDB : ViewDataBinding> : Fragment(), View.OnClickListener {

    private lateinit var binding: ViewDataBinding

    private var stepShowCallback: OnBoardingNavigator? = null

    @LayoutRes
    abstract fun getLayoutId(): Int
    abstract fun initViews()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is held only when the host activity implements OnBoardingNavigator; otherwise
        // getStepShowCallback returns null.
        if (activity is OnBoardingNavigator) {
            stepShowCallback = activity as OnBoardingNavigator
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: VDB = DataBindingUtil.inflate(
            inflater, getLayoutId(), container, false
        )
        // The binding is stored before it is returned, so initViews, called later from
        // onViewCreated, can reach it through getBinding.
        setBinding(binding)
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    /**
     * Unchecked cast back to the type stored by setBinding; it throws if called before
     * onCreateView.
     */
    protected fun getBinding(): VDB = binding as VDB

    protected fun getStepShowCallback(): OnBoardingNavigator? {
        return stepShowCallback
    }

    protected fun setBinding(binding: VDB) {
        this.binding = binding
    }
}
