/*
 * Shows the current account's customized lighting effects as a plain text list. In onViewCreated
 * they are read from the lighting effect repository, and on the main thread they replace the items
 * the adapter binds. Edit mode is a single flag that the adapter reads on every bind, so
 * setEditMode rebinds every row to turn taps on or off. The read is disposed in onDestroyView.
 */
package com.jaltatia.iot.devices.velderix.view.effects

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lighting3.CustomizedEffectsItem
import app.login.presenter.PresenterProvider
import appcontext.AppContextHolder
import com.jaltatia.libtpnetwork.TPCloudNetwork.repository.LightingEffectRepository
import com.midetec.lorletec.model.CustomizedEffect
import effectlistener.GroupNameListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Lists the account's customized lighting effects; a tap outside edit mode hands the effect to the
 * host screen's listener, which applies it to its device or group.
 */
class VeldeRixLightingEffectFragment : Fragment() {

    private var effectListener: GroupNameListener? = null
    private var editMode = false
    /**
     * Shared by the fragment and its inner adapter; each successful load replaces the whole list.
     */
    private val items = mutableListOf<CustomizedEffectsItem>()
    private val effectsAdapter = EffectsAdapter()
    private var loadDisposable: Disposable? = null

    fun setEffectListener(listener: GroupNameListener) {
        effectListener = listener
    }

    fun isEditMode(): Boolean = editMode

    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
        // Every row is rebound, because each row's enabled state and click handling are set only
        // while binding.
        effectsAdapter.notifyDataSetChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = effectsAdapter
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val repository = PresenterProvider.providePresenter(
            AppContextHolder.getCurrentAccountContext(),
            LightingEffectRepository::class.java
        )
        // A new read starts each time the view is created; its result is handled on the main
        // thread because it changes items and the adapter.
        loadDisposable = repository.fetchCustomizedEffects()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ effects ->
                items.clear()
                effects.mapTo(items) { toItem(it) }
                effectsAdapter.notifyDataSetChanged()
            }, {
                // The list stays as it was when the effects cannot be read.
            })
    }

    override fun onDestroyView() {
        // A read still running when the view goes away is disposed, so it cannot change the
        // adapter of a dead view.
        loadDisposable?.dispose()
        super.onDestroyView()
    }

    private fun toItem(effect: CustomizedEffect): CustomizedEffectsItem {
        // An effect with no meta or no alias gets an empty title; its list argument is always
        // empty here.
        return CustomizedEffectsItem(effect.meta?.alias ?: "", emptyList(), effect)
    }

    private inner class EffectsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_1, parent, false)
            // The holder keeps no view references; binding casts itemView to TextView, which
            // matches simple_list_item_1.
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            (holder.itemView as TextView).text = item.title
            holder.itemView.isEnabled = !editMode
            holder.itemView.setOnClickListener {
                // The check is repeated at tap time, since a listener bound before a mode change
                // could still fire.
                if (!editMode) {
                    effectListener?.onCustomizedEffectSelected(item)
                }
            }
        }

        override fun getItemCount(): Int = items.size
    }

    companion object {
        private const val ARG_DEVICE_ID_MD5 = "deviceIdMD5"
        private const val ARG_TYPE = "type"
        private const val ARG_SUPPORT_COLOR_PAINTING = "supportColorPainting"

        @JvmStatic
        fun newInstance(deviceIdMD5: String, type: Int, supportColorPainting: Boolean = true): VeldeRixLightingEffectFragment {
            return VeldeRixLightingEffectFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_DEVICE_ID_MD5, deviceIdMD5)
                    putInt(ARG_TYPE, type)
                    putBoolean(ARG_SUPPORT_COLOR_PAINTING, supportColorPainting)
                }
            }
        }
    }
}
