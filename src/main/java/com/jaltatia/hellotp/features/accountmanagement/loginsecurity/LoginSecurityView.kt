package com.jaltatia.hellotp.features.accountmanagement.loginsecurity

import com.jaltatia.hellotp.ui.mvp.MvpView

/** A login security list page that reports a failed load. */
interface LoginSecurityView : MvpView {
    fun showLoadError()
}
