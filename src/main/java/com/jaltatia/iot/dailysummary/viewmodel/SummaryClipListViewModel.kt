/*
 * Holds the state of the clip list and player for one selected summary. selectSummary stores the
 * date and uuid that loadClipList sends to the repository; after a true result, it reads the
 * cached clips into clipListLiveData. The screen pushes playback, sound and loading state through
 * setters. Starting to load clears the error flag, and an error stops loading and playability.
 * startDownload saves the clip given to setClipVideo as an .mp4 through Downloader, turning its
 * callbacks into playStatusLiveData codes and progress percentages. capturePic writes a JPEG on
 * the io scheduler and reports the result on the main thread.
 */
package com.jaltatia.iot.dailysummary.viewmodel

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import app.logging2.AppLog
import app.progress.DownloadListener
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.util2.Codec
import app.video.AppInfo
import com.jaltatia.iot.dailysummary.network.bean.common.SummaryClipVideo
import com.jaltatia.libtapocameranetwork.bean.ALCameraDevice
import io.reactivex.disposables.Disposable
import request.Downloader
import java.io.File
import java.io.FileOutputStream

class SummaryClipListViewModel(application: Application, cameraDevice: ALCameraDevice) :
    BaseSummaryViewModel(application, cameraDevice) {

    /**
     * These stay empty until selectSummary, and loadClipList sends them as they stand.
     */
    private var summaryDate: String = ""
    private var summaryUuid: String = ""
    private var clipUuid: String = ""

    val clipListLiveData = MutableLiveData<List<SummaryClipVideo>>()

    private var clipVideo: SummaryClipVideo? = null

    /**
     * Defaults to true; this class only stores and returns it.
     */
    private var shouldPlay: Boolean = true

    /**
     * Assigned only after start() returns, so progress callbacks that arrive before then fail the
     * isRunning check and are ignored.
     */
    private var downloader: Downloader? = null

    fun setClipVideo(clipVideo: SummaryClipVideo) {
        this.clipVideo = clipVideo
    }

    /*
     * 设置加载状态
     * */
    val loadingState = MutableLiveData<Boolean>()

    val errorState = MutableLiveData<Boolean>()

    /**
     * Uses setValue, so it must be called on the main thread, unlike setPlayStatus, which posts.
     */
    fun setLoading(loading: Boolean) {
        loadingState.value = loading
        if (loading) {
            errorState.value = false
        }
    }

    /**
     * An error also makes the clip unplayable and ends loading.
     */
    fun setError(error: Boolean) {
        errorState.value = error
        if (error) {
            setPlayable(false)
            loadingState.value = false
        }
    }

    fun setShouldPlay(m: Boolean) {
        shouldPlay = m
    }

    fun getShouldPlay() = shouldPlay

    val playableState = MutableLiveData<Boolean>()
    fun setPlayable(playable: Boolean) {
        playableState.value = playable
    }

    val playStatusLiveData = MutableLiveData<Int>()
    private val stateFlagState = MutableLiveData<Boolean>()
    fun setPlayStatus(status: Int) {
        playStatusLiveData.postValue(status)
        // 状态 5 置为 false，状态 6 置为 true
        if (status == 5) {
            stateFlagState.postValue(false)
        } else if (status == 6) {
            stateFlagState.postValue(true)
        }
    }

    fun cancelDownload() {
        // Does nothing when no download has been started, and the reference is kept after
        // cancelling.
        downloader?.cancel()

    }

    /*
     * 截图
     * */
    val captureResultLiveData = MutableLiveData<Boolean>()
    fun capturePic(bitmap: Bitmap) {
        // Saving runs on the io scheduler; any exception thrown there reaches onError, which
        // reports false.
        Observable.create<Boolean> { emitter ->
            val success = saveBitmapToFile(bitmap)
            emitter.onNext(success)
            emitter.onComplete()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Boolean> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(success: Boolean) {
                    captureResultLiveData.value = success
                }

                override fun onError(e: Throwable) {
                    AppLog.logDebugTagged("test", "capturePic failed: ${e.message}")
                    captureResultLiveData.value = false
                }

                override fun onComplete() {}
            })
    }

    /*
     * 设置声音
     * */
    val soundState = MutableLiveData<Boolean>()
    fun setSoundEnabled(sound: Boolean) {
        soundState.value = sound
    }

    val downloadProgressState = MutableLiveData<Int>()

    fun startDownload() {
        clipVideo?.let {
            // The playlist arrives base64-encoded and is decoded before being handed to the
            // downloader.
            val m3u8Portrait: String = Codec.decodeBase64(it.m3u8)
            val uri = it.uri
            // Null when the clip has no decryptionInfo.
            val keyString = it.decryptionInfo?.key

            // Uses startTimestamp, or uriExpiresAt when that is null. For example, 1700000000
            // gives "1700000000.mp4"; if both are null, Kotlin's toString yields "null.mp4".
            val fileName = (it.startTimestamp ?: it.uriExpiresAt).toString() + ".mp4"

            val videoDownloader = Downloader("1000")
            videoDownloader.start(
                fileName,
                m3u8Portrait, uri, keyString,
                object : DownloadListener {
                    override fun onStart() {
                        // Status codes set here are 1 on start, 3 on error, and 4 or 2 on retry.
                        playStatusLiveData.value = 1
                    }

                    override fun onProgress(
                        totalSize: Long,
                        doneSize: Long,
                        vodProgress: Int
                    ) {
                        if (downloader?.isRunning == true && totalSize > 0) {
                            // The multiplication is done in Long to avoid overflow, and the result
                            // is capped at 99. For example, 995 of 1000 gives 99, and 1000 of 1000
                            // also gives 99, so 100 is never posted here.
                            downloadProgressState.value = (doneSize * 100 / totalSize).toInt().run { if (this > 99) 99 else this }
                        }
                    }

                    override fun onError(errorMsg: Throwable) {
                        playStatusLiveData.value = 3
                    }

                    override fun onResult(pathUri: String?, errorCode: Int) {
                    }

                    override fun onRetry(errorCode: Int, reasonCode: Int) {
                        // Records a timestamp id and the downloader's file path together with
                        // reasonCode, then sets status 4 only for errorCode 201.
                        val downloadId = System.currentTimeMillis().toString()
                        AppInfo.addSnapshot(camera.deviceIdMD5, camera.deviceName, camera.deviceModel, downloadId, videoDownloader.filePath, reasonCode)
                        playStatusLiveData.value =
                            if (errorCode == 201) 4
                            else 2
                    }
                })
            downloader = videoDownloader
        }
    }

    fun setClipUuid(uuid: String) {
        clipUuid = uuid
    }

    /*
     * 获取播放uuid 属性
     * */
    fun getClipUuid() = clipUuid

    /*
     * 选择Summary
     * */
    fun selectSummary(summaryDate: String, summaryUuid: String) {
        this.summaryDate = summaryDate
        this.summaryUuid = summaryUuid
        // Each selection also turns the sound back on.
        soundState.value = true
    }

    fun loadClipList() {
        val repository = this.repository
        val deviceId = camera.deviceId
        // Loading is posted on subscribe and cleared in doFinally on every outcome.
        repository.getClipInfo(deviceId, summaryDate, summaryUuid)
            .doOnSubscribe {
                loadingState.postValue(true)
                errorState.postValue(false)
            }
            .doFinally { loadingState.postValue(false) }
            .doOnNext { success ->
                if (success == true) {
                    // The emitted flag only signals success; clips come from the repository cache
                    // for this device and date, and a missing cache leaves the list unchanged.
                    val cachedClipList =
                        repository.getCachedClipList(camera.deviceId, summaryDate)
                    if (cachedClipList != null) {
                        clipListLiveData.postValue(cachedClipList as List<SummaryClipVideo>)
                    }
                }
            }
            .doOnError {
                AppLog.logWarning("getSummaryClipInfo failed: $it")
                errorState.postValue(true)
            }
            .subscribe()
    }

    /*
     * 保存位图到本地文件
     * */
    private fun saveBitmapToFile(bitmap: Bitmap): Boolean {
        // Returns false before anything is recorded.
        if (bitmap.isRecycled) return false
        val fileName = System.currentTimeMillis().toString()
        // No directory is created here. If it is missing, FileOutputStream throws outside the try,
        // and onError posts false.
        val path = AppInfo.getStorageDir() + File.separator + "cloudvideo" + File.separator
        val filePath = path + fileName + ".jpg"
        // The snapshot is recorded before the file is written, with -1 as the reason code, so the
        // entry exists even when writing fails.
        AppInfo.addSnapshot(camera.deviceIdMD5, camera.deviceName, camera.deviceModel, fileName, filePath, -1)
        val f = FileOutputStream(File(filePath))
        try {
            // The compress result is not checked; the method returns true unless an exception is
            // thrown.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, f)
            f.flush()
            f.close()
        } catch (ignored: Exception) {
            val className = SummaryClipListViewModel::class.java.simpleName
            AppLog.logDebugTagged("test", "catch (ignored: Exception)! in $className")
            return false
        } finally {
            f.close()
        }
        return true
    }
}
