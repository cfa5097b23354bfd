/*
 * Shows the popup listing camera devices with free cloud storage and closes it from the primary
 * button. onViewCreated wires the button and then builds the list. setupList must create the
 * adapter before asking the presenter for plans, because the presenter later calls updatePlanList,
 * which writes to the lateinit adapter. Loading goes through a progress helper keyed by its tag.
 * Closing saves the popup setting through the presenter and finishes the hosting activity.
 */
package com.jaltatia.hellotp.features.lanmetro.freestoragepopup

import app.core.AppController
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog2.ProgressHelper
import app.resources4.LayoutRes2
import app.resources4.ViewIds
import com.jaltatia.hellotp.data.lanmetro.FreeCloudStorageRepository
import com.jaltatia.hellotp.data.lanmetro.FreeOfferingPopupRepository
import com.jaltatia.hellotp.domain.lanmetro.LanmeTroActivator
import com.jaltatia.hellotp.features.lanmetro.LanmeTroInfoRepository
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment

class LanmeTroFreeOfferingLimitPopupFragment :
    AbstractMvpFragment<FreeStoragePopupView, FreeStoragePopupPresenter>(),
    FreeStoragePopupView {
    /**
     * This is set only in setupList, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: LanmeTroFreeOfferingLimitPopupAdapter

    private fun setupList(view: View) {
        // Every camera device the app manager holds is passed on. The presenter drops the ones
        // without supported free storage or without a matching plan.
        val devices = AppController.getInstance().appManager.cameraDevices
        adapter = LanmeTroFreeOfferingLimitPopupAdapter()

        val list = view.findViewById<RecyclerView>(ViewIds.device_feature_list)
        list.adapter = adapter
        list.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        presenter.showPlans(devices)
    }

    private fun closePopup() {
        // The save is asynchronous, and the activity finishes without waiting for it.
        presenter.saveFreeOfferingPopup(true)
        activity?.finish()
    }

    /**
     * Each of the four collaborators is fetched from the app's dependency container by its class.
     */
    override fun createPresenter(): FreeStoragePopupPresenter {
        return LanmeTroFreeOfferingLimitPopupPresenter(
            AppController.getInstance().dependencyContainer.get<FreeCloudStorageRepository>(FreeCloudStorageRepository::class.java),
            AppController.getInstance().dependencyContainer.get<LanmeTroActivator>(LanmeTroActivator::class.java),
            AppController.getInstance().dependencyContainer.get<LanmeTroInfoRepository>(LanmeTroInfoRepository::class.java),
            AppController.getInstance().dependencyContainer.get<FreeOfferingPopupRepository>(FreeOfferingPopupRepository::class.java)
        )
    }

    override fun updatePlanList(viewModels: List<LanmeTroFreeOfferingViewModel>) {
        adapter.items = viewModels
        // The whole list is swapped, so every visible row is rebound.
        adapter.notifyDataSetChanged()
    }

    override fun showLoading(show: Boolean) {
        // Once the fragment is detached, activity can be null, and the non-null cast below would
        // throw, so the call returns early.
        if (!isAdded) {
            return
        }
        if (show) {
            ProgressHelper.showProgressWithIndicator(
                activity as AppCompatActivity,
                ProgressHelper.TAG,
                true
            )
        } else {
            ProgressHelper.hideMessage(activity as AppCompatActivity, ProgressHelper.TAG)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            LayoutRes2.fragment_kasa_care_free_offering_popup,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(ViewIds.button_primary).setOnClickListener { onPrimaryClick() }
        setupList(view)
    }

    companion object FragmentFactory {
        /**
         * The hosting activity also uses this name as the fragment's tag.
         */
        private val LOG_TAG = LanmeTroFreeOfferingLimitPopupFragment::class.java.simpleName

        fun newInstance(): LanmeTroFreeOfferingLimitPopupFragment {
            return LanmeTroFreeOfferingLimitPopupFragment()
        }

        fun getLogTag(): String {
            return LOG_TAG
        }
    }

    private fun onPrimaryClick() {
        closePopup()
    }
}
