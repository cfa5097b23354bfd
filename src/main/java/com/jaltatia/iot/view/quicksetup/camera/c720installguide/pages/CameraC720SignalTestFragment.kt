/*
 * Wi-Fi signal test step of the C720 install guide. initView hides mBinding.a, shows mBinding.b
 * with the test label and loads the searching animation. The refresh action disables the buttons,
 * hides earlier results and starts a two-second RxJava poll. Each tick reads a Boolean connection
 * flag, which is turned on the main thread into a Wi-Fi level or DeviceHelper.NOT_OPEN, and then
 * showSignalStrength or showWifiError updates the views. resetTestUi runs whenever the stream
 * ends, and the subscription is held in viewModel.compositeDisposable.
 */
package com.jaltatia.iot.view.quicksetup.camera.c720installguide.pages

import android.view.View
import app.camera.install.CameraC720IxvaFenViewData
import app.extensions.addTo
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.util5.DeviceHelper
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.widget.TPRefreshableButton2
import java.util.concurrent.TimeUnit
import org.libpag.PAGFile
import org.libpag.PAGView

class CameraC720SignalTestFragment: CameraC720IxvaFenCommonFragment() {
    override fun getViewData(): CameraC720IxvaFenViewData {
        return CameraC720IxvaFenViewData(R.string.onboarding_sub_camera_install_test_wifi_signal,
            R.string.camera_before_install_signal_content, R.mipmap.c720_test_signal, 0, R.string.common_next)
    }

    override fun initView() {
        super.initView()
        mBinding.a.setVisibility(View.GONE)
        mBinding.b.setVisibility(View.VISIBLE)
        mBinding.b.setText(getText(R.string.onboarding_sub_camera_install_test_wifi_signal))
        // Loading the animation here means a test run only has to show and play it.
        mBinding.o.setComposition(PAGFile.Load(mBinding.o.context?.assets, "camera/searching_signal.pag"))
    }

    /**
     * The primary click does nothing; testing starts from onPrimaryRefreshClick.
     */
    override fun onPrimaryClick() {}

    override fun onPrimaryRefreshClick() {
        mBinding.d.setEnabled(false)
        mBinding.b.showLoading()
        mBinding.b.setEnabled(false)
        mBinding.v.setVisibility(View.GONE)
        mBinding.w.setVisibility(View.GONE)
        mBinding.i.setVisibility(View.GONE)
        mBinding.k.setVisibility(View.GONE)
        mBinding.o.setVisibility(View.VISIBLE)
        // A repeat count of 0 makes the PAG animation loop until resetTestUi stops it.
        mBinding.o.setRepeatCount(0)
        mBinding.o.play()

        // interval first emits after 2 seconds and then every 2 seconds, so the signal is read
        // again and again until the stream errors or is disposed.
        Observable.interval(
            2L,
            TimeUnit.SECONDS
        )
            .flatMap { t: Long? ->
                val i = DeviceHelper.getSignalStrength(
                    requireActivity()
                )
                // The value from getSignalStrength is typed as a Boolean connected flag by the
                // next flatMap.
                Observable.just(i)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { resetTestUi() }
            .flatMap { isWifiConnected: Boolean? ->
                checkWifiConnected(
                    isWifiConnected!!
                )
            }
            .doOnNext { integer: Int? -> showSignalStrength(integer!!) }
            .doOnError { e: Throwable? -> showWifiError(e!!) }
            .subscribe()
            .addTo(viewModel.compositeDisposable)
    }

    override fun onSecondaryClick() {
        navigateTo(CameraC720CheckLineBoxFragment::class.java)
    }

    private fun resetTestUi() {
        val b: TPRefreshableButton2 = mBinding.b
        b.hideLoading()
        b.setEnabled(true)
        // After the first run the button label becomes test-again.
        b.setText(requireActivity().getText(R.string.action_test_again))
        mBinding.d.setEnabled(true)
        val o1: PAGView = mBinding.o
        o1.setVisibility(View.GONE)
        o1.stop()
    }
    /**
     * 检测WiFi连接情况
     *
     * @return 返回值只可能是Integer类型
     */
    private fun checkWifiConnected(isWifiConnected: Boolean): Observable<Int> {
        // A false flag short-circuits to DeviceHelper.NOT_OPEN, which showSignalStrength handles
        // with the no-Wi-Fi image.
        if (!isWifiConnected) {
            return Observable.just(DeviceHelper.NOT_OPEN)
        } else {
            // Otherwise the current Wi-Fi level is emitted; for example -60 later shows the good
            // rating.
            val i = DeviceHelper.getWifiSignal(requireActivity())
            return Observable.just(i)
        }
    }

    /**
     * The Throwable is not inspected: every error shows the same not-open message and
     * no-connection image as the NOT_OPEN case.
     */
    private fun showWifiError(e: Throwable) {
        mBinding.v.setVisibility(View.GONE)
        mBinding.w.setVisibility(View.GONE)
        mBinding.k.setVisibility(View.GONE)
        mBinding.w.setText(R.string.camera_before_install_wifi_not_open)
        mBinding.w.setVisibility(View.VISIBLE)
        mBinding.i.setVisibility(View.VISIBLE)
        mBinding.i.setImageResource(R.drawable.no_wifi_connect)
    }

    private fun showSignalStrength(integer: Int) {
        // Bands are half-open: -50 to -1 is great, -70 to -51 good, -100 to -71 bad, so -50 is
        // great, -70 good and -71 bad.
        if (-50 <= integer && integer < 0) {
            mBinding.w.setVisibility(View.GONE)
            mBinding.k.setImageResource(R.drawable.c720_signal_great)
            mBinding.k.setVisibility(View.VISIBLE)
            mBinding.v.setText(R.string.common_great)
            mBinding.v.setVisibility(View.VISIBLE)
        } else if (-70 <= integer && integer < -50) {
            mBinding.w.setVisibility(View.GONE)
            mBinding.k.setImageResource(R.drawable.c720_signal_good)
            mBinding.k.setVisibility(View.VISIBLE)
            mBinding.v.setText(R.string.device_setting_good)
            mBinding.v.setVisibility(View.VISIBLE)
        } else if (-100 <= integer && integer < -70) {
            // Only the bad band leaves mBinding.w visible, showing the weak-signal hint next to
            // the rating.
            mBinding.w.setText(R.string.camera_before_install_wifi_bad)
            mBinding.k.setImageResource(R.drawable.c720_signal_bad)
            mBinding.k.setVisibility(View.VISIBLE)
            mBinding.v.setText(R.string.common_bad)
            mBinding.v.setVisibility(View.VISIBLE)
            mBinding.w.setVisibility(View.VISIBLE)
        } else if (integer == DeviceHelper.NOT_OPEN) {

            mBinding.v.setVisibility(View.GONE)
            mBinding.w.setVisibility(View.GONE)
            mBinding.k.setVisibility(View.GONE)
            mBinding.w.setText(R.string.camera_before_install_wifi_not_open)
            mBinding.w.setVisibility(View.VISIBLE)
            mBinding.i.setVisibility(View.VISIBLE)
            mBinding.i.setImageResource(R.drawable.no_wifi_connect)
        }
    }
}
