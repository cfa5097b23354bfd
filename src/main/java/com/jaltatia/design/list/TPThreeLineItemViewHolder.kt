/*
 * Wraps a row view for RecyclerView; its protected constructor limits creation to subclasses.
 */
package com.jaltatia.design.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class TPThreeLineItemViewHolder protected constructor(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    companion object

}
