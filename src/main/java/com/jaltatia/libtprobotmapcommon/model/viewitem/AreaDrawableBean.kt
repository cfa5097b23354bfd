package com.jaltatia.libtprobotmapcommon.model.viewitem

import android.graphics.Point
import android.graphics.PointF
import app.mapgeometry.MapGeometry
import com.jaltatia.libtprobotmapcommon.enumclass.RobotMapAngle

/**
 * `AreaDrawableBean` 类代表机器人地图中的一个区域（例如清洁区域、禁区等）。
 * 该类包含了区域的位置（左、上、右、下）以及区域的名称和类别信息。
 * 该类支持根据指定的角度计算旋转后的边界以及调整区域边界。
 *
 * @param name 区域的名称，用于标识区域。
 * @param category 区域的类别，表示区域的类型（例如禁区、干燥区域、清洁区域等）。
 * @param left 区域的左边界坐标。
 * @param top 区域的上边界坐标。
 * @param right 区域的右边界坐标。
 * @param bottom 区域的下边界坐标。
 */
class AreaDrawableBean(
    val name: String?,
    val category: RobotAreaCategory,
    left: Float, top: Float, right: Float, bottom: Float
) {

    /**
     * `RobotAreaCategory` 枚举表示机器人地图中不同类型的区域类别。
     * 包括:
     * - EXCLUSION_AREA: 排除区域。
     * - DRY_AREA: 干燥区域。
     * - CLEAN_AREA: 清洁区域。
     */
    companion object {
        /**
         * Only these three kinds of rectangle are drawn with this bean.
         */
        enum class RobotAreaCategory {
            EXCLUSION_AREA,
            DRY_AREA,
            CLEAN_AREA;
        }
    }

    /**
     * `left`, `right`, `top`, `bottom`: 区域的四个边界坐标（左、右、上、下）。
     */
    var left: Float = left
        /**
         * Bounds change only through truncateToInt and the adjust methods, so outside code cannot
         * leave them half-updated.
         */
        private set
    var top: Float = top
        private set
    var right: Float = right
        private set
    var bottom: Float = bottom
        private set

    /**
     * 次构造函数，使用整型边界坐标
     * @param name 区域的名称，用于标识区域。
     * @param category 区域的类别，表示区域的类型（例如禁区、干燥区域、清洁区域等）。
     * @param left 区域的左边界坐标。
     * @param top 区域的上边界坐标。
     * @param right 区域的右边界坐标。
     * @param bottom 区域的下边界坐标。
     */
    constructor(
        name: String?,
        category: RobotAreaCategory,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) : this(
        name,
        category,
        left.toFloat(),
        top.toFloat(),
        right.toFloat(),
        bottom.toFloat()
    )

    /**
     * 获取区域的宽度（右边界 - 左边界）。
     * @return 区域的宽度。
     */
    fun getWidth(): Float {
        // Nothing keeps left below right, so the width can be negative after an adjustment.
        return right - left
    }

    /**
     * 获取区域的高度（下边界 - 上边界）。
     * @return 区域的高度。
     */
    fun getHeight(): Float {
        return bottom - top
    }

    /**
     * 获取区域的中心点坐标。
     * @return 中心点的坐标 `PointF`。
     */
    fun getCenter(): PointF {
        return PointF((left + right) / 2, (top + bottom) / 2)
    }

    /**
     * 判断点是否位于当前区域内部。
     * @param point 目标点。
     * @param offset 边界偏移量。
     * @return 如果点位于区域内部，返回 `true`，否则返回 `false`。
     */
    fun containsPoint(point: Point, offset: Int): Boolean {
        // Float bounds are cut to Int here, so a right edge of 10.9 tests as 10.
        return MapGeometry.isPointInRect(
            point,
            Point(left.toInt(), top.toInt()),
            Point(right.toInt(), bottom.toInt()),
            offset
        )
    }

    /**
     * 根据指定的角度，计算区域在旋转后的最大 X 坐标。
     * @param degree 旋转角度（0°, 90°, 180°, 270°）。
     * @return 旋转后的最大 X 坐标。
     */
    fun getRotatedMaxX(degree: RobotMapAngle): Float {
        return when (degree) {
            RobotMapAngle.ANGLE_0 -> right
            // At 90 degrees the rotated X range is from -bottom to -top; e.g. top 2 and bottom 5
            // give X from -5 to -2.
            RobotMapAngle.ANGLE_90 -> -top
            RobotMapAngle.ANGLE_180 -> -left
            RobotMapAngle.ANGLE_270 -> bottom
        }
    }

    /**
     * 根据指定的角度，计算区域在旋转后的最大 Y 坐标。
     * @param degree 旋转角度（0°, 90°, 180°, 270°）。
     * @return 旋转后的最大 Y 坐标。
     */
    fun getRotatedMaxY(degree: RobotMapAngle): Float {
        return when (degree) {
            RobotMapAngle.ANGLE_0 -> bottom
            // At 90 degrees Y runs from left to right of the unrotated rectangle.
            RobotMapAngle.ANGLE_90 -> right
            RobotMapAngle.ANGLE_180 -> -top
            RobotMapAngle.ANGLE_270 -> -left
        }
    }

    /**
     * 根据指定的角度，计算区域在旋转后的最小 X 坐标。
     * @param degree 旋转角度（0°, 90°, 180°, 270°）。
     * @return 旋转后的最小 X 坐标。
     */
    fun getRotatedMinX(degree: RobotMapAngle): Float {
        return when (degree) {
            RobotMapAngle.ANGLE_0 -> left
            RobotMapAngle.ANGLE_90 -> -bottom
            RobotMapAngle.ANGLE_180 -> -right
            RobotMapAngle.ANGLE_270 -> top
        }
    }

    /**
     * 根据指定的角度，计算区域在旋转后的最小 Y 坐标。
     * @param degree 旋转角度（0°, 90°, 180°, 270°）。
     * @return 旋转后的最小 Y 坐标。
     */
    fun getRotatedMinY(degree: RobotMapAngle): Float {
        return when (degree) {
            RobotMapAngle.ANGLE_0 -> top
            RobotMapAngle.ANGLE_90 -> left
            RobotMapAngle.ANGLE_180 -> -bottom
            RobotMapAngle.ANGLE_270 -> -right
        }
    }

    /**
     * 将区域的坐标截断为整数。
     * 该方法会将区域的 `left`, `right`, `top`, `bottom` 坐标转换为整数类型。
     */
    fun truncateToInt() {
        // toInt rounds toward zero, so -2.7 becomes -2 while 2.7 becomes 2.
        left = left.toInt().toFloat()
        right = right.toInt().toFloat()
        top = top.toInt().toFloat()
        bottom = bottom.toInt().toFloat()
    }

    /**
     * 调整区域的边界坐标，根据旋转角度进行坐标移动。
     * @param leftEdgeOffset 左边界的偏移量。
     * @param topEdgeOffset 上边界的偏移量。
     * @param rightEdgeOffset 右边界的偏移量。
     * @param bottomEdgeOffset 下边界的偏移量。
     * @param degree 旋转角度（0°, 90°, 180°, 270°）。
     */
    fun adjustEdges(
        leftEdgeOffset: Float, topEdgeOffset: Float, rightEdgeOffset: Float, bottomEdgeOffset: Float,
        degree: RobotMapAngle
    ) {
        // Offsets arrive in rotated screen terms and are mapped back onto the stored unrotated
        // edges.
        when (degree) {
            RobotMapAngle.ANGLE_0 -> {
                left += leftEdgeOffset
                top += topEdgeOffset
                right += rightEdgeOffset
                bottom += bottomEdgeOffset
            }

            RobotMapAngle.ANGLE_90 -> {
                // At 90 degrees the screen top edge is the stored left edge and the screen left
                // edge is the stored bottom edge, with the sign flipped.
                left += topEdgeOffset
                top -= rightEdgeOffset
                right += bottomEdgeOffset
                bottom -= leftEdgeOffset
            }

            RobotMapAngle.ANGLE_180 -> {
                // At 180 degrees each screen edge is the opposite stored edge with the sign
                // reversed; e.g. moving the screen right edge by 3 lowers stored left by 3.
                left -= rightEdgeOffset
                top -= bottomEdgeOffset
                right -= leftEdgeOffset
                bottom -= topEdgeOffset
            }

            RobotMapAngle.ANGLE_270 -> {
                // At 270 degrees the screen left edge is the stored top edge and the screen bottom
                // edge is the stored left edge, with the sign flipped.
                left -= bottomEdgeOffset
                top += leftEdgeOffset
                right -= topEdgeOffset
                bottom += rightEdgeOffset
            }
        }
    }

    /**
     * 调整区域的边界坐标，边界偏移量是对称的，并根据旋转角度进行调整。
     * @param xEdgeOffset X轴方向的对称偏移量。
     * @param yEdgeOffset Y轴方向的对称偏移量。
     * @param degree 旋转角度（0°, 90°, 180°, 270°）。
     */
    fun adjustEdgesSymmetric(
        xEdgeOffset: Float,
        yEdgeOffset: Float,
        degree: RobotMapAngle
    ) {
        // The same offset goes to the opposite edges, so the rectangle moves by it in each axis
        // without changing size.
        adjustEdges(
            xEdgeOffset,
            yEdgeOffset,
            xEdgeOffset,
            yEdgeOffset,
            degree
        )
    }

    /**
     * 调整区域的边界坐标，边界偏移量为整数类型。
     * @param leftEdgeOffset 左边界的偏移量。
     * @param topEdgeOffset 上边界的偏移量。
     * @param rightEdgeOffset 右边界的偏移量。
     * @param bottomEdgeOffset 下边界的偏移量。
     * @param degree 旋转角度（默认值为 ANGLE_0）。
     */
    fun adjustEdgesInt(
        leftEdgeOffset: Int, topEdgeOffset: Int, rightEdgeOffset: Int, bottomEdgeOffset: Int,
        degree: RobotMapAngle = RobotMapAngle.ANGLE_0
    ) {
        adjustEdges(
            leftEdgeOffset.toFloat(),
            topEdgeOffset.toFloat(),
            rightEdgeOffset.toFloat(),
            bottomEdgeOffset.toFloat(),
            degree
        )
    }

    /**
     * 复制当前的 `AreaDrawableBean` 对象。
     * @return 返回当前对象的副本。
     */
    fun copy(): AreaDrawableBean {
        // A new bean is built from the current bounds, so later edge adjustments on the copy leave
        // this one alone.
        return AreaDrawableBean(
            name,
            category,
            left,
            top,
            right,
            bottom
        )
    }

    /**
     * 判断按四边偏移量调整后的区域宽度和高度是否都在给定的上下限之间（不含边界）。
     * @param leftEdgeOffset 左边框的偏移量。
     * @param topEdgeOffset 上边框的偏移量。
     * @param rightEdgeOffset 右边框的偏移量。
     * @param bottomEdgeOffset 下边框的偏移量。
     * @param widthBorder 宽度和高度的下限。
     * @param heightBorder 宽度和高度的上限。
     * @param degree 旋转角度（0°, 90°, 180°, 270°）。
     * @return 如果调整后的宽度和高度都在上下限之间，返回 `true`，否则返回 `false`。
     */
    fun isPointWithin(
        leftEdgeOffset: Float, topEdgeOffset: Float, rightEdgeOffset: Float, bottomEdgeOffset: Float,
        widthBorder: Int, heightBorder: Int, degree: RobotMapAngle
    ): Boolean {
        var width = 0f
        var height = 0f
        // This mirrors the edge mapping in adjustEdges but only measures the result; the bounds
        // themselves are not changed.
        when (degree) {
            RobotMapAngle.ANGLE_0 -> {
                width = (right + rightEdgeOffset) - (left + leftEdgeOffset)
                height = (bottom + bottomEdgeOffset) - (top + topEdgeOffset)
            }

            RobotMapAngle.ANGLE_90 -> {
                width = (right + bottomEdgeOffset) - (left + topEdgeOffset)
                height = (bottom - leftEdgeOffset) - (top - rightEdgeOffset)
            }

            RobotMapAngle.ANGLE_180 -> {
                width = (right - leftEdgeOffset) - (left - rightEdgeOffset)
                height = (bottom - bottomEdgeOffset) - (top - topEdgeOffset)
            }

            RobotMapAngle.ANGLE_270 -> {
                width = (right - topEdgeOffset) - (left - bottomEdgeOffset)
                height = (bottom + rightEdgeOffset) - (top + leftEdgeOffset)
            }
        }
        // widthBorder acts as the lower limit and heightBorder as the upper limit for both sides,
        // and both ends are strict; e.g. with 10 and 100, a width of exactly 10 fails.
        return width < heightBorder && width > widthBorder && height < heightBorder && height > widthBorder
    }
}
