/*
 * Embeds a robot map inside a constraint layout for schedule setup, handing the inflated frame
 * layout to RobotMapApi as the drawing container. Callers should set the device id hash first,
 * since every map call passes it along with the container. A shortcut list fills the label and the
 * map with its first entry. Tapping the selector row opens a bottom sheet, and the map chosen
 * there is redrawn. Clean mode choices set the rooms and the edit operation on the same container.
 */
package com.jaltatia.iot.robot.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import app.robot.ui.RobotMapHelper
import app.robot.model3.TextSource
import app.robotmap.RobotMapApi
import com.jaltatia.iot.databinding.LayoutRobotScheduleMapConfigBinding
import com.jaltatia.kasa_android.R
import com.jaltatia.libtpnetwork.brivalio.datamodel.enumclass.RobotCleanModeType

class RobotScheduleMapConfigView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding: LayoutRobotScheduleMapConfigBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.layout_robot_schedule_map_config,
            this,
            true
        )
    private var container: ViewGroup? = null
    private var deviceIdMd5 = ""

    init {
        initContainer()
    }

    private fun initContainer() {
        container = binding.frameLayout
    }

    fun setDeviceIdMd5(deviceIdMd5: String) {
        this.deviceIdMd5 = deviceIdMd5
    }

    fun setRobotCleanMode(cleanType: RobotCleanModeType) {
        container?.let {
            // The rooms and the edit operation both derive from the same clean mode, so the map
            // reflects one mode.
            val r = RobotMapHelper.getViewItemsForCleanMode(cleanType)
            RobotMapApi.setCleanRooms(deviceIdMd5, it, r)

            val op = RobotMapHelper.getEditOperation(cleanType)
            RobotMapApi.setMapEditOperation(deviceIdMd5, it, op)
        }
    }

    fun setRobotMapShortCuts(mapShortcutList: MutableList<TextSource>?) {
        // A null or empty list leaves the label, the map and the click listener unchanged.
        mapShortcutList?.takeIf { it.isNotEmpty() }?.let { list ->
            // first map show in map view
            showMapInfo(list.first())

            // The cast needs the view to sit in a FragmentActivity, and the listener captures this
            // list, so a later call replaces it with the new list.
            binding.linearLayout.setOnClickListener { button ->
                RobotMapSelectorBottomFragment.create(deviceIdMd5)
                    .showWithList(
                        (context as FragmentActivity).supportFragmentManager,
                        list,
                        object : RobotMapShortcutListView.SelectorListener {
                            override fun onMapSelected(mapId: String) {
                                // Ids absent from the list are ignored, and the current map stays
                                // shown.
                                list.find {
                                    it.mapId == mapId
                                }?.let {
                                    showMapInfo(it)
                                }
                            }
                        }
                    )
            }
        }
    }

    private fun showMapInfo(mapInfo: TextSource) {
        binding.textView.text = mapInfo.mapName

        showMap(mapInfo.mapId)
    }

    fun showMap(mapId: String) {
        container?.let {
            RobotMapApi.showMapViewForId(deviceIdMd5, it, mapId, false, null).subscribe()
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // never intercept the down event so child views receive it
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            return false
        }
        return super.onInterceptTouchEvent(ev)
    }

    companion object
}
