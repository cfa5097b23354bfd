package ui.holder

import android.view.View

/**
 ******************************************
 *<p>
 * Holds a reference to a view.
 *
 *</p>
 ******************************************
 */

class ViewHolder(private val view: View)
