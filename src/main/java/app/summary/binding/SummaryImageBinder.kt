package app.summary.binding

import android.widget.ImageView
import app.playback.SummaryImageLoader
import app.summary.model.DailySummaryInfo
import com.jaltatia.iot.dailysummary.model.SummaryClipItem

/**
 * Summary image binder utility class.
 */
object SummaryImageBinder {

    /**
     * Bind clip item image to ImageView
     *
     * @param imageView Target ImageView
     * @param clipItem Summary clip item
     */
    @JvmStatic
    fun bindClipItem(imageView: ImageView, clipItem: SummaryClipItem?) {
        // A null clip leaves the view unchanged, so any previous image stays on screen.
        clipItem?.let {
            SummaryImageLoader.loadClipItem(imageView, it)
        }
    }

    /**
     * Bind summary thumbnail image to ImageView
     *
     * @param imageView Target ImageView
     * @param summary Daily summary info
     */
    @JvmStatic
    fun bindSummaryItem(imageView: ImageView, summary: DailySummaryInfo?) {
        // Nothing is loaded unless both the summary and its thumbnail are non-null; otherwise the
        // existing image stays.
        summary?.let {
            if (it.thumbnail != null) {
                SummaryImageLoader.loadSummaryItem(imageView, it)
            }
        }
    }
}
