/*
 * Host activity that shows one page fragment at a time in a single container and keeps its own
 * stack of page names and arguments for back navigation. Subclasses register page classes under
 * tags in initFragmentContainer; showFragment records the page on backStack, then the protected
 * overload gets or builds the fragment and swaps it in with replaceFragment. Back presses pop
 * backStack and re-show the previous entry, finishing the activity once one entry is left.
 */
package com.jaltatia.iot.devicecommon.view.pager

import android.os.Bundle
import android.os.Parcelable
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.jaltatia.iot.databinding.ActivityFragmentContainerNoToolbarBinding
import com.jaltatia.iot.view.ipcamera.onboardingv2.OnBoardingNavigator
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libbaseui.base.utils.AnimationUtils2
import com.jaltatia.libbaseui.base.utils.FragmentInfo
import app.logging.getTag
import java.io.Serializable
import java.util.HashMap
import java.util.Stack

/**
 * 实现基于FragmentPager的多页面跳转和历史回退功能
 */
abstract class FragmentPagerBaseActivity : BaseActivity(), OnBoardingNavigator {
    private lateinit var binding: ActivityFragmentContainerNoToolbarBinding

    private var currentTag: String? = null

    /**
     * Top entry is the page currently shown; each entry keeps the arguments it was pushed with.
     */
    private val backStack: Stack<FragmentInfo> = Stack()

    private var isBackPressEnabled = true

    private val fragmentClasses: HashMap<String, Class<*>> = HashMap()

    companion object {
        private const val CustomDirectionArg = "Arg.CustomDirection"

        // Stores a direction code that replaceFragment prefers over its direction parameter.
        fun createArguments(direction: Int, bundle: Bundle? = null): Bundle {
            return (bundle ?: Bundle()).apply {
                putInt(CustomDirectionArg, direction)
            }
        }

        fun getCustomDirection(bundle: Bundle?): Int? {
            return bundle?.run {
                if (containsKey(CustomDirectionArg)) getInt(CustomDirectionArg) else null
            }
        }
    }

    protected abstract fun initFragmentContainer()

    private fun getOrCreateFragment(fragmentClass: Class<*>, tag: String): Fragment {
        setStatusBarTheme(false)

        // A fragment already under the tag is reused only if it is of the expected class;
        // otherwise a new instance is built reflectively, falling back to a plain Fragment if that
        // fails.
        val existingFragment = supportFragmentManager.findFragmentByTag(tag)
        return when {
            existingFragment != null && fragmentClass.isInstance(existingFragment) ->
                existingFragment

            else -> try {
                fragmentClass.newInstance() as Fragment?
            } catch (e: Exception) {
                Fragment()
            } ?: Fragment()
        }
    }

    protected fun replaceFragment(fragment: Fragment, fragmentTag: String, bundle: Bundle?, direction: Int, layoutId: Int) {

        val fragmentTransaction = supportFragmentManager.beginTransaction()

        // An empty bundle is ignored. A fragment not yet added and without arguments takes the
        // bundle as is; otherwise entries are merged into its arguments, copying only String,
        // Boolean, Long, Serializable and Parcelable values.
        bundle?.takeIf { it.size() > 0 }?.let {
            if (!fragment.isAdded &&
                !fragment.isVisible && fragment.arguments == null
            ) {
                fragment.arguments = it
            } else {
                if (fragment.arguments == null) {
                    fragment.arguments = Bundle()
                }
                for (key in it.keySet()) {
                    val keyObject = it.get(key)
                    when {
                        keyObject is String -> fragment.arguments?.putString(key, it.getString(key))
                        keyObject is Boolean -> fragment.arguments?.putBoolean(key, it.getBoolean(key))
                        keyObject is Long -> fragment.arguments?.putLong(key, it.getLong(key))
                        keyObject is Serializable -> fragment.arguments?.putSerializable(key, it.getSerializable(key))
                        keyObject is Parcelable -> fragment.arguments?.putParcelable(key, it.getParcelable<Parcelable>(key))
                    }
                }
            }
        }

        // A direction stored via createArguments wins over the caller's; animations are applied
        // only when both resource ids are non-zero.
        val customDirection = getCustomDirection(bundle) ?: direction
        val animations = AnimationUtils2.getAnimationResIds(customDirection)
        if (animations[0] != 0 && animations[1] != 0) {
            fragmentTransaction.setCustomAnimations(animations[0], animations[1])
        }

        fragmentTransaction.replace(layoutId, fragment, fragmentTag).commitAllowingStateLoss()
    }

    fun setStatusBarTheme(isFullScreen: Boolean) {
        QuickSetupUtils.setStatusBarColor(this, if (isFullScreen) R.color.common_colorAccent else R.color.white)
    }

    protected open fun showFragment(fragmentName: String, bundle: Bundle?, animationType: Int) {
        // An unregistered name shows a plain empty Fragment under that tag.
        var fragment = Fragment()
        currentTag = fragmentName
        val fragmentClass = fragmentClasses[fragmentName]
        if (fragmentClass != null) {
            fragment = getOrCreateFragment(fragmentClass, fragmentName)
        }

        isBackPressEnabled = true
        replaceFragment(fragment, fragmentName, bundle, animationType, R.id.fragment_container)
    }

    protected open fun shouldAlwaysPush(fragmentName: String): Boolean {
        return false
    }

    override fun onOnboardingDone() {
        isBackPressEnabled = false
    }

    override fun showFragment(fragmentName: String, bundle: Bundle?) {
        val newFragment = FragmentInfo()
        newFragment.setName(fragmentName)
        newFragment.setArguments(bundle)

        // Showing the page already on top is a no-op.
        if (backStack.isNotEmpty()) {
            val lastFragment = backStack.peek()
            if (fragmentName == lastFragment.getName()) {
                return
            }
        }

        // If shouldAlwaysPush returns true the scan stops at once, so the page is pushed again
        // instead of unwinding to its earlier entry. Names compare case-insensitively.
        var isOnStack = false
        for (item in backStack) {
            if (shouldAlwaysPush(fragmentName)) {
                break
            }
            if (item.getName().equals(fragmentName, ignoreCase = true)) {
                isOnStack = true
                break
            }
        }

        if (isOnStack) {
            // Pops up to and including the earlier entry for this page, e.g. stack A,B,C showing B
            // pops C then B, leaving A before the new B is pushed.
            while (true) {
                if (backStack.pop().getName().equals(fragmentName, ignoreCase = true) || backStack.size <= 0) {
                    break
                }
            }
        }

        // Direction 4 when returning to a page already on the stack, the same code goBack uses,
        // and 3 for a new one.
        backStack.push(newFragment)
        if (isOnStack) {
            showFragment(fragmentName, bundle, 4)
        } else {
            showFragment(fragmentName, bundle, 3)
        }
    }

    override fun isBackPressedCallbackEnable(): Boolean {
        return true
    }

    override fun showMessage(stopFragment: String?) {
        // A null or empty name clears the whole history.
        if (stopFragment == null || stopFragment.isEmpty()) {
            backStack.clear()
            return
        }
        if (backStack.isNotEmpty()) {
            val currentFragment = backStack.peek()
            // Pops down to the named entry, or empties the stack if it is absent, then puts the
            // page that was on top back, e.g. A,B,C with stop A becomes A,C.
            while (!backStack.peek().getName().equals(stopFragment, ignoreCase = true)) {
                backStack.pop()
                if (backStack.size <= 0) {
                    break
                }
            }
            if (currentFragment != null && (backStack.isEmpty() || backStack.peek() !== currentFragment)) {
                backStack.push(currentFragment)
            }
        }
    }

    override fun onBackPressed() {
        if (isBackPressEnabled) {
            goBack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fragment_container_no_toolbar)
        initFragmentContainer()
    }

    protected fun goBack() {
        // With one page or none left, back closes the activity instead.
        if (backStack.size <= 1) {
            finish()
            return
        }
        backStack.pop()
        val lastFragment = backStack.peek()
        val fragmentName = lastFragment.getName()
        // Re-shows the previous page with its saved arguments through the overload that leaves
        // backStack untouched.
        showFragment(fragmentName, lastFragment.getArguments(), 4)
    }

    protected fun enterFragment(fragmentClass: Class<*>, bundle: Bundle? = null) {
        val fragmentName: String = fragmentClass.getTag()
        showFragment(fragmentName, bundle)
    }

    /**
     * Keys the class by the tag derived from it, the same tag enterFragment and BasePageFragment
     * use.
     */
    protected fun registerFragment(fragmentClass: Class<*>) {
        val fragmentName: String = fragmentClass.getTag()
        fragmentClasses[fragmentName] = fragmentClass
    }

    protected fun registerFragmentWithTag(tag: String, fragmentClass: Class<*>) {
        fragmentClasses[tag] = fragmentClass
    }
}
