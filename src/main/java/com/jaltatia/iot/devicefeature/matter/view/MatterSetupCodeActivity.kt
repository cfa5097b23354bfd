/*
 * Hosts one of two Matter pages in a single fragment container, picked by the PageType extra that
 * start puts on the launching Intent. initData reads that extra before initView uses it to pick
 * the fragment. A fragment that is already registered under the page's tag is shown again, so a
 * second copy is not stacked on top of it.
 */
package com.jaltatia.iot.devicefeature.matter.view

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.jaltatia.iot.databinding.ActivityFragmentContainerHostBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.kasa_android.R

class MatterSetupCodeActivity : IoTMVVMBaseActivity<ActivityFragmentContainerHostBinding>() {

    /**
     * Chooses which fragment initView places in the container.
     */
    enum class PageType {
        SETUP_CODE,
        BIND_TO_MATTER
    }

    private var pageType: PageType = PageType.SETUP_CODE
    override fun getLayoutId(): Int = R.layout.activity_fragment_container_host

    override fun initData() {
        super.initData()
        // If the extra is missing or is not a PageType, the setup-code page is used.
        pageType = (intent?.getSerializableExtra("Extra.PageType") as? PageType)
            ?: PageType.SETUP_CODE
    }

    override fun initView() {
        when (pageType) {
            PageType.SETUP_CODE -> {
                // The producer only runs when no fragment with this tag exists yet.
                showOrAddFragment(TAG_SETUP_CODE) {
                    MatterSetupCodeFragment.newInstance(mDeviceIdMD5)
                }
            }
            PageType.BIND_TO_MATTER -> {
                showOrAddFragment(TAG_BIND_TO_MATTER) {
                    MatterBindToMatterFragment.newInstance(mDeviceIdMD5)
                }
            }
        }
    }

    // Shows the fragment already added under the tag, otherwise adds a new one from the producer.
    private fun showOrAddFragment(tag: String, fragmentProducer: () -> Fragment) {
        // After the activity is recreated, the fragment manager restores fragments with their
        // tags, so this lookup finds them.
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        if (fragment != null) {
            supportFragmentManager.beginTransaction().show(fragment).commit()
            return
        }
        val newFragment = fragmentProducer.invoke()
        supportFragmentManager.beginTransaction()
            .add(mBinding.fragmentContainerView.id, newFragment, tag).commit()
    }

    companion object {
        const val TAG_SETUP_CODE = "MatterSetupCodeFragment.Tag"
        const val TAG_BIND_TO_MATTER = "MatterBindToMatterFragment.Tag"

        fun start(context: Context, deviceIdMD5: String, pageType: PageType) {
            val intent = Intent(context, MatterSetupCodeActivity::class.java)
            intent.putExtra("device_id_md5", deviceIdMD5)
            // This key must match the one read in initData, or the page falls back to SETUP_CODE.
            intent.putExtra("Extra.PageType", pageType)
            context.startActivity(intent)
        }
    }
}
