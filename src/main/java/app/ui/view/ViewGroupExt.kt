/*
 * Inflates a layout using this group's context and layout params without attaching it, leaving the
 * caller to add the view.
 */
package app.ui.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

fun ViewGroup.inflate(layoutResId: Int): View {
  return LayoutInflater.from(this.context).inflate(layoutResId, this, false)
}
