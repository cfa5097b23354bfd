/*
 * Shows saved pan/tilt positions in a RecyclerView and tracks one selected position by its id,
 * along with an edit mode that reveals a delete button on each row. setItems replaces the whole
 * list, drops a selection whose id is no longer present, and then reports through
 * onSelectionChanged whether anything is selected. Tapping a row sends presetViewModel to that
 * position, moves the highlight and reports the new selection. A long press switches edit mode on
 * or off and redraws every row. Because the selection is kept as an id rather than a row index, it
 * survives a reload whenever the same id comes back.
 */
package com.jaltatia.iot.view.smart.actionsetup.taskdevice.camera.pantilt

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jaltatia.iot.viewmodel.ipcamera.play.CloudTerracePresetViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libtapocameranetwork.model.MarkedPositionInfo
import java.io.File
import vr.ProvisioneeListener

class PanTiltPresetPositionAdapter(
    private val context: Context,
    private val presetViewModel: CloudTerracePresetViewModel
) : RecyclerView.Adapter<PanTiltPresetPositionAdapter.ViewHolder>() {

    private val items = mutableListOf<MarkedPositionInfo>()
    /**
     * -1 means nothing is selected; clearStaleSelection falls back to it when the stored id
     * matches no item.
     */
    private var selectedId = -1
    private var editMode = false

    var onSelectionChanged: ((hasSelection: Boolean) -> Unit)? = null
    var onDeleteClick: ((MarkedPositionInfo) -> Unit)? = null
    private var presetListener: ProvisioneeListener? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_pan_tilt_preset_position, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val markedPositionInfo = items[position]

        // Assumes fileOrBitmap holds a File at this point; any other type makes the cast throw. A
        // file missing on disk shows the empty placeholder instead.
        val iconFile = markedPositionInfo.fileOrBitmap as File
        if (iconFile.exists()) {
            Glide.with(context)
                .load(iconFile)
                .centerCrop()
                .into(holder.markImage)
        } else {
            Glide.with(context)
                .load(R.drawable.bg_empty_large)
                .centerCrop()
                .into(holder.markImage)
        }

        holder.markName.text = markedPositionInfo.name
        holder.selectedBackground.isVisible = markedPositionInfo.id == selectedId
        // The position request goes out before the highlight moves; the selection callback then
        // sees the newly selected item.
        holder.itemView.setOnClickListener {
            presetViewModel.gotoPosition(markedPositionInfo.id)
            updateSelection(markedPositionInfo.id)
            notifySelectionChanged()
            presetListener?.onPresetPositionClick(markedPositionInfo)
        }
        // Returning true consumes the long press, so the row's click listener does not also fire.
        holder.itemView.setOnLongClickListener {
            val newEdit = !editMode
            setEditMode(newEdit)
            true
        }
        holder.deleteButton.isVisible = editMode
        holder.deleteButton.setOnClickListener {
            onDeleteClick?.invoke(markedPositionInfo)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val markImage: ImageView = itemView.findViewById(R.id.iv_mark_position)
        val markName: TextView = itemView.findViewById(R.id.tv_mark_position)
        val selectedBackground: View = itemView.findViewById(R.id.bg_selected)
        val deleteButton: View = itemView.findViewById(R.id.iv_delete)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(markedPositionList: List<MarkedPositionInfo>?) {
        items.clear()
        items.addAll(markedPositionList.orEmpty())
        notifyDataSetChanged()
        clearStaleSelection()
        notifySelectionChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setEditMode(edit: Boolean) {
        // Returns early when nothing changes, which avoids a needless full redraw.
        if (editMode == edit) return
        editMode = edit
        notifyDataSetChanged()
    }

    fun selectPosition(posId: Int) {
        updateSelection(posId)
        notifySelectionChanged()
    }

    /**
     * Returns -1 when no item carries selectedId.
     */
    fun getSelectedIndex(): Int = items.indexOfFirst { it.id == selectedId }

    fun getSelectedInfo(): MarkedPositionInfo? = items.firstOrNull { it.id == selectedId }



    private fun clearStaleSelection() {
        if (getSelectedInfo() == null) {
            selectedId = -1
        }
    }

    /**
     * Both indices are looked up before selectedId changes, so the previously highlighted row can
     * still be found. For example, if id 4 is selected at index 1 and id 9 sits at index 3, rows 3
     * and 1 are redrawn. If newId is not in the list, it is still stored and only the old row is
     * redrawn.
     */
    private fun updateSelection(newId: Int) {
        val oldIndex = items.indexOfFirst { it.id == selectedId }
        val newIndex = items.indexOfFirst { it.id == newId }
        selectedId = newId

        if (newIndex != RecyclerView.NO_POSITION) {
            notifyItemChanged(newIndex)
        }
        if (oldIndex != RecyclerView.NO_POSITION) {
            notifyItemChanged(oldIndex)
        }
    }

    private fun notifySelectionChanged() {
        onSelectionChanged?.invoke(getSelectedInfo() != null)
    }
}
