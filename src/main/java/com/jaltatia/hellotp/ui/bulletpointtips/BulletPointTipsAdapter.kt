/*
 * Binds a fixed list of tip view models to a RecyclerView, inflating the same item layout for
 * every row and letting each holder fill itself from the model at its position.
 */
package com.jaltatia.hellotp.ui.bulletpointtips

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.resources4.LayoutRes2

class BulletPointTipsAdapter(
  private val viewModels: List<BulletPointTipItemViewModel>
) : RecyclerView.Adapter<BulletPointTipsItemViewHolder>() {

  override fun getItemCount() = viewModels.size

  override fun onBindViewHolder(holder: BulletPointTipsItemViewHolder, position: Int) {
    holder.bind(viewModels[position])
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): BulletPointTipsItemViewHolder {
    // Inflated without attaching, because RecyclerView adds the row itself.
    val v = LayoutInflater.from(parent.context)
      .inflate(LayoutRes2.view_bullet_point_tip_item, parent, false)
    return BulletPointTipsItemViewHolder(v)
  }
}
