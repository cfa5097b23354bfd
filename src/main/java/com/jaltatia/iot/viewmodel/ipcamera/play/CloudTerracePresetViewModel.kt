/*
 * Keeps the list of saved pan and tilt preset positions for one camera. It resolves a device
 * context from an id and checks the camera's components; when a PTZ component exists, it binds the
 * mark-position repository, whose positions feed markedPositions. A lifecycle owner passed to
 * observe then receives each list through updateList, which copies it into the parallel ids, names
 * and fileOrBitmaps lists that the adapter reads. Save, delete and goto requests go to the
 * repository through RxJava, switching loadingStatus and posting hints, result events or a reset
 * request. Each preset has a PNG snapshot in filesDir named deviceIdMD5_id_name.PNG, written on
 * save, deleted on delete and pruned when the lifecycle is destroyed.
 */
package com.jaltatia.iot.viewmodel.ipcamera.play

import analytics.CreateEditEventListener
import android.app.Application
import android.graphics.Bitmap
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import com.jaltatia.iot.adapter.databinding.DataBindingListAdapter
import com.jaltatia.kasa_android.R
import com.jaltatia.libmediaapi.live.PreviewMediaAPI
import com.jaltatia.libtapocameraapi.repo.CommonCameraRepository
import com.jaltatia.libtapocameraapi.repo.MarkPositionRepository
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext
import com.jaltatia.libtapocameranetwork.model.CameraComponent
import com.jaltatia.libtapocameranetwork.model.CloudTerracePoint
import com.jaltatia.libtapocameranetwork.model.CloudTerraceResetInfo
import com.jaltatia.libtapocameranetwork.model.ComponentType
import com.jaltatia.libtapocameranetwork.model.MarkPositionConfirmInfo
import com.jaltatia.libtapocameranetwork.model.MarkedPositionInfo
import com.jaltatia.libtapocameranetwork.model.MarkedPositionListInfo
import com.jaltatia.libtapocameranetwork.net.CameraException
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import event.Event2
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import app.logging2.AppLog
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import firmware.update.AsyncResult2
import app.video.AppInfo
import app.util5.LiveDataUtils
import video.stream.OneShotEvent

/**
 * Also acts as a LifecycleObserver once observe registers it, so loading on start and cleanup on
 * destroy follow the owner's lifecycle.
 */
class CloudTerracePresetViewModel(application: Application) : AndroidViewModel(application), LifecycleObserver {
    private var deviceIdMD5: String? = null
    private var deviceContext: TPCameraDeviceContext? = null
    private lateinit var cloudTerraceControlViewModel: CloudTerraceControlViewModel
    private var shouldShowLoading = false
    private var bitmap: Bitmap? = null
    private var markPositionRepository: MarkPositionRepository? = null
    private var adapter: DataBindingListAdapter? = null
    /**
     * names, ids and fileOrBitmaps are parallel: one index refers to the same preset in all three,
     * so every insert or removal below changes all three together.
     */
    val names = ArrayList<String>()
    val ids = ArrayList<Int>()
    val fileOrBitmaps = ArrayList<Any>()
    /**
     * Forwards the repository's positions list, and is also set to an empty list directly when
     * loading fails, so observers always get some list.
     */
    private val markedPositions = MediatorLiveData<ArrayList<MarkedPositionInfo>>()
    val nameHint = MutableLiveData<String>()

    /**
     * Starts true, so the empty view shows until a non-empty list arrives.
     */
    val emptyState = MutableLiveData<Boolean>().apply {
        value = true
    }

    val busy = MutableLiveData<Boolean>()
    val loadingStatus = MutableLiveData<Boolean>()
    val resetRequired = MutableLiveData<Event2<Boolean>>()
    val snapshot = MutableLiveData<OneShotEvent<*>>()
    val hint = MutableLiveData<Event2<String>>()
    val pending = MutableLiveData<Boolean>()
    private val saveResult = MutableLiveData<Event2<AsyncResult2>>()
    val deleteResult = MutableLiveData<Event2<Boolean>>()
    private val disposables = CompositeDisposable()

    private fun logError(e: Throwable) {
        AppLog.logAlert(tag, Log.getStackTraceString(e))
    }

    private fun getStringById(id: Int): String {
        return getApplication<Application>().getString(id)
    }

    private fun onCallError(e: Throwable) {
        handleError(e, getStringById(R.string.general_failed))
    }

    /**
     * The three CameraException code groups return early, so the caller's default hint is never
     * posted for them. Any other error posts defaultErrorHint, or nothing when it is null. The
     * -64306 branch uses setValue, which must run on the main thread, while the others use
     * postValue.
     */
    private fun handleError(throwable: Throwable, defaultErrorHint: String?) {
        AppLog.logAlert(
            tag,
            (Log.getStackTraceString(throwable))
        )
        if (throwable is CameraException) {
            when (throwable.errorCode) {
                -64306 -> {
                    resetRequired.setValue(
                        Event2(true)
                    )
                    return
                }
                -64305, -64303 -> {
                    hint.postValue(
                        Event2(
                            getStringById(
                                R.string.cloud_terrace_motor_busy_hint_v2
                            )
                        )
                    )
                    return
                }
                -64304 -> {
                    hint.postValue(
                        Event2(
                            getStringById(
                                R.string.video_live_ptz_ready_boundary
                            )
                        )
                    )
                    return
                }
                else -> {
                }
            }
        }
        if (defaultErrorHint != null) {
            hint.postValue(Event2(defaultErrorHint))
        }
    }

    /**
     * Returns true after posting a hint, so callers can write "if (rejectIfCorrecting()) return".
     */
    private fun rejectIfCorrecting(): Boolean {
        if (isCorrecting) {
            hint.postValue(Event2(getStringById(R.string.cloud_terrace_correcting_hint)))
            return true
        }
        return false
    }

    private fun rejectIfCruising(): Boolean {
        if (isCruising) {
            hint.postValue(Event2(getStringById(R.string.cloud_terrace_control_cruising)))
            return true
        }
        return false
    }

    private val isCorrecting: Boolean
        get() = cloudTerraceControlViewModel.isCalibrating()

    private val isCruising: Boolean
        get() = cloudTerraceControlViewModel.isInCruiseStatus()

    /**
     * MediatorLiveData.addSource throws when the same LiveData is added again with a different
     * observer, and the lambda below is a new observer on each call. Detaching the old
     * repository's positions first makes rebinding possible. Loading starts as soon as the binding
     * is in place.
     */
    private fun bindRepository(deviceContext: TPCameraDeviceContext) {
        if (markPositionRepository != null) {
            markedPositions.removeSource(markPositionRepository!!.positions)
        }
        markPositionRepository = RepositoryLookup.forCameraDevice(
            deviceContext,
            MarkPositionRepository::class.java
        )
        if (markPositionRepository != null) {
            markedPositions.removeSource(markPositionRepository!!.positions)
        }
        markedPositions.addSource(markPositionRepository!!.positions) { value -> markedPositions.postValue(value) }
        loadMarkedPositions(shouldShowLoading)
    }

    /**
     * An unchanged id returns at once, so repeated calls don't query the camera again. A new id
     * drops the old context and detaches the old positions source before the component lookup runs
     * on the io scheduler, with its result delivered on the main thread. A null id leaves
     * everything unbound.
     */
    fun setDeviceIdMD5(value: String?) {
        if (deviceIdMD5 == value) {
            return
        }
        deviceIdMD5 = value
        deviceContext = null
        markPositionRepository?.let { markedPositions.removeSource(it.positions) }
        markPositionRepository = null
        value?.let {
            deviceContext = TPIoTClientManager.getCameraDeviceContext(value)
            val disposable = RepositoryLookup.forCameraDevice(
                deviceContext!!,
                CommonCameraRepository::class.java
            )
                .getCameraComponent()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { camera -> initPtzRepository(camera) },
                    { e -> logError(e) }
                )
            disposables.add(disposable)
        }
    }

    /**
     * Without a PTZ component no repository is bound, so loadMarkedPositions returns early and the
     * list stays empty.
     */
    private fun initPtzRepository(component: CameraComponent) {
        if (component.hasComponent(ComponentType.PTZ)) {
            bindRepository(deviceContext!!)
        }
    }

    /**
     * Builds one entry per index of idList and reads the same index from every other list, so
     * those lists must be at least as long as idList. For example, with deviceIdMD5 "abc", id 3
     * and name "Door", the file is filesDir/abc_3_Door.PNG.
     */
    private fun parseData(info: MarkedPositionListInfo): ArrayList<MarkedPositionInfo> {
        val markedPositions = ArrayList<MarkedPositionInfo>()
        for (i in 0 until info.idList.size) {
            val position = MarkedPositionInfo(
                info.idList[i],
                info.nameList[i],
                info.readOnlyList[i],
                info.positionPanList[i],
                info.positionTiltList[i],
                fileForPosition(deviceIdMD5!!, info.idList[i], info.nameList[i])
            )
            markedPositions.add(position)
        }
        return markedPositions
    }

    /**
     * Keeps only the PNGs that match the current ids and names, and deletes any other PNG in
     * filesDir whose name starts with deviceIdMD5. For example, with ids [2] and names ["A"],
     * abc_2_A.PNG stays and abc_5_B.PNG is deleted. With no ids loaded, nothing is deleted.
     */
    private fun deleteRedundantPictures() {
        if (deviceIdMD5 == null || ids.size == 0) {
            return
        }
        // File.list() returns null when the directory can't be read, and then nothing is pruned.
        val list = getApplication<Application>().filesDir.list() ?: return
        val corrects = ArrayList<String>()
        for (i in ids.indices) {
            corrects.add("${deviceIdMD5}_${ids[i]}_${names[i]}.PNG")
        }
        for (name in list) {
            if (name.startsWith(deviceIdMD5!!) && name.endsWith(".PNG") && !corrects.contains(name)) {
                getApplication<Application>().deleteFile(name)
                AppLog.logKeyed(tag, "delete redundant picture:$name")
            }
        }
    }

    private fun deletePicture(deviceIdHash: String, id: Int, name: String) {
        getApplication<Application>().deleteFile("${deviceIdHash}_${id}_${name}.PNG")
    }

    /**
     * Writes the bitmap given earlier through setBitmap, then inserts the new preset at index 0 of
     * all three lists, the same end that updateList fills. emptyState is cleared first so the list
     * view replaces the empty view.
     */
    private fun onSaveSuccess(info: MarkPositionConfirmInfo) {
        saveBitmapForPosition(deviceIdMD5!!, info.id, info.name, bitmap)
        if (LiveDataUtils.getValueOrDefault(emptyState, false) as Boolean) {
            emptyState.setValue(false)
        }
        ids.add(0, info.id)
        fileOrBitmaps.add(0, fileForPosition(deviceIdMD5!!, info.id, info.name))
        names.add(0, info.name)
        adapter?.notifyDataChanged()
        hint.postValue(Event2(getStringById(R.string.wss_success)))
        saveResult.postValue(Event2(AsyncResult2(true)))
        CreateEditEventListener.onMarkPositionAdded(deviceIdMD5)
    }

    private fun onSaveError(t: Throwable) {
        saveResult.postValue(Event2(AsyncResult2(false, t)))
        handleError(t, getStringById(R.string.general_failed))
    }

    /**
     * Removes the snapshot file, then the first index whose id matches, from all three lists. If
     * no id matches, the lists stay as they were. Deleting the last preset switches emptyState
     * back to true.
     */
    private fun onDeleteSuccess(id: Int, name: String) {
        deletePicture(deviceIdMD5!!, id, name)
        for (i in ids.indices) {
            if (ids[i] == id) {
                names.removeAt(i)
                fileOrBitmaps.removeAt(i)
                ids.removeAt(i)
                break
            }
        }
        adapter?.notifyDataChanged()
        if (ids.size == 0 && !(LiveDataUtils.getValueOrDefault(emptyState, false) as Boolean)) {
            emptyState.setValue(true)
        }
        deleteResult.postValue(Event2(true))
    }

    private fun onDeleteError(e: Throwable) {
        handleError(e, getStringById(R.string.general_failed))
        deleteResult.postValue(Event2(false))
    }

    /**
     * Eight or more presets count as full.
     */
    fun isFull(): Boolean {
        return ids.size >= 8
    }

    /**
     * The screenshot is delivered asynchronously through the snapshot LiveData, while the default
     * name is chosen right away.
     */
    fun prepareNewPosition() {
        if (rejectIfCorrecting() || rejectIfCruising()) {
            return
        }
        showLoading()
        PreviewMediaAPI.previewScreenShot(deviceIdMD5!!, snapshot)
        // picks the first default name that is not used yet
        var newId = 1
        // Exclusive bound, so only numbers 1 to 8 are tried. For example, if the default names for
        // 1 and 2 are already taken, 1 and 2 are rejected and the name for 3 becomes nameHint.
        var kMaxRange = 9
        var isNeweId = true
        var newName = ""
        while (isNeweId && newId < kMaxRange) {
            newName = getApplication<Application>().resources.getString(
                R.string.cloud_terrace_mark_position_name_default_v2,
                newId.toString()
            )
            isNeweId = false
            for (index in names) {
                if (newName == index) {
                    isNeweId = true
                    break
                }
            }
            newId++
        }
        nameHint.value = newName
    }

    /**
     * The id is sent as a one-element string array. Results are moved to the main thread because
     * onDeleteSuccess changes the lists, notifies the adapter and calls setValue.
     */
    fun deletePosition(name: String, id: Int) {
        if (rejectIfCorrecting() || rejectIfCruising()) {
            return
        }
        val disposable = markPositionRepository!!.removePosition(CloudTerraceResetInfo(arrayOf(id.toString())))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
            .subscribe(
                { onDeleteSuccess(id, name) },
                { e -> onDeleteError(e) }
            )
        disposables.add(disposable)
    }

    /**
     * It must be called before any action that checks calibrating or cruising, because the
     * lateinit field throws if it is read while unset.
     */
    fun setCloudTerraceControlViewModel(cloudTerraceControlViewModel: CloudTerraceControlViewModel) {
        this.cloudTerraceControlViewModel = cloudTerraceControlViewModel
    }

    /**
     * Saves under the current nameHint, or "" if it has no value. When no repository is bound, the
     * safe-call chain sends nothing and no disposable is kept.
     */
    fun confirmPosition() {
        val positionName = LiveDataUtils.getValueOrDefault(nameHint, "") as String
        val disposable = markPositionRepository?.markPosition(CloudTerracePoint(positionName, "1"))
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.doOnSubscribe { showLoading() }
            ?.doFinally { hideLoading() }
            ?.subscribe(
                { info -> onSaveSuccess(info) },
                { e -> onSaveError(e) }
            )
        if (disposable != null) {
            disposables.add(disposable)
        }
    }

    /**
     * Posts only on a real change, so a repeated hide causes no extra emission. postValue lets it
     * be called from any thread.
     */
    fun hideLoading() {
        if (LiveDataUtils.isTrue(loadingStatus)) {
            loadingStatus.postValue(false)
        }
    }

    private fun showLoading() {
        if (LiveDataUtils.isNotTrue(loadingStatus)) {
            loadingStatus.postValue(true)
        }
    }

    fun getMarkedPositions(): MediatorLiveData<ArrayList<MarkedPositionInfo>> {
        return markedPositions
    }

    fun getSaveResult() = saveResult

    fun setAdapter(adapter: DataBindingListAdapter?) {
        this.adapter = adapter
    }

    fun setBitmap(bitmap: Bitmap?) {
        this.bitmap = bitmap
    }

    fun setShouldShowLoading(shouldShowLoading: Boolean) {
        this.shouldShowLoading = shouldShowLoading
    }

    /**
     * Adding this object as a lifecycle observer is what makes onActivityStarted and
     * onActivityDestroyed run.
     */
    fun observe(lifeCycleOwner: LifecycleOwner) {
        lifeCycleOwner.lifecycle.addObserver(this)
        markedPositions.observe(lifeCycleOwner, Observer<ArrayList<MarkedPositionInfo>> { list -> updateList(list) })
        emptyState.observe(lifeCycleOwner, Observer<Boolean> { empty -> onLoadingChanged(empty) })
    }

    /**
     * Clears busy only when the list has become empty while busy is true.
     */
    private fun onLoadingChanged(empty: Boolean?) {
        if (LiveDataUtils.isTrue(busy) && empty == true) {
            busy.postValue(false)
        }
    }

    /**
     * parseData is handed to the repository as the mapper. The success callback ignores its
     * result: the list reaches observers only through the positions source attached in
     * bindRepository.
     */
    fun loadMarkedPositions(shouldShowLoading: Boolean) {
        if (markPositionRepository == null) {
            return
        }
        val disposable = markPositionRepository!!.getMarkedPosition(this::parseData)
            .doOnSubscribe {
                if (shouldShowLoading) {
                    showLoading()
                }
            }
            .doFinally { hideLoading() }
            .subscribe(
                { },
                { t: Throwable -> handleLoadError(shouldShowLoading, t) }
            )
        disposables.add(disposable)
    }

    /**
     * A loading error shows the generic failure hint only for loads that showed the spinner;
     * silent refreshes still show the hints for specific CameraException codes. Posting an empty
     * list makes updateList clear the rows and set emptyState to true.
     */
    private fun handleLoadError(shouldShowLoading: Boolean, t: Throwable?) {
        if (shouldShowLoading) {
            handleError(t!!, getStringById(R.string.general_failed))
        } else {
            handleError(t!!, null)
        }
        markedPositions.postValue(ArrayList<MarkedPositionInfo>())
    }

    /**
     * Rebuilds the three lists in reverse order: a list [A, B, C] becomes ids for C, B, A. A null
     * list empties them but neither notifies the adapter nor changes emptyState.
     */
    private fun updateList(list: ArrayList<MarkedPositionInfo>?) {
        ids.clear()
        fileOrBitmaps.clear()
        names.clear()
        list?.forEach { position ->
            ids.add(0, position.id)
            fileOrBitmaps.add(0, position.fileOrBitmap)
            names.add(0, position.name)
        }
        list?.apply {
            adapter?.notifyDataChanged()
            val empty = list.size == 0
            if (!LiveDataUtils.isValueEqual(emptyState, empty)) {
                emptyState.postValue(empty)
            }
        }
    }

    /**
     * clear() disposes in-flight calls but leaves the CompositeDisposable usable, so later calls
     * can still add to it. The pictures are pruned against the lists as they are at that moment.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onActivityDestroyed() {
        disposables.clear()
        deleteRedundantPictures()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onActivityStarted() {
        // The spinner shows only while nothing is listed yet and loading was enabled through
        // setShouldShowLoading.
        loadMarkedPositions(ids.size == 0 && shouldShowLoading)
    }

    fun gotoPosition(id: Int) {
        if (rejectIfCorrecting() || rejectIfCruising()) {
            return
        }
        // The success callback is empty, so only errors and the loading state are reported back.
        val disposable = markPositionRepository!!.gotoPosition(id)
            .doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
            .subscribe(
                { },
                { e -> onCallError(e) }
            )
        disposables.add(disposable)
    }

    private fun saveBitmapForPosition(deviceIdHash: String, id: Int, name: String?, bitmap: Bitmap?) {
        if (null == bitmap) {
            return
        }
        writeBitmapFile("${deviceIdHash}_${id}_$name.PNG", bitmap)
    }

    /**
     * A null or empty key, or a null bitmap, writes nothing. The bitmap is recycled only after a
     * successful write, so it can't be drawn again afterwards. On an IOException it is logged and
     * not recycled.
     */
    private fun writeBitmapFile(key: String?, bmp: Bitmap?) {
        if (null == key || key.isEmpty()) {
            return
        }
        if (null == bmp) {
            return
        }
        val destFile = File(getApplication<Application>().filesDir, key)
        try {
            FileOutputStream(destFile).use { out ->
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out)
                out.flush()
            }
            bmp.recycle()
        } catch (e: IOException) {
            logError(e)
        }
    }

    private fun fileFor(key: String): File {
        return File(getApplication<Application>().filesDir, key)
    }

    /**
     * This name pattern must stay identical to the ones in deletePicture, saveBitmapForPosition
     * and deleteRedundantPictures, or files will be written, deleted or pruned under different
     * names.
     */
    private fun fileForPosition(macAddressHash: String, id: Int, name: String): File {
        return fileFor("${macAddressHash}_${id}_$name.PNG")
    }

    companion object {
        private val tag = CloudTerracePresetViewModel::class.java.simpleName
    }
}
