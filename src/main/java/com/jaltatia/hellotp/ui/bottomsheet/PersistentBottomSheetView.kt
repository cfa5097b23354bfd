/*
 * A constraint layout that is its own material bottom sheet: it finds its BottomSheetBehavior when
 * attached to a window and forwards slide events to an optional listener. While dragging is
 * disabled, a drag that starts snaps the sheet back to expanded and no state changes reach the
 * listener. Once dragging is enabled, every state change is forwarded.
 */
package com.jaltatia.hellotp.ui.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior

class PersistentBottomSheetView: ConstraintLayout {
  
  constructor(context: Context): super(context)
  
  constructor(context: Context, attrs: AttributeSet?): super(context, attrs)
  
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
    : super(context, attrs, defStyleAttr)
  
  private lateinit var bottomSheet: BottomSheetBehavior<PersistentBottomSheetView>
  
  var listener: OnSheetListener? = null
  
  var draggingEnabled: Boolean = false
  
  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // BottomSheetBehavior.from throws unless this view's parent is a CoordinatorLayout and this
    // view carries a bottom sheet behavior.
    bottomSheet = BottomSheetBehavior.from(this)
    bottomSheet.setBottomSheetCallback(object: BottomSheetBehavior.BottomSheetCallback() {
      override fun onSlide(bottomSheet: View, slideOffset: Float) {
        listener?.onSlide(bottomSheet, slideOffset)
      }
      
      override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (!draggingEnabled) {
          when (newState) {
            BottomSheetBehavior.STATE_DRAGGING -> {
              state = BottomSheetBehavior.STATE_EXPANDED //keep the sheet expanded while dragging is disabled
            }
            else -> {
            }
          }
        }
        else {
          listener?.onStateChanged(bottomSheet, newState)
        }
      }
      
    })
  }
  
  /**
   * Reading or writing the state, including through collapse or expand, before the view is
   * attached throws because the lateinit behavior is not yet set.
   */
  var state: Int
    get() = bottomSheet.state
    set(state) {
      bottomSheet.state = state
    }
  
  fun collapse() {
    state = BottomSheetBehavior.STATE_COLLAPSED
  }
  
  fun expand() {
    state = BottomSheetBehavior.STATE_EXPANDED
  }
  
  interface OnSheetListener {
    fun onSlide(bottomSheet: View, slideOffset: Float)
    fun onStateChanged(bottomSheet: View, newState: Int)
  }
}
