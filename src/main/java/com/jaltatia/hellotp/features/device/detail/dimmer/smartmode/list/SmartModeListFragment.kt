/*
 * Shows the smart modes of one device in a pull-to-refresh list and passes user actions to the
 * presenter, which answers through the SmartModeView callbacks. The device context is looked up
 * once in onCreate from the id argument. Each onResume starts a load, and showSmartModes either
 * fills the adapter or shows the empty layout and may open the guide. A toggle is sent with its
 * row position so updateSmartModeEnabled can patch that one row. A delete goes through a confirm
 * dialog, and the list reloads on success.
 */
package com.jaltatia.hellotp.features.device.detail.dimmer.smartmode.list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.core.AppController
import app.config.AppConfig
import resource.ColorIds
import app.resources4.DrawableIds
import resource.LayoutIds
import app.resources4.StringIds
import app.resources4.ViewIds
import app.util3.SmartModeText
import app.util3.SmartModeViewModel
import com.google.android.material.snackbar.Snackbar
import com.jaltatia.hellotp.dialogfragment.ActionDialogFragment
import com.jaltatia.hellotp.features.device.detail.dimmer.smartmodeguide.SmartModeGuideActivity
import com.jaltatia.hellotp.ui.adapter.decoration.DividerItemDecoration
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment
import com.midetec.iot.devices.DeviceContext
import itemclick.RecyclerItemClickHelper
import mvp.SmartModePresenter
import mvp.SmartModePresenterImpl
import mvp.SmartModeView

class SmartModeListFragment : AbstractMvpFragment<SmartModeView, SmartModePresenter>(), SmartModeView,
        SmartModeListAdapter.RowActionListener, RecyclerItemClickHelper.OnItemClickListener,
        RecyclerItemClickHelper.OnItemLongClickListener {

    private var recyclerView: RecyclerView? = null
    private var adapter: SmartModeListAdapter? = null
    private var emptyBackground: ImageView? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    /**
     * This is null when the id argument is missing or empty, or when no device matches it. Loads
     * and toggles return early in that case.
     */
    private var deviceContext: DeviceContext? = null
    /**
     * Assigned in onViewCreated; showEmptyState would throw if called before the view exists.
     */
    private lateinit var emptyViewLayout: View
    private var emptyMessageView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readDeviceId()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_smart_mode_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(ViewIds.smart_mode_list)
        recyclerView?.addItemDecoration(DividerItemDecoration(context, 1, DrawableIds.list_divider_with_margin_20))
        // The adapter starts empty, and rows appear only after the first showSmartModes.
        adapter = SmartModeListAdapter(ArrayList(), this)
        recyclerView?.adapter = adapter
        recyclerView?.setHasFixedSize(true)
        // Long presses open the delete dialog, while the plain click handler does nothing.
        RecyclerItemClickHelper.addTo(recyclerView).setOnItemClickListener(this)
        RecyclerItemClickHelper.addTo(recyclerView).setOnItemLongClickListener(this)
        emptyBackground = view.findViewById(ViewIds.image_smart_mode_empty_background)
        emptyBackground?.setImageDrawable(resources.getDrawable(DrawableIds.ic_smart_mode_empty))
        swipeRefreshLayout = view.findViewById(ViewIds.container_swipe)
        swipeRefreshLayout?.setColorSchemeResources(ColorIds.spinning_phase1, ColorIds.spinning_phase2, ColorIds.spinning_phase3)
        swipeRefreshLayout?.setOnRefreshListener {
            // Without a device context, a pull does not reach the presenter.
            val _deviceContext = deviceContext ?: return@setOnRefreshListener
            presenter.loadSmartModes(_deviceContext)
        }
        val addSmartModeBtn = view.findViewById<TextView>(ViewIds.create_mode_btn)
        // The create button closes the activity and returns to whichever screen started it.
        addSmartModeBtn.setOnClickListener {
            finishActivity()
        }
        emptyViewLayout = view.findViewById(ViewIds.empty_view_layout)
        emptyMessageView = view.findViewById(ViewIds.tv_smart_mode_list_empty_page_msg)
    }

    private fun finishActivity() {
        activity?.finish()
    }

    override fun createPresenter(): SmartModePresenter {
        val config = AppConfig.getOrCreateInstance(context)
        return SmartModePresenterImpl(config)
    }

    private fun readDeviceId() {
        val deviceId = arguments?.getString("EXTRA_KEY_DEVICE_ID")
        // A null or empty id leaves deviceContext null.
        if (deviceId != null && !TextUtils.isEmpty(deviceId)) {
            deviceContext = AppController.getInstance()?.appManager?.findDeviceContext(deviceId)
        }
    }

    override fun onResume() {
        super.onResume()
        refreshSmartModes()
    }

    override fun showErrorMessage() {
        view?.let {
            Snackbar.make(it, getString(StringIds.text_something_went_wrong), Snackbar.LENGTH_LONG).show()
        }
    }

    override fun onRequestFailed() {
        swipeRefreshLayout?.setRefreshing(false)
        showErrorMessage()
    }

    private fun refreshSmartModes() {
        // The spinner starts before the device check. Only showSmartModes or onRequestFailed turns
        // it off again.
        swipeRefreshLayout?.setRefreshing(true)
        val _deviceContext = deviceContext ?: return
        presenter?.loadSmartModes(_deviceContext)
    }

    override fun onSmartModeToggled(smartMode: SmartModeViewModel, isEnable: Boolean) {
        val _deviceContext = deviceContext ?: return
        // Finds the row by equality in the adapter's current list. A view model that is no longer
        // present (index -1) drops the toggle.
        val position = adapter?.viewModels?.indexOf(smartMode)?.takeIf { it >= 0 } ?: return
        presenter.setSmartModeEnabled(_deviceContext, isEnable, smartMode, position)
    }

    /**
     * The position is the index found in onSmartModeToggled, and it is applied to whatever list
     * the adapter holds now.
     */
    override fun updateSmartModeEnabled(position: Int, isEnable: Boolean) {
        adapter?.setEnabledAt(position, isEnable)
    }


    private fun showEmptyState(shouldShow: Boolean) {
        if (shouldShow) {
            emptyViewLayout.visibility = View.VISIBLE
            // The message names the device type taken from deviceContext.
            emptyMessageView?.text = getString(StringIds.smart_mode_list_empty_msg, SmartModeText.getDeviceTypeName(context, deviceContext))
            swipeRefreshLayout?.visibility = View.GONE
        } else {
            emptyViewLayout.visibility = View.GONE
            swipeRefreshLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * Every non-empty result sets the appeal flag. So once any mode has existed, a later empty
     * list no longer opens the guide.
     */
    override fun showSmartModes(viewModelList: List<SmartModeViewModel>) {
        val appConfig = AppConfig.getOrCreateInstance(context)
        swipeRefreshLayout?.setRefreshing(false)
        if (viewModelList.isEmpty()) {
            showEmptyState(true)
            // With no smart modes, open the guide as long as the appeal flag is not set
            if (!appConfig.isSmartModeAppealed()) {
                SmartModeGuideActivity.start(activity, deviceContext)
            }
        } else {
            showEmptyState(false)
            if (!appConfig.isSmartModeAppealed()) {
                appConfig.setSmartModeAppealed()
            }
            // The list is replaced whole and then redrawn with notifyDataSetChanged, because
            // updateViewModels does not notify.
            adapter?.updateViewModels(viewModelList)
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onItemLongClicked(recyclerView: RecyclerView?, position: Int, v: View?): Boolean {
        val dlg = ActionDialogFragment()
        val args = Bundle()
        args.putString("InfoDialogFragment.ARGS_TITLE", getString(StringIds.delete_mode_title))
        args.putString("InfoDialogFragment.ARGS_MESSAGE", getString(StringIds.delete_mode_msg))
        dlg.arguments = args
        dlg.setCancelTextId(StringIds.button_cancel)
        dlg.setOkTextId(StringIds.button_delete)
        // The row is read when the dialog opens, so OK acts on the mode that was pressed even if
        // the list changed meanwhile.
        val viewModel = adapter?.getViewModelAt(position)
        // Uses the view model captured above. If the position was out of range, both arguments
        // passed to deleteSmartMode are null.
        dlg.setOkListener { v ->
            dlg.dismiss()
            presenter.deleteSmartMode(viewModel?.deviceContext, viewModel?.smartMode?.id)
        }
        dlg.setCancelable(true)
        dlg.show(childFragmentManager, DELETE_TAG)
        // Returning true consumes the long press, so no click follows it.
        return true
    }

    override fun onItemClicked(recyclerView: RecyclerView?, position: Int, v: View?) {

    }

    /**
     * A successful delete reloads from the presenter instead of removing the row locally.
     */
    override fun onSmartModeDeleted(deleteSuccess: Boolean) {
        if (deleteSuccess) {
            refreshSmartModes()
        } else {
            showErrorMessage()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // An OK guide result that carries a selected preset position closes the activity. Any
        // other result leaves the list open.
        if (resultCode == Activity.RESULT_OK && requestCode == SmartModeGuideActivity.REQUEST_CODE && data != null) {
            if (data.hasExtra("KEY_SELECTED_MODE_POS")) {
                val selectedPos = data.getIntExtra("KEY_SELECTED_MODE_POS", 0)
                val presetModeList = SmartModeText.getPresetModes()
                val size = presetModeList?.size
                finishActivity()
            }
        }
    }

    companion object {
        private val TAG = SmartModeListFragment::class.java.simpleName
        private val DELETE_TAG = TAG + "DELETE_SMART_MODE_DIALOG_TAG"

        /**
         * The activity uses this same tag both to add this fragment and to find it later.
         */
        fun getTag(): String {
            return TAG
        }

        /**
         * The id goes into the arguments so it survives recreation and is read again in onCreate.
         */
        fun newInstance(deviceId: String): SmartModeListFragment {
            val fragment = SmartModeListFragment()
            val args = Bundle()
            args.putString("EXTRA_KEY_DEVICE_ID", deviceId)
            fragment.arguments = args
            return fragment
        }
    }
}
