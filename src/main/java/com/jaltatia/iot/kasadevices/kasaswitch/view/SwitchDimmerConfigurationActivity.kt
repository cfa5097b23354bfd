package com.jaltatia.iot.kasadevices.kasaswitch.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.manager.SupportRequestManagerFragment
import com.jaltatia.iot.databinding.ActivityBaseOnboardingFlowBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.view.IoTMVVMBaseFragment.Companion.withDeviceIdMd5
import app.devicealias2.AliasResultCallback

/**
 * Activity hosting the switch dimmer configuration screens
 */
class SwitchDimmerConfigurationActivity : IoTMVVMBaseActivity<ActivityBaseOnboardingFlowBinding>(), AliasResultCallback {

    private fun showFragment(fragment: Fragment?, tag: String?) {
        if (fragment != null && tag != null) {
            val transaction = supportFragmentManager.beginTransaction()
            val fragments = supportFragmentManager.fragments
            if (fragments.size > 0) {

                // Add new fragment at the end of back stack.
                transaction.setCustomAnimations(
                    R.anim.push_in_from_right,
                    R.anim.push_out_to_left,
                    R.anim.push_in_from_left,
                    R.anim.push_out_to_right
                )
                val currentIndex = fragments.lastIndex
                // Glide may attach its own request manager fragment; the search skips it so the
                // visible screen is hidden, falling back to the last fragment when no other
                // exists.
                val currentFragment = fragments.reversed().find { it !is SupportRequestManagerFragment }
                    ?: fragments[currentIndex]

                // Hiding keeps the current screen's state, and the back stack entry restores it on
                // pop.
                transaction.hide(currentFragment).addToBackStack(currentFragment.tag)
            }
            // An already added fragment is shown again rather than added a second time.
            if (fragment.isAdded) {
                transaction.show(fragment)
            } else {
                transaction.add(mBinding.content.id, fragment, tag)
            }
            transaction.commit()
        }
    }

    /**
     * Checks the fragment stack for outstanding unsaved changes
     */
    private fun shouldClearFragmentStack(): Boolean {
        // Determine if fragments, viewmodels have unsaved changes
        val fragment = supportFragmentManager.findFragmentById(com.midetec.R.id.content)

        fragment?.let {
            val backHandler = it as? BackPressHandler
            if (backHandler != null) {
                return backHandler.hasUnsavedChanges()!!
            }
        }
        return false
    }

    private fun handleFragmentBack(): Boolean {
        // Let the current fragment handle the back press first
        val fragment = supportFragmentManager.findFragmentById(com.midetec.R.id.content)

        fragment?.let {
            val backHandler = it as? BackPressHandler
            if (backHandler != null) {
                return backHandler.onBackPressed3()!!
            }
        }
        return false
    }

    /**
     * Pops every back stack entry at once, returning to the first screen without its edits.
     */
    private fun clearFragmentBackStack() {
        supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    private fun hasMultipleBackStackEntries() : Boolean {
        return supportFragmentManager.backStackEntryCount > 1
    }

    /**
     * Blocks finish while more than one back stack entry remains
     */
    override fun finish() {
        // While more than one entry remains, finish does nothing, so screens cannot close the
        // activity from deep in the stack.
        if (!hasMultipleBackStackEntries())
            super.finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_base_onboarding_flow
    }

    override fun initView() {
        showFragment(
            SwitchDimmerConfigurationFragment().withDeviceIdMd5(mDeviceIdMD5), SwitchDimmerConfigurationFragment.getTag()
        )
    }

    override fun isBackPressedCallbackEnable(): Boolean {
        return true
    }

    override fun onAliasResult(fragment: Fragment?, tag: String?) {
        showFragment(fragment, tag)
    }

    override fun onBackPressed() {
        // The current fragment runs first; a true result consumes the press and skips stack
        // handling.
        if (handleFragmentBack()){
            return
        }

        // Unsaved changes clear the whole stack at once instead of popping one screen.
        if (shouldClearFragmentStack()) {
            clearFragmentBackStack()
            return
        }
        // The first screen has no back stack entry, so any entry means a sub-screen to pop; with
        // none left the activity finishes instead.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStackImmediate()
        } else {
            finish()
        }
    }
}
