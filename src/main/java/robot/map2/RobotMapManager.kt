/*
 * Wraps the RobotMapRepository of one robot, found by deviceIdMd5. It looks the repository up
 * again on each call and registers itself as that repository's map listener each time. It keeps
 * the last map list it fetched, sorted newest first, in memory. Map and path pushes are passed on
 * to an optional listener, and the repository's current map id follows the map data it receives.
 * clearCache drops both the cached list and all repositories of the device.
 */
package robot.map2

import androidx.lifecycle.LiveData
import com.jaltatia.libtpnetwork.brivalio.datamodel.CleanRecordData
import app.mapgeometry.AppLogger
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import com.jaltatia.libtpnetwork.brivalio.bean.RobotMapBundle
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotMapData
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotMapInfo
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotMapInfoList
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotPathData
import com.jaltatia.libtpnetwork.brivalio.net.repo.RobotMapRepository
import app.util5.MqttLogger
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import scheduling.IoScheduler

class RobotMapManager(private val deviceIdMd5:String):
    RobotMapRepository.MapListener {

    companion object{

        private const val TAG = "TPRobotMapNetwork"
    }

    private var mapInfos: List<RobotMapInfo>? = null

    private var listener: RobotMapRepository.MapListener? = null

    private val mapLiveData:LiveData<String?>

    init {
        // Taken once at construction, so it stays bound to the repository instance returned at
        // that moment.
        mapLiveData = createRepository().mapIdLiveData
    }

    /**
     * Each call looks the repository up and sets this manager as its map listener again, so push
     * callbacks keep reaching onPathData and onMapData.
     */
    private fun createRepository(): RobotMapRepository {
        return (RepositoryLookup.forRobotDevice(TPIoTClientManager.getRobotDeviceContext(deviceIdMd5),
            RobotMapRepository::class.java) as RobotMapRepository).apply {
            setMapListener(this@RobotMapManager)
        }
    }

    fun getCurrentMapId(): String? {
        return createRepository().getCurrentMapId()
    }

    fun getMapLiveData():LiveData<String?>{
        return mapLiveData
    }

    fun fetchMapData(mapId:Int):Observable<CleanRecordData>{
        return createRepository().getCleanRecordExtraInfo(mapId)
    }

    fun fetchMaps(
        isFetchMapBundle:Boolean,
        isForceGetTopic:Boolean
    ): Observable<List<RobotMapInfo>> {
        // Emits the cached map list first (if any), then completes
        val mapsOb = Observable.create<List<RobotMapInfo>> { emitter ->
            mapInfos?.let {
                emitter.onNext(it.toList())
            }
            emitter.onComplete()
        }.subscribeOn(IoScheduler.get())
        return if (isFetchMapBundle) {
            // concat subscribes in order, so a cached list, if any, is emitted first and the
            // freshly fetched, sorted list follows.
            Observable.concat(mapsOb, fetchMapList(isForceGetTopic))
        } else {
            fetchMapList(isForceGetTopic)
        }
    }

    fun fetchMapBundle(
        mapId: String?,
        hash: String?,
        isForceGetTopic: Boolean,
        releaseDelayTime: Int
    ):Observable<RobotMapBundle>{
        return createRepository().observeMapAndPath(
            mapId,
            hash,
            isForceGetTopic,
            releaseDelayTime
        ).doOnNext {
            // Each received bundle may move the repository's current map id; see syncMapId.
            syncMapId(mapId,it)
        }
    }

    fun setListener(listener: RobotMapRepository.MapListener?){
        this.listener = listener
    }

    fun resetRobotMap(){
        createRepository().startUpdateMapData2().subscribe()
    }

    fun stopCleaning(){
        // The unsubscribe is logged before the repository releases its resources.
        MqttLogger.logUnSubscribeMapTopic()
        createRepository().releaseResources()
    }

    fun clearCache(){
        // Clearing the list makes the next fetchMaps emit only the network result.
        mapInfos = null
        TPIoTClientManager.getRobotDeviceContext(deviceIdMd5)?.let {
            RepositoryLookup.clearRepositories(it)
        }
    }

    private fun fetchMapList(isForceGetTopic: Boolean): Observable<List<RobotMapInfo>> {
        return createRepository().observeMapInfoList(isForceGetTopic)
            .flatMap { result ->
                convertMapInfoList(result)
            }
    }

    private fun convertMapInfoList(result: RobotMapInfoList): ObservableSource<List<RobotMapInfo>> {
        // A null list becomes an error. An empty list is cached and emitted as it is. The sort
        // orders newest timestamp first.
        result.mapInfoList
            ?.sortedWith(TimestampDescComparator())
            ?.let {
                mapInfos = it
                return Observable.just(it)
            }
        return Observable.error(Exception("RobotMapInfoList.mapInfoList is NULL!"))
    }

    // Adopts the received map id only when no specific map was requested
    private fun syncMapId(mapId: String?, mapBundle: RobotMapBundle){
        mapBundle.mapData?.let { newData ->
            AppLogger.log(
                TAG,
                "requestRobotMapData done: \n Old using map id = ${createRepository().getCurrentMapId()} \n New using map id = ${newData.mapId}")
            createRepository().getCurrentMapId()?.let { oldMapId ->
                val newMapId = newData.mapId.toString()
                // Example: no mapId was requested, the repository holds "3" and the bundle carries
                // map 5, so "5" is stored. If "5" had been requested, or if the repository held no
                // id at all, nothing changes.
                if (mapId == null
                    && oldMapId != newMapId) {
                    createRepository().setCurrentMapId(newMapId)
                }
            }
        }
    }

    override fun onPathData(pathData: RobotPathData) {
        listener?.onPathData(pathData)
    }

    override fun onMapData(mapData: RobotMapData) {
        // Unlike syncMapId, a pushed map always replaces a differing current id. It still needs an
        // existing current id to do so.
        createRepository().getCurrentMapId()?.let { oldMapId ->
            val newMapId = mapData.mapId.toString()
            if (oldMapId != newMapId) {
                createRepository().setCurrentMapId(newMapId)
            }
        }
        listener?.onMapData(mapData)
    }

    fun getMapById(mapId: String?):Completable{
        // A mapId such as "12" switches to map 12. A null or non-numeric mapId such as "abc"
        // yields an error Completable without contacting the repository.
        return mapId?.toIntOrNull()?.let {
            createRepository().changeRobotMap2(it)
        } ?: Completable.error(Exception("Params mapId $mapId is invalid!"))
    }

    /**
     * Null until fetchMapList parses a non-null list, and null again after clearCache.
     */
    fun getMapInfos() = mapInfos
}
