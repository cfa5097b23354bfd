/*
 * Groups notification messages into per-day sections and shows each section as a titled row
 * holding its own nested list, backed by NotificationNormalMsgItemAdapter. setMessages buckets the
 * messages by formatted date into dateKeys and messagesByDate, then hands the outer adapter one
 * list per day in the same order as dateKeys, so convert can find a row's title by its position.
 * The current item mode and the selection listener are held here and pushed into each inner
 * adapter whenever a row is bound. Selection itself lives in the inner adapters and is gathered
 * only when asked for.
 */
package com.jaltatia.iot.adapter.home

import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jaltatia.cloud.bean.push.NotificationMsgBean
import com.jaltatia.iot.Utils.NotificationUtils
import com.jaltatia.kasa_android.R

class NotificationNormalMsgAdapter(
    layoutResId: Int,
    private val viewModel: ViewModel
) : BaseQuickAdapter<List<NotificationMsgBean>, BaseViewHolder>(layoutResId, null) {
    /**
     * Mode handed to every inner adapter; changing it through setItemMode also clears the cached
     * selection.
     */
    private var itemMode: Int = 0
    private var selectedChangeListener: OnSelectedChangeListener? = null
    private val selectedMessages = mutableListOf<NotificationMsgBean>()
    private val dateKeys = mutableListOf<String>()
    /**
     * Maps a day key to its messages; a map from mutableMapOf keeps insertion order, so it
     * iterates in the same order as dateKeys.
     */
    private val messagesByDate = mutableMapOf<String, MutableList<NotificationMsgBean>>()

    override fun convert(holder: BaseViewHolder, item: List<NotificationMsgBean>) {
        // The title is read from dateKeys at the row's position, which matches item only because
        // setMessages builds both in the same order.
        val entryKey = dateKeys[holder.adapterPosition]
        val groupMessages = messagesByDate[entryKey]

        val sectionTitle =
            "$entryKey(${if (groupMessages == null) 0 else groupMessages.size.toString()})"
        holder.getView<TextView>(R.id.tv_group_title).text = sectionTitle

        val rv = holder.getView<RecyclerView>(R.id.rcv_one_day_messages)
        rv.layoutManager = LinearLayoutManager(rv.context)
        // A recycled row already has an inner adapter, which is reused and given the current mode,
        // listener and list instead of being replaced.
        if (rv.adapter == null) {
            val notificationAdapter = NotificationNormalMsgItemAdapter(
                R.layout.item_notification_item_info, viewModel
            )
            notificationAdapter.setItemMode(itemMode)
            selectedChangeListener?.let {
                notificationAdapter.setSelectedChangeListener(it)
            }
            rv.adapter = notificationAdapter
            notificationAdapter.setList(item)
        } else {
            (rv.adapter as NotificationNormalMsgItemAdapter).apply {
                setItemMode(itemMode)
                selectedChangeListener?.let {
                    setSelectedChangeListener(it)
                }
                setList(item)
            }
        }
    }


    fun getItemMode(): Int {
        return itemMode
    }

    /**
     * Rebuilds the selection from the inner adapters of every group, so a group whose view is not
     * attached is not counted and is skipped.
     */
    fun getSelectedMessages(): List<NotificationMsgBean> {
        try {
            selectedMessages.clear()

            for (index in 0 until data.size) {
                val recyclerView = getViewByPosition(index, R.id.rcv_one_day_messages) as RecyclerView?
                val notificationItemAdapter =
                    recyclerView?.adapter as NotificationNormalMsgItemAdapter? ?: continue
                val innerSelectedList = notificationItemAdapter.getSelectedMessages()
                if (innerSelectedList.isNotEmpty()) {
                    selectedMessages.addAll(innerSelectedList)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return selectedMessages
    }

    fun setMessages(dataList: List<NotificationMsgBean?>) {
        dateKeys.clear()
        messagesByDate.clear()
        selectedMessages.clear()

        // Keys are added in order of first appearance: messages on days A, B, A give dateKeys [A,
        // B] and groups [[first, third], [second]]. Null entries are dropped.
        for (message in dataList) {
            if (message == null) continue
            val dateKey = NotificationUtils.formatNotificationDate(context, message.time)
            if (messagesByDate[dateKey] == null) {
                dateKeys.add(dateKey)
                messagesByDate[dateKey] = mutableListOf()
            }
            messagesByDate[dateKey]?.add(message)
        }

        // The listener is told of the change before the new list is set on the adapter.
        selectedChangeListener?.onDataChanged()

        val groupedDataList = mutableListOf<List<NotificationMsgBean>>()
        // Iterating the insertion-ordered map yields the groups in dateKeys order, which convert
        // relies on.
        for (entry in messagesByDate) {
            groupedDataList.add(entry.value)
        }

        try {
            setList(groupedDataList)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setItemMode(itemMode: Int) {
        this.itemMode = itemMode
        selectedMessages.clear()
        try {
            // Only attached rows are reached here; notifyDataSetChanged below rebinds every row,
            // and convert then applies the new mode to each inner adapter.
            for (index in 0 until data.size) {
                val recyclerView = getViewByPosition(index, R.id.rcv_one_day_messages) as RecyclerView?
                val innerAdapter =
                        recyclerView?.adapter as NotificationNormalMsgItemAdapter?
                innerAdapter?.setItemMode(itemMode)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        notifyDataSetChanged()
    }

    fun setSelectedChangeListener(selectedChangeListener: OnSelectedChangeListener) {
        this.selectedChangeListener = selectedChangeListener
    }

    companion object

    interface OnSelectedChangeListener {
        fun onMessageClick(message: NotificationMsgBean)
        fun onDataChanged()
    }
}
