package com.jaltatia.iot.adapter.home

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jaltatia.cloud.bean.push.NotificationMsgBean
import com.jaltatia.iot.Utils.NotificationUtils

/**
 * The important-message cards of the notification center (close icon iv_close, buttons tv_btn1 and tv_btn2),
 * bound by NotificationUtils.bindImportantMsg. position tells the page the cards are on (1 the card list, 2 a
 * category's detail page) for the events they log. In display mode 1 (the list's collapsed section, one card
 * shown) a tap on a card acts on no message: it is handed to the more-click listener, which expands the section.
 */
class NotificationImportantMsgAdapter(
    layoutResId: Int,
    private val viewModel: ViewModel,
    private val position: Int
) : BaseQuickAdapter<NotificationMsgBean, BaseViewHolder>(layoutResId, null) {
    private var displayMode: Int = 0
    private var onMoreClickListener: OnMoreClickListener? = null
    private val itemListener = object : ItemListener {
        override fun onDismiss() {
            onMoreClickListener?.onMoreClick()
        }
    }

    override fun convert(holder: BaseViewHolder, item: NotificationMsgBean) {
        NotificationUtils.bindImportantMsg(
            position, displayMode, item, viewModel, context as FragmentActivity, holder, itemListener
        )
    }

    fun setDisplayMode(displayMode: Int) {
        this.displayMode = displayMode
        notifyDataSetChanged()
    }

    fun setOnMoreClickListener(onMoreClickListener: OnMoreClickListener) {
        this.onMoreClickListener = onMoreClickListener
    }

    interface ItemListener {
        fun onDismiss()
    }

    interface OnMoreClickListener {
        fun onMoreClick()
    }
}
