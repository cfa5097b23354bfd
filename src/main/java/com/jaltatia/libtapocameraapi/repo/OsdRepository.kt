/*
 * Keeps a local cache of the camera's on-screen display switches in step with the device, with a
 * boolean flag on each public call choosing the hub-camera service path or the direct client path.
 * Every private method subscribes on io and switches to the main thread. It writes infoCache in
 * doOnNext only after the response transformer has accepted the result, then emits true. Callers
 * should load first, because infoCache starts with every field null and the update paths write
 * only the fields they send.
 */
package com.jaltatia.libtapocameraapi.repo

import androidx.annotation.NonNull
import com.jaltatia.libtapocameraapi.repo.base.CameraRepository
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext
import com.jaltatia.libtapocameranetwork.model.BatCamOsdConfig
import com.jaltatia.libtapocameranetwork.model.OptionSwitch
import com.jaltatia.libtapocameranetwork.model.OsdConfig
import com.jaltatia.libtapocameranetwork.model.OsdInfoCache
import io.reactivex.Observable
import app.camera.retry.ResponseTransformers

class OsdRepository(@NonNull deviceContext: TPCameraDeviceContext) : CameraRepository(deviceContext) {
    /**
     * Holds the date switch (enable), the logo switch, the label switch and the label text; all
     * start null and change only when a load or update succeeds.
     */
    val infoCache: OsdInfoCache = OsdInfoCache(null, null, null, null)

    private fun loadBatCamOsd(): Observable<*> =
        resolveClient()
            .getHubCameraService()
            .getOsdConfig()
            .compose(ResponseTransformers.resultTransformer<BatCamOsdConfig>())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnNext { config ->
                infoCache.enable = config.date?.enabled?.let { OptionSwitch.fromString(it) }
                infoCache.logoEnable = config.logo?.enabled?.let { OptionSwitch.fromString(it) }
                infoCache.textEnable = config.label?.enabled?.let { OptionSwitch.fromString(it) }
                // A missing date, logo or label section leaves the matching field null rather than
                // OFF; without a label section, both the label switch and the label text are
                // cleared.
                infoCache.name = if (config.label != null) config.label?.text else null
            }
            .map {
                true
            }

    private fun loadCameraOsd(isSupportOsdLogo: Boolean): Observable<*> =
        resolveClient()
            .getCameraOsdConfig(isSupportOsdLogo)
            .compose(ResponseTransformers.resultTransformer<OsdConfig>())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnNext { config ->
                // The first component drives the logo switch, the second the date switch
                val (logo, date, _, _, osdElements) = config
                // Defaults differ from the hub path: a missing date block reads as OFF, not null,
                // while a missing logo block still gives null.
                val osdEnabled = if (date != null) OptionSwitch.fromString(date.enabled) else OptionSwitch.OFF
                var textEnable: OptionSwitch? = OptionSwitch.OFF
                var name: String? = ""
                val logoEnable = if (logo != null) OptionSwitch.fromString(logo.enabled) else null
                // Only the first OSD element is read; a config whose element list is null or empty
                // caches textEnable as OFF and name as an empty string.
                if (osdElements != null && osdElements.isNotEmpty()) {
                    name = osdElements[0].text
                    textEnable = OptionSwitch.fromString(osdElements[0].enabled)
                }
                infoCache.enable = osdEnabled
                infoCache.logoEnable = logoEnable
                infoCache.textEnable = textEnable
                infoCache.name = name
            }
            .map {
                true
            }

    private fun updateOsdSwitches(
        dateEnabled: Boolean?,
        logoEnabled: Boolean?,
        labelEnabled: Boolean?,
        text: String?
    ): Observable<*> {
        return resolveClient()
            .getHubCameraService()
            .setCameraOptions(dateEnabled, logoEnabled, labelEnabled, text)
            .compose(ResponseTransformers.resultTransformer<Any>())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnNext {
                // A null argument means that switch was not sent, so its cached value stays as
                // loaded; for example updateOsdLogo passes only logoEnabled, which leaves date and
                // label untouched.
                if (dateEnabled != null) {
                    infoCache.enable = OptionSwitch.fromBoolean(dateEnabled)
                }
                if (logoEnabled != null) {
                    infoCache.logoEnable = OptionSwitch.fromBoolean(logoEnabled)
                }
                if (labelEnabled != null) {
                    infoCache.textEnable = OptionSwitch.fromBoolean(labelEnabled)
                    // The text is cached only together with the label switch, so a null
                    // labelEnabled keeps the old name even when text is non-null.
                    infoCache.name = text
                }
            }
            .map {
                true
            }
    }

    private fun updateCameraOsdInfo(
        dateEnable: Boolean,
        textEnable: Boolean,
        name: String?,
        isSupportOsdLogo: Boolean
    ): Observable<*> {
        return resolveClient()
            .setCameraOsdConfig(dateEnable, textEnable, name, isSupportOsdLogo)
            .compose(ResponseTransformers.booleanResultTransformer())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnNext {
                // The logo switch is not part of this request, so its cached value is left as it
                // was.
                infoCache.enable = OptionSwitch.fromBoolean(dateEnable)
                infoCache.textEnable = OptionSwitch.fromBoolean(textEnable)
                infoCache.name = name
            }
            .map {
                true
            }
    }

    /**
     * This path writes infoCache.logoEnable once the device accepts the new logo switch.
     */
    private fun updateLogoEnable(logoEnable: Boolean): Observable<*> =
        resolveClient()
            .setOsdLogoEnable(logoEnable)
            .compose(ResponseTransformers.booleanResultTransformer())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnNext {
                infoCache.logoEnable = OptionSwitch.fromBoolean(logoEnable)
            }
            .map {
                true
            }


    fun loadOsd(isBatCamOsd: Boolean, isSupportOsdLogo: Boolean): Observable<*> =
        if (isBatCamOsd) loadBatCamOsd()
        else loadCameraOsd(isSupportOsdLogo)

    /**
     * On the hub path the logo argument is null, so the logo switch is kept; isSupportLogo is
     * forwarded only on the direct path.
     */
    fun updateOsd(
        isBatCamOsd: Boolean,
        dateEnable: Boolean,
        labelEnable: Boolean,
        text: String?,
        isSupportLogo: Boolean
    ): Observable<*> =
        if (isBatCamOsd) updateOsdSwitches(dateEnable, null, labelEnable, text)
        else updateCameraOsdInfo(dateEnable, labelEnable, text, isSupportLogo)

    /**
     * The hub path reuses the combined switch call with only the logo set, while the direct path
     * has its own logo request.
     */
    fun updateOsdLogo(isBatCamOsd: Boolean, logoEnable: Boolean): Observable<*> =
        if (isBatCamOsd) updateOsdSwitches(null, logoEnable, null, null)
        else updateLogoEnable(logoEnable)
}
