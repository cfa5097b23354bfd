/*
 * Shows the account's login terminals in a swipe-to-refresh list and lets the user delete them or
 * open follow-up options. Loading starts in onResume and on each swipe; the presenter answers
 * through showLoginActivities, showLoadError or onTerminalRemoved, which clear the spinner or
 * progress dialog that the request started. A long press asks to confirm deletion, except for this
 * device's own terminal. The verification flag comes from the fragment arguments, is passed to the
 * more-options sheet, and becomes true after an OK result for request code 16.
 */
package com.jaltatia.hellotp.features.accountmanagement.loginsecurity.loginactivity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.jaltatia.hellotp.activity.CredentialsActivity
import com.jaltatia.hellotp.features.accountmanagement.bean.LoginTerminalInfo
import com.jaltatia.hellotp.features.accountmanagement.checkuserpassword.CheckUserPasswordFragment
import com.jaltatia.hellotp.features.accountmanagement.loginsecurity.LoginSecurityView
import com.jaltatia.hellotp.features.accountmanagement.loginsecurity.turnonoff.TurnOnOffVerificationActivity
import com.jaltatia.hellotp.model.AccountManager
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment
import com.jaltatia.hellotp.ui.dialog.ContentLoadingProgressDialogFragment
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment
import com.jaltatia.hellotp.ui.mvp.MvpPresenter
import com.jaltatia.kasa_android.R
import app.dialog2.ContentLoadingProgressDialogBundleBuilder
import itemclick.RecyclerItemClickHelper
import app.config.AppConfig

class LoginActivityFragment : AbstractMvpFragment<LoginActivityContract.View, LoginActivityContract.Presenter>(), LoginSecurityView, LoginActivityMoreOptionDialog.Listener, LoginActivityContract.View {
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: LoginActivityAdapter
    private lateinit var swipeContainer: SwipeRefreshLayout
    /**
     * Starts true, is replaced by the argument value in onViewCreated, and is set back to true by
     * onActivityResult.
     */
    private var verificationEnabled = true
    /**
     * Casts the base class's presenter; buildPresenter always supplies a LoginActivityPresenter,
     * so the cast holds.
     */
    private val loginPresenter: LoginActivityContract.Presenter
        get() = presenter as LoginActivityContract.Presenter

    private val itemLongClickListener = object : RecyclerItemClickHelper.OnItemLongClickListener {
        override fun onItemLongClick(parent: RecyclerView?, position: Int, v: View?): Boolean {
            val terminalUUID = adapter.getItem(position).terminalUUID
            val appConfig = AppConfig.getInstance()
            // The terminal of this device cannot be deleted
            if (terminalUUID == appConfig.getTerminalUuid()) {
                return true
            }
            val hostActivity = this@LoginActivityFragment.activity
            if (hostActivity != null) {
                // Reusing a dialog already registered under DIALOG_TAG keeps repeated long presses
                // from stacking several confirmation dialogs.
                var fragment = hostActivity.supportFragmentManager.findFragmentByTag(LoginActivityFragment.DIALOG_TAG) as AlertStyleDialogFragment?
                if (fragment == null) {
                    val builder = AlertStyleDialogFragment.createAppBuilder(this@LoginActivityFragment.requireContext())
                            .setPositiveButton(R.string.button_delete, DialogInterface.OnClickListener { dialog, _ ->
                                dialog.dismiss()
                                // The progress dialog stays up until onTerminalRemoved or
                                // showLoadError hides it; the row at this same position is the one
                                // removed afterwards.
                                this@LoginActivityFragment.showProgressDialog(true)
                                loginPresenter.deleteLoginTerminal(position, adapter.getItem(position).terminalUUID)
                            })
                            .setNegativeButton(R.string.button_cancel, DialogInterface.OnClickListener { dialog, _ ->
                                dialog.dismiss()
                            })
                    fragment = AlertStyleDialogFragment.newInstanceWithTextAndBuilder(this@LoginActivityFragment.getString(R.string.delete_login_activity_alert_title),
                            "", builder)
                }
                // A dialog that is already on screen is not shown a second time.
                if (!fragment!!.isVisible) {
                    fragment.show(hostActivity.supportFragmentManager, LoginActivityFragment.DIALOG_TAG)
                }
            }
            // Every branch returns true, so the long press counts as handled even when no dialog
            // appears.
            return true
        }
    }

    companion object Companion {
        val TAG = LoginActivityFragment::class.java.simpleName
        private val DIALOG_TAG = TAG + "KEY_DIALOG_TAG"

        /**
         * The value is stored under "EXTRA_IS_VERIFICATION_ENABLE", the key
         * readVerificationEnabled reads.
         */
        fun newInstance(verificationEnabled: Boolean): LoginActivityFragment {
            val fragment = LoginActivityFragment()
            val bundle = Bundle()
            bundle.putBoolean("EXTRA_IS_VERIFICATION_ENABLE", verificationEnabled)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun createPresenter(): LoginActivityContract.Presenter {
        return buildPresenter()
    }
    override fun createMvpPresenter(): MvpPresenter<*> {
        return buildPresenter()
    }
    /**
     * Each call builds a new presenter from the objects returned by AppConfig.getOrCreateInstance
     * and AccountManager.getInstance.
     */
    fun buildPresenter(): LoginActivityContract.Presenter {
        val appConfig = AppConfig.getOrCreateInstance(requireContext())
        val manager = AccountManager.getInstance()
        return LoginActivityPresenter(appConfig, manager) as LoginActivityContract.Presenter
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_login_activity, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read here, before any click, so that showMoreOptions hands the argument value to the
        // sheet.
        verificationEnabled = readVerificationEnabled()
        this.recyclerView = view.findViewById<View>(R.id.recycler_view) as RecyclerView
        this.recyclerView!!.layoutManager = LinearLayoutManager(this.requireContext())
        // The adapter starts with an empty list; rows arrive only through showLoginActivities.
        this.adapter = LoginActivityAdapter(this.requireContext(), mutableListOf(), this)
        recyclerView!!.adapter = this.adapter
        RecyclerItemClickHelper.addTo(recyclerView!!).setOnItemLongClickListener(itemLongClickListener)
        swipeContainer = view.findViewById(R.id.container_swipe)
        swipeContainer.setColorSchemeResources(R.color.spinning_phase1, R.color.spinning_phase2, R.color.spinning_phase3)
        swipeContainer.setOnRefreshListener {
            // The spinner stays on until the presenter calls showLoginActivities or showLoadError.
            swipeContainer.isRefreshing = true
            loginPresenter.loadLoginActivities()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume also refreshes the list when the user comes back from the
        // verification or password screens.
        swipeContainer.isRefreshing = true
        loginPresenter.loadLoginActivities()
    }

    private fun readVerificationEnabled(): Boolean {
        val bundle = arguments
        // With no arguments the flag stays true.
        return bundle?.getBoolean("EXTRA_IS_VERIFICATION_ENABLE") ?: true
    }

    override fun showLoginActivities(loginActivityList: MutableList<LoginTerminalInfo>) {
        swipeContainer.isRefreshing = false
        // The adapter receives a copy, so later changes to the presenter's list do not reach it.
        this.adapter.setItems(loginActivityList.toMutableList())
    }

    override fun showLoadError() {
        swipeContainer.isRefreshing = false
        // Both the spinner and the progress dialog are cleared, so the error ends either a load or
        // a delete that is in progress.
        showProgressDialog(false)
        val rootView = view
        // The view can already be gone when the answer arrives; in that case no snackbar is shown.
        if (rootView != null) {
            Snackbar.make(rootView, getString(R.string.text_something_went_wrong), Snackbar.LENGTH_LONG).show()
        }
    }

    override fun onTerminalRemoved(position: Int) {
        showProgressDialog(false)
        adapter.removeItem(position)
        // After the single row is removed, the whole list is redrawn.
        adapter.notifyDataSetChanged()
    }

    /**
     * Does nothing while the fragment is detached; otherwise it shows or hides the shared loading
     * dialog by its tag on the host activity.
     */
    private fun showProgressDialog(show: Boolean) {
        val hostActivity = activity
        if (hostActivity != null) {
            if (show) {
                ContentLoadingProgressDialogFragment.showLoadingWithArguments(
                        (hostActivity as AppCompatActivity?)!!, ContentLoadingProgressDialogFragment.TAG,
                        ContentLoadingProgressDialogBundleBuilder(null, R.style.AppTheme2, true).toBundle())
            } else {
                ContentLoadingProgressDialogFragment.hideLoading((hostActivity as AppCompatActivity?)!!, ContentLoadingProgressDialogFragment.TAG)
            }
        }
    }

    override fun showMoreOptions(trustedDevice: LoginTerminalInfo, position: Int) {
        if (activity != null) {
            // The sheet receives the current flag, the selected terminal and this fragment as its
            // listener.
            LoginActivityMoreOptionDialog(verificationEnabled, trustedDevice, this)
                    .show(parentFragmentManager, LoginActivityMoreOptionDialog.tag)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 16 && resultCode == Activity.RESULT_OK) {
            // Later sheets then show the change-password layout instead of the verify prompt.
            verificationEnabled = true
        }
    }

    override fun onVerifyClicked() {
        TurnOnOffVerificationActivity.start(activity, true, false)
    }

    override fun onChangePasswordClicked() {
        startActivity(CredentialsActivity.createIntent(requireContext(), CheckUserPasswordFragment::class.java, false))
    }
}
