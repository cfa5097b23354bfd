package app.playback

import android.widget.ImageView
import app.summary.model.DailySummaryInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.jaltatia.iot.dailysummary.model.SummaryClipItem
import com.jaltatia.iot.dailysummary.network.bean.common.SummaryImage

/**
 * Loads the daily summary's images (a summary's preview, a clip's thumbnail) with Glide, cached on
 * disk, as the camera preview covers are loaded.
 */
object SummaryImageLoader {

    @JvmStatic
    fun loadClipItem(imageView: ImageView, clipItem: SummaryClipItem) {
        load(imageView, clipItem.thumbnail)
    }

    @JvmStatic
    fun loadSummaryItem(imageView: ImageView, summary: DailySummaryInfo) {
        load(imageView, summary.thumbnail)
    }

    /**
     * An image without an address leaves the view as it is.
     */
    private fun load(imageView: ImageView, image: SummaryImage?) {
        val url = image?.url ?: return
        Glide.with(imageView)
            .load(url)
            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
            .into(imageView)
    }
}
