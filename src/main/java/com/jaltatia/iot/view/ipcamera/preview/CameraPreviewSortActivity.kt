/*
 * Lets the user reorder camera devices by dragging rows, then stores the chosen order. initData
 * reads a saved JSON list of device ids, sorts the client manager's cameras by it and fills three
 * parallel lists that feed the adapter. Touching a row starts a drag, and onMove moves the same
 * entry in all three lists. Pressing Done saves deviceIds as JSON and returns them as the activity
 * result. initData must run before initView because the adapter is lateinit and is only built in
 * initData.
 */
package com.jaltatia.iot.view.ipcamera.preview

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.login.presenter.PresenterProvider
import app.utils.BindingIds
import app.utils.ItemTouchCallback
import com.jaltatia.iot.adapter.databinding.DataBindingListAdapter
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libtapocameranetwork.bean.ALCameraDevice
import com.jaltatia.libtapocameranetwork.util.JsonUtils
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import prefs.PreferencesStore
import appcontext.AppContextHolder
import java.util.Comparator

class CameraPreviewSortActivity : BaseActivity() {

    private val clientManager =
        PresenterProvider.providePresenter(AppContextHolder.getContext(), TPIoTClientManager::class.java) as TPIoTClientManager
    private lateinit var adapter: DataBindingListAdapter
    /**
     * The three lists are parallel: one index refers to the same device in each, and onMove keeps
     * them in step.
     */
    private val deviceAliases = arrayListOf<String>()
    private val avatarNames = arrayListOf<String>()
    private val deviceIds = arrayListOf<String>()
    private var recyclerView: RecyclerView? = null
    // Starts dragging as soon as the item is touched
    private val touchListener: ItemTouchCallback = ItemTouchCallback { v, event, holder ->
        if (event.action == MotionEvent.ACTION_DOWN) {
            // itemTouchHelper is declared below; the lambda reads it only when a touch arrives,
            // after construction has finished.
            itemTouchHelper.startDrag(holder)
        }
        false
    }
    private val itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
        // Only vertical drags are allowed, and the swipe flags are 0, so onSwiped has no work to
        // do.
        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ) = makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

        // Long-press dragging is off because touchListener starts drags instead.
        override fun isLongPressDragEnabled() = false

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            val fromPosition = viewHolder.adapterPosition
            val toPosition = target.adapterPosition
            // Example: with [A,B,C] and a move from 0 to 2, removeAt gives [B,C] and add(2, A)
            // gives [B,C,A].
            arrayOf(deviceAliases, avatarNames, deviceIds).forEach {
                val tmp = it[fromPosition]
                it.removeAt(fromPosition)
                it.add(toPosition, tmp)
            }
            // Runs only after all three lists have moved, so the adapter never sees them out of
            // step.
            adapter.refresh()
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }

    })

    private lateinit var sp: PreferencesStore
    private fun initData() {
        sp = PreferencesStore(this, PREFS_NAME)
        val json = sp.getString(KEY_ORDER, "")!!
        // An empty stored string or a JSON result of null both give an empty order, so every
        // device is treated as unordered.
        val order = if (json.isEmpty()) arrayListOf<String>() else
            JsonUtils.fromJson(json, ArrayList::class.java) as ArrayList<String>? ?: arrayListOf()
        // If there is no value, the lists stay empty. Otherwise sortWith reorders that device list
        // itself.
        clientManager.getCameraDevices().value?.apply {
            if (size > 1) {
                sortWith(DeviceOrderComparator(order))
            }
            forEach {
                deviceIds.add(it.deviceIdMD5)
                deviceAliases.add(it.deviceAlias)
                // A device with no avatar info gets an empty avatar name, so the lists keep equal
                // lengths.
                avatarNames.add(it.getCameraAvatarInfo()?.avatarName.orEmpty())
            }
        }
        adapter = DataBindingListAdapter(
            R.layout.item_camera_preview_sort, intArrayOf(
                BindingIds.deviceId, BindingIds.deviceAlias, BindingIds.avatarName, BindingIds.touchListener
            ), intArrayOf(
                BindingIds.deviceId
            ), deviceIds, deviceAliases, avatarNames,
            touchListener
        )
    }

    private fun initView() {
        setContentView(R.layout.activity_camera_preview_sort)
        setNavigationIcon(R.mipmap.close)
        recyclerView = findViewById(R.id.recyclerView)
        recyclerView?.adapter = adapter
        itemTouchHelper.attachToRecyclerView(recyclerView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initView()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.common_done, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.common_done) {
            // Stores the order that initData reads back when the screen next opens.
            sp.putString(KEY_ORDER, JsonUtils.toJson(deviceIds))
            setResult(RESULT_OK, Intent().putExtra(KEY_ORDER, deviceIds))
            finish()
        }
        // Calls super even after finishing, so other items such as navigation still reach the base
        // class.
        return super.onOptionsItemSelected(item)
    }

    // Devices missing from the saved order are placed at the end
    class DeviceOrderComparator(private val order: ArrayList<String>) : Comparator<ALCameraDevice> {
        override fun compare(o1: ALCameraDevice, o2: ALCameraDevice): Int {
            // Example: with order [X,Y], an unlisted device Z gets index 2 and sorts after Y. Two
            // unlisted devices compare equal, and because sortWith is stable they keep their
            // current relative order.
            var index1 = order.indexOf(o1.deviceIdMD5)
            var index2 = order.indexOf(o2.deviceIdMD5)
            if (index1 == -1) index1 = order.size
            if (index2 == -1) index2 = order.size
            return index1.compareTo(index2)
        }

    }

    companion object {
        private val PREFS_NAME = "CameraSort"
        /**
         * Exposes the preferences name and key so other code can read the same saved order.
         */
        fun getPrefsName() = PREFS_NAME

        private val KEY_ORDER = "Order"

        fun getOrderKey() = KEY_ORDER
    }
}
