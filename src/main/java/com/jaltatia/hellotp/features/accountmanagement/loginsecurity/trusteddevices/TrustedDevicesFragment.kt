/*
 * Shows the account's trusted devices in a pull-to-refresh list and lets the user remove one after
 * confirming. The list is requested from the presenter on every resume and on each swipe. Results
 * come back through showDevices, showLoadError or showError, each of which stops the spinner. A
 * removal shows a blocking progress dialog, calls the presenter, and then either drops that row in
 * onDeviceRemoved or shows an error, hiding the progress dialog in both cases.
 */
package com.jaltatia.hellotp.features.accountmanagement.loginsecurity.trusteddevices

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.jaltatia.hellotp.features.accountmanagement.bean.LoginTerminalInfo
import com.jaltatia.hellotp.features.accountmanagement.loginsecurity.LoginSecurityView
import com.jaltatia.hellotp.features.accountmanagement.loginsecurity.trusteddevices.TrustedDevicesContract.TrustedDevicesPresenter
import com.jaltatia.hellotp.features.accountmanagement.loginsecurity.trusteddevices.TrustedDevicesContract.TrustedDevicesView
import com.jaltatia.hellotp.model.AccountManager
import com.jaltatia.hellotp.ui.adapter.decoration.DividerItemDecoration
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment
import com.jaltatia.hellotp.ui.dialog.ContentLoadingProgressDialogFragment
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment
import com.jaltatia.kasa_android.R
import app.dialog2.ContentLoadingProgressDialogBundleBuilder
import app.config.AppConfig

class TrustedDevicesFragment : AbstractMvpFragment<TrustedDevicesView, TrustedDevicesPresenter>(), LoginSecurityView, TrustedDevicesView {

    private lateinit var adapter: TrustedDevicesAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeContainer: SwipeRefreshLayout

    /**
     * The view is inflated with attachToRoot false because the fragment manager attaches it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_layout_trusted_devices, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter starts empty and receives this fragment, so its rows can reach the fragment
        // until showDevices fills the list.
        adapter = TrustedDevicesAdapter(ArrayList(), this, AppConfig.getOrCreateInstance(context), context)
        recyclerView.adapter = adapter
        val dividerMargin = DividerItemDecoration(activity, RecyclerView.VERTICAL, R.drawable.list_divider_with_margin_20)
        recyclerView.addItemDecoration(dividerMargin)
        swipeContainer = view.findViewById(R.id.container_swipe)
        swipeContainer.setColorSchemeResources(R.color.spinning_phase1, R.color.spinning_phase2, R.color.spinning_phase3)
        // Each swipe sets the spinner and reloads. The spinner stays on until one of the
        // presenter's result callbacks turns it off.
        swipeContainer.setOnRefreshListener { swipeContainer.setRefreshing(true); presenter.getTrustedDevices() }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the list whenever the screen comes back to the
        // foreground, not just the first time.
        swipeContainer.setRefreshing(true)
        presenter.getTrustedDevices()
    }

    /**
     * The presenter gets the app configuration and the shared AccountManager instance.
     */
    override fun createPresenter(): TrustedDevicesPresenter {
        val configuration = AppConfig.getOrCreateInstance(context)
        val accountManager = AccountManager.getInstance()
        return TrustedDevicesPresenterImpl(configuration, accountManager)
    }

    override fun showRemoveDialog(trustedDevice: LoginTerminalInfo, position: Int) {

        val appConfig = AppConfig.getOrCreateInstance(context)
        // The entry whose terminalUUID matches this device's own UUID opens no dialog, so the
        // current device cannot be removed from here.
        if (trustedDevice.terminalUUID == appConfig.getTerminalUuid())
            return

        activity?.let {
            // An existing dialog found under DIALOG_TAG is reused, for example after recreation,
            // so confirmation dialogs do not stack.
            val dialog = it.supportFragmentManager.findFragmentByTag(DIALOG_TAG) as AlertStyleDialogFragment?
                    ?: AlertStyleDialogFragment.newInstanceWithTextAndBuilder(
                            getString(R.string.remove_trusted_devices_title, trustedDevice.terminalName),
                            getString(R.string.remove_trusted_devices_msg),
                            AlertStyleDialogFragment.createAppBuilder(it)
                                    .setPositiveButton(R.string.button_remove, DialogInterface.OnClickListener { dialogInterface, _ ->
                                        dialogInterface.dismiss()
                                        setProgressVisible(true)
                                        // The UUID is read from the adapter row at position, and
                                        // position is passed on so onDeviceRemoved can delete that
                                        // same row.
                                        presenter.removeTrustedDevice(position, adapter.getItem(position).terminalUUID)
                                    })
                                    .setNegativeButton(R.string.button_cancel, DialogInterface.OnClickListener { dialogInterface, _ ->
                                        dialogInterface.dismiss()
                                    }))
            // Showing only when the dialog is not visible avoids a second show call on a dialog
            // already on screen.
            if (!dialog.isVisible) {
                dialog.show(it.supportFragmentManager, DIALOG_TAG)
            }
        }
    }

    override fun showDevices(terminalInfoList: List<LoginTerminalInfo>) {
        swipeContainer.setRefreshing(false)
        // The adapter's items are replaced with the new list; an empty list leaves an empty
        // screen.
        adapter.setItems(terminalInfoList)
    }

    override fun showLoadError() {
        swipeContainer.setRefreshing(false)
        // The progress dialog is hidden here too because a failed removal may report through this
        // path.
        setProgressVisible(false)
        view?.let {
            Snackbar.make(it, getString(R.string.text_something_went_wrong), Snackbar.LENGTH_LONG).show()
        }
    }

    override fun showError(msg: String) {
        swipeContainer.setRefreshing(false)
        setProgressVisible(false)
        view?.let {
            Snackbar.make(it, msg, Snackbar.LENGTH_LONG).show()
        }
    }

    override fun onDeviceRemoved(position: Int) {
        setProgressVisible(false)
        // The row is removed locally instead of reloading the whole list from the presenter.
        adapter.removeItem(position)
    }

    /**
     * Does nothing while the fragment is detached and activity is null. Show and hide use the same
     * TAG, so a hide always targets the dialog a show created.
     */
    private fun setProgressVisible(show: Boolean) {
        val activity = activity

        if (activity != null) {
            if (show) {
                ContentLoadingProgressDialogFragment.showLoadingWithArguments(
                        activity as AppCompatActivity,
                        ContentLoadingProgressDialogFragment.TAG,
                        ContentLoadingProgressDialogBundleBuilder(theme = R.style.AppTheme2, useProgressIndicator = true).toBundle())
            } else {
                ContentLoadingProgressDialogFragment.hideLoading(
                        activity as AppCompatActivity,
                        ContentLoadingProgressDialogFragment.TAG)
            }
        }
    }

    companion object {

        /**
         * Tag used to find an open remove dialog before creating another one.
         */
        private const val DIALOG_TAG = "KEY_DIALOG_TAG"

        val TAG = TrustedDevicesFragment::class.java.simpleName
    }
}
