/*
 * Fills one tip row from its view model, hiding the title or content view when that text is null,
 * and sets how the row is read by accessibility services. Each child view is looked up once and
 * may be absent, so every update is null-safe. Because rows are recycled, each bind sets
 * visibility and accessibility again for either the titled or the untitled case.
 */
package com.jaltatia.hellotp.ui.bulletpointtips

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.resources4.StringIds
import app.resources4.ViewIds

import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.joinStrings

class BulletPointTipsItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
  private var icon: ImageView? = itemView.findViewById(ViewIds.tip_icon)
  private var title: TextView? = itemView.findViewById(ViewIds.title_view)
  private var content: TextView? = itemView.findViewById(ViewIds.content_text)

  fun bind(viewModel: BulletPointTipItemViewModel) {
    icon?.apply {
      setImageResource(viewModel.iconRes)
    }
    if (viewModel.title == null) {
      title?.apply { visibility = View.GONE }
    } else {
      title?.apply {
        visibility = View.VISIBLE
        text = viewModel.title
      }
    }
    if (viewModel.content == null) {
      content?.apply { visibility = View.GONE }
    } else {
      content?.apply {
        visibility = View.VISIBLE
        text = viewModel.content
      }
    }

    if (viewModel.title == null) {
      // Without a title, the whole item announces its position and the content,
      // so the content view itself is skipped
      itemView.defaultDelegate().description {
        joinStrings(
            itemView.context.getString(StringIds.desc_point_text_item_of_total, viewModel.seq, viewModel.totalSeq),
            viewModel.content.toString(),
        )
      }
      content?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
    } else {
      // Clears a delegate left on a recycled row by an earlier untitled bind, so that only the
      // title announces the position.
      itemView.setAccessibilityDelegate(null)
      title
          ?.defaultDelegate()
          ?.asHeading()
          // The title announces the item's position first; the content view stays readable on its own
          ?.description {
            joinStrings(
                itemView.context.getString(StringIds.desc_point_text_item_of_total, viewModel.seq, viewModel.totalSeq),
                viewModel.title.toString(),
            )
          }
      // Set back explicitly because a recycled row may still have its content hidden from
      // accessibility.
      content?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    }
  }
}
