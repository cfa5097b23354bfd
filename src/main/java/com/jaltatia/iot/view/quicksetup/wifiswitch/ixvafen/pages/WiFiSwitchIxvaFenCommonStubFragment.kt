/*
 * Base for guide pages whose body is a separate layout. initView sets the title from
 * getTitleTextId and then inflates the layout from getLayoutStubId into the content ViewStub. Only
 * the back and close clicks are handled.
 */
package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import android.view.View
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.iot.databinding.FragmentWifiSwitchIxvaFenCommonStubPageBinding
import com.jaltatia.kasa_android.R

abstract class WiFiSwitchIxvaFenCommonStubFragment :
    WiFiSwitchIxvaFenBaseFragment<FragmentWifiSwitchIxvaFenCommonStubPageBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_wifi_switch_install_guide_common_stub_page
    }

    override fun initView() {
        mBinding.clickListener = this
        mBinding.tvTitle.setText(getTitleTextId())

        mBinding.tvTitle.defaultDelegate().asHeading()

        // The layout resource must be set before inflate. The ?. calls skip both steps when
        // viewStub is null.
        mBinding.contentStub.viewStub?.layoutResource = getLayoutStubId()
        mBinding.contentStub.viewStub?.inflate()

        mBinding.tvTitle.defaultDelegate().asHeading()
    }

    abstract fun getTitleTextId(): Int

    /**
     * Must return a layout resource id, because it becomes the ViewStub's layoutResource.
     */
    abstract fun getLayoutStubId(): Int

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> {
                onBackPressed()
            }

            R.id.img_close -> {
                showExitConfirmDialog()
            }
        }
    }

}
