/*
 * Shows alarm sound items in a RecyclerView, lets the user choose one row or play a sample, and
 * reports both actions to a Listener. The adapter owns the item list and selectedPosition, and its
 * inner view holders read them directly, along with the transformer, predicate, device type and
 * hideUnmatched settings. Those setters do not notify, so their changes show only when rows are
 * next bound. setItems carries state flags over from the previous list, and row taps go through
 * selectPosition, which moves the isPlaying flag from the old row to the new one. Titles and
 * accessibility text pass through a Transformer, by default the companion translate, which maps
 * raw type names to localized strings.
 */
package com.jaltatia.iot.devices.iothub.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.iot.Utils.extension.setImageTint
import com.jaltatia.iot.databinding.ItemSirenTypeBinding
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.AppContext
import com.jaltatia.libbaseui.base.core.ServiceKeys
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.markImportantForAccessibility
import com.jaltatia.libutility.enumerate.EnumDeviceType
import siren.SirenTypeItem as AlarmTypeItem
import org.apache.commons.lang.math.NumberUtils
import app.accessibility.ThemeColors

class AlarmTypeAdapter(context: Context) :
    RecyclerView.Adapter<AlarmTypeAdapter.AlarmTypeViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Shared with the inner view holders, which index into it by adapter position; its contents
     * are replaced only through setItems.
     */
    private val items: ArrayList<AlarmTypeItem> = ArrayList()

    /**
     * Index of the row whose isPlaying flag selectPosition set; -1 means no row is chosen.
     */
    private var selectedPosition = -1

    private var listener: Listener? = null
    private var deviceType: EnumDeviceType? = null
    /**
     * When false, choosing the already chosen row again is ignored, both in selectPosition and in
     * the row click handler.
     */
    private var allowReselect = false

    private var hideUnmatched = false
    /**
     * Tested per item in bind; the default matches no item, so with it the play button stays
     * visible even when hideUnmatched is true.
     */
    private var predicate: (AlarmTypeItem) -> Boolean = ::matchesNothing

    private var transformer: Transformer = DefaultTransformer()

    private fun matchesNothing(item: AlarmTypeItem): Boolean = false

    // Carries the state flags of items with the same type name over to the new list
    private fun mergeItems(newData: List<AlarmTypeItem>, oldData: List<AlarmTypeItem>): List<AlarmTypeItem> {
        // Flags are written into the new item objects themselves. With several old items of one
        // type name, the first one wins, and new items without a match keep their own flags.
        // Example: old [A playing, B] and new [B, C] give [B with old B's flags, C unchanged].
        if (oldData.isEmpty()) {
            return newData
        }

        val result = ArrayList<AlarmTypeItem>()
        for (newItem in newData) {
            val oldItem = oldData.firstOrNull { item ->
                newItem.typeName == item.typeName
            }

            if (oldItem != null) {
                newItem.isPlaying = oldItem.isPlaying
                newItem.isSelected = oldItem.isSelected
            }

            result.add(newItem)
        }
        return result
    }

    fun selectPosition(pos: Int) {
        // Checked before the bounds test, so with reselect off a repeated position returns at
        // once; an index of -1 ends either here, when nothing is chosen, or at the bounds test.
        if (!allowReselect && pos == selectedPosition) {
            return
        }

        if (pos < 0 || pos >= items.size) {
            return
        }

        // The previous row loses isPlaying and is redrawn, so its click and accessibility state
        // are refreshed before the new row takes the flag.
        if (selectedPosition >= 0 && selectedPosition < items.size) {
            items[selectedPosition].isPlaying = false
            notifyItemChanged(selectedPosition)
        }

        selectedPosition = pos
        items[selectedPosition].isPlaying = true
        notifyItemChanged(selectedPosition)
    }

    fun selectByTypeName(typeName: String) {
        // indexOfFirst gives -1 when no item has that name, which selectPosition ignores, leaving
        // the current choice unchanged.
        selectPosition(items.indexOfFirst { item ->
            item.typeName == typeName
        })
    }

    fun setTransformer(transformer: Transformer) {
        this.transformer = transformer
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setDeviceType(deviceType: EnumDeviceType?) {
        this.deviceType = deviceType
    }

    fun setPredicate(predicate: (AlarmTypeItem) -> Boolean) {
        this.predicate = predicate
    }

    fun setHideUnmatched(hide: Boolean) {
        this.hideUnmatched = hide
    }

    fun setItems(newItems: List<AlarmTypeItem>) {
        // Merging runs against the current items before they are cleared. selectedPosition is then
        // moved to the merged row marked playing (the selected row), or -1 if there is none.
        val result = mergeItems(newItems, items)
        items.clear()
        items.addAll(result)
        selectedPosition = items.indexOfFirst { it.isPlaying }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: AlarmTypeViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlarmTypeViewHolder {
        val binding = ItemSirenTypeBinding.inflate(inflater, parent, false)
        return AlarmTypeViewHolder(binding)
    }

    fun getAllowReselect(): Boolean {
        return allowReselect
    }

    fun getDeviceType(): EnumDeviceType? {
        return deviceType
    }

    fun getPredicate(): (AlarmTypeItem) -> Boolean {
        return predicate
    }

    /**
     * Returns null when nothing is chosen, for example after setItems with no item marked playing.
     */
    fun getSelectedTypeName(): String? {
        return if (selectedPosition >= 0 && selectedPosition < items.size) {
            items[selectedPosition].typeName
        } else {
            null
        }
    }

    fun getHideUnmatched(): Boolean {
        return hideUnmatched
    }

    inner class AlarmTypeViewHolder(private val binding: ItemSirenTypeBinding) :
        RecyclerView.ViewHolder(
            binding.root
        ) {
        private var boundItem: AlarmTypeItem? = null

        /**
         * setupViews runs once per holder, not per bind, so its click handlers look up the
         * position and items at click time.
         */
        init {
            setupViews()
            binding.root.markImportantForAccessibility()
            binding.flPlay.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
        }

        /**
         * Marks the bound item through isSelected, not isPlaying, so selectedPosition stays as it
         * is; the row is redrawn and the listener gets onItemSelected.
         */
        private fun playSound() {
            boundItem?.apply {
                isSelected = true
                notifyItemChanged(bindingAdapterPosition)
                listener?.onItemSelected(this)
            }
        }

        private fun bindActions(item: AlarmTypeItem) {
            binding.root.apply {
                // The chosen row is not clickable and the accessibility delegate reports it
                // selected; its description is the same translated title as the visible text.
                isClickable = !item.isPlaying
                defaultDelegate()
                    .description { transformer.translate(item.typeName) }
                    .selected { item.isPlaying }
            }

            // The hint names the target through getDeviceTypeLabel, for example the hub label when
            // deviceType is KASA_HUB.
            binding.flPlay.defaultDelegate()
                .description { binding.ivPlay.context.getString(R.string.talk_back_play_sound) }
                .withHint {
                    binding.ivPlay.context.getString(
                        R.string.talkback_activate_to_play_sound_through_device,
                        binding.ivPlay.context.getString(getDeviceTypeLabel())
                    )
                }
        }

        @StringRes
        private fun getDeviceTypeLabel(): Int = when (deviceType) {
            // Null and every other device type fall to the generic device label.
            EnumDeviceType.KASA_HUB -> R.string.iot_hub
            else -> R.string.device
        }

        private fun setupViews() {
            binding.lavPlayAnim.apply {
                visibility = View.GONE
            }
            // In production this icon is replaced again below with a tinted one.
            binding.ivPlay.setImageResource(if (ServiceKeys.isProduction()) R.drawable.icon_play_green else R.drawable.icon_play)
            binding.root.setOnClickListener {
                // bindingAdapterPosition is NO_POSITION (-1) while an update is pending, and a
                // click at that time is ignored.
                val pos = bindingAdapterPosition
                // onItemClicked is sent before selectPosition, so the listener sees the item
                // before its isPlaying flag changes.
                if (pos != RecyclerView.NO_POSITION && (allowReselect || pos != selectedPosition)) {
                    listener?.onItemClicked(items[pos])
                    selectPosition(pos)
                }
            }
            binding.flPlay.setOnClickListener {
                playSound()
            }
            if (ServiceKeys.isProduction()) {
                binding.ivPlay.apply {
                    setImageResource(if (ServiceKeys.isProduction()) R.drawable.ic_playing_kasaui else R.mipmap.ic_playing)
                    setImageTint(this, ThemeColors.getSecondaryTextColor(context))
                }
            }
        }

        fun bind(item: AlarmTypeItem) {
            boundItem = item
            // The title is set after executePendingBindings so the transformer's text replaces
            // whatever the layout binding wrote.
            binding.setSirenType(item)
            binding.executePendingBindings()
            binding.tvTitle.text = transformer.translate(item.typeName)

            // The play button is hidden for matching items and shown again for all others, so a
            // recycled holder does not keep a hidden button.
            binding.flPlay.visibility = if (hideUnmatched && predicate(item)) View.GONE else View.VISIBLE

            bindActions(item)
        }
    }

    /**
     * Declared as a fun interface so setTransformer can take a lambda.
     */
    fun interface Transformer {
        fun translate(key: String): String
    }

    class DefaultTransformer : Transformer {
        override fun translate(key: String): String {
            return Companion.translate(key)
        }
    }

    interface Listener {
        fun onItemSelected(item: AlarmTypeItem)

        fun onItemClicked(item: AlarmTypeItem)
    }

    companion object {
        @JvmStatic
        fun translate(key: String?): String = when {
            // The item binding translates before it has an item, so a null name gives an empty title.
            key == null -> ""
            // Checked in this order and ignoring case; prefix matches keep any trailing number,
            // while the contains matches below drop the rest of the key. Example: "alarm 03" goes
            // to formatLabel, and "My Phone Ring" gives the phone ring string.
            key.startsWith("Doorbell Ring", true) -> formatLabel(key, "Doorbell Ring", R.string.alarm_doorbell_ring)
            key.startsWith("Alarm", true) -> formatLabel(key, "Alarm", R.string.alarm_alarm)
            key.startsWith("Connection", true) -> formatLabel(key, "Connection", R.string.alarm_connection)
            key.contains("Phone Ring", true) -> AppContext.getString(R.string.alarm_phone_ring)
            key.contains("Dripping Tap", true) -> AppContext.getString(R.string.alarm_dripping_tap)
            else -> key
        }

        private fun formatLabel(raw: String, keyword: String, @StringRes resId: Int): String {
            // The keyword length is cut from the raw key, so the key's own casing does not matter.
            // Example: "Alarm 03" leaves "03", which isDigits accepts and parseInt turns into 3,
            // so the resource gets "3". A non-numeric rest such as "B" is passed as it is, and a
            // digit run beyond the Int range makes parseInt throw NumberFormatException.
            var postfix = raw.substring(keyword.length).trim()
            if (NumberUtils.isDigits(postfix)) {
                postfix = String.format("%d", Integer.parseInt(postfix))
            }
            return AppContext.getString(resId, postfix)
        }
    }
}
