/*
 * Binds a list of QuickResponseFile entries into QuickResponseMessageView rows and keeps at most
 * one row selected through a single index. Each bind gives the row a fresh callback, so presenter
 * results from that row update selectedPosition and redraw the list. A redraw then starts the
 * selected row's animation and stops the others. Taps on the button call onDeviceStatusChanged
 * with the file id when the row is not selected, and onDeviceLoaded when it is. Accessibility
 * labels and the text icon depend on whether TalkBack is on.
 */
package com.jaltatia.hellotp.features.device.quickresponse

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import resources.LayoutIds
import app.resources4.StringIds
import app.resources4.ViewIds
import com.jaltatia.hellotp.ui.lottie.KasaLottieAnimationView
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.isTalkBackEnabled
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.common.QuickResponseFile

class QuickResponseMessageAdapter(
    private var context: Context?,
    private var deviceContext: DeviceContext,
    private var messageList: List<QuickResponseFile>
) : RecyclerView.Adapter<QuickResponseMessageAdapter.ViewHolder>() {

    /**
     * A value of -1 means no row is selected. Because this is one index, at most one row shows the
     * playing state.
     */
    private var selectedPosition = -1

    override fun getItemCount(): Int {
        return messageList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemView = holder.itemView.rootView as QuickResponseMessageView

        // Recycled row views get a new callback on each bind, so events always reach this adapter
        // and not a stale binding.
        itemView.setCallback(object : QuickResponseMessageView.QuickResponseMessageCallback {
            override fun onAnimationEnd() {
                // This clears the selection without notifying, so no rebind happens. The row has
                // already run its own stop animation.
                selectedPosition = -1
            }

            override fun setOffDone() {
                selectedPosition = -1
                notifyDataSetChanged()
            }

            // The first entry whose fileId equals the reported id becomes selected. For example,
            // id 7 on the third entry gives selectedPosition 2, and the rebind starts that row and
            // stops the rest. If no entry matches, nothing changes.
            override fun setStateSuccess(id: Int) {
                for (msg in messageList) {
                    val fileId = msg.fileId
                    if (fileId != null && fileId.toInt() == id) {
                        selectedPosition = messageList.indexOf(msg)
                        notifyDataSetChanged()
                        break
                    }
                }
            }

        })

        itemView.setTextStr(messageList[position].fileContent)
        itemView.setMessageDuration(messageList[position].fileTime.toInt())

        // Both calls return early when the row is already in that state, so repeated binds from
        // notifyDataSetChanged do not replay the animation.
        if (position == selectedPosition) {
            itemView.startPlayAnimation()
        } else {
            itemView.stopPlayAnimation()
        }
        itemView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

        (itemView.findViewById(ViewIds.btn) as KasaLottieAnimationView).also {
            // The listener keeps the position from this bind but reads the current
            // selectedPosition when tapped.
            it.setOnClickListener { v ->
                if (position != selectedPosition) {
                    itemView.presenter.onDeviceStatusChanged(deviceContext, messageList[position].fileId.toInt())
                } else {
                    itemView.presenter.onDeviceLoaded(deviceContext)
                }
            }
            it.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
        // The spoken label reads pause for the selected row and play for the others. It falls back
        // to an empty string when context is null.
        itemView.findViewById<View>(ViewIds.btn).defaultDelegate()
            .description {
                if (position == selectedPosition) {
                    context?.getString(StringIds.robot_pause_task) ?: ""
                } else {
                    context?.getString(StringIds.talkback_label_play) ?: ""
                }
            }
            .asButton()

        (itemView.findViewById(ViewIds.text) as InvertedTextProgressbar).also {
            // With TalkBack on, tapping the text does nothing. Otherwise, only the selected row's
            // text calls onDeviceLoaded.
            it.setOnClickListener { v ->
                if (!isAccessibilityEnabled() && position == selectedPosition) {
                    itemView.presenter.onDeviceLoaded(deviceContext)
                }
            }
            it.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
        itemView.findViewById<View>(ViewIds.text)
            .defaultDelegate()
            .description {
                // The spoken text expands "in a min" to "in a minute", matching case exactly. Null
                // text becomes an empty string.
                with(itemView.findViewById<InvertedTextProgressbar>(ViewIds.text)?.text?.replace("in a min", "in a minute", ignoreCase = false)) {
                    this ?: ""
                }
            }
            .enableClick()
            .withClassName(TextView::class.java.name)
        // When TalkBack is on, the text icon is hidden, and the play-end listener shows the stop
        // icon on the button instead.
        itemView.setShouldShowTextIcon(!isAccessibilityEnabled())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(LayoutIds.item_quick_response_message, parent, false)
        return ViewHolder(itemView)
    }

    /**
     * Replacing the list leaves selectedPosition unchanged, so an index from the old list may
     * point at a different entry.
     */
    fun setMessageList(list: List<QuickResponseFile>) {
        messageList = list
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * No notify happens here, so the new value only takes effect on the next bind.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    private fun isAccessibilityEnabled(): Boolean = context?.let { isTalkBackEnabled(it) } ?: false
}
