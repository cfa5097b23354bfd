/*
 * Hosts a two-page Wi-Fi flow, a network list and a join page, in one container, keeping its own
 * back stack of FragmentInfo entries instead of the fragment manager's. Callers request a page by
 * tag through showFragment, which trims or grows pageViewStack and then calls navigateTo.
 * navigateTo resolves the tag to a reused or new fragment and swaps it in by hiding the current
 * one. Back presses and view-model events both end in navigateBack, which re-shows the previous
 * entry with its saved arguments, or finishes once one entry is left. Both pages read the same
 * BrivaLioViewModel through networkViewModel.
 */
package com.jaltatia.iot.robot.setting.view.network

import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.jaltatia.iot.databinding.ActivityRobotAddWifiNetworkBinding
import com.jaltatia.iot.robot.setting.base.RobotBaseSettingsActivity
import com.jaltatia.iot.robot.setting.base.RobotSettingBaseFragment
import com.jaltatia.iot.robot.setting.viewmodel.BrivaLioViewModel
import com.jaltatia.iot.view.ipcamera.onboardingv2.OnBoardingNavigator
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.AnimationUtils2
import com.jaltatia.libbaseui.base.utils.FragmentInfo
import event.Event2
import util.ActivityUtils
import java.io.Serializable
import java.util.LinkedList

/**
 * @Description:添加wifi网络的操作界面，包括wifi列表、输入wifi信息两个页面
 */
class RobotAddWifiNetworkActivity :
    RobotBaseSettingsActivity<ActivityRobotAddWifiNetworkBinding, BrivaLioViewModel>(
        BrivaLioViewModel::class.java
    ), OnBoardingNavigator {
    /**
     * The top of the stack is the page on screen, and each entry keeps the arguments last used for
     * that page. It is created in initView, so calling showFragment, navigateBack or showMessage
     * before that would throw.
     */
    private lateinit var pageViewStack: LinkedList<FragmentInfo>
    override val layoutId: Int
        get() = R.layout.activity_robot_add_wifi_network

    override fun onOnboardingDone() {
        // Blocks onBackPressed until the next navigateTo, which sets it back to true.
        backPressEnabled = false
    }

    override fun showFragment(tag: String, bundle: Bundle?) {
        val fragmentInfo = FragmentInfo().apply {
            this.tag = tag
            arguments = bundle
        }
        if (pageViewStack.size > 0) {
            val peekFragment = pageViewStack.peek()
            // Asking again for the page already on top does nothing, so no duplicate entry or
            // transaction is made; this check is case-sensitive, while the stack search below
            // ignores case.
            if (TextUtils.equals(tag, peekFragment?.tag)) {
                return
            }
        }
        var isInStack = false
        // fragment 是否在页面栈中
        for (info in pageViewStack) {
            if (info.tag.equals(tag, ignoreCase = true)) {
                isInStack = true
                break
            }
        }
        // The loop also pops the matching entry itself, so the new FragmentInfo replaces it; e.g.
        // with Join on top of Choose and tag Choose, it pops Join and Choose, then pushes a fresh
        // Choose.
        if (isInStack) {
            // 弹出到 fragmentInfo 所在位置
            while (pageViewStack.size > 0 && !pageViewStack.pop().tag.equals(
                    tag,
                    ignoreCase = true
                )
            );
        }
        pageViewStack.push(fragmentInfo)

        // 4 marks a return to a page already in the stack, the same id navigateBack uses; 3 marks
        // a new page.
        val animId = if (isInStack) 4 else 3
        navigateTo(tag, bundle, animId)
    }

    private fun navigateBack() {
        // With only the first page left, going back finishes the activity rather than emptying the
        // stack.
        if (pageViewStack.size <= 1) {
            // 返回到之前页面
            finish()
            return
        }
        pageViewStack.pop()
        val fragmentInfo = pageViewStack.peek()
        // Reuses the arguments stored when that entry was pushed.
        navigateTo(fragmentInfo.tag, fragmentInfo.arguments, 4)
    }

    fun setStatusBarColor2(isFullScreen: Boolean) {
        QuickSetupUtils.setStatusBarColor(
            this,
            if (isFullScreen) R.color.common_colorAccent else R.color.white
        )
    }

    override val isBackPressedCallbackEnable: Boolean
        get() = true

    val networkViewModel: BrivaLioViewModel
        get() = viewModel


    override fun initView() {
        super.initView()
        pageViewStack = LinkedList<FragmentInfo>()
        showFragment(RobotChooseWifiFragment.getFragmentTag(), Bundle())
    }

    private var currentFragment: Fragment? = null
    private var backPressEnabled = true
    private fun obtainChooseWifiFragment(): RobotChooseWifiFragment {
        // Both pages pass false, which selects the white status bar colour.
        setStatusBarColor2(false)
        // The lookup finds the instance added earlier under the same tag by the private
        // showFragment, so switching pages reuses it and its state instead of creating a second
        // copy.
        val fragment = supportFragmentManager.findFragmentByTag(
            RobotChooseWifiFragment.getFragmentTag()
        ) as RobotChooseWifiFragment?
        return fragment ?: RobotChooseWifiFragment()
    }

    private fun obtainJoinNetworkFragment(): RobotJoinNetworkFragment {
        setStatusBarColor2(false)
        val fragment = supportFragmentManager.findFragmentByTag(
            RobotJoinNetworkFragment.getFragmentTag()
        ) as RobotJoinNetworkFragment?
        return fragment ?: RobotJoinNetworkFragment()
    }

    private fun showFragment(
        fragment: Fragment,
        fragmentTag: String?,
        bundle: Bundle?,
        animId: Int,
        layoutId: Int
    ) {
        val transaction = supportFragmentManager.beginTransaction()
        // A null or empty bundle leaves the fragment's arguments untouched, so the empty Bundle
        // from initView sets none.
        if (bundle != null && bundle.size() > 0) {
            // Once a fragment has arguments, new values are merged into that Bundle key by key
            // rather than replacing it, so keys absent from the new bundle survive.
            if (fragment.isAdded || fragment.isVisible || fragment.arguments != null) {
                val args = fragment.arguments
                if (args != null) {
                    for (key in bundle.keySet()) {
                        // Only these value types are copied and anything else is dropped; boxed
                        // numbers other than Long, such as Int, land in the Serializable branch.
                        when (val value = bundle[key]) {
                            is String -> args.putString(key, value)
                            is Boolean -> args.putBoolean(key, value)
                            is Long -> args.putLong(key, value)
                            is Serializable -> args.putSerializable(key, value)
                            is Parcelable -> args.putParcelable(key, value)
                            else -> { /** do nothing */
                            }
                        }
                    }
                } else {
                    fragment.arguments = bundle
                }
            } else {
                fragment.arguments = bundle
            }
        }
        val animIds: IntArray = AnimationUtils2.getAnimationResIds(animId)
        // A zero id in either slot means no custom transition is set.
        if (animIds[0] != 0 && animIds[1] != 0) {
            // 使用自定义动画
            transaction.setCustomAnimations(animIds[0], animIds[1])
        }
        // Asking for the current fragment again commits nothing, though the arguments above are
        // still merged.
        if (fragment != currentFragment) {
            // A fragment already in the container is only unhidden; hide is used instead of
            // replace, so the hidden page keeps its view and state.
            if (fragment.isAdded) {
                if (currentFragment != null) {
                    transaction.hide(currentFragment!!)
                        .show(fragment)
                        .commitAllowingStateLoss()
                }
            } else {
                if (currentFragment == null) {
                    // This is the first page of the flow, so there is nothing to hide.
                    transaction.add(layoutId, fragment, fragmentTag)
                        .commitAllowingStateLoss()
                } else {
                    transaction.hide(currentFragment!!)
                        .add(layoutId, fragment, fragmentTag)
                        .commitAllowingStateLoss()
                }
            }
            currentFragment = fragment
        }
    }

    fun navigateTo(tag: String, bundle: Bundle?, animId: Int) {
        val fragment: RobotSettingBaseFragment<*>?
        if (tag == RobotChooseWifiFragment.getFragmentTag()) {
            fragment = obtainChooseWifiFragment()
        } else if (tag == RobotJoinNetworkFragment.getFragmentTag()) {
            fragment = obtainJoinNetworkFragment()
        } else {
            fragment = null
        }
        // Any page change re-enables the back presses that onOnboardingDone turned off, even for
        // an unrecognised tag, which shows nothing.
        backPressEnabled = true
        if (fragment != null) {
            showFragment(fragment, tag, bundle, animId, com.midetec.R.id.container)
        }
    }

    /**
     * Pops down to the entry matching tag, then pushes the old head back on top unless it is still
     * there. If no entry matches, the stack ends up holding only the old head.
     */
    override fun showMessage(tag: String?) {
        if (pageViewStack.size < 1) return
        val head = pageViewStack.peek()
        // peek on an empty LinkedList returns null, so the break must run before the loop
        // condition is checked again.
        while (!pageViewStack.peek().tag.equals(tag, ignoreCase = true)) {
            pageViewStack.pop()
            if (pageViewStack.size <= 0) break
        }
        if (pageViewStack.isEmpty() || pageViewStack.peek() !== head) pageViewStack.push(head)
    }

    override fun onBackPressed() {
        // When disabled, the press is swallowed entirely and the activity neither pops nor
        // finishes.
        if (backPressEnabled) {
            navigateBack()
        }
    }

    companion object {


        private fun handleViewEvent(rob: RobotAddWifiNetworkActivity, event: Event2) {
            // firstCode closes the whole flow, and secondCode acts as a back press, so it still
            // respects backPressEnabled; other values are ignored.
            event.get<Int>()?.let {
                if (it == BrivaLioViewModel.firstCode) {
                    ActivityUtils.beforeFinish(rob)
                    rob.finish()
                } else if (it == BrivaLioViewModel.secondCode) {
                    rob.onBackPressed()
                }
            }
        }
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        // The pages post codes here through postEvent, and this handler turns them into finishing
        // or back navigation.
        viewModel.mutableEvent.observe(this) { event2: Event2 ->
            handleViewEvent(this,event2)
        }
    }
}
