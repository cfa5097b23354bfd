/*
 * Shows an about page for notifications bound to a MessagePushViewModel, with a back button and a
 * card that opens the FAQ page in the in-app web viewer.
 */
package com.jaltatia.iot.view.home.message

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.base.BaseAutoSizeActivity
import com.jaltatia.iot.databinding.ActivityNotificationAboutBinding
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils
import com.jaltatia.hellotp.ui.web.WebViewerActivity
import com.jaltatia.iot.viewmodel.notification.MessagePushViewModel
import com.jaltatia.kasa_android.R

class NotificationAboutActivity :
    BaseAutoSizeActivity<ActivityNotificationAboutBinding>(),
    View.OnClickListener {
    private val viewModel: MessagePushViewModel by lazy { createViewModel() }

    private fun createViewModel(): MessagePushViewModel {
        return ViewModelProvider(this).get(MessagePushViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_notification_about
    }

    override fun initView() {
        QuickSetupUtils.fitStatusBar(this, mBinding.llContent)
    }

    /**
     * Setting lifecycleOwner lets LiveData used in the layout's binding expressions update the
     * views while this activity is active.
     */
    override fun setupDataBinding() {
        mBinding.apply {
            this.viewModel = this@NotificationAboutActivity.viewModel
            this.clickHandler = this@NotificationAboutActivity
            this.lifecycleOwner = this@NotificationAboutActivity
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_back -> finish()
            // The FAQ address is fixed in code and passed directly to WebViewerActivity.
            R.id.card_faq -> {
                WebViewerActivity.start(
                    this,
                    "https://www.company.example/en/support/faq/3449/"
                )
            }
        }
    }
}
