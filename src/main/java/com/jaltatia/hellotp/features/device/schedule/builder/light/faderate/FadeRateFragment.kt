/*
 * Lets the user pick a fade rate for a light schedule from a fixed list, and hands the choice back
 * through UpdateListener when Back is pressed. newInstance stores the starting value in the
 * arguments and attaches the listener directly. onCreate reads the value, onViewCreated builds the
 * labelled items and marks the matching one, onItemClick moves the selection, and onBackPressed
 * reports the entry at selectedPosition. The listener lives only in a field, so an instance not
 * created by newInstance reports nothing.
 */
package com.jaltatia.hellotp.features.device.schedule.builder.light.faderate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activity.BackPressHandler
import com.jaltatia.hellotp.features.device.schedule.builder.ui.ScheduleUtils
import com.jaltatia.hellotp.fragment.TPFragment
import com.jaltatia.hellotp.ui.adapter.decoration.DividerItemDecoration
import itemclick.RecyclerItemClickHelper
import app.resources4.DrawableIds
import app.resources4.LayoutRes2
import app.resources4.ViewIds
import app.selection.SelectableItem

class FadeRateFragment : TPFragment(), RecyclerItemClickHelper.OnItemClickListener, BackPressHandler {

    private var recyclerView: RecyclerView? = null
    private var adapter: FadeRateAdapter? = null
    private var updateListener: UpdateListener? = null
    /**
     * Defaults to 0, so when no argument is given the first entry, value 0, is preselected.
     */
    private var initialFadeRate: Int? = 0
    /**
     * Set to the preselected entry when the items are built, so backing out without a click reports
     * the preselected one; stays 0 when no entry matches.
     */
    private var selectedPosition = 0
    private var items: List<SelectableItem> = ArrayList()
    /**
     * The values are offered in this order; each becomes one SelectableItem whose label comes from
     * ScheduleUtils.formatDuration.
     */
    private val fadeRateValues = listOf(0, 5, 15, 30, 60, 300, 600, 900, 1800, 2700, 3600)

    companion object Factory {
        private val TAG: String = FadeRateFragment::class.java.simpleName
        private val EXTRA_KEY_FADE_RATE = TAG + ".EXTRA_KEY_FADE_RATE"

        val tag: String
            get() = TAG

        fun newInstance(fadeRate: Int, updateListener: UpdateListener) = FadeRateFragment().apply {
            arguments = Bundle().apply {
                putInt(EXTRA_KEY_FADE_RATE, fadeRate)
            }
            setUpdateListener(updateListener)
        }
    }

    override fun onCreate(icicle: Bundle?) {
        super.onCreate(icicle)
        // Reading the argument here, before onViewCreated, lets buildFadeRateItems compare each
        // value against the value that was passed in.
        readFadeRateArgument()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutRes2.fragment_fade_rate, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(ViewIds.fade_rate_recycler_view)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        val customDivider = DividerItemDecoration(activity, 1, DrawableIds.list_divider_with_margin_20)
        recyclerView?.addItemDecoration(customDivider)
        adapter = FadeRateAdapter(context, true).also { recyclerView?.adapter = it }
        recyclerView?.setHasFixedSize(true)
        RecyclerItemClickHelper.attach(recyclerView).setOnItemClickListener(this)
        // The list is kept in a field because onBackPressed indexes it by selectedPosition.
        items = buildFadeRateItems()
        adapter?.setItems(items)
        adapter?.notifyDataSetChanged()
        val helpText = view.findViewById<View>(ViewIds.power_setting_help_text)
        helpText?.requestFocus()
    }

    private fun readFadeRateArgument() {
        // When the key is absent, initialFadeRate keeps its default of 0; getInt replaces it only
        // when the key is present.
        if (arguments != null && arguments?.containsKey(EXTRA_KEY_FADE_RATE) == true) {
            initialFadeRate = arguments?.getInt(EXTRA_KEY_FADE_RATE)
        }
    }


    private fun buildFadeRateItems(): List<SelectableItem> {
        val list = ArrayList<SelectableItem>()
        for (fadeRateValue in fadeRateValues) {
            list.add(SelectableItem(fadeRateValue, ScheduleUtils.formatDuration(fadeRateValue, resources)).also {
                // list.size is read inside also, before add runs, so it equals the index the new
                // item will take. For example, an initial rate of 30 matches the fourth value and
                // sets selectedPosition to 3. A value not in the list marks no item and leaves
                // selectedPosition at 0.
                if (initialFadeRate != null && initialFadeRate == fadeRateValue) {
                    it.isEnabled = (true)
                    selectedPosition = list.size
                }
            })
        }
        return list
    }

    private fun setUpdateListener(listener: UpdateListener) {
        updateListener = listener
    }

    override fun onItemClick(recyclerView: RecyclerView?, position: Int, view: View?) {
        // selectedPosition follows the last click so that Back reports that row.
        adapter?.setItemSelected(position, true)
        selectedPosition = position
    }

    interface UpdateListener {
        fun onFadeRateSelected(fadeRate: Int, fadeRateLabel: String?)
    }

    override fun onBackPressed(): Boolean {
        // getIndex() must not be null, or !! throws; the item's name is passed as the label.
        updateListener?.onFadeRateSelected(items[selectedPosition].getIndex()!!, items[selectedPosition].name)
        return false
    }
}
