package app.robotmap;

import android.content.Context;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;

import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotCleanConfig;
import com.jaltatia.libtprobotmap.TPRobotMapManager;
import com.jaltatia.libtprobotmapcommon.enumclass.RobotIconState;
import com.jaltatia.libtprobotmapcommon.enumclass.RobotMapAngle;
import com.jaltatia.libtprobotmapcommon.enumclass.RobotMapEditOperation;
import com.jaltatia.libtprobotmapcommon.enumclass.RobotMapViewItem;

import java.util.List;

import app.mapgeometry.AppLogger;
import app.robotmap2.RobotMapViewLayoutParams;
import app.robotmap2.RobotRoomInfo;
import io.reactivex.Completable;
import io.reactivex.Observable;
import app.dorrobex.DorroBexOperationInfo;
import jaltalor.BooleanPairCallback;
import jaltalor.PointListCallback;
import jaltalor.ViewGroupCallback;

/**
 * 这里面是所有和地图相关的API。
 * 如果没有特殊原因，这里面一般只转发对 libTPRobotMap 库 中 TPRobotMapManager 类 中的方法的调用
 */
public class RobotMapApi {

    /**
     * 如果设备有多张地图，getMapName方法用来获取当前选中的地图名称
     *
     * @param deviceIdMD5 1.设备id md5
     * @return 返回当前选中的地图名称
     */
    public static String getMapName(String deviceIdMD5) {
        AppLogger.INSTANCE.log("TPRobotMapAPI", null);

        // This returns the presenter's current map id, which the header comment calls the map
        // name.
        return getMapUtil(deviceIdMD5).getCurrentMapId();
    }


    /**
     * getMapLiveData方法用来获取当前地图的LiveData数据
     *
     * @param deviceIdMD5 1.设备id md5
     * @return 返回当前地图的LiveData数据
     */
    public static LiveData<String> getMapLiveData(String deviceIdMD5) {
        AppLogger.INSTANCE.log("TPRobotMapAPI", null);
        return getMapUtil(deviceIdMD5).getMapLiveData();
    }

    /**
     * clearMapView方法用清理地图的显示
     *
     * @param deviceIdMD5 1.设备id md5
     * @param offScreenMap 1.地图显示容器
     */
    public static void clearMapView(String deviceIdMD5, ViewGroup offScreenMap) {
        AppLogger.INSTANCE.log("TPRobotMapAPI", null);
        getMapUtil(deviceIdMD5).clearMapView(offScreenMap);
    }

    /**
     * 如果设备有多张地图，用refreshMapView方法刷新指定地图
     *
     * @param deviceIdMD5 1.设备id md5
     * @param displayMap 1.地图显示容器
     * @param mapName 2.地图名称
     */
    @SuppressWarnings("UnusedReturnValue")
    public static Completable refreshMapView(String deviceIdMD5, ViewGroup displayMap, String mapName) {
        AppLogger.INSTANCE.log("TPRobotMapAPI", "refreshDisplayRobotMapView");
        // The ActionResult is returned without any completion logging, unlike displayMapView.
        return getMapUtil(deviceIdMD5).refreshMapView(displayMap, mapName);
    }

    /**
     * 设置地图的角度
     *
     * @param deviceIdMD5 1.设备id md5
     * @param displayMap 1.地图显示容器
     * @param angle 2.地图旋转的角度
     */
    public static void setMapAngle(String deviceIdMD5, ViewGroup displayMap, RobotMapAngle angle) {
        AppLogger.INSTANCE.log("TPRobotMapAPI", null);
        getMapUtil(deviceIdMD5).setMapAngle(displayMap, angle);
    }


    /**
     * 设置是否需要显示的地图元素
     * @param deviceIdMD5 1.设备id md5
     * @param displayMap 1.地图显示容器
     * @param item 2.是否需要显示的地图元素
     */
    public static void setMapViewItem(String deviceIdMD5, ViewGroup displayMap, RobotMapViewItem item) {
        AppLogger.INSTANCE.log("TPRobotMapAPI", null);
        getMapUtil(deviceIdMD5).setMapViewItem(displayMap, item);
    }

    /**
     * 设置地图是否是可以交互的
     *
     * @param deviceIdMD5 1.设备id md5
     * @param displayMap 1.地图显示容器
     * @param interactive 2.地图是否可以交互
     */
    public static void setMapInteractive(String deviceIdMD5, ViewGroup displayMap, boolean interactive) {
        AppLogger.INSTANCE.log("TPRobotMapAPI", "setDisplayMapViewInteractive(" + interactive + ")");
        // The interactive flag goes to setMapEnabled, while the setMapEnabled method of this class
        // forwards to setMapVisible. Keep the two apart when editing either one.
        getMapUtil(deviceIdMD5).setMapEnabled(displayMap, interactive);
    }

    /**
     * 设置地图是否是可以显示的
     *
     * @param deviceIdMD5 1.设备id md5
     * @param displayMap 1.地图显示容器
     * @param enabled 2.地图是否可以显示
     */
    public static void setMapEnabled(String deviceIdMD5, ViewGroup displayMap, boolean enabled) {
        AppLogger.INSTANCE.log("TPRobotMapAPI", null);
        // The enabled flag is forwarded to setMapVisible.
        getMapUtil(deviceIdMD5).setMapVisible(displayMap, enabled);
    }

    /**
     * 地图旋转
     *
     * @param deviceIdMD5 1.设备id md5
     * @param displayMap 1.地图显示容器
     * @param angle 2.地图旋转的角度
     */
    public static void setMapRotation(String deviceIdMD5, ViewGroup displayMap, RobotMapAngle angle) {
        AppLogger.INSTANCE.log("TPRobotMapAPI", null);
        // This goes to setCurMapAngle, while setMapAngle forwards to the presenter's setMapAngle.
        // Choose between the two methods by the presenter call each one makes.
        getMapUtil(deviceIdMD5).setCurMapAngle(displayMap, angle);
    }

    /**
     * 设置地图的缩放比例
     *
     * @param deviceIdMD5 1.设备id md5
     * @param scale 1.地图缩放比例
     */
    public static void setMapScale(String deviceIdMD5, int scale) {
        AppLogger.INSTANCE.log("TPRobotMapAPI", null);
        // The scale is passed as an int to setDisplayDensity, with no range check here.
        getMapUtil(deviceIdMD5).setDisplayDensity(scale);
    }

    /**
     * 设置地图是否需要优化显示
     *
     * @param deviceIdMD5 1.设备id md5
     * @param mapNeedOptimize 1.地图显示是否需要优化
     */
    public static void setMapDrawableOptimize(String deviceIdMD5, boolean mapNeedOptimize) {
        AppLogger.INSTANCE.log("TPRobotMapAPI", "setMapDrawableNeedOptimize(" + mapNeedOptimize + ")");
        // The optimize flag is passed to setPreviewMode.
        getMapUtil(deviceIdMD5).setPreviewMode(mapNeedOptimize);
    }

    /**
     * 设置需要显示的房间
     *
     * @param deviceIdMD5 1.设备id md5
     * @param displayMap 1.地图显示容器
     * @param roomIdList 2.房间id列表
     */
    public static void setCleanRooms(String deviceIdMD5, ViewGroup displayMap, List roomIdList) {
        AppLogger.INSTANCE.log("TPRobotMapAPI", null);
        // The room id list goes to setRoomLabels unchanged.
        getMapUtil(deviceIdMD5).setRoomLabels(displayMap, roomIdList);
    }

    /**
     * 设置地图编辑操作的模式
     *
     * @param deviceIdMD5 1.设备id md5
     * @param displayMap 1.地图显示容器
     * @param mode 2.地图操作模式
     */
    public static void setMapEditOperation(String deviceIdMD5, ViewGroup displayMap, RobotMapEditOperation mode) {
        AppLogger.INSTANCE.log("TPRobotMapAPI", "setMapEditOperationMode(" + mode + ")");
        getMapUtil(deviceIdMD5).editMap(displayMap, mode);
    }

    /**
     * 设置地图编辑的模式和是否可用
     *
     * @param deviceIdMD5 1.设备id md5
     * @param displayMap 1.地图展示容器
     * @param mode 2.地图编辑模式
     * @param enable 3.是否可用
     */
    public static void setMapEditOperationEnabled(String deviceIdMD5, ViewGroup displayMap, RobotMapEditOperation mode, boolean enable) {
        AppLogger.INSTANCE.log("TPRobotMapAPI", null);
        // The mode and the enable flag are passed together in one editMapWithFlag call.
        getMapUtil(deviceIdMD5).editMapWithFlag(displayMap, mode, enable);
    }

    /**
     * 设置地图布局参数
     *
     * @param deviceIdMD5 1.设备id md5
     * @param displayMap 1.地图显示容器
     * @param params 2.地图显示容器的布局参数
     */
    public static void setMapLayout(String deviceIdMD5, ViewGroup displayMap, RobotMapViewLayoutParams params) {
        AppLogger.INSTANCE.log("TPRobotMapAPI", "setMapLayoutParams()");
        // The layout params are handed to setMapListener on the container.
        getMapUtil(deviceIdMD5).setMapListener(displayMap, params);
    }

    /**
     * 设置地图是否需要垂直翻转
     *
     * @param deviceIdMD5 1.设备id md5
     * @param mapNeedVerticalFlip 1.地图是否需要垂直翻转
     */
    public static void setMapVerticalFlip(String deviceIdMD5, boolean mapNeedVerticalFlip) {
        AppLogger.INSTANCE.log("TPRobotMapAPI", "setMapNeedVerticalFlip(" + mapNeedVerticalFlip + ")");

        // The vertical flip flag is passed unchanged to setSkipRender. The log tag keeps the older
        // name setMapNeedVerticalFlip.
        getMapUtil(deviceIdMD5).setSkipRender(mapNeedVerticalFlip);

    }

    /**
     * 设置机器人在充电座
     *
     * @param deviceIdMD5 1.设备id md5
     * @param displayMap 1.地图显示容器
     * @param atCharger 是否在充电座
     */
    public static void setRobotAtBase2(String deviceIdMD5, ViewGroup displayMap, boolean atCharger) {
        AppLogger.INSTANCE.log("TPRobotMapAPI", "setRobotAtBase(" + atCharger + ")");

        // The at-charger flag is forwarded to setMapLocked on the given container.
        getMapUtil(deviceIdMD5).setMapLocked(displayMap, atCharger);
    }

    /**
     * 设置机器人图标状态
     *
     * @param deviceIdMD5 1.设备id md5
     * @param displayMap 1.地图显示容器
     * @param state 机器人图标状态
     */
    public static void setRobotIconState(String deviceIdMD5, ViewGroup displayMap, RobotIconState state) {
        AppLogger.INSTANCE.log("TPRobotMapAPI", "setRobotIconState(" + state + ")");

        getMapUtil(deviceIdMD5).setRobotIconState(displayMap, state);
    }

    /**
     * 设置地图是否可以被点击
     *
     * @param deviceIdMD5 1.设备id md5
     * @param displayMap 1.地图显示容器
     * @param mapClickable 1.地图是否可以被点击
     */
    public static void setMapHighlight(String deviceIdMD5, ViewGroup displayMap, boolean mapClickable) {
        AppLogger.INSTANCE.log("TPRobotMapAPI", null);
        getMapUtil(deviceIdMD5).setMapClickable(displayMap, mapClickable);
    }

    /**
     * 重置地图显示
     *
     * @param deviceIdMD5 1.设备id md5
     * @param displayMap 1.地图显示容器
     */
    public static void resetMapView(String deviceIdMD5, ViewGroup displayMap) {
        AppLogger.INSTANCE.log("TPRobotMapAPI", null);
        getMapUtil(deviceIdMD5).resetMapView(displayMap);
    }

    /**
     * 开始绘制地图
     *
     * @param deviceIdMD5 1.设备id md5
     * @param imageView 1.地图显示容器
     * @param callback   2.地图绘制回调 ViewGroupCallback
     */
    public static void startDrawMap(String deviceIdMD5, ViewGroup imageView, ViewGroupCallback callback) {
        AppLogger.INSTANCE.log("TPRobotMapAPI", "startDrawRobotMap");
        // The callback is forwarded as given. Pair this call with stopDrawMap for the same device
        // id.
        getMapUtil(deviceIdMD5).startDrawRobotMap(imageView, callback);
    }

    /**
     * 开始获取地图的数据信息
     *
     * @param deviceIdMD5 1.设备id md5
     * @param callback 1.获取地图数据信息回调 BooleanPairCallback
     */
    public static void startGetMapData(String deviceIdMD5, BooleanPairCallback callback) {
        AppLogger.INSTANCE.log("TPRobotMapAPI", "startGetMapDrawableBean");
        // This only forwards to the presenter. Pair it with stopGetMapData for the same device id.
        getMapUtil(deviceIdMD5).startGetMapDrawableBean(callback);
    }

    /**
     * 停止绘制地图
     *
     * @param deviceIdMD5 1.设备id md5
     */
    public static void stopDrawMap(String deviceIdMD5) {
        AppLogger.INSTANCE.log("TPRobotMapAPI", "stopDrawRobotMap");
        getMapUtil(deviceIdMD5).stopDrawRobotMap();
    }

    /**
     * 停止获取地图数据
     *
     * @param deviceIdMD5 1.设备id md5
     */
    public static void stopGetMapData(String deviceIdMD5) {
        AppLogger.INSTANCE.log("TPRobotMapAPI", "stopGetMapDrawableBean");
        getMapUtil(deviceIdMD5).stopGetMapDrawableBean();

    }

    /**
     * 更新地图的房间列表信息
     *
     * @param deviceIdMD5 1.设备id md5
     * @param displayMap 1.地图显示容器
     * @param roomIdList 2.房间id列表
     */
    public static void updateMapRooms(String deviceIdMD5, ViewGroup displayMap, List roomIdList) {
        AppLogger.INSTANCE.log("TPRobotMapAPI", null);
        // The room id list goes to updateRoomSelection unchanged.
        getMapUtil(deviceIdMD5).updateRoomSelection(displayMap, roomIdList);
    }

    /**
     * 更新地图的清扫房间配置信息
     *
     * @param deviceIdMD5 1.设备id md5
     * @param displayMap 1.地图显示容器
     * @param cleanRooms 2.房间的清扫配置列表
     */
    public static void updateCleanRoomConfig(String deviceIdMD5, ViewGroup displayMap, List cleanRooms) {
        // The size is logged only when the list is not null, so the log line itself never throws
        // on null. The list, null or not, is then handed to setMapRoomStatus unchanged.
        AppLogger.INSTANCE.log("TPRobotMapAPI", "updateDisplayingRoomCleanConfig() \n cleanRooms.size = "
                        + (cleanRooms == null ? "NULL" : cleanRooms.size()));

        getMapUtil(deviceIdMD5).setMapRoomStatus(displayMap, cleanRooms);
    }


    /**
     * 更新地图的房间信息列表,或者要更新地图的房间高亮。
     *
     * @param deviceIdMD5 1.设备id md5
     * @param displayMap 1.地图显示容器
     * @param roomInfoList 2.房间的信息列表
     */
    public static void updateRoomInfo(String deviceIdMD5, ViewGroup displayMap, List roomInfoList) {
        AppLogger.INSTANCE.log("TPRobotMapAPI", "updateDisplayingRoomInfo");
        // The room info list goes to setMapRoomHighlight unchanged.
        getMapUtil(deviceIdMD5).setMapRoomHighlight(displayMap, roomInfoList);
    }

    /**
     * 设置地图的显示的房间列表信息
     *
     * @param deviceIdMD5 1.设备id md5
     * @param displayMap 1.地图显示容器
     * @param roomIdList 要显示的房间信息列表
     */
    public static void appendRooms(String deviceIdMD5, ViewGroup displayMap, List roomIdList) {

        // Unlike most methods in this class, this writes no log line before it forwards the list
        // to setHighlightedRooms.
        getMapUtil(deviceIdMD5).setHighlightedRooms(displayMap, roomIdList);
    }

    /**
     * 更新房间选择的顺序列表
     *
     * @param deviceIdMD5 设备id md5
     * @param displayMap 地图显示容器
     * @param roomIdList 地图显示的房间id列表
     */
    public static void updateRoomSelectOrder(String deviceIdMD5, ViewGroup displayMap, List roomIdList) {
        // As in updateCleanRoomConfig, a null list is logged as "NULL". It is still forwarded to
        // setMapPathVisible as is.
        AppLogger.INSTANCE.log("TPRobotMapAPI", "updateDisplayingRoomSelectOrder() \n roomIdList.size = "
                        + (roomIdList == null ? "NULL" : roomIdList.size()));
        getMapUtil(deviceIdMD5).setMapPathVisible(displayMap, roomIdList);
    }

    /**
     * 在地图上添加不同的图标
     *
     * @param deviceIdMD5 设备id md5
     * @param displayMap 地图显示容器
     * @param type 地图元素的类型
     */
    public static void addMapViewItem(String deviceIdMD5, ViewGroup displayMap, RobotMapViewItem type) {
        AppLogger.INSTANCE.log("TPRobotMapAPI", null);
        // This forwards to setViewItem, while setMapViewItem forwards to the presenter's
        // setMapViewItem. The two are separate presenter calls.
        getMapUtil(deviceIdMD5).setViewItem(displayMap, type);
    }

    /**
     * 更新要显示房间的选择顺排序列表
     *
     * @param deviceIdMD5 设备id md5
     * @param displayMap 地图显示容器
     */
    public static void updateRoomSelectOrderByCleanOrder(String deviceIdMD5, ViewGroup displayMap) {
        AppLogger.INSTANCE.log("TPRobotMapAPI", "updateDisplayingRoomSelectOrderByCleanOrder()");
        // The selection is rebuilt from the configured rooms, in their clean order.
        getMapUtil(deviceIdMD5).reselectConfiguredRooms(displayMap);
    }


    /**
     * 绘制地图
     *
     * @param deviceIdMD5 1.设备id md5
     * @param mapName 1.地图名称
     * @return ActionResult 获取任务，显示结果通知开发者
     */
    public static Completable getMapViewById(String deviceIdMD5, String mapName) {

        // No log line is written here. The returned ActionResult is the presenter's prepareMap
        // result for the given map name.
        return getMapUtil(deviceIdMD5).prepareMap(mapName);
    }

    /**
     * 更新单个房间的清扫配置
     *
     * @param deviceIdMD5 1.设备id md5
     * @param displayMap 1.地图显示容器
     * @param config 1.单个房间的清扫配置
     * @param roomId 1.单个房间在地图中的id
     */
    public static void updateSingleRoomCleanConfig(String deviceIdMD5, ViewGroup displayMap, String roomId, RobotCleanConfig config) {
        AppLogger.INSTANCE.log("TPRobotMapAPI", "updateDisplayingSingleRoomCleanConfig() \n roomId = " + roomId);
        // The room id is logged before the config is forwarded, so a failing call can still be
        // traced to its room.
        getMapUtil(deviceIdMD5).setCleanConfig(displayMap, roomId, config);
    }

    /**
     * 从 TPRobotMapManager 中删除设备
     *
     * @param deviceIdMD5 1.设备id md5
     */
    public static void removeDevice(String deviceIdMD5) {

        // This is the only method that goes to the manager directly instead of through getMapUtil,
        // because it acts on the device entry rather than on its presenter. It writes no log line.
        TPRobotMapManager.getInstance().deleteDevice(deviceIdMD5);
    }

    @SuppressWarnings("UnusedReturnValue")
    public static Completable loadMapView(String deviceIdMD5, ViewGroup displayMap, int id, List recordRooms, PointListCallback callback, BooleanPairCallback imageView) {
        AppLogger.INSTANCE.log("TPRobotMapAPI", null);
        // id and recordRooms are passed straight to showCleanRecord, with no checks here.
        return getMapUtil(deviceIdMD5).showCleanRecord(displayMap, id, recordRooms, callback, imageView);
    }

    /**
     * 地图显示
     *
     * @param deviceIdMD5 1.设备id md5
     * @param displayMap 1.地图显示容器
     * @param mapName 2.地图名称
     * @param roomIdList 3.房间id列表
     * @param refresh 4.是否刷新
     * @param cleanRoomNumbers 5.房间的顺序
     * @return ActionResult 获取地图任务，显示结果通知开发者
     */
    @SuppressWarnings("UnusedReturnValue")
    public static Completable displayMapView(String deviceIdMD5, ViewGroup displayMap, String mapName, List roomIdList,
                                              boolean refresh, List cleanRoomNumbers) {
        AppLogger.INSTANCE.log("TPRobotMapAPI", "displayRobotMapView");
        // The completion log is attached to the returned ActionResult, so "done" is logged only if
        // that result completes. An error or an unfinished result leaves only the first log line.
        // Callers that drop the return value still get the same chained object.
        return getMapUtil(deviceIdMD5).showMapRooms(displayMap, mapName, roomIdList, refresh, cleanRoomNumbers)
                .doOnComplete(() -> AppLogger.INSTANCE.log("TPRobotMapAPI", "displayRobotMapView done"));
    }


    @SuppressWarnings("UnusedReturnValue")
    public static Completable showMapViewForId(String deviceIdMD5, ViewGroup displayMap, String mapId, boolean b, List variable) {
        // This always passes null as the room id list, so the presenter decides which rooms to
        // show. The boolean becomes the refresh flag, and the list becomes cleanRoomNumbers.
        return displayMapView(deviceIdMD5, displayMap, mapId, null, b, variable);
    }


    @SuppressWarnings("UnusedReturnValue")
    public static Completable showMapViewOnly(String deviceIdMD5, ViewGroup displayMap, boolean b) {
        // This passes null for the map name, the room id list and cleanRoomNumbers. Only the
        // container and the refresh flag reach showMapRooms.
        return displayMapView(deviceIdMD5, displayMap, null, null, b, null);
    }


    /**
     * 获取当前地图的角度
     *
     * @param deviceIdMD5 1.设备id md5
     * @param currentDisplayMap 1.地图显示容器
     * @return RobotMapAngle 当前地图的角度
     */
    public static RobotMapAngle getMapAngle(String deviceIdMD5, ViewGroup currentDisplayMap) {
        AppLogger.INSTANCE.log("TPRobotMapAPI", null);

        return getMapUtil(deviceIdMD5).getMapAngle(currentDisplayMap);
    }

    /**
     * 获取地图的元素列表
     *
     * @param deviceIdMD5 1.设备id md5
     * @param currentDisplayMap 1.地图显示容器
     * @return 返回要显示的item列表
     */
    public static List getMapItems(String deviceIdMD5, ViewGroup currentDisplayMap) {
        AppLogger.INSTANCE.log("TPRobotMapAPI", null);

        // This returns whatever getSelectableRooms gives for the container, with no copy or
        // filtering here.
        return getMapUtil(deviceIdMD5).getSelectableRooms(currentDisplayMap);
    }

    public static List getMapPoints(String deviceIdMD5, ViewGroup currentDisplayMap) {
        AppLogger.INSTANCE.log("TPRobotMapAPI", null);

        // This returns the presenter's getSelectedRoomIds result for the container.
        return getMapUtil(deviceIdMD5).getSelectedRoomIds(currentDisplayMap);
    }

    public static List getMapSegments(String deviceIdMD5, ViewGroup currentDisplayMap) {
        AppLogger.INSTANCE.log("TPRobotMapAPI", null);

        // This returns the presenter's getSelectedRoomNames result for the container.
        return getMapUtil(deviceIdMD5).getSelectedRoomNames(currentDisplayMap);
    }

    public static int getMapViewItemCount(String deviceIdMD5, ViewGroup currentDisplayMap, RobotMapViewItem item) {
        AppLogger.INSTANCE.log("TPRobotMapAPI", null);

        // The int returned is the presenter's getViewItemState value for the item.
        return getMapUtil(deviceIdMD5).getViewItemState(currentDisplayMap, item);
    }

    /**
     * 获取选择房间的列表
     *
     * @param deviceIdMD5 1.设备id md5
     * @param currentDisplayMap 1.地图显示容器
     * @return 当前显示地图的选择房间列表
     */
    public static List getSelectedRooms(String deviceIdMD5, ViewGroup currentDisplayMap) {
        AppLogger.INSTANCE.log("TPRobotMapAPI", null);

        // This returns the presenter's getPathPoints result for the container.
        return getMapUtil(deviceIdMD5).getPathPoints(currentDisplayMap);
    }

    /**
     * 获取地图中的虚拟墙列表
     *
     * @param deviceIdMD5 1.设备id md5
     * @param currentDisplayMap 1.地图显示容器
     * @return 地图中虚拟墙列表
     */
    public static List getMapVirtualWalls(String deviceIdMD5, ViewGroup currentDisplayMap) {
        AppLogger.INSTANCE.log("TPRobotMapAPI", null);

        // The presenter's getMapArea gives the virtual walls being edited.
        return getMapUtil(deviceIdMD5).getMapArea(currentDisplayMap);
    }

    /**
     * 隐藏地图时停止绘制，重新显示由 startDrawMap 开始
     *
     * @param deviceIdMD5 1.设备id md5
     * @param hidden 是否隐藏地图
     */
    public static void setMapHidden(String deviceIdMD5, boolean hidden) {
        AppLogger.INSTANCE.log("TPRobotMapAPI", "setMapHidden(" + hidden + ")");
        if (hidden) {
            getMapUtil(deviceIdMD5).stopDrawRobotMap();
        }
    }

    /**
     * 设备没有地图时停止获取地图数据，重新获取由 startGetMapData 开始
     *
     * @param deviceIdMD5 1.设备id md5
     * @param available 设备是否有地图
     */
    public static void setMapAvailable(String deviceIdMD5, boolean available) {
        AppLogger.INSTANCE.log("TPRobotMapAPI", "setMapAvailable(" + available + ")");
        if (!available) {
            getMapUtil(deviceIdMD5).stopGetMapDrawableBean();
        }
    }

    /**
     * 获取地图上绘制的清扫区域
     *
     * @param deviceIdMD5 1.设备id md5
     * @param currentDisplayMap 1.地图显示容器
     * @return 每个区域四个顶点的坐标列表
     */
    public static List getMapCleanAreas(String deviceIdMD5, ViewGroup currentDisplayMap) {
        AppLogger.INSTANCE.log("TPRobotMapAPI", null);
        return getMapUtil(deviceIdMD5).getCleanAreas(currentDisplayMap);
    }

    /**
     * 获取地图中的禁区列表
     *
     * @param deviceIdMD5 1.设备id md5
     * @param currentDisplayMap 1.地图显示容器
     * @return 地图中的禁区列表
     */
    public static List getMapForbiddenZones(String deviceIdMD5, ViewGroup currentDisplayMap) {
        AppLogger.INSTANCE.log("TPRobotMapAPI", null);

        // The presenter's getMapRoomIds gives the exclusion areas being edited.
        return getMapUtil(deviceIdMD5).getMapRoomIds(currentDisplayMap);
    }

    /**
     * 加载地图房间信息列表
     *
     * @param deviceIdMD5 1.设备id md5
     * @param mapName 1.地图名
     * @return Observable2 获取地图房间信息任务，显示结果通知开发者
     */
    public static Observable loadMapListInfo(String deviceIdMD5,Context context,String mapName
                                              ) {
        AppLogger.INSTANCE.log("TPRobotMapAPI", null);

        // The Context and the map name are passed to loadMapRoomBundle as given.
        return getMapUtil(deviceIdMD5).loadMapRoomBundle(context,mapName);
    }


    /**
     * 获取地图列表信息，不使用缓存
     *
     * @param deviceIdMD5 1.设备id md5
     * @return Observable2 获取地图列表信息任务，显示结果通知开发者
     */
    public static Observable getMapListInfo2(String deviceIdMD5) {
        AppLogger.INSTANCE.log("TPRobotMapAPI", null);

        // Both flags are fixed to false: no cache and no bySerial. Use getMapListInfoCached or
        // queryMapListInfo to set them.
        return getMapListInfoCached(deviceIdMD5, false);
    }

    /**
     * 获取地图列表信息，可指定是否使用缓存
     *
     * @param deviceIdMD5 1.设备id md5
     * @param cached 是否使用缓存
     */
    public static Observable getMapListInfoCached(String deviceIdMD5, boolean cached) {

        // bySerial is always false on this path, and no log line is written here. queryMapListInfo
        // logs both flags.
        return queryMapListInfo(deviceIdMD5, cached, false);
    }

    /**
     * 查询地图列表信息
     *
     * @param deviceIdMD5 设备id     md5
     * @param cached 是否使用缓存
     * @param bySerial bySerial 标志
     */
    public static Observable queryMapListInfo(String deviceIdMD5, boolean cached, boolean bySerial) {
        // The log includes the device id md5 and both flags, so every map list query can be traced
        // per device.
        AppLogger.INSTANCE.log("TPRobotMapAPI", "getMapListInfo() " +
                "\n deviceIdMd5 = " + deviceIdMD5 +
                " \n useCache = " + cached +
                " \n bySerial = " + bySerial);

        return getMapUtil(deviceIdMD5).fetchMapInfo(cached, bySerial);
    }

    /**
     * 获取单个房间信息
     *
     * @param deviceIdMD5 1.设备id md5
     * @param displayMap 1.地图显示容器
     * @param segmentId 1.地图中的区域id
     * @param useCache 2.是否使用缓存
     * @return RobotRoomInfo 地图中的房间信息
     */
    public static RobotRoomInfo getMapRoomInfo2(String deviceIdMD5, ViewGroup displayMap, String segmentId, boolean useCache) {
        AppLogger.INSTANCE.log("TPRobotMapAPI", "getMapRoomInfo()");

        // The segment id and useCache are forwarded to getMapRoomInfo unchanged.
        return getMapUtil(deviceIdMD5).getMapRoomInfo(displayMap, segmentId, useCache);
    }

    /**
     * 获取多个房间信息
     *
     * @param deviceIdMD5 1.设备id md5
     * @param roomIdList 1.地图显示容器
     * @param useCache 2.是否使用缓存
     * @return 地图中的房间信息列表
     */
    public static List getMapRoomInfoList2(String deviceIdMD5, ViewGroup roomIdList, boolean useCache) {
        AppLogger.INSTANCE.log("TPRobotMapAPI", "getMapRoomInfoList()");

        // The parameter named roomIdList is a ViewGroup. It is passed as the display container,
        // not as a list of ids.
        return getMapUtil(deviceIdMD5).getMapRoomInfoList(roomIdList, useCache);
    }

    /**
     * 加载地图摘要信息
     *
     * @param deviceIdMD5 1.设备id md5
     * @param mapIdList 1.地图摘要信息的id列表
     * @return Observable2 获取地图摘要信息任务，显示结果通知开发者
     */
    public static Observable loadMapSummary(String deviceIdMD5,Context context,List mapIdList) {
        AppLogger.INSTANCE.log("TPRobotMapAPI", null);

        // The Context and the id list are passed to loadMapInfoList as given.
        return getMapUtil(deviceIdMD5).loadMapInfoList(context,mapIdList);
    }

    /**
     * 根据设备id md5，从 TPRobotMapManager 获取对应的地图Presenter
     *
     * @param deviceIdMD5 1.设备id md5
     * @return 返回当前地图的Presenter
     */
    private static RobotMapPresenter getMapUtil(String deviceIdMD5) {
        // Every call looks up the presenter again through the TPRobotMapManager singleton, and
        // nothing is cached here. A call made after removeDevice gets whatever the manager now
        // returns for that id, so calls and removal must be kept in order.
        return TPRobotMapManager.getInstance().getRobotMapUtil(deviceIdMD5);
    }

    public static DorroBexOperationInfo getMapRoomSummary(String deviceIdMD5,ViewGroup displayMap) {
        AppLogger.INSTANCE.log("TPRobotMapAPI", null);
        // This returns the presenter's DorroBexOperationInfo for the container.
        return getMapUtil(deviceIdMD5).getDorroBexOperationInfo(displayMap);
    }


}
