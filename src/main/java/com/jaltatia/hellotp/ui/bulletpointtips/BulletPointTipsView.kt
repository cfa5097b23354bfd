/*
 * Shows a vertical list of tip items by filling its child RecyclerView with the given view models.
 */
package com.jaltatia.hellotp.ui.bulletpointtips

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.resources4.ViewIds

class BulletPointTipsView : ConstraintLayout {
  constructor(
    context: Context
  ) : super(context)

  constructor(
    context: Context,
    attrs: AttributeSet?
  ) : super(context, attrs)

  constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
  ) : super(context, attrs, defStyleAttr)

  fun bindViewModels(viewModels: List<BulletPointTipItemViewModel>) {
    // Looked up on each call, so the list must already be inflated as a child before binding.
    val list = findViewById<RecyclerView>(ViewIds.bullet_tip_list)
    // Each call replaces any earlier list with a new adapter and layout manager.
    val adapter = BulletPointTipsAdapter(viewModels)
    list.layoutManager = LinearLayoutManager(context)
    list.adapter = adapter
  }
}
