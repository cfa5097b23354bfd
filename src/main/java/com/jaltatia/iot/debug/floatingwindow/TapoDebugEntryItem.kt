/*
 * Debug card whose view is a single button that opens TapoDebugActivity using the context given at
 * construction. execute does nothing, so there is no data to refresh.
 */
package com.jaltatia.iot.debug.floatingwindow

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import com.jaltatia.iot.debug.TapoDebugActivity
import com.jaltatia.iot.debug.floatingwindow.DebugInfoItemManager.ItemType
import app.view2.BaseCard

class TapoDebugEntryItem(
    context: Context,
    title: String = ItemType.ENTER_TAPO_DEBUG_PAGE.title,
) : BaseCard(title) {
    private val button: Button = Button(context).apply {
        text = "Go Tapo Debug Page"
        setOnClickListener {
            val intent = Intent(context, TapoDebugActivity::class.java)
            context.startActivity(intent)
        }
    }

    override val view: View
        get() = button

    override fun execute(vararg data: Any?) {
    }
}
