/*
 * Shows the account's login terminals in a list, lets the user pick devices to trust, and sends
 * the picked terminal UUIDs to the presenter. Each time the fragment resumes, it shows a progress
 * dialog and asks the presenter for terminals. The presenter answers through showTerminals,
 * showError or onTrustSucceeded, and each of these hides the progress dialog. The adapter's
 * selection state drives both the trust button's enabled state and the list of UUIDs that is sent.
 * On success the hosting activity finishes with RESULT_OK.
 */
package com.jaltatia.hellotp.features.accountmanagement.loginsecurity.turnonoff

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.jaltatia.hellotp.features.accountmanagement.bean.LoginTerminalInfo
import com.jaltatia.hellotp.features.accountmanagement.bean.TrustedDevicesIteViewModel
import com.jaltatia.hellotp.model.AccountManager
import com.jaltatia.hellotp.ui.TextViewPlus
import com.jaltatia.hellotp.ui.adapter.decoration.DividerItemDecoration
import com.jaltatia.hellotp.ui.backpress.BackPressHandler
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment
import com.jaltatia.hellotp.ui.dialog.ContentLoadingProgressDialogFragment
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment
import com.jaltatia.kasa_android.R
import app.dialog2.ContentLoadingProgressDialogBundleBuilder
import itemclick.RecyclerItemClickHelper
import app.config.AppConfig

class ManageTrustedDeviceFragment : AbstractMvpFragment<ManageTrustedDeviceContract.ManageTrustedDeviceView, ManageTrustedDeviceContract.TrustedDevicePresenter>(), ManageTrustedDeviceContract.ManageTrustedDeviceView, BackPressHandler {

    private lateinit var recyclerView: RecyclerView
    private lateinit var trustButton: TextView
    private lateinit var adapter: TrustedDevicesAdapter
    private lateinit var appConfig: AppConfig
    /**
     * Makes the logout warning appear only on the first selectable-item tap for this fragment
     * instance; this field is not written to saved state.
     */
    private var showWarningOnSelect = true

    /**
     * Builds the presenter from the shared AccountManager instance.
     */
    override fun createPresenter(): ManageTrustedDeviceContract.TrustedDevicePresenter {
        val accountManager = AccountManager.getInstance()
        return TurnOnOffPresenter(accountManager)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_manage_trusted_device, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = requireView().findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        val divider = DividerItemDecoration(activity, LinearLayoutManager.VERTICAL, R.drawable.list_divider_with_margin_20)
        recyclerView.addItemDecoration(divider)
        adapter = TrustedDevicesAdapter(context, false)
        recyclerView.adapter = adapter

        trustButton = requireView().findViewById<TextViewPlus>(R.id.button_primary)
        trustButton.setOnClickListener(trustClickListener)

        // Taps on items that are not selectable, or on positions where the adapter returns null,
        // are ignored.
        RecyclerItemClickHelper.addTo(recyclerView).setOnItemClickListener(object : RecyclerItemClickHelper.OnItemClickListener {
            override fun onItemClick(recyclerView: RecyclerView, position: Int, v: View) {
                val item = adapter.getItem(position) as TrustedDevicesIteViewModel?
                item?.let {
                    if (it.isSelectable) {
                        // The flag is cleared before the dialog is shown, so later taps toggle
                        // selection without the warning.
                        if (showWarningOnSelect) {
                            showWarningOnSelect = false
                            showLogoutDialog()
                        }
                        // Toggles the tapped row's selection, then re-checks the button, so that
                        // removing the last selection disables it again.
                        adapter.setSelected(position, !it.isSelected)
                        updateTrustButtonState()
                    }
                }
            }
        })

        // This must be set before toViewModels runs. That holds because onResume, which starts the
        // load, comes after onViewCreated.
        appConfig = AppConfig.getOrCreateInstance(context)
    }

    override fun onResume() {
        super.onResume()
        // Terminals are reloaded on every resume, for example after returning from another screen;
        // the presenter's callbacks hide the progress dialog.
        showProgress(true)
        (presenter as ManageTrustedDeviceContract.TrustedDevicePresenter).loadTerminals()
    }

    private val trustClickListener = View.OnClickListener {
        // The enabled check stops a trust request from being sent when no item is selected.
        if (trustButton.isEnabled) {
            val selectedItems = adapter.getSelectedItems()
            val selected = toTerminalUuids(selectedItems)
            showProgress(true)
            (presenter as ManageTrustedDeviceContract.TrustedDevicePresenter).trustTerminals(selected)
        }
    }

    /**
     * Maps selected rows to their terminal UUIDs in adapter order; an empty selection gives an
     * empty list.
     */
    private fun toTerminalUuids(items: List<TrustedDevicesIteViewModel>): List<String> {
        val result: MutableList<String> = ArrayList()
        for (item in items) {
            result.add(item.trustedDevice.terminalUUID)
        }
        return result
    }

    private fun showLogoutDialog() {
        activity?.let {
            val fm = it.supportFragmentManager
            // Looks up a dialog already attached under the tag, so that a dialog surviving
            // recreation is reused rather than duplicated.
            var dialog = fm.findFragmentByTag(DIALOG_TAG_KEY) as AlertStyleDialogFragment?
            if (dialog == null) {
                val builder = AlertStyleDialogFragment.createAppBuilder(it)
                    .setPositiveButton(R.string.button_ok, DialogInterface.OnClickListener { dialogInterface, _ ->
                        dialogInterface.dismiss()
                    })
                dialog = AlertStyleDialogFragment.newInstanceWithTextAndBuilder(
                    "",
                    getString(R.string.untrusted_devices_logged_out_alert_msg),
                    builder
                )
            }
            // The isAdded check stops the same dialog instance from being shown twice.
            if (!dialog!!.isAdded) {
                dialog.show(fm, DIALOG_TAG_KEY)
            }
        }
    }

    /**
     * Hides progress first; the snackbar is skipped if the view has already been destroyed.
     */
    override fun showError() {
        showProgress(false)
        view?.let {
            Snackbar.make(it, getString(R.string.text_something_went_wrong), Snackbar.LENGTH_LONG).show()
        }
    }

    /**
     * Reports RESULT_OK to whoever started the hosting activity for a result, then closes it.
     */
    override fun onTrustSucceeded() {
        showProgress(false)
        activity?.let {
            it.setResult(Activity.RESULT_OK)
            it.finish()
        }
    }

    /**
     * Both branches look up the dialog by the same TAG, so a hide call removes the one that an
     * earlier show call added.
     */
    private fun showProgress(show: Boolean) {
        activity?.let {
            if (show) {
                ContentLoadingProgressDialogFragment.showLoadingWithArguments(
                    it as AppCompatActivity,
                    ContentLoadingProgressDialogFragment.TAG,
                    ContentLoadingProgressDialogBundleBuilder(theme = R.style.AppTheme2, useProgressIndicator = true).toBundle()
                )
            } else {
                ContentLoadingProgressDialogFragment.hideLoading(
                    it as AppCompatActivity,
                    ContentLoadingProgressDialogFragment.TAG
                )
            }
        }
    }

    /**
     * Replaces the whole list and refreshes the button, so selections made before the reload are
     * dropped.
     */
    override fun showTerminals(list: List<LoginTerminalInfo>) {
        showProgress(false)
        adapter.setItems(toViewModels(list))
        adapter.notifyDataSetChanged()
        updateTrustButtonState()
    }

    /**
     * The button is enabled only while at least one row is selected.
     */
    private fun updateTrustButtonState() {
        val items = adapter.getSelectedItems()
        trustButton.isEnabled = !items.isEmpty()
    }

    private fun toViewModels(list: List<LoginTerminalInfo>): List<TrustedDevicesIteViewModel> {
        val items: MutableList<TrustedDevicesIteViewModel> = ArrayList()
        for (item in list) {
            // the current device is left out unless it is the only terminal
            if (item.terminalUUID == appConfig.terminalUuid && list.size > 1) {
                continue
            }
            if (item.terminalUUID != appConfig.terminalUuid) {
                items.add(TrustedDevicesIteViewModel(true, true, item))
            } else {
                items.add(TrustedDevicesIteViewModel(true, false, item))
            }
        }
        return items
    }

    /**
     * Returning false leaves back handling to the activity.
     */
    override fun handleBackPress(): Boolean {
        return false
    }

    companion object {
        val TAG: String = ManageTrustedDeviceFragment::class.java.simpleName
        /**
         * The tag is derived from the class name, so it stays unique to this fragment.
         */
        private val DIALOG_TAG_KEY = TAG + "KEY_DIALOG_TAG"
    }
}
