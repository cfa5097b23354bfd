/*
 * Shows the video classification filter options as a multi-select list on a picker page, and turns
 * the checked rows into a VideoClassificationFilter in the delegate's registry. onViewCreated
 * first reads the JSON-serialized ActivityEventFilterPicker from the arguments and binds the page
 * header. It then calls setupSelectAll, which loads the items, pre-checks those already in the
 * picker's event names or classifications, and hands them to the list. The select-all toggle flips
 * every enabled item and resets the list. In this class commitSelection runs from onBackPressed,
 * while the header arrow only asks the delegate to refresh.
 */
package com.jaltatia.hellotp.features.activitycenterold.list.filterpickernew.pickers.videoclassificationpicker.listpicker

import android.os.Bundle
import android.view.View
import android.widget.TextView

import activityfilter.ActivityEventFilterPicker
import activitycenter.filter.FilterPickerRegistry
import activitycenter.filter.FilterPickerView
import app.classification.VideoClassificationItem
import app.resources4.DrawableIds
import app.resources4.StringIds
import app.resources4.ViewIds
import com.jaltatia.hellotp.features.activitycenterold.list.filterpickernew.pickers.FilterPicker
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel
import com.jaltatia.hellotp.ui.picker.list.AbstractPickerListAdapter
import com.jaltatia.hellotp.ui.picker.list.NoMvpAbstractPickerFragment
import com.jaltatia.hellotp.util.JsonExtras
import pageview.PageViewDelegate
import app.activity.BackPressHandler
import activityfilter.VideoClassificationFilter

import java.util.ArrayList
import java.util.HashSet

class VideoClassificationPickerFragment : NoMvpAbstractPickerFragment<VideoClassificationItem>(), FilterPicker,
    BackPressHandler {

    /**
     * Assigned in onViewCreated, so touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewDelegate: PageViewDelegate
    /**
     * Stays null until setDelegate is called; every use goes through a safe call, so without a
     * delegate commit and refresh do nothing.
     */
    private var filterPickerDelegate: FilterPickerView? = null
    private var viewModel: ActivityEventFilterPicker? = null
    /**
     * Mirrors the toggle label: true means the label reads "deselect all" and the next tap clears
     * the enabled items.
     */
    private var allSelected = false
    /**
     * Holds the same item objects that loadItems took from the view model; select-all mutates them
     * in place.
     */
    private var items: List<VideoClassificationItem>? = null
    private lateinit var mSelectAll : TextView

    companion object {
        private val TAG = VideoClassificationPickerFragment::class.java.simpleName
        /**
         * Built from the class's simple name, giving
         * "VideoClassificationPickerFragment.EXTRA_VIDEO_CLASSIFICATION_VIEW_MODEL".
         */
        val extraViewModelKey = "$TAG.EXTRA_VIDEO_CLASSIFICATION_VIEW_MODEL"

        fun newInstance(
            viewModel: ActivityEventFilterPicker
        ): VideoClassificationPickerFragment {
            val jsonBundle = Bundle()
            // The picker model is stored as JSON in the arguments, and readArguments reads it back
            // with the same key.
            JsonExtras.putJsonBundle(jsonBundle, extraViewModelKey, viewModel)
            return VideoClassificationPickerFragment().apply {
                arguments = jsonBundle
            }
        }
    }


    private fun createEmptyList(): List<VideoClassificationItem> {
        return ArrayList()
    }

    override fun createAdapter(): AbstractPickerListAdapter<*, *> {
        // Passing false turns single-selection mode off, so any number of rows can be checked.
        return VideoClassificationPickerListAdapter(context, false)
    }

    override fun setDelegate(delegate: FilterPickerView?) {
        filterPickerDelegate = delegate

    }

    override fun onBackPressed(): Boolean {
        commitSelection()
        return false

    }

    // Adds the filter to the registry when anything is selected, otherwise removes it
    override fun commitSelection() {

        // The selector's list is untyped, so the loop below skips any entry that is not a
        // VideoClassificationItem.
        val selection: List<*> = multiSelector.getSelectedItems()
        val filter  = VideoClassificationFilter()
        // Sets drop duplicate values, so two rows with the same value add it once.
        val eventNamesList = HashSet<String>()
        val  classificationsList = HashSet<String>()
        selection.forEach { item ->
            if (item is VideoClassificationItem) {
                // Each value goes to one bucket: a row with isClassification true lands in
                // classifications, otherwise in eventNames.
                when(item.data.isClassification){
                    true->{
                        classificationsList.add(item.data.value)
                    }
                    false->{
                        eventNamesList.add(item.data.value)
                    }
                }
            }
        }
        val registry : FilterPickerRegistry? = filterPickerDelegate?.registry
        filter.eventNames = eventNamesList
        filter.classifications = classificationsList

        // With no delegate the registry is null, and neither the add nor the remove happens.
        when (filter.hasSelection()) {
            true ->{
               registry?.addPicker(filter)
            }
            false ->{
                registry?.removePicker(filter)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before setupSelectAll, because loadItems reads the viewModel field; if it runs
        // later, items stays null.
        readArguments()

        viewDelegate = PageViewDelegate(view)
        // This local PageViewModel only describes the header and shadows the viewModel field
        // inside this method.
        val viewModel = PageViewModel.Builder()
            .setTitleText(getString(StringIds.notification_motion_states))
            .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
            .setNavigateBackImageClickListener(::onBackClicked)
            .build()
        viewDelegate.bind(viewModel)
        mSelectAll = view.findViewById<TextView>(ViewIds.select_deselect_all)
        setupSelectAll()

    }

    private fun readArguments() {
        viewModel =
            JsonExtras.getJsonFromBundle(arguments, extraViewModelKey, ActivityEventFilterPicker::class.java)
    }

    private fun setupSelectAll() {
        items = loadItems()
        mSelectAll.visibility = View.VISIBLE

        // Disabled rows are ignored by the check, so a list whose enabled rows are all checked
        // starts in the "deselect all" state.
        if (allItemsSelected(items)) {
            mSelectAll.text = getString(StringIds.text_deselect_all)
            allSelected = true
        } else {
            mSelectAll.text = getString(StringIds.text_select_all)
            allSelected = false

        }

        mSelectAll.setOnClickListener(::onSelectAllClicked)
        setItems(items, createEmptyList())
    }

    private fun onSelectAllClicked(view: View) {
        toggleSelectAll()
    }

    private fun onBackClicked(view: View) {
        filterPickerDelegate?.refresh()
    }

    private fun toggleSelectAll() {
        // The label shows the action the next tap will take, so it is set to the opposite of the
        // new state.
        if (allSelected) {
            mSelectAll.text = getString(StringIds.text_select_all)
        } else {
            mSelectAll.text = getString(StringIds.text_deselect_all)
        }
        allSelected = !allSelected
        applySelection(allSelected)
    }

    private fun applySelection(select: Boolean) {
        // Disabled rows keep whatever selection they had.
        items?.forEach { item ->
            when(item.isEnabled){
                true ->{item.isSelected = select }
                false ->{}
            }

        }
        setItems(items, createEmptyList())
    }

    // Checks the items that are already part of the current filter
    private fun loadItems(): List<VideoClassificationItem>? {
        // The returned list holds the view model's own item objects, so the check flags set below
        // stay on them.
        val spmStrings = viewModel?.items

        spmStrings?.forEach { item ->
            when (viewModel?.eventNames?.contains(item.model.value)){
                true ->{
                    item.isChecked= true
                }
                else ->{ if (viewModel?.classifications?.contains(item.model.value) == true) {
                    item.isChecked = true
                } }
            }
            // Copies the enabled flag from the model so the adapter and select-all agree on which
            // rows are locked.
            item.isEnabled = item.model.isEnabled
        }
        return spmStrings
    }

    private fun allItemsSelected(items: List<VideoClassificationItem>?): Boolean {
        // A null list reports false, so the toggle starts as "select all"; an empty list reports
        // true and starts as "deselect all".
        if (items == null) {
            return false
        }
        items.forEach { item ->
            if (item.isEnabled  && !item.isChecked ) {
                return false
            }
        }
        return true
    }
}
