/*
 * Lets the user paint one season's time-of-use rates onto a grid: 24 hour rows by two columns,
 * weekday and weekend, each cell coloured off-, mid- or on-peak. The view model's config fills
 * `items` for the season chosen by the "position" argument. Dragging across the grid toggles cells
 * in `selectedPositions`, found through `hitRects` cached after the first layout. On release a
 * panel slides in. Picking a rate there writes it to the selected cells, copies every cell back
 * into the view model's config and commits it. The fragment and its adapter share the same
 * `BillingItemBean` objects, so a change made through either one shows in both.
 */
package com.jaltatia.iot.view.iotplug.energymonitor.bill

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.jaltatia.iot.base.BaseAdapter
import com.jaltatia.iot.databinding.FragmentBillCustomizePeriodBinding
import com.jaltatia.kasa_android.R
import com.jaltatia.libtapocameranetwork.util.DensityUtils
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.ElectricityPriceConfig
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.SeasonConfig
import java.text.SimpleDateFormat
import java.util.Calendar

class BillCustomizePeriodFragment : BillBaseFragment<FragmentBillCustomizePeriodBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_bill_customize_period

    override fun getTitleResId(): Int = R.string.set_time_of_use

    /**
     * Holds 25 values, 0 to 24, so the labels mark both edges of all 24 hour rows.
     */
    private val hourList = (0..24).toList()

    /**
     * 0 selects the summer config; any other value selects the winter config.
     */
    private var season = 0

    /**
     * Tracks the cell touched last, so a move inside one cell toggles it only once.
     */
    private var lastPosition = 0

    private var currentPosition = 0

    val timeFormat = SimpleDateFormat("H:mm")

    /**
     * Shared by hour labels, grid cells and the divider so the rows line up.
     */
    private val itemHeight by lazy { computeItemHeight() }

    /**
     * Used only to format hour labels; the minute stays fixed at 0.
     */
    val calendar: Calendar = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
    }

    private val hourAdapter: BaseAdapter<Int> = createHourAdapter()

    /**
     * Negative, so the hidden panel sits 140dp above its laid-out position.
     */
    private val hideOffset by lazy { computeHideOffset() }

    private val showAnimator by lazy { createShowAnimator() }

    private val hideAnimator by lazy { createHideAnimator() }

    private val onPeakColor by lazy { computeOnPeakColor() }

    private val midPeakColor by lazy { computeMidPeakColor() }

    private val offPeakColor by lazy { computeOffPeakColor() }

    /**
     * Holds grid positions from 0 to 47; even positions are weekday cells and odd ones are weekend
     * cells.
     */
    private val selectedPositions = mutableSetOf<Int>()

    private val items = mutableListOf<BillingItemBean>()

    /**
     * Filled once after layout, in `rvSecond` child order; the child index serves directly as the
     * item position.
     */
    private val hitRects = mutableListOf<Rect>()

    private val periodsAdapter = BillingPeriodsAdapter()

    override fun setupListeners() {
        // Defaults to 0 (summer) when the fragment has no arguments.
        season = arguments?.getInt("position") ?: 0
    }

    override fun getMenuItemClickListener(): Toolbar.OnMenuItemClickListener? {
        return null
    }

    override fun initData() {
        // Every new config rebuilds the whole grid and retracts the panel.
        viewModel.configLiveData.observe(viewLifecycleOwner) {
            applyElectricityPriceConfig(it)
        }
    }

    private fun computeItemHeight(): Int {
        val height = resources.displayMetrics.heightPixels
        // Splits the screen height, less 150dp, into 25 rows: for example, 1920px at density 3
        // gives (1920 - 450) / 25 = 58px.
        return (height - DensityUtils.dp2px(150, context)) / 25
    }

    private fun createHourAdapter() = object : BaseAdapter<Int>(hourList) {
        override fun bindItem(holder: BaseAdapter.VH, data: Int, position: Int) {
            bindHourItem(holder, data, position)
        }

        private fun bindHourItem(holder: BaseAdapter.VH, data: Int, position: Int) {
            holder.run {
                val lp = itemView.layoutParams
                lp.height = itemHeight
                itemView.layoutParams = lp
                // Position 24 is spelled out by hand, because formatting hour 24 from a Calendar
                // gives "0:00" of the next day.
                calendar.set(Calendar.HOUR_OF_DAY, data)
                itemView.findViewById<TextView>(R.id.tv_hour).text =
                    if (position == 24) "24:00" else timeFormat.format(calendar.time)
                // Shift the row up by half its height so the hour label sits on the boundary between periods
                itemView.layout(
                    itemView.left,
                    itemView.top - itemHeight / 2,
                    itemView.right,
                    itemView.bottom - itemHeight / 2
                )
            }
        }

        override fun getLayoutId(viewType: Int): Int {
            return R.layout.item_billing_period_hour
        }

    }

    private fun createHideAnimator() = ObjectAnimator.ofFloat(mBinding.rlContainer, "translationY", 0F, hideOffset)

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        super.initView()
        mBinding.apply {
            saveButton?.visibility = View.GONE
            rvFirst.adapter = hourAdapter

            val dividerParams = viewDivider.layoutParams
            // Half a row, matching the half-row upward shift of the hour labels so they line up
            // with cell edges.
            dividerParams.height = itemHeight / 2
            viewDivider.layoutParams = dividerParams

            rvSecond.adapter = periodsAdapter
            (rvSecond.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // Two columns put weekday (even index) and weekend (odd index) cells side by side for
            // each hour.
            rvSecond.layoutManager = GridLayoutManager(settingActivity, 2)
            llTop.setOnClickListener(this@BillCustomizePeriodFragment)
            llMiddle.setOnClickListener(this@BillCustomizePeriodFragment)
            llBottom.setOnClickListener(this@BillCustomizePeriodFragment)
            ivIcon.setOnClickListener(this@BillCustomizePeriodFragment)
            // The panel starts hidden, so `showPanel`'s check against `hideOffset` passes on the
            // first selection.
            rlContainer.translationY = hideOffset
            rvSecond.setOnTouchListener { v, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        currentPosition = findPositionAt(event.x.toInt(), event.y.toInt())
                        // A touch that starts outside every cell resets tracking and changes
                        // nothing.
                        if (currentPosition == -1) {
                            lastPosition = 0
                            currentPosition = 0
                            return@setOnTouchListener true
                        }
                        lastPosition = currentPosition
                        if (selectedPositions.contains(currentPosition)) {
                            selectedPositions.remove(currentPosition)
                            setItemSelected(currentPosition, false)
                        } else {
                            selectedPositions.add(currentPosition)
                            setItemSelected(currentPosition, true)
                        }
                    }
                    MotionEvent.ACTION_MOVE -> {
                        currentPosition = findPositionAt(event.x.toInt(), event.y.toInt())
                        // Skips gaps between cells and the cell just toggled, so each cell the
                        // finger enters flips once.
                        if (currentPosition == -1 || currentPosition == lastPosition) {
                            return@setOnTouchListener true
                        }
                        if (selectedPositions.contains(currentPosition)) {
                            selectedPositions.remove(currentPosition)
                            setItemSelected(currentPosition, false)
                        } else {
                            selectedPositions.add(currentPosition)
                            setItemSelected(currentPosition, true)
                        }
                        lastPosition = currentPosition
                    }
                    MotionEvent.ACTION_UP -> {
                        currentPosition = 0
                        lastPosition = 0
                        // Shows the rate picker only while at least one cell is selected.
                        if (selectedPositions.isNotEmpty()) showPanel() else hidePanel()
                    }
                }
                // Consumes every event, so the grid never scrolls or sends clicks while being
                // painted.
                true
            }
            // Posted so that `rvSecond` has laid out its children; `getHitRect` gives their bounds
            // in the same coordinates as the touch events.
            root.post { cacheHitRects(this) }
        }
    }

    private fun setItemSelected(validPosition: Int, isSelected: Boolean) {
        // The bean is shared with the adapter's list, so the rebound cell shows the new shadow
        // state.
        items[validPosition].isSelected = isSelected
        periodsAdapter.notifyItemChanged(validPosition)
    }

    private fun applyElectricityPriceConfig(config: ElectricityPriceConfig?) {
        if (config == null) return
        val priceConfig = config.timeOfUseConfig ?: return
        fillBillingItems(if (season == 0) priceConfig.summerConfig else priceConfig.winterConfig)
        hidePanel()
    }

    private fun fillBillingItems(seasonConfig: SeasonConfig) {
        items.clear()
        // Builds 48 beans in hour order, each weekday entry followed by its weekend entry, all
        // unselected.
        for (i in 0..23) {
            val weekdayRate = seasonConfig.weekdayConfig[i]
            items.add(BillingItemBean(weekdayRate, false))

            val weekendRate = seasonConfig.weekendConfig[i]
            items.add(BillingItemBean(weekendRate, false))
            periodsAdapter.replaceItems(items)
        }
    }

    private fun computeHideOffset() = 0F - DensityUtils.dp2px(140, settingActivity)

    private fun createShowAnimator() = ObjectAnimator.ofFloat(mBinding.rlContainer, "translationY", hideOffset, 0F)

    private fun computeMidPeakColor(): Int {
        return ContextCompat.getColor(settingActivity, R.color.color_mid_peak)
    }

    private fun computeOffPeakColor(): Int {
        return ContextCompat.getColor(settingActivity, R.color.color_off_peak)
    }

    private fun computeOnPeakColor(): Int {
        return ContextCompat.getColor(settingActivity, R.color.color_on_peak)
    }

    private fun hidePanel() {
        with(mBinding) {
            // Animates only from the fully shown position, so repeated calls do not replay the
            // animation.
            if (rlContainer.translationY == 0f) {
                hideAnimator.start()
            }
        }
    }

    private fun showPanel() {
        with(mBinding) {
            if (rlContainer.visibility != View.VISIBLE)
                rlContainer.visibility = View.VISIBLE

            // Starts only from the fully hidden position, so more touches while it is shown have
            // no effect.
            if (rlContainer.translationY == hideOffset)
                showAnimator.start()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_off_peak -> {
                hidePanel()
                // Rate codes 0, 1 and 2 match the off-, mid- and on-peak colours used when cells
                // are bound.
                applyBillType(0)
            }
            R.id.ll_mid_peak -> {
                hidePanel()
                applyBillType(1)
            }
            R.id.ll_on_peak -> {
                hidePanel()
                applyBillType(2)
            }
            R.id.iv_close -> {
                // Closing clears the selection but leaves rates unchanged and commits nothing.
                applyBillType(null)
                hidePanel()
            }
            else -> {
            }
        }
    }

    private fun applyBillType(billType: Int?) {
        // Updates the shared beans, so `items` below already holds the new rates.
        periodsAdapter.applyBillTypeToSelected(billType)
        if (billType != null) {
            val seasonConfig = if (season == 0) {
                viewModel.currentConfig.timeOfUseConfig?.summerConfig
            } else {
                viewModel.currentConfig.timeOfUseConfig?.winterConfig
            }
            seasonConfig?.let {
                // Items alternate weekday and weekend entries for each hour
                (0..items.lastIndex step 2).forEachIndexed { i, position ->
                    it.weekdayConfig[i] = items[position].billing
                    it.weekendConfig[i] = items[position + 1].billing
                }
                // Commits only when the current config has a matching season; otherwise the rates
                // change on screen only.
                viewModel.commitConfig()
            }

        }
    }

    private fun findPositionAt(x: Int, y: Int): Int {
        hitRects.forEachIndexed { i, r ->
            if (r.contains(x, y)) {
                // Returns the first cached rectangle that contains the point.
                return i
            }
        }
        return -1
    }

    private fun cacheHitRects(binding: FragmentBillCustomizePeriodBinding) {
        val childCount = binding.rvSecond.childCount
        for (i in 0 until childCount) {
            val rect = Rect()
            binding.rvSecond.getChildAt(i).getHitRect(rect)
            hitRects.add(rect)
        }
    }

    data class BillingItemBean(
        var billing: Int,
        var isSelected: Boolean
    )

    inner class BillingPeriodsAdapter :
        RecyclerView.Adapter<BillingPeriodsHolder>() {

        /**
         * Holds the same bean objects as the fragment's `items`, not copies of them.
         */
        private val items = mutableListOf<BillingItemBean>()

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: BillingPeriodsHolder, position: Int) {
            val item = items[position]
            val layoutParams = holder.itemView.layoutParams
            layoutParams.height = itemHeight
            holder.itemView.layoutParams = layoutParams
            // The shadow overlay marks the cells in the current drag selection.
            if (item.isSelected) holder.shadowView.visibility =
                View.VISIBLE else holder.shadowView.visibility = View.GONE
            holder.cardView.setCardBackgroundColor(
                when (item.billing) {
                    0 -> offPeakColor
                    1 -> midPeakColor
                    2 -> onPeakColor
                    else -> midPeakColor
                }
            )
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BillingPeriodsHolder(
            LayoutInflater.from(settingActivity).inflate(
                R.layout.item_billing_period,
                parent,
                false
            )
        )

        fun replaceItems(data: List<BillingItemBean>) {
            items.clear()
            items.addAll(data)
            notifyDataSetChanged()
        }

        fun applyBillTypeToSelected(billType: Int?) {
            // Clears each selected cell's flag and sets its rate when one is given, then empties
            // the set and rebinds every cell.
            selectedPositions.forEach {
                items[it].isSelected = false
                billType?.let { type ->
                    items[it].billing = type
                }
            }
            selectedPositions.clear()
            notifyDataSetChanged()
        }

    }

    inner class BillingPeriodsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val cardView: CardView = itemView.findViewById<CardView>(R.id.card_view)

        val shadowView: View = itemView.findViewById(R.id.shadow_view)


    }

    companion object {
    }

}
