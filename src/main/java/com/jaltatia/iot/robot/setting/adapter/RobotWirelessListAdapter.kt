/*
 * Shows a list of wireless network statuses in a RecyclerView, binding each entry to the
 * item_network data-binding layout and reporting removal requests, by adapter position, to an
 * optional callback. The adapter keeps its own list, filled at construction and replaced as a
 * whole by setWirelessList, which then redraws every row. Removal is offered through the remove
 * text and, for entries whose status is not the connected value, through a long-press popup with a
 * single delete entry. The adapter never removes entries itself; the callback owner must do so and
 * pass the new list back.
 */
package com.jaltatia.iot.robot.setting.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.iot.Utils.ItemPopupWindow
import com.jaltatia.iot.databinding.ItemNetworkBinding
import com.jaltatia.iot.robot.setting.model.WirelessConnectedStatusEnum
import com.jaltatia.kasa_android.R
import com.jaltatia.libtpnetwork.brivalio.datamodel.WirelessConnectedStatus
import java.util.ArrayList

class RobotWirelessListAdapter(
    private val context: Context,
    wirelessList: List<WirelessConnectedStatus>,
    private val onItemRemoveListener: ((position: Int) -> Unit)?
) : RecyclerView.Adapter<RobotWirelessListAdapter.ViewHolder>() {

    /**
     * Holds its own copy of the entries, so later changes to the caller's list do not appear until
     * setWirelessList is called.
     */
    private val wirelessList: MutableList<WirelessConnectedStatus> = ArrayList()

    init {
        this.wirelessList.addAll(wirelessList)
    }

    override fun getItemCount(): Int = wirelessList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val wirelessStatus = wirelessList[position]
        holder.binding.apply {
            setWirelessStatus(wirelessStatus)
            removeText.setOnClickListener {
                // Passes the position captured at bind time; setWirelessList rebinds every row, so
                // positions stay in line with the list it installs.
                onItemRemoveListener?.invoke(position)
            }
            root.setOnLongClickListener {
                // A connected network cannot be deleted
                if (wirelessStatus.status != WirelessConnectedStatusEnum.CONNECTED.value) {
                    val stringList: MutableList<String> = ArrayList()
                    stringList.add(context.getString(R.string.common_delete).uppercase())
                    // The adapter must be built with an Activity context, because the popup needs
                    // one and this cast throws for any other Context.
                    val window = ItemPopupWindow(context as Activity, stringList)
                    window.setAnimationStyle(R.style.popupAnimLeft)
                    window.setItemTextColor(ContextCompat.getColor(context, R.color.color_FF2954))
                    window.setOnItemClickListener { _, _ ->
                        onItemRemoveListener?.invoke(position)
                    }
                    window.show(it)
                }
                // Returns true for every long press, including on connected entries where no popup
                // is shown, so the press is always consumed.
                true
            }
            executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemNetworkBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.item_network, parent, false
        )
        return ViewHolder(binding)
    }

    /**
     * A null list leaves the adapter empty rather than keeping the old entries.
     */
    fun setWirelessList(wirelessList: List<WirelessConnectedStatus>?) {
        this.wirelessList.clear()
        if (wirelessList != null) {
            this.wirelessList.addAll(wirelessList)
        }
        notifyDataSetChanged()
    }

    class ViewHolder(val binding: ItemNetworkBinding) : RecyclerView.ViewHolder(binding.root)
}
