package com.jaltatia.design.list

import androidx.recyclerview.widget.RecyclerView

open class TPSingleLineItemViewHolder protected constructor() : RecyclerView.ViewHolder(null) {

    /**
     * An empty companion lets extension functions be declared on it.
     */
    companion object
}
