/*
 * Fills a grid of smart-template rows. Title beans become headings, and scene or LormeLor template
 * beans become clickable cards that report a shifted index to the registered ItemListener.
 * getItemViewType picks each row's layout from the bean's type, and onAttachedToRecyclerView makes
 * title rows span two grid columns.
 */
package com.jaltatia.iot.kasasmart.adapter

import android.content.Context
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.iot.devicecommon.adapter.GeneralAdapter
import com.jaltatia.iot.kasasmart.model.KasaSceneTemplateBean
import com.jaltatia.iot.kasasmart.model.KasaLormeLorTemplateBean
import com.jaltatia.iot.model.smart.SmartTemplateBaseBean
import com.jaltatia.iot.model.smart.SmartTemplateTitleBean
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate

class KasaSmartTemplateItemAdapter(context: Context) : GeneralAdapter<SmartTemplateBaseBean>(context) {

    /**
     * Null until setItemListener is called, so clicks before then are ignored.
     */
    private var itemListener: ItemListener? = null

    override fun getLayoutResId(viewType: Int): Int {
        // Type 0 takes the title layout, and every other type, such as 2 and 3 set by the template
        // beans, takes the card layout.
        return if (viewType == 0) {
            R.layout.layout_kasa_smart_template_title
        } else {
            R.layout.item_kasa_smart_template_item_card
        }
    }

    override fun bindItem(holder: GeneralVH, data: SmartTemplateBaseBean, pos: Int) {
        if (data is SmartTemplateTitleBean) {
            holder.setText(R.id.tv_smart_template_type_name, data.title)
            holder.itemView.background = null
            // Marks the title row as a heading for accessibility services.
            holder.itemView.defaultDelegate().asHeading()
        } else if (data is KasaSceneTemplateBean) {
            holder.setTextResource(R.id.tv_smart_action_name, data.titleId)
            holder.setImageResource(R.id.iv_smart_action_image, data.iconId)
            holder.itemView.setOnClickListener {
                // Reports pos minus one, so adapter position 3 is reported as 2. The pos used is
                // the one captured when the row was bound.
                itemListener?.onItemSelected(pos - 1)
            }
            // set divider
            val dividerView = holder.getView<View>(R.id.divider)
            dividerView?.let {
                val next = items.getOrNull(pos + 1)
                // With rows [title, scene, scene, title], position 1 shows its divider, position 2
                // hides it because a title follows, and the last position always hides it.
                val visible = (next == null || !next.isTitle()) && pos != items.size - 1 // != title or last item
                it.visibility = if (visible) View.VISIBLE else View.GONE
            }
        } else if (data is KasaLormeLorTemplateBean) {
            holder.setTextResource(R.id.tv_smart_action_name, data.titleId)
            holder.setImageResource(R.id.iv_smart_action_image, data.iconId)
            holder.itemView.setOnClickListener {
                // The offset here is two, so adapter position 5 is reported as 3.
                itemListener?.onItemSelected(pos - 2)
            }
            // set divider
            val dividerView = holder.getView<View>(R.id.divider)
            dividerView?.let {
                val next = items.getOrNull(pos + 1)
                val visible = (next == null || !next.isTitle()) && pos != items.size - 1 // != title or last item
                it.visibility = if (visible) View.VISIBLE else View.GONE
            }
        }
        if (data is KasaLormeLorTemplateBean || data is KasaSceneTemplateBean) {
            // Accessibility services announce both card types as buttons.
            holder.itemView.defaultDelegate().withClassName(Button::class.java.name)
        }
    }

    fun setItemListener(itemListener: ItemListener) {
        this.itemListener = itemListener
    }


    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            // Only installed when the RecyclerView uses a GridLayoutManager. Titles take two spans
            // and cards take one.
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val bean = items[position]
                    return if (bean.isTitle()) {
                        2
                    } else {
                        1
                    }
                }
            }
        }
    }

    interface ItemListener {
        fun onItemSelected(position: Int)
    }
}
