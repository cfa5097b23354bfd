/*
 * Wraps RobotMapDecoder as a MapBuilder for non-mask maps. It builds through the decoder with
 * isMaskMap forced to false, so barrier points are never stored. It then removes wall points that
 * have no wall point among their eight neighbours. Path parsing and path application are passed to
 * the decoder unchanged.
 */
package robot.map.draw

import android.graphics.Point
import com.jaltatia.libtpnetwork.brivalio.datamodel.CleanErrorInfo
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotAreaData
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotMapDataValue
import com.jaltatia.libtpnetwork.brivalio.datamodel.enumclass.RobotMapResolutionUnitType
import app.robotmap2.RobotPathInfo
import app.robotmap2.RobotMapEditor

object RobotMapFacade : MapBuilder {

    /**
     * 移除孤立点：周围8个相邻点都不是墙点的点，会从drawableBean中移除。
     */
    private fun removeIsolatedPoints(drawableBean: RobotMapEditor) {
        // Points are collected first and removed only after the scan. Every neighbour check
        // therefore sees the wall set as it was before any removal.
        val isolatePoints = mutableListOf<Point>()
        val wallPoints = drawableBean.getWallPoints()
        wallPoints.forEach {
            val point = it.toPoint()
            val x = point.x
            val y = point.y
            // A point counts as isolated only if none of the eight surrounding cells, across the
            // row above, its own row and the row below, holds a wall point.
            if (!drawableBean.hasWallPoint(Point(x - 1, y - 1)) && // 一排
                    !drawableBean.hasWallPoint(Point(x, y - 1)) &&
                    !drawableBean.hasWallPoint(Point(x + 1, y - 1)) &&
                    !drawableBean.hasWallPoint(Point(x - 1, y)) && // 第二行
                    !drawableBean.hasWallPoint(Point(x + 1, y)) &&
                    !drawableBean.hasWallPoint(Point(x - 1, y + 1)) && // 第三行
                    !drawableBean.hasWallPoint(Point(x, y + 1)) &&
                    !drawableBean.hasWallPoint(Point(x + 1, y + 1))) {
                isolatePoints.add(point)
            }
        }
        isolatePoints.forEach {
            drawableBean.removeWallPoint(it)
        }
    }

    /**
     * isMaskMap from the caller is overridden with false. Isolated points are removed only when
     * the decoder returns an editor; a null result is returned as is.
     */
    override fun buildMapDrawable(backgroundColor: String?,
                                  mapWidth: Int, mapHeight: Int, unitScale: Int, mapResolutionUnit: RobotMapResolutionUnitType,
                                  realMapData: ByteArray?, dataValue: RobotMapDataValue?,
                                  realPathData: ByteArray?, mapHeader: List<Int>?,
                                  positionMarker: List<Int>?, robotPoint: List<Int>?,
                                  areaList: List<RobotAreaData>?, cleanErrorInfoList: List<CleanErrorInfo>?,
                                  mapName: String?, bFlipY: Boolean, isMaskMap: Boolean,
                                  robotMapEditor: RobotMapEditor?): RobotMapEditor? {

        //特意去掉可能存在的孤立点
        return RobotMapDecoder.buildMapDrawable(backgroundColor, mapWidth, mapHeight, unitScale, mapResolutionUnit,
                realMapData, dataValue, realPathData, mapHeader, positionMarker, robotPoint, areaList, cleanErrorInfoList, mapName,
                bFlipY, false, robotMapEditor)?.apply { removeIsolatedPoints(this) }
    }

    /**
     * Behaves exactly like RobotMapDecoder.applyPathPoints.
     */
    override fun applyPathPoints(drawableBean: RobotMapEditor, pathPointInfoList: List<RobotPathInfo>?, bFlipY: Boolean) {
        RobotMapDecoder.applyPathPoints(drawableBean, pathPointInfoList, bFlipY)
    }

    /**
     * Behaves exactly like RobotMapDecoder.parsePath.
     */
    override fun parsePath(id: Int, realPathData: ByteArray, bFlipY: Boolean): List<RobotPathInfo>? {
        return RobotMapDecoder.parsePath(id, realPathData, bFlipY)
    }
}
