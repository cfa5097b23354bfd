/*
 * Holds an AppConfig for the do-not-disturb status row's presenter; every other behaviour comes
 * from WeakViewPresenter, since this class declares no methods of its own.
 */
package com.jaltatia.hellotp.features.devicesettings.doorbell.donotdisturb.statusview

import com.jaltatia.hellotp.ui.mvp.MvpView
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter
import app.config.AppConfig

class DoNotDisturbStatusPresenterImpl(
    private val appConfig: AppConfig
) : WeakViewPresenter<MvpView>(), DoNotDisturbStatusPresenter {
    companion object {
        private val TAG: String = DoNotDisturbStatusPresenterImpl::class.java.simpleName
    }
}
