package app.account.link

import com.jaltatia.hellotp.ui.mvp.MvpView

/** Shows whether the account is linked to the partner service. */
interface LinkStatusView : MvpView {
  fun showLinkStatus(isLinked: Boolean)
}
