package com.jaltatia.libtapocameranetwork.model

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.jaltatia.libtapocameranetwork.util.HashUtil

// Retypes the response when it answers the given method, otherwise null.
@Suppress("UNCHECKED_CAST")
internal fun <R> Response<*>.safeCast(method: Method): Response<R>? = if (this.method == method.value) {
    // The cast is unchecked, so a wrong R only fails later where the result is used.
    repack(result as R)
} else {
    null
}

// Replaces a plain password with its digest once; already hashed accounts are returned as they are.
internal fun Account.passwordDigest() = if (hashed) {
    // Checking the flag first keeps an already hashed password from being digested twice.
    this
} else {
    copy(
        password = HashUtil.digest(password),
        hashed = true,
    )
}

/**
 * Reads typed values out of the sections of a camera reply.
 */
object Model {
    /**
     * The data of the section under module and section, or null when the reply has none.
     */
    @JvmStatic
    fun typeCast(wrappers: Wrappers?, module: Module, section: Section): Any? =
        wrappers?.wrapperList?.firstOrNull { it.module == module.value && it.section == section.value }?.data

    /**
     * The data of the first section that was read as a clazz, or null when none was.
     */
    @JvmStatic
    fun <T> typeCast(wrappers: Wrappers?, clazz: Class<T>): T? =
        wrappers?.wrapperList?.firstOrNull { clazz.isInstance(it.data) }?.data?.let { clazz.cast(it) }

    /**
     * The first section's data as a clazz: taken as is when it already is one, parsed when it is
     * still JSON.
     */
    @JvmStatic
    fun <T> typeCastFromWrappers(wrappers: Wrappers?, clazz: Class<T>): T? {
        val data = wrappers?.wrapperList?.firstOrNull()?.data ?: return null
        return when {
            clazz.isInstance(data) -> clazz.cast(data)
            data is JsonElement -> TypeDispatcher.fromJson(data, clazz)
            else -> TypeDispatcher.fromJson(TypeDispatcher.toJson(data), clazz)
        }
    }

    /**
     * The whole reply written back to JSON (module, then section keys) and read as a clazz.
     */
    @JvmStatic
    fun <T> typeCastJson(wrappers: Wrappers?, clazz: Class<T>): T? {
        wrappers ?: return null
        return TypeDispatcher.fromJson(wrapperGson.toJsonTree(wrappers), clazz)
    }

    /**
     * The data of the section under module and section written back to JSON and read as a clazz.
     */
    @JvmStatic
    fun <T> typeCastJson(wrappers: Wrappers?, module: Module, section: Section, clazz: Class<T>): T? {
        val data = typeCast(wrappers, module, section) ?: return null
        return TypeDispatcher.fromJson(wrapperGson.toJsonTree(data), clazz)
    }

    /**
     * A list of single-entry maps (name to item), as replies list regions and items, turned into
     * the list of items.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> extractMapList(list: List<*>?): List<T>? =
        list?.map { (it as Map<*, *>).values.first() as T }

    @JvmStatic
    fun getVodUserIdFromWrapper(wrappers: Wrappers?): VodUserId? =
        typeCast(wrappers, Module.SYSTEM, Section.USER_ID) as VodUserId?

    @JvmStatic
    fun getResetSupportInfoFromWrapper(wrappers: Wrappers?): ResetSupportInfo? =
        typeCast(wrappers, Module.SYSTEM, Section.RESET_WIFI_SUPPORTED) as ResetSupportInfo?

    @JvmStatic
    fun getDiagnoseStateFromWrapper(wrappers: Wrappers?): DiagnoseStatus? =
        typeCastFromWrappers(wrappers, DiagnoseStatus::class.java)

    /**
     * The format status word (success, waiting, failed) the first section carries; null for any
     * other data.
     */
    @JvmStatic
    fun getSdCardFormatProgressFromWrapper(wrappers: Wrappers?): SDCardFormatStatus? =
        SDCardFormatStatus.fromString(wrappers?.wrapperList?.firstOrNull()?.data as? String)

    @JvmStatic
    fun getStartFirmUpdateInfoFromWrapper(wrappers: Wrappers?): StartUpdateFirmwareInfo? =
        typeCastFromWrappers(wrappers, StartUpdateFirmwareInfo::class.java)

    @JvmStatic
    fun getAESEncryptKeyFromWrapper(wrappers: Wrappers?): AESEncryptKey? =
        typeCastFromWrappers(wrappers, AESEncryptKey::class.java)

    @JvmStatic
    fun getP2PSharePasswordFromWrapper(wrappers: Wrappers?): P2PSharePwd? =
        typeCastFromWrappers(wrappers, P2PSharePwd::class.java)

    @JvmStatic
    fun getMarkPositionConfirmInfoFromWrapper(wrappers: Wrappers?): MarkPositionConfirmInfo? =
        typeCastFromWrappers(wrappers, MarkPositionConfirmInfo::class.java)

    private val wrapperGson = GsonBuilder()
        .registerTypeAdapter(Wrappers::class.java, wrapperListSerializer)
        .create()
}

/** [Model.typeCast] by class, for callers inside this package. */
fun <T> typeCast(wrappers: Wrappers?, clazz: Class<T>): T? = Model.typeCast(wrappers, clazz)

/** [Model.typeCast] by module and section on these sections. */
@JvmName("typeCastOn")
fun Wrappers.typeCast(module: Module, section: Section): Any? = Model.typeCast(this, module, section)

/** [Model.typeCast] by module and section, for callers inside this package. */
fun typeCast(wrappers: Wrappers?, module: Module, section: Section): Any? = Model.typeCast(wrappers, module, section)

/** [Model.extractMapList], for callers inside this package. */
fun <T> extractMapList(list: List<*>?): List<T>? = Model.extractMapList(list)
