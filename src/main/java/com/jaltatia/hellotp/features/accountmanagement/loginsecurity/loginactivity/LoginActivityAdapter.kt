/*
 * Binds the login activity list to a RecyclerView from a mutable list handed in by its creator.
 * setItems replaces the contents in place and redraws every row. Each row shows the formatted
 * terminal name and a detail line joined from the last login date, time and region. Tapping a
 * row's more icon hands that row's item and current adapter position back to the view.
 */
package com.jaltatia.hellotp.features.accountmanagement.loginsecurity.loginactivity

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.hellotp.features.accountmanagement.bean.LoginTerminalInfo
import com.jaltatia.hellotp.features.accountmanagement.loginsecurity.LoginSecurityFormatter
import com.jaltatia.kasa_android.R

/** Rows of the login activity list: terminal, last login time and region; the more icon opens the row's options. */
class LoginActivityAdapter(
    private val context: Context,
    private val items: MutableList<LoginTerminalInfo>,
    private val view: LoginActivityContract.View
) : RecyclerView.Adapter<LoginActivityAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.text_control_name)
        val detail: TextView = itemView.findViewById(R.id.subtitle)
        val more: View = itemView.findViewById(R.id.iv_more)
    }

    fun getItem(position: Int): LoginTerminalInfo = items[position]

    /**
     * The backing list is cleared before the new items are added, so the argument must be a
     * different list instance from the one the adapter holds, or the adapter ends up empty.
     */
    fun setItems(list: MutableList<LoginTerminalInfo>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun removeItem(position: Int) {
        items.removeAt(position)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_login_activity, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.name.text = LoginSecurityFormatter.formatDeviceName(context, item.terminalName)
        // Null entries are dropped before joining, and an empty region is turned into null, so a
        // row without a region reads as the date and time with one separator and nothing trailing.
        holder.detail.text = listOfNotNull(
            LoginSecurityFormatter.formatDate(item.lastLoginTimestamp),
            LoginSecurityFormatter.formatTime(item.lastLoginTimestamp),
            item.lastLoginRegion?.takeIf { it.isNotEmpty() }
        ).joinToString(" · ")
        // The position is read when the icon is tapped, not when the row was bound, so it follows
        // rows that moved since; it is -1 while the row has no adapter position.
        holder.more.setOnClickListener { view.showMoreOptions(item, holder.adapterPosition) }
    }
}
