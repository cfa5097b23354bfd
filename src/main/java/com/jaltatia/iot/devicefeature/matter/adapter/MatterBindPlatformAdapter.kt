/*
 * Shows a list of Matter bindings, one row each, with the vendor name as title, the binding's
 * fabric label as an optional subtitle and a remove icon that reports that fabric to a
 * ProvisioneeListener. The companion's bindItem fills each row through the private find*View
 * helpers, so every view lookup may return null and is skipped when absent. With TalkBack on,
 * tapping anywhere on the row acts as a tap on the remove icon, and the row speaks a remove
 * description built from its visible texts.
 */
package com.jaltatia.iot.devicefeature.matter.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.matter.MatterBindInfo
import bindlistener.ProvisioneeListener
import com.jaltatia.iot.Utils.extension.setItemBackground
import com.jaltatia.iot.devicecommon.adapter.GeneralAdapter
import com.jaltatia.iot.devicecommon.adapter.GeneralAdapter.GeneralVH
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.ResourceUtils
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.isTalkBackEnabled
import com.jaltatia.libbaseui.utils.accessibility.joinVisibleTexts
import com.jaltatia.libbaseui.utils.accessibility.markImportantForAccessibility

class MatterBindPlatformAdapter(context: Context) : GeneralAdapter<MatterBindInfo>(context) {
    /**
     * Stays null until setListener is called, and while null the remove icon does nothing when
     * tapped.
     */
    private var listener: ProvisioneeListener? = null

    override fun bindItem(holder: GeneralVH, data: MatterBindInfo, pos: Int) {
        Companion.bindItem(this, holder, data, pos)
    }

    fun setListener(listener: ProvisioneeListener) {
        this.listener = listener
    }

    override fun getLayoutResId(viewType: Int): Int {
        return R.layout.item_single_check_mark_with_subtitle
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GeneralVH {
        val vh = super.onCreateViewHolder(parent, viewType)
        val titleView = vh.getView<TextView>(R.id.tv_title)
        // Multi-line titles let long vendor names wrap instead of being cut to one line.
        if (titleView != null) {
            titleView.isSingleLine = false
        }
        return vh
    }

    private fun findTitleView(vh: GeneralVH): TextView? {
        return vh.getView<TextView>(R.id.tv_title)
    }

    private fun findSubtitleView(vh: GeneralVH): TextView? {
        return vh.getView<TextView>(R.id.tv_subtitle)
    }

    private fun findIconView(vh: GeneralVH): ImageView? {
        return vh.getView<ImageView>(R.id.iv_check)
    }

    private fun findDividerView(vh: GeneralVH): View? {
        return vh.getView<View>(R.id.divider_line)
    }

    companion object {
        /**
         * Fills every view of one row; each step runs only if the row layout has that view.
         */
        private fun bindItem(adapter: MatterBindPlatformAdapter, vh: GeneralVH, data: MatterBindInfo, pos: Int) {
            val titleView: TextView? = adapter.findTitleView(vh)
            if (titleView != null) {
                titleView.text = data.vendorDisplayName
            }
            val subtitleView: TextView? = adapter.findSubtitleView(vh)
            if (subtitleView != null) {
                val label = data.bindFabric.label
                subtitleView.text = label
                // A null or empty label hides the subtitle completely (GONE), so it takes no space
                // in the row.
                subtitleView.visibility = if (label.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            val iconView: ImageView? = adapter.findIconView(vh)
            if (iconView != null) {
                iconView.setImageResource(R.mipmap.icon_remove)
                // Clearing the tint shows the remove drawable in its own colours.
                iconView.imageTintList = null
                iconView.visibility = View.VISIBLE
                iconView.setItemBackground()
                // The listener is looked up at click time, so calling setListener after rows are
                // bound still takes effect.
                iconView.setOnClickListener { v: View ->
                    adapter.listener?.onUnbindClick(data.bindFabric)
                }
            }
            val dividerView: View? = adapter.findDividerView(vh)
            if (dividerView != null) {
                // The last row keeps its divider's space but hides it; with 3 items lastIndex is
                // 2, so rows 0 and 1 show a divider and row 2 does not.
                dividerView.visibility = if (pos != adapter.items.lastIndex) View.VISIBLE else View.INVISIBLE
            }
            val itemView = vh.itemView
            itemView.markImportantForAccessibility()
            // The description reads the title and subtitle views rather than the bound data, so it
            // matches whatever those views currently show.
            itemView.defaultDelegate()
                .description { buildRemoveDescription(adapter, vh) }
                .withHint { buildActivateToDeleteHint() }
            itemView.setOnClickListener(AccessibilityClickListener(itemView, adapter, vh))
        }

        private fun buildActivateToDeleteHint(): String {
            return ResourceUtils.getString(R.string.talkback_activate_to_delete_matter)
        }

        private fun buildRemoveDescription(adapter: MatterBindPlatformAdapter, vh: GeneralVH): String {
            val title: TextView? = adapter.findTitleView(vh)
            val subtitle: TextView? = adapter.findSubtitleView(vh)
            // Only non-null views are passed, so a row without a subtitle view still yields a
            // description from its title.
            val joined = joinVisibleTexts(*listOfNotNull(title, subtitle).toTypedArray())
            return ResourceUtils.getFormattedString(R.string.talkback_remove_xx, joined)
        }

        private fun getIconViewOf(
            adapter: MatterBindPlatformAdapter,
            vh: GeneralVH
        ): ImageView? {
            return adapter.findIconView(vh)
        }
    }

    /**
     * Holds the row, adapter and holder so a row tap can be sent on to that row's own remove icon.
     */
    class AccessibilityClickListener(
        private val itemView: View,
        private val adapter: MatterBindPlatformAdapter,
        private val vh: GeneralVH
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            val context = itemView.context
            // Without TalkBack a row tap does nothing, and only the icon removes the binding.
            if (!isTalkBackEnabled(context)) return
            // With TalkBack on, tapping the row triggers the remove icon's listener.
            getIconViewOf(adapter, vh)?.performClick()
        }
    }
}
