package app.account.link

import com.jaltatia.hellotp.ui.mvp.MvpPresenter

/** Unlinks the account from the partner service. */
interface UnlinkPresenterApi : MvpPresenter<UnlinkView> {
  fun unlink()
}
