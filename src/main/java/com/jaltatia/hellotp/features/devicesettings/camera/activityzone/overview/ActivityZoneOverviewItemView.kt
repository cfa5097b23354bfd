/*
 * Draws one preset tile of the activity zone overview list. bind fills in the snapshot, the preset
 * label and the outlined zones from one item view model. The child views are looked up in
 * onFinishInflate; before that the nullable fields turn each step into a no-op. Snapshot and label
 * are fully reset on every bind, so a recycled tile can be rebound without showing the previous
 * item's image or text.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.activityzone.overview

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.accessibility.ThemeColors
import app.resources4.ColorRes2
import app.resources4.DrawableIds
import app.resources4.StringIds
import app.resources4.ViewIds
import com.bumptech.glide.Glide
import com.jaltatia.hellotp.features.devicesettings.camera.activityzone.viewport.ViewPortLayout
import zendavex.ZendaVexUtils
import com.bumptech.glide.signature.ObjectKey
import com.midetec.iot.devices.camera.impl.ZendaVex

class ActivityZoneOverviewItemView : LinearLayout {
    private var aliasText: TextView? = null
    private var snapshotImage: ImageView? = null

    private var viewPortLayout: ViewPortLayout? = null


    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Loads the snapshot only when the preset, its URL, the refresh signature and the image view
     * are all present; otherwise the placeholder drawable is set directly.
     */
    private fun setSnapShotImage(viewModel: ActivityZoneOverviewItemViewModel) {
        val presetAttribute = viewModel.presetAttribute

        if (presetAttribute != null
            && snapshotImage != null && viewModel.refreshSignature != null &&
            !TextUtils.isEmpty(presetAttribute.presetSnapshotUrl)
            && !TextUtils.isEmpty(viewModel.refreshSignature)
        ) {
            Glide.with(context)
                    .load(presetAttribute.presetSnapshotUrl)
                    .error(DrawableIds.ic_overview_place_holder)
                    .placeholder(DrawableIds.ic_overview_place_holder)
                    .signature(ObjectKey(viewModel.refreshSignature!!))
                    .into(snapshotImage!!)
        } else {
            snapshotImage?.setImageResource(DrawableIds.ic_overview_place_holder)
        }
    }

    /**
     * A defined preset shows its own name in the defined text colour; without one, the label is
     * the default viewpoint name formatted with presetIndex, in the theme's secondary text colour.
     */
    private fun setViewPointAlias(viewModel: ActivityZoneOverviewItemViewModel) {
        viewModel.presetAttribute?.also {
            aliasText?.text = it.name
            aliasText?.setTextColor(
                ContextCompat.getColor(
                    context,
                    ColorRes2.activity_zone_preset_defined_text
                )
            )
        } ?: kotlin.run {
            aliasText?.text = context?.resources?.getString(
                StringIds.patrol_viewpoint_default_name,
                viewModel.presetIndex
            )
            aliasText?.setTextColor(ThemeColors.getSecondaryTextColor(context))
        }
    }

    private fun setViewPort(viewModel: ActivityZoneOverviewItemViewModel) {
        val presetAttribute = viewModel.presetAttribute
        val zendaVexList = viewModel.zendaVexList

        // The viewport is cleared and hidden when there is no preset or area list, so a recycled
        // item does not keep frames from an earlier binding.
        if (presetAttribute != null && zendaVexList != null) {
            viewPortLayout?.visibility = View.VISIBLE
            zendaVexList?.also {
                val detectionType = viewModel.detectionType
                val contentRect = viewPortLayout?.contentRect
                // Zones are placed relative to the layout's content rect; while that rect is null
                // this step neither clears nor draws.
                if (contentRect != null) {
                    viewPortLayout?.clear()
                    // Detection type 0 draws green frames and 1 blue ones; any other value leaves
                    // the frame colour as it was.
                    when (detectionType) {
                        0 -> viewPortLayout?.setFrameColorGreen()
                        1 -> viewPortLayout?.setFrameColorBlue()
                    }
                    it.forEach { zendaVex ->
                        val rect =
                            ZendaVexUtils.convert(contentRect, zendaVex as ZendaVex)
                        viewPortLayout?.addViewPort(rect)
                    }
                }
            }
        } else {
            viewPortLayout?.clear()
            viewPortLayout?.visibility = View.INVISIBLE
        }
    }

    fun bind(viewModel: ActivityZoneOverviewItemViewModel) {
        setSnapShotImage(viewModel)
        setViewPointAlias(viewModel)
        setViewPort(viewModel)
    }

    /**
     * The child lookups need the inflated hierarchy, so they run here rather than in the
     * constructors.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        aliasText = findViewById(ViewIds.tv_viewpoint_alias)
        snapshotImage = findViewById(ViewIds.iv_snapshot)
        viewPortLayout = findViewById(ViewIds.layout_viewport)
    }
}
