/*
 * Lets the user pick one shortcut for a home-screen widget and records that choice. onCreate shows
 * either a sign-in stub or the picker, then reads the widget id and sets a cancelled result, so
 * leaving early cancels placement. Shortcuts arrive through a LiveData observer, are mapped to
 * ShortcutItem, and are shown in a SingleShortcutSelectAdapter wrapped in a sectioned adapter with
 * one header. Pressing done saves the selected shortcut id for the widget id, refreshes that
 * widget and returns RESULT_OK.
 */
package com.jaltatia.libwidgetui.singleshortcutwidget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import appstate.AppStateUtils
import com.jaltatia.hellotp.appwidget.scenes.single.SingleSceneWidgetProvider
import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo
import com.jaltatia.libbaseui.base.core.ServiceKeys
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libwidgetui.common.SimpleSectionedRecyclerViewAdapter
import launcher.Launcher
import app.logging2.AppLog
import app.resources3.LayoutRes2
import app.resources3.ResourceIds
import app.resources3.StringIds
import shortcut.ShortcutItem

/**
 * Configuration screen for a single shortcut app widget.
 */
class SingleShortcutAppWidgetConfigureActivity : BaseActivity() {

    /**
     * Set by readWidgetId in onCreate. Every result intent carries it, so readWidgetId must run
     * before setResultWithId.
     */
    private var appWidgetId: Int = 0
    /**
     * True until a non-empty shortcut list arrives; while true, onDone closes without saving.
     */
    private var noShortcut: Boolean = true
    /**
     * Created on the first shortcut list and reused for later ones.
     */
    private var shortcutAdapter: SingleShortcutSelectAdapter? = null

    private lateinit var viewStubSignIn: ViewStub
    private lateinit var llContent: View
    private lateinit var btnDone: Button
    private lateinit var rvShortcuts: RecyclerView
    private lateinit var layoutEmpty: View
    private lateinit var llShortcuts: View


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ServiceKeys.isProduction() picks between two layouts. Both must define every id looked
        // up below, or the !! casts throw.
        val layout = if (ServiceKeys.isProduction()) LayoutRes2.kasa_activity_single_shortcut_appwidget_configure else
            LayoutRes2.activity_single_shortcut_appwidget_configure
        setContentView(layout)
        viewStubSignIn = findViewById<ViewStub>(ResourceIds.view_stub_sign_in)!!
        llContent = findViewById<View>(ResourceIds.ll_content)!!
        btnDone = findViewById<Button>(ResourceIds.btn_done)!!
        rvShortcuts = findViewById<RecyclerView>(ResourceIds.rv_shortcuts)!!
        layoutEmpty = findViewById<View>(ResourceIds.layout_empty)!!
        llShortcuts = findViewById<View>(ResourceIds.ll_shortcuts)!!
        // Signed-out users only see the sign-in stub: no list is loaded and the done button gets
        // no listener.
        if (!AppStateUtils.hasLoggedIn()){
            AppLog.logAlert(TAG, "AppStateUtils.hasLoggedIn(): false")
            inflateSignInStub()
        } else {
            AppLog.logAlert(TAG, "InitView")
            initView()
            observeShortcuts()
        }

        readWidgetId()

        // Without a valid widget id there is nothing to configure, so the activity ends with a
        // cancelled result.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            setResultWithId(Activity.RESULT_CANCELED)
            finish()
            return
        }

        // A cancelled result is the default, so pressing back or finishing without saving tells
        // the widget host to drop the new widget. saveSelection replaces it with RESULT_OK.
        setResultWithId(Activity.RESULT_CANCELED)
    }

    private fun inflateSignInStub() {
        // The listener is set before inflate() so that it receives the inflated view and can wire
        // its button.
        viewStubSignIn.setOnInflateListener { _, view ->
            bindGoToTapoButton(view)
        }
        viewStubSignIn.inflate()
    }

    /**
     * Bind button to launch Tapo APP
     */
    private fun bindGoToTapoButton(view: View) {
        view.findViewById<View>(ResourceIds.widget_login_page_go_to_tapo)?.setOnClickListener {
            Launcher.launchMainEntrance(view.context)
        }
    }

    /**
     * Initializes the UI
     */
    private fun initView() {
        llContent.visibility = View.VISIBLE
        setToolbarTitle(StringIds.widgetui_select_a_shortcut)

        // Shows the empty layout until the first list arrives from observeShortcuts.
        setEmptyState(true)

        btnDone.setOnClickListener {
            onDone()
        }
    }

    private fun observeShortcuts() {
        // The observer is bound to this activity's lifecycle. A null value is ignored, so the
        // previous list stays on screen.
        ShortcutAppWidgetHelper.getShortcutsLiveData2().observe(this) { result: List<SmartInfo>? ->
            result?.let {
                handleShortcuts(it)
            }
        }

        // The subscription only starts the load. Results reach the screen through the LiveData
        // above, and errors are only logged.
        ShortcutAppWidgetHelper.loadShortcutList2().subscribe({ }, { AppLog.logAlert(TAG, "loadShortcutList2 failed: ${it.message}") })
    }

    /**
     * Read appWidgetId from intent
     */
    private fun readWidgetId() {
        // A missing intent, missing extras or a missing key all fall back to INVALID_APPWIDGET_ID.
        appWidgetId = intent?.extras?.getInt(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        ) ?: AppWidgetManager.INVALID_APPWIDGET_ID
    }

    private fun onDone() {
        // With no shortcuts, done just closes, and the cancelled result set in onCreate stands.
        if (noShortcut) {
            finish()
            return
        }
        // If nothing is selected, nothing happens and the screen stays open.
        shortcutAdapter?.getSelectedItem()?.let { saveSelection(it) }
    }

    private fun saveSelection(shortcutItem: ShortcutItem) {
        // Saving comes before updateById and the OK result, so the widget id already has a stored
        // shortcut when the host gets RESULT_OK.
        ShortcutAppWidgetHelper.saveShortcutName(this@SingleShortcutAppWidgetConfigureActivity, appWidgetId, shortcutItem.shortcutId)
        SingleSceneWidgetProvider.updateById(this@SingleShortcutAppWidgetConfigureActivity, appWidgetId)
        setResultWithId(Activity.RESULT_OK)
        finish()
    }

    private fun setResultWithId(resultCode: Int) {
        val resultValue = Intent()
        // The widget host expects EXTRA_APPWIDGET_ID in the result, for cancelled and OK results
        // alike.
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        setResult(resultCode, resultValue)
    }

    private fun handleShortcuts(shortcuts: List<SmartInfo>) {
        AppLog.logAlert(TAG, "handleShortcutsResult: Shortcuts Size: ${shortcuts.size}")
        val items = shortcuts.map {
            ShortcutItem.create(it.id, it.name, it.avatarUrl)
        }
        // An empty list switches the screen to its empty state and makes done close without
        // saving.
        noShortcut = items.isEmpty()
        setEmptyState(noShortcut)
        showShortcuts(items)
    }

    /**
     * Controls empty state
     */
    private fun setEmptyState(noShortcut: Boolean) {
        // INVISIBLE rather than GONE keeps both views' space reserved, so the layout does not
        // shift.
        layoutEmpty.visibility = if (noShortcut) View.VISIBLE else View.INVISIBLE
        llShortcuts.visibility = if (noShortcut) View.INVISIBLE else View.VISIBLE
    }

    private fun showShortcuts(shortcuts: List<ShortcutItem>) {

        // Later lists replace the adapter's items, which also clears its selection.
        shortcutAdapter?.let {
            it.updateItems(shortcuts)
        } ?: let {
            shortcutAdapter = SingleShortcutSelectAdapter(this, shortcuts)
            // One section header at inner position 0, titled with the shortcut string, sits above
            // all items.
            val sections = arrayOf(
                SimpleSectionedRecyclerViewAdapter.SectionItem(0, getString(StringIds.smart_shortcut))
            )
            val mSectionedAdapter = SimpleSectionedRecyclerViewAdapter(
                this, LayoutRes2.widget_common_picker_header_item, ResourceIds.header,
                shortcutAdapter
            )
            mSectionedAdapter.setSections(sections)
            rvShortcuts.adapter = mSectionedAdapter
        }
        // Preselects the first shortcut. After updateItems resets the selection to -1, this picks
        // item 0. On an empty list, select does nothing.
        shortcutAdapter?.select(0)
    }

    companion object {

        private const val TAG = "SingleShortcutConfigure"

        /**
         * Returns an [Intent] that opens this configuration screen for the given widget.
         */
        @JvmStatic
        fun createConfigureIntent(context : Context,
                                  appWidgetId : Int) : Intent{
            return Intent(context, SingleShortcutAppWidgetConfigureActivity::class.java).apply {
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                action = AppWidgetManager.ACTION_APPWIDGET_CONFIGURE
                setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // Setting data to the intent's own URI form makes intents for different widget ids
                // unequal under Intent.filterEquals, which ignores extras. Pending intents built
                // from them are therefore not merged.
                val uri = Uri.parse(toUri(Intent.URI_INTENT_SCHEME))
                data = uri
            }
        }
    }

}
