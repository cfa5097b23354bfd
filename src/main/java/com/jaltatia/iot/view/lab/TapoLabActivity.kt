/*
 * Shows a lab settings screen with two rows: one opens LocationAndTimeActivity, the other opens
 * NorlaVioActivity in its NORMAL entry mode. onCreate binds both rows, subscribes to LabViewModel
 * and NorlaVioViewModel, and only then fetches the NorlaVio status, so the observers are in place
 * before the first result arrives. hasDevices shows or hides the location row, and the status sets
 * the NorlaVio row's info text. The loading flag drives a progress dialog through handleLoading.
 * Every observer is a TapoLabObserver, which forwards each change to a lambda.
 */
package com.jaltatia.iot.view.lab

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import nortabex.NorlaVioUtils
import com.jaltatia.iot.Utils.extension.dismissActiveDialog
import com.jaltatia.iot.Utils.extension.showMessageOrDefault
import com.jaltatia.iot.norlavio.model.NorlaVioEntry
import com.jaltatia.iot.norlavio.view.NorlaVioActivity
import com.jaltatia.iot.norlavio.viewmodel.NorlaVioViewModel
import com.jaltatia.iot.cloud.bean.norlavio.result.NorlaVioStatusResult
import com.jaltatia.iot.view.lab.locationandtime.LocationAndTimeActivity
import com.jaltatia.iot.viewmodel.lab.LabViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libbaseui.base.widget.ItemSettingLayout

class TapoLabActivity : BaseActivity(), View.OnClickListener {
    private lateinit var itemLocationAndTime: View
    private lateinit var itemNorlaVio: ItemSettingLayout
    /**
     * Fetched lazily from the activity's ViewModelProvider, so it is first created when
     * subscribeToViewModel reads hasDevices.
     */
    val labViewModel: LabViewModel by lazy { createLabViewModel(this) }
    private val norlaVioViewModel by viewModels<NorlaVioViewModel>()

    companion object {
        private fun createLabViewModel(activity: TapoLabActivity): LabViewModel =
                ViewModelProvider(activity).get(LabViewModel::class.java)

        // A null flag leaves the row as it is; only a non-null value switches it between VISIBLE
        // and GONE.
        private fun updateLocationVisibility(activity: TapoLabActivity, hasDevices: Boolean?) {
            hasDevices?.let {
                activity.itemLocationAndTime.visibility = if (it) View.VISIBLE else View.GONE
            }
        }

        private fun updateNorlaVioInfo(activity: TapoLabActivity, status: NorlaVioStatusResult?) {
            status?.let {
                activity.itemNorlaVio.itemInfo = NorlaVioUtils.getAuthStatusText(it, activity)
            }
        }

        private fun dispatchLoading(activity: TapoLabActivity, loading: Boolean?) {
            activity.handleLoading(loading)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tapo_lab)
        itemLocationAndTime = findViewById(R.id.item_location_and_time)
        itemLocationAndTime.setOnClickListener(this)
        itemNorlaVio = findViewById(R.id.item_acl_auth)
        itemNorlaVio.setOnClickListener(this)
        setToolbarTitle(R.string.drawer_tapo_lab)
        subscribeToViewModel()
        loadData()
    }

    private fun loadData() {
        norlaVioViewModel.apply {
            // The loading observer is attached only when no status is held yet, as on a first
            // launch. When the view model already holds a status, for example after a
            // configuration change keeps the same view model, the fetch still runs but shows no
            // progress dialog.
            if (norlaVioStatusData.value == null) {
                loadingData.observe(this@TapoLabActivity, TapoLabObserver { dispatchLoading(this@TapoLabActivity, it as Boolean?) })
            }
            fetchNorlaVioStatus()
        }
    }

    private fun subscribeToViewModel() {
        labViewModel.hasDevices.observe(this, TapoLabObserver { updateLocationVisibility(this, it as Boolean?) })
        norlaVioViewModel.norlaVioStatusData.observe(this, TapoLabObserver { updateNorlaVioInfo(this, it as NorlaVioStatusResult?) })
    }

    /**
     * Null is ignored. True shows the dialog through showMessageOrDefault, and false closes it
     * through dismissActiveDialog.
     */
    private fun handleLoading(isLoading: Boolean?) {
        isLoading?.let {
            if (it) {
                showMessageOrDefault()
            } else {
                dismissActiveDialog()
            }
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.item_location_and_time -> startActivity(Intent(this, LocationAndTimeActivity::class.java))
            R.id.item_acl_auth -> NorlaVioActivity.start(this, NorlaVioEntry.NORMAL)
        }
    }

    /**
     * Adapts a lambda to Observer. equals and hashCode delegate to the wrapped function, so two
     * wrappers around the same function instance count as the same observer.
     */
    private class TapoLabObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
        override fun onChanged(data: Any?) {
            function.invoke(data)
        }

        override fun equals(other: Any?): Boolean {
            if (other is TapoLabObserver) {
                return this.function == other.function
            }
            return false
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }
    }
}
