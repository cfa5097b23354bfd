/*
 * A RecyclerView holder base for single-line item rows whose constructor is protected, so only
 * subclasses can create one.
 */
package com.jaltatia.design.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class TPSingleLineItemViewHolder protected constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object
}
