/*
 * Shows a list of daily summaries in a RecyclerView and replaces the whole list each time the view
 * model's recent-summaries LiveData emits while the hosting activity is alive. Click and
 * long-click handlers are attached once, when each row is created, and they read the holder's
 * current adapter position only when a click happens. The enable, disable, menu and long-click
 * handlers add positionOffset before handing the position to the view model or activity. The play
 * and retry handlers use the raw position to index the local list. Rows for the D230 doorbell
 * model get a resized thumbnail.
 */
package com.jaltatia.iot.dailysummary.view.adapter

import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import cloud.LocationUtils
import com.jaltatia.iot.dailysummary.view.DailySummaryActivity
import com.jaltatia.iot.dailysummary.view.SummaryPlayActivity
import com.jaltatia.iot.dailysummary.view.viewhodlder.SummaryHomeViewHolder
import com.jaltatia.iot.dailysummary.viewmodel.DailySummaryViewModel
import com.jaltatia.iot.databinding.ItemSummaryHomeBinding
import com.jaltatia.kasa_android.R
import com.jaltatia.libtapocameranetwork.bean.ALCameraDevice
import com.jaltatia.libtapocameranetwork.bean.DeviceModel
import app.summary.model.DailySummaryInfo

class SummaryHomeAdapter(context: Context, private val viewModel: DailySummaryViewModel) :
    RecyclerView.Adapter<SummaryHomeViewHolder>() {

    /**
     * The context must be a DailySummaryActivity, or construction throws ClassCastException; it
     * also serves as lifecycle owner, inflater source and host for dialogs and popup menus.
     */
    private val activity: DailySummaryActivity = context as DailySummaryActivity
    private var items = ArrayList<DailySummaryInfo>()
    // Added to the adapter position before passing it to the view model or activity
    private var positionOffset = 1
    /**
     * Read once at construction and used in onBindViewHolder, while onPlayClick reads
     * viewModel.camera at click time instead.
     */
    private var camera = viewModel.camera

    init {
        // The observer is bound to the activity's lifecycle, so it receives lists only while the
        // activity is started and is removed when the activity is destroyed.
        viewModel.getRecentSummariesLiveData()
            .observe(activity, Observer { list ->
                updateItems(this, list)
            })
    }

    /**
     * Stores the emitted list itself as the backing list and redraws every row, because no diff is
     * computed.
     */
    private fun updateItems(adapter: SummaryHomeAdapter, list: ArrayList<DailySummaryInfo>) {
        adapter.items = list
        adapter.notifyDataSetChanged()
    }

    private fun bindListeners(binding: ItemSummaryHomeBinding, viewHolder: SummaryHomeViewHolder) {
        binding.tvAlarmCount.setOnClickListener {
            onEnableClick(
                viewHolder,
                this,
                it
            )
        }
        binding.tvTimeRange.setOnClickListener { onDisableClick(viewHolder, this, it) }
        binding.tvDate.setOnClickListener { onPlayClick(viewHolder, this, it) }
        binding.tvSmartTag.setOnClickListener { onMenuClick(viewHolder, this, it) }
        binding.layoutSummary.setOnLongClickListener {
            onItemLongClick(
                viewHolder,
                this,
                it
            )
        }
        binding.layoutSummary.setOnClickListener { onRetryClicked(viewHolder, this, it) }
    }

    private fun onRetryClicked(holder: SummaryHomeViewHolder, adapter: SummaryHomeAdapter, view: View) {
        // bindingAdapterPosition is -1 (NO_POSITION) when the holder is unbound or awaiting
        // layout; the range check below covers that and also a list that has shrunk.
        val position = holder.bindingAdapterPosition
        if(position >= 0 && adapter.items.size > position) {
            val item = adapter.items[position]
            // Only status -3 makes the view model resume; rows with any other status ignore this
            // click.
            if(item.status == -3) {
                adapter.viewModel.onResume()
            }
        }
    }

    private fun onEnableClick(holder: SummaryHomeViewHolder, adapter: SummaryHomeAdapter, view: View) {
        // For example, a tap on the row at adapter position 0 sends position 1 with status 1; the
        // disable handler sends the same shifted position with status 0.
        val position = holder.bindingAdapterPosition + adapter.positionOffset
        adapter.viewModel.updateItemStatus(position, 1)
    }

    private fun onDisableClick(holder: SummaryHomeViewHolder, adapter: SummaryHomeAdapter, view: View) {
        val position = holder.bindingAdapterPosition + adapter.positionOffset
        adapter.viewModel.updateItemStatus(position, 0)
    }

    private fun onPlayClick(holder: SummaryHomeViewHolder, adapter: SummaryHomeAdapter, view: View) {
        val position = holder.bindingAdapterPosition
        // Only a negative position is rejected here; there is no upper-bound check against items.
        if (position < 0) return
        SummaryPlayActivity.start(
            adapter.activity, adapter.items[position].summaryId, adapter.viewModel.camera
        )
    }

    private fun onMenuClick(holder: SummaryHomeViewHolder, adapter: SummaryHomeAdapter, view: View) {
        val position = holder.bindingAdapterPosition + adapter.positionOffset
        adapter.activity.showRetryCreateDialog(position)
    }

    private fun onItemLongClick(holder: SummaryHomeViewHolder, adapter: SummaryHomeAdapter, view: View): Boolean {
        val position = holder.bindingAdapterPosition + adapter.positionOffset
        adapter.activity.showPopupMenu(view, position)
        // Returning true consumes the long press, so the click listener on the same layout does
        // not also fire.
        return true
    }

    override fun onBindViewHolder(holder: SummaryHomeViewHolder, position: Int) {
        val summaryItem = items[position]
        holder.bindSummary(summaryItem, viewModel)
        // Only this model gets a custom thumbnail size; other models keep the size from the
        // layout.
        if (DeviceModel.fromValue(camera.model) == DeviceModel.CAMERA_DOORBELL_D230) {
            resizeItemView(holder)
        }
    }

    private fun resizeItemView(holder: SummaryHomeViewHolder) {
        val displayMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getRealMetrics(displayMetrics)
        val height = LocationUtils.dpToPx(activity, 88f)
        // Integer division runs first, so for example a height of 264 px gives 352 wide, and 100
        // px gives 33 × 4 = 132.
        val width = height / 3 * 4
        // Does nothing when the holder has no binding or the thumbnail has no layout params;
        // otherwise it changes the existing params object in place.
        holder.binding?.cvThumbnail?.layoutParams?.apply {
            this.width = width
            this.height = height
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SummaryHomeViewHolder {
        val binding = DataBindingUtil.inflate<ItemSummaryHomeBinding>(
            LayoutInflater.from(activity),
            R.layout.item_summary_home,
            parent,
            false
        )
        // Lets LiveData expressions in the row layout update while the activity is active.
        binding.lifecycleOwner = activity
        val viewHolder = SummaryHomeViewHolder(binding)
        // Listeners are set per holder rather than per bind, which is why each handler looks up
        // the position at click time.
        bindListeners(binding, viewHolder)
        return viewHolder
    }

    override fun getItemCount(): Int = items.size
}
