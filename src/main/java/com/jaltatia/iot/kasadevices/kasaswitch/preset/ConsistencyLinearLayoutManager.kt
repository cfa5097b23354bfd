package com.jaltatia.iot.kasadevices.kasaswitch.preset

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Linear layout manager that survives the index errors RecyclerView raises when the preset list
 * changes during a layout pass.
 */
class ConsistencyLinearLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    /**
     * An IndexOutOfBoundsException from the base layout is caught and only printed, so that pass
     * lays out nothing instead of crashing the app.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }
}
