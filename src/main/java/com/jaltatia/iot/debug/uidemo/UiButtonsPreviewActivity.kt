/*
 * Shows the activity_ui_buttons_preview layout through the data-binding base activity, and
 * initView adds no setup of its own.
 */
package com.jaltatia.iot.debug.uidemo

import com.jaltatia.iot.databinding.ActivityUiButtonsPreviewBinding
import com.jaltatia.iot.devicecommon.view.base.DataBindingBaseActivity
import com.jaltatia.kasa_android.R

class UiButtonsPreviewActivity : DataBindingBaseActivity<ActivityUiButtonsPreviewBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_ui_buttons_preview

    override fun initView() {}
}
