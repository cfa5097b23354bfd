/*
 * Lets the user rename a room and pick its color in a full-screen bottom sheet. showRoomInfoEditor
 * must run first: it fills the draft and stores the listener before the sheet is shown, and
 * initView then reads that draft to preselect the color and fill the name field. The name field,
 * the suggestion tags and the color grid all write into the draft and then call updateDoneButton,
 * which compares the draft with the stored original. The done button hands the draft to the
 * listener.
 */
package com.jaltatia.iot.robot.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaltatia.iot.databinding.FragmentRobotEditRoomInfoBinding
import com.jaltatia.iot.robot.mapmanage.adapter.RobotRoomColorAdapter
import com.jaltatia.iot.robot.mapmanage.adapter.RobotRoomNameAdapter
import com.jaltatia.iot.widget.FlowTagLayout
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libtpnetwork.IoTNetwork.repository.DalleLioRepository
import com.jaltatia.libtprobotmapcommon.enumclass.RobotRoomColor
import app.login.presenter.PresenterProvider
import app.robotmap2.RobotRoomInfo
import appcontext.AppContextHolder

/**
 * Bottom sheet for renaming and recoloring a room. Edits go to a separate draft object, and the
 * caller's RobotRoomInfo is only read, never written here.
 */
class RobotEditRoomInfoBottomFragment : BaseBottomSheetFragment<FragmentRobotEditRoomInfoBinding>(), View.OnClickListener {

    private var roomNameAdapter: RobotRoomNameAdapter? = null
    private var originalRoomInfo: RobotRoomInfo? = null
    private val draftRoomInfo: RobotRoomInfo = RobotRoomInfo()
    private var listener: RoomInfoListener? = null

    interface RoomInfoListener {
        fun onConfirm(roomInfo: RobotRoomInfo)
    }

    fun showRoomInfoEditor(fm: FragmentManager, roomInfo: RobotRoomInfo, listener: RoomInfoListener) {
        originalRoomInfo = roomInfo
        draftRoomInfo.apply {
            roomId = roomInfo.roomId
            roomName = roomInfo.roomName
            // A room with no color keeps the draft's own color instead of copying null over it.
            roomColor = roomInfo.roomColor ?: roomColor
        }
        this.listener = listener
        showSingle(fm)
    }

    override fun getLayoutId(): Int = R.layout.fragment_robot_edit_room_info

    /**
     * The sheet is set up not to be cancelled, hidden or dragged, so the cancel button in onClick
     * is the way out shown here.
     */
    override fun getOptions(): BottomSheetOptions = BottomSheetOptions()
        .topRoundCorner(true)
        .fullscreen(true)
        .skipCollapsed(true)
        .cancelable(false)
        .hideable(false)
        .draggable(false)

    override fun initView() {
        mBinding.setClickListener(this)
        mBinding.recyclerViewPartitionDefaultNameList.let { roomNameList ->
            val layoutManager = GridLayoutManager(roomNameList.context, 3)
            roomNameList.layoutManager = layoutManager
            roomNameAdapter = RobotRoomNameAdapter(roomNameList.context)
            roomNameList.adapter = roomNameAdapter
        }

        mBinding.recyclerViewPartitionDefaultColorList.let { colorList ->
            val layoutManager = GridLayoutManager(colorList.context, 5)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            colorList.layoutManager = layoutManager
            val adapter = RobotRoomColorAdapter(colorList.context)
            adapter.selectColor(draftRoomInfo.roomColor)
            adapter.setListener(object : RobotRoomColorAdapter.RoomColorListener {
                override fun onColorSelected(robotRoomColor: RobotRoomColor) {
                    // Picking a color ends name editing: focus leaves the field and the keyboard
                    // closes before the draft color changes.
                    mBinding.etRobotPartitionName.clearFocus()
                    hideSoftKeyboard()
                    draftRoomInfo.roomColor = robotRoomColor
                    updateDoneButton()
                }
            })
            colorList.adapter = adapter
        }

        mBinding.etRobotPartitionName.let { roomNameEt ->
            roomNameEt.setText(draftRoomInfo.roomName ?: "")
            roomNameEt.addTextWatcher(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                override fun afterTextChanged(s: Editable?) {
                    // An emptied field stores an empty string in the draft, which disables the
                    // done button.
                    val roomName = mBinding.etRobotPartitionName.text.toString()
                    draftRoomInfo.roomName = roomName
                    updateDoneButton()
                }
            })
        }
        mBinding.flowTagLayoutRoomName.let { suggestionLayout ->
            suggestionLayout.setFlowTagLayout(buildRoomNameSuggestions()) {
                // A tapped tag goes into the text field, and the watcher above then copies it into
                // the draft.
                applyRoomNameSuggestion(suggestionLayout, it)
            }
        }
        // Right after opening, the draft equals the original, so the button starts disabled.
        updateDoneButton()
    }

    // Existing room names first, then the preset names that are not already listed
    private fun buildRoomNameSuggestions(): List<String> {
        val suggestions = mutableListOf<String>()
        val existingRoomNames = loadExistingRoomNames()
        if (existingRoomNames != null) {
            suggestions.addAll(existingRoomNames)
        }

        val presetRoomNames = loadPresetRoomNames()
        suggestions.apply {
            // The filter finishes before addAll runs, so presets are compared only with existing
            // room names, not with each other. Example: existing [Kitchen, Office] and presets
            // [Bedroom, Kitchen] give [Kitchen, Office, Bedroom].
            addAll(presetRoomNames.filter { preset -> !this.any { name -> name == preset } })
        }

        return suggestions
    }

    private fun loadPresetRoomNames(): List<String> {
        val names = resources.getStringArray(R.array.robot_room_name_pre)
        return names.toMutableList()
    }

    private fun loadExistingRoomNames(): List<String>? {
        val familyInfo = PresenterProvider.providePresenter(
            AppContextHolder.getAppContext(),
            DalleLioRepository::class.java
        ).currentFamily
        // Null when there is no current family or no room list; rooms whose name is null are
        // dropped.
        return familyInfo?.rooms?.mapNotNull { it.name }
    }

    private fun hideSoftKeyboard() {
        val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // With no context or no input service, the safe call skips the whole call, so
        // requireActivity is never reached.
        inputMethodManager?.hideSoftInputFromWindow(requireActivity().window.decorView.windowToken, 0)
    }

    private fun applyRoomNameSuggestion(layout: FlowTagLayout, suggestion: String) {
        layout.clearSelection()
        mBinding.etRobotPartitionName.apply {
            // setText fires the name watcher, which updates the draft name and the done button.
            setText(suggestion)
            requestFocus()
        }
    }

    // Enabled only when a name is entered and the name or the color differs from the original
    private fun updateDoneButton() {
        // Example: original Kitchen/blue with draft Kitchen/green is enabled; draft ""/green is
        // disabled, because the empty-name check fails first.
        mBinding.confirmView.isEnabled =
            !draftRoomInfo.roomName.isNullOrEmpty() &&
                    (originalRoomInfo?.roomName != draftRoomInfo.roomName ||
                            originalRoomInfo?.roomColor != draftRoomInfo.roomColor)
    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        hideSoftKeyboard()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_robot_edit_partition_info_cancel -> dismissAllowingStateLoss()
            // Passes the draft instance itself, not a copy, and does not dismiss the sheet.
            R.id.tv_robot_edit_partition_info_done -> listener?.onConfirm(draftRoomInfo)
        }
    }

    companion object {
        fun newInstance() = RobotEditRoomInfoBottomFragment()
    }
}
