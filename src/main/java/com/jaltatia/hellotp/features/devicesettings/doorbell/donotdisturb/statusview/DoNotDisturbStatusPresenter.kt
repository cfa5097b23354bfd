package com.jaltatia.hellotp.features.devicesettings.doorbell.donotdisturb.statusview

import com.jaltatia.hellotp.ui.mvp.MvpPresenter
import com.jaltatia.hellotp.ui.mvp.MvpView

/** Presenter of the do-not-disturb status row; it asks nothing of its view beyond attaching. */
interface DoNotDisturbStatusPresenter : MvpPresenter<MvpView>
