package com.jaltatia.iot.robot.onboarding.base

import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.view.ipcamera.onboardingv2.OnBoardingNavigator
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libbaseui.base.utils.AnimationUtils2
import com.jaltatia.libbaseui.base.utils.FragmentInfo
import java.io.Serializable
import java.util.Stack

/**
 * The base class of robot setup fragment activities
 * @param VM derived class of [AndroidViewModel]
 */
abstract class BaseSetupFragmentActivity<VDB : ViewDataBinding, VM : AndroidViewModel>(vmClz: Class<VM>) :
    BaseActivity(), OnBoardingNavigator {
    lateinit var binding: VDB
    /**
     * Scoped to this activity and created on first access, which bindViewModel triggers during
     * onCreate.
     */
    val viewModel: VM by lazy { ViewModelProvider(this).get(vmClz) }
    private var currentTag: String? = null
    private lateinit var pageViewStack: Stack<FragmentInfo>
    private var backPressEnabled = true

    protected abstract fun getLayoutId(): Int
    protected abstract fun initViews()
    protected abstract fun initListeners()

    protected abstract fun navigateToPage(tag: String, bundle: Bundle?, direction: Int)
    protected abstract fun bindViewModel(viewModel: VM)
    protected abstract fun initObservers()

    protected fun setBackPressEnabled(backPressEnabled: Boolean) {
        this.backPressEnabled = backPressEnabled
    }

    /**
     * Applies the status bar color of this activity:
     * `colorAccent` in full screen, `white` otherwise.
     */
    open fun applyStatusBarStyle(isFullScreen: Boolean) {
        val backgroundColorId: Int
        if (isFullScreen) {
            backgroundColorId = R.color.common_colorAccent
        } else {
            backgroundColorId = R.color.white
        }
        QuickSetupUtils.setStatusBarColor(this@BaseSetupFragmentActivity, backgroundColorId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        initListeners()
        bindViewModel(viewModel)
        // The stack exists only from here on, so initListeners and bindViewModel must not reach
        // showFragment or showMessage.
        pageViewStack = Stack()
        initViews()
        initObservers()
    }

    protected fun setCurrentTag(currentTag: String?) {
        this.currentTag = currentTag
    }

    /**
     * show current fragment
     * @param tag
     * @param bundle
     */
    override fun showFragment(tag: String, bundle: Bundle?) {
        val fragmentInfo = FragmentInfo()
        fragmentInfo.setName(tag)
        fragmentInfo.setArguments(bundle)
        if (pageViewStack.size > 0) {
            val currentInfo = pageViewStack.peek()
            //the new page is same to current one
            if (TextUtils.equals(tag, currentInfo?.getName())) {
                return
            }
        }

        //determine whether the destination in the page stack
        var poppedStack = false
        for (info in pageViewStack) {
            if (info.getName().equals(tag, ignoreCase = true)) {
                poppedStack = true
                break
            }
        }
        if (poppedStack) {
            //pop the elements between current fragment and destination fragment
            do {
                // The matching entry is popped as well, so the pushed entry replaces it with the
                // new arguments.
                val info = pageViewStack.pop()
                if (info.getName().equals(tag, ignoreCase = true)) {
                    break
                }
            } while (pageViewStack.size > 0)
        }
        pageViewStack.push(fragmentInfo)
        //direction 4 animates back to a page already in the stack, 3 animates forward
        navigateToPage(tag, bundle, if (poppedStack) 4 else 3)
    }

    override fun isBackPressedCallbackEnable(): Boolean {
        return true
    }

    /**
     * Drops the entries between the current page and the first one matching tag, then puts the
     * current page back on top unless it is still there. Example: [A, B, C, D] with "B" becomes
     * [A, B, D]. An unmatched tag leaves only [D].
     */
    override fun showMessage(tag: String?) {
        if (pageViewStack.size < 1) {
            return
        }
        val currentInfo = pageViewStack.peek()
        do {
            val info = pageViewStack.peek()
            if (info.getName().equals(tag, ignoreCase = true)) {
                break
            }
            pageViewStack.pop()
        } while (pageViewStack.size > 0)
        if (pageViewStack.isEmpty() || pageViewStack.peek() !== currentInfo) pageViewStack.push(currentInfo)
    }

    /**
     * Finishes the activity when one page or none is left. Otherwise the top entry is discarded
     * and the new top is shown again with its stored arguments.
     */
    private fun showPreviousPage() {
        if (pageViewStack.size <= 1) {
            finish()
            return
        }
        pageViewStack.pop()
        val info = pageViewStack.peek()
        val name = info.getName()
        val arguments = info.getArguments()
        navigateToPage(name, arguments, 4)
    }


    /**
     * fragment tag should not be null
     * @param fragment
     * @param fragmentTag
     */
    protected fun replaceFragment(fragment: Fragment, fragmentTag: String, args: Bundle?, direction: Int, containerViewId: Int) {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // Null or empty args leave the fragment's arguments untouched.
        if (args != null && args.size() > 0) {
            if (!fragment.isAdded && !fragment.isVisible && fragment.getArguments() == null) {
                //目标fragment没有被初始化
                fragment.setArguments(args)
            } else {
                // For a fragment that is already set up, values are merged into its existing
                // arguments and overwrite equal keys. Values that are neither Serializable nor
                // Parcelable are skipped, and nothing is merged when it has no arguments.
                val destArgs = fragment.getArguments()
                if (destArgs != null) {
                    val set = args.keySet()
                    for (s in set) {
                        val subObj = args[s]
                        if (subObj is String) {
                            destArgs.putString(s, subObj)
                        } else if (subObj is Boolean) {
                            destArgs.putBoolean(s, (subObj as Boolean?)!!)
                        } else if (subObj is Long) {
                            destArgs.putLong(s, (subObj as Long?)!!)
                        } else if (subObj is Serializable) {
                            destArgs.putSerializable(s, subObj)
                        } else if (subObj is Parcelable) {
                            destArgs.putParcelable(s, subObj)
                        }
                    }
                }
            }
        }

        //add animation
        val animArr = AnimationUtils2.getAnimationResIds(direction)
        // Animations apply only when both the enter and exit ids are nonzero.
        if (animArr[0] != 0 && animArr[1] != 0) {
            fragmentTransaction.setCustomAnimations(animArr[0], animArr[1])
        }
        // Allowing state loss lets this run after the state is saved without throwing, at the cost
        // of the change possibly not being restored.
        fragmentTransaction.replace(containerViewId, fragment, fragmentTag).commitAllowingStateLoss()
    }

    override fun onBackPressed() {
        // Once disabled, for example by onOnboardingDone, back presses are ignored.
        if (backPressEnabled) {
            showPreviousPage()
        }
    }

    /**
     * disables back navigation once onboarding is done
     */
    override fun onOnboardingDone() {
        backPressEnabled = false
    }
}
