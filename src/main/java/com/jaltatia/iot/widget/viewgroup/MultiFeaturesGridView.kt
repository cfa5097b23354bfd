package com.jaltatia.iot.widget.viewgroup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.jaltatia.iot.databinding.ItemFeatureGridBinding

/**
 * Grid of feature tiles (schedule, away, timer, paired devices ...) on the device detail screens.
 * Each tile shows an icon, a name and an optional subtitle, and reports its id when clicked.
 */
class MultiFeaturesGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * One tile; [identifier] is what [OnFeatureItemClickListener.onFeatureItemClick] receives.
     */
    data class FeatureItem(
        @DrawableRes val iconRes: Int,
        @StringRes val titleRes: Int,
        val identifier: Int,
        val subTitle: String? = null,
        val enabled: Boolean = true
    )

    interface OnFeatureItemClickListener {
        fun onFeatureItemClick(identifier: Int)
    }

    private var columnCount = 3
    private var features: List<FeatureItem> = emptyList()
    private var listener: OnFeatureItemClickListener? = null
    private val featureViews = LinkedHashMap<Int, View>()

    init {
        orientation = VERTICAL
    }

    /** Height of the first row of tiles, 0 before the grid is measured or while it is empty. */
    val firstRowHeight: Int
        get() = getChildAt(0)?.measuredHeight ?: 0

    fun setColumnCount(count: Int) {
        columnCount = count.coerceAtLeast(1)
        render()
    }

    fun setFeatureData(items: List<FeatureItem?>) {
        features = items.filterNotNull()
        render()
    }

    fun setOnFeatureItemClickListener(listener: OnFeatureItemClickListener?) {
        this.listener = listener
    }

    /** The tile of [id], or null when no tile has that id. */
    fun getFeatureView(id: Int): View? = featureViews[id]

    /** Replaces the tile of [id] by what [transform] makes of it; other tiles stay as they are. */
    fun updateFeatureItem(id: Int, transform: (FeatureItem) -> FeatureItem) {
        features = features.map { if (it.identifier == id) transform(it) else it }
        render()
    }

    /** A disabled tile is dimmed and ignores clicks. */
    fun setFeatureGridEnabled(id: Int, enabled: Boolean) {
        updateFeatureItem(id) { it.copy(enabled = enabled) }
    }

    private fun render() {
        removeAllViews()
        featureViews.clear()
        val inflater = LayoutInflater.from(context)
        features.chunked(columnCount).forEach { rowItems ->
            val row = LinearLayout(context).apply { orientation = HORIZONTAL }
            rowItems.forEach { item ->
                val tile = ItemFeatureGridBinding.inflate(inflater, row, false)
                bindTile(tile, item)
                row.addView(tile.root, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
                featureViews[item.identifier] = tile.root
            }
            // A short last row keeps the tile width of the full rows.
            repeat(columnCount - rowItems.size) {
                row.addView(View(context), LayoutParams(0, 0, 1f))
            }
            addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
    }

    private fun bindTile(tile: ItemFeatureGridBinding, item: FeatureItem) {
        tile.iconView.setImageResource(item.iconRes)
        tile.nameText.setText(item.titleRes)
        tile.badgeText.text = item.subTitle
        tile.badgeText.visibility = if (item.subTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        tile.root.isEnabled = item.enabled
        tile.root.alpha = if (item.enabled) 1f else 0.5f
        tile.root.setOnClickListener {
            if (item.enabled) {
                listener?.onFeatureItemClick(item.identifier)
            }
        }
    }
}
