package app.mapbitmap

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.content.ContextCompat
import app.robotmap2.MapPosition
import app.robotmap2.RobotMapEditor
import com.jaltatia.libtprobotmapcommon.enumclass.RobotRoomColor
import resources.ColorIds
import kotlin.math.sqrt

/**
 * Draws a robot map, as its editor holds it, into a bitmap (a map thumbnail): the cleanable
 * space, then each room in its colour, turned to the map's angle. One map cell becomes a square
 * of whole pixels, as large as the byte budget allows.
 */
object MapBitmapGenerator {

    private const val BYTES_PER_PIXEL = 4

    /**
     * [colors] are the room fill colours (colour ints) in room order; a room past the list takes
     * its own colour, or the palette colour of its position. Null when the map is empty or even
     * one pixel per cell would pass [maxBytes].
     */
    @JvmStatic
    fun createBitmap(context: Context, editor: RobotMapEditor, colors: List<*>?, maxBytes: Int): Bitmap? {
        val cellsWide = editor.getDisplayWidth() + 1
        val cellsHigh = editor.getDisplayHeight() + 1
        val cellCount = cellsWide.toLong() * cellsHigh
        if (cellsWide <= 0 || cellsHigh <= 0 || cellCount * BYTES_PER_PIXEL > maxBytes) {
            return null
        }
        val cellSize = sqrt(maxBytes / (cellCount * BYTES_PER_PIXEL).toDouble()).toInt().coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(cellsWide * cellSize, cellsHigh * cellSize, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()

        paint.color = ContextCompat.getColor(context, ColorIds.robot_map_space)
        drawCells(editor, editor.getCleanPoints(), cellSize, canvas, paint)

        val palette = RobotRoomColor.values()
        editor.getRooms()?.forEachIndexed { index, room ->
            paint.color = (colors?.getOrNull(index) as? Int)
                ?: ContextCompat.getColor(context, (room.color ?: palette[index % palette.size]).colorId)
            drawCells(editor, room.points, cellSize, canvas, paint)
        }
        return bitmap
    }

    private fun drawCells(editor: RobotMapEditor, cells: List<MapPosition>, cellSize: Int, canvas: Canvas, paint: Paint) {
        val topLeft = editor.getTopLeftCorner()
        val angle = editor.getMapAngle()
        for (cell in cells) {
            val point = cell.getRotatedPoint(angle)
            val left = ((point.x - topLeft.x) * cellSize).toFloat()
            val top = ((point.y - topLeft.y) * cellSize).toFloat()
            canvas.drawRect(left, top, left + cellSize, top + cellSize, paint)
        }
    }
}
