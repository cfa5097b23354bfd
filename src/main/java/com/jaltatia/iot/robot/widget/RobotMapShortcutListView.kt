/*
 * Wraps a horizontal RecyclerView of map shortcuts in a FrameLayout. The adapter is built once in
 * init, and its selection callback is routed through the listener field, so a listener set later
 * with setRobotMapSelectorListener still receives taps. submitMapList hands the list to the
 * adapter and scrolls to the index the adapter returns.
 */
package com.jaltatia.iot.robot.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.iot.robot.detail.adapter.RobotMapShortcutAdapter
import com.jaltatia.kasa_android.R
import app.mapgeometry.MapGeometry
import app.robot.model3.TextSource

class RobotMapShortcutListView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {
	interface SelectorListener {
		fun onMapSelected(mapId: String)
	}

	/**
	 * This is 20 dp converted to pixels, used both as the item spacing and as the scroll offset in
	 * submitMapList.
	 */
	private val spacing: Int = MapGeometry.dpToPxInt(20, context)
	private val recyclerView: RecyclerView

	private var adapter: RobotMapShortcutAdapter? = null
	private var listener: SelectorListener? = null

	init {
		LayoutInflater.from(context).inflate(R.layout.layout_robot_map_shortcut_lsit, this, true)

		recyclerView = findViewById(R.id.recycler_view_robot_manager_panel_list)
		recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
		recyclerView.addItemDecoration(RobotMapShortcutAdapter.RobotMapShortcutItemDecoration(spacing))

		adapter = RobotMapShortcutAdapter(context)
		adapter?.setSelectListener(object: RobotMapShortcutAdapter.ShortcutSelectListener {
			override fun onShortcutSelected(mapId: String) {
				// With no listener set, the selection is dropped.
				listener?.onMapSelected(mapId)
			}
		})
		recyclerView.adapter = adapter
	}

	fun submitMapList(mapShortcutList: List<TextSource>?) {
		// A null list leaves the adapter contents and the scroll position unchanged.
		mapShortcutList?.let {
			// The item at the index returned by setShortcutList is scrolled to one spacing in from
			// the start of the list.
			adapter?.let { adapter ->
				val index = adapter.setShortcutList(mapShortcutList)

				(recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(index, spacing)
			}
		}
	}

	fun setRobotMapSelectorListener(listener: SelectorListener?) {
		this.listener = listener
	}

	companion object
}
