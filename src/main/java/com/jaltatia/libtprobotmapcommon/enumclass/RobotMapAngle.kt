/*
 * Maps the four quarter-turn map rotations to their degree values and steps between them; each
 * rotate method builds a raw degree sum and lets fromDegrees fold it back onto a constant.
 */
package com.jaltatia.libtprobotmapcommon.enumclass

/**
 * 地图绘制旋转角度枚举
 */
enum class RobotMapAngle(private val mAngle: Int) {

    ANGLE_0(0), ANGLE_90(90), ANGLE_180(180), ANGLE_270(270);

    /**
     * 获取角度代表的int值
     * @return 角度值
     */
    fun value(): Int {
        return mAngle
    }

    companion object{
        /**
         * 根据角度获取相应的角度枚举值
         * @return 角度枚举
         */
        fun fromDegrees(degrees: Int): RobotMapAngle{

            // Integer division drops partial turns and % 4 wraps full circles: 360 gives 0,
            // ANGLE_0; 135 gives 1, ANGLE_90; -90 gives -1, which falls to else.
            return when ((degrees / 90) % 4){
                0 -> ANGLE_0
                1 -> ANGLE_90
                2 -> ANGLE_180
                else -> ANGLE_270
            }
        }

    }

    /**
     * 顺时针旋转90度
     * @return 旋转后的角度枚举
     */
    fun clockwiseRotate(): RobotMapAngle {
        var newAngle = mAngle
        if (newAngle + 90 > 360) {
            newAngle += 90 - 360
        } else {
            newAngle += 90
        }

        // From ANGLE_270 the sum is 360, which fromDegrees wraps to ANGLE_0.
        return fromDegrees(newAngle)
    }

    /**
     * 逆时针旋转90度
     * @return 旋转后的角度枚举
     */
    fun anticlockwiseRotate(): RobotMapAngle {
        var newAngle = mAngle
        if (newAngle - 90 < 0) {
            newAngle += 270
        } else {
            newAngle -= 90
        }

        return fromDegrees(newAngle)
    }


    /**
     * 旋转180度
     * @return 旋转后的角度枚举
     */
    fun reverseRotate(): RobotMapAngle {
        var newAngle = mAngle
        if (newAngle + 180 > 360) {
            // ANGLE_270 gives 270 - 180 = 90, so ANGLE_90.
            newAngle -= 180
        } else {
            newAngle += 180
        }

        return fromDegrees(newAngle)
    }
}
