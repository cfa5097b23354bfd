/*
 * Lets the user paint a time-of-use tariff for one season on a grid of 48 cells, two per hour,
 * beside a column of 25 hour labels. initData fills billingItems from the observed config, and the
 * same bean objects go to BillingPeriodsAdapter, so edits through either list reach both. A touch
 * listener hit-tests against rects captured after first layout and toggles cells into
 * selectedHours as the finger drags. On release a config panel slides down. Tapping a peak button
 * writes that billing code into the selected cells, copies the grid into the view model's season
 * config and commits it.
 */
package com.jaltatia.iot.kasadevices.tapoplug.view.monitoring

import android.animation.ObjectAnimator
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.jaltatia.iot.base.BaseAdapter
import com.jaltatia.iot.databinding.FragmentBillCustomizePeriodKasaStyleBinding
import com.jaltatia.iot.view.iotplug.energymonitor.bill.BillBaseFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libtapocameranetwork.util.DensityUtils
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.ElectricityPriceConfig
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.SeasonConfig
import java.text.SimpleDateFormat
import java.util.Calendar

class BillCustomizePeriodKasaStyleFragment: BillBaseFragment<FragmentBillCustomizePeriodKasaStyleBinding>() {
    /**
     * 25 values, 0 through 24, so the label column has one more entry than the 24 hourly rows and
     * ends at "24:00".
     */
    private val hours = (0..24).toList()
    /**
     * "H:mm" prints hours without a leading zero, e.g. 7 gives "7:00"; calendar is shared by every
     * label bind, which changes only its hour, so minutes stay 0.
     */
    val timeFormat = SimpleDateFormat("H:mm")
    val calendar: Calendar = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
    }

    /**
     * Splits the screen height minus 150dp into 25 equal rows; e.g. a 2000px screen at density 3
     * gives (2000 - 450) / 25 = 62px. Label rows and grid cells both use it, so they line up.
     */
    private val itemHeight by lazy {
        (resources.displayMetrics.heightPixels - DensityUtils.dp2px(150, context)) / 25
    }

    /**
     * Season selector read from arguments in setupListeners: 0 picks summerConfig, any other value
     * winterConfig.
     */
    private var position: Int = 0

    /**
     * touchIndex is the cell under the finger; lastIndex is the last toggled cell in a drag, or -1
     * when the press began outside every cell.
     */
    private var touchIndex = 0
    private var lastIndex = 0

    private val hourAdapter = object : BaseAdapter<Int>(hours) {
        override fun getLayoutId(viewType: Int): Int = R.layout.item_billing_period_hour

        override fun bindItem(vh: VH, item: Int, position: Int) {
            vh.itemView.layoutParams = vh.itemView.layoutParams.apply {
                height = itemHeight
            }

            calendar.set(Calendar.HOUR_OF_DAY, item)
            vh.itemView.findViewById<TextView>(R.id.tv_hour).text =
                if (position == 24) "24:00" else timeFormat.format(calendar.time)

            // Moves the item's bounds up by half a row, matching the half-row paddingView set in
            // initView.
            vh.itemView.apply { layout(left, top - itemHeight / 2, right, bottom - itemHeight / 2) }
        }
    }

    /**
     * The panel's hidden offset, 140dp above its laid-out place. showPanel and hidePanel compare
     * translationY exactly against this value and 0.
     */
    private val hiddenOffset by lazy {
        0f - DensityUtils.dp2px(140, settingActivity)
    }

    /**
     * Lazy so mBinding exists when the animator is first built; hideAnimator runs the same tween
     * in reverse.
     */
    private val showAnimator by lazy {
        ObjectAnimator.ofFloat(mBinding.rlConfig, "translationY", hiddenOffset, 0f)
    }

    private val hideAnimator by lazy {
        ObjectAnimator.ofFloat(mBinding.rlConfig, "translationY", 0f, hiddenOffset)
    }

    private val onPeakColor by lazy {
        ContextCompat.getColor(settingActivity, R.color.color_on_peak)
    }

    private val midPeakColor by lazy {
        ContextCompat.getColor(settingActivity, R.color.color_mid_peak)
    }

    private val offPeakColor by lazy {
        ContextCompat.getColor(settingActivity, R.color.color_off_peak)
    }

    /**
     * Holds grid cell positions (0..47), not hours. The touch listener fills it, and
     * updateBillingType applies and clears it.
     */
    private val selectedHours = mutableSetOf<Int>()

    /**
     * billing code: 0 off-peak, 1 mid-peak, 2 on-peak, as mapped in onBindViewHolder and onClick.
     */
    data class BillingItemBean(var billing: Int, var isSelected: Boolean)

    /**
     * Flat list of 48 cells: an even index is the weekday cell at hour index/2, and an odd index
     * is the weekend cell for that hour.
     */
    private val billingItems = mutableListOf<BillingItemBean>()

    inner class BillingPeriodsHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val cardView: CardView = itemView.findViewById(R.id.card_view)
        val shadowView: View = itemView.findViewById(R.id.shadow_view)
    }

    inner class BillingPeriodsAdapter: RecyclerView.Adapter<BillingPeriodsHolder>() {
        private val items = mutableListOf<BillingItemBean>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BillingPeriodsHolder {
            return BillingPeriodsHolder(LayoutInflater.from(settingActivity).inflate(R.layout.item_billing_period, parent, false))
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: BillingPeriodsHolder, position: Int) {
            val item = items[position]
            holder.itemView.layoutParams = holder.itemView.layoutParams.apply {
                height = itemHeight
            }

            if (item.isSelected) {
                holder.shadowView.visibility = View.VISIBLE
            } else {
                holder.shadowView.visibility = View.GONE
            }

            // Any code other than 0 or 2 is painted mid-peak.
            holder.cardView.setCardBackgroundColor(
                when (item.billing) {
                    0 -> offPeakColor
                    2 -> onPeakColor
                    else -> midPeakColor
                }
            )
        }

        /**
         * addAll copies references, not beans, so changes to isSelected or billing made through
         * billingItems or through items reach the same objects.
         */
        fun setItems(items: List<BillingItemBean>) {
            this.items.clear()
            this.items.addAll(items)

            notifyDataSetChanged()
        }

        /**
         * Deselects every selected cell and, when billingType is non-null, overwrites its billing;
         * null (the close button) only deselects. Because the beans are shared, billingItems holds
         * the new codes afterwards, which saveBillingItems relies on.
         */
        fun updateBillingType(billingType: Int?) {
            for (selectedHour in selectedHours) {
                items[selectedHour].isSelected = false

                if (billingType != null) {
                    items[selectedHour].billing = billingType
                }
            }
            selectedHours.clear()
            notifyDataSetChanged()
        }
    }

    override fun getMenuItemClickListener(): Toolbar.OnMenuItemClickListener? = null
    private val periodsAdapter = BillingPeriodsAdapter()

    private val hitRects = mutableListOf<Rect>()

    override fun getLayoutId() = R.layout.fragment_bill_customize_period_kasa_style

    override fun initView() {
        super.initView()

        // Edits are committed from onClick through saveBillingItems, so the base save button is
        // hidden.
        saveButton?.visibility = View.GONE

        mBinding.rvHour.adapter = hourAdapter
        mBinding.rvHour.isNestedScrollingEnabled = false

        // Half a row tall, matching the half-row shift of each hour label in bindItem.
        mBinding.paddingView.layoutParams = mBinding.paddingView.layoutParams.apply {
            height = itemHeight / 2
        }

        mBinding.rvPeriod.adapter = periodsAdapter
        mBinding.rvPeriod.isNestedScrollingEnabled = false
        (mBinding.rvPeriod.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // The two-span grid fills row by row, so even positions land in the left column (weekday)
        // and odd ones in the right (weekend).
        mBinding.rvPeriod.layoutManager = GridLayoutManager(settingActivity, 2)

        mBinding.llMidPeak.setOnClickListener(this)
        mBinding.llOffPeak.setOnClickListener(this)
        mBinding.llOnPeak.setOnClickListener(this)
        mBinding.ivClose.setOnClickListener(this)

        // Starts hidden, at the exact offset showPanel checks before animating.
        mBinding.rlConfig.translationY = hiddenOffset

        // Always returns true, consuming every event, so the RecyclerView neither scrolls nor
        // handles its own touches.
        mBinding.rvPeriod.setOnTouchListener { _, event ->
            when(event.action) {
                MotionEvent.ACTION_DOWN -> {
                    touchIndex = hitTest(event.x.toInt(), event.y.toInt())
                    // A press outside every cell sets lastIndex to -1, so the first cell a drag
                    // enters is still toggled.
                    if (touchIndex == -1) {
                        lastIndex = -1
                        touchIndex = 0

                        return@setOnTouchListener true
                    }

                    lastIndex = touchIndex

                    if (selectedHours.contains(touchIndex)) {
                        selectedHours.remove(touchIndex)
                        setItemSelected(touchIndex, false)
                    } else {
                        selectedHours.add(touchIndex)
                        setItemSelected(touchIndex, true)
                    }
                }

                MotionEvent.ACTION_MOVE -> {
                    touchIndex = hitTest(event.x.toInt(), event.y.toInt())
                    // Only a newly entered cell is toggled, so a finger resting in one cell does
                    // not flip it on every move. E.g. dragging over 0, 2, 4 toggles each once, but
                    // going back to 2 toggles it again.
                    if (touchIndex != -1 && touchIndex != lastIndex) {
                        if (selectedHours.contains(touchIndex)) {
                            selectedHours.remove(touchIndex)
                            setItemSelected(touchIndex, false)
                        } else {
                            selectedHours.add(touchIndex)
                            setItemSelected(touchIndex, true)
                        }

                        lastIndex = touchIndex
                    }
                }
                // On release the indexes reset, and the panel slides in if any cell is selected,
                // or out otherwise.
                MotionEvent.ACTION_UP -> {
                    touchIndex = 0
                    lastIndex = 0

                    if (selectedHours.isNotEmpty()) {
                        showPanel()
                    } else {
                        hidePanel()
                    }
                }
            }

            true
        }

        // Posted so the grid's children are laid out before their bounds are recorded.
        mBinding.root.post {
            collectHitRects(
                mBinding
            )
        }
    }

    /**
     * Records each child's hit rect in child order; hitTest returns the list index, which is then
     * used as the cell position. Rects are only appended, and this runs once from initView.
     */
    private fun collectHitRects(binding: FragmentBillCustomizePeriodKasaStyleBinding) {
        for (index in 0 until binding.rvPeriod.childCount) {
            val rect = Rect()
            binding.rvPeriod.getChildAt(index).getHitRect(rect)
            hitRects.add(rect)
        }
    }

    /**
     * Writes through billingItems; the adapter sees the change because it holds the same beans,
     * then rebinds only that cell.
     */
    private fun setItemSelected(position: Int, isSelected: Boolean) {
        billingItems[position].isSelected = isSelected

        periodsAdapter.notifyItemChanged(position)
    }

    /**
     * Linear scan that returns the first rect containing the point, or -1. The MotionEvent
     * coordinates are relative to the grid, like the hit rects.
     */
    private fun hitTest(x: Int, y: Int): Int {
        for (index in hitRects.indices) {
            if (hitRects[index].contains(x, y)) {
                return index
            }
        }

        return -1
    }

    private fun showPanel() {
        if (mBinding.rlConfig.visibility != View.VISIBLE) {
            mBinding.rlConfig.visibility = View.VISIBLE
        }

        // Starts only from the fully hidden offset, so a panel that is shown or mid-animation is
        // not restarted.
        if (mBinding.rlConfig.translationY == hiddenOffset) {
            showAnimator.start()
        }
    }

    private fun hidePanel() {
        // Likewise hides only from the fully shown position.
        if (mBinding.rlConfig.translationY == 0f) {
            hideAnimator.start()
        }
    }

    override fun setupListeners() {
        // Missing arguments default to 0, the summer season.
        position = arguments?.getInt("position") ?: 0
    }
    override fun getTitleResId(): Int {
        return R.string.set_time_of_use
    }

    override fun initData() {
        // Each emission rebuilds the grid and hides the panel; a null config, or one without
        // timeOfUseConfig, is ignored.
        viewModel.configLiveData.observe(viewLifecycleOwner, Observer<ElectricityPriceConfig?> {
            it ?: return@Observer

            val seasonConfig = it.timeOfUseConfig ?: return@Observer

            fillBillingItems(if (position == 0) seasonConfig.summerConfig else seasonConfig.winterConfig)

            hidePanel()
        })
    }

    /**
     * Interleaves the first 24 entries of weekdayConfig and weekendConfig, so both must hold at
     * least 24. The adapter refreshes on every pass and holds all 48 cells after the last one.
     */
    private fun fillBillingItems(seasonConfig: SeasonConfig) {
        billingItems.clear()

        // Two grid cells per hour: weekday, then weekend
        for (weekIndex in 0 until 24) {
            billingItems.add(BillingItemBean(billing =  seasonConfig.weekdayConfig[weekIndex], isSelected =  false))
            billingItems.add(BillingItemBean(billing =  seasonConfig.weekendConfig[weekIndex], isSelected =  false))

            periodsAdapter.setItems(billingItems)
        }
    }

    /**
     * Deselection runs first so the chosen code is in the shared beans before they are copied out;
     * a null code stops there and nothing is committed.
     */
    private fun saveBillingItems(billingType: Int?) {
        periodsAdapter.updateBillingType(billingType)
        billingType ?: return

        // When seasonSyncState is true, only the season picked by position is updated. Otherwise
        // the grid is always written to summer and duplicated into winter, whatever position is.
        if (viewModel.seasonSyncState.value == true) {
            val seasonConfig = (if (position == 0) viewModel.currentConfig.timeOfUseConfig?.summerConfig else viewModel.currentConfig.timeOfUseConfig?.winterConfig) ?: return

            // Step 2 walks cell pairs: e.g. index 10 is the hour-5 weekday cell, and 11 is the
            // hour-5 weekend cell.
            for (index in 0..billingItems.size - 1 step 2) {
                seasonConfig.weekdayConfig[index / 2] = billingItems[index].billing
                seasonConfig.weekendConfig[index / 2] = billingItems[index + 1].billing
            }

            viewModel.commitConfig()
        } else {
            val summerConfig = viewModel.currentConfig.timeOfUseConfig?.summerConfig
            val winterConfig = viewModel.currentConfig.timeOfUseConfig?.winterConfig

            // Without a summer config nothing is written or committed.
            summerConfig ?: return

            for (index in 0..billingItems.size - 1 step 2) {
                summerConfig.weekdayConfig[index / 2] = billingItems[index].billing
                summerConfig.weekendConfig[index / 2] = billingItems[index + 1].billing
            }

            // These assign copies of the arrays, so each season holds its own separate copy.
            winterConfig?.weekdayConfig = ArrayList(summerConfig.weekdayConfig)
            winterConfig?.weekendConfig = ArrayList(summerConfig.weekendConfig)

            viewModel.commitConfig()
        }
    }

    /**
     * Each peak button hides the panel and applies its code; close deselects without changing any
     * codes.
     */
    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.ll_on_peak -> {
                hidePanel()
                saveBillingItems(2)
            }
            R.id.ll_mid_peak -> {
                hidePanel()
                saveBillingItems(1)
            }
            R.id.ll_off_peak -> {
                hidePanel()
                saveBillingItems(0)
            }
            R.id.iv_close -> {
                saveBillingItems(null)
                hidePanel()
            }
        }
    }

    companion object
}
