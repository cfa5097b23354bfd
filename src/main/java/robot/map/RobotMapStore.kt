/*
 * Caches robot map editors and accumulates the points of one robot path. Editors are kept in a
 * string-keyed map guarded by a single lock. Each store notifies all waiters, and
 * observeMapDrawableBean gives an Observable that blocks on an io thread until its key has an
 * entry, so a subscriber may subscribe before the bean is produced. A separate Int-keyed map holds
 * editors without any waiting. Path points arrive in overlapping batches: a new path id resets the
 * list, while the same id appends only the points past the stored end position.
 */
package robot.map

import app.mapgeometry.AppLogger
import app.robotmap2.RobotMapEditor
import io.reactivex.Observable
import robotmap.RobotMapDrawableStoreBean
import io.reactivex.schedulers.Schedulers
import kotlin.math.max
import kotlin.math.min

class RobotMapStore {

    private val mapDrawableBeans by lazy {
        HashMap<String, RobotMapDrawableStoreBean>()
    }

    private val drawableBeansById by lazy {
        mutableMapOf<Int, RobotMapEditor>()
    }

    fun storeMapDrawableBean(
        md5: String?,
        drawableBean: RobotMapEditor,
        mapId: String?,
    ) {
        // A null md5 becomes the empty key, so every bean stored without one replaces the previous
        // one; mapId is kept as mapHash and later returned by getDrawableBeanLabel.
        produceMapDrawableBean(
            md5 ?: "",
            RobotMapDrawableStoreBean(
                drawableBean = drawableBean,
                mapHash = mapId,
            ),
        )
    }

    /**
     * Independent of the string-keyed map, so storing here never wakes waiting observers.
     */
    fun putDrawableBean(id: Int, drawableBean: RobotMapEditor) {
        drawableBeansById[id] = drawableBean
    }

    fun getDrawableBean(id: String?): RobotMapEditor? = synchronized(lock) { mapDrawableBeans[id]?.drawableBean }

    fun getDrawableBeanLabel(id: String?): String? = synchronized(lock) { mapDrawableBeans[id]?.mapHash }

    fun getDrawableBeanById(id: Int): RobotMapEditor? = drawableBeansById[id]

    private fun produceMapDrawableBean(
        mapId: String,
        drawableBean: RobotMapDrawableStoreBean,
    ) {
        // notifyAll wakes every waiting consumer, whatever key it wants; each one rechecks its own
        // key.
        synchronized(lock) {
            mapDrawableBeans[mapId] = drawableBean
            AppLogger.log(
                TAG, "produceMapDrawableBean: \n" +
                        " Target map id = $mapId \n" +
                        " Real map id = ${drawableBean.drawableBean.getMapId()} \n" +
                        " RobotMapDrawableStoreBean = $drawableBean"
            )
            lock.notifyAll()
        }
    }

    fun observeMapDrawableBean(mapId: String): Observable<RobotMapDrawableStoreBean> {
        // The blocking lookup runs inside the mapped stream on the scheduler given to subscribeOn, so the
        // caller's thread is not blocked.
        return Observable.just(true)
            .subscribeOn(Schedulers.io())
            .map { consumeMapDrawableBean(mapId) }
    }

    // Blocks the calling thread until a bean for [mapId] has been produced.
    private fun consumeMapDrawableBean(mapId: String): RobotMapDrawableStoreBean {
        synchronized(lock) {
            var drawableBean = mapDrawableBeans[mapId]
            // A loop instead of a single wait, because a wake-up may come from a store under a
            // different key.
            while (drawableBean == null) {
                AppLogger.log(
                    TAG, "consumeMapDrawableBean: \n" +
                            " Target map id = $mapId \n" +
                            " drawableBean is NULL and wait..."
                )
                // wait releases the lock, which lets a producer enter and store the bean.
                lock.wait()
                drawableBean = mapDrawableBeans[mapId]
            }
            // Passes the wake-up on to other waiting threads, which then recheck their own keys.
            lock.notifyAll()

            AppLogger.log(
                TAG, "consumeMapDrawableBean: \n" +
                        " Target map id = $mapId \n" +
                        " Real map id = ${drawableBean.drawableBean.getMapId()} \n" +
                        " RobotMapDrawableStoreBean = $drawableBean"
            )

            // The entry stays in the map, so later consumers of the same key return at once until
            // clearMapDrawableBeans empties it.
            return drawableBean
        }
    }

    /**
     * After clearing, any consumer blocks again until its key is stored anew.
     */
    fun clearMapDrawableBeans() {
        // Done under the same lock as the producer and consumer.
        synchronized(lock) {
            mapDrawableBeans.clear()
        }
    }

    private val lock by lazy {
        Object()
    }

    private var curMapPathId: Int? = null
    /**
     * Absolute index just past the last point received for the current path.
     */
    private var curMapPathEndPos = 0
    private val pathPoints by lazy {
        mutableListOf<Any?>()
    }

    fun getCurMapPathEndPos() = curMapPathEndPos

    fun getCurMapPathId(): String? = curMapPathId?.toString()

    fun storeMapPathPointList(newPathId: Int, newPathPointList: List<Any?>?, startPos: Int) {
        AppLogger.log(
            TAG, "storeMapPathPointList: \n" +
                    " mCurMapPathId = $curMapPathId  newPathId = $newPathId \n" +
                    " startPos = $startPos  mCurMapPathEndPos = $curMapPathEndPos \n" +
                    " oldPathPointList.size = ${pathPoints.size} \n" +
                    " newPathPointList.size = ${newPathPointList?.size}"
        )
        // Same id, end 10, startPos 8 and 5 points covering 8..12: the first min(max(10-8,0),5)=2
        // points are skipped, 3 are appended, and the end becomes 8+5=13.
        if (curMapPathId == null || newPathId != curMapPathId) {
            curMapPathId = newPathId
            curMapPathEndPos = 0
            pathPoints.clear()

            if (newPathPointList != null) {
                pathPoints.addAll(newPathPointList)
                curMapPathEndPos = pathPoints.size
            }
        } else {
            if (newPathPointList != null) {
                val newPointList =
                    newPathPointList.subList(min(max((curMapPathEndPos - startPos), 0), newPathPointList.size), newPathPointList.size)
                pathPoints.addAll(newPointList)
                curMapPathEndPos = startPos + newPathPointList.size
            }
        }

        AppLogger.log(
            TAG, "storeMapPathPointList done: \n" +
                    " mCurMapPathEndPos = $curMapPathEndPos \n" +
                    " mMapPathPointList.size = ${pathPoints.size}"
        )
    }

    /**
     * Returns the backing list itself, so callers see later appends and clears.
     */
    fun getPathPointList(): List<Any?> = pathPoints

    companion object {
        private const val TAG = "TPRobotMapStore"
    }
}
