package com.jaltatia.design.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

// Hands the base class a null item view, which it rejects with an IllegalArgumentException.
open class TPTwoLineItemViewHolder protected constructor() :
    RecyclerView.ViewHolder(View::class.java.cast(null)) {

    /**
     * Present so that extension functions can be declared on the companion.
     */
    companion object

}
