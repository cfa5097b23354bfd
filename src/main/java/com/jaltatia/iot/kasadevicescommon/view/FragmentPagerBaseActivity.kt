/*
 * Hosts one fragment container and swaps screens in it, tracking history in its own stack of tag
 * and argument entries instead of the fragment manager's back stack. Subclasses register fragment
 * classes by tag and open them. showFragment then updates the stack, and navigateTo looks up the
 * class, reuses or creates the fragment and replaces the container using an animation picked by
 * direction. goBack pops the top entry and shows the one below it, or finishes the activity when
 * one entry or none is left. initViews runs right after the layout is set, so subclasses can
 * register and open fragments from it.
 */
package com.jaltatia.iot.kasadevicescommon.view

import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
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

abstract class FragmentPagerBaseActivity : BaseActivity(), OnBoardingNavigator {
    protected abstract fun initViews()

    /**
     * When this returns true for a tag, showFragment does not trim the stack back to an earlier
     * entry with that tag, and pushes it again instead.
     */
    protected open fun isTagExempt(tag: String): Boolean {
        return false
    }

    /**
     * Each entry stores a tag and the arguments it was shown with. The top entry is the screen on
     * display.
     */
    private val backStack = Stack<FragmentInfo>()
    protected var backPressEnabled = true
        private set
    private var binding: ActivityFragmentContainerNoToolbarBinding? = null
    /**
     * Keyed by the class's getTag() value. A tag with no entry here shows a blank Fragment.
     */
    private val fragmentClasses = HashMap<String, Class<*>>()
    protected var currentTag: String? = null
        private set

    /**
     * After onOnboardingDone clears the flag, back presses do nothing until the next navigateTo
     * sets it again.
     */
    override fun onBackPressed() {
        if (backPressEnabled) {
            goBack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fragment_container_no_toolbar)
        initViews()
    }

    protected fun goBack() {
        if (backStack.size <= 1) {
            finish()
        } else {
            // The current entry is popped, but the previous one is only peeked, so it stays on top
            // and is shown again with its saved arguments.
            backStack.pop()
            val fragmentInfo = backStack.peek()
            val tag = fragmentInfo.name
            // 4: backward transition
            navigateTo(tag, fragmentInfo.arguments, 4)
        }
    }

    private fun obtainFragment(fragmentClass: Class<*>, tag: String): Fragment {
        // Every navigation resets the status bar to the non-full-screen colour, whether the
        // fragment is reused or new.
        setStatusBarStyle(false)
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        // A fragment the manager already holds under this tag is reused only if it is an instance
        // of the registered class. Otherwise a new instance is built through the no-arg
        // constructor.
        if (fragment != null && fragmentClass.isInstance(fragment)) {
            return fragment
        }
        return try {
            // A class that is not a Fragment, or cannot be instantiated, falls back to an empty
            // Fragment so the replace still runs.
            fragmentClass.newInstance() as? Fragment ?: Fragment()
        } catch (e: Exception) {
            Fragment()
        }
    }

    protected fun registerFragment(fragmentClass: Class<*>) {
        fragmentClasses[fragmentClass.getTag()] = fragmentClass
    }

    protected fun openFragment(fragmentClass: Class<*>) {
        enterFragment(fragmentClass)
    }

    protected fun replaceFragment(fragment: Fragment, fragmentTag: String, args: Bundle?, direction: Int, containerId: Int) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        args?.let {
            // Null or empty args leave the fragment's arguments as they are.
            if (it.size() > 0) {
                // A fragment that is in use or already has arguments gets the new values merged
                // key by key into its existing bundle, rather than having the bundle swapped.
                if (fragment.isAdded || fragment.isVisible || fragment.arguments != null) {
                    if (fragment.arguments == null) {
                        fragment.arguments = Bundle()
                    }
                    for (key in it.keySet()) {
                        // The branches are checked in order, so String, Boolean and Long keep
                        // their typed putters even though they are also Serializable. Other
                        // Serializable values, such as Int, go through putSerializable, and values
                        // that match no branch are dropped.
                        when (it[key]) {
                            is String -> {
                                fragment.arguments?.putString(key, it.getString(key))
                            }
                            is Boolean -> {
                                fragment.arguments?.putBoolean(key, it.getBoolean(key))
                            }
                            is Long -> {
                                fragment.arguments?.putLong(key, it.getLong(key))
                            }
                            is Serializable -> {
                                fragment.arguments?.putSerializable(key, it.getSerializable(key))
                            }
                            is Parcelable -> {
                                fragment.arguments?.putParcelable(key, it.getParcelable(key))
                            }
                        }
                    }
                } else {
                    fragment.arguments = it
                }
            }
        }
        // Custom animations are set only when both the enter and the exit resource ids are
        // non-zero.
        val res = AnimationUtils2.getAnimationResIds(direction)
        if (res[0] != 0 && res[1] != 0)
            fragmentTransaction.setCustomAnimations(res[0], res[1])
        fragmentTransaction
                .replace(containerId, fragment, fragmentTag)
                .commitAllowingStateLoss()
    }

    protected open fun navigateTo(tag: String, args: Bundle?, direction: Int) {
        // Starts as a blank Fragment, so an unregistered tag still replaces the container.
        var fragment: Fragment = Fragment()
        currentTag = tag
        fragmentClasses[tag]?.let {
            fragment = obtainFragment(it, tag)
        }
        backPressEnabled = true
        replaceFragment(fragment, tag, args, direction, R.id.fragment_container)
    }

    fun setStatusBarStyle(isFullScreen: Boolean) {
        QuickSetupUtils.setStatusBarColor(this, if (isFullScreen) R.color.common_colorAccent else R.color.white)
    }

    override fun onOnboardingDone() {
        backPressEnabled = false
    }

    override fun showFragment(tag: String, args: Bundle?) {
        val fragmentInfo = FragmentInfo().apply { name = tag; arguments = args }
        // Showing the tag that is already on top does nothing: no push and no transition.
        if (backStack.size > 0 && TextUtils.equals(tag, backStack.peek().name)) {
            return
        }
        var isCleanBackStack = false
        for (fi in backStack) {
            if (isTagExempt(tag)) {
                break
            }
            // Tags match ignoring case. An exempt tag breaks out at once, so the stack is never
            // trimmed for it.
            if (fi.name.equals(tag, true)) {
                isCleanBackStack = true
                break
            }
        }
        if (isCleanBackStack) {
            // Pops down to and including the earlier entry with this tag, which is then pushed
            // again with the new args. For example, [A, B, C] shown with tag b pops C and B,
            // giving [A, b], and uses the backward animation.
            while (true) {
                val fi = backStack.pop()
                if (fi.name.equals(tag, true) || backStack.size <= 0) {
                    break
                }
            }
        }
        backStack.push(fragmentInfo)
        // 4: backward transition, 3: forward transition
        if (isCleanBackStack) {
            navigateTo(tag, args, 4)
        } else {
            navigateTo(tag, args, 3)
        }
    }

    /**
     * Drops entries until the matching tag is on top or the stack is empty, then puts the entry
     * that was on top back unless it is still there. For example [A, B, C] with tag A becomes
     * [A, C]. Throws if the stack is empty on entry.
     */
    override fun showMessage(tag: String) {
        val currentFragmentInfo = backStack.peek()
        while (true) {
            if (!backStack.peek().name.equals(tag, true)) {
                backStack.pop()
            } else {
                break
            }
            // If the tag is never found, everything is popped and only the old top goes back. For
            // example, [A, B] with tag X becomes [B].
            if (backStack.size <= 0) {
                break
            }
        }
        currentFragmentInfo?.takeIf { backStack.isEmpty() || backStack.peek() !== it }?.let { backStack.push(it) }
    }

    protected fun enterFragment(fragmentClass: Class<*>, args: Bundle? = null) {
        // Uses the same getTag() key that registerFragment stores under, so navigateTo finds the
        // class.
        showFragment(fragmentClass.getTag(), args)
    }

    override fun isBackPressedCallbackEnable() = true
}
