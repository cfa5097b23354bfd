package robot.map.draw;

import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotMapDataValue;
import com.jaltatia.libtpnetwork.brivalio.datamodel.enumclass.RobotMapResolutionUnitType;

import java.util.List;

import app.robotmap2.RobotMapEditor;

public interface MapBuilder {
    RobotMapEditor buildMapDrawable(
            String mapId,
            int mapScale,
            int middleX,
            int middleY,
            RobotMapResolutionUnitType mapResolutionAndUnit,
            byte[] mapPngData,
            RobotMapDataValue mapDataValue,
            byte[] mapStructData,
            List roomPoints,
            List roomItems,
            List highlightRoomItems,
            List additionalPoints,
            List additionalSelectedPoints,
            String roomPointColor,
            boolean usePosition,
            boolean keepOrientation,
            RobotMapEditor currentMap);

    void updateMapDrawable(
            RobotMapEditor deviceMap,
            List additionalPoints,
            boolean keepOrientation);

    List parseMapData(
            int scale,
            byte[] pngData,
            boolean keepOrientation);

    /**
     * Emulates default arguments. Each set bit in mask replaces its argument with a default: null
     * for references, false for usePosition, true for keepOrientation. The char literal is the
     * keepOrientation bit. Bits for mapScale, middleX, middleY and mapResolutionAndUnit have no
     * effect. Example: mask 33 (1|32) passes mapId and mapPngData as null.
     */
    abstract class Defaults {
        public static RobotMapEditor buildMapDrawable(MapBuilder self, String mapId, int mapScale, int middleX, int middleY, RobotMapResolutionUnitType mapResolutionAndUnit, byte[] mapPngData, RobotMapDataValue mapDataValue, byte[] mapStructData, List roomPoints, List roomItems, List highlightRoomItems, List additionalPoints, List additionalSelectedPoints, String roomPointColor, boolean usePosition, boolean keepOrientation, RobotMapEditor currentMap, int mask, Object handler) {
            // A non-null handler marks a super call, which is rejected.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: buildMapDrawableBean");
            } else {
                return self.buildMapDrawable((mask & 1) != 0 ? null : mapId, mapScale, middleX, middleY, mapResolutionAndUnit, (mask & 32) != 0 ? null : mapPngData, (mask & 64) != 0 ? null : mapDataValue, (mask & 128) != 0 ? null : mapStructData, (mask & 256) != 0 ? null : roomPoints, (mask & 512) != 0 ? null : roomItems, (mask & 1024) != 0 ? null : highlightRoomItems, (mask & 2048) != 0 ? null : additionalPoints, (mask & 4096) != 0 ? null : additionalSelectedPoints, (mask & 8192) != 0 ? null : roomPointColor, (mask & 16384) != 0 ? false : usePosition, (mask & '耀') != 0 ? true : keepOrientation, (mask & 65536) != 0 ? null : currentMap);
            }
        }
    }
}
