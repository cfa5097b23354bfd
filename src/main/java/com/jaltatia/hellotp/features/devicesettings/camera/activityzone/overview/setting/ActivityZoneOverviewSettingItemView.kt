/*
 * Shows one preset in the overview list: its snapshot, its name and its detection areas drawn over
 * the image. onFinishInflate looks up the three child views once, and bindViewModel refreshes all
 * three from a view model. Any child that is absent stays null, and its part of the binding is
 * skipped without error. The view must be inflated from a layout that has these ids.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.activityzone.overview.setting

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.accessibility.ThemeColors
import com.bumptech.glide.Glide
import app.resources4.ColorRes2
import app.resources4.DrawableIds
import app.resources4.StringIds
import app.resources4.ViewIds
import com.jaltatia.hellotp.features.devicesettings.camera.activityzone.overview.ActivityZoneOverviewItemViewModel
import com.jaltatia.hellotp.features.devicesettings.camera.activityzone.viewport.ViewPortLayout
import com.midetec.iot.devices.camera.impl.ZendaVex
import zendavex.ZendaVexUtils
import com.jaltatia.hellotp.ui.blur.CameraSnapshotBlurImageView

class ActivityZoneOverviewSettingItemView : LinearLayout {

    private var aliasView : TextView? = null;
    private var snapshotView : ImageView? = null;
    private var viewPortLayout : ViewPortLayout? = null;

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    private fun setSnapShotImage(viewModel: ActivityZoneOverviewItemViewModel) {
        val presetAttribute = viewModel.presetAttribute
        val snapshot = snapshotView
        val refreshSignature = viewModel.refreshSignature

        // Any missing input, including an empty URL or empty signature, shows the static
        // placeholder instead of starting a load.
        if (null == presetAttribute
            || null == snapshot
            || null == refreshSignature
            || TextUtils.isEmpty(presetAttribute.presetSnapshotUrl)
            || TextUtils.isEmpty(viewModel.refreshSignature)
        ) {
            snapshotView?.setImageResource(DrawableIds.ic_overview_place_holder)
            return;
        }

        // The refresh signature becomes part of Glide's cache key, so a new signature reloads the
        // same URL instead of reusing the cached image. The placeholder also covers the wait and
        // any load error.
        Glide.with(context)
            .load(presetAttribute.presetSnapshotUrl)
            .placeholder(DrawableIds.ic_overview_place_holder)
            .error(DrawableIds.ic_overview_place_holder)
            .signature(CameraSnapshotBlurImageView.StringSignature(refreshSignature))
            .into(snapshot)
    }

    private fun setViewPointAlias(viewModel: ActivityZoneOverviewItemViewModel) {
        val presetAttribute = viewModel.presetAttribute

        if (null == presetAttribute) {
            // A preset with no attribute gets a default name built from its index, in the
            // secondary text colour. A defined preset shows its own name in the defined colour.
            val defaultAlias = context?.resources?.getString(StringIds.patrol_viewpoint_default_name, viewModel.presetIndex)
            aliasView?.text = defaultAlias
            aliasView?.setTextColor(ThemeColors.getSecondaryTextColor(context))
        } else {
            aliasView?.text = presetAttribute.name
            aliasView?.setTextColor(ContextCompat.getColor(context, ColorRes2.activity_zone_preset_defined_text))
        }
    }

    /**
     * Nothing is drawn without a preset attribute, or when both area lists are null. In those
     * cases the viewport is cleared and hidden.
     */
    private fun setViewPort(viewModel: ActivityZoneOverviewItemViewModel) {
        val presetAttribute = viewModel.presetAttribute
        val detectAreas = viewModel.zendaVexList
        val personDetectAreas = viewModel.personAreaList
        if (presetAttribute == null || (detectAreas == null && personDetectAreas == null)) {
            viewPortLayout?.clear()
            viewPortLayout?.visibility = View.INVISIBLE
            return
        }
        viewPortLayout?.visibility = View.VISIBLE
        // If the content rect is null, the viewport stays visible but is neither cleared nor
        // redrawn.
        val imageSize = viewPortLayout?.contentRect
        imageSize?.let { size ->
            viewPortLayout?.clear()
            // Motion areas are added with false and person areas with true, each converted into
            // the content rect's coordinates. Each element must be a ZendaVex, or the cast throws.
            detectAreas?.let { areas ->
                areas.forEach {
                    val area = ZendaVexUtils.convert(size, it as ZendaVex)
                    viewPortLayout?.addColoredViewPort(area, false)
                }
            }
            personDetectAreas?.let { areas ->
                areas.forEach {
                    val area = ZendaVexUtils.convert(size, it as ZendaVex)
                    viewPortLayout?.addColoredViewPort(area, true)
                }
            }
        }
    }

    fun bindViewModel(viewModel: ActivityZoneOverviewItemViewModel) {
        // The three steps are independent, so each one tolerates whatever the others found
        // missing.
        setSnapShotImage(viewModel)
        setViewPointAlias(viewModel)
        setViewPort(viewModel)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        aliasView = findViewById(ViewIds.tv_viewpoint_alias)
        snapshotView = findViewById(ViewIds.iv_snapshot)
        viewPortLayout = findViewById(ViewIds.layout_viewport)
    }
}
