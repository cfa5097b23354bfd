/*
 * Builds a row of seven round, toggleable day checkboxes inside a ConstraintLayout, with days
 * numbered 1 for Monday through 7 for Sunday and the row starting at a configurable first day,
 * Sunday by default. The constructor reads the labels, the initial selection and two nested styles
 * that give text and fill color resources for the unselected and selected states, and only then
 * creates the views. Selection lives in the selectedDays map. The checkbox listener writes to it,
 * setSelectedDay overwrites it, and refreshDayStates repaints each view from it by finding the
 * view through its day id. Each view is constrained to the ids of its neighboring days, which
 * forms one spread horizontal chain.
 */
package com.jaltatia.design.picker

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import androidx.annotation.ColorRes
import androidx.appcompat.R
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Constraints
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import app.resource3.DimenIds
import app.resource3.IdRes2
import app.resource3.StyleResources
import app.resource3.StyleableAttrs
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

open class TPWeekdayPickerView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context!!, attrs, defStyleAttr) {
  /**
   * A color resource id for the unselected fill, or 0 until a nested style or a setter supplies
   * one; each color state list is resolved from these ids when it is read.
   */
  private var invalidFillColorRes = 0

  private var invalidTextColorRes = 0

  /**
   * 第一天
   */
  private val weekFirstDay: Int

  private var selectedFillColorRes = 0
  private var selectedTextColorRes = 0

  /**
   * 获取星期即item 的fill color stateList
   */
  private fun getFillColorStateList(isSelected: Boolean): ColorStateList? {
    // Both lookups go through open properties, so a subclass can supply its own colors without
    // touching these resource ids.
    return if (isSelected) itemFillSelectedColorStateList else itemFillInvalidColorStateList
  }

  /**
   * 获取星期即item 的text color stateList
   */
  private fun getTextColorStateList(isSelected: Boolean): ColorStateList? {
    return if (isSelected) itemTextSelectedColorStateList else itemTextInvalidColorStateList
  }

  /**
   * 获取要设置的星期的id
   */
  private fun getDayNameRes(weekDay: Int): Int {
    // These ids serve as each day's view id and as the constraint targets for neighboring days;
    // any value other than 1 to 6 maps to Sunday.
    return when (weekDay) {
      1 -> IdRes2.tpds_weekday_monday
      2 -> IdRes2.tpds_weekday_tuesday
      3 -> IdRes2.tpds_weekday_wednesday
      4 -> IdRes2.tpds_weekday_thursday
      5 -> IdRes2.tpds_weekday_friday
      6 -> IdRes2.tpds_weekday_saturday
      else -> IdRes2.tpds_weekday_sunday
    }
  }

  /**
   * 图形化展示选择的星期
   * @param itemView
   * @param isSelected
   */
  private fun applyDayState(itemView: MaterialCheckBox, isSelected: Boolean) {
    // A new background is built each time because its fill depends on the state. Setting isChecked
    // to a changed value fires the listener, which only writes the same value back into
    // selectedDays.
    itemView.setBackgroundDrawable(createDayBackground(isSelected))
    itemView.setTextColor(getTextColorStateList(isSelected))
    itemView.isChecked = isSelected
  }

  /**
   * 添加星期item
   */
  private fun addDayViews() {
    // 添加选择的第一天到星期日
    for (weekDay in weekFirstDay..7) {
      // With weekFirstDay 3, this loop adds days 3 through 7 and the loop below adds 1 and 2; the
      // on-screen positions come from the chain constraints.
      val inputView = createDayCheckBox(weekDay)
      addView(inputView, createDayLayoutParams(weekDay))
    }

    // 添加非第一天到星期日之间的值
    if (weekFirstDay > 1) {
      for (weekDay in 1 until weekFirstDay) {
        val inputView = createDayCheckBox(weekDay)
        addView(inputView, createDayLayoutParams(weekDay))
      }
    }
  }

  /**
   * 设置星期item 的布局参数
   */
  private fun createDayLayoutParams(weekDay: Int): LayoutParams {
    // Width and height use the same dimension, so every day view is square.
    val dayViewWidth = resources.getDimensionPixelSize(DimenIds.tpds_all_dp_36)
    val layoutParams = Constraints.LayoutParams(dayViewWidth, dayViewWidth)
    layoutParams.topToTop = LayoutParams.PARENT_ID
    layoutParams.bottomToBottom = LayoutParams.PARENT_ID

    // Neighbor ids may name views that are added later; ConstraintLayout looks ids up at layout
    // time, so the order in which views are added does not matter here.
    val startId = getPreviousDayViewId(weekDay)
    val endId = getNextDayViewId(weekDay)

    // The chain's first and last views attach to the parent with start-to-start and end-to-end,
    // and every inner view attaches to the facing edge of its sibling.
    if (startId == LayoutParams.PARENT_ID) {
      layoutParams.startToStart = startId
    } else {
      layoutParams.startToEnd = startId
    }

    if (endId == LayoutParams.PARENT_ID) {
      layoutParams.endToEnd = endId
    } else {
      layoutParams.endToStart = endId
    }
    // Set on every view, but ConstraintLayout takes the chain style from the chain's head, which
    // is the first day.
    layoutParams.horizontalChainStyle = LayoutParams.CHAIN_SPREAD
    return layoutParams
  }

  /**
   * 获取前一天的id
   */
  private fun getPreviousDayViewId(weekDay: Int): Int {
    // The first day has no previous view in the chain, so it anchors to the parent.
    if (weekDay == weekFirstDay) {
      return LayoutParams.PARENT_ID
    } else {
      // This wraps backwards: with weekFirstDay 7, Monday's previous day is 1 + 6 = 7, the Sunday
      // view.
      val previousDay = if (weekDay - 1 < 1) {
        weekDay + 6
      } else {
        weekDay - 1
      }

      return getDayNameRes(previousDay)
    }
  }

  /**
   * 获取下一天的id
   */
  private fun getNextDayViewId(weekDay: Int): Int {
    // The last day is the one before the first day, unless the week starts on Monday. For
    // weekFirstDay 7, lastDay is 13, which exceeds 7, so Saturday (6) anchors to the parent end;
    // for weekFirstDay 1 it is Sunday (7).
    val lastDay = weekFirstDay + 6
    return if (weekDay == if (lastDay > 7) weekFirstDay - 1 else lastDay) {
      LayoutParams.PARENT_ID
    } else {
      // This wraps forwards, so Sunday (7) is followed by Monday (7 - 6 = 1).
      val nextWeekDay = if (weekDay + 1 > 7) {
        weekDay - 6
      } else {
        weekDay + 1
      }

      getDayNameRes(nextWeekDay)
    }
  }

  /**
   * 创建星期item
   */
  private fun createDayCheckBox(weekDay: Int): MaterialCheckBox {
    // Uses the AppCompat checkbox style attribute as the default style, so theme-level checkbox
    // styling still applies.
    val dayCheckBox = MaterialCheckBox(context, null, R.attr.checkboxStyle)

    // checkbox默认Drawable hook掉，保持UI隐藏
    dayCheckBox.buttonIconDrawable = null
    dayCheckBox.buttonDrawable = null

    dayCheckBox.gravity = Gravity.CENTER
    // The listener writes into this picker's selectedDays map, so the toggle is reflected by
    // selectedDay and refreshDayStates.
    dayCheckBox.setOnCheckedChangeListener { _, isChecked ->
      selectedDays[weekDay] = isChecked
      // The user has already changed isChecked here, so only the background and text color need
      // updating.
      dayCheckBox.setBackgroundDrawable(createDayBackground(isChecked))
      dayCheckBox.setTextColor(getTextColorStateList(isChecked))
    }
    // The listener is registered first. For a day that starts selected, setting isChecked fires
    // it, and it rewrites the same value.
    applyDayState(dayCheckBox, selectedDays[weekDay] == true)
    dayCheckBox.text = dayLabels[weekDay]
    // The id must be unique per day, because refreshDayStates finds views by it and neighboring
    // views constrain against it.
    dayCheckBox.id = getDayNameRes(weekDay)
    dayCheckBox.isSingleLine = true
    // Long labels stay on one line and are cut with an ellipsis to fit the square view.
    dayCheckBox.ellipsize = TextUtils.TruncateAt.END
    return dayCheckBox
  }

  /**
   * 构建星期背景
   */
  private fun createDayBackground(isSelected: Boolean): Drawable {
    // Each call returns a new drawable, so no two views or states share one whose fill color could
    // change under the other.
    val shapeAppearanceModel = ShapeAppearanceModel().toBuilder().setAllCorners(CornerFamily.ROUNDED, 1000f).build()
    val dayBackground = MaterialShapeDrawable()
    dayBackground.shapeAppearanceModel = shapeAppearanceModel
    dayBackground.fillColor = getFillColorStateList(isSelected)
    return dayBackground
  }

  /**
   * Repaints every day view from selectedDays. A view that cannot be found, such as one not yet
   * added, is skipped.
   */
  fun refreshDayStates() {
    selectedDays.forEach { (day, isChecked) ->
      val itemView = findViewById<MaterialCheckBox>(getDayNameRes(day)) ?: return@forEach
      // applyDayState can fire the listener, which stores a value for a key that already exists;
      // that is not a structural change to the HashMap, so the iteration continues.
      applyDayState(itemView, isChecked)
    }
  }

  /**
   * Each read resolves the resource again, so a new color id takes effect on the next refresh.
   */
  open val itemFillInvalidColorStateList: ColorStateList?
/**
 * 获取星期onDraw填充颜色，以未被选定的状态为准
 * @return
 */
    get() = ContextCompat.getColorStateList(context, invalidFillColorRes)
  open val itemFillSelectedColorStateList: ColorStateList?
/**
 * 获取星期onDraw填充颜色，以被选定的状态为准
 * @return
 */
    get() = ContextCompat.getColorStateList(context, selectedFillColorRes)
  open val itemTextInvalidColorStateList: ColorStateList?
/**
 * 获取星期即Text 的颜色，以未被选定的状态为准
 * @return
 */
    get() = ContextCompat.getColorStateList(context, invalidTextColorRes)
  open val itemTextSelectedColorStateList: ColorStateList?
/**
 * 获取星期即Text 的颜色，以被选定的状态为准
 * @return
 */
    get() = ContextCompat.getColorStateList(context, selectedTextColorRes)

  /**
   * 获取所有选择的星期
   * @return
   */
  val selectedDay: List<Int>
    get() {
      // The result lists the selected day numbers in the map's iteration order, not in the order
      // shown on screen.
      val days: MutableList<Int> = ArrayList()
      for ((key, value) in selectedDays) {
        if (value) {
          days.add(key)
        }
      }
      return days
    }

  /**
   * 设置星期onDraw填充颜色，以未被选定的状态为准
   * @param itemFillInvalidColor
   */
  open fun setItemFillInvalidColor(@ColorRes itemFillInvalidColor: Int) {
    // Each color setter stores the resource id and then repaints all days so the change shows at
    // once.
    invalidFillColorRes = itemFillInvalidColor
    refreshDayStates()
  }

  /**
   * 设置星期onDraw填充颜色，以选择的状态为准
   * @param itemFillSelectedColor
   */
  open fun setItemFillSelectedColor(@ColorRes itemFillSelectedColor: Int) {
    selectedFillColorRes = itemFillSelectedColor
    refreshDayStates()
  }

  /**
   * 设置星期的text color，以未被选定的状态为准
   * @param itemTextInvalidColor
   */
  open fun setItemTextInvalidColor(@ColorRes itemTextInvalidColor: Int) {
    invalidTextColorRes = itemTextInvalidColor
    refreshDayStates()
  }

  /**
   * 设置星期的text color，以选择的状态为准
   * @param itemTextSelectedColor
   */
  open fun setItemTextSelectedColor(@ColorRes itemTextSelectedColor: Int) {
    selectedTextColorRes = itemTextSelectedColor
    refreshDayStates()
  }

  /**
   * 设置选择的星期
   * @param selectedDays
   */
  fun setSelectedDay(selectedDays: List<Int>) {
    // Only the keys 1 to 7 already in the map are updated, so unknown numbers are ignored,
    // duplicates do no harm, and an empty list clears every day. For example, [1, 3] leaves Monday
    // and Wednesday selected.
    this.selectedDays.forEach { (day, _) ->
      this.selectedDays[day] = selectedDays.contains(day)
    }

    refreshDayStates()
  }

  /**
   * These maps are held per instance, so each picker keeps its own labels and selection state.
   */
    /**
     * 星期的实现名称列表，对应数字1-7
     */
    private val dayLabels: MutableMap<Int, CharSequence> = HashMap(7)

    /**
     * 存储各个星期选择状态
     */
    private val selectedDays: MutableMap<Int, Boolean> = HashMap(7)

  /**
   * 构造函数，初始化所有属性
   * @param context
   * @param attrs
   * @param defStyleAttr
   */
  init {
    val styleableAttrs = StyleableAttrs.TPWeekdayPickerView
    // The library style is the fallback when neither the XML attributes nor defStyleAttr set a
    // value.
    val ta = getContext().obtainStyledAttributes(attrs, styleableAttrs, defStyleAttr, StyleResources.Widget_DrariMex_TPWeekdayPickerView)
    // Records where each attribute value came from, for view-inspection tools.
    ViewCompat.saveAttributeDataForStyleable(this, getContext(), styleableAttrs, attrs, ta, defStyleAttr, 0)

    // 初始化控件参数
    weekFirstDay = ta.getInt(StyleableAttrs.TPWeekdayPickerView_weekFirstDay, 7)

    // 初始化星期名称和选择状态
    val mondayStr = ta.getString(StyleableAttrs.TPWeekdayPickerView_mondayText)
    val tuesdayStr = ta.getString(StyleableAttrs.TPWeekdayPickerView_tuesdayText)
    val wednesdayStr = ta.getString(StyleableAttrs.TPWeekdayPickerView_wednesdayText)
    val thursdayStr = ta.getString(StyleableAttrs.TPWeekdayPickerView_thursdayText)
    val fridayStr = ta.getString(StyleableAttrs.TPWeekdayPickerView_fridayText)
    val saturdayStr = ta.getString(StyleableAttrs.TPWeekdayPickerView_saturdayText)
    val sundayStr = ta.getString(StyleableAttrs.TPWeekdayPickerView_sundayText)

    // A missing or empty label falls back to a single letter, so Tuesday and Thursday both show
    // "T" by default.
    dayLabels[1] = if (mondayStr.isNullOrEmpty()) "M" else mondayStr
    dayLabels[2] = if (tuesdayStr.isNullOrEmpty()) "T" else tuesdayStr
    dayLabels[3] = if (wednesdayStr.isNullOrEmpty()) "W" else wednesdayStr
    dayLabels[4] = if (thursdayStr.isNullOrEmpty()) "T" else thursdayStr
    dayLabels[5] = if (fridayStr.isNullOrEmpty()) "F" else fridayStr
    dayLabels[6] = if (saturdayStr.isNullOrEmpty()) "S" else saturdayStr
    dayLabels[7] = if (sundayStr.isNullOrEmpty()) "S" else sundayStr

    // Days left out of XML start unselected.
    selectedDays[1] = ta.getBoolean(StyleableAttrs.TPWeekdayPickerView_mondaySelected, false)
    selectedDays[2] = ta.getBoolean(StyleableAttrs.TPWeekdayPickerView_tuesdaySelected, false)
    selectedDays[3] = ta.getBoolean(StyleableAttrs.TPWeekdayPickerView_wednesdaySelected, false)
    selectedDays[4] = ta.getBoolean(StyleableAttrs.TPWeekdayPickerView_thursdaySelected, false)
    selectedDays[5] = ta.getBoolean(StyleableAttrs.TPWeekdayPickerView_fridaySelected, false)
    selectedDays[6] = ta.getBoolean(StyleableAttrs.TPWeekdayPickerView_saturdaySelected, false)
    selectedDays[7] = ta.getBoolean(StyleableAttrs.TPWeekdayPickerView_sundaySelected, false)

    // Day无效和选择情况下的颜色处理
    val dayInvalidStyle = ta.getResourceId(StyleableAttrs.TPWeekdayPickerView_dayInvalidStyle, 0)
    val daySelectedStyle = ta.getResourceId(StyleableAttrs.TPWeekdayPickerView_daySelectedStyle, 0)
    // The nested style ids are read before recycle, since the typed array cannot be used after it.
    ta.recycle()

    // The nested style is read with the same styleable, and only its item text and fill colors are
    // taken; each is 0 when absent.
    if (dayInvalidStyle != 0) {
      val dayInvalidTa = getContext().obtainStyledAttributes(dayInvalidStyle, styleableAttrs)
      invalidTextColorRes = dayInvalidTa.getResourceId(StyleableAttrs.TPWeekdayPickerView_itemTextColor, 0)
      invalidFillColorRes = dayInvalidTa.getResourceId(StyleableAttrs.TPWeekdayPickerView_itemFillColor, 0)
      dayInvalidTa.recycle()
    }

    // The day views are created only after both color sets are read, because createDayCheckBox
    // paints each view straight away.
    if (daySelectedStyle != 0) {
      val daySelectedTa = getContext().obtainStyledAttributes(daySelectedStyle, styleableAttrs)
      selectedTextColorRes = daySelectedTa.getResourceId(StyleableAttrs.TPWeekdayPickerView_itemTextColor, 0)
      selectedFillColorRes = daySelectedTa.getResourceId(StyleableAttrs.TPWeekdayPickerView_itemFillColor, 0)
      daySelectedTa.recycle()
    }

    // 根据选择的天数设置是否选定
    addDayViews()
  }
}
