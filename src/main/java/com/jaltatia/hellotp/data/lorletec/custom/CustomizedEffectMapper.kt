/*
 * Translates customized lighting effects between the database model, which keeps nested parts as
 * JSON text, and the domain model. Reading parses each text column with JsonUtils into LocalDB
 * classes, then converts them through a chain of builder-based extension functions: settings lead
 * to background, color sequences and HSB colors, which lead to integer or long attribute values,
 * then to their limits and ranges. Writing runs the other way, turning each domain part into JSON
 * text or, for enums, their names. Both directions must agree on formats and names for an effect
 * to read back as saved.
 */
package com.jaltatia.hellotp.data.lorletec.custom

import android.text.TextUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.midetec.common.attributes.ColorHSBAttributeValue
import com.midetec.common.attributes.IntegerAttributeLimits
import com.midetec.common.attributes.IntegerAttributeValue
import com.midetec.common.attributes.IntegerRange
import com.midetec.common.attributes.IntegerRangeLimit
import com.midetec.common.attributes.LongAttributeLimits
import com.midetec.common.attributes.LongAttributeValue
import com.midetec.common.attributes.LongRange
import com.midetec.common.attributes.LongRangeLimit
import com.midetec.common.json.JsonUtils
import com.midetec.common.utils.Utils
import com.midetec.db.android.model.lorletec.LocalDBBackgroundSetting
import com.midetec.db.android.model.lorletec.LocalDBColorHSBAttributeValue
import com.midetec.db.android.model.lorletec.LocalDBColorSequence
import com.midetec.db.android.model.lorletec.LocalDBCustomizationSettings
import com.midetec.db.android.model.lorletec.LocalDBCustomizedLightingEffect
import com.midetec.db.android.model.lorletec.LocalDBLightingEffectMeta
import com.midetec.db.android.model.lorletec.LocalDBLightingEffectSettings
import com.midetec.db.android.model.lorletec.LocalDBSegment
import com.midetec.db.android.model.lorletec.attributes.LocalDBIntegerAttributeLimits
import com.midetec.db.android.model.lorletec.attributes.LocalDBIntegerAttributeValue
import com.midetec.db.android.model.lorletec.attributes.LocalDBIntegerRange
import com.midetec.db.android.model.lorletec.attributes.LocalDBIntegerRangeLimit
import com.midetec.db.android.model.lorletec.attributes.LocalDBLongAttributeLimits
import com.midetec.db.android.model.lorletec.attributes.LocalDBLongAttributeValue
import com.midetec.db.android.model.lorletec.attributes.LocalDBLongRange
import com.midetec.db.android.model.lorletec.attributes.LocalDBLongRangeLimit
import com.midetec.lorletec.model.BackgroundSetting
import com.midetec.lorletec.model.ColorSequence
import com.midetec.lorletec.model.CustomizationSettings
import com.midetec.lorletec.model.CustomizedEffect
import com.midetec.lorletec.model.Direction
import com.midetec.lorletec.model.ExpansionStrategy
import com.midetec.lorletec.model.LightingEffectMeta
import com.midetec.lorletec.model.LightingEffectSettings
import com.midetec.lorletec.model.Segment
import com.jaltatia.libtpnetwork.IoTNetwork.bean.velderix.lightingeffect.model.Type

fun LocalDBCustomizedLightingEffect.toCustomizedEffect(): CustomizedEffect {
    // Inside apply, this is the new object, so the source is kept as data to read from it.
    val data = this
    return CustomizedEffect().apply {
        accountId = data.accountId
        id = data.id
        predefinedEffectId = data.predefinedEffectId
        // JsonObject is the Gson type used for templateInput; on the way back it is stored with
        // toString(), so the two must stay symmetric.
        templateInput = JsonUtils.fromJSON(data.templateInput, JsonObject::class.java)
        animationType = data.animationType
        colorRegistry = parseColorRegistry(data.colorRegistry)
        // When fromJSON yields null the ?. leaves customization null instead of converting;
        // settings and meta are handled the same way.
        customization = JsonUtils.fromJSON(data.customization, LocalDBCustomizationSettings::class.java)
            ?.toCustomizationSettings()
        expansionStrategy = parseExpansionStrategy(data.expansionStrategy)
        segments = parseSegments(data.segments)
        settings = JsonUtils.fromJSON(data.settings, LocalDBLightingEffectSettings::class.java)
            ?.toLightingEffectSettings()
        // The stored name is matched exactly, without the uppercasing used for expansionStrategy
        // and direction, so a round trip needs type.toString() on save to give the constant's
        // exact name; any other text makes valueOf throw.
        type = Type.valueOf(data.type)
        version = data.version
        meta = JsonUtils.fromJSON(data.lightingEffectMeta, LocalDBLightingEffectMeta::class.java)
            ?.toLightingEffectMeta()
        createdOn = data.createdOn
        updatedOn = data.updatedOn
    }
}

/**
 * Domain-to-database direction: nested parts become JSON text so they fit the string columns that
 * toCustomizedEffect parses back.
 */
fun CustomizedEffect.toLocalDBCustomizedEffect(): LocalDBCustomizedLightingEffect {
    val data = this
    return LocalDBCustomizedLightingEffect().apply {
        accountId = data.accountId
        id = data.id
        predefinedEffectId = data.predefinedEffectId
        templateInput = data.templateInput?.toString()
        animationType = data.animationType
        colorRegistry = JsonUtils.toJSON(data.colorRegistry)
        customization = JsonUtils.toJSON(data.customization)
        // A null strategy stays null rather than becoming the text "null", so
        // parseExpansionStrategy reads it back as null.
        expansionStrategy = data.expansionStrategy?.toString()
        segments = JsonUtils.toJSON(data.segments)
        settings = JsonUtils.toJSON(data.settings)
        type = data.type.toString()
        version = data.version
        // Meta is written with Utils.toJSON but read with JsonUtils.fromJSON, so both must use the
        // same JSON form for meta to round-trip.
        lightingEffectMeta = Utils.toJSON(data.meta)
        createdOn = data.createdOn
        updatedOn = data.updatedOn
    }
}

/**
 * Two-step parse: the text becomes a Gson JsonArray, whose elements then become
 * LocalDBColorHSBAttributeValue objects before conversion. Null or an empty string gives null,
 * while "[]" gives an empty list.
 */
private fun parseColorRegistry(data: String?): List<ColorHSBAttributeValue>? {
    return if (TextUtils.isEmpty(data)) null else JsonUtils
        .fromJSON(JsonUtils.fromJSON(data, JsonArray::class.java), LocalDBColorHSBAttributeValue::class.java)
        .toColorHSBAttributeValues()
}

/**
 * Same shape as parseColorRegistry, but the text goes through parseJsonArray and each
 * LocalDBSegment is mapped with toSegment, keeping order.
 */
private fun parseSegments(data: String?): List<Segment>? {
    return if (TextUtils.isEmpty(data)) null else JsonUtils
        .fromJSON(JsonUtils.parseJsonArray(data), LocalDBSegment::class.java)
        .map { it.toSegment() }
}

private fun parseExpansionStrategy(data: String?): ExpansionStrategy? {
    // Names are uppercased before lookup, so "left" and "LEFT" both match; an unknown name throws.
    // The text "null", stored for a null strategy by earlier versions, reads back as null.
    return if (data == null || data == "null") null else ExpansionStrategy.valueOf(data.uppercase())
}

@JvmName(name = "toColorHSBAttributeValues")
private fun Iterable<LocalDBColorHSBAttributeValue>.toColorHSBAttributeValues(): List<ColorHSBAttributeValue> {
    // Maps in order, one output per input; used for the color registry and for ColorSequence.seq.
    return map { it.toColorHSBAttributeValue() }
}

/**
 * This and the converters below copy fields into the domain type's builder; nullable nested parts
 * go through ?., so a missing part reaches the builder as null instead of being converted.
 */
fun LocalDBBackgroundSetting.toBackgroundSetting(): BackgroundSetting {
    return BackgroundSetting.builder()
        .colors(colors?.toColorSequence())
        .fadeOff(fadeOff?.toLongAttributeValue())
        .build()
}

fun LocalDBColorHSBAttributeValue.toColorHSBAttributeValue(): ColorHSBAttributeValue {
    return ColorHSBAttributeValue.builder()
        .id(id)
        .h(h?.toIntegerAttributeValue())
        .s(s?.toIntegerAttributeValue())
        .b(b?.toIntegerAttributeValue())
        .build()
}

/**
 * The database field orderBy feeds the builder's order; seq is converted without ?., unlike the
 * other nested parts here.
 */
fun LocalDBColorSequence.toColorSequence(): ColorSequence {
    return ColorSequence.builder()
        .order(orderBy)
        .seq(seq.toColorHSBAttributeValues())
        .sortBy(sortBy)
        .build()
}

/**
 * colors is converted without a null check and is the only field set on the settings.
 */
fun LocalDBCustomizationSettings.toCustomizationSettings(): CustomizationSettings {
    return CustomizationSettings.builder()
        .colors(colors.toIntegerAttributeValue())
        .build()
}

/**
 * range takes min and max bounds, each an IntegerRange, while absolute is a single from-to range.
 */
fun LocalDBIntegerAttributeLimits.toIntegerAttributeLimits(): IntegerAttributeLimits {
    return IntegerAttributeLimits.builder()
        .range(range?.toIntegerRangeLimit())
        .absolute(absolute?.toIntegerRange())
        .build()
}

fun LocalDBIntegerAttributeValue.toIntegerAttributeValue(): IntegerAttributeValue {
    return IntegerAttributeValue.builder()
        .absolute(absolute)
        .limits(limits?.toIntegerAttributeLimits())
        .range(range?.toIntegerRange())
        .build()
}

fun LocalDBIntegerRange.toIntegerRange(): IntegerRange {
    return IntegerRange.builder()
        .from(from)
        .to(to)
        .build()
}

fun LocalDBIntegerRangeLimit.toIntegerRangeLimit(): IntegerRangeLimit {
    return IntegerRangeLimit.builder()
        .max(max?.toIntegerRange())
        .min(min?.toIntegerRange())
        .build()
}

fun LocalDBLightingEffectMeta.toLightingEffectMeta(): LightingEffectMeta {
    return LightingEffectMeta.builder()
        .alias(alias)
        .tags(tags)
        .imageUrl(imageUrl)
        .build()
}

/**
 * direction is parsed from its name by parseDirection; repeat and spread pass through unconverted,
 * and the rest reuse the color and attribute converters above.
 */
fun LocalDBLightingEffectSettings.toLightingEffectSettings(): LightingEffectSettings {
    return LightingEffectSettings.builder()
        .background(background?.toBackgroundSetting())
        .color(color?.toColorHSBAttributeValue())
        .colorSequence(colorSequence?.toColorSequence())
        .delay(delay?.toLongAttributeValue())
        .direction(parseDirection(direction))
        .randomSeed(randomSeed?.toIntegerAttributeValue())
        .repeat(repeat)
        .spread(spread)
        .transition(transition?.toLongAttributeValue())
        .build()
}

/**
 * Only a real null maps to null; other text is uppercased, so "left" becomes "LEFT", and must then
 * name a Direction constant or valueOf throws IllegalArgumentException.
 */
private fun parseDirection(data: String?): Direction? {
    return if (data == null) null else Direction.valueOf(data.uppercase())
}

/**
 * The long converters mirror the integer ones field for field, with Long types in place of
 * Integer.
 */
fun LocalDBLongAttributeLimits.toLongAttributeLimits(): LongAttributeLimits {
    return LongAttributeLimits.builder()
        .range(range?.toLongRangeLimit())
        .absolute(absolute?.toLongRange())
        .build()
}

fun LocalDBLongAttributeValue.toLongAttributeValue(): LongAttributeValue {
    return LongAttributeValue.builder()
        .absolute(absolute)
        .limits(limits?.toLongAttributeLimits())
        .range(range?.toLongRange())
        .build()
}

fun LocalDBLongRange.toLongRange(): LongRange {
    return LongRange.builder()
        .from(from)
        .to(to)
        .build()
}

fun LocalDBLongRangeLimit.toLongRangeLimit(): LongRangeLimit {
    return LongRangeLimit.builder()
        .max(max?.toLongRange())
        .min(min?.toLongRange())
        .build()
}

/**
 * initialState reuses toLightingEffectSettings, so a segment's starting state goes through the
 * same conversion chain as the effect's own settings.
 */
fun LocalDBSegment.toSegment(): Segment {
    return Segment.builder()
        .start(start)
        .end(end)
        .initialState(initialState?.toLightingEffectSettings())
        .build()
}
