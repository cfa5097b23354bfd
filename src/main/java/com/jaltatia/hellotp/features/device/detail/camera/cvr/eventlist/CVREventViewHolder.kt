/*
 * Binds one clip row. The row shows the start time in the device's time format, a minutes and
 * seconds duration, a summary text and icon tint chosen by trigger type, and a selected state for
 * the playing clip. Its snapshot starts as a placeholder. bind stores the clip start time in the
 * row's tag and asks the delegate for the snapshot, passing itself as the handler.
 * onImageDownloaded later compares the response against that tag, so a recycled row ignores images
 * for clips it no longer shows. The adapter reuses the time and summary formatters for the spoken
 * label.
 */
package com.jaltatia.hellotp.features.device.detail.camera.cvr.eventlist

import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import app.image2.RoundedCornersTransform
import app.iot.data.DeviceDataResponse
import app.resources4.ColorRes2
import app.resources4.DrawableIds
import app.resources4.DrawableIds2
import app.resources4.StringIds
import app.resources4.ViewIds
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.midetec.iot.devices.camera.impl.EventTriggerType
import cvr.CvrClipViewModel
import cvr.DownloadImageHandler
import cvr.ImageDownloadDelegate
import java.text.DateFormat
import java.util.Date
import java.util.TimeZone

class CVREventViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), DownloadImageHandler {

    private var durationView: TextView? = null
    private var timeStampView: TextView? = null
    private var eventTypeView: TextView? = null
    private var snapshotView: ImageView? = null
    private var triggerView: ImageView? = null

    /**
     * The adapter sets this before each bind, and while it is null, bind requests no snapshot.
     */
    private var imageDownloadDelegate: ImageDownloadDelegate? = null

    init {
        durationView = itemView.findViewById(ViewIds.tv_clip_duration)
        timeStampView = itemView.findViewById(ViewIds.tv_time_stamp)
        eventTypeView = itemView.findViewById(ViewIds.tv_event_type)
        snapshotView = itemView.findViewById(ViewIds.iv_snapshot)
        triggerView = itemView.findViewById(ViewIds.event_trigger_view)
    }

    private fun getTriggerColor(triggerType: EventTriggerType): Int {
        // SOUND, MOTION and any other trigger share one color, while PERSON, BABY_CRY and RING
        // each have their own.
        return when (triggerType) {
            EventTriggerType.SOUND, EventTriggerType.MOTION -> ContextCompat.getColor(
                itemView.context,
                ColorRes2.cvr_sound_motion_detected_color
            )

            EventTriggerType.PERSON -> ContextCompat.getColor(
                itemView.context,
                ColorRes2.cvr_person_detected_color
            )

            EventTriggerType.BABY_CRY -> ContextCompat.getColor(
                itemView.context,
                ColorRes2.cvr_baby_cry_detected_color
            )

            EventTriggerType.RING -> ContextCompat.getColor(
                itemView.context,
                ColorRes2.cvr_ring_press_detected_color
            )

            else -> ContextCompat.getColor(itemView.context, ColorRes2.cvr_sound_motion_detected_color)
        }
    }

    private fun formatClipDuration(clipDuration: Long?): String {
        // The input is in seconds: 125 gives 2:05, null gives 0:00, and minutes are not capped, so
        // 3725 gives 62:05.
        val duration =  clipDuration ?: 0L
        val seconds = (duration / 60).toInt()
        val littleSecond = (duration % 60).toInt()
        return String.format("%d:%02d", seconds, littleSecond)
    }

    private fun tintTriggerIcon(triggerType: EventTriggerType) {
        triggerView?.let {
            // Mutating first gives this row its own drawable state, so the tint does not spread to
            // other views that share the same drawable resource.
            val wrappedDrawable = DrawableCompat.wrap(it.drawable.mutate())
            DrawableCompat.setTint(wrappedDrawable, getTriggerColor(triggerType))
        }
    }

    override fun onImageDownloaded(downloadResponse: DeviceDataResponse) {
        // The image is applied only when the tag still holds the clip this response was requested
        // for.
        if ((itemView.tag as? Long) == downloadResponse.sequence){
            downloadResponse.payload?.let { byteArray ->
                val bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
                // Bytes that do not decode give a null bitmap and leave the placeholder in place;
                // otherwise Glide loads the bitmap center cropped with corner rounding of 5.
                bitmap?.let { loadBitmap ->
                    snapshotView?.let { imageCvr ->

                        Glide.with(imageCvr)
                            .load(loadBitmap)
                            .apply(
                                RequestOptions()
                                    .placeholder(DrawableIds2.cloud_video_thumbnail_backgroud)
                            )
                            .transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(), RoundedCornersTransform(5))
                            .into(imageCvr)
                    }
                }
            }
            }
    }

    fun bind(viewModel: CvrClipViewModel, utcOffset: TimeZone?) {
        timeStampView?.text = formatTimeStamp(viewModel.startTime, utcOffset)
        // Milliseconds become whole seconds, so a start of 0 and an end of 125999 give 125, shown
        // as 2:05.
        val duration = (viewModel.endTime - viewModel.startTime) / 1000
        durationView?.text = formatClipDuration(duration)
        eventTypeView?.text = getSummaryText(viewModel)

        // Show the placeholder and ask the delegate for the snapshot
        snapshotView?.setImageResource(DrawableIds.ic_overview_place_holder)
        // The tag is set before the request, so a response delivered during the request call
        // already matches this clip.
        itemView.tag = viewModel.startTime
        imageDownloadDelegate?.requestImageDownload(viewModel.startTime, this)

        tintTriggerIcon(viewModel.triggerType)
        // Selection marks the row of the clip that is currently playing.
        itemView.isSelected = viewModel.playing
    }

    fun getSummaryText(viewModel: CvrClipViewModel): String {
        // Trigger types not listed here fall back to the motion text.
        return when (viewModel.triggerType) {
            EventTriggerType.SOUND -> itemView.resources.getString(StringIds.summary_sound_detected_text)
            EventTriggerType.MOTION -> itemView.resources.getString(StringIds.summary_motion_detected_text)
            EventTriggerType.PERSON -> itemView.resources.getString(StringIds.summary_person_detected_text)
            EventTriggerType.BABY_CRY -> itemView.resources.getString(StringIds.app_wide_notification_setting_baby_cry_detected)
            EventTriggerType.RING -> itemView.resources.getString(StringIds.app_wide_notification_setting_doorbell_press_detected)
            else -> itemView.resources.getString(StringIds.summary_motion_detected_text)
        }
    }

    fun formatTimeStamp(timeStampInMs: Long, timezone: TimeZone?): String {
        val date = Date(timeStampInMs)
        val sdf: DateFormat =
            android.text.format.DateFormat.getTimeFormat(itemView.context)
        timezone?.let { sdf.timeZone = it }
        return sdf.format(date)
    }

    fun setImageDownloadDelegate(delegate: ImageDownloadDelegate?) {
        imageDownloadDelegate = delegate
    }

}
