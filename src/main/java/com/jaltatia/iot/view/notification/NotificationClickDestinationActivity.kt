/*
 * Shows the account-leak prompt bottom sheet over a loading layout and closes the activity when
 * the sheet's callback runs; every finish slides the window out to the bottom.
 */
package com.jaltatia.iot.view.notification

import android.os.Bundle

import com.jaltatia.iot.kasalogin.AccountLeakPromptBottomSheetFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity

class NotificationClickDestinationActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_click_loading)

        // After a configuration change savedInstanceState is non-null, so no new prompt is shown
        // then.
        if (savedInstanceState == null) {
            AccountLeakPromptBottomSheetFragment.show(supportFragmentManager) {
                finish()
            }
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.push_out_to_bottom)
    }
}
