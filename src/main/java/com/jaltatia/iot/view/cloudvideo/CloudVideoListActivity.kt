/*
 * Lists the parts of a camera's cloud videos and plays them in one VideoView. onCreate wires the
 * views and adapter and plays a clip URI from the intent if one is given. It then needs a device
 * id extra: without it the screen finishes before anything loads. loadVideos fetches the list,
 * turns each video into (video, part) pairs and hands them to the adapter, whose rows call play
 * with the part's uri when tapped. The load's subscription sits in a CompositeDisposable that
 * onDestroy clears before stopping playback.
 */
package com.jaltatia.iot.view.cloudvideo

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.VideoView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.login.presenter.PresenterProvider
import appcontext.AppContextHolder
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libiotcloud.bean.cloudvideo.CloudVideoV2
import com.jaltatia.libiotcloud.bean.cloudvideo.PartCloudVideoSecure
import com.jaltatia.libiotcloud.repository.CloudVideoRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * A camera's cloud videos, newest page first as the cloud lists them. A clip handed in by the
 * caller (a notification's event) plays at once; a tap on a listed clip plays that one.
 */
class CloudVideoListActivity : BaseActivity() {

    private lateinit var videoView: VideoView
    private lateinit var progressBar: ProgressBar
    private lateinit var emptyView: TextView
    /**
     * The adapter is built with the activity, before onCreate sets videoView; its click lambda
     * reaches play, and so videoView, only when a bound row is tapped, after onCreate has run.
     */
    private val adapter = CloudVideoAdapter { play(it.uri) }
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cloud_video_list)
        setToolbarTitle(R.string.cloud_video)
        videoView = findViewById(R.id.video_view)
        progressBar = findViewById(R.id.progress_bar)
        emptyView = findViewById(R.id.tv_empty)
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter

        // The handed-in clip is set before the device id is checked; with no device id the screen
        // finishes, and onDestroy stops that playback.
        intent.getStringExtra("cloud_video_uri")?.let { play(it) }
        val deviceId = intent.getStringExtra("cloud_video_device_id")
        if (deviceId == null) {
            finish()
            return
        }
        loadVideos(deviceId)
    }

    /**
     * The repository is taken for the application context, not this activity, and only page 0 is
     * requested.
     */
    private fun loadVideos(deviceId: String) {
        val repository = PresenterProvider.providePresenter(
            AppContextHolder.getApplication(), CloudVideoRepository::class.java
        )
        progressBar.visibility = View.VISIBLE
        disposables.add(
            repository.getCloudVideos(deviceId, 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    progressBar.visibility = View.GONE
                    // Each listed entry is one part of a video; a video without parts has nothing to play.
                    val parts = result.data.orEmpty().flatMap { video -> video.partCloudVideos.orEmpty().map { video to it } }
                    // Example: a video with parts A and B and a video with null parts give the
                    // pairs (v1, A) and (v1, B), so two rows show and the second video adds none.
                    adapter.submit(parts)
                    emptyView.visibility = if (parts.isEmpty()) View.VISIBLE else View.GONE
                }, {
                    // A failed load shows the empty text; the adapter keeps its current rows,
                    // which are none on this first load.
                    progressBar.visibility = View.GONE
                    emptyView.visibility = View.VISIBLE
                })
        )
    }

    /**
     * A null or empty uri is ignored, so a row whose part has no uri does nothing. Each call
     * replaces the source and sets the prepared listener again, which starts playback once the new
     * source is ready.
     */
    private fun play(uri: String?) {
        if (uri.isNullOrEmpty()) return
        videoView.visibility = View.VISIBLE
        videoView.setVideoURI(Uri.parse(uri))
        videoView.setOnPreparedListener { it.start() }
    }

    override fun onDestroy() {
        // Clearing disposes the pending load so its callbacks no longer touch the views of a
        // destroyed activity.
        disposables.clear()
        videoView.stopPlayback()
        super.onDestroy()
    }

    /**
     * Rows are flat parts, each paired with its video so the row can show the video's event time
     * while a tap hands over only the part.
     */
    private class CloudVideoAdapter(
        private val onClick: (PartCloudVideoSecure) -> Unit
    ) : RecyclerView.Adapter<CloudVideoAdapter.Holder>() {

        private val items = ArrayList<Pair<CloudVideoV2, PartCloudVideoSecure>>()

        /**
         * Replaces the whole list and redraws every row; no diff is computed.
         */
        fun submit(parts: List<Pair<CloudVideoV2, PartCloudVideoSecure>>) {
            items.clear()
            items.addAll(parts)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val (video, part) = items[position]
            holder.title.text = video.eventLocalTime
            // Durations come in milliseconds; shown as whole seconds.
            holder.detail.text = "${part.duration / 1000}s"
            // The listener is set on each bind, so a recycled row plays the part now at its
            // position.
            holder.itemView.setOnClickListener { onClick(part) }
        }

        override fun getItemCount(): Int = items.size

        /**
         * Uses the platform two-line list item, whose text1 and text2 views hold the time and the
         * duration.
         */
        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val title: TextView = view.findViewById(android.R.id.text1)
            val detail: TextView = view.findViewById(android.R.id.text2)
        }
    }
}
