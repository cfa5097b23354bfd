/*
 * Shows a list of BannerMaterial items either as a horizontal RecyclerView backed by
 * PadBannerAdapter or as an auto-rotating banner backed by MyBannerAdapter. Which of the two is
 * used is decided once, at construction. showBanners builds the adapter for that layout and saves
 * the list and loop time, so that refreshPage can rebuild it after a configuration or size change.
 * Adapters call back through BannerOverlayView, and the delete button also ends in the
 * BannerListener set by setBannerListener. That listener receives either the tapped item with its
 * tap point and area sizes, or just an index.
 */
package com.jaltatia.libtpinappmessaging.view.banner

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.PointF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.BaseAnalytics
import banner.BannerListener
import app.banner.BannerOverlayView
import resources.R
import app.misc.isLargeScreen
import accessibility.isTalkBackEnabled
import com.jaltatia.libbaseui.utils.accessibility.joinWithOptionalSpace
import accessibility.withDefaultDescription
import com.jaltatia.libtpinappmessaging.cloud.nbu.bean.iam.BannerMaterial
import com.jaltatia.libtpinappmessaging.databinding.LayoutBannerBinding
import com.jaltatia.libtpinappmessaging.view.banner.adapter.MyBannerAdapter
import com.jaltatia.libtpinappmessaging.view.banner.adapter.PadBannerAdapter
import com.jaltatia.libtpinappmessaging.view.banner.indicator.CircleIndicator
import java.util.Locale

class BannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), BannerOverlayView {
    /**
     * Assigned in initViews; setupAccessibility reads it, so initViews must run first in init.
     */
    private lateinit var binding: LayoutBannerBinding
    private var padLayout = false
    /**
     * Saved by showBanners; while null, refreshPage does nothing.
     */
    private var dataList: List<BannerMaterial>? = null
    private var loopDuration: Long? = null

    private var phoneAdapter: MyBannerAdapter? = null

    private var padAdapter: PadBannerAdapter? = null

    private var bannerListener: BannerListener? = null

    init {
        initViews()
        setupAccessibility()
    }

    private fun initViews() {
        val inflater = LayoutInflater.from(context)
        binding = LayoutBannerBinding.inflate(inflater, this, true)
        try {
            // The cast throws for a non-Activity context, and the catch then leaves padLayout
            // false, so the phone layout is used.
            padLayout = (context as Activity).isLargeScreen() && BaseAnalytics.getInstance().isTablet()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // Only one container is visible, and the delete area with its click handler is active only
        // in the phone layout.
        if (padLayout) {
            binding.bannerContainer.visibility = View.VISIBLE
            binding.banner.visibility = View.GONE
            binding.layoutDelete.visibility = View.GONE

        } else {
            binding.bannerContainer.visibility = View.GONE
            binding.banner.visibility = View.VISIBLE
            binding.layoutDelete.visibility = View.VISIBLE
            binding.layoutDelete.setOnClickListener { onDeleteClicked() }
        }
    }

    override fun showOverlay(
        material: Any,
        position: Int,
        rawPoint: PointF,
        offsetLeft: String,
        offsetCenter: String,
        posX: String,
        posY: String,
        posCtrX: String,
        posCtrY: String
    ) {
        // The cast throws ClassCastException if an adapter passes anything other than a
        // BannerMaterial.
        notifyDelete(
            material as BannerMaterial,
            position,
            rawPoint,
            offsetLeft,
            offsetCenter,
            posX,
            posY,
            posCtrX,
            posCtrY
        )
    }

    override fun showOverlayIndex(position: Int) {
        bannerListener?.showBannerIndex(position)
    }

    private fun onDeleteClicked() {
        // The pager's current item is mapped through the adapter's getRealPosition before it
        // reaches the listener; before showBanners has set a phone adapter, the click is ignored.
        val realPosition = phoneAdapter?.getRealPosition(binding.banner.currentItem) ?: return
        bannerListener?.showBannerIndex(realPosition)
    }


    /**
     * Recreates the adapter from the saved list and loop time. On phone the pager then jumps,
     * without animation, to one past the mapped position and restarts; for example, a real
     * position of 2 selects item 3.
     */
    private fun refreshPage() {
        dataList?.let {
            if (padLayout) {
                showBanners(it, loopDuration)
            } else {
                showBanners(it, loopDuration)
                phoneAdapter?.let {
                    val realPosition = it.getRealPosition(binding.banner.currentItem)
                    val position = realPosition + 1
                    binding.banner.setCurrentItem(position, false)
                    binding.banner.start()
                }
            }
        }
    }


    fun notifyDelete(
        data: BannerMaterial,
        position: Int,
        // 手指点击位置
        point: PointF,
        // IAM删除区域左边距（px）
        deleteDistanceHor: String,
        // IAM删除区域垂直中心点在屏幕的精确位置到banner顶部的距离（px）
        deleteDistanceVert: String,
        // banner区域控件在各种适配单位下的宽度
        bannerWidth: String,
        // banner区域控件在各种适配单位下的高度
        bannerHeight: String,
        // 删除区域控件在各种适配单位下的宽度
        deleteAreaWidth: String,
        // 删除区域控件在各种适配单位下的高度
        deleteAreaHeight: String
    ) {
        // The tap point is sent with one decimal, e.g. 12.345f becomes "12.3". String.format uses
        // Locale.US, so the decimal separator is always a dot.
        bannerListener?.showBanner(
            data, position,
            String.format(Locale.US, "%.1f", point.x), String.format(Locale.US, "%.1f", point.y),
            deleteDistanceHor, deleteDistanceVert, bannerWidth, bannerHeight, deleteAreaWidth, deleteAreaHeight
        )
    }

    /**
     * Each call replaces the previous adapter and indicator and saves the arguments for later
     * rebuilds.
     */
    fun showBanners(dataList: List<BannerMaterial>, loopDuration: Long?) {
        if (padLayout) {
            binding.recyclerView.let { rv ->
                rv.layoutManager = LinearLayoutManager(rv.context, RecyclerView.HORIZONTAL, false)

                val adapter = PadBannerAdapter(
                    rv.context,
                    dataList
                )
                padAdapter = adapter
                this.dataList = dataList
                this.loopDuration = loopDuration
                // This view becomes the adapter's overlay listener, so item taps arrive in
                // showOverlay and showOverlayIndex.
                adapter.setOverlayListener(this)
                rv.adapter = padAdapter
            }

        } else {
            binding.banner.let { b ->
                val adapter = MyBannerAdapter(
                    b.context,
                    dataList
                )
                phoneAdapter = adapter
                this.dataList = dataList
                this.loopDuration = loopDuration
                adapter.setOverlayListener(this)
                b.adapter = phoneAdapter
                // Auto-play stays off while TalkBack is enabled.
                b.autoPlay = !isTalkBackEnabled(b.context)

                // A null loopDuration falls back to 3000.
                loopDuration?.let { b.setLoopTime(it) } ?: run { b.setLoopTime(3000) }
                val indicator = CircleIndicator(b.context, b)

                // With zero or one item the indicator is hidden from accessibility services.
                // Otherwise its description is produced on demand by the lambda, so it reflects
                // the current page at the time it is read.
                this.dataList?.let { array ->
                    if (array.size <= 1) {
                        indicator.importantForAccessibility =
                            View.IMPORTANT_FOR_ACCESSIBILITY_NO
                    } else {
                        indicator.importantForAccessibility =
                            View.IMPORTANT_FOR_ACCESSIBILITY_YES
                        indicator.withDefaultDescription().build().withPrimary {
                            b.getIndicatorDescription(dataList)
                        }
                    }
                }

                b.indicator = indicator
            }

        }
    }

    /**
     * Rebuilds through refreshPage, which has no effect before showBanners has been called.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        refreshPage()
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        refreshPage()
    }

    fun setBannerListener(bannerListener: BannerListener?) {
        this.bannerListener = bannerListener
    }

    private fun setupAccessibility() {
        // Announces the delete area to accessibility services as a Button, using the close string
        // as its label.
        binding.layoutDelete.withDefaultDescription()
            .withName(Button::class.java.name).withPrimary {
                getCloseDescription()
            }
    }

    /**
     * Joins the page-control label with the current-page string; for example, currentItem 2 and 5
     * items format that string with 2 and 5. currentItem is passed as the pager reports it.
     */
    private fun Banner.getIndicatorDescription(dataList: List<BannerMaterial>): String {
        return joinWithOptionalSpace(
            context.getString(R.string.iac_banner_ada_page_control),
            context.getString(
                R.string.iac_banner_ada_current_page,
                currentItem,
                dataList.size
            )
        )
    }

    /**
     * 获取关闭的描述
     */
    private fun getCloseDescription(): String {
        return context.getString(R.string.iac_ada_common_close)
    }
}
