/*
 * Shows a robot's floor maps inside Android view containers. It ties together a manager that
 * fetches map data, a store that caches parsed RobotMapEditor objects by id, a parser, and a
 * renderer that keeps one editor per container. Two polling loops can run. startGetMapDrawableBean
 * re-fetches the bundle for currentMapId every 2 seconds and reports (hasSize, hasRooms) to the
 * registered BooleanPairCallback. startDrawRobotMap observes the store's entry for currentMapId
 * every second and draws it, gated by the shared loading flag. Pushed updates arrive through
 * onMapData and onPathData and are merged into the cached editor for currentMapId, while most
 * public container methods look up that container's editor and forward to the renderer or parser.
 */
package app.robotmap;

import app.resource.RobotMapRenderer;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;

import com.jaltatia.libtpnetwork.brivalio.bean.RobotMapBundle;
import com.jaltatia.libtpnetwork.brivalio.datamodel.CleanRecordData;
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotCleanConfig;
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotMapData;
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotMapInfo;
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotPathData;
import com.jaltatia.libtpnetwork.brivalio.exception.RobotException;
import com.jaltatia.libtpnetwork.brivalio.net.repo.RobotMapRepository;
import com.jaltatia.libtprobotmapcommon.enumclass.RobotIconState;
import com.jaltatia.libtprobotmapcommon.enumclass.RobotMapAngle;
import com.jaltatia.libtprobotmapcommon.enumclass.RobotMapEditOperation;
import com.jaltatia.libtprobotmapcommon.enumclass.RobotMapViewItem;

import robot.map2.RobotMapManager;

import app.robotmap.parse.RobotMapParser;
import app.robotmap2.RobotMapThumbnail;
import app.robotmap2.RobotMapViewLayoutParams;
import app.robotmap2.RobotMapEditor;
import app.robotmap2.RobotRoomInfo;
import app.map.Room;
import app.mapgeometry.AppLogger;
import app.dorrobex.RoomCleanItem;
import app.dorrobex.DorroBexOperationInfo;

import robot.map.RobotMapStore;
import robot.map.draw.MapBuilder;
import robot.map.draw.RobotMapDecoder;
import robot.map.draw.RobotMapFacade;
import robotmap.RobotMapDrawableStoreBean;

import jaltalor.BooleanPairCallback;
import jaltalor.PointListCallback;
import jaltalor.RobotCallback;
import jaltalor.ViewGroupCallback;

import io.reactivex.Completable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Emitter;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Pair;
import kotlin.Triple;

public class RobotMapPresenter implements RobotMapRepository.MapListener {
    private final RobotMapManager mapManager;
    private final RobotMapRenderer mapDrawer;
    private final RobotMapStore mapStore;
    /**
     * Handle for the 2-second fetch loop; null or disposed means the loop is not running, which is
     * what startGetMapDrawableBean checks before starting a new one.
     */
    private Disposable mapDisposable;
    /**
     * Shared between the draw loop's filter and its handlers: true while a store observation is
     * open, so later ticks are dropped; cleared on delivery, on error, on stream end and by
     * stop/release.
     */
    private final AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * Handle for the 1-second draw loop; startDrawRobotMap returns early while it is live.
     */
    private Disposable drawDisposable;
    /**
     * Receives (hasSize, hasRooms) from dispatchMapBean; while null, dispatchMapBean reports
     * nothing.
     */
    private BooleanPairCallback mapCallback;
    /**
     * Builder passed to every parser call; setPreviewMode switches it between RobotMapFacade and
     * RobotMapDecoder.
     */
    private MapBuilder drawMode = RobotMapFacade.INSTANCE;
    /**
     * Key used by the polling loop, the draw loop, pushed updates and the fallback in
     * showMapRooms.
     */
    private String currentMapId = "";
    /**
     * Forwarded to every parser call and read each time, so changes apply to later parses only.
     */
    private boolean skipRender = false;

    public RobotMapPresenter(String deviceId) {
        mapManager = new RobotMapManager(deviceId);
        mapDrawer = new RobotMapRenderer();
        mapStore = new RobotMapStore();
    }

    private void handleError(Throwable it) {
        // Only a RobotException with code -3016 clears the whole store; the error itself still
        // continues downstream, since doOnError does not consume it.
        if (it instanceof RobotException && ((RobotException) it).getErrorCode() == -3016) {
            mapStore.clearMapDrawableBeans();
        }
    }

    /**
     * The tick value is ignored; only the loading flag decides whether this tick starts an
     * observation.
     */
    private boolean isNotLoading(Long t) {
        return !loading.get();
    }

    private ObservableSource startLoading(Long t) {
        // Set before the store observable is returned, so the next tick's filter already sees true
        // and does not open a second observation while this one is pending.
        loading.set(true);
        return mapStore.observeMapDrawableBean(currentMapId);
    }

    private void finishLoading(Emitter emitter) {
        loading.set(false);
        emitter.onComplete();
    }

    private void drawMapView(ViewGroup container, ViewGroupCallback colorMod, RobotMapDrawableStoreBean robotMapDrawableStoreBean) {
        // Cleared first so the next tick can open a new observation even if drawing below throws.
        loading.set(false);
        drawMap(container, robotMapDrawableStoreBean.getDrawableBean());
        // Makes the container visible again after the first successful draw, undoing the hide done
        // in startDrawRobotMap.
        colorMod.onViewVisibilityChanged(container, true);
    }

    private void onDrawError(Throwable err) {
        loading.set(false);
        AppLogger.INSTANCE.error("TPRobotMapUtil", "startDrawRobotMap failed", err);
        err.printStackTrace();
    }

    private void runMapLoad(Long t) {
        // Each 2-second tick starts its own subscription with empty handlers. Errors are already
        // handled by onProduceError, and the empty onError keeps them from reaching RxJava's
        // global handler. The subscription is not tied to mapDisposable, so disposing the loop
        // stops new ticks but does not cancel a fetch already started.
        buildMapPipeline().subscribe(() -> { }, err -> { });
    }

    /**
     * Example: a bean with size but no rooms reports (true, false). A null bean reports (false,
     * false) only when callbackRob is true, otherwise nothing. onMapFetchStart passes false, so a
     * cache miss at the start of a poll is not reported as an empty map.
     */
    private void dispatchMapBean(RobotMapEditor mapDataBean, boolean callbackRob) {
        if (mapCallback != null) {
            if (mapDataBean != null) {
                mapCallback.onToggleChanged(mapDataBean.hasSize(), mapDataBean.hasRooms());
            } else {
                if (callbackRob)
                    mapCallback.onToggleChanged(false, false);
            }
        }
    }

    private RobotMapEditor mergeMapData(RobotMapData mapData, RobotMapEditor mapRolityMap){
        // The current cached editor is passed in so the parser can merge the new data into it; the
        // result may be null, and callers check for that.
        return RobotMapParser.INSTANCE.parseMapData(
                mapData,
                drawMode,
                skipRender,
                mapRolityMap
        );

    }

    private void applyMapContent(RobotMapEditor robotMapDataBean,String pathId,List pathDrawableBeanList) {

        // Attaches the path points stored under pathId to the editor, using the same builder and
        // skip flag as the map parse.
        RobotMapParser.INSTANCE.applyEditedPath(
                robotMapDataBean,
                pathId,
                pathDrawableBeanList,
                drawMode,
                skipRender
        );

    }

    private void drawMap(ViewGroup container, RobotMapEditor mapDataBean) {
        // No path list and null items, so any items previously set on the container are replaced
        // with null.
        bindMap(container, mapDataBean, null, null);
    }

    private List parsePathPoints(RobotPathData pathData){
        return RobotMapParser.INSTANCE.parsePathData(
                pathData,
                drawMode,
                skipRender
        );
    }

    private void bindMap(ViewGroup container, RobotMapEditor mapDataBean, List pathDrawableBeanList, List itemsToShow) {
        // The map is rendered before the items are applied, so the items act on the newly bound
        // editor.
        mapDrawer.renderMap(container, mapDataBean, pathDrawableBeanList);
        mapDrawer.setMapItems(container, itemsToShow);
    }

    private RobotMapEditor parseRecordMap( CleanRecordData cleanRecordData) {
        try {
            RobotMapEditor drawableBean = RobotMapParser.INSTANCE.parseCleanRecord(
                    cleanRecordData,
                    drawMode,
                    skipRender
            );
            // A null parse is turned into an error so the Rx chain in fetchCleanRecord ends in
            // onError instead of emitting null, which RxJava rejects.
            if (drawableBean == null) throw new Exception("parseRecordMapDataToDrawableBean return NULL!");
            return drawableBean;
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged, without wrapping it; the method never
            // returns normally.
            throw sneakyThrow(thrown);
        }
    }

    private void storeCleanRecord(int mapId, RobotMapEditor mapDataBean){
        // Keyed by the int record id and read back by getCleanRecordMap through
        // getDrawableBeanById, so a second request for the same record skips the fetch.
        mapStore.putDrawableBean(
                mapId,
                mapDataBean
        );
    }

    private ObservableSource handleMapBundle(
            String mapId,
            RobotMapBundle robotMapBundle
    ) {
        RobotMapData mapData = robotMapBundle.getMapData();
        RobotPathData pathData = robotMapBundle.getPathData();
        // Read before parsing so the new map data is merged into what is already cached under this
        // id.
        RobotMapEditor currentDrawableBean = mapStore.getDrawableBean(mapId);
        // The path is stored first so that applyMapContent below picks up the path from this same
        // bundle, not an older one.
        if (pathData != null) {
            List pathDrawableBeanList = parsePathPoints(pathData);
            mapStore.storeMapPathPointList(pathData.getPathId(), pathDrawableBeanList, pathData.getStartPos());
        }
        if (mapData != null) {
            RobotMapEditor mapDrawableBean = mergeMapData(mapData, currentDrawableBean);
            // Only a non-null merge is decorated with the path and cached under its own id and, if
            // this is the current map, under currentMapId as well.
            if (mapDrawableBean != null){
                applyMapContent(mapDrawableBean, mapStore.getCurMapPathId(), mapStore.getPathPointList());
                storeMapDrawableBean(mapId, mapDrawableBean, mapData.getMapHash());
            }
            if (mapDrawableBean != null) {
                return Observable.just(mapDrawableBean);
            }
                // A null parse yields an empty stream, so downstream handlers simply see
                // completion without a bean.
                return Observable.empty();
            } else
                return Observable.error(new Exception("RobotMapBundle.mapData is NULL!"));
    }

    public void setHighlightedRooms(ViewGroup container, List list) {
        mapDrawer.setMapItems(container, list);
    }

    public void setViewItem(ViewGroup container, RobotMapViewItem item) {
        mapDrawer.addMapItem(container, item);
    }

    public Completable prepareMap(String mapId) {
        // After the manager finishes loading mapId, the cached editor for mapId is copied under
        // the currentMapId key.
        return mapManager.getMapById(mapId).doOnComplete(() -> refreshCachedMap(mapId));
    }

    public void clearMapView(ViewGroup container) {
        mapDrawer.clearMap(container);
    }

    /* 清空 */
    public void release() {
        // Clears the manager cache, the renderer's views and the store, then disposes both loops.
        // The loading flag is reset before the draw loop is disposed. mapCallback is left set.
        mapManager.clearCache();
        mapDrawer.clearMapViews();
        mapStore.clearMapDrawableBeans();
        if (mapDisposable != null) {
            mapDisposable.dispose();
            mapDisposable = null;
        }
        if (drawDisposable != null) {
            loading.set(false);
            drawDisposable.dispose();
            drawDisposable = null;
        }
    }

    public Completable showCleanRecord(
            ViewGroup mapContainer,
            int mapId,
            List itemsToShow,
            PointListCallback errorPointList,
            BooleanPairCallback roomClick) {
        // A cached record is used straight away; otherwise it is fetched on an io thread. Binding
        // runs on the main thread, and errors are logged and still passed to the subscriber.
        return getCleanRecordMap(mapId)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapCompletable(rolityMap -> bindRoomMap(roomClick, mapContainer, itemsToShow, errorPointList, (RobotMapEditor) rolityMap))
                .doOnError(err -> AppLogger.INSTANCE.error("TPRobotMapUtil", "displayRobotCleanRecordMapView failed", (Throwable) err));
    }

    public Completable showMapRooms(
            ViewGroup container,
            String mapId,
            List itemsToShow,
            boolean forceRefresh,
            List pathDrawableBeanList
    ) {
        // A null or empty mapId falls back to currentMapId.
        String targetMapId = mapId == null || TextUtils.isEmpty(mapId) ? currentMapId : mapId;
        // Loaded with manual=true. With forceRefresh the cached and fetched beans are merged, so
        // when both exist the container is bound twice: first with the cached bean, then with the
        // fetched one.
        return loadMapDrawableBean(
                targetMapId,
                true,
                forceRefresh
        ).observeOn(AndroidSchedulers.mainThread())
                .flatMapCompletable(mapDataBean -> bindMapWithRooms(container, itemsToShow, pathDrawableBeanList, (RobotMapEditor) mapDataBean));
    }

    public Completable refreshMapView(ViewGroup container, String mapId) {
        // Only null is rejected here; an empty id is passed on to the fetch.
        if( mapId == null){
            return Completable.error(new Exception("refreshDisplayRobotMapView params mapId is NULL!"));
        }
        // manual=false always takes the fetch path, and the cache is ignored for reading, although
        // the fetched bean is still cached by handleMapBundle.
        return loadMapDrawableBean(mapId, false, true)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapCompletable(mapDataBean -> renderMap(container, (RobotMapEditor) mapDataBean));
    }

    public RobotMapAngle getMapAngle(ViewGroup container) {
        RobotMapEditor mapDrawableBean = mapDrawer.getMapDrawableBean(container);
        // Null when the renderer holds no editor for this container.
        if( mapDrawableBean== null)return null;
        return mapDrawableBean.getMapAngle();
    }

    public List getSelectableRooms(ViewGroup container) {
        RobotMapEditor mapDrawableBean = getMapEditor(container);
        // The editor may be null, in which case buildMapRoomList returns null.
        return buildMapRoomList(container.getContext(), mapDrawableBean);
    }

    public List getSelectedRoomIds(ViewGroup container) {
        RobotMapEditor mapDrawableBean = mapDrawer.getMapDrawableBean(container);
        if( mapDrawableBean== null){
            AppLogger.INSTANCE.info("TPRobotMapUtil", "getSelectedRoomIdList failed: \n Cannot find DrawableBean with container = " + container);
            // Callers must handle null when the container has no editor bound.
            return null;
        }
        return mapDrawableBean.getRoomIds();
    }

    public void setCurMapAngle(ViewGroup container, RobotMapAngle angle) {
        mapDrawer.setCurMapAngle(container, angle);
    }

    public List getSelectedRoomNames(ViewGroup container) {
        RobotMapEditor mapDrawableBean = mapDrawer.getMapDrawableBean(container);
        if( mapDrawableBean== null){
            AppLogger.INSTANCE.info("TPRobotMapUtil", "getSelectedRoomIdList failed: \n Cannot find DrawableBean with container = " + container);
            return null;
        }
        return mapDrawableBean.getRoomNamePairs(container.getContext());
    }

    public void setMapViewItem(ViewGroup container, RobotMapViewItem robotMapViewItem) {
        mapDrawer.setSelectedItem(container, robotMapViewItem);
    }

    public int getViewItemState(ViewGroup container, RobotMapViewItem robotMapViewItem) {
        // Returns the renderer's item count for this item type in this container.
        return mapDrawer.getItemCount(container, robotMapViewItem);
    }

    public void setMapAngle(ViewGroup container, RobotMapAngle angle) {
        mapDrawer.setMapAngle(container, angle);
    }

    public List getPathPoints(ViewGroup container) {
        RobotMapEditor mapDrawableBean = getMapEditor(container);
        // Returns the parser's forbid areas for the container's editor; the editor is not
        // null-checked here and is passed on as it is.
        return RobotMapParser.INSTANCE.getForbidAreas(mapDrawableBean, skipRender);
    }

    public List getMapRoomIds(ViewGroup container) {
        RobotMapEditor mapDrawableBean = mapDrawer.getMapDrawableBean(container);
        // Returns the parser's editable forbid areas; the editor may be null and is passed on
        // unchecked.
        return RobotMapParser.INSTANCE.getEditForbidAreas(mapDrawableBean, skipRender);
    }

    public List getMapArea(ViewGroup container) {
        RobotMapEditor mapDrawableBean = mapDrawer.getMapDrawableBean(container);
        // Returns the parser's editable virtual walls for the container's editor.
        return RobotMapParser.INSTANCE.getEditVirtualWalls(mapDrawableBean, skipRender);
    }

    public List getCleanAreas(ViewGroup container) {
        RobotMapEditor mapDrawableBean = mapDrawer.getMapDrawableBean(container);
        return RobotMapParser.INSTANCE.getCleanAreas(mapDrawableBean, skipRender);
    }

    public void setDisplayDensity(int density) {
        mapDrawer.setMapStyle(density);
    }

    public Observable loadMapRoomBundle(Context appContext, String mapId) {
        // manual=true without always-fetch uses the cached bean if present, otherwise fetches.
        // Each bean becomes a list of (roomId, display name) pairs; null or empty rooms give an
        // empty list.
        return loadMapDrawableBean(mapId, true, false)
                .map(mapDrawableBean -> {
                    List rooms = ((RobotMapEditor) mapDrawableBean).getRooms();
                    List result = new ArrayList<>();
                    if (rooms != null && !rooms.isEmpty()) {
                        for (Room room : (List<Room>) rooms) {
                            result.add(new Pair<>(room.getRoomId(), room.getDisplayName(appContext)));
                        }
                    }
                    return result;
                });
    }

    public void setPreviewMode(boolean previewMode) {
        // true selects RobotMapFacade and false selects RobotMapDecoder; beans already cached are
        // not re-parsed.
        drawMode = previewMode ? RobotMapFacade.INSTANCE : RobotMapDecoder.INSTANCE;
    }

    public void setRoomLabels(ViewGroup container, List list) {
        mapDrawer.applyViewItemStates(container, list);
    }

    @Override
    public void onPathData(RobotPathData pathData) {
        // Runs on the thread that delivers the push, since no scheduler is applied. Wrapping the
        // work in an Observable routes any exception to the logging handler, and the empty onError
        // keeps it from reaching RxJava's global handler.
        Observable.just(true).doOnNext(ig -> {
            onPathDataUpdated(pathData, (Boolean) ig);
        }).doOnError(err -> {
            AppLogger.INSTANCE.error("TPRobotMapUtil", "MqttMapDataUpdate failed", (Throwable) err);
            ((Throwable) err).printStackTrace();
        }).subscribe(ig -> { }, err -> { });
    }

    public Observable loadMapBundle(boolean matchCloud) {
        // The refresh flag is always false here; use fetchMapInfo to control it.
        return fetchMapInfo(matchCloud, false);
    }

    public void editMap(ViewGroup container, RobotMapEditOperation operation) {
        mapDrawer.setEditOperation(container, operation, false);
    }

    @Override
    public void onMapData(RobotMapData data) {
        Observable.just(true).doOnNext(ig -> {
            // Errors go to onMapDataError, which falls back to reporting the cached editor for
            // currentMapId.
            onMapDataUpdated(data, (Boolean) ig);
        }).doOnError(err -> onMapDataError((Throwable) err)).subscribe(ig -> { }, err -> { });
    }

    public Observable fetchMapInfo(boolean matchCloud, boolean refresh) {
        return mapManager.fetchMaps(matchCloud, refresh);
    }

    public void editMapWithFlag(ViewGroup container, RobotMapEditOperation operation, boolean flag) {
        mapDrawer.setEditOperation(container, operation, flag);
    }

    public RobotRoomInfo getMapRoomInfo(ViewGroup container, String mapId, boolean allocateCleanMode) {
        RobotMapEditor mapDrawableBean = mapDrawer.getMapDrawableBean(container);
        if (mapDrawableBean == null) {
            AppLogger.INSTANCE.info("TPRobotMapUtil", "getMapRoomInfo failed: \n Cannot find DrawableBean with container = " + container);
            return null;
        }
        // Null when no editor is bound; otherwise the editor builds the room info for mapId with
        // the container's context.
        return  mapDrawableBean.buildRoomBean(mapId, allocateCleanMode, container.getContext());
    }

    public void setMapListener(ViewGroup container, RobotMapViewLayoutParams mapRolityLayoutParam) {
        mapDrawer.setMapLayoutParams(container, mapRolityLayoutParam);
    }

    public List getMapRoomInfoList(ViewGroup container, boolean allocateCleanMode) {
        RobotMapEditor mapDrawableBean = mapDrawer.getMapDrawableBean(container);
        if (mapDrawableBean == null) {
            AppLogger.INSTANCE.info("TPRobotMapUtil", "getMapRoomInfo failed: \n Cannot find DrawableBean with container = " + container);
            return null;
        }
        // Same null rule as getMapRoomInfo, but builds info for every room.
        return mapDrawableBean.buildAllRoomBeans(allocateCleanMode,  container.getContext());
    }

    public void setSkipRender(boolean skip) {
        this.skipRender = skip;
    }

    public Observable loadMapInfoList(Context appContext, List colorPalette) {
        // The manager's in-memory list is used when present; otherwise the list is fetched with
        // matchCloud=true.
        List mapInfoList = this.mapManager.getMapInfos();

        Observable mapDataObservable;
        if (mapInfoList != null) {
            mapDataObservable = Observable.just(mapInfoList);
        } else {
            mapDataObservable = loadMapBundle(true);
        }

        // Each map id is loaded with manual and always-fetch both true, so a map that is both
        // cached and fetchable yields two thumbnails. flatMap may interleave maps, so output order
        // is not the input order.
        return mapDataObservable.flatMap(infos -> Observable.fromIterable((Iterable) infos))
                .flatMap(info -> loadMapByInfo((RobotMapInfo) info))
                .map(mapRolityMap -> createMapThumbnail(appContext, colorPalette, (RobotMapEditor) mapRolityMap));
    }

    public void setMapLocked(ViewGroup container, boolean locked) {
        mapDrawer.setRobotAtBase(container, locked);
    }

    public DorroBexOperationInfo getDorroBexOperationInfo(ViewGroup container) {
        RobotMapEditor mapDrawableBean = mapDrawer.getMapDrawableBean(container);
        if (mapDrawableBean == null) {
            AppLogger.INSTANCE.info("TPRobotMapUtil", "getDorroBexOperationInfo failed: \n Cannot find DrawableBean with container = " + container);
            return null;
        }
        // Uses the editor's last selected room as the target of the operation; the parser's Triple
        // is converted by DorroBexOperationInfo.fromTriple.
        Triple dorroBexOperation = RobotMapParser.INSTANCE.getDorroBexOperation(
                mapDrawableBean,
                mapDrawableBean.getLastSelectedRoom(),
                skipRender
        );
        return DorroBexOperationInfo.Companion.fromTriple(dorroBexOperation);
    }

    public void setRobotIconState(ViewGroup container, RobotIconState mod) {
        mapDrawer.setRobotIconState(container, mod);
    }

    public String getCurrentMapId() {
        return mapManager.getCurrentMapId();
    }

    public void setMapClickable(ViewGroup container, boolean clickable) {
        mapDrawer.setUnselectedRoomGray(container, clickable);
    }

    public LiveData getMapLiveData() {
        return mapManager.getMapLiveData();
    }

    public void resetMapView(ViewGroup container) {
        mapDrawer.applyDorroBex(container);
    }

    public void startDrawRobotMap(ViewGroup container, ViewGroupCallback colorMod) {
        // A second call while the loop is live is ignored; after an error the subscription is
        // disposed, so a later call restarts the loop.
        if (drawDisposable != null && !drawDisposable.isDisposed()) {
            return;
        }
        // Clears the loading flag and any finished handle before a new loop starts.
        stopDrawRobotMap();
        // The container stays hidden until drawMapView delivers the first bean.
        colorMod.onViewVisibilityChanged(container, false);
        AppLogger.INSTANCE.info("TPRobotMapUtil", "startDrawRobotMap... \n container = " + container);
        // Ticks start at 0 ms and repeat every 1000 ms. Ticks that arrive while loading is true
        // are filtered out. doFinally clears the flag when the loop is disposed or terminates, and
        // any error ends the loop after onDrawError logs it.
        drawDisposable =
                Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                        .filter(tick -> isNotLoading((Long) tick))
                        .flatMap(tick -> startLoading((Long) tick))
                        .doFinally(() -> loading.set(false))
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(rolityMap -> drawMapView(container, colorMod, (RobotMapDrawableStoreBean) rolityMap))
                        .doOnError(err -> onDrawError((Throwable) err)).subscribe(rolityMap -> { }, err -> { });
    }

    /* 开始地图查询 */
    public void startGetMapDrawableBean(BooleanPairCallback callback) {
        // The callback is replaced on every call, even when the loop is already running.
        AppLogger.INSTANCE.info("TPRobotMapUtil", "startGetMapDrawableBean: \n mGetMapDrawableBeanDisposable.isDisposed = " + (mapDisposable == null ? "NULL" : mapDisposable.isDisposed()));
        mapCallback = callback;
        // The loop and the push listener are only set up when no live loop exists. Ticks start at
        // 0 ms, then repeat every 2000 ms, each one running buildMapPipeline.
        if (mapDisposable == null || mapDisposable.isDisposed()) {
             mapDisposable =
                     Observable.interval(0, 2000, TimeUnit.MILLISECONDS)
                             .doOnNext(tick -> runMapLoad((Long) tick)).subscribe();
            mapManager.setListener(this);
        }
        // Called on every invocation, whether or not a new loop was started.
        mapManager.resetRobotMap();
    }

    public void stopDrawRobotMap() {
        // Cleared even when no loop is running, so a stale flag cannot block the next start.
        this.loading.set(false);
        if (drawDisposable != null) {
            loading.set(false);
            drawDisposable.dispose();
            drawDisposable = null;
        }
    }

    /* 解除地图查询 */
    public void stopGetMapDrawableBean() {
        // Calls the manager's stopCleaning before disposing the loop; mapCallback and the listener
        // are left as they are.
        mapManager.stopCleaning();
        if (mapDisposable != null) {
            mapDisposable.dispose();
            mapDisposable = null;
        }
    }

    public void updateRoomSelection(ViewGroup container, List selectedRoomIdList) {
        RobotMapEditor mapDrawableBean = mapDrawer.getMapDrawableBean(container);
        // Does nothing when the container has no editor. Otherwise the selected room ids are
        // converted by the parser and handed to the renderer.
        if (mapDrawableBean != null) {
            List pathDrawableBeans =RobotMapParser.INSTANCE.toAreaDrawableBeans(
                    mapDrawableBean, selectedRoomIdList, skipRender
            );
            mapDrawer.setRooms(container, pathDrawableBeans);
            return;
        }
    }

    public void setMapRoomStatus(ViewGroup container, List highlightableRooms) {
        mapDrawer.setRoomItems(container, highlightableRooms);
    }

    public void setMapRoomHighlight(ViewGroup container, List selectedRoomsList) {
        RobotMapEditor mapDrawableBean = mapDrawer.getMapDrawableBean(container);
        // The list is only applied when the container already has an editor; otherwise this logs
        // and returns.
        if (mapDrawableBean == null) {
            AppLogger.INSTANCE.info("TPRobotMapUtil", "getMapRoomInfo failed: \n Cannot find DrawableBean with container = " + container);
            return;
        }

        mapDrawer.setExclusionAreas(container, selectedRoomsList);
    }

    public void setCleanConfig(ViewGroup container, String roomId, RobotCleanConfig cleanConfig) {
        mapDrawer.setRoomCleanConfig(container, roomId, cleanConfig);
    }

    public void setMapVisible(ViewGroup container, boolean visible) {
        mapDrawer.setRobotPathVisible(container, visible);
    }

    public void reselectConfiguredRooms(ViewGroup container) {
        mapDrawer.reselectConfiguredRooms(container);
    }

    public void setMapEnabled(ViewGroup container, boolean enabled) {
        mapDrawer.setMapInteractive(container, enabled);
    }
    
    public void setMapPathVisible(ViewGroup container, List pathDrawableBeanList) {
        mapDrawer.setCleanAreas(container, pathDrawableBeanList);
    }

    private Observable getCleanRecordMap(int recordId) {
        // A cached record bean is emitted synchronously on the caller's thread; only a cache miss
        // goes to the network on io.
        RobotMapEditor drawableBean = mapStore.getDrawableBeanById(recordId);
        if (drawableBean != null)
            return Observable.just(drawableBean);
        else
            return fetchCleanRecord(recordId);
    }
    
    private Completable buildMapPipeline(){
        // Order per tick: report the cached editor with callbackRob=false, fetch the current map
        // with force=true, then report the fetched editor. Errors are routed to onProduceError.
        return Observable.just(true).doOnSubscribe(it -> onMapFetchStart((Disposable) it))
                .flatMap(it -> reloadMapBundle((Boolean) it))
                .flatMapCompletable(it -> onMapReady((RobotMapEditor) it))
                .doOnError(err -> onProduceError((Throwable) err));
    }

    private List buildMapRoomList(Context context, RobotMapEditor robotMapDrawableBean) {
        if( robotMapDrawableBean == null)return null;
        // Null when the editor or its configured room list is null.
        List rooms = robotMapDrawableBean.getConfiguredRooms();
        if (rooms == null) return null;

        List<RoomCleanItem> presetRoomList = new ArrayList();
        // Rooms without a clean config are skipped. Example: three configured rooms, one with no
        // config, give two RoomCleanItem entries.
        for (Room room : (List<Room>) robotMapDrawableBean.getConfiguredRooms()) {
            RobotCleanConfig cleanParam = room.getCleanConfig();
            if( cleanParam != null){
                presetRoomList.add(new RoomCleanItem(room.getRoomId(),room.getDisplayName(context), cleanParam));
            }
        }
        return presetRoomList;
    }

    private RobotMapEditor getMapEditor(ViewGroup container) {
        return mapDrawer.getMapDrawableBean(container);
    }
    
    private Observable fetchCleanRecord(int recordId) {
        // Fetched on an io thread, parsed (a null parse becomes an error), then cached under
        // recordId before it is emitted.
        return mapManager.fetchMapData(recordId)
                .subscribeOn(Schedulers.io())
                .map(drawableBean -> parseRecordMap((CleanRecordData) drawableBean))
                .doOnNext(mapDataBean -> storeCleanRecord(recordId, (RobotMapEditor) mapDataBean));
    }
    
    private Observable fetchMapBundle(String mapId) {
        // Not forced; buildMapPipeline uses the forced variant.
        return fetchMapBundleWithFlag(mapId, false);
    }
    
    private Observable fetchMapBundleWithFlag(String mapId, boolean force) {
        // The path end position and the cached label are read when the Observable is built, not
        // when it is subscribed, so they reflect the store at call time.
        int endPos = mapStore.getCurMapPathEndPos();
        String label = mapStore.getDrawableBeanLabel(mapId);

        return mapManager.fetchMapBundle(mapId, label, force, endPos)
                .flatMap(robotMapBundle -> handleMapBundle(mapId, (RobotMapBundle) robotMapBundle))
                .doOnError(err -> handleError((Throwable) err));
    }
    
    // Uses the cached bean, the remote bundle, or both merged, depending on the flags
    private Observable loadMapDrawableBean(String mapId, boolean manual, boolean alwaysFetch) {
        // Emits the cached editor for mapId if there is one, then completes; otherwise it
        // completes empty.
        Observable cachedObservable = Observable.create(emitter -> loadCachedMap(mapId, emitter))
                .subscribeOn(Schedulers.io());
        // Built eagerly even when the cache path is chosen, so fetchMapBundleWithFlag reads the
        // store here either way.
        Observable fetchObservable = fetchMapBundle(mapId).subscribeOn(Schedulers.io());

        Observable dataSource;
        // manual=true with alwaysFetch gives cache then fetch. manual=true without it gives the
        // cache if an entry exists, else the fetch. manual=false always fetches. Example:
        // manual=true, alwaysFetch=false and a cached entry means no network request.
        if (manual) {
            if (alwaysFetch) {
                dataSource = Observable.merge(cachedObservable, fetchObservable).subscribeOn(Schedulers.io());
            } else {
                if (mapStore.getDrawableBean(mapId) == null)
                    dataSource = fetchObservable;
                else
                    dataSource = cachedObservable;
            }
        } else
            dataSource = fetchObservable;

        // Each emitted bean is reported to the callback only when mapId is the current map; errors
        // fall back to the cached bean.
        return dataSource.doOnNext(mapDataBean -> onMapBeanLoaded(mapId, (RobotMapEditor) mapDataBean))
                .doOnError(err -> onMapLoadError(mapId, (Throwable) err));
    }

    private void refreshCachedMap(String mapId) {
        RobotMapEditor drawableBean = mapStore.getDrawableBean(mapId);
        // Stored under currentMapId with a null hash, so the copied entry carries no hash.
        if (drawableBean != null)
            mapStore.storeMapDrawableBean(currentMapId, drawableBean, null);
    }
    
    private Completable bindRoomMap(BooleanPairCallback callback, ViewGroup container, List itemsToShow, PointListCallback errorPointAdded, RobotMapEditor mapDataBean) {
        // The callback is optional; when present it gets the record's flags before rendering.
        if (callback != null) {
            callback.onToggleChanged(mapDataBean.hasSize(), mapDataBean.hasRooms());
        }
        // itemsToShow is passed as the renderer's third argument, then the error-point listener is
        // attached to the same container.
        mapDrawer.renderMap(container, mapDataBean, itemsToShow);
        mapDrawer.setErrorPointListener(container, errorPointAdded);
        return Completable.complete();
    }
    
    private Completable bindMapWithRooms(ViewGroup container, List itemsToShow, List pathDrawableBeans, RobotMapEditor mapDataBean) {
        // The third argument goes to the renderer and the fourth to setMapItems, matching
        // bindMap's parameter order.
        bindMap(container, mapDataBean, itemsToShow, pathDrawableBeans);
        if (pathDrawableBeans != null && !pathDrawableBeans.isEmpty()) {
            Iterator iterator = pathDrawableBeans.iterator();
            while (iterator.hasNext()) {
                // Every element is cast to RobotCallback, so a list holding any other type fails
                // with ClassCastException; only BooleanPairCallback elements get the flags.
                RobotCallback pathDrawableBean = (RobotCallback) iterator.next();
                if (pathDrawableBean instanceof BooleanPairCallback) {
                    ((BooleanPairCallback) pathDrawableBean).onToggleChanged(mapDataBean.hasSize(), mapDataBean.hasRooms());
                }
            }
        }
        return Completable.complete();
    }

    private Completable renderMap(ViewGroup container, RobotMapEditor mapDataBean) {
        // Uses refreshMap rather than renderMap and passes no path list.
        mapDrawer.refreshMap(container, mapDataBean, null);
        return Completable.complete();
    }

    private void loadCachedMap(String mapId, ObservableEmitter emitter) {
        RobotMapEditor drawableBean = mapStore.getDrawableBean(mapId);
        // Emits at most one bean; on a miss the stream completes empty, so a merge with the fetch
        // still proceeds.
        if (drawableBean != null)
            emitter.onNext(drawableBean);
        emitter.onComplete();
    }

    private ObservableSource loadMapByInfo(
            RobotMapInfo robotMapInfo
    ) {
        // RobotMapInfo ids are ints, while the store and loaders key by string.
        String mapId = Integer.toString(robotMapInfo.getMapId());

        return loadMapDrawableBean(
                mapId,
                true,
                true
        );
    }

    private void onMapBeanLoaded(String mapId, RobotMapEditor mapDataBean) {
        // Beans for other map ids are cached but not reported.
        if (currentMapId.equals(mapId))
            dispatchMapBean(mapDataBean, true);
    }

    private void storeMapDrawableBean(
            String mapId,
            RobotMapEditor mapDataBean,
            String mapHash
    ){
        // The bean's own id decides the main store key, which can differ from the requested mapId.
        String mapDataBeanMapId = mapDataBean.getMapId();
        mapStore.storeMapDrawableBean(
                mapDataBeanMapId,
                mapDataBean,
                mapHash
        );
        // Example: with currentMapId "7", a request for "7" also writes the bean under "7" as the
        // current map; a request for "3" writes only under the bean's own id.
        if (currentMapId.equals(mapId)){
            mapStore.storeMapDrawableBean(
                    currentMapId,
                    mapDataBean,
                    mapHash
            );
        }
    }

    private RobotMapThumbnail createMapThumbnail(Context context, List colors, RobotMapEditor mapRolityMap) {
        // Draws a bitmap of the editor with the given colour list; the last argument, 5 *
        // 0x100000, is passed through as given.
        Bitmap bitmap = mapDrawer.createMapBitmap(context, mapRolityMap, colors, 5 * 0x100000);
        return new RobotMapThumbnail(mapRolityMap.getMapId(), mapRolityMap.getMapLabel(), bitmap);
    }

    private void onMapLoadError(String mapId, Throwable error) {
        AppLogger.INSTANCE.error("TPRobotMapUtil", "getMapDrawableBean failed", error);
        // Only the current map falls back to its cached bean; a null cache reports (false, false).
        if (currentMapId.equals(mapId))
            dispatchMapBean(mapStore.getDrawableBean(mapId), true);
    }

    private void onMapDataUpdated(RobotMapData data, Boolean trigger) {
        AppLogger.INSTANCE.info("TPRobotMapUtil", "MqttMapDataUpdate success: \n storeMapDrawableBean -> \n mapData map id = " + data.getMapId());
        // Pushed map data is always merged into the currentMapId entry, whatever id the data
        // carries.
        RobotMapEditor current = mapStore.getDrawableBean(currentMapId);
        RobotMapEditor mapDrawableBean = mergeMapData(data,current);
        if (mapDrawableBean != null) {
            applyMapContent(
                    mapDrawableBean,
                    mapStore.getCurMapPathId(),
                    mapStore.getPathPointList()
            );
            // The callback is notified before the merged bean is written to the store.
            dispatchMapBean(mapDrawableBean, true);
            storeMapDrawableBean(
                    currentMapId,
                    mapDrawableBean,
                    data.getMapHash()
            );
        }
    }

    private void onMapDataError(Throwable data) {
        // Reports whatever is cached for the current map, or (false, false) when nothing is.
        dispatchMapBean(mapStore.getDrawableBean(currentMapId), true);
        AppLogger.INSTANCE.error("TPRobotMapUtil", "MqttMapDataUpdate failed", data);
        data.printStackTrace();
    }

    private void onPathDataUpdated(RobotPathData pathData, Boolean trigger) {
        AppLogger.INSTANCE.info("TPRobotMapUtil", "MqttMapDataUpdate success: \n storeMapPathPointList -> \n pathData map id = " + pathData.getPathId());
        // The path is stored even when no editor is cached, so a later map merge can still attach
        // it through applyMapContent.
        List pathDrawableBeanList = parsePathPoints(pathData);
        mapStore.storeMapPathPointList(
                pathData.getPathId(),
                pathDrawableBeanList,
                pathData.getStartPos()
        );
        RobotMapEditor robotMapDataBean = mapStore.getDrawableBean(currentMapId);
        // The stored path is applied to the cached editor in place only when both the parsed list
        // and the editor exist; nothing is redrawn or dispatched here.
        if (pathDrawableBeanList != null && robotMapDataBean != null) {
            applyMapContent(
                    robotMapDataBean,
                    mapStore.getCurMapPathId(),
                    mapStore.getPathPointList()
            );
        }
    }

    private void onProduceError(Throwable err) {
        // A RobotException with any code other than -4 reports the cached bean. Code -4 and any
        // non-RobotException are only logged.
        if (err instanceof RobotException && ((RobotException) err).getErrorCode() != -4)
            dispatchMapBean(mapStore.getDrawableBean(currentMapId), true);
        else
            AppLogger.INSTANCE.error("TPRobotMapUtil", "produceMapDrawableBean failed", err);
    }

    private void onMapFetchStart(Disposable it) {
        // callbackRob=false, so a cache miss at the start of a poll sends nothing to the callback.
        dispatchMapBean(mapStore.getDrawableBean(currentMapId), false);
    }
    private ObservableSource reloadMapBundle(Boolean it) {
        // Forced fetch of the current map, on whatever thread the interval delivers.
        return fetchMapBundleWithFlag(currentMapId, true);
    }

    private Completable onMapReady(RobotMapEditor it) {
        // A fetched bean is always reported, with callbackRob=true.
        dispatchMapBean(it, true);
        return Completable.complete();
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
