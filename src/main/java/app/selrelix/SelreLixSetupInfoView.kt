package app.selrelix

import com.jaltatia.hellotp.ui.mvp.MvpView

/** View that stores a device's setup code and payload once the presenter has fetched them. */
interface SelreLixSetupInfoView : MvpView {
    fun saveSetupCodes(setupCode: String?, setupPayload: String?)
}
