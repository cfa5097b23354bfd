/*
 * Converts robot map, path and clean-record payloads into map editor objects, and converts editor
 * shapes between map units and pixels. Map and path bytes arrive as UTF-8 Base64 text holding LZ4
 * blocks: they are Base64-decoded, decompressed by decompress2 to a known length, and then handed
 * to MapBuilder. The shape getters use the editor's unit scale and dock point as the pixel origin,
 * optionally negating Y first. toAreaDrawableBeans runs that transform in reverse.
 */
package app.robotmap.parse

import android.graphics.Point
import android.graphics.PointF
import android.util.Base64
import app.map.Divider
import app.map.Room
import app.mapgeometry.AppLogger
import app.robotmap2.RobotMapEditor
import com.jaltatia.libtpnetwork.brivalio.datamodel.CleanRecordData
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotMapData
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotPathData
import com.jaltatia.libtpnetwork.brivalio.datamodel.enumclass.RobotMapResolutionUnitType
import com.jaltatia.libtprobotmapcommon.model.viewitem.AreaDrawableBean
import net.jpountz.lz4.LZ4FastDecompressor
import net.jpountz.lz4.LZ4Factory
import app.robotmap2.RobotPathInfo
import robot.map.draw.MapBuilder

object RobotMapParser
{
    private const val TAG = "TPRobotMapParse"

    /**
     * Decompress map data by LZ4 compression algorithm.
     *
     * @param encodedMapData Encoded map data.
     *
     * @return decoded map data. Null if decode failed.
     */
    private fun decompress2(encodedMapData: ByteArray, rawLength: Int): ByteArray?
    {
        return try
        {
            // The fast decompressor must be told the exact decompressed size, so rawLength must
            // equal the original byte count. Any exception, including one from wrong-length or
            // corrupt input, is logged and turned into null, so callers see a failed decode as a
            // missing result.
            val decompressor: LZ4FastDecompressor = LZ4Factory.fastestInstance().fastDecompressor()
            decompressor.decompress(encodedMapData, rawLength)
        }
        catch (e: Exception)
        {
            AppLogger.e(TAG, "decompress failed", e)
            e.printStackTrace()
            null
        }
    }

    /**
     * 좌표에 배율을 곱하고 원점을 더해 픽셀 좌표로 변환한다.
     *
     * @param unitInMeter 좌표 배율
     * @param origin 변환 좌표 원점
     */
    private fun transformPoint(
        point: PointF,
        unitInMeter: Int,
        origin: Point
    ): Point
    {
        // Coordinates are scaled and then offset. For example, point (1.5, -2) with unit 20 and
        // origin (100, 200) gives (130, 160). toInt() truncates toward zero, so fractional pixels
        // are dropped rather than rounded.
        val scale: Float = unitInMeter.toFloat()
        val pointInPix: PointF = PointF(point.x * scale + origin.x, point.y * scale + origin.y)
        return Point(pointInPix.x.toInt(), pointInPix.y.toInt())
    }

    /**
     * Y 좌표의 부호를 반전한 좌표를 만든다.
     *
     * @param x x좌표
     * @param y y좌표
     */
    private fun toFlippedPoint(x: Float, y: Float): PointF
    {
        return PointF(x, -y)
    }

    /**
     * 주어진 좌표의 Y 좌표 부호를 반전한다.
     */
    private fun flipPointY(point: PointF): PointF
    {
        return toFlippedPoint(point.x, point.y)
    }

    /**
     * 구역마다 네 꼭짓점 [PointF] 리스트를 만들고 좌표변환하여 [Point] 네 개 짜리로 변화한다.
     */
    private fun buildAreaPolygons(
        editor: RobotMapEditor,
        areas: List<AreaDrawableBean>,
        yFlipped: Boolean
    ): List<List<Point>> {
        // Corners are emitted in the order left-top, right-top, right-bottom, left-bottom, so
        // every polygon has exactly four points.
        val forbidAreas: List<List<PointF>> =
            areas.map { area: AreaDrawableBean ->
                arrayOf(
                    PointF(area.left, area.top),
                    PointF(area.right, area.top),
                    PointF(area.right, area.bottom),
                    PointF(area.left, area.bottom)
                ).toList()
            }
        return forbidAreas.map { polygon: List<PointF> ->
            val flipped = polygon.map { point -> if (yFlipped) flipPointY(point) else point }
            flipped.map { point: PointF ->
                transformPoint(
                    point,
                    editor.getUnitScale(),
                    editor.getDockPoint()
                )
            }
        }
    }

    /**
     * 금지구역 좌표변환 수행.
     */
    fun getForbidAreas(editor: RobotMapEditor?, yFlipped: Boolean): List<List<Point>>?
    {
        if (editor == null)
        {
            AppLogger.f(TAG, "getEditForbidAreaList failed: \n drawableBean is NULL")
            return null
        }
        // When there are no saved exclusion areas, the result is an empty list. Null is returned
        // only when editor is null.
        return buildAreaPolygons(editor, editor.getSavedExclusionAreas() ?: emptyList(), yFlipped)
    }

    /**
     * 편집 중인 금지구역 좌표변환 수행.
     */
    fun getEditForbidAreas(editor: RobotMapEditor?, yFlipped: Boolean): List<List<Point>>?
    {
        if (editor == null)
        {
            AppLogger.f(TAG, "getEditForbidAreaList failed: \n drawableBean is NULL")
            return null
        }
        return buildAreaPolygons(editor, editor.getExclusionAreas(), yFlipped)
    }

    /**
     * 청소구역 좌표변환 수행.
     */
    fun getCleanAreas(editor: RobotMapEditor?, yFlipped: Boolean): List<List<Point>>?
    {
        if (editor == null)
        {
            AppLogger.f(TAG, "getCleanAreaList failed: \n drawableBean is NULL")
            return null
        }
        return buildAreaPolygons(editor, editor.getCleanAreas(), yFlipped)
    }

    // Transforms each wall segment point by point in the same way as the area polygons. Each
    // output list keeps the point count of its input segment.
    fun getEditVirtualWalls(editor: RobotMapEditor?, yFlipped: Boolean) : List<List<Point>>?
    {
        if (editor == null)
        {
            AppLogger.f(TAG, "getEditVirtualWallList failed: \n drawableBean is NULL")
            return null
        }

        // Scale and dock point are read again for every point, so they are expected to stay fixed
        // while this mapping runs.
        return editor.getWallSegments().map { wall: List<PointF> ->
            val flipped = wall.map { point -> if (yFlipped) flipPointY(point) else point }
            flipped.map { point: PointF ->
                transformPoint(
                    point,
                    editor.getUnitScale(),
                    editor.getDockPoint()
                )
            }
        }
    }

    /**
     * 분할정보 좌표변환 수행.
     */
    fun getDorroBexOperation(
        editor: RobotMapEditor,
        room: Room?,
        yFlipped: Boolean
    ): Triple<Int, Point, Point>? {
        // Returns null in three cases: the room is missing, its id is not an integer string (for
        // example "3" passes as 3, "a" fails), or it has no divider.
        if (room == null) {
            AppLogger.f(TAG, "getDorroBexOperationInfo failed: \n room is NULL")
            return null
        }

        val roomId: Int? = room.roomId.toIntOrNull()
        if (roomId == null) {
            AppLogger.f(
                TAG,
                "getDorroBexOperationInfo failed: \n room id = ${room.roomId} is NOT a INT"
            )
            return null
        }

        val divider: Divider? = room.divider
        if (divider == null) {
            AppLogger.f(TAG, "getDorroBexOperationInfo failed: \n room divider is NULL")
            return null
        }

        val startPoint = divider.getStart().let { if (yFlipped) flipPointY(it) else it }
        val dividerStartPoint = transformPoint(
            startPoint,
            editor.getUnitScale(),
            editor.getDockPoint()
        )
        val endPoint = divider.getEnd().let { if (yFlipped) flipPointY(it) else it }
        val dividerEndPoint = transformPoint(
            endPoint,
            editor.getUnitScale(),
            editor.getDockPoint()
        )

        return Triple(roomId, dividerStartPoint, dividerEndPoint)
    }

    /**
     * 맵 해상도와 원점 변환. [RobotMapData] 에서는 맵의 원점과 위치가 좌표로 표시된다.
     * 이 값들을 픽셀로 변환하려면 맵 해상도를 곱해서 변환해준다.
     */
    private fun scalePositions(
        positions: List<Int>,
        resolution: Int,
        originx: Int,
        originY: Int
    ): List<Int> {
        // Only the first two entries are converted to pixels, index 0 with the X origin and index
        // 1 with the Y origin. Any later entries pass through unchanged. For example, [2, 3, 90]
        // with resolution 5 and origin (10, 20) becomes [20, 35, 90].
        return positions.mapIndexed { index: Int, value: Int ->
            when (index) {
                0 -> value * resolution + originx
                1 -> value * resolution + originY
                else -> value
            }
        }
    }

    /**
     * [RobotMapData] 를 [RobotMapEditor] 로 변환.
     *
     * @param mapData 원본 맵 데이터.
     * @param mapBuilder [MapBuilder] 객체.
     * @param updateMap [MapBuilder] 에 전달되는 플래그.
     * @param editor 갱신에 사용되는 [RobotMapEditor] 객체.
     */
    fun parseMapData(
        mapData: RobotMapData,
        mapBuilder: MapBuilder,
        updateMap: Boolean,
        editor: RobotMapEditor?
    ): RobotMapEditor
    {
        val resolution: Int = mapData.resolution

        // A missing realOriginPos, or one shorter than two entries, falls back to an origin of 0
        // for the missing axis.
        val originX: Int = mapData.realOriginPos?.getOrNull(0) ?: 0
        val originY: Int = mapData.realOriginPos?.getOrNull(1) ?: 0

        // Precomputed real positions win. Only when they are absent are the raw positions scaled,
        // and when both are absent the value stays null.
        val realChargePos = mapData.realChargePos ?: mapData.chargePos?.let {
            scalePositions(
                it,
                resolution,
                originX,
                originY
            )
        }
        val realVacPos = mapData.realVacPos ?: mapData.vacPos?.let {
            scalePositions(
                it,
                resolution,
                originX,
                originY
            )
        }

        // decodedMapData is null when the payload has no map data or when decompression fails. A
        // null pixLength is passed as a length of 0.
        val decodedMapData: ByteArray? = mapData.mapData?.let { encodedMapData: String ->
            decompress2(
                Base64.decode(
                    encodedMapData.toByteArray(Charsets.UTF_8),
                    Base64.NO_WRAP
                ),
                mapData.pixLength ?: 0
            ).also { decoded: ByteArray? ->
                AppLogger.c(TAG, "decompress done -> $decoded")
            }
        }

        // The editor argument is passed through to the builder, and whatever editor the builder
        // returns is the result.
        val drawableBean: RobotMapEditor = mapBuilder.buildMapDrawable(
            mapData.mapId.toString(),
            mapData.width,
            mapData.height,
            mapData.resolution,
            RobotMapResolutionUnitType.fromValue(mapData.resolutionUnit.orEmpty()),
            decodedMapData,
            mapData.valueList,
            null,
            mapData.realOriginPos,
            realChargePos,
            realVacPos,
            mapData.areaList,
            null,
            mapData.pathId?.toString(),
            updateMap,
            false,
            editor
        )
        return drawableBean
    }

    /**
     * 편집기 맵명이 없거나 주어진 맵명과 같을 때만 빌더로 맵편집기를 갱신.
     */
    fun applyEditedPath(editor: RobotMapEditor, curMapName: String?, paths: List<RobotPathInfo>?, mapBuilder: MapBuilder, updateMap: Boolean) {
        // The builder is only used when the editor has no map name yet or its name matches
        // curMapName. Otherwise the paths are silently ignored.
        val builder = if (editor.getMapName() == null || editor.getMapName() == curMapName) mapBuilder else null
        builder?.applyPathPoints(editor, paths, updateMap)
    }

    fun parsePathData(pathData: RobotPathData?, mapBuilder: MapBuilder, updateMap: Boolean): List<RobotPathInfo>?
    {
        if (pathData == null)
        {
            return null
        }
        // A missing posArray, a missing posLen, or a failed decompression each ends the parse with
        // null before MapBuilder is reached.
        val posArray: String = pathData.posArray ?: return null
        val posLen: Int = pathData.posLen ?: return null
        val encodePath: ByteArray = Base64.decode(posArray.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
        val decompress: ByteArray = decompress2(encodePath, posLen) ?: return null
        AppLogger.c(TAG, "decompress path data done -> $decompress")
        return mapBuilder.parsePath(
            pathData.startPos,
            decompress,
            updateMap
        )
    }

    /**
     * [CleanRecordData] 를 [RobotMapEditor] 로 변환.
     *
     * @param recordData 정리 기록 데이터.
     * @param mapBuilder [MapBuilder] 객체.
     * @param updateMap [MapBuilder] 에 전달되는 플래그.
     */
    fun parseCleanRecord(recordData: CleanRecordData, mapBuilder: MapBuilder, updateMap: Boolean): RobotMapEditor
    {
        AppLogger.c(TAG, "parseMapDataToDrawableBean... \n recordData = $recordData")
        // Unlike the map payload, record map data is not optional here: it is decoded directly and
        // only the decompression result may be null.
        val encodeBytes = Base64.decode(recordData.mapData.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
        val mapDetailData: ByteArray? = decompress2(encodeBytes, recordData.pixLength)?.also { decoded ->
            AppLogger.c(TAG, "decompress map data done -> $decoded")
        }
        // pathData stays null when the record has no path text, has no pathLength, or fails to
        // decompress. The map is still built in each of these cases.
        val pathData: ByteArray? = recordData.pathData?.let { encodedPathData ->
            val encodePath = Base64.decode(encodedPathData.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
            recordData.pathLength?.let { pathLength ->
                decompress2(encodePath, pathLength.toInt())?.also { decoded ->
                    AppLogger.c(TAG, "decompress path data done -> $decoded")
                }
            }
        }

        val resolution = recordData.resolution

        val originX = recordData.realOriginPos?.getOrNull(0) ?: 0
        val originY = recordData.realOriginPos?.getOrNull(1) ?: 0

        // Uses the same fallback as parseMapData: a precomputed charge position is preferred, and
        // otherwise the raw one is scaled.
        val realchargePos = recordData.realchargePos ?: recordData.chargePos?.let { scalePositions(it, resolution, originX, originY) }

        // Compared with parseMapData, this build passes no map id, vacuum position, path id or
        // editor, but it does pass the decoded path bytes and errPoints.
        val drawableBean: RobotMapEditor = mapBuilder.buildMapDrawable(
            null,
            recordData.width,
            recordData.height,
            recordData.resolution,
            RobotMapResolutionUnitType.fromValue(recordData.resolutionUnit.orEmpty()),
            mapDetailData,
            recordData.valueList,
            pathData,
            recordData.realOriginPos,
            realchargePos,
            null,
            recordData.areaList,
            recordData.errPoints,
            null,
            updateMap,
            false,
            null
        )
        return drawableBean
    }

    /**
     * [AreaDrawableBean] 데이터 변환.
     *
     * @param editor [RobotMapEditor] 객체.
     * @param areas 기존 구역 데이터.
     * @param yFlipped Y축 반전 여부.
     */
    fun toAreaDrawableBeans(editor: RobotMapEditor, areas: List<List<Number>>?, yFlipped: Boolean): List<AreaDrawableBean>?
    {
        // Reverses the pixel transform: subtract the dock point, negate Y when flipped, then
        // divide by the unit scale.
        val rotateScale = if (yFlipped) -1 else 1
        val scale = editor.getUnitScale()
        val xStart = editor.getDockPoint().x
        val yStart = editor.getDockPoint().y
        // Areas with three or fewer values are dropped, and only the first four values (two corner
        // points) are read from each remaining area.
        return areas?.filter { it.size > 3 }?.map { area ->
            val floatStringList = area.map { it.toInt().toFloat() }
            // Every result is categorised as CLEAN_AREA. min and max keep left ≤ right and top ≤
            // bottom even when flipping swaps the order. For example, [130, 160, 150, 120] with
            // dock (100, 200), scale 20 and yFlipped gives left 1.5, right 2.5, top 2, bottom 4.
            AreaDrawableBean(
                null,
                category = AreaDrawableBean.Companion.RobotAreaCategory.CLEAN_AREA,
                left = Math.min(
                    (floatStringList[0] - xStart) / scale.toFloat(),
                    (floatStringList[2] - xStart) / scale.toFloat()
                ),
                top = Math.min(
                    (rotateScale * (floatStringList[1] - yStart)) / scale.toFloat(),
                    (rotateScale * (floatStringList[3] - yStart)) / scale.toFloat()
                ),
                right = Math.max(
                    (floatStringList[0] - xStart) / scale.toFloat(),
                    (floatStringList[2] - xStart) / scale.toFloat()
                ),
                bottom = Math.max(
                    (rotateScale * (floatStringList[1] - yStart)) / scale.toFloat(),
                    (rotateScale * (floatStringList[3] - yStart)) / scale.toFloat()
                )
            )
        }
    }
}
