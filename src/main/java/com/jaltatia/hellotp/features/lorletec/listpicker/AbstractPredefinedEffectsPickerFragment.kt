/*
 * Shows predefined lighting effects in a three-column grid that the user picks from, with the
 * loading done by PredefinedEffectsPickerPresenter. The base class gets its adapter and presenter
 * through createAdapter and createPresenter. The presenter reports back by calling
 * setPickerListener with a ViewState, which either fills the adapter or shows a short Snackbar.
 * setupRecyclerView stores the adapter in the fragment's adapter field, so showViewModels needs it
 * to have run first.
 */
package com.jaltatia.hellotp.features.lorletec.listpicker

import android.app.Application

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.jaltatia.hellotp.data.lorletec.LightingEffectRepository2
import com.jaltatia.hellotp.features.lorletec.overview.common.LorleTecSectionAdapter
import com.jaltatia.hellotp.ui.adapter.decoration.PaddingItemDecoration
import com.jaltatia.hellotp.ui.picker.list.AbstractPickerFragment
import com.jaltatia.hellotp.ui.picker.list.AbstractPickerListAdapter
import com.jaltatia.hellotp.util.ScreenUtils

import app.config.AppConfig
import app.core.AppController
import app.lorletec.LightingEffectItemViewModel
import app.resources4.LayoutRes2
import app.resources4.StringIds

import itemclick.RecyclerItemClickHelper

abstract class AbstractPredefinedEffectsPickerFragment : AbstractPickerFragment<LightingEffectItemViewModel, ListPickerPresenter, ListPickerView>(),
    ListPickerPresenter {
    override fun getLayoutResId() = LayoutRes2.fragment_lighting_effect_picker_list

    override fun createAdapter(): AbstractPickerListAdapter {
        context ?: activity
        // The adapter is built from the application object obtained through AppController, not
        // from the fragment's own context.
        val application: Application = AppController.getApplication()
        return LorleTecSectionAdapter(application)
    }

    override fun createPresenter(): ListPickerView {
        // The repository comes from the service locator, and the !! on the next line throws
        // NullPointerException if none is registered.
        val lorleTecRepository = appContext.getServiceLocator().get(LightingEffectRepository2::class.java)
        return PredefinedEffectsPickerPresenter(AppConfig.getOrCreateInstance(appContext), lorleTecRepository!!)
    }

    /**
     * The when covers exactly the two ViewState cases, so any new case needs a branch here.
     */
    override fun setPickerListener(viewState: ViewState) = when (viewState) {
        is ViewState.Loaded -> showViewModels(viewState.viewModels)
        is ViewState.Error -> showError(viewState)
    }

    override fun setupRecyclerView(recyclerView: RecyclerView?) {
        recyclerView?.run {
            // Item clicks on the list are routed to this fragment as the listener.
            RecyclerItemClickHelper.addTo(recyclerView).setOnItemClickListener(this@AbstractPredefinedEffectsPickerFragment)
            // The 22dp and 10dp paddings are converted to pixels and truncated to Int.
            addItemDecoration(PaddingItemDecoration(ScreenUtils.dpToPx(22f, this@AbstractPredefinedEffectsPickerFragment.context).toInt(), ScreenUtils.dpToPx(10f, this@AbstractPredefinedEffectsPickerFragment.context).toInt()))
            layoutManager = GridLayoutManager(this@AbstractPredefinedEffectsPickerFragment.context, 3)
            // Each call makes a fresh adapter and assigns it to the fragment field before the
            // RecyclerView, so both hold the same instance.
            this@AbstractPredefinedEffectsPickerFragment.adapter = createAdapter()
            adapter = this@AbstractPredefinedEffectsPickerFragment.adapter
        }
    }

    private fun showViewModels(viewModels: MutableList<LightingEffectItemViewModel>) {
        adapter.setItems(viewModels)
        // The whole list is replaced, so every row is redrawn.
        adapter.notifyDataSetChanged()
    }

    private fun showError(viewState: ViewState.Error) {
        // The message is shown only while the fragment has a view, and the error itself is not
        // displayed.
        view?.run {
            Snackbar.make(this, StringIds.text_something_went_wrong, Snackbar.LENGTH_SHORT).show()
        }
    }

    companion object {
        private val TAG = AbstractPredefinedEffectsPickerFragment::class.java.simpleName
    }
}
