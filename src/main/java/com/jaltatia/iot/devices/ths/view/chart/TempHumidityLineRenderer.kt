/*
 * Draws one or two line data sets as smooth cubic curves that break wherever an entry's y
 * truncates to -1000, fills each continuous run with a vertical gradient down to the left-axis
 * minimum, and strokes it in the set's color. Runs where the chart's per-label exception list
 * holds nonzero values are stroked again in the alert color on top. drawData picks the single-set
 * path or, for several sets, sorts them into highestDataSet and otherDataSet before
 * drawDualDataSets, then draws isolated edge points last. The shared mXBounds is set by
 * collectBoundaryIndices and drawHorizontalBezier and read by collectEdgeIndices, so the call
 * order matters.
 */
package com.jaltatia.iot.devices.ths.view.chart

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader

import androidx.core.content.ContextCompat

import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.renderer.LineChartRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.AppContext
import com.jaltatia.libbaseui.base.core.ServiceKeys

import java.lang.ref.WeakReference

class TempHumidityLineRenderer(
    private val dataProvider: LineDataProvider,
    private val animator: ChartAnimator,
    private val viewPortHandler: ViewPortHandler
) : LineChartRenderer(dataProvider, animator, viewPortHandler) {

    /**
     * Packed ARGB ints used as the gradient start and end when a selected temperature run is
     * filled.
     */
    private val fillColorPrimary = 1728029466
    private val fillColorPrimaryEnd = 184525594

    /**
     * The secondary pair depends on ServiceKeys.isProduction() and is fixed once, when the
     * renderer is built.
     */
    private val fillColorSecondary =
        if (ServiceKeys.isProduction()) 1711328436 else 1713032191
    private val fillColorSecondaryEnd =
        if (ServiceKeys.isProduction()) 167824564 else 169528319

    /**
     * Start color for unselected fills; drawGradientFill pairs it with Color.TRANSPARENT as the
     * end.
     */
    private val fillColorNone = -855638017

    /**
     * Created on the first fill and then reused, with only its shader replaced on each call.
     */
    private var gradientPaint: Paint? = null

    /**
     * Cast on first use, so a data provider that is not a TempHumidityBaseChart throws
     * ClassCastException there.
     */
    private val chartView by lazy { dataProvider as TempHumidityBaseChart }

    /**
     * The color lookups run on first access through AppContext.applicationContext.
     */
    private val alertColor by lazy {
        ContextCompat.getColor(
            AppContext.applicationContext, R.color.common_iot_red
        )
    }

    private val noDataPathColor by lazy {
        ContextCompat.getColor(
            AppContext.applicationContext,
            R.color.ths_no_data_path_color
        )
    }
    private val noDataGradientColor by lazy {
        ContextCompat.getColor(
            AppContext.applicationContext,
            R.color.ths_no_data_gradient_fill_color
        )
    }
    private val white80Color by lazy {
        ContextCompat.getColor(
            AppContext.applicationContext,
            R.color.common_white_color_transparent_80
        )
    }

    /**
     * Because this paint is built in the constructor, reading alertColor here resolves that lazy
     * color during construction, so the application context must be ready by then.
     */
    private val strokePaint =
        Paint().apply {
            color = alertColor
            flags = Paint.ANTI_ALIAS_FLAG
            style = Paint.Style.STROKE
            strokeWidth = Utils.convertDpToPixel(2f)
        }

    private val dashedPaint =
        Paint().apply {
            color = noDataPathColor
            flags = Paint.ANTI_ALIAS_FLAG
            style = Paint.Style.STROKE
            strokeWidth = Utils.convertDpToPixel(2f)
            pathEffect = DashPathEffect(
                floatArrayOf(
                    Utils.convertDpToPixel(2f),
                    Utils.convertDpToPixel(2f)
                ), 0f
            )
        }

    /**
     * Set by drawData when there are several data sets and read by drawDualDataSets; the values
     * stay in place between frames.
     */
    private var highestDataSet: ILineDataSet? = null
    private var otherDataSet: ILineDataSet? = null

    /**
     * Fills a closed path that is already in pixel space with a vertical gradient that runs from
     * the path's own top to its bottom.
     */
    private fun drawGradientFill(
        canvas: Canvas,
        path: android.graphics.Path,
        isSelected: Boolean,
        isTemperature: Boolean
    ) {
        val bounds = RectF()
        // Bounds come from the transformed path, so the gradient spans the drawn shape rather than
        // the axis range.
        path.computeBounds(bounds, false)

        // 渐变填充应该从数据点到底部，而不是从Y轴最大值到Y轴最小值
        // 使用路径本身的边界作为参考
        val left = bounds.left
        val top = bounds.top       // 数据点的顶部边界
        val bottom = bounds.bottom // 数据点的底部边界（通常是Y轴最小值）

        // For example, selected and temperature gives the primary pair, and selected humidity
        // gives the secondary pair. Any unselected fill uses fillColorNone fading to transparent,
        // whatever the series.
        val startColor = when {
            isSelected && isTemperature -> fillColorPrimary
            isSelected && !isTemperature -> fillColorSecondary

            else -> fillColorNone
        }
        val endColor = when {
            isSelected && isTemperature -> fillColorPrimaryEnd
            isSelected && !isTemperature -> fillColorSecondaryEnd

            else -> Color.TRANSPARENT
        }

        // 使用动态边界进行渐变填充
        val gradient = LinearGradient(
            left, top, left, bottom,
            startColor, endColor,
            Shader.TileMode.CLAMP
        )

        if (gradientPaint == null) {
            gradientPaint = Paint().apply {
                flags = Paint.ANTI_ALIAS_FLAG
                style = Paint.Style.FILL
                shader = gradient
            }
        } else {
            gradientPaint!!.shader = gradient
        }

        // The clip keeps the fill inside the path, and restore removes that clip so later drawing
        // on the canvas is not cut off.
        canvas.save()
        canvas.clipPath(path)
        canvas.drawPath(path, gradientPaint!!)
        canvas.restore()
    }

    override fun drawData(c: Canvas) {
        // The cached bitmap is rebuilt when its weak reference is gone or its size no longer
        // matches the chart. With a zero width or height nothing is drawn in this frame.
        val width = mViewPortHandler.chartWidth.toInt()
        val height = mViewPortHandler.chartHeight.toInt()
        var drawBitmap = mDrawBitmap?.get()
        if (drawBitmap == null || drawBitmap.width != width || drawBitmap.height != height) {
            if (width > 0 && height > 0) {
                drawBitmap = Bitmap.createBitmap(width, height, mBitmapConfig)
                mDrawBitmap = WeakReference(drawBitmap)
                mBitmapCanvas = Canvas(drawBitmap)
            } else return
        }
        val bitmap = drawBitmap!!
        // Erasing clears whatever an earlier frame left in the reused bitmap.
        bitmap.eraseColor(Color.TRANSPARENT)
        val lineData = mChart.lineData

        c.drawBitmap(bitmap, 0f, 0f, mRenderPaint)

        // With exactly one set, everything is drawn by hand; otherwise each set first goes through
        // the base drawDataSet, which in horizontal-bezier mode calls the override below.
        if (lineData.dataSets.size == 1) {
            val dataSet = lineData.dataSets[0]
            drawSingleDataSet(c, dataSet)
        } else {
            // 双曲线处理
            for (dataSet in lineData.dataSets) {
                drawDataSet(c, dataSet)
                // Only the "highest" label prefix picks the role. With several sets lacking the
                // prefix, the last one ends up in otherDataSet.
                if (dataSet.label.startsWith("highest")) {
                    highestDataSet = dataSet
                } else {
                    otherDataSet = dataSet
                }
            }
            drawDualDataSets(c)
        }
        // Drawn last so the dots sit above both the fills and the lines.
        drawExceptionPoints(c)
    }

    override fun drawHorizontalBezier(dataSet: ILineDataSet) {
        val phaseY = mAnimator.phaseY
        val trans: Transformer = mChart.getTransformer(dataSet.axisDependency)
        // Sets mXBounds for this set; collectEdgeIndices on the next line reads it, so this call
        // must come first.
        mXBounds.set(mChart, dataSet)
        val edgeIndices = collectEdgeIndices(dataSet)
        cubicPath.reset()

        // When fewer than two entries are visible, the path stays empty and no edge points are
        // collected.
        if (mXBounds.range >= 1) {
            var previousEntry = Entry()
            // 查找第一个非缺失的数据点
            var firstValidIndex = -1
            for (index in mXBounds.min..mXBounds.min + mXBounds.range) {
                previousEntry = dataSet.getEntryForIndex(index)
                if (!isMissingEntry(previousEntry)) {
                    firstValidIndex = index
                    break
                }
            }
            // 全部为缺失数据时使用默认绘制
            if (firstValidIndex == -1) {
                super.drawHorizontalBezier(dataSet)
                return
            }

            cubicPath.moveTo(previousEntry.x, previousEntry.y * phaseY)
            // 遇到缺失数据时断开曲线，从下一个有效点重新开始
            var afterGap = false
            // Trace with y = [5, -1000, 7, 8]: the path starts at index 0, index 1 sets afterGap,
            // index 2 starts a new subpath and index 3 curves to 8. Index 0 stays a lone point,
            // which is why edge points are drawn separately.
            for (index in firstValidIndex + 1..mXBounds.min + mXBounds.range) {
                val currentEntry = dataSet.getEntryForIndex(index)
                if (isMissingEntry(currentEntry)) {
                    afterGap = true
                } else {
                    if (afterGap) {
                        cubicPath.moveTo(currentEntry.x, currentEntry.y * phaseY)
                    } else {
                        // Both control points share the midpoint x and take the y of each end in
                        // turn, so the curve is flat at every entry. For x 2 and 6 the control x
                        // is 4.
                        val controlPointX = previousEntry.x + (currentEntry.x - previousEntry.x) / 2f
                        cubicPath.cubicTo(
                            controlPointX,
                            previousEntry.y * phaseY,
                            controlPointX,
                            currentEntry.y * phaseY,
                            currentEntry.x,
                            currentEntry.y * phaseY
                        )
                    }
                    afterGap = false
                    previousEntry = currentEntry
                }
            }
        }

        mRenderPaint.color = dataSet.color
        mRenderPaint.style = Paint.Style.STROKE
        // The path is built in value space and converted to pixels only once, just before it is
        // stroked.
        trans.pathValueToPixel(cubicPath)
        mBitmapCanvas.drawPath(cubicPath, mRenderPaint)

        // 边缘点单独绘制为点，位于可见范围首尾时加粗
        if (edgeIndices.isNotEmpty()) {
            val pointPaint = Paint()
            pointPaint.color = mRenderPaint.color
            pointPaint.strokeCap = Paint.Cap.SQUARE
            for (edgeIndex in edgeIndices) {
                val entry = dataSet.getEntryForIndex(edgeIndex)
                val values = floatArrayOf(entry.x, entry.y * phaseY)
                if (edgeIndex != mXBounds.min && edgeIndex != mXBounds.max) {
                    pointPaint.strokeWidth = mRenderPaint.strokeWidth
                } else {
                    pointPaint.strokeWidth = mRenderPaint.strokeWidth * 2
                }
                trans.pointValuesToPixel(values)
                mBitmapCanvas.drawPoint(values[0], values[1], pointPaint)
            }
        }
        // Clears any path effect left on the shared render paint.
        mRenderPaint.pathEffect = null
    }

    private fun drawSingleDataSet(c: Canvas, dataSet: ILineDataSet) {
        val phaseY = mAnimator.phaseY
        // The boundaries are read as consecutive start/end pairs, and each pair bounds one
        // continuous run of valid entries.
        val validRanges = collectBoundaryIndices(dataSet).toList()
        val strokePath = android.graphics.Path()
        val tempSegmentPath = android.graphics.Path()
        val tempStrokePath = android.graphics.Path()
        val fillPath = android.graphics.Path()

        // 获取 Transformer
        val trans: Transformer = mChart.getTransformer(dataSet.axisDependency)
        // The left-axis minimum is the baseline that every fill drops to.
        val minY = chartView.axisLeft.mAxisMinimum

        //设置contour的paint
        val contourPaint = Paint().apply {
            color = dataSet.color
            strokeWidth = Utils.convertDpToPixel(2f)
            style = Paint.Style.STROKE
            flags = Paint.ANTI_ALIAS_FLAG
        }

        // 收集异常数据段的折线
        for (i in 0..validRanges.size - 1 step 2) {
            val rangeStart = validRanges[i]
            val rangeEnd = validRanges[i + 1]

            val indices = findSegmentIndices(dataSet, rangeStart, rangeEnd).toList()
            for (j in 0..indices.size - 1 step 2) {
                val startIndex = indices[j]
                val endIndex = indices[j + 1]

                // 绘制折线

                tempSegmentPath.reset()

                appendBezierSegment(
                    dataSet,
                    startIndex,
                    endIndex,
                    phaseY,
                    tempSegmentPath
                )
                trans.pathValueToPixel(tempSegmentPath)

                strokePath.addPath(tempSegmentPath)
            }
        }

        // 绘制折线和填充区域
        for (i in 0..validRanges.size - 1 step 2) {
            val startIndex = validRanges[i]
            val endIndex = validRanges[i + 1]
            tempStrokePath.reset()

            // 使用三次贝塞尔曲线绘制
            appendBezierSegment(
                dataSet,
                startIndex,
                endIndex,
                phaseY,
                tempStrokePath
            )
            // The fill copies the curve and closes it along the baseline. For a run from x 3 to 9
            // with minY 0, it adds lines to (9, 0) and (3, 0). The baseline also scales with
            // phaseY.
            fillPath.set(tempStrokePath)

            val endX = dataSet.getEntryForIndex(endIndex).x
            fillPath.lineTo(endX, minY * phaseY)
            fillPath.lineTo(dataSet.getEntryForIndex(startIndex).x, minY * phaseY)
            fillPath.close()

            trans.pathValueToPixel(fillPath)

            val dataSetLabel = dataSet.label
            // A single set is always filled as selected; a label containing "Temperature" chooses
            // the primary colors.
            drawGradientFill(
                c,
                fillPath,
                true,
                dataSetLabel.contains("Temperature")
            )

            // The curve is converted only after fillPath has copied it, because the fill path is
            // converted on its own.
            trans.pathValueToPixel(tempStrokePath)
            c.drawPath(tempStrokePath, contourPaint)
        }

        // Exception strokes go down last, over the contours.
        c.drawPath(strokePath, strokePaint)
    }

    private fun drawDualDataSets(c: Canvas) {
        val phaseY = mAnimator.phaseY

        // Both fields must be set, which drawData's several-set branch does; otherwise the
        // non-null assertion throws.
        val highestDataSet = this.highestDataSet!!
        val otherDataSet = this.otherDataSet!!
        // Runs come only from the highest set, and the other set is cut at the same indices, so
        // the two sets must share entry indexing.
        val highestValidRanges = collectBoundaryIndices(highestDataSet).toList()
        val highestSegmentPath = android.graphics.Path()
        val highestFillPath = android.graphics.Path()
        val otherSegmentPath = android.graphics.Path()
        val otherFillPath = android.graphics.Path()
        val reusablePath = android.graphics.Path()
        val strokePath = android.graphics.Path()

        val minY = chartView.axisLeft.mAxisMinimum
        val maxY = chartView.axisLeft.mAxisMaximum
        // 裁剪路径
        val clipPath = android.graphics.Path().apply {
            addRect(
                0f, maxY, chartView.xAxis.mAxisMaximum, minY,
                android.graphics.Path.Direction.CW
            )
        }
        // 获取 Transformer
        val trans: Transformer = mChart.getTransformer(highestDataSet.axisDependency)

        //设置contour的paint
        val highestContourPaint = Paint().apply {
            color = highestDataSet.color
            strokeWidth = Utils.convertDpToPixel(2f)
            style = Paint.Style.STROKE
            flags = Paint.ANTI_ALIAS_FLAG
        }
        val otherContourPaint = Paint().apply {
            color = otherDataSet.color
            strokeWidth = Utils.convertDpToPixel(2f)
            style = Paint.Style.STROKE
            flags = Paint.ANTI_ALIAS_FLAG
        }

        mXBounds.set(mChart, highestDataSet)

        // 收集两条曲线中异常数据段的折线
        for (i in 0..highestValidRanges.size - 1 step 2) {
            val rangeStart = highestValidRanges[i]
            val rangeEnd = highestValidRanges[i + 1]

            val indices = findSegmentIndices(highestDataSet, rangeStart, rangeEnd).toList()

            //获取otherDataSet的异常段
            val otherIndices = findSegmentIndices(otherDataSet, rangeStart, rangeEnd).toList()
            for (j in 0..indices.size - 1 step 2) {
                val startIndex = indices[j]
                val endIndex = indices[j + 1]

                // 绘制折线
                highestFillPath.reset()
                reusablePath.reset()

                appendBezierSegment(
                    highestDataSet,
                    startIndex,
                    endIndex,
                    phaseY,
                    reusablePath
                )

                strokePath.addPath(reusablePath)
            }
            for (j in 0..otherIndices.size - 1 step 2) {
                val startIndex = otherIndices[j]
                val endIndex = otherIndices[j + 1]
                val endX = otherDataSet.getEntryForIndex(endIndex).x
                val missingCount = chartView.getExceptionDelta(otherDataSet, endX)!!

                // 绘制折线
                otherFillPath.reset()
                reusablePath.reset()

                appendBezierSegment(
                    otherDataSet,
                    startIndex,
                    endIndex,
                    phaseY,
                    reusablePath
                )

                strokePath.addPath(reusablePath)
            }
        }

        // 按段依次绘制两条曲线的填充与轮廓线
        for (i in 0..highestValidRanges.size - 1 step 2) {
            val startIndex = highestValidRanges[i]
            val endIndex = highestValidRanges[i + 1]
            highestSegmentPath.reset()
            highestFillPath.reset()

            // 使用三次贝塞尔曲线绘制
            appendBezierSegment(
                highestDataSet,
                startIndex,
                endIndex,
                phaseY,
                highestSegmentPath
            )
            highestFillPath.set(highestSegmentPath)

            val endX = highestDataSet.getEntryForIndex(endIndex).x
            highestFillPath.lineTo(endX, minY * phaseY)
            highestFillPath.lineTo(highestDataSet.getEntryForIndex(startIndex).x, minY * phaseY)
            highestFillPath.close()

            trans.pathValueToPixel(highestFillPath)

            drawGradientFill(c, highestFillPath, true, isTemperatureDataSet(highestDataSet))

            otherSegmentPath.reset()
            otherFillPath.reset()

            appendBezierSegment(
                otherDataSet,
                startIndex,
                endIndex,
                phaseY,
                otherSegmentPath
            )
            otherFillPath.set(otherSegmentPath)

            otherFillPath.lineTo(otherDataSet.getEntryForIndex(endIndex).x, minY * phaseY)
            otherFillPath.lineTo(otherDataSet.getEntryForIndex(startIndex).x, minY * phaseY)
            otherFillPath.close()

            trans.pathValueToPixel(otherFillPath)

            drawGradientFill(c, otherFillPath, false, isTemperatureDataSet(otherDataSet))

            // Each curve is converted to pixels only after its fill path was copied from it.
            trans.pathValueToPixel(highestSegmentPath)
            c.drawPath(highestSegmentPath, highestContourPaint)

            trans.pathValueToPixel(otherSegmentPath)
            c.drawPath(otherSegmentPath, otherContourPaint)
        }

        trans.pathValueToPixel(strokePath)
        c.drawPath(strokePath, strokePaint)
    }

    /**
     * Appends a moveTo at startIndex and one cubic per later entry up to and including endIndex,
     * all in value space. When startIndex equals endIndex only the moveTo is added.
     */
    private fun appendBezierSegment(
        dataSet: ILineDataSet,
        startIndex: Int,
        endIndex: Int,
        phaseY: Float,
        targetPath: android.graphics.Path
    ) {
        // 统一使用三次贝塞尔曲线绘制，控制点X取相邻两点的中点（Y值乘以动画进度）
        var previousEntry = dataSet.getEntryForIndex(startIndex)
        targetPath.moveTo(previousEntry.x, previousEntry.y * phaseY)

        for (index in startIndex + 1..endIndex) {
            val currentEntry = dataSet.getEntryForIndex(index)
            val controlPointX = previousEntry.x + (currentEntry.x - previousEntry.x) / 2f
            targetPath.cubicTo(
                controlPointX,
                previousEntry.y * phaseY,
                controlPointX,
                currentEntry.y * phaseY,
                currentEntry.x,
                currentEntry.y * phaseY
            )
            previousEntry = currentEntry
        }
    }

    /**
     * 收集可绘制段落的边界点（连续数据区间的端点）。
     * 边界包括：首尾有效且相邻点也有效的端点，以及缺数据区间两侧的有效点（左侧结束与右侧起始）。
     *
     * @param dataSet 折线数据集
     * @return 边界索引升序列表
     */
    private fun collectBoundaryIndices(dataSet: ILineDataSet): MutableList<Int> {
        // As a side effect, this sets mXBounds to this data set, which collectEdgeIndices relies
        // on afterwards.
        val indices: MutableList<Int> = ArrayList()

        mXBounds.set(mChart, dataSet)

        val firstEntry = dataSet.getEntryForIndex(mXBounds.min)
        val lastEntry = dataSet.getEntryForIndex(mXBounds.min + mXBounds.range)

        var index = mXBounds.min + 1
        val endIndex = mXBounds.min + mXBounds.range

        // 当数据集首尾及其相邻点为有效（非-1000）时，将其加入边界
        if (isValidEntry(firstEntry)) {
            val secondEntry =
                dataSet.getEntryForIndex(mXBounds.min + 1)
            if (isValidEntry(secondEntry)) {
                indices.add(mXBounds.min)
            }
        }
        if (isValidEntry(lastEntry)) {
            val secondLastEntry: Entry =
                dataSet.getEntryForIndex(mXBounds.min + mXBounds.range - 1)
            if (isValidEntry(secondLastEntry)) {
                indices.add(mXBounds.min + mXBounds.range)
            }
        }

        /**
         * 数据段的起点：前一个点缺失，当前点与后一个点有效
         * 数据段的终点：前一个点与当前点有效，后一个点缺失
         */

        while (index < endIndex) {
            val current = dataSet.getEntryForIndex(index)
            val prev = dataSet.getEntryForIndex(index - 1)
            val next = dataSet.getEntryForIndex(index + 1)

            // 邻居点为无效数据的拐点
            if ((isValidEntry(current) && isMissingEntry(prev) && isValidEntry(next)) ||
                (isValidEntry(current) && isValidEntry(prev) && isMissingEntry(next))
            ) {
                indices.add(index)
            }
            index++
        }
        // Sorting is needed because the last index is added before the interior ones.
        indices.sort()
        return indices
    }

    /**
     * 根据异常点列表查找异常数据段的边界索引。
     * 边界包含异常的起点与终点，以及段内异常与正常数据的分界点。
     *
     * @param dataSet 折线数据集
     * @param startIndex 起点索引
     * @param endIndex 终点索引（包含）
     * @return 边界索引升序列表
     */
    fun findSegmentIndices(dataSet: ILineDataSet, startIndex: Int, endIndex: Int): MutableList<Int> {
        val result: MutableList<Int> = ArrayList()
        // Exception flags are looked up by label and indexed directly by entry index; nonzero
        // means exceptional. A label with no list gives an empty result.
        val exStatus =
            (chartView.exceptionListMap as Map<String, List<Number>?>)[dataSet.label]
        if (exStatus != null) {
            val exceptionList = ArrayList(exStatus.map { number: Number -> number.toFloat() })

            // Trace with flags [0, 1, 1, 1, 0] over 0..4: neither end qualifies, index 1 and index
            // 3 each have exactly one flagged neighbour, and index 2 has two, so the result is [1,
            // 3].
            if (endIndex - startIndex + 1 == 2) {
                // 仅两个点时，两端均为异常才加入
                if (exceptionList[startIndex] != 0f && exceptionList[endIndex] != 0f) {
                    result.add(startIndex)
                    result.add(endIndex)
                }
            } else {
                if (exceptionList[startIndex] != 0f
                    && exceptionList[startIndex + 1] != 0f
                ) {
                    result.add(startIndex)
                }
                if (exceptionList[endIndex] != 0f
                    && exceptionList[endIndex - 1] != 0f
                ) {
                    result.add(endIndex)
                }
                // 查找拐点（异常数据分界点）
                for (index in startIndex + 1..<endIndex) {
                    if (exceptionList[index] != 0f) {
                        val prevValue = exceptionList[index - 1]
                        val nextValue = exceptionList[index + 1]
                        // This comparison is true only when exactly one neighbour is flagged. A
                        // flagged point with neither neighbour flagged is therefore never a
                        // boundary.
                        if ((prevValue != 0f) != (nextValue != 0f)) {
                            result.add(index)
                        }
                    }
                }
            }
            result.sort()
        }
        return result
    }

    /**
     * 判断是否为缺失数据点（值为 -1000）。
     * @param entry 数据点
     * @return true 表示缺失数据
     */
    private fun isMissingEntry(entry: Entry): Boolean {
        // toInt truncates toward zero, so -1000.5 also counts as missing while -999.0 does not.
        return entry.y.toInt() == -1000
    }

    private fun isValidEntry(entry: Entry): Boolean {
        // The exact negation of isMissingEntry.
        return entry.y.toInt() != -1000
    }

    private fun isTemperatureDataSet(dataSet: ILineDataSet?): Boolean {
        // A null set is never treated as temperature.
        return dataSet != null && dataSet.label.contains("Temperature")
    }

    private fun drawExceptionPoints(c: Canvas) {
        (chartView.pointsOnYAxis).clear()
        for (dataSet in mChart.lineData.dataSets) {
            // A label without an exception list yields an empty list.
            val exceptionList =
                (chartView.exceptionListMap as Map<String?, List<Number>?>)[dataSet.getLabel()]
                    ?.map { number: Number -> number.toFloat() } ?: ArrayList<Float>()

            val phaseY = mAnimator.phaseY
            val trans: Transformer = mChart.getTransformer(dataSet.getAxisDependency())
            // Edge indices come from whatever mXBounds the earlier drawing steps of this frame
            // left behind, because nothing here sets it again for each set.
            val edgeIndices = collectEdgeIndices(dataSet)
            for (idx in edgeIndices.indices) {
                val entry = dataSet.getEntryForIndex(edgeIndices[idx])
                val paint: Paint = Paint().apply {
                    // A zero flag uses the set's color and any other value uses the alert color.
                    // Every dot is a round 5dp point.
                    if (exceptionList[edgeIndices[idx]] == 0f)
                        this.color = dataSet.getColor()
                    else this.color = alertColor
                    this.strokeCap = Paint.Cap.ROUND
                    strokeWidth = Utils.convertDpToPixel(5f)
                }
                val values = floatArrayOf(entry.x, entry.y * phaseY)
                trans.pointValuesToPixel(values)

                // Points exactly on the x-axis minimum or maximum are handed to the chart view in
                // pixel coordinates instead of being drawn here.
                if (entry.x == chartView.xAxis.mAxisMinimum || entry.x == chartView.xAxis.mAxisMaximum) {
                    val pointView =
                        TempHumidityBaseChart.PointOnYAxis(values[0], values[1], paint)
                    (chartView.pointsOnYAxis).add(pointView)
                } else {
                    c.drawPoint(values[0], values[1], paint)
                }
            }
        }

    }

    /**
     * 收集数据集的边缘索引（与缺失数据相邻的孤立有效点）。
     * 边缘定义：首个有效点在其下一个点为缺失；末尾有效点在其前一个点为缺失；
     * 以及被缺失段包围的有效点（左右邻居均为缺失）。
     *
     * @param dataSet 折线数据集
     * @return 边缘索引升序列表
     */
    private fun collectEdgeIndices(dataSet: ILineDataSet): MutableList<Int> {
        val indices: MutableList<Int> = ArrayList()
        // Reads mXBounds without setting it, so callers must set it first. Fewer than two visible
        // entries give an empty list.
        if (mXBounds.range < 1) return indices

        var firstEntry = dataSet.getEntryForIndex(mXBounds.min)

        if (isValidEntry(firstEntry)) {
            val nextEntry = dataSet.getEntryForIndex(mXBounds.min + 1)
            if (isMissingEntry(nextEntry)) {
                indices.add(mXBounds.min)
            }
        }

        var lastEntry: Entry =
            dataSet.getEntryForIndex(mXBounds.min + mXBounds.range)
        if (isValidEntry(lastEntry)) {
            lastEntry =
                dataSet.getEntryForIndex(mXBounds.min + mXBounds.range - 1)
            if (isMissingEntry(lastEntry)) {
                indices.add(mXBounds.min + mXBounds.range)
            }
        }

        // index is an offset from mXBounds.min, and running from 1 to range - 1 covers only the
        // interior, so both neighbours always exist.
        var index = 1

        while (index < mXBounds.range) {
            val actualIndex = index + mXBounds.min
            val current =
                dataSet.getEntryForIndex(actualIndex)

            if (!isValidEntry(current)) {
                index++
                continue
            }

            val previous =
                dataSet.getEntryForIndex(actualIndex - 1)
            val next =
                dataSet.getEntryForIndex(actualIndex + 1)

            // 前后都为缺失 → 孤立有效点作为边缘
            if (isMissingEntry(previous) && isMissingEntry(next)) {
                indices.add(actualIndex)
            }

            // Trace with y = [5, -1000, 7, -1000, 9]: the first check adds 0, the last adds 4 and
            // the loop adds 2, giving [0, 4, 2] in that order.
            index++
        }

        return indices
    }

}
