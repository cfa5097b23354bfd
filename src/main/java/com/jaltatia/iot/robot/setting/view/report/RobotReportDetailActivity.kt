/*
 * Shows one clean record passed in by intent. initData reads the record into cleanRecord, then
 * initView hands it to bindRecord, which fills the task type, date, area, duration, start source
 * and dust-bin row, and loads that record's map through RobotMapApi. The map load drives the view
 * model's loading flag, and its callbacks open or close an error popup on the map. The load's
 * disposer and the popup live in fields so onDestroy can release them. initData must run before
 * initView, since reading the lateinit record unset throws.
 */
package com.jaltatia.iot.robot.setting.view.report

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import app.robotmap2.RobotMapViewLayoutParams
import app.robot.popup.RobotCleanErrorPopup
import app.robot.ui.RobotMapHelper
import app.robot.ui.RobotUiUtils
import jaltalor.BooleanPairCallback
import jaltalor.PointListCallback
import app.robotmap.RobotMapApi
import com.jaltatia.iot.databinding.ActivityRobotReportDetailBinding
import com.jaltatia.iot.robot.setting.base.RobotBaseSettingsActivity
import com.jaltatia.iot.robot.setting.viewmodel.RobotReportViewModel
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils
import com.jaltatia.kasa_android.R
import com.jaltatia.libcloud.utils.SP
import com.jaltatia.libtpnetwork.brivalio.datamodel.CleanRecord
import com.jaltatia.libtpnetwork.brivalio.datamodel.enumclass.RobotCleanErrorType
import com.jaltatia.libtpnetwork.brivalio.datamodel.enumclass.RobotCleanModeType
import app.clock.formatRelativeDateTime
import app.mapgeometry.MapGeometry.dpToPxInt

class RobotReportDetailActivity : RobotBaseSettingsActivity<ActivityRobotReportDetailBinding, RobotReportViewModel>(RobotReportViewModel::class.java), View.OnClickListener {
    /**
     * Set only when the intent carries "KEY_RECORD"; without it, bindRecord's read throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var cleanRecord: CleanRecord
    private fun bindRecord(record: CleanRecord) {
        QuickSetupUtils.fitStatusBar(this, binding.layoutRobotCleanReportToolbar)
        // Wall and pose modes share the spot label, and any unlisted taskType falls back to the
        // everywhere label.
        binding.tvTaskType.text = when(record.taskType){
            RobotCleanModeType.StandardType.value -> getString(R.string.robot_everywhere_cleaning)
            RobotCleanModeType.WallType.value, RobotCleanModeType.PoseType.value -> getString(R.string.robot_spot_cleaning)
            RobotCleanModeType.RoomType.value -> getString(R.string.robot_room_cleaning)
            RobotCleanModeType.CustomType.CustomType.value -> getString(R.string.robot_custom_cleaning2)
            RobotCleanModeType.AreaType.value -> getString(R.string.robot_zone_cleaning)
            else -> getString(R.string.robot_everywhere_cleaning)
        }
        binding.setError(record.error)
        // timestamp is in seconds; the 1000L factor turns it into milliseconds and keeps the
        // product in Long arithmetic.
        binding.tvDayTime.text = formatRelativeDateTime(
            this,
            record.timestamp * 1000L
        )

        val NumberSize = resources.getDimensionPixelSize(R.dimen.text_size_16)
        // The area is converted by areaUnit and truncated to Int, so 0.6 becomes 0, which
        // formatNumber shows as "<1".
        val areaText = formatNumber(RobotUiUtils.toSquareFeet(record.cleanArea, record.areaUnit).toInt())
        // areaUnit 1 picks the square-feet label; every other value picks square meters.
        val fullText = areaText + " " + getString(
            if (record.areaUnit == 1) R.string.unit_square_feet else R.string.unit_square_meter
        )
        binding.tvArea.text = SpannableString(fullText).apply {
            runCatching {
                // The span runs from the end of the number to the end of the text, so only the
                // space and unit get NumberSize; for "12" it starts at index 2.
                setSpan(AbsoluteSizeSpan(NumberSize), areaText.length, fullText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
        // cleanTime is split into whole hours and leftover minutes, e.g. 135 gives 2 and 15.
        val hours = record.cleanTime / 60
        val minutes = record.cleanTime % 60


        // 构建完整字符串
        val minutes_String = if (hours==0) { formatNumber(minutes)+ " " + getString(R.string.unit_minutes2) } else minutes.toString() + " " + getString(R.string.unit_minutes2)
        // The hour part is empty when hours is 0. Only then do minutes go through formatNumber, so
        // 0 shows "<1"; with hours, 0 minutes print as "0".
        val hours_String=if (hours==0) "" else hours.toString() + " " + getString(R.string.unit_hours)
        // trim drops the leading space left by an empty hour part, e.g. 135 gives "2 <hours> 15
        // <minutes>" and 0 gives "<1 <minutes>".
        val fullTextClean =(hours_String+" " +minutes_String).trim()

        binding.tvTime.text = SpannableString(fullTextClean).apply {
            //1、有小时部分时，给小时单位设置字号
            if (hours_String.isNotEmpty()){
                // indexOf finds the first occurrence of the hour unit, so the span covers only
                // that unit text.
                val start =fullTextClean.indexOf(getString(R.string.unit_hours))
                val end = start + getString(R.string.unit_hours).length
                runCatching {
                    setSpan(AbsoluteSizeSpan(NumberSize), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
            //2、给分钟单位设置字号
            val mStart =fullTextClean.indexOf(getString(R.string.unit_minutes2))
            val mEnd = mStart + getString(R.string.unit_minutes2).length
            // If indexOf returns -1, setSpan throws on the bad range; runCatching swallows it so
            // binding carries on without the size span.
            runCatching {
                setSpan(AbsoluteSizeSpan(NumberSize), mStart, mEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }

        // Each known startType picks an icon and label; any other value hides both views instead
        // of showing a stale default.
        when (record.startType) {
            0 -> { //扫地机上的清扫按钮
                binding.ivStartType.setBackgroundResource(R.drawable.ic_robot_started_with_button)
                binding.tvStartType.text = getString(R.string.robot_started_via_button)
            }
            1 -> {//APP上 清扫按钮
                binding.ivStartType.setBackgroundResource(R.drawable.ic_robot_started_with_app)
                binding.tvStartType.text = getString(R.string.robot_started_via_app)
            }
            2 -> {//通过语音助手Alexa 进行开启 关闭 清扫记录
                binding.ivStartType.setBackgroundResource(R.drawable.ic_robot_started_with_alexa)
                binding.tvStartType.text = getString(R.string.robot_started_with_alexa)
            }
            3 -> {//通过语音助手Assistant 进行开启 关闭 清扫记录
                binding.ivStartType.setBackgroundResource(R.drawable.ic_robot_started_with_alexa)
                binding.tvStartType.text = getString(R.string.robot_started_with_google_assistant)
            }
            4 -> {//通过定时器自动进行  清扫记录
                binding.ivStartType.setBackgroundResource(R.drawable.ic_robot_started_with_schedule)
                binding.tvStartType.text = getString(R.string.robot_started_via_schedule)
            }
            5 -> {//通过智能场景自动进行   清扫记录
                binding.ivStartType.setBackgroundResource(R.drawable.ic_robot_started_with_schedule)
                binding.tvStartType.text = getString(R.string.robot_started_via_smart_action)
            }
            6 -> {//通过IFTTT自动进行   清扫记录
                binding.ivStartType.setBackgroundResource(R.drawable.ic_robot_started_with_schedule)
                binding.tvStartType.text = getString(R.string.robot_started_via_ifttt)
            }
            else -> {
                binding.ivStartType.visibility = View.GONE
                binding.tvStartType.visibility = View.GONE
            }
        }
        binding.layoutBinEmptied.visibility = if (record.dustCollection) View.VISIBLE else View.GONE
        // Both Rects hold dp insets converted to pixels for the current screen before they go into
        // RobotMapViewLayoutParams.
        val mapViewLayoutParams = RobotMapViewLayoutParams(
            Rect(
                dpToPxInt(20, this),
                dpToPxInt(100, this),
                dpToPxInt(20, this),
                dpToPxInt(250, this)
            ),
            Rect(
                dpToPxInt(50, this),
                dpToPxInt(100, this),
                dpToPxInt(50, this),
                dpToPxInt(300, this)
            )
        )
        // The layout is set for this device's map view before the load below.
        RobotMapApi.setMapLayout(deviceIdMd5, binding.mapView, mapViewLayoutParams)
        // Loads the map of this record's recordIndex, leaving out the robot items. The call
        // returns a stream that is subscribed here, and its two callbacks report error points and
        // map content.
        val mapLoad = RobotMapApi.loadMapView(deviceIdMd5, binding.mapView, record.recordIndex, RobotMapHelper.getItemsWithoutRobot(), object : PointListCallback {
            override fun onPointsChanged(showPos: Point?, errorList: MutableList<Any?>?) {
                // One tip is built per error entry; a null list gives no tips.
                val errorTips = errorList.orEmpty().map { _ ->
                    //TODO 这里需要依据异常类型，匹配异常文案
                    "这里需要依据异常类型，匹配异常文案..."
                }
                // Any shown popup is dismissed before a new one replaces it, so at most one stays
                // open; a missing position anchors at (0, 0).
                errorPopup?.dismiss()
                errorPopup = RobotCleanErrorPopup(this@RobotReportDetailActivity, errorTips).apply {
                    showAtAnchor(binding.mapView, showPos?.x ?: 0, showPos?.y ?: 0)
                }
            }

            // Closes and forgets the popup so later callbacks or onDestroy do not touch it again.
            override fun onReset() {
                errorPopup?.dismiss()
                errorPopup = null
            }
        }, object : BooleanPairCallback {
            override fun onToggleChanged(item1: Boolean, item2: Boolean) {
                // Only the first flag is used, to tell the view model whether the map has content.
                viewModel.setMapNotEmpty(item1)
            }
        }).doOnSubscribe { viewModel.loading.set(true) }
            .doFinally {
                // doFinally clears the loading flag on completion, error or disposal alike.
                viewModel.loading.set(false)
            }
            .doOnError { it.printStackTrace() }
            .subscribe()
        // The Disposable is wrapped in a lambda so onDestroy can cancel a load that is still
        // running.
        mapLoadDisposer = { mapLoad.dispose() }
        cleanupRecord(cleanRecord)
    }

    private fun cleanupRecord(cleanRecord: CleanRecord?) {
        // Removes the stored entry for this record only if SP reports one for this device and
        // recordIndex; a null record does nothing.
        cleanRecord?.takeIf {
            SP.getInstance().hasRecord(deviceIdMd5, it.recordIndex)
        }?.let {
            SP.getInstance().removeRecord(deviceIdMd5, it.recordIndex)
        }
    }

    fun formatNumber(value: Int): String {
        // Any value below 1, negatives included, renders as "<1"; other values print as plain
        // integers.
        return if (value < 1) String.format("<%d", 1) else String.format("%d", value)
    }

    override fun getLayoutId(): Int = R.layout.activity_robot_report_detail

    override fun initData() {
        super.initData()
        intent?.getParcelableExtra<CleanRecord>("KEY_RECORD")?.let {
            cleanRecord = it
        }
    }

    override fun initView() {
        super.initView()
        bindRecord(record = cleanRecord)
    }

    companion object {

        /**
         * Puts the record under "KEY_RECORD", the key initData reads, and the device id under
         * "device_id_md5".
         */
        fun start(context: Context, deviceIdMD5: String, cleanRecord: CleanRecord) {
            val starter = Intent(context, RobotReportDetailActivity::class.java).putExtra("device_id_md5", deviceIdMD5).putExtra("KEY_RECORD", cleanRecord)
            context.startActivity(starter)
        }
    }

    private var errorPopup: RobotCleanErrorPopup? = null

    private var mapLoadDisposer: (() -> Unit)? = null

    override fun onDestroy() {
        // The map load is disposed before the popup is closed, so no late callback can open a new
        // popup after cleanup.
        mapLoadDisposer?.invoke()
        mapLoadDisposer = null
        errorPopup?.dismiss()
        errorPopup = null
        super.onDestroy()
    }
    override fun onClick(v: View?) {
        // Only the back icon is handled; clicks from any other view are ignored.
        when (v?.id) {
            R.id.iv_robot_clen_report_back -> {
                finish()
            }
        }
    }

    override fun initBinding() {
        super.initBinding()
        binding.setViewModel(viewModel)
        // Passing this into the layout binding is what routes the back icon's clicks to onClick.
        binding.setClickListener(this)
    }
}
