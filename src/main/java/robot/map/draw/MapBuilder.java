/*
 * Declares three operations on robot map data. One builds a RobotMapEditor from raw map bytes and
 * metadata. One parses raw path bytes into RobotPathInfo entries, and one applies such entries to
 * an editor.
 */
package robot.map.draw;

import com.jaltatia.libtpnetwork.brivalio.datamodel.CleanErrorInfo;
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotAreaData;
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotMapDataValue;
import com.jaltatia.libtpnetwork.brivalio.datamodel.enumclass.RobotMapResolutionUnitType;

import java.util.List;

import app.robotmap2.RobotMapEditor;
import app.robotmap2.RobotPathInfo;

public interface MapBuilder {
    /**
     * Besides the raw map and path bytes, it also takes an existing RobotMapEditor as its last
     * argument.
     */
    RobotMapEditor buildMapDrawable(
            String mapId,
            int mapWidth,
            int mapHeight,
            int unitScale,
            RobotMapResolutionUnitType mapResolutionUnit,
            byte[] realMapData,
            RobotMapDataValue dataValue,
            byte[] realPathData,
            List<Integer> mapHeader,
            List<Integer> positionMarker,
            List<Integer> robotPoint,
            List<RobotAreaData> areaList,
            List<CleanErrorInfo> cleanErrorInfoList,
            String mapName,
            boolean bFlipY,
            boolean isMaskMap,
            RobotMapEditor robotMapEditor);

    void applyPathPoints(
            RobotMapEditor drawableBean,
            List<RobotPathInfo> pathPointInfoList,
            boolean bFlipY);

    /**
     * Returns a List<RobotPathInfo>, the type that applyPathPoints accepts, and both methods take
     * the bFlipY flag.
     */
    List<RobotPathInfo> parsePath(
            int id,
            byte[] realPathData,
            boolean bFlipY);
}
