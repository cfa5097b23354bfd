package app.account.link

import com.jaltatia.hellotp.ui.mvp.MvpPresenter

/** Asks the cloud whether the account is linked. */
interface LinkStatusApi : MvpPresenter<LinkStatusView> {
  fun checkLinked()
}
