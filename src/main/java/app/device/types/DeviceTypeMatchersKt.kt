/*
 * Predicates that sort a device by its type enum or by a model or alias string looked up in
 * SupportedModels lists. Every string predicate returns false for null or empty input before any
 * lookup. Most use an exact case-insensitive match through containsIgnoreCase, while isChimeType
 * and isChimeAlias use containsWithCase, which matches when the input contains a list entry.
 * Combined checks need both a type match and a model-list match, and the String-type variants
 * first map the string through EnumDeviceType.fromType.
 */
@file:JvmName("DeviceTypeMatchersKt")
package app.device.types

import com.jaltatia.libutility.enumerate.EnumDeviceType

/**
 * Only the single hub enum value matches.
 */
fun isHub(type: EnumDeviceType) = type == EnumDeviceType.TAPO_HUB

/**
 * The string goes through EnumDeviceType.fromType before the enum check.
 */
fun isHubType(deviceType: String?) = isHub(EnumDeviceType.fromType(deviceType))

fun isChimeType(deviceType: String?): Boolean {
    // Substring match: a type such as "XY-2" matches an entry "xy", because the type contains it
    // when case is ignored.
    deviceType?.takeIf { it.isNotEmpty() } ?: return false
    return SupportedModels.ModelGroupE.extendedModels.containsWithCase(deviceType)
}

fun isSensorAlias(alias: String?): Boolean {
    alias?.takeIf { it.isNotEmpty() } ?: return false
    // Exact match ignoring case: "ab" matches an entry "AB", but "AB1" does not.
    return SupportedModels.ModelGroupE.models.containsIgnoreCase(alias)
}

fun isHubAlias(alias: String?): Boolean {
    alias?.takeIf { it.isNotEmpty() } ?: return false
    return SupportedModels.ModelGroupD.models.containsIgnoreCase(alias)
}

fun isChimeAlias(alias: String?): Boolean {
    alias?.takeIf { it.isNotEmpty() } ?: return false
    // Also a substring match, but against allModels rather than a single group.
    return SupportedModels.allModels.containsWithCase(alias)
}

fun isFamilyE(alias: String?): Boolean {
    alias?.takeIf { it.isNotEmpty() } ?: return false
    return SupportedModels.ModelGroupF.s200Models.containsIgnoreCase(alias)
}

fun isFamilyV(alias: String?): Boolean {
    alias?.takeIf { it.isNotEmpty() } ?: return false
    return SupportedModels.ModelGroupF.primaryModels.containsIgnoreCase(alias)
}

fun isFamilyP(alias: String?): Boolean {
    alias?.takeIf { it.isNotEmpty() } ?: return false
    return SupportedModels.ModelGroupF.secondaryModels.containsIgnoreCase(alias)
}

fun isFamilyAliasB(alias: String?): Boolean {
    alias?.takeIf { it.isNotEmpty() } ?: return false
    return SupportedModels.ModelGroupF.instance.t300Models.containsIgnoreCase(alias)
}

fun isAlternateFamilyAlias(alias: String?): Boolean {
    alias?.takeIf { it.isNotEmpty() } ?: return false
    return SupportedModels.ModelGroupF.instance.t310Models.containsIgnoreCase(alias)
}

fun isFamilyAliasD(alias: String?): Boolean {
    alias?.takeIf { it.isNotEmpty() } ?: return false
    return SupportedModels.ModelGroupG.instance.modelsSetFour.containsIgnoreCase(alias)
}

fun isModelAliasC(alias: String?): Boolean {
    alias?.takeIf { it.isNotEmpty() } ?: return false
    return SupportedModels.ModelGroupG.instance.modelsSetThree.containsIgnoreCase(alias)
}

fun isModelZ(alias: String?): Boolean {
    alias?.takeIf { it.isNotEmpty() } ?: return false
    return SupportedModels.ModelGroupG.ks240Models.containsIgnoreCase(alias)
}

fun isModelX(alias: String?): Boolean {
    alias?.takeIf { it.isNotEmpty() } ?: return false
    return SupportedModels.ModelGroupG.baseModels.containsIgnoreCase(alias)
}

fun isModelD(alias: String?): Boolean {
    alias?.takeIf { it.isNotEmpty() } ?: return false
    return SupportedModels.ModelGroupG.wideModels.containsIgnoreCase(alias)
}

fun isP135Model(model: String?): Boolean {
    model?.takeIf { it.isNotEmpty() } ?: return false
    return SupportedModels.ModelGroupE.defaultModels.containsIgnoreCase(model)
}

fun isChimeModel(model: String?): Boolean {
    model?.takeIf { it.isNotEmpty() } ?: return false
    return SupportedModels.ModelGroupC.models.containsIgnoreCase(model)
}

fun isSupportedModel(model: String?): Boolean {
    model?.takeIf { it.isNotEmpty() } ?: return false
    // Checked against the single supportedModels list, ignoring case.
    return SupportedModels.supportedModels.containsIgnoreCase(model)
}

/**
 * Both the hub type and a ModelGroupC.models entry are required, so a hub with a null model gives
 * false.
 */
fun isHubWithModel(type: EnumDeviceType, model: String?) = isHub(type) && isChimeModel(model)

fun isHubWithModelType(type: String?, model: String?) =
    isHubWithModel(EnumDeviceType.fromType(type), model)

/**
 * Accepts either the camera or the doorbell enum value, with no model check.
 */
fun isTapoCameraOrDoorbell(type: EnumDeviceType) =
    type == EnumDeviceType.TAPO_CAMERA || type == EnumDeviceType.TAPO_DOORBELL

fun isTapoCameraOrDoorbellType(type: String?) =
    isTapoCameraOrDoorbell(EnumDeviceType.fromType(type))

fun isCameraModel(model: String?): Boolean {
    model?.takeIf { it.isNotEmpty() } ?: return false
    return SupportedModels.ModelGroupA.fallbackModels.containsIgnoreCase(model)
}

fun isDoorbellModel(model: String?): Boolean {
    model?.takeIf { it.isNotEmpty() } ?: return false
    return SupportedModels.ModelGroupB.models.containsIgnoreCase(model)
}

/**
 * The camera type is required, so a doorbell type gives false even with a listed model.
 */
fun isCameraWithModel(type: EnumDeviceType, model: String?) =
    (type == EnumDeviceType.TAPO_CAMERA && isCameraModel(model))

fun isCameraWithModelType(type: String?, model: String?) =
    isCameraWithModel(EnumDeviceType.fromType(type), model)

fun isCameraAlias(alias: String?): Boolean {
    alias?.takeIf { it.isNotEmpty() } ?: return false
    return SupportedModels.ModelGroupA.models.containsIgnoreCase(alias)
}


// True if any entry equals the value, ignoring case.
fun List<String>.containsIgnoreCase(value: String): Boolean {
    // An empty list gives false without a scan.
    if (isEmpty()) return false
    return any { it.equals(value, ignoreCase = true) }
}


// True if the value contains any entry of the list.
fun List<String>.containsWithCase(value: String, ignoreCase: Boolean = true): Boolean {
    if (isEmpty()) return false
    return any { value.contains(it, ignoreCase = ignoreCase) }
}
