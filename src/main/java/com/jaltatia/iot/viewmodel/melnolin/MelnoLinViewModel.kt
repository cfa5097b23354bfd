/*
 * Tracks, per app type, whether the account is linked to Amazon Alexa or Google Assistant, and
 * runs linking, unlinking and skill activation through cloud repositories and the IoT
 * authentication client. linkByNetwork picks one of four status queries. Each query writes its
 * result through updateLinkingInfo into one shared map, which linkingInfo publishes. Unlink paths
 * report through linkResultEvent, activation paths through skillResultEvent, and loadingEvent
 * signals progress. Scope values parsed from Android app-to-app URLs are saved per account, so
 * handleOAuthRedirect can fall back to them when the map holds no URL. That redirect then feeds
 * activateSkill.
 */
package com.jaltatia.iot.viewmodel.melnolin

import android.app.Application
import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.hellotp.util.DeviceRequestContext
import com.jaltatia.hellotp.util.DeviceResponseHandler
import com.jaltatia.iot.view.melnolin.MelnoLinAppType
import com.jaltatia.iot.view.melnolin.MelnoLinNetworkType
import com.jaltatia.libcloud.utils.SP
import com.jaltatia.libcloud.utils.SingleLiveEvent
import com.jaltatia.libiotcloud.exception.IoTException
import com.jaltatia.libkasaapi.repository.KasaCloudRepository
import com.jaltatia.libtpgoogleassistant.config.AppType
import com.jaltatia.libtpgoogleassistant.repository.OAuthCloudRepository
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import com.jaltatia.libtpnetwork.libwss.GoogleAssistantRepository
import com.jaltatia.libtpnetwork.libwss.TapoAlexaCloudRepository
import com.jaltatia.libtpnetwork.libwss.bean.LinkingInfoResult
import com.jaltatia.libtpnetwork.libwss.bean.params.SkillActiveParams
import com.jaltatia.libtpnetwork.libwss.bean.result.AppToAppLinkStatusResult
import com.jaltatia.libtpnetwork.libwss.bean.result.GoogleAssistantLinkInfoResult
import com.jaltatia.nbu.exception.TelvaTiaException
import com.midetec.iot.IOTRequest
import com.midetec.iot.common.Request
import com.midetec.iot.IOTResponse
import com.midetec.iot.authentication.impl.CreateAuthorizationRequest
import com.midetec.iot.authentication.impl.CreateAuthorizationResponse
import com.midetec.iot.authentication.impl.IsLinkedRequest
import com.midetec.iot.authentication.impl.IsLinkedResponse
import com.midetec.iot.authentication.impl.LinkRequest
import com.midetec.iot.authentication.impl.LinkResponse
import com.midetec.iot.authentication.impl.UnlinkRequest
import com.midetec.iot.authentication.impl.UnlinkResponse
import com.midetec.iot.authentication.model.Authorization
import com.midetec.iot.networks.ExternalNetwork
import com.midetec.iotclient.ClientFactory
import com.midetec.network.common.URLBuilder
import app.config.AppConfig
import app.onboarding.discovery.AmazonOnboardingPresenter
import app.login.presenter.PresenterManager
import appcontext.AppContextHolder
import assistant.config.AssistantConfig
import app.logging2.LogUtils
import app.device.util.AppIotUtils
import java.net.URLDecoder
import java.util.EnumMap
import java.util.LinkedHashMap

/**
 * ViewModel for third-party app linking.
 * Manages Tapo and KASA link states with Amazon Alexa and Google Assistant.
 */
class MelnoLinViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The four repositories are resolved once in init from the presenter manager of the account
     * context at that moment. Every later query and unlink reuses these instances.
     */
    private val tapoAlexaRepository: TapoAlexaCloudRepository
    private val googleAssistantRepository: GoogleAssistantRepository
    private val kasaRepository: KasaCloudRepository
    private val oAuthRepository: OAuthCloudRepository

    /**
     * 各应用的关联状态信息
     */
    val linkingInfo = MutableLiveData<MutableMap<MelnoLinAppType, LinkingInfoResult>?>()

    /**
     * 全局加载状态事件
     */
    val loadingEvent = SingleLiveEvent<Boolean>()

    /**
     * Skill 激活结果事件
     */
    val skillResultEvent = SingleLiveEvent<Boolean>()

    /**
     * 解除绑定结果事件 (1=成功, -1=失败, -2=已解绑, -100=开始)
     */
    val linkResultEvent = SingleLiveEvent<Int>()

    /**
     * 尚未送达的关联状态表
     */
    private var pendingLinkingInfo: MutableMap<MelnoLinAppType, LinkingInfoResult>? = null

    init {
        val context = AppContextHolder.getAccountContext()
        tapoAlexaRepository = PresenterManager.presenterManagerFor(context).get(TapoAlexaCloudRepository::class.java)
        oAuthRepository = PresenterManager.presenterManagerFor(context).get(OAuthCloudRepository::class.java)
        googleAssistantRepository = PresenterManager.presenterManagerFor(context).get(GoogleAssistantRepository::class.java)
        kasaRepository = PresenterManager.presenterManagerFor(context).get(KasaCloudRepository::class.java)
    }

    /**
     * 设置指定应用的关联状态
     */
    @Synchronized
    private fun updateLinkingInfo(appType: MelnoLinAppType, state: LinkingInfoResult?) {
        // Writes go to the published map if one exists, otherwise to pendingLinkingInfo. postValue
        // delivers asynchronously, so two results arriving before the first delivery still land in
        // one map. Otherwise each would create a fresh map and drop the other app's entry.
        // @Synchronized serializes callbacks arriving on different threads.
        var map = linkingInfo.value ?: pendingLinkingInfo
        if (map == null) {
            // EnumMap keeps entries ordered by the enum's declaration order, whatever order the
            // results arrive in.
            map = EnumMap(MelnoLinAppType::class.java)
            pendingLinkingInfo = map
        }
        // A null state is stored as an unlinked result with no URLs, so a failed query still
        // leaves an entry for its app. Example: an error from queryGoogleTapoLink yields TAPO ->
        // LinkingInfoResult(false, null, null, null).
        map[appType] = state ?: LinkingInfoResult(false, null, null, null)
        // The same mutable map instance is posted on every call, so later writes mutate the object
        // that observers already received.
        linkingInfo.postValue(map)
    }

    /**
     * 判断云是否已关联
     */
    // ===== Public API =====

    val isCloudLinked: Boolean
        get() {
            // Without a cloud user name there is no key for the stored flag, so the answer is
            // false and nothing is written.
            val context = AppContextHolder.getAccountContext()
            val userName = context.getAccount().cloudUserName
            if (TextUtils.isEmpty(userName)) {
                return false
            }
            // The stored flag is read first. Only when it is false is the current device list
            // consulted: at least one device counts as linked. The outcome is then written back,
            // so once true is stored for a user name, this getter returns true without looking at
            // devices again.
            var hasLinked = SP.getInstance().isCloudLinked(userName)
            if (!hasLinked) {
                val tpCloudManager = PresenterManager.providePresenter(context, TPIoTClientManager::class.java) as TPIoTClientManager
                val devices = tpCloudManager.getDeviceListLiveData().value
                if (devices != null && devices.isNotEmpty()) {
                    hasLinked = true
                }
                SP.getInstance().setCloudLinked(userName, hasLinked)
            }
            return hasLinked
        }

    /**
     * 将指定应用标记为已关联
     */
    fun markLinked(app: MelnoLinAppType) {
        // Mutates the existing entry in place and reposts the map so observers are notified. If
        // there is no map or no entry for the app, nothing changes, and the current value
        // (possibly null) is reposted.
        val map = linkingInfo.value
        if (map != null) {
            val info = map[app]
            if (info != null) {
                info.setLinkStatus(true)
            }
        }
        linkingInfo.postValue(map)
    }

    // ===== Linking Status Queries =====

    /**
     * 查询所有应用在指定网络下的关联状态
     */
    fun refreshAllLinks(networkType: MelnoLinNetworkType) {
        // Starts one asynchronous query per app type for the given network. Results arrive
        // independently, in any order, through updateLinkingInfo.
        for (appType in MelnoLinAppType.values()) {
            linkByNetwork(networkType, appType)
        }
    }

    /**
     * 查询 KASA 的 Google Assistant 关联状态
     */
    fun queryGoogleKasaLink() {
        val appConfig = AppConfig.getInstance()

        // Queries the tplink network with the KASA Google client id and no authorization creation.
        // Only the linked flag from the response is kept, so the KASA entry carries no URLs.
        val request = IsLinkedRequest()
        request.appType = "tapo"
        request.setNetwork(ExternalNetwork.tplink)
        request.setCreateAuthorization(false)
        request.setRequestSource("app")
        request.setClientId(AssistantConfig.getGoogleAppId(AppType.KASA))

        val userContext = AppIotUtils.newUserContext(appConfig)
        val cloudRequest = IOTRequest.builder<IsLinkedRequest>().request(request).userContext(userContext).build()

        // All three callbacks write a KASA entry. A response whose data is not IsLinkedResponse is
        // recorded the same way as an error: unlinked, with no URLs.
        ClientFactory.getAuthenticationClient().invoke(cloudRequest, object : DeviceResponseHandler(DeviceRequestContext.Builder().setUserContext(userContext).build()) {
            override fun onSuccess2(response: IOTResponse) {
                super.onSuccess2(response)
                if (AppIotUtils.isDataOfType(response, IsLinkedResponse::class.java)) {
                    val isLinkedResponse = response.data as IsLinkedResponse
                    updateLinkingInfo(MelnoLinAppType.KASA, LinkingInfoResult(isLinkedResponse.linked))
                } else {
                    updateLinkingInfo(MelnoLinAppType.KASA, null)
                }
            }

            override fun onError(response: IOTResponse?) {
                super.onError(response)
                updateLinkingInfo(MelnoLinAppType.KASA, null)
            }

            override fun onFailure2(response: IOTResponse?) {
                super.onFailure2(response)
                updateLinkingInfo(MelnoLinAppType.KASA, null)
            }
        })
    }

    /**
     * 查询 Tapo 的 Google Assistant 关联状态
     */
    fun queryGoogleTapoLink() {
        // Success and error handlers both write the TAPO entry. Only the linked flag of the Google
        // result is used.
        googleAssistantRepository
                .getLinkInfo("tapo")
                .subscribe({ result -> handleGoogleLinked(result) },
                        { throwable -> handleGoogleLinkError(throwable) })
    }

    /**
     * 查询 KASA 的 Amazon Alexa 关联状态
     */
    fun queryAmazonKasaLink() {
        val appConfig = AppConfig.getInstance()
        // Unlike the Google KASA query, this request asks for authorization creation. The
        // response's authorization URL and both app-to-app URLs are kept in the result.
        val request = IsLinkedRequest()
        request.setNetwork(ExternalNetwork.amazon)
        request.setCreateAuthorization(true)

        val context = AppIotUtils.newUserContext(appConfig)
        val cloudRequest = IOTRequest.builder<IsLinkedRequest>().request(request).userContext(context).build()

        val handler = object : DeviceResponseHandler(DeviceRequestContext.Builder().setUserContext(context).build()) {
            override fun onSuccess2(response: IOTResponse) {
                super.onSuccess2(response)
                if (AppIotUtils.isDataOfType(response, IsLinkedResponse::class.java)) {
                    val isLinkedResponse = response.data as IsLinkedResponse
                    val result = LinkingInfoResult(
                            isLinkedResponse.linked,
                            isLinkedResponse.authorizationUrl,
                            isLinkedResponse.appToAppLinking?.ios?.appToAppLinkingUrl,
                            isLinkedResponse.appToAppLinking?.android?.appToAppLinkingUrl)
                    // 保存属性
                    if (result.androidUrl != null) {
                        // The last query parameter named scope wins, and its value is saved per
                        // account id only when non-empty. Example: parameters {client_id, scope=S}
                        // store S, while a URL without a scope parameter leaves the stored value
                        // unchanged. handleOAuthRedirect reads this value back when the map has no
                        // Android URL.
                        val androidUrl = result.androidUrl
                        val scopePairs = URLBuilder(androidUrl).queryParams
                        var amazonScopePairs = ""
                        for (pair in scopePairs) {
                            if ("scope" == pair.key) {
                                amazonScopePairs = pair.value as String
                            }
                        }
                        if (amazonScopePairs.length > 0) {
                            SP.getInstance().setKasaAlexaScope(AppContextHolder.getAccountId(), amazonScopePairs)
                        }
                    }
                    // A linked result is published as is. An unlinked one with a non-empty
                    // integrationState first goes through createAuthorization, which publishes
                    // this same result only when that call returns CreateAuthorizationResponse
                    // data. Without a state, KASA is recorded unlinked with no URLs.
                    if (result.linkStatus) {
                        updateLinkingInfo(MelnoLinAppType.KASA, result)
                    } else {
                        val state = isLinkedResponse.integrationState
                        if (state != null && !state.isEmpty()) {
                            createAuthorization(state, result)
                        } else {
                            updateLinkingInfo(MelnoLinAppType.KASA, null)
                        }
                    }
                } else {
                    updateLinkingInfo(MelnoLinAppType.KASA, null)
                }
            }

            override fun onError(response: IOTResponse?) {
                super.onError(response)
                updateLinkingInfo(MelnoLinAppType.KASA, null)
            }

            override fun onFailure2(response: IOTResponse?) {
                super.onFailure2(response)
                updateLinkingInfo(MelnoLinAppType.KASA, null)
            }
        }
        ClientFactory.getAuthenticationClient().invoke(cloudRequest, handler)
    }

    /**
     * 查询 Tapo 的 Amazon Alexa 关联状态
     */
    fun queryAmazonTapoLink() {
        // doOnNext and doOnError do the work. The empty subscribe consumers only drain the stream,
        // and the empty error consumer keeps errors from reaching RxJava's global error handler.
        tapoAlexaRepository
                .getAppToAppLinkStatus("tapo")
                .doOnNext({ result -> this.handleAppLinkStatus(result) })
                .doOnError({ throwable -> this.handleLinkInfoError(throwable) })
                .subscribe({ }, { })
    }

    /**
     * 根据网络类型触发各应用的关联状态查询
     */
    fun linkByNetwork(networkType: MelnoLinNetworkType, app: MelnoLinAppType) {
        // Posts loadingEvent true before dispatching. The chosen query then reports only through
        // linkingInfo.
        loadingEvent.postValue(true)
        when (networkType) {
            MelnoLinNetworkType.AMAZON -> when (app) {
                MelnoLinAppType.TAPO -> queryAmazonTapoLink()
                MelnoLinAppType.KASA -> queryAmazonKasaLink()
            }

            MelnoLinNetworkType.GOOGLE -> when (app) {
                MelnoLinAppType.TAPO -> queryGoogleTapoLink()
                MelnoLinAppType.KASA -> queryGoogleKasaLink()
            }
        }
    }

    // ===== WSS Linking =====

    /**
     * 实现Application的Amazon下线
     */
    fun unlinkTapo() {
        // Loading is shown on subscribe. A completed deactivation clears the TAPO link flag and
        // posts 1. An error is mapped to -2 or -1 by handleTapoUnlinkError.
        tapoAlexaRepository.deactivateSkill("tapo")
                .doOnSubscribe { showTapoLoading() }
                .doOnComplete { this.onTapoUnlinked() }
                .doOnError { handleTapoUnlinkError(it) }
                .subscribe()
    }

    /**
     * 实现KASA Application的Alexa下线
     */
    fun unlinkKasaCloud() {
        // The user context is built before subscribing. Each emitted response is checked for
        // UnlinkResponse data, and errors go to handleKasaUnlinkError, which treats code -99149
        // separately.
        val userContext = AppIotUtils.newUserContext(AppConfig.getInstance())
        kasaRepository.unlink(userContext)
                .doOnSubscribe { showKasaLoading() }
                .doOnNext { this.handleKasaUnlinkResponse(it) }
                .doOnError { handleKasaUnlinkError(it) }
                .subscribe()
    }

    /**
     * KASA 的 Google Assistant 下线
     */
    fun unlinkKasaAuthorization() {
        // The start value is posted before the request is built, so observers see it ahead of any
        // result value from this call.
        linkResultEvent.postValue(-100)
        val unlinkRequest = UnlinkRequest()
        unlinkRequest.setNetwork(ExternalNetwork.tplink)
        unlinkRequest.setClientId(AssistantConfig.getGoogleAppId(AppType.KASA))
        // Uses the same tplink network and KASA Google client id as queryGoogleKasaLink, so this
        // undoes the link that query reports.
        unlinkRequest.setNotifyPartner(true)


        val context = AppIotUtils.newUserContext(AppConfig.getInstance())
        val request = IOTRequest.builder<UnlinkRequest>()
                .request(unlinkRequest)
                .userContext(context)
                .build()
        ClientFactory.getAuthenticationClient().invoke(request, object : DeviceResponseHandler(DeviceRequestContext.Builder().setUserContext(context).build()) {
            override fun onSuccess2(response: IOTResponse) {
                super.onSuccess2(response)
                // On success the KASA entry is set to "not linked", keeping other entries; a
                // response of another type posts no result event.
                if (AppIotUtils.isDataOfType(response, UnlinkResponse::class.java)) {
                    // 1. 更新 linking info
                    updateLinkingInfo(MelnoLinAppType.KASA, LinkingInfoResult(false))

                    // 2. 显示成功结果
                    linkResultEvent.postValue(1)
                }
            }

            // Error and failure both post -1. Unlike unlinkKasaCloud, no code here maps to -2.
            override fun onError(response: IOTResponse) {
                super.onError(response)
                // 5. 显示错误结果
                linkResultEvent.postValue(-1)
            }

            override fun onFailure2(response: IOTResponse) {
                // 7. 显示失败结果
                linkResultEvent.postValue(-1)
            }

            override fun onFinished(response: IOTResponse?) {
                super.onFinished(response)
            }
        })
    }

    /**
     * Tapo 的 Google Assistant 下线
     */
    fun unlinkGoogleTapo() {
        // On subscribe, the start value -100 is posted. Completion goes through
        // resetTapoLinkState, and any error posts -1 through handleGoogleUnlinkError.
        googleAssistantRepository.unlinkAccount("tapo")
                .doOnSubscribe { handleTapoLinkStart() }
                .doOnComplete { this.resetTapoLinkState() }
                .doOnError { this.handleGoogleUnlinkError(it) }
                .subscribe()
    }

    // ===== Skill Activation =====

    /**
     * 实现Application的google下线
     */
    fun disconnectLinkedApp(skillType: MelnoLinAppType?) {
        // A null type does nothing. KASA and TAPO route to the Google unlink paths, while
        // disconnectApp routes the same types to the Amazon ones.
        if (skillType == null) return
        when (skillType) {
            MelnoLinAppType.KASA -> unlinkKasaAuthorization()
            MelnoLinAppType.TAPO -> unlinkGoogleTapo()
            else -> {}
        }
    }

    /**
     * 实现Application的Amazon下线
     */
    fun disconnectApp(app: MelnoLinAppType) {
        when (app) {
            MelnoLinAppType.TAPO -> unlinkTapo()
            MelnoLinAppType.KASA -> unlinkKasaCloud()
        }
    }

    /**
     * 激活 Amazon Alexa skill
     */
    fun activateSkill(type: MelnoLinAppType, params: SkillActiveParams) {
        // KASA activation goes through the IoT authentication client, TAPO through the Alexa
        // repository. Both report the outcome through skillResultEvent.
        when (type) {
            MelnoLinAppType.KASA -> activateKasaSkill(params)
            MelnoLinAppType.TAPO -> activateTapoSkill(params)
        }
    }

    /**
     * 处理 OAuth 回调并激活 skill
     */
    fun handleOAuthRedirect(appType: MelnoLinAppType, data: Uri?) {
        // A null redirect Uri is ignored without touching loadingEvent or skillResultEvent.
        if (data == null) return

        val error = data.getQueryParameter("error")
        val code = data.getQueryParameter("code")
        val state = data.getQueryParameter("state")

        // A denial only clears loading. No skill request is made and skillResultEvent is not
        // posted. Any other error value continues on and is sent as a failure.
        if ("access_denied" == error) {
            loadingEvent.postValue(false)
            return
        }

        // The scope comes first from the Android URL now held for this app in linkingInfo, with
        // the last scope parameter winning. If none is found, the value saved per account by the
        // matching status query is used. Example: with no KASA entry in the map, the KASA scope
        // stored by queryAmazonKasaLink is used.
        val androidUrl = linkingInfo.value?.get(appType)?.androidUrl
        val scopePairs = URLBuilder(androidUrl).queryParams
        var amazonScopePairs = ""
        for (pair in scopePairs) {
            if ("scope" == pair.key) {
                amazonScopePairs = pair.value as String
            }
        }

        if (amazonScopePairs.length == 0) {
            amazonScopePairs = when (appType) {
                MelnoLinAppType.TAPO -> SP.getInstance().getTapoAlexaScope(AppContextHolder.getAccountId())
                MelnoLinAppType.KASA -> SP.getInstance().getKasaAlexaScope(AppContextHolder.getAccountId())
            }
        }

        val skillType: MelnoLinAppType = appType
        // Code, error and state are copied from the redirect unchanged. buildLinkRequest treats a
        // null or empty error as success and decodes the scope itself.
        val params = SkillActiveParams()
        params.setCode(code)
        params.setError(error)
        params.setScope(amazonScopePairs)
        params.setState(state)

        activateSkill(skillType, params)
    }

    private fun showTapoLoading() {
        loadingEvent.postValue(true)
    }

    /**
     * Same in-place update as markLinked but sets the flag false. It posts result 1 even when no
     * TAPO entry existed.
     */
    private fun onTapoUnlinked() {
        var map = linkingInfo.value
        if (map != null) {
            val info = map[MelnoLinAppType.TAPO]
            if (info != null) {
                info.setLinkStatus(false)
            }
        }
        linkingInfo.postValue(map)
        linkResultEvent.postValue(1)
    }

    private fun handleTapoUnlinkError(throwable: Throwable) {
        // Only a TelvaTiaException with error code -70004 becomes -2. Every other throwable
        // becomes -1.
        if (throwable is TelvaTiaException && throwable.errorCode == -70004) {
            linkResultEvent.postValue(-2)
        } else {
            linkResultEvent.postValue(-1)
        }
    }

    private fun showKasaLoading() {
        loadingEvent.postValue(true)
    }

    /**
     * Only UnlinkResponse data counts as success and clears the KASA flag in place. Any other
     * emitted response posts -1 and leaves the map untouched.
     */
    private fun handleKasaUnlinkResponse(response: IOTResponse) {
        if (AppIotUtils.isDataOfType(response, UnlinkResponse::class.java)) {
            // 1. 更新 linking info
            var map = linkingInfo.value
            if (map != null) {
                val info = map[MelnoLinAppType.KASA]
                if (info != null) {
                    info.setLinkStatus(false)
                }
            }
            linkingInfo.postValue(map)
            // 2. 显示成功结果
            linkResultEvent.postValue(1)
        } else {
            linkResultEvent.postValue(-1)
        }
    }

    /**
     * Only an IoTException whose errCode is -99149 maps to -2. Every other throwable maps to -1.
     */
    private fun handleKasaUnlinkError(throwable: Throwable) {
        // 6. 处理错误类型
        if (throwable is IoTException && throwable.errCode == -99149) {
            // 8. 显示已解绑结果
            linkResultEvent.postValue(-2)
        } else {
            // 9. 显示错误结果
            linkResultEvent.postValue(-1)
        }
    }

    private fun handleTapoLinkStart() {
        linkResultEvent.postValue(-100)
    }

    private fun resetTapoLinkState() {
        // This replaces the whole map with a single TAPO "not linked" entry rather than updating
        // the existing one.
        val info: MutableMap<MelnoLinAppType, LinkingInfoResult> = LinkedHashMap()
        info[MelnoLinAppType.TAPO] = LinkingInfoResult(false)
        linkingInfo.postValue(info)
        linkResultEvent.postValue(1)
    }

    private fun handleGoogleUnlinkError(throwable: Throwable) {
        linkResultEvent.postValue(-1)
    }

    private fun showAlexaLoading() {
        loadingEvent.postValue(true)
    }

    private fun hideLoading() {
        loadingEvent.postValue(false)
    }

    /**
     * Called only from activateTapoSkill, so it marks the TAPO entry linked. markLinked changes
     * nothing if the map has no TAPO entry.
     */
    private fun onSkillSuccess() {
        LogUtils.logVerboseTagged("wss", "skill success")
        skillResultEvent.postValue(true)
        markLinked(MelnoLinAppType.TAPO)
    }

    /**
     * The throwable is not inspected. Any failure posts false.
     */
    private fun onSkillFailure(throwable: Throwable) {
        LogUtils.logVerboseTagged("wss", "skill fail")
        skillResultEvent.postValue(false)
    }

    /**
     * An error from the TAPO Alexa status query records TAPO as unlinked with no URLs.
     */
    private fun handleLinkInfoError(throwable: Throwable) {
        updateLinkingInfo(MelnoLinAppType.TAPO, null)
    }

    private fun handleGoogleLinked(result: GoogleAssistantLinkInfoResult) {
        updateLinkingInfo(MelnoLinAppType.TAPO, LinkingInfoResult(result.linked))
    }

    private fun handleGoogleLinkError(throwable: Throwable) {
        updateLinkingInfo(MelnoLinAppType.TAPO, null)
    }

    /**
     * A null result records TAPO as unlinked. Otherwise the link status, authorization URL and
     * both app-to-app URLs are copied. The Android URL's scope is then saved per account, as in
     * queryAmazonKasaLink but under the TAPO key.
     */
    private fun handleAppLinkStatus(result: AppToAppLinkStatusResult?) {
        val linkingInfoResult: LinkingInfoResult?
        if (result == null) {
            linkingInfoResult = null
        } else {
            val linkStatus = result.linkStatus
            val authorizationUrl = result.authorizationUrl
            val iOSAppToAppLinkingUrl = result.appToAppLinking?.ios?.appToAppLinkingUrl
            val androidAppToAppLinkingUrl = result.appToAppLinking?.android?.appToAppLinkingUrl
            linkingInfoResult = LinkingInfoResult(linkStatus, authorizationUrl, iOSAppToAppLinkingUrl, androidAppToAppLinkingUrl)

            // 保存属性
            if (linkingInfoResult.androidUrl != null) {
                val androidUrl = linkingInfoResult.androidUrl
                val scopePairs = URLBuilder(androidUrl).queryParams
                var amazonScopePairs = ""
                for (pair in scopePairs) {
                    if ("scope" == pair.key) {
                        amazonScopePairs = pair.value as String
                    }
                }
                if (amazonScopePairs.length > 0) {
                    SP.getInstance().setTapoAlexaScope(AppContextHolder.getAccountId(), amazonScopePairs)
                }
            }
        }
        updateLinkingInfo(MelnoLinAppType.TAPO, linkingInfoResult)
    }

    /**
     * 为 KASA 创建 Amazon 授权
     */
    private fun createAuthorization(state: String, initialResult: LinkingInfoResult) {
        // Builds an Amazon authorization from the account's cloud email and password, the
        // integration state from the status query, and the fixed scope device_control.
        val appConfig = AppConfig.getInstance()

        val request = CreateAuthorizationRequest()
        val authorization = Authorization().apply {
            email = AppContextHolder.getCloudEmail()
            password = AppContextHolder.getCloudPassword()
            setState(state)
            scope = "device_control"
            network = ExternalNetwork.amazon
        }
        request.authorization = authorization

        val context = AppIotUtils.newUserContext(appConfig)
        val cloudRequest = IOTRequest.builder<CreateAuthorizationRequest>()
                .request(request)
                .userContext(context)
                .build()
        ClientFactory.getAuthenticationClient().invoke(cloudRequest, object : DeviceResponseHandler(DeviceRequestContext.Builder().setUserContext(context).build()) {
            override fun onSuccess2(response: IOTResponse) {
                super.onSuccess2(response)
                // On success the earlier IsLinked result is published: still unlinked, but keeping
                // its authorization and app-to-app URLs. Any other outcome records KASA as
                // unlinked without URLs.
                if (AppIotUtils.isDataOfType(response, CreateAuthorizationResponse::class.java)) {
                    updateLinkingInfo(MelnoLinAppType.KASA, initialResult)
                } else {
                    updateLinkingInfo(MelnoLinAppType.KASA, null)
                }
            }

            override fun onError(response: IOTResponse) {
                super.onError(response)
                updateLinkingInfo(MelnoLinAppType.KASA, null)
            }

            override fun onFailure2(response: IOTResponse) {
                // This path logs the response message under the onboarding presenter's tag, then
                // records KASA as unlinked. It does not call the base onFailure2.
                AppLog.warn(AmazonOnboardingPresenter.getTag(), "createAuthorization: onFailed" + response.msg)
                updateLinkingInfo(MelnoLinAppType.KASA, null)
            }
        })
    }

    /**
     * 通过 IoT 认证接口激活 KASA skill
     */
    private fun activateKasaSkill(params: SkillActiveParams) {
        // Loading is switched on before the request. onFinished switches it off.
        loadingEvent.postValue(true)
        val appConfig = AppConfig.getInstance()
        val request = buildLinkRequest(params)

        val context = AppIotUtils.newUserContext(appConfig)
        val cloudRequest = IOTRequest.builder<Request>().request(request).userContext(context).build()

        val handler = object : DeviceResponseHandler(DeviceRequestContext.Builder().setUserContext(context).build()) {
            override fun onSuccess2(response: IOTResponse?) {
                super.onSuccess2(response)
                if (AppIotUtils.isDataOfType(response, LinkResponse::class.java)) {
                    val linkResponse = response?.data as LinkResponse
                    val integration = linkResponse.integration
                    // A LinkResponse counts as success only when it carries an integration with a
                    // non-empty id. On success the KASA entry is marked linked in place.
                    if (integration == null || TextUtils.isEmpty(integration.id)) {
                        skillResultEvent.postValue(false)
                    } else {
                        skillResultEvent.postValue(true)
                        markLinked(MelnoLinAppType.KASA)
                    }
                } else {
                    skillResultEvent.postValue(false)
                }
            }

            override fun onError(response: IOTResponse?) {
                super.onError(response)
                skillResultEvent.postValue(false)
            }

            override fun onFailure2(response: IOTResponse?) {
                super.onFailure2(response)
                skillResultEvent.postValue(false)
            }

            // loadingEvent false is posted before the base class's onFinished runs.
            override fun onFinished(response: IOTResponse?) {
                loadingEvent.postValue(false)
                super.onFinished(response)
            }
        }
        ClientFactory.getAuthenticationClient().invoke(cloudRequest, handler)
    }

    /**
     * 通过 WSS 激活 Tapo skill
     */
    private fun activateTapoSkill(params: SkillActiveParams) {
        // doFinally hides loading after either completion or error. Completion posts true and
        // marks TAPO linked, and an error posts false.
        tapoAlexaRepository.activateSkill("tapo", params)
                .doOnSubscribe { showAlexaLoading() }
                .doOnComplete { this.onSkillSuccess() }
                .doOnError { onSkillFailure(it) }
                .doFinally { hideLoading() }
                .subscribe()
    }

    /**
     * 构建 Amazon 关联请求
     */
    private fun buildLinkRequest(params: SkillActiveParams): LinkRequest {
        val request = LinkRequest()
        request.network = ExternalNetwork.amazon
        request.setState(params.state)

        // A null or empty error means the OAuth step succeeded. Post-processing is requested in
        // both cases, and the state is always passed through.
        val isSuccess = TextUtils.isEmpty(params.error)
        request.setPostProcessingRequired(true)
        request.setSuccess(isSuccess)

        if (isSuccess) {
            request.setAuthorizationCode(params.code)
            // The scope is URL-decoded as UTF-8 and split on single spaces into the authorized
            // permissions. Example: "a+b" decodes to "a b" and becomes [a, b]. Two spaces in a row
            // produce an empty element.
            val decodedScope = URLDecoder.decode(params.scope, "utf-8")
            val scopes = decodedScope.split(" ".toRegex())
            request.setAuthorizedPermissions(scopes)
        } else {
            // On failure only the error code is sent, with no authorization code or permissions.
            request.setErrorCode(params.error)
        }

        return request
    }
}
