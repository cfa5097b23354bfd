/*
 * Shows a camera's marked pan/tilt presets in a horizontal list on top of MarkPositionAddFragment,
 * and lets the user select, add or delete them. CloudTerracePresetViewModel supplies the
 * positions. Each update goes into PanTiltPresetPositionAdapter, and any preset id stored earlier
 * through setPendingPosId is then selected. Marking a position asks the view model for a snapshot.
 * The snapshot's file path is decoded off the main thread and shown in a reusable naming dialog,
 * whose save calls confirmPosition. Save and delete results either reload the list or show a
 * failure or limit dialog, and selection changes go to a parent fragment implementing
 * PanTiltParentCallback.
 */
package com.jaltatia.iot.view.smart.actionsetup.taskdevice.camera.pantilt

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callback.PanTiltParentCallback
import com.jaltatia.iot.Utils.extension.showCommonFailed
import com.jaltatia.iot.Utils.extension.showMaterialDialogV3
import com.jaltatia.iot.databinding.DialogMarkPositionConfirmBinding
import com.jaltatia.iot.view.ipcamera.setting.patrolmode.MarkPositionAddFragment
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar
import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory
import com.jaltatia.iot.viewmodel.ipcamera.play.CloudTerraceControlViewModel
import com.jaltatia.iot.viewmodel.ipcamera.play.CloudTerracePresetViewModel
import com.jaltatia.iot.viewmodel.ipcamera.setting.patrolmode.PatrolModeViewModel
import com.jaltatia.iot.viewmodel.ipcamera.setting.patrolmode.ViewPointSettingViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libtapocameranetwork.model.MarkedPositionInfo
import app.util5.ErrorCodeMapper
import event.Event
import app.image3.ImageLoadHelper
import video.stream.OneShotEvent
import firmware.update.AsyncResult2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class CameraChoosePanTiltPositionFragment : MarkPositionAddFragment() {
    private lateinit var mAdapter: PanTiltPresetPositionAdapter
    private var parentCallback: PanTiltParentCallback? = null

    /**
     * Runnables queued here run once in onViewCreated through runPendingActions, which also sets
     * isViewReady and then empties the list.
     */
    private val pendingActions = mutableListOf<Runnable>()
    private var isViewReady = false

    /**
     * Preset id waiting for the next marked-positions update. applyPendingPosition clears it after
     * one use, so later refreshes do not select it again.
     */
    private var pendingPosId: Int? = null

    /**
     * The dialog and the two views below are created lazily by showPreviewDialog. onDestroyView
     * resets them, so a new view builds a new dialog.
     */
    private var confirmDialog: Dialog? = null
    private var nameEditText: EditText? = null
    private var previewImage: ImageView? = null
    private var container: ViewGroup? = null
    /**
     * Holds bitmap loads so onDestroyView can cancel them before they deliver to a destroyed view.
     */
    private val disposables = CompositeDisposable()

    /**
     * Override initView to set up the preset list RecyclerView and adapter.
     */
    override fun initView() {
        with(binding) {
            // Setting the handler routes clicks from the bound layout to onClick below.
            handler = this@CameraChoosePanTiltPositionFragment
            viewModel = viewPointSettingViewModel

            // This must run before the adapter is assigned, because mAdapter is lateinit and
            // reading it earlier throws. It also reads presetVM, so the view models must already
            // be set.
            setupPresetAdapter()

            presetList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            presetList.adapter = mAdapter
            presetLongPress.setOnLongPressListener(null)

            // Hides mtb and shows the mark-position button, whose click reaches markPosition
            // through onClick.
            mtb.setVisibility(View.GONE)
            patrolMarkPosition.setVisibility(View.VISIBLE)
        }

        setupPlayer()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null when the parent does not implement the callback, and then notifyParentEnabled
        // does nothing.
        parentCallback = parentFragment as? PanTiltParentCallback
    }

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View? {
        // Kept only as the parent for inflating the confirm dialog layout, with attachToRoot
        // false, so its layout params resolve.
        this.container = container
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Execute all pending actions now that view is ready
        runPendingActions()
    }

    override fun onDestroyView() {
        // Clearing before super cancels pending bitmap loads that would otherwise call
        // showPreviewDialog with no view.
        disposables.clear()
        // Dismissing and dropping the dialog keeps no window or views tied to the old view. The
        // next view builds them again.
        confirmDialog?.dismiss()
        confirmDialog = null
        nameEditText = null
        previewImage = null
        super.onDestroyView()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.patrol_mark_position -> markPosition()
            else -> super.onClick(v)
        }
    }

    /**
     * Override initViewModels to use CloudTerraceControlViewModel and CloudTerracePresetViewModel.
     */
    override fun initViewModels() {
        // Both view models are keyed to this fragment and get deviceIdMd5 through the factory,
        // which falls back to an empty string when it is null.
        patrolModeViewModel = ViewModelProvider(this, CameraViewModelFactory(this, deviceIdMd5.orEmpty())).get(PatrolModeViewModel::class.java)
        viewPointSettingViewModel = ViewModelProvider(this, CameraViewModelFactory(this, deviceIdMd5.orEmpty())).get(ViewPointSettingViewModel::class.java)
        // observe(viewLifecycleOwner) needs an existing view, because
        // Fragment.getViewLifecycleOwner throws when the view is null. This method must therefore
        // run after the view is created.
        controlVM = ViewModelProvider(this).get(CloudTerraceControlViewModel::class.java).apply {
            setDeviceIdMd5(deviceIdMd5.orEmpty())
            observe(viewLifecycleOwner)
        }
        presetVM = ViewModelProvider(this).get(CloudTerracePresetViewModel::class.java).apply {
            setDeviceIdMD5(deviceIdMd5.orEmpty())
            observe(viewLifecycleOwner)
            // Links the preset model to the control model created just above, so controlVM must be
            // assigned first.
            setCloudTerraceControlViewModel(controlVM)
        }
    }

    /**
     * Override observeViewModels to observe CloudTerracePresetViewModel's markedPositions
     * and update the adapter.
     */
    override fun observeViewModels() {
        super.observeViewModels()

        // Observe and update preset positions
        presetVM.getMarkedPositions().observe(viewLifecycleOwner) { positions ->
            mAdapter.setItems(positions)
            // Runs after setItems so that the pending id is looked up among the items just
            // delivered.
            applyPendingPosition()
        }

        observeLiveData()
    }

    /**
     * Get the currently selected position from the preset adapter.
     */
    fun getSelectedPosition(): MarkedPositionInfo? {
        return mAdapter.getSelectedInfo()
    }

    /**
     * Set a pending position to be applied when positions are updated.
     */
    fun setPendingPosId(posId: Int) {
        // Only stores the id. It takes effect on the next marked-positions emission, not
        // immediately.
        pendingPosId = posId
        // Will be applied in observeViewModels when positions are updated
    }

    // ==================== Private Helper Methods ====================

    /**
     * Run all pending actions that were queued before view was ready.
     */
    private fun runPendingActions() {
        isViewReady = true
        pendingActions.forEach { it.run() }
        pendingActions.clear()
    }

    /**
     * Apply pending position when preset positions list is updated.
     */
    private fun applyPendingPosition() {
        // Example: setPendingPosId(3) is called before the list loads. On the first emission the
        // adapter selects id 3 and the list scrolls to its index when one is found. pendingPosId
        // is then set to null either way.
        pendingPosId?.let { posId ->
            mAdapter.selectPosition(posId)
            // Scroll to the selected position
            val selectedIndex = mAdapter.getSelectedIndex()
            if (selectedIndex != RecyclerView.NO_POSITION) {
                binding.presetList.smoothScrollToPosition(selectedIndex)
            }
            pendingPosId = null
        }
    }

    /**
     * Setup preset adapter with callbacks to notify parent fragment.
     */
    private fun setupPresetAdapter() {
        mAdapter = PanTiltPresetPositionAdapter(requireContext(), presetVM)
        
        // Notify parent fragment when user manually changes enabled state
        mAdapter.onSelectionChanged = { enabled ->
            notifyParentEnabled(enabled)
        }

        // The delete action on an item removes that preset by name and id. The result arrives
        // through deleteResult and handleBooleanResult.
        mAdapter.onDeleteClick = {
            selectPreset(it)
        }
    }

    /**
     * Notify parent fragment that user manually changed the enabled state.
     */
    private fun notifyParentEnabled(enabled: Boolean) {
        parentCallback?.setChildEnabled(enabled)
    }

    /**
     * Shows the limit dialog when no more positions can be marked,
     * otherwise requests a snapshot for the new position.
     */
    private fun markPosition() {
        // This is a local pre-check only. A save can still fail with the limit code, which
        // handleMarkResult handles.
        if (presetVM.isFull()) {
            showPresetLimitDialog()
            return
        }
        presetVM.prepareNewPosition()
    }

    private fun selectPreset(position: MarkedPositionInfo) {
        presetVM.deletePosition(position.name, position.id)
    }

    // ==================== LiveData Observer Methods ====================

    /**
     * Observe LiveData from CloudTerracePresetViewModel for:
     * - saveResult: Save position result
     * - deleteResult: Delete position result
     * - hint: Snackbar messages
     * - snapshot: Snapshot for position preview
     */
    private fun observeLiveData() {
        presetVM.getSaveResult().observe(viewLifecycleOwner) { handleMarkResult(it) }
        presetVM.deleteResult.observe(viewLifecycleOwner) { handleBooleanResult(it) }
        presetVM.hint.observe(viewLifecycleOwner) { showSnackbarMessage(it) }
        presetVM.snapshot.observe(viewLifecycleOwner) { loadPreviewBitmap(it) }
    }

    private fun handleBooleanResult(event: Event<*>?) {
        // A missing event or null content ends here without any reload or message.
        val suc = event?.content as Boolean? ?: return
        when {
            // A successful delete reloads the positions with true, and the new list reaches the
            // adapter through the observer in observeViewModels.
            suc -> presetVM.loadMarkedPositions(true)
            else -> {
                activity?.showCommonFailed()
            }
        }
    }

    private fun handleMarkResult(event: Event<*>?) {
        val result = event?.content as AsyncResult2? ?: return
        // Success reloads the list. Error code -64306 shows the limit dialog and reloads with
        // false. Any other failure shows the common failure message.
        when {
            result.value == true -> presetVM.loadMarkedPositions(true)
            ErrorCodeMapper.getErrorCode(result.error) == -64306 -> {
                showPresetLimitDialog()
                presetVM.loadMarkedPositions(false)
            }
            else -> {
                activity?.showCommonFailed()
            }
        }
    }

    private fun showPresetLimitDialog() {
        activity?.showMaterialDialogV3 {
            titleResId = R.string.cloud_terrace_mark_position_limit
            messageResId = R.string.cloud_terrace_mark_position_limit_solution
            setPositiveButton(R.string.action_got_it, colorMainBlue)
        }
    }

    /**
     * Load preview bitmap from snapshot event.
     * Triggers showPreviewDialog() which handles user confirmation and saving.
     */
    private fun loadPreviewBitmap(event: OneShotEvent<*>?) {
        // Consuming the one-shot event means a redelivered snapshot does not open the dialog
        // twice. Only the pair's second value, a file path, is used.
        val response = event?.consume() as? Pair<*, *> ?: return
        // Loading is hidden as soon as a pair arrives, even when the path turns out to be missing.
        presetVM.hideLoading()
        val bitmapPath = response.second as? String ?: return

        // The bitmap is decoded on the io scheduler and delivered on the main thread, because the
        // dialog must be touched there. A load error shows the common failure message.
        disposables.add(ImageLoadHelper.loadBitmapAsync(requireContext(), bitmapPath)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bitmap -> showPreviewDialog(bitmap) }, { activity?.showCommonFailed() }))
    }

    /**
     * Show confirmation dialog with preview bitmap.
     * Creates dialog on first use, reuses on subsequent calls.
     * User can input position name and confirm save.
     */
    private fun showPreviewDialog(bitmap: Bitmap) {
        // The bitmap is handed to the view model before the dialog opens.
        presetVM.setBitmap(bitmap)
        
        // The first call builds the dialog and its listeners. Later calls reuse it and only swap
        // the image.
        val dialog = confirmDialog ?: run {
            val dialogConfirm = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_mark_position_confirm, container, false)
            val dialog = Dialog(requireContext()).also {
                // Outside touches cannot close it, so the dialog ends only through save, cancel or
                // the keyboard Done action.
                it.setCanceledOnTouchOutside(false)
                it.setContentView(dialogConfirm)
            }

            confirmDialog = dialog
            val inputManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

            // Save and cancel share this listener. Only save confirms, but both hide the keyboard
            // and dismiss the dialog.
            val listener = View.OnClickListener { v ->
                if (v.id == R.id.save_btn) {
                    presetVM.confirmPosition()
                }
                inputManager.hideSoftInputFromWindow(v.windowToken, 0)
                confirmDialog?.dismiss()
            }

            // bind can return null, and then the dialog shows without listeners, name field or
            // preview image.
            val bind = DataBindingUtil.bind<DialogMarkPositionConfirmBinding>(dialogConfirm)
            bind?.let {
                it.lifecycleOwner = viewLifecycleOwner
                nameEditText = it.passwordEdit
                previewImage = it.positionImage

                // The layout is bound to nameHint, and the clear icon resets it to an empty
                // string.
                it.liveData = presetVM.nameHint
                it.clearIcon.setOnClickListener { 
                    presetVM.nameHint.value = ""
                }
                it.saveButton.setOnClickListener(listener)
                it.cancelButton.setOnClickListener(listener)
                it.passwordEdit.addTextChangedListener(object : android.text.TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: android.text.Editable?) {
                        // The name is limited to 32 bytes of UTF-8, not 32 characters. Deleting
                        // from the Editable calls this watcher again, so the last character keeps
                        // being removed until the size fits. Example: 11 characters of 3 bytes
                        // each make 33 bytes, and one is removed, leaving 30.
                        val sizeLength = s?.toString()?.toByteArray(Charsets.UTF_8)?.size ?: 0
                        var length = s?.length ?: 0
                        if (sizeLength > 32) {
                            s?.delete(length - 1, length)
                        }
                    }
                })
                // The keyboard Done action saves just like the save button.
                it.passwordEdit.setOnEditorActionListener { v, actionId, event ->
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        presetVM.confirmPosition()
                        inputManager.hideSoftInputFromWindow(it.view.windowToken, 0)
                        confirmDialog?.dismiss()
                        return@setOnEditorActionListener true
                    }
                    false
                }
            }

            // Runs on every show, because the reused dialog may still hold earlier text.
            dialog.setOnShowListener {
                // Move cursor to the end and show keyboard
                nameEditText?.text?.length?.let { length ->
                    nameEditText?.setSelection(length)
                }
                inputManager.showSoftInput(nameEditText, InputMethodManager.SHOW_IMPLICIT)
            }
            dialog
        }

        // The image is set on every call, because the reused dialog still shows the previous
        // bitmap.
        previewImage?.setImageBitmap(bitmap)
        dialog.show()
    }

    private fun showSnackbarMessage(event: Event<*>?) {
        val message = event?.content as String?
        if (message != null) {
            TSnackbar.make(requireActivity(), message, -1).show()
        }
    }

    companion object FragmentFactory {
        /**
         * Builds the fragment with the device id stored under the "device_id_md5" argument key.
         */
        fun createInstance(deviceIdMD5: String): CameraChoosePanTiltPositionFragment {
            return CameraChoosePanTiltPositionFragment().apply {
                arguments = Bundle().apply {
                    putString("device_id_md5", deviceIdMD5)
                }
            }
        }
    }
}
