package app.account.link

import com.jaltatia.hellotp.ui.mvp.MvpView

/** Shows the outcome of an unlink request. */
interface UnlinkView : MvpView {
  fun onUnlinkSuccess()

  fun showUnlinkRetryError()

  fun showUnlinkError()
}
