package com.jaltatia.iot.adapter.home

import app.analytics4.logNotificationDetailItemClick
import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jaltatia.cloud.bean.push.NotificationMsgBean
import com.jaltatia.iot.Utils.NotificationUtils
import com.jaltatia.iot.widget.RoundCornerImageView
import com.jaltatia.libbaseui.base.utils.TimeFormatUtils
import com.jaltatia.libtpcontrols.materialnormalcompat.checkbox.TPCheckboxCompat
import com.midetec.R
import app.image3.GlideUtils

class NotificationNormalMsgItemAdapter(
    layoutResId: Int,
    private val viewModel: ViewModel
) : BaseQuickAdapter<NotificationMsgBean, BaseViewHolder>(layoutResId, null) {

    private var itemMode: Int = 0

    private var selectedChangeListener: NotificationNormalMsgAdapter.OnSelectedChangeListener? = null

    private val selectedMessages = mutableListOf<NotificationMsgBean>()

    /**
     * Binds one message row; in mode 1 a tap toggles selection, and in any other mode a tap opens
     * the message.
     */
    override fun convert(holder: BaseViewHolder, item: NotificationMsgBean) {
        val checkbox = holder.getView<TPCheckboxCompat>(R.id.checkbox)
        val msgImgView = holder.getView<RoundCornerImageView>(com.jaltatia.kasa_android.R.id.iv_msg_pic)
        val followImgRedPoint = holder.getView<ImageView>(com.jaltatia.kasa_android.R.id.iv_red_point_follow_pic)
        val simpleRedPoint = holder.getView<ImageView>(com.jaltatia.kasa_android.R.id.iv_red_point)
        val tvNotificationDesc = holder.getView<TextView>(com.jaltatia.kasa_android.R.id.tv_notification_desc)
        val tvNotificationRealDesc = holder.getView<TextView>(com.jaltatia.kasa_android.R.id.tv_notification_real_desc)
        val tvTime = holder.getView<TextView>(com.jaltatia.kasa_android.R.id.tv_time)
        val dividerView = holder.getView<View>(com.jaltatia.kasa_android.R.id.view_bottom_divider)

        item ?: return

        // Only mode 1 shows the checkbox for selection.
        checkbox.visibility = if (itemMode == 1) View.VISIBLE else View.GONE
        val msgAttachment = NotificationUtils.getMsgAttachment(item)
        // With an image, the unread dot sits on the picture; without one, the plain dot is used
        // instead, so exactly one of the two dots can show.
        if (msgAttachment != null && !TextUtils.isEmpty(msgAttachment.imgUrl)) {
            msgImgView.visibility = View.VISIBLE
            GlideUtils.loadImage(
                context, msgAttachment.imgUrl, msgImgView
            )
            followImgRedPoint.visibility = if (item.isReadFlag) View.GONE else View.VISIBLE
            simpleRedPoint.visibility = View.GONE
        } else {
            msgImgView.visibility = View.GONE
            simpleRedPoint.visibility = if (item.isReadFlag) View.GONE else View.VISIBLE
            followImgRedPoint.visibility = View.GONE
        }

        // The checkbox is always reset on bind, so a recycled row shows unchecked even if its
        // message is in selectedMessages.
        checkbox.isChecked = false
        // For these categories the title and the content fill two separate lines; for others only
        // the content is shown.
        if (item.msgCategory == "Tapo" || item.msgCategory == "Tapo Care") {
            tvNotificationDesc.text = item.title
            tvNotificationRealDesc.visibility = View.VISIBLE
            tvNotificationRealDesc.text = NotificationUtils.nullToEmpty(item.content)
        } else {
            tvNotificationRealDesc.visibility = View.GONE
            tvNotificationDesc.text = NotificationUtils.nullToEmpty(item.content)
        }

        val minuteOfDayFromMillis = TimeFormatUtils.getMinuteOfDayFromMillis(item.time)
        tvTime.text = TimeFormatUtils.formatMinutesOfDay(context, minuteOfDayFromMillis)
        holder.itemView.setOnClickListener {
            if (itemMode == 1) {
                // Membership uses the message's equals, so two equal messages count as one
                // selection.
                if (selectedMessages.contains(item)) {
                    selectedMessages.remove(item)
                    checkbox.isChecked = false
                } else {
                    selectedMessages.add(item)
                    checkbox.isChecked = true
                }
                selectedChangeListener?.onDataChanged()
            } else {
                // Messages without a type are not opened or logged, but the click listener is
                // still told.
                item.msgType?.let { msgType ->
                    NotificationUtils.navigateByType(context as Activity, viewModel, item)
                    logNotificationDetailItemClick(msgType)
                }
                selectedChangeListener?.onMessageClick(item)
            }
        }
        // The last row of the group hides its divider with INVISIBLE, so the row height stays the
        // same.
        if (holder.adapterPosition == data.lastIndex) {
            dividerView.visibility = View.INVISIBLE
        } else {
            dividerView.visibility = View.VISIBLE
        }
    }

    fun getSelectedMessages(): List<NotificationMsgBean> {
        return selectedMessages
    }

    fun setItemMode(itemMode: Int) {
        this.itemMode = itemMode
        selectedMessages.clear()
        notifyDataSetChanged()
    }

    fun setSelectedChangeListener(selectedChangeListener: NotificationNormalMsgAdapter.OnSelectedChangeListener) {
        this.selectedChangeListener = selectedChangeListener
    }
}
