/*
 * Shows a robot's custom cleaning rules in a vertical RecyclerView that can be put into a
 * drag-to-reorder mode. onCreate reads the device id from the intent first, because the lazily
 * built view model captures it through its factory. After that it binds the layout, builds the
 * adapter and touch helper, asks the view model to refresh, and observes the rule list. Sort mode
 * is switched by clicks and by back press. Leaving it either saves the adapter's order through the
 * view model or restores the order from the last observed rule list.
 */
package com.jaltatia.iot.robot.customclean.view

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.iot.databinding.ActivityRobotCustomCleanListBinding
import com.jaltatia.iot.robot.customclean.adapter.RobotCustomCleanSortableAdapter
import com.jaltatia.iot.robot.customclean.viewmodel.RobotCustomCleanListViewModel
import com.jaltatia.iot.robot.factory.RobotViewModelFactory
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity

class RobotCustomCleanListActivity : BaseActivity(), View.OnClickListener {

    companion object {

    }

    private var deviceIdMd5: String = ""

    private var adapter: RobotCustomCleanSortableAdapter? = null

    private lateinit var binding: ActivityRobotCustomCleanListBinding

    /**
     * The factory receives deviceIdMd5 as it is on first access, so initData must run before this
     * is first read; binding.setViewModel in onCreate is that first read.
     */
    private val viewModel: RobotCustomCleanListViewModel by lazy {
        ViewModelProvider(this, RobotViewModelFactory(
            this,
            deviceIdMd5)).get(RobotCustomCleanListViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_robot_custom_clean_list)
        binding.setLifecycleOwner(this)
        binding.setClickListener(this)
        binding.setViewModel(viewModel)
        initView()
        loadCustomCleans()
        setupAdapterCallbacks()
        observeCustomCleans()
    }

    override fun onRestart() {
        super.onRestart()
        observeCustomCleans()
    }

    override fun isBackPressedCallbackEnable(): Boolean {
        return true
    }

    override fun onBackPressed() {
        // While sorting, back cancels the sort and discards the dragged order instead of closing
        // the screen.
        if (viewModel.sortSourceData.value == true) {
            setSortMode(false, false)
        } else {
            finish()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_robot_custom_clean_back -> finish()
            // Passing null opens the editor for a new rule, while a row tap passes its rule id.
            R.id.iv_robot_custom_clean_more, R.id.tv_add_robot_custom_clean -> openCustomClean(null)
            R.id.iv_robot_custom_clean_resort -> setSortMode(true, false)
            R.id.tv_robot_resort_custom_clean_cancel -> setSortMode(false, false)
            R.id.tv_robot_resort_custom_clean_done -> setSortMode(false, true)
            else -> {}
        }
    }

    private fun initData() {
        // A missing extra leaves the id as an empty string, which still goes to the factory.
        deviceIdMd5 = intent?.getStringExtra("device_id_md5") ?: ""
    }

    private fun initView() {
        QuickSetupUtils.setStatusBarColor(this, R.color.standard_background)
        binding.rvCustomCleanList.layoutManager = LinearLayoutManager(binding.rvCustomCleanList.context,
            RecyclerView.VERTICAL, false)
        adapter = RobotCustomCleanSortableAdapter(this)
        // The same helper is attached to the list and also handed to the adapter.
        val touchHelper = ItemTouchHelper(RobotCustomCleanSortableAdapter.SortTouchHelperCallback(adapter!!))
        touchHelper.attachToRecyclerView(binding.rvCustomCleanList)
        adapter!!.setTouchHelper(touchHelper)
        binding.rvCustomCleanList.adapter = adapter
    }

    private fun loadCustomCleans() {
        viewModel.refresh()
    }

    private fun setupAdapterCallbacks() {
        adapter?.setSelectListener(object : RobotCustomCleanSortableAdapter.OnItemSelectListener {
            override fun onItemSelected(customId: String) {
                openCustomClean(customId)
            }
        })
    }

    private fun observeCustomCleans() {
        viewModel.ruleListData.observe(this) { rules ->
            adapter?.items = rules.toMutableList()
        }
    }

    private fun openCustomClean(customId: String?) {
    }

    /**
     * Resort is (true, false), cancel and back are (false, false), and done is (false, true).
     * Every case except done reloads the items from ruleListData, so any earlier drags are undone.
     */
    private fun setSortMode(isOpen: Boolean, isSave: Boolean) {
        adapter?.apply {
            sortable = isOpen
            viewModel.setSort(isOpen)
            if (isSave) {
                // If the adapter has no items, nothing is saved.
                items?.let { viewModel.saveRuleOrder(it) }
            } else {
                viewModel.ruleListData.value?.let { items = it.toMutableList() }
            }
        }

    }
}
