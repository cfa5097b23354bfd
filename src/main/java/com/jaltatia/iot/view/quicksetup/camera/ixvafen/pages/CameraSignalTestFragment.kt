/*
 * A setup step that checks the phone's Wi‑Fi signal before a camera is installed, then chooses the
 * next setup page. The shared parent screen takes its title, body text, image and secondary-button
 * label from getViewData, and this class overrides the parent's view setup and click hooks. A
 * refresh click disables the buttons and plays a loading animation. After two seconds it reads the
 * Wi‑Fi connection state and a signal sample, then maps the value to one of three levels or to a
 * not-connected state. The subscription is added to viewModel.compositeDisposable.
 */
package com.jaltatia.iot.view.quicksetup.camera.ixvafen.pages

import android.view.View
import app.bindings.CameraModelResources
import com.jaltatia.iot.Utils.iot.CameraUtils
import com.jaltatia.kasa_android.R
import app.extensions.addTo
import camera.ixvafen.CameraIxvaFenViewData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.libpag.PAGFile
import wifi.DeviceHelper

/**
 * Camera signal test fragment
 */
class CameraSignalTestFragment : CameraIxvaFenCommonFragment() {

    /**
     * Supplies the title, content text, illustration and secondary-button label ("next") for the
     * parent layout to render.
     */
    override fun getViewData(): CameraIxvaFenViewData {
        return CameraIxvaFenViewData(
            R.string.onboarding_sub_camera_install_test_wifi_signal,
            R.string.camera_before_install_signal_content,
            R.mipmap.c720_test_signal,
            secondaryText = R.string.common_next
        )
    }

    override fun initView() {
        super.initView()

        // Hides the static icon and shows the rounded button with the test label. The PAG
        // animation is loaded from the app's assets here, so onRefreshClick only has to show and
        // play it.
        mBinding.icon.visibility = View.GONE
        mBinding.roundedButton.visibility = View.VISIBLE
        mBinding.roundedButton.setText(
            getText(R.string.onboarding_sub_camera_install_test_wifi_signal))
        mBinding.pagView.composition =
            PAGFile.Load(mBinding.pagView.context?.assets, "camera/searching_signal.pag")
    }

    /**
     * Starting a test disables both buttons and hides every result view from the previous run, so
     * an old result never stays visible beside the running animation.
     */
    override fun onRefreshClick() {
        mBinding.refreshButton.isEnabled = false
        mBinding.roundedButton.showLoading()
        mBinding.roundedButton.isEnabled = false
        mBinding.bottomText.visibility = View.GONE
        mBinding.signalLevel.visibility = View.GONE
        mBinding.description.visibility = View.GONE
        mBinding.ivSignalStrength.visibility = View.GONE
        mBinding.pagView.apply {
            visibility = View.VISIBLE
            setRepeatCount(0)
            play()
        }
        // The two-second timer keeps the animation on screen before the check. Because of
        // observeOn, the steps after it, including every view update, run on the main thread.
        Observable.timer(2, TimeUnit.SECONDS)
            .flatMap { Observable.just(DeviceHelper.isWifiConnect(requireActivity())) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                // Runs once the stream ends or is disposed, whatever the outcome. It re-enables
                // both buttons, relabels the main button as "test again" and stops the animation.
                mBinding.roundedButton.hideLoading()
                mBinding.roundedButton.isEnabled = true
                mBinding.roundedButton.setText(requireActivity().getText(R.string.action_test_again))
                mBinding.refreshButton.isEnabled = true
                mBinding.pagView.visibility = View.GONE
                mBinding.pagView.stop()
            }
            .flatMap { isWifiConnected ->
                // Only sample the signal strength while Wi-Fi is connected
                if (!isWifiConnected) {
                    // When the phone is disconnected, the stream emits the WIFI_NOT_OPEN value
                    // instead of a dBm sample. The last branch below matches it.
                    Observable.just(DeviceHelper.WIFI_NOT_OPEN)
                } else {
                    Observable.just(DeviceHelper.getSignalStrengthSample(requireActivity()))
                }
            }
            .doOnNext {
                // Signal strength in dBm: [-50, 0) great, [-70, -50) good, [-100, -70) bad
                if (it in -50 until 0) {
                    // Each range includes its lower bound and excludes its upper bound. So -50
                    // counts as great, -60 and -70 as good, and -85 or -100 as bad. A value of 0
                    // or above, or below -100, matches no branch and leaves the result views
                    // hidden.
                    mBinding.signalLevel.visibility = View.GONE
                    mBinding.ivSignalStrength.setImageResource(2131236122)
                    mBinding.ivSignalStrength.visibility = View.VISIBLE
                    mBinding.bottomText.setText(R.string.common_great)
                    mBinding.bottomText.visibility = View.VISIBLE
                } else if (it in -70 until -50) {
                    mBinding.signalLevel.visibility = View.GONE
                    mBinding.ivSignalStrength.setImageResource(2131236120)
                    mBinding.ivSignalStrength.visibility = View.VISIBLE
                    mBinding.bottomText.setText(R.string.device_setting_good)
                    mBinding.bottomText.visibility = View.VISIBLE
                } else if (it in -100 until -70) {
                    // Only the bad level also shows signalLevel, with a warning text.
                    mBinding.signalLevel.setText(R.string.camera_before_install_wifi_bad)
                    mBinding.ivSignalStrength.setImageResource(2131236117)
                    mBinding.ivSignalStrength.visibility = View.VISIBLE
                    mBinding.bottomText.setText(R.string.common_bad)
                    mBinding.bottomText.visibility = View.VISIBLE
                    mBinding.signalLevel.visibility = View.VISIBLE
                } else if (it == DeviceHelper.WIFI_NOT_OPEN) {
                    // Uses the same layout as the error handler below: the level views are hidden,
                    // and the not-connected message and image are shown.
                    mBinding.bottomText.visibility = View.GONE
                    mBinding.signalLevel.visibility = View.GONE
                    mBinding.ivSignalStrength.visibility = View.GONE
                    mBinding.signalLevel.setText(R.string.camera_before_install_wifi_not_open)
                    mBinding.signalLevel.visibility = View.VISIBLE
                    mBinding.description.visibility = View.VISIBLE
                    mBinding.description.setImageResource(R.drawable.no_wifi_connect)
                }
            }
            .doOnError {
                // Any upstream error is shown to the user as the not-connected state.
                mBinding.bottomText.visibility = View.GONE
                mBinding.signalLevel.visibility = View.GONE
                mBinding.ivSignalStrength.visibility = View.GONE
                mBinding.signalLevel.setText(R.string.camera_before_install_wifi_not_open)
                mBinding.signalLevel.visibility = View.VISIBLE
                mBinding.description.visibility = View.VISIBLE
                mBinding.description.setImageResource(R.drawable.no_wifi_connect)
           }.subscribe()
            .addTo(viewModel.compositeDisposable)
    }

    override fun onPrimaryClick() {
    }

    override fun onSecondaryClick() {
        // C500 models go to the way-selection page, and every other model goes to the
        // wall-mounting step. The return keeps the second navigation from running.
        if (CameraModelResources.isC500(CameraUtils.getDeviceModel(viewModel.deviceId))) {
            navigateTo(CameraC500WaysSelectFragment::class.java)
            return
        }
        navigateTo(CameraMountToTheWallFragment::class.java)
    }
}
