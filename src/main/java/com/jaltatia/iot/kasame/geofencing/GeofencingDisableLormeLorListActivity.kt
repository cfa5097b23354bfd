package com.jaltatia.iot.kasame.geofencing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo
import com.jaltatia.iot.view.smart.actionsetup.LormeLorDetailActivity
import com.jaltatia.iot.viewmodel.smart.LormeLorViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libbaseui.base.core.TerminalInfo
import com.jaltatia.libbaseui.base.utils.DialogUtils

/**
 * Shown when geofencing is turned off while enabled smart actions still have a place trigger on
 * this phone: lists them (a tap opens one for editing) and turns geofencing off on request.
 */
class GeofencingDisableLormeLorListActivity : BaseActivity() {

    private val lormeLorViewModel: LormeLorViewModel by lazy {
        ViewModelProvider(this).get(LormeLorViewModel::class.java)
    }

    private val geofencingViewModel: GeofencingSettingViewModel by lazy {
        ViewModelProvider(this).get(GeofencingSettingViewModel::class.java)
    }

    private val smarts = ArrayList<SmartInfo>()

    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(android.R.layout.simple_list_item_1, parent, false)
            ) {}

        override fun getItemCount(): Int = smarts.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val smart = smarts[position]
            (holder.itemView as TextView).text = smart.name
            // Automations open in mode 4, editing the existing smart.
            holder.itemView.setOnClickListener {
                LormeLorDetailActivity.start(this@GeofencingDisableLormeLorListActivity, 4, smart)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_geofencing_disable_smart_list)
        setToolbarTitle(R.string.geofencing_disable_smart_list_title)

        val list = findViewById<RecyclerView>(R.id.recycler_view)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        findViewById<View>(R.id.button_disable).setOnClickListener { geofencingViewModel.disableGeofencing() }

        lormeLorViewModel.triggerableSmartsLive.observe(this) { value ->
            smarts.clear()
            (value as? List<*>)?.filterIsInstance<SmartInfo>()?.filter { usesThisTerminal(it) }?.let { smarts.addAll(it) }
            adapter.notifyDataSetChanged()
        }
        geofencingViewModel.getDisableResult().observe(this) { success ->
            when (success) {
                null -> DialogUtils.showLoading(this)
                else -> {
                    DialogUtils.dismissLoading()
                    if (success) {
                        finish()
                    } else {
                        DialogUtils.showMessage(this, R.string.account_login_common_failed_tip)
                    }
                }
            }
        }
    }

    /** The same test GeofencingSettingActivity makes before opening this list. */
    private fun usesThisTerminal(smart: SmartInfo): Boolean =
        smart.isEnabled && smart.triggerSetting?.terminals?.any {
            it.placeCondition?.terminalIds?.contains(TerminalInfo.terminalId) == true
        } == true
}
