/*
 * Backs the smart mode RecyclerView with a list of view models. The caller replaces the list
 * through updateViewModels and must notify the adapter itself, because that method raises no
 * change event. Each bound row gets the shared RowActionListener, so switch toggles reach the
 * fragment together with the row's view model.
 */
package com.jaltatia.hellotp.features.device.detail.dimmer.smartmode.list

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import resource.LayoutIds
import app.util3.SmartModeViewModel

class SmartModeListAdapter(viewModels: List<SmartModeViewModel>, private var rowActionListener: RowActionListener) : RecyclerView.Adapter<SmartModeListViewHolder>() {

    var viewModels: List<SmartModeViewModel> = viewModels
        private set

    interface RowActionListener {
        fun onSmartModeToggled(viewModel: SmartModeViewModel, checked: Boolean)
    }

    override fun getItemCount(): Int {
        return viewModels.size
    }

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: SmartModeListViewHolder, position: Int) {
        holder.bind(viewModels[position])
        // This is set again on every bind; the holder's switch reports whichever view model was
        // bound last.
        holder.setRowActionListener(rowActionListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SmartModeListViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val smartModeOptionView = layoutInflater.inflate(LayoutIds.item_smart_mode, parent, false)
        return SmartModeListViewHolder(smartModeOptionView)
    }

    fun updateViewModels(viewModels: List<SmartModeViewModel>) {
        this.viewModels = viewModels
    }

    /**
     * Writes 1 or 0 into the stored mode and redraws only that row. Unlike getViewModelAt, the
     * position must be in range.
     */
    fun setEnabledAt(position: Int, isEnabled: Boolean) {
        if (isEnabled) {
            viewModels[position].smartMode.setEnable(1)
        } else {
            viewModels[position].smartMode.setEnable(0)
        }
        notifyItemChanged(position)
    }

    /**
     * Returns null instead of throwing for a position outside the list, for example -1 or the list
     * size.
     */
    fun getViewModelAt(position: Int): SmartModeViewModel? {
        return try {
            viewModels[position]
        } catch (e: IndexOutOfBoundsException) {
            Log.i(TAG, e.message.toString())
            null
        }
    }

    companion object {
        private val TAG = SmartModeListAdapter::class.java.simpleName
    }
}
