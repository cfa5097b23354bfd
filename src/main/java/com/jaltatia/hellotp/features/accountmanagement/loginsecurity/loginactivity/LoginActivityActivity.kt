/*
 * Hosts the login-activity screen: start() launches this activity with a two-factor flag as an
 * intent extra, and on first creation the flag is read back and handed to a new
 * LoginActivityFragment, which is added into the base layout's content container.
 */
package com.jaltatia.hellotp.features.accountmanagement.loginsecurity.loginactivity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.jaltatia.hellotp.activity.TPActivity
import com.jaltatia.hellotp.util.Logger2
import com.jaltatia.kasa_android.R

class LoginActivityActivity : TPActivity() {
    companion object Launcher {
        /**
         * The flag travels under the "EXTRA_IS_2FA_ON" key, which isTwoFactorOn reads back; the
         * two keys must stay identical.
         */
        fun start(context: Context?, isTwoFactorOn: Boolean) {
            val intent = Intent(context, LoginActivityActivity::class.java)
            intent.putExtra("EXTRA_IS_2FA_ON", isTwoFactorOn)
            context?.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base_layout)
        // On recreation the fragment manager restores the fragment it already holds, so adding
        // another here would stack a second copy.
        if (savedInstanceState == null) {
            initFragment()
        }
    }

    private fun initFragment() {
        val fragment: Fragment = LoginActivityFragment.newInstance(isTwoFactorOn())
        val tag = LoginActivityFragment.TAG
        addFragment(fragment, tag)
    }

    private fun isTwoFactorOn(): Boolean {
        // Defaults to false when the activity was started without the extra.
        return intent.getBooleanExtra("EXTRA_IS_2FA_ON", false)
    }

    private fun addFragment(fragment: Fragment, tag: String) {
        try {
            if (fragment.isAdded) {
                supportFragmentManager.beginTransaction()
                        .remove(fragment)
                        .commit()
            } else {
                supportFragmentManager
                        .beginTransaction()
                        .add(R.id.content, fragment, tag)
                        .commit()
            }
        } catch (e: IllegalStateException) {
            // commit() throws IllegalStateException once the activity's state has been saved; the
            // error is only logged, and the fragment is not shown.
            Logger2.error("LoginActivityActivity", Logger2.getStackTraceString(e))
        }
    }
}
