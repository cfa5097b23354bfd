/*
 * Hosts the sensor detail screen. The launcher functions put the hashed device id and an optional
 * notification type into the intent, and initData reads the type back. initView then picks a
 * detail fragment based on whether the stored device supports temperature and humidity, and places
 * it in the container. Touch-down events reaching the window go to one registered listener before
 * normal dispatch, so a hosted fragment can react to any tap on the screen.
 */
package com.jaltatia.iot.kasadevices.kasasensor.view

import android.content.Context
import android.content.Intent
import android.view.MotionEvent
import com.jaltatia.iot.Utils.IoTAppUpgradeUtils
import com.jaltatia.iot.databinding.ActivityTapoRemodelKasaSensorBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.kasadevices.common.view.TapoRemodelDeviceBaseFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseFragment
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import app.temperature.TemperatureUtils

class KasaSensorDetailActivity :
    IoTMVVMBaseActivity<ActivityTapoRemodelKasaSensorBinding>() {

    companion object Launcher {
        fun launch(context: Context, deviceIdMd5: String) {
            val intent = Intent(context, KasaSensorDetailActivity::class.java)
            intent.putExtra("device_id_md5", deviceIdMd5)
            context.startActivity(intent)
        }

        /**
         * Stores the type under the same key that initData reads. Plain launch leaves
         * notificationMsgType null, which makes initView pick the fragment without a notification
         * type.
         */
        fun launchWithNotificationType(
            context: Context, deviceIdMD5: String,
            notificationMsgType: String
        ) {
            val intent = Intent(context, KasaSensorDetailActivity::class.java)
            intent.putExtra("device_id_md5", deviceIdMD5)
            intent.putExtra("NotificationMsgTypeExtra", notificationMsgType)
            context.startActivity(intent)
        }
    }

    interface TouchListener {
        fun onTouch(event: MotionEvent)
    }

    private var notificationMsgType: String? = null
    private lateinit var fragment: BaseFragment
    private var touchListener: TouchListener? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_tapo_remodel_kasa_sensor
    }

    /**
     * initView reads this field, so it must be set before the view is built.
     */
    override fun initData() {
        super.initData()
        notificationMsgType = intent?.getStringExtra("NotificationMsgTypeExtra")
    }

    override fun initView() {
        // Copied to a local val so the smart cast to non-null holds inside the branch below, which
        // a mutable property would not allow.
        val notificationMsgType = notificationMsgType
        // Temperature-and-humidity devices always get KasaTHSDetailFragment and ignore the
        // notification type. Other devices get KasaSensorDetailFragment, and the type is passed
        // only when one was supplied.
        fragment = if (TemperatureUtils.supportsTempAndHumidity(
                TPIoTClientManager.getDeviceByIdMD5(
                    mDeviceIdMD5
                )
            )
        ) {
            // with on the companion brings its newInstance extension into scope, so it can be
            // called on the new fragment.
            with(TapoRemodelDeviceBaseFragment) { KasaTHSDetailFragment().newInstance(mDeviceIdMD5) }
        } else {
            if (notificationMsgType != null) {
                with(KasaSensorDetailFragment) { KasaSensorDetailFragment().newInstance(mDeviceIdMD5, notificationMsgType) }
            } else {
                with(TapoRemodelDeviceBaseFragment) { KasaSensorDetailFragment().newInstance(mDeviceIdMD5) }
            }
        }
        // replace, not add, so the container holds just this fragment.
        supportFragmentManager.beginTransaction().replace(mBinding.container.id, fragment)
            .commit()
        IoTAppUpgradeUtils.showNeedUpgradeAppDialog(this, mDeviceIdMD5)
    }

    /**
     * Holds a single listener; a later call overwrites the earlier one.
     */
    fun setTouchListener(listener: TouchListener) {
        touchListener = listener
    }

    /**
     * Only ACTION_DOWN is forwarded, so the listener gets one call per gesture. The event still
     * goes to super, so it is observed here but never consumed.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            touchListener?.onTouch(ev)
        }
        return super.dispatchTouchEvent(ev)
    }

}
