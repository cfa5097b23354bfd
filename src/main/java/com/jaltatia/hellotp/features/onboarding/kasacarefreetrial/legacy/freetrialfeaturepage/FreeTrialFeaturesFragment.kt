/*
 * Shows a titled page with a primary button, a link button and the default plan's feature list.
 * newInstance serializes the texts as a ViewModel to JSON in the fragment arguments, and
 * onViewCreated decodes them, while the listener is set directly on the instance. onViewCreated
 * then fetches the plan repository from the app's dependency container and binds the views. Button
 * clicks go straight to the listener, which decides what happens next.
 */
package com.jaltatia.hellotp.features.onboarding.kasacarefreetrial.legacy.freetrialfeaturepage

import app.core.AppController
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jaltatia.hellotp.features.lanmetro.LanmeTroInfoRepository
import com.jaltatia.hellotp.features.lanmetro.planview.featurelistview.LanmeTroFeatureListView
import com.jaltatia.hellotp.fragment.TPFragment
import com.midetec.common.utils.Utils
import app.resources4.LayoutRes2
import app.resources4.ViewIds

class FreeTrialFeaturesFragment : TPFragment() {

    /**
     * Null until onViewCreated decodes the arguments; with no JSON there, the title and buttons
     * stay unbound and unclickable, but the feature list is still set up.
     */
    private var viewModel: ViewModel? = null

    /**
     * Not part of the arguments, so only this instance holds it.
     */
    private var listener: Listener? = null

    private var featureListView: LanmeTroFeatureListView? = null
    private var LanmeTroService: LanmeTroInfoRepository? = null

    private fun onPrimaryButtonClick(view: View) {
        listener?.onPrimaryClick()
    }

    private fun onLinkButtonClick(view: View) {
        listener?.onLinkClick()
    }

    private fun bindViews(view: View) {
        val viewModel = viewModel
        if (viewModel != null) {
            val button = view.findViewById<TextView>(ViewIds.button_primary)
            val link = view.findViewById<TextView>(ViewIds.button_link_text)

            view.findViewById<TextView>(ViewIds.text_title).apply {
                text = viewModel.title
            }
            button.apply {
                text = viewModel.primaryButtonText
            }
            link.apply {
                text = viewModel.linkedButtonText
            }

            button.setOnClickListener(this@FreeTrialFeaturesFragment::onPrimaryButtonClick)
            link.setOnClickListener(this@FreeTrialFeaturesFragment::onLinkButtonClick)
        }

        setupFeatureList(view)
    }

    private fun readViewModelArgument() {
        val json = arguments?.getString(extraViewModelKey)

        json?.let { viewModel = Utils.fromJSON(it, ViewModel::class.java) }
    }

    /**
     * A null repository, plan or feature sets, or a missing "default" entry, makes the result null
     * through the safe calls.
     */
    private fun getDefaultFeatureList() = run {
        val accountId = LanmeTroService?.getCachedAccountId()
        val plan = LanmeTroService?.findPlan(accountId)
        plan?.featureSets?.get("default")
    }

    /**
     * When the layout has no list view or no default list is found, the view is left as it is.
     */
    private fun setupFeatureList(view: View) {
        featureListView = view.findViewById(ViewIds.kasa_care_feature_list_view)
        featureListView?.let {
            val list = getDefaultFeatureList()
            if (list != null) {
                it.setFeatures(list, true)
            }
        }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return layoutInflater.inflate(LayoutRes2.fragment_free_trial_feature, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readViewModelArgument()
        // Must be fetched before bindViews, because getDefaultFeatureList reads it; if the
        // container gives null, the feature list is simply not filled.
        LanmeTroService = AppController.getInstance().dependencyContainer.get(LanmeTroInfoRepository::class.java) as LanmeTroInfoRepository?
        bindViews(view)
    }

    interface Listener {
        fun onPrimaryClick()
        fun onLinkClick()
    }

    data class ViewModel(val title: String, val primaryButtonText: String, val linkedButtonText: String)

    companion object {
        private val logTag = FreeTrialFeaturesFragment::class.java.simpleName
        /**
         * Built from the class name, so the key is "FreeTrialFeaturesFragment_EXTRA_VIEW_MODEL".
         */
        private val extraViewModelKey = "${logTag}_EXTRA_VIEW_MODEL"

        fun newInstance(listener: Listener, viewModel: ViewModel): FreeTrialFeaturesFragment {
            val fragment = FreeTrialFeaturesFragment()
            fragment.setListener(listener)

            val bundle = Bundle()
            bundle.putString(extraViewModelKey, Utils.toJSON(viewModel))
            fragment.arguments = bundle

            return fragment
        }
    }
}
