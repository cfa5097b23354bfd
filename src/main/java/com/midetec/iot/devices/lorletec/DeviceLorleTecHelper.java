/*
 * Translates lighting-effect data between two shapes: a compact numeric form built from integer
 * codes, strings and Integer arrays of [hue, saturation, brightness], and the model objects
 * DeviceLightingEffect, LightingEffectSettings, Segment, ColorSequence and ColorHSBAttributeValue.
 * Most conversions come in opposite pairs that share a name and differ only by parameter type. A
 * color in the model can be an id-only reference into a color registry list.
 * registerInColorRegistry moves color values into that registry, and findColorByid resolves them
 * back; readers always prefer the registry entry over the inline value. The static-effect pair
 * maps a LightStateGroup of per-range light states to a STATIC effect and back, and the
 * convertGroups pair maps light states to and from six-integer lists.
 */
package com.midetec.iot.devices.lorletec;

import com.midetec.common.attributes.ColorHSBAttributeValue;
import com.midetec.common.attributes.IntegerAttributeValue;
import com.midetec.common.attributes.IntegerRange;
import com.midetec.common.attributes.LongAttributeValue;
import com.midetec.common.attributes.LongRange;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.schema.Nullable;
import com.midetec.common.utils.TextUtils;
import com.midetec.common.utils.Utils;
import com.midetec.iot.devices.common.LightMode;
import com.midetec.iot.devices.common.LightState;
import com.midetec.iot.devices.common.LightStateGroup;
import com.midetec.iot.devices.common.LightingEffectStateMeta;
import com.midetec.iot.devices.lorletec.model.DeviceLightingEffect;
import com.midetec.lorletec.model.ColorSequence;
import com.midetec.lorletec.model.Direction;
import com.midetec.lorletec.model.ExpansionStrategy;
import com.midetec.lorletec.model.LightingEffectMeta;
import com.midetec.lorletec.model.LightingEffectSettings;
import com.midetec.lorletec.model.Segment;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.velderix.lightingeffect.model.Type;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.CompareToBuilder;

/**
 * Holds no state except the logger, so one instance can serve any number of conversions; each
 * method works only on its arguments and, during registration, on the registry list passed in.
 */
public class DeviceLorleTecHelper {

    /**
     * Used only by the convertGroups pair to log entries that fail to convert, so one bad entry is
     * reported and skipped instead of ending the whole conversion.
     */
    private SDKLogger logger = SDKLogger.getLogger(DeviceLorleTecHelper.class);

    /**
     * Maps the numeric direction codes 1 to 4 onto FORWARD, BACKWARD, PINGPONG and RANDOM; null or
     * any other code gives null, so an out-of-range code such as 5 is dropped rather than
     * rejected.
     */
    @Nullable
    public Direction convertDirection(Integer direction) {
        if (direction == null) {
            return null;
        }
        switch (direction) {
            case 1:
                return Direction.FORWARD;
            case 2:
                return Direction.BACKWARD;
            case 3:
                return Direction.PINGPONG;
            case 4:
                return Direction.RANDOM;
            default:
                return null;
        }
    }

    /**
     * Inverse of the code-to-direction mapping, so FORWARD gives 1 and RANDOM gives 4; null input
     * gives null.
     */
    @Nullable
    public Integer convertDirection(Direction direction) {
        if (direction == null) {
            return null;
        }
        switch (direction) {
            case FORWARD:
                return 1;
            case BACKWARD:
                return 2;
            case PINGPONG:
                return 3;
            case RANDOM:
                return 4;
            default:
                return null;
        }
    }

    /**
     * Unlike the direction conversion, never returns null: null, 1 and any unknown code such as 7
     * all fall back to REPEAT, and only 2 gives STRETCH.
     */
    public ExpansionStrategy convertExpansionStrategy(Integer expansionStrategy) {
        if (expansionStrategy == null) {
            return ExpansionStrategy.REPEAT;
        }
        switch (expansionStrategy) {
            case 1:
                return ExpansionStrategy.REPEAT;
            case 2:
                return ExpansionStrategy.STRETCH;
            default:
                return ExpansionStrategy.REPEAT;
        }
    }

    /**
     * Also defaults to 1 (REPEAT) on null, so a round trip through both expansion conversions
     * turns a missing value into an explicit REPEAT.
     */
    public Integer convertExpansionStrategy(ExpansionStrategy expansionStrategy) {
        if (expansionStrategy == null) {
            return 1;
        }
        switch (expansionStrategy) {
            case REPEAT:
                return 1;
            case STRETCH:
                return 2;
            default:
                return 1;
        }
    }

    /**
     * Matches the text case-insensitively, so "Custom" gives 1 and "PREDEFINED" gives 0; empty
     * text or any other word gives null.
     */
    public Integer convertCustom(String mode) {
        if (TextUtils.isEmpty(mode)) {
            return null;
        }
        if ("predefined".equalsIgnoreCase(mode)) {
            return 0;
        } else if ("custom".equalsIgnoreCase(mode)) {
            return 1;
        }
        return null;
    }

    /**
     * Not a strict inverse of the text form: any code other than 0 or 1, such as 5, becomes
     * "predefined" rather than null, and only a null code yields null.
     */
    public String convertCustom(Integer mode) {
        if (mode == null) {
            return null;
        }
        switch (mode) {
            case 0: {
                return "predefined";
            }
            case 1: {
                return "custom";
            }
            default: {
                return "predefined";
            }
        }
    }

    /**
     * Derives a strip length from a single segment by treating its end as an inclusive last index,
     * so one segment ending at 29 gives 30. With two or more segments the result is null, and the
     * per-segment ends carry the layout instead.
     */
    @Nullable
    public Integer convertSegmentLength(List<Segment> segments) {
        if (segments == null || segments.isEmpty()) {
            return null;
        }
        Segment firstSegment = segments.get(0);
        if (segments.size() == 1) {
            return firstSegment.getEnd() + 1;
        }
        return null;
    }

    /**
     * Looks up the registry entry with the same id first and returns its absolute brightness. Only
     * when that entry is missing or has no absolute brightness does it read the brightness held
     * inline on the passed color. A color that was registered has had its components cleared, so
     * for such a color the registry is the only source.
     */
    public Integer convertOverallBrightness(ColorHSBAttributeValue whiteAttribute, List<ColorHSBAttributeValue> colorRegistry) {
        if (whiteAttribute == null) {
            return null;
        }
        ColorHSBAttributeValue registeredWhiteAttribute = findColorByid(whiteAttribute.getId(), colorRegistry);
        if (registeredWhiteAttribute != null && registeredWhiteAttribute.getB() != null
                && registeredWhiteAttribute.getB().getAbsolute() != null) {
            return registeredWhiteAttribute.getB().getAbsolute();
        }
        if (whiteAttribute.getB() != null && whiteAttribute.getB().getAbsolute() != null) {
            return whiteAttribute.getB().getAbsolute();
        }
        return null;
    }

    /**
     * Each row is [hue, saturation, brightness], resolved through the registry as in
     * convertColors; null or empty input gives null.
     */
    @Nullable
    public Integer[][] convertInitStates(List<ColorHSBAttributeValue> colors, List<ColorHSBAttributeValue> colorRegistry) {
        return convertColors(colors, colorRegistry);
    }

    /**
     * A null sequence gives null; otherwise each color in its list becomes one [h, s, b] row,
     * resolved through the registry.
     */
    public Integer[][] convertBackgrounds(ColorSequence backgrounds, List<ColorHSBAttributeValue> colorRegistry) {
        if (backgrounds == null) {
            return null;
        }
        return convertBackgroundsFromList(backgrounds.getSeq(), colorRegistry);
    }

    private Integer[][] convertBackgroundsFromList(List<ColorHSBAttributeValue> backgrounds, List<ColorHSBAttributeValue> colorRegistry) {
        return convertColors(backgrounds, colorRegistry);
    }

    /**
     * Wraps the rows as absolute-valued colors; null or empty input gives null rather than an
     * empty sequence, because the list conversion returns null in that case.
     */
    public ColorSequence convertBackgrounds(Integer[][] backgrounds) {
        List<ColorHSBAttributeValue> backgroundList = convertBackgroundsToList(backgrounds);
        if (backgroundList == null) {
            return null;
        }
        return ColorSequence.builder().seq(backgroundList).build();
    }

    private List<ColorHSBAttributeValue> convertBackgroundsToList(Integer[][] backgrounds) {
        return convertColors(backgrounds);
    }

    /**
     * Registers each color in order and passes the next free id from one call to the next, so the
     * returned value is the id to use for the next registration. Starting at 1 with three distinct
     * colors, they get color1, color2 and color3, and 4 is returned. A repeat of an earlier color
     * reuses its id and does not advance the counter. A null list returns the id unchanged.
     */
    public Integer registerInColorRegistry(List<ColorHSBAttributeValue> colors,
                                                                     List<ColorHSBAttributeValue> colorRegistry,
                                                                     Integer registryId) {
        if (colors == null) {
            return registryId;
        }
        for (ColorHSBAttributeValue color : colors) {
            registryId = registerInColorRegistry(color, colorRegistry, registryId);
        }
        return registryId;
    }

    /**
     * Keeps only each segment's end index; starts are not stored, because the reverse conversion
     * rebuilds each start as the previous end plus one.
     */
    @Nullable
    public Integer[] convertSegments(List<Segment> segments) {
        if (segments == null || segments.isEmpty()) {
            return null;
        }
        Integer[] segmentEnds = new Integer[segments.size()];
        for (int i = 0; i < segments.size(); i++) {
            segmentEnds[i] = segments.get(i).getEnd();
        }
        return segmentEnds;
    }

    /**
     * Rebuilds contiguous segments from end indexes, or a single segment from a length when no
     * ends are given; ends [9, 19] give segments 0..9 and 10..19, and length 30 with no ends gives
     * one segment 0..29. When both are present and the ends array is non-empty, the ends win; when
     * neither is given the result is null.
     */
    public List<Segment> convertSegments(Integer[] segments, Integer[][] initStates, Integer segmentLength) {
        if (segments != null && segments.length > 0) {
            List<Segment> segmentList = new ArrayList<>();
            for (int i = 0; i < segments.length; i++) {
                // The first segment starts at 0 and each later one starts right after the previous
                // end, so the ends must ascend for the segments to be contiguous.
                segmentList.add(Segment.builder()
                        .start(i > 0 ? segments[i - 1] + 1 : 0)
                        .end(segments[i])
                        .build());
            }
            // Initial-state row i is attached to segment i, and each row is read as [hue,
            // saturation, brightness].
            if (initStates != null && initStates.length > 0) {
                for (int i = 0; i < initStates.length; i++) {
                    LightingEffectSettings initialState = convertInitState(initStates[i]);
                    segmentList.get(i).setInitialState(initialState);
                }
            }
            return segmentList;
        } else if (segmentLength != null) {
            Segment segment = Segment.builder().start(0).end(segmentLength - 1).build();
            List<Segment> segmentList = new ArrayList<>();
            segmentList.add(segment);
            // With a single length-based segment, only the first initial-state row is used and any
            // further rows are ignored.
            if (initStates != null && initStates.length > 0) {
                Integer[] initState = initStates[0];
                LightingEffectSettings settings = convertInitState(initState);
                segment.setInitialState(settings);
            }
            return segmentList;
        }
        return null;
    }

    /**
     * Replaces the color's own values with a reference: afterwards the color carries only an id,
     * and its hue, saturation and brightness are null, while the values live in the registry entry
     * with that id. A new entry is added to the registry list in place, and the caller must keep
     * the returned counter for the next call.
     */
    public Integer registerInColorRegistry(ColorHSBAttributeValue color, List<ColorHSBAttributeValue> colorRegistry, Integer registryId) {
        if (color != null) {
            // Check if the color exists in the registry
            for (ColorHSBAttributeValue aColor : colorRegistry) {
                if (areColorsSame(aColor, color)) {
                    color.setId(aColor.getId());
                    color.setH(null);
                    color.setS(null);
                    color.setB(null);
                    return registryId;
                }
            }

            // Since the color does not exist in the registry, register it
            String id = "color" + registryId;
            // The registry entry is a fresh object holding the component objects read from the
            // color before they are cleared on it.
            ColorHSBAttributeValue registeredColor = ColorHSBAttributeValue.builder()
                    .id(id)
                    .h(color.getH())
                    .s(color.getS())
                    .b(color.getB())
                    .build();
            color.setId(id);
            color.setH(null);
            color.setS(null);
            color.setB(null);
            colorRegistry.add(registeredColor);
            return registryId + 1;
        }
        // A null color registers nothing and leaves the counter as it was.
        return registryId;
    }

    /**
     * Compares hue, saturation and brightness component by component with CompareToBuilder. For
     * each component it adds the absolute values and, when both sides have a range, the range
     * ends. A component is compared only when both colors have it, so a component missing on one
     * side does not make them differ. Within an appended pair, CompareToBuilder treats two nulls
     * as equal and a null as different from a value.
     */
    private boolean areColorsSame(ColorHSBAttributeValue color1, ColorHSBAttributeValue color2) {
        CompareToBuilder compareToBuilder = new CompareToBuilder();
        if (color1.getH() != null && color2.getH() != null) {
            compareToBuilder.append(color1.getH().getAbsolute(), color2.getH().getAbsolute());
            if (color1.getH().getRange() != null && color2.getH().getRange() != null) {
                compareToBuilder.append(color1.getH().getRange().getFrom(), color2.getH().getRange().getFrom());
                compareToBuilder.append(color1.getH().getRange().getTo(), color2.getH().getRange().getTo());
            }
        }
        if (color1.getS() != null && color2.getS() != null) {
            compareToBuilder.append(color1.getS().getAbsolute(), color2.getS().getAbsolute());
            if (color1.getS().getRange() != null && color2.getS().getRange() != null) {
                compareToBuilder.append(color1.getS().getRange().getFrom(), color2.getS().getRange().getFrom());
                compareToBuilder.append(color1.getS().getRange().getTo(), color2.getS().getRange().getTo());
            }
        }
        if (color1.getB() != null && color2.getB() != null) {
            compareToBuilder.append(color1.getB().getAbsolute(), color2.getB().getAbsolute());
            if (color1.getB().getRange() != null && color2.getB().getRange() != null) {
                compareToBuilder.append(color1.getB().getRange().getFrom(), color2.getB().getRange().getFrom());
                compareToBuilder.append(color1.getB().getRange().getTo(), color2.getB().getRange().getTo());
            }
        }
        int comparison = compareToBuilder.toComparison();
        return comparison == 0;
    }

    /**
     * Maps the word always to 0 and parses any other text as a decimal count, so "3" gives 3.
     * Empty text gives null, and text that is neither always nor a number makes Integer.parseInt
     * throw NumberFormatException to the caller.
     */
    public Integer convertRepeat(String repeat) {
        if (TextUtils.isEmpty(repeat)) {
            return null;
        }
        switch (repeat) {
            case "always": {
                return 0;
            }
            default: {
                return Integer.parseInt(repeat);
            }
        }
    }

    /**
     * Inverse of the text form: 0 becomes always and any other count is written in decimal, so 3
     * gives "3".
     */
    @Nullable
    public String convertRepeat(Integer repeat) {
        if (repeat == null) {
            return null;
        }
        switch (repeat) {
            case 0: {
                return "always";
            }
            default: {
                return String.valueOf(repeat);
            }
        }
    }

    /**
     * Reads the overall brightness from the effect's main color, resolving it through the effect's
     * own registry; a missing effect or missing settings gives null.
     */
    public Integer convertOverallBrightness(DeviceLightingEffect deviceLightingEffect) {
        if (deviceLightingEffect == null) {
            return null;
        }
        LightingEffectSettings settings = deviceLightingEffect.getSettings();
        if (settings == null) {
            return null;
        }
        return convertOverallBrightness(settings.getColor(), deviceLightingEffect.getColorRegistry());
    }

    /**
     * Returns the brightness range as [from, to]. It is taken from the registry entry with the
     * color's id when that entry has a range, and otherwise from the inline color; a range missing
     * either end gives null.
     */
    @Nullable
    public Integer[] convertBrightnessRange(ColorHSBAttributeValue color, List<ColorHSBAttributeValue> colorRegistry) {
        if (color == null) {
            return null;
        }
        ColorHSBAttributeValue registeredColor = findColorByid(color.getId(), colorRegistry);
        if (registeredColor != null && registeredColor.getB() != null
                && registeredColor.getB().getRange() != null) {
            return convertIntegerAttributeRangeValue(registeredColor.getB());
        }
        if (color.getB() != null && color.getB().getRange() != null) {
            return convertIntegerAttributeRangeValue(color.getB());
        }
        return null;
    }

    /**
     * Same lookup order as the brightness range, applied to hue: registry entry first, then the
     * inline color, with null when neither has a complete range.
     */
    @Nullable
    public Integer[] convertHueRange(ColorHSBAttributeValue color, List<ColorHSBAttributeValue> colorRegistry) {
        if (color == null) {
            return null;
        }
        ColorHSBAttributeValue registeredColor = findColorByid(color.getId(), colorRegistry);
        if (registeredColor != null && registeredColor.getH() != null
                && registeredColor.getH().getRange() != null) {
            return convertIntegerAttributeRangeValue(registeredColor.getH());
        }
        if (color.getH() != null && color.getH().getRange() != null) {
            return convertIntegerAttributeRangeValue(color.getH());
        }
        return null;
    }

    /**
     * Same lookup order applied to saturation, returning [from, to] or null.
     */
    @Nullable
    public Integer[] convertSaturationRange(ColorHSBAttributeValue color, List<ColorHSBAttributeValue> colorRegistry) {
        if (color == null) {
            return null;
        }
        ColorHSBAttributeValue registeredColor = findColorByid(color.getId(), colorRegistry);
        if (registeredColor != null && registeredColor.getS() != null
                && registeredColor.getS().getRange() != null) {
            return convertIntegerAttributeRangeValue(registeredColor.getS());
        }
        if (color.getS() != null && color.getS().getRange() != null) {
            return convertIntegerAttributeRangeValue(color.getS());
        }
        return null;
    }

    /**
     * Copies only each state's index span; colors are carried separately in the sequence built
     * from the same list, where entry i of each belongs to the same state. A null list gives an
     * empty list, not null.
     */
    private List<Segment> convertLightStatesToSegments(List<LightState> lightStates) {
        if (lightStates == null) {
            return new ArrayList<>();
        }
        List<Segment> segments = new ArrayList<>();
        for (LightState lightState : lightStates) {
            Segment segment = Segment.builder()
                    .start(lightState.getStartIndex())
                    .end(lightState.getEndIndex())
                    .build();
            segments.add(segment);
        }
        return segments;
    }

    /**
     * Builds a STATIC effect whose segments follow the light states' spans and whose color
     * sequence holds one color per state. The sequence colors are registered into a fresh registry
     * starting at id 1, so after the call they are id references such as color1, and their values
     * live in the effect's registry. Expansion is fixed to REPEAT, and the on/off flag is copied
     * from the group's relay state.
     */
    public DeviceLightingEffect convertToStaticEffect(LightStateGroup lightStateGroup) {
        List<ColorHSBAttributeValue> colorRegistry = new ArrayList<>();
        Integer registryId = 1;
        List<LightState> lightStates = lightStateGroup.getLightStates();
        ColorSequence colorSequence = convertLightStatesToSequence(lightStates);
        // The sequence is non-null whenever the state list is non-null. For an empty state list
        // its inner list is null, which registerInColorRegistry treats as nothing to register.
        if (colorSequence != null) {
            registryId = registerInColorRegistry(colorSequence.getSeq(), colorRegistry, registryId);
        }
        List<Segment> segments = convertLightStatesToSegments(lightStates);
        LightingEffectSettings settings = LightingEffectSettings.builder()
                .colorSequence(colorSequence)
                .build();
        DeviceLightingEffect deviceLightingEffect = DeviceLightingEffect.builder()
                .onOff(lightStateGroup.getRelayState())
                .expansionStrategy(ExpansionStrategy.REPEAT)
                .colorRegistry(colorRegistry)
                .type(Type.STATIC)
                .settings(settings)
                .segments(segments)
                .build();
        return deviceLightingEffect;
    }

    /**
     * Reverses the static conversion: segment i becomes light state i, and its hue, saturation and
     * brightness come from color i of the sequence after id references are resolved through the
     * effect's registry. Missing settings are replaced by empty settings so the transition and
     * sequence read as null instead of failing, which leaves the states with spans only. The
     * transition's absolute duration is copied as an int.
     */
    public LightStateGroup convertFromStaticEffect(DeviceLightingEffect deviceLightingEffect) {
        LightStateGroup lightStateGroup = new LightStateGroup();
        lightStateGroup.setRelayState(deviceLightingEffect.getOnOff());
        List<ColorHSBAttributeValue> colorRegistry = deviceLightingEffect.getColorRegistry();
        List<Segment> segments = deviceLightingEffect.getSegments();
        LightingEffectSettings settings = deviceLightingEffect.getSettings();
        if (settings == null) {
            settings = LightingEffectSettings.builder().build();
        }
        lightStateGroup.setTransition(convertTransition(settings.getTransition()));
        lightStateGroup.setLightStates(convertToLightStates(segments, settings.getColorSequence(), colorRegistry));
        return lightStateGroup;
    }

    /**
     * Spans are created first for every segment; colors are filled in only when the sequence has
     * at least one color, and then row i is matched to state i.
     */
    private List<LightState> convertToLightStates(List<Segment> segments, ColorSequence colorSequence,
                                                  List<ColorHSBAttributeValue> colorRegistry) {
        List<LightState> lightStates = new ArrayList<>();
        for (Segment segment : segments) {
            lightStates.add(LightState.builder()
                    .startIndex(segment.getStart())
                    .endIndex(segment.getEnd())
                    .build());
        }
        if (colorSequence != null && colorSequence.getSeq() != null && !colorSequence.getSeq().isEmpty()) {
            Integer[][] colors = convertColors(colorSequence.getSeq(), colorRegistry);
            for (int i = 0; i < lightStates.size(); i++) {
                // Rebuilding the color from its [h, s, b] row gives absolute values only, so any
                // ranges on the registered color are not carried into the light state.
                ColorHSBAttributeValue color = convertColor(colors[i]);
                LightState lightState = lightStates.get(i);
                lightState.setHue(color.getH().getAbsolute());
                lightState.setSaturation(color.getS().getAbsolute());
                lightState.setBrightness(color.getB().getAbsolute());
            }
        }
        return lightStates;
    }

    /**
     * Returns null only for a null list; an empty list gives a sequence whose inner list is null.
     */
    private ColorSequence convertLightStatesToSequence(List<LightState> lightStates) {
        if (lightStates == null) {
            return null;
        }
        List<ColorHSBAttributeValue> colors = convertColorsFromLightStates(lightStates);
        return ColorSequence.builder()
                .seq(colors)
                .build();
    }

    /**
     * Reads each state's hue, saturation and brightness into a row and turns the rows into
     * absolute-valued colors, keeping the state order; null or empty input gives null.
     */
    public List<ColorHSBAttributeValue> convertColorsFromLightStates(List<LightState> lightStates) {
        if (lightStates == null) {
            return null;
        }
        if (lightStates.isEmpty()) {
            return null;
        }
        Integer[][] colors = new Integer[lightStates.size()][];
        for (int i = 0; i < lightStates.size(); i++) {
            Integer[] color = new Integer[3];
            LightState lightState = lightStates.get(i);
            color[0] = lightState.getHue();
            color[1] = lightState.getSaturation();
            color[2] = lightState.getBrightness();
            colors[i] = color;
        }
        return convertSequenceToList(colors);
    }

    /**
     * Builds a color that holds ranges instead of absolute values. Each array is read as [from,
     * to], so hueRange [0, 360] becomes a hue range from 0 to 360. Brightness is the one component
     * that can carry both a range and an absolute value, and either one alone is enough to create
     * it. When every argument is null the result is null rather than an empty color.
     */
    @Nullable
    public ColorHSBAttributeValue convertColorRange(Integer[] hueRange, Integer[] saturationRange,
                                                 Integer[] brightnessRange, Integer brightness) {
        IntegerAttributeValue H = null;
        if (hueRange != null) {
            Integer hFrom = hueRange[0];
            Integer hTo = hueRange[1];
            H = IntegerAttributeValue.builder()
                    .range(IntegerRange.builder()
                            .from(hFrom)
                            .to(hTo).build())
                    .build();
        }
        IntegerAttributeValue S = null;
        if (saturationRange != null) {
            Integer sFrom = saturationRange[0];
            Integer sTo = saturationRange[1];
            S = IntegerAttributeValue.builder()
                    .range(IntegerRange.builder()
                            .from(sFrom)
                            .to(sTo).build())
                    .build();
        }
        IntegerAttributeValue B = null;
        if (brightnessRange != null || brightness != null) {
            B = IntegerAttributeValue.builder().build();
            if (brightnessRange != null) {
                Integer bFrom = brightnessRange[0];
                Integer bTo = brightnessRange[1];
                B.setRange(IntegerRange.builder()
                        .from(bFrom)
                        .to(bTo).build());
            }
            if (brightness != null) {
                B.setAbsolute(brightness);
            }
        }
        if (H == null && S == null && B == null) {
            return null;
        }
        return ColorHSBAttributeValue.builder().h(H).s(S).b(B).build();
    }

    /**
     * Reads each group by position as [startIndex, endIndex, hue, saturation, brightness,
     * colorTemperature] and applies the same relay state and mode to every resulting state. For
     * example, [0, 9, 120, 100, 50, 0] becomes one state covering indexes 0 to 9. A null groups
     * list gives an empty list.
     */
    public List<LightState> convertGroups(List<List<Integer>> groups, Integer relayState, String mode) {
        List<LightState> lightStates = new ArrayList<>();
        if (groups == null) {
            return lightStates;
        }
        for (List<Integer> group : groups) {
            // A group with fewer than six entries or with a null entry throws while being indexed
            // or unboxed; the exception is logged and that group is skipped, so the result can be
            // shorter than the input.
            try {
                int startIndex = group.get(0);
                int endIndex = group.get(1);
                int hue = group.get(2);
                int saturation = group.get(3);
                int brightness = group.get(4);
                int colorTemperature = group.get(5);
                LightState lightState = LightState.builder()
                        .startIndex(startIndex)
                        .endIndex(endIndex)
                        .relayState(relayState)
                        .mode(LightMode.fromValue(mode))
                        .hue(hue)
                        .saturation(saturation)
                        .brightness(brightness)
                        .colorTemperature(colorTemperature)
                        .build();

                lightStates.add(lightState);
            } catch (Exception e) {
                logger.logSevereWithCause(e.getMessage(), e);
            }
        }
        return lightStates;
    }

    /**
     * Turns a group's states into six-integer lists in the order the reverse conversion reads
     * them; a null group or a null state list gives null.
     */
    public List<List<Integer>> convertGroups(LightStateGroup lightStateGroup) {
        if (lightStateGroup == null || lightStateGroup.getLightStates() == null) {
            return null;
        }
        return convertGroups(lightStateGroup.getLightStates());
    }

    private List<List<Integer>> convertGroups(List<LightState> lightStates) {
        if (lightStates == null) {
            return null;
        }
        List<List<Integer>> result = new ArrayList<>();
        for (LightState lightState : lightStates) {
            try {
                List<Integer> group = new ArrayList<>();
                Integer startIndex = lightState.getStartIndex();
                Integer endIndex = lightState.getEndIndex();
                Integer hue = lightState.getHue();
                Integer saturation = lightState.getSaturation();
                Integer brightness = lightState.getBrightness();
                Integer colorTemperature = lightState.getColorTemperature();
                // Each value goes through Utils.get with a default of 0, or 100 for saturation and
                // brightness, and the six are added in the positional order the other
                // convertGroups reads.
                group.add(Utils.get(startIndex, 0));
                group.add(Utils.get(endIndex, 0));
                group.add(Utils.get(hue, 0));
                group.add(Utils.get(saturation, 100));
                group.add(Utils.get(brightness, 100));
                group.add(Utils.get(colorTemperature, 0));
                result.add(group);
            } catch (Exception e) {
                logger.logSevereWithCause(e.getMessage(), e);
            }
        }
        return result;
    }

    /**
     * Returns the transition's absolute duration narrowed to int, or null when it is absent; a
     * range-only transition gives null here and is read with convertTransitionRange instead.
     */
    @Nullable
    public Integer convertTransition(LongAttributeValue transition) {
        return convertLongAttributeValue(transition);
    }

    /**
     * A range takes precedence over an absolute duration: when both are given, only the range is
     * kept, and [100, 500] becomes a range from 100 to 500. Null for both gives null.
     */
    @Nullable
    public LongAttributeValue convertTransition(Integer transition, Integer[] transitionRange) {
        if (transitionRange != null) {
            Integer from = transitionRange[0];
            Integer to = transitionRange[1];
            return LongAttributeValue.builder().range(LongRange.builder()
                    .from(from.longValue())
                    .to(to.longValue())
                    .build()).build();
        } else if (transition != null) {
            Long duration = transition.longValue();
            return LongAttributeValue.builder().absolute(duration).build();
        }
        return null;
    }

    /**
     * Returns [from, to] narrowed to int, or null when the transition has no range or the range
     * lacks an end.
     */
    @Nullable
    public Integer[] convertTransitionRange(LongAttributeValue transition) {
        return convertLongAttributeRangeValue(transition);
    }

    /**
     * Uses the absolute value only, narrowed to int; a missing delay or a range-only delay gives
     * null.
     */
    public Integer convertDelay(LongAttributeValue delay) {
        return convertLongAttributeValue(delay);
    }

    /**
     * Uses the absolute value only, narrowed to int; a missing or range-only fade-off gives null.
     */
    public Integer convertFadeOff(LongAttributeValue fadeoff) {
        return convertLongAttributeValue(fadeoff);
    }

    /**
     * Uses the absolute value only; a missing seed, or one without an absolute value, gives null.
     */
    public Integer convertRandomSeed(IntegerAttributeValue randomSeed) {
        return convertIntegerAttributeValue(randomSeed);
    }

    /**
     * Builds a sequence of absolute-valued colors, one per [h, s, b] row; null or empty input
     * gives null.
     */
    public ColorSequence convertSequence(Integer[][] sequence) {
        List<ColorHSBAttributeValue> colors = convertSequenceToList(sequence);
        if (colors == null) {
            return null;
        }
        return ColorSequence.builder().seq(colors).build();
    }

    private List<ColorHSBAttributeValue> convertSequenceToList(Integer[][] sequence) {
        return convertColors(sequence);
    }

    /**
     * Resolves each color through the registry and returns one [h, s, b] row per color; a null
     * sequence gives null.
     */
    public Integer[][] convertSequences(ColorSequence sequence, List<ColorHSBAttributeValue> colorRegistry) {
        if (sequence == null) {
            return null;
        }
        return convertSequencesFromList(sequence.getSeq(), colorRegistry);
    }

    private Integer[][] convertSequencesFromList(List<ColorHSBAttributeValue> colors, List<ColorHSBAttributeValue> colorRegistry) {
        return convertColors(colors, colorRegistry);
    }

    /**
     * Produces one three-slot row per color, in list order, and fills each slot independently. For
     * each component, the registry entry sharing the color's id is used when it has an absolute
     * value; otherwise the inline component is used. A slot stays null when neither source has an
     * absolute value, and a null color leaves its whole row null. For a color referencing color2
     * whose registry entry holds hue 120 only, the row is [120, inline saturation, inline
     * brightness].
     */
    @Nullable
    private Integer[][] convertColors(List<ColorHSBAttributeValue> colors, List<ColorHSBAttributeValue> colorRegistry) {
        if (colors == null || colors.isEmpty()) {
            return null;
        }
        // Allocating new Integer[n][3] creates every row up front, so the rows for null colors are
        // present but hold three nulls.
        Integer[][] converted = new Integer[colors.size()][3];
        for (int i = 0; i < colors.size(); i++) {
            ColorHSBAttributeValue colorHSBAttributeValue = colors.get(i);
            if (colorHSBAttributeValue != null) {
                ColorHSBAttributeValue registeredColorHSBAttributeValue =
                        findColorByid(colorHSBAttributeValue.getId(), colorRegistry);
                if (registeredColorHSBAttributeValue != null && registeredColorHSBAttributeValue.getH() != null
                        && registeredColorHSBAttributeValue.getH().getAbsolute() != null) {
                    converted[i][0] = convertIntegerAttributeValue(registeredColorHSBAttributeValue.getH());
                } else if (colorHSBAttributeValue.getH() != null && colorHSBAttributeValue.getH().getAbsolute() != null) {
                    converted[i][0] = convertIntegerAttributeValue(colorHSBAttributeValue.getH());
                }
                if (registeredColorHSBAttributeValue != null && registeredColorHSBAttributeValue.getS() != null
                        && registeredColorHSBAttributeValue.getS().getAbsolute() != null) {
                    converted[i][1] = convertIntegerAttributeValue(registeredColorHSBAttributeValue.getS());
                } else if (colorHSBAttributeValue.getS() != null && colorHSBAttributeValue.getS().getAbsolute() != null) {
                    converted[i][1] = colorHSBAttributeValue.getS().getAbsolute();
                }
                if (registeredColorHSBAttributeValue != null && registeredColorHSBAttributeValue.getB() != null
                        && registeredColorHSBAttributeValue.getB().getAbsolute() != null) {
                    converted[i][2] = convertIntegerAttributeValue(registeredColorHSBAttributeValue.getB());
                } else if (colorHSBAttributeValue.getB() != null && colorHSBAttributeValue.getB().getAbsolute() != null) {
                    converted[i][2] = colorHSBAttributeValue.getB().getAbsolute();
                }
            }
        }
        return converted;
    }

    /**
     * Turns each row into a color with absolute values; a null row becomes a null element, so the
     * output keeps the input's length and order.
     */
    private List<ColorHSBAttributeValue> convertColors(Integer[][] colors) {
        if (colors == null || colors.length <= 0) {
            return null;
        }
        List<ColorHSBAttributeValue> colorHSBAttributeValues = new ArrayList<>();
        for (Integer[] color : colors) {
            ColorHSBAttributeValue colorHSBAttributeValue = convertColor(color);
            colorHSBAttributeValues.add(colorHSBAttributeValue);
        }
        return colorHSBAttributeValues;
    }

    /**
     * Reads the row strictly as [hue, saturation, brightness] and always wraps each value, so a
     * null entry yields a component object whose absolute value is null rather than a missing
     * component.
     */
    private ColorHSBAttributeValue convertColor(Integer[] color) {
        if (color == null) {
            return null;
        }
        Integer h = color[0];
        Integer s = color[1];
        Integer b = color[2];
        return ColorHSBAttributeValue.builder()
                .h(IntegerAttributeValue.builder().absolute(h).build())
                .s(IntegerAttributeValue.builder().absolute(s).build())
                .b(IntegerAttributeValue.builder().absolute(b).build())
                .build();
    }

    /**
     * Wraps the row's color as the settings' single color, which is how a segment's initial state
     * is represented; null or empty rows give null.
     */
    private LightingEffectSettings convertInitState(Integer[] lightingEffectSettings) {
        if (lightingEffectSettings == null || lightingEffectSettings.length <= 0) {
            return null;
        }
        ColorHSBAttributeValue color = convertColor(lightingEffectSettings);
        LightingEffectSettings settings = LightingEffectSettings.builder()
                .color(color)
                .build();
        return settings;
    }

    /**
     * Scans the registry in order and returns the absolute brightness of the first entry that has
     * both a non-empty id and an absolute brightness. Entries failing either check are skipped,
     * and null is returned when none qualifies.
     */
    public Integer extractOverallBrightness(DeviceLightingEffect deviceLightingEffect) {
        if (deviceLightingEffect == null) {
            return null;
        }
        List<ColorHSBAttributeValue> colorRegistry = deviceLightingEffect.getColorRegistry();
        if (colorRegistry == null) {
            return null;
        }
        for (ColorHSBAttributeValue colorHSBAttributeValue : colorRegistry) {
            if (TextUtils.isEmpty(colorHSBAttributeValue.getId())
                    || (colorHSBAttributeValue.getB() == null
                    || colorHSBAttributeValue.getB().getAbsolute() == null)) {
                continue;
            }
            return colorHSBAttributeValue.getB().getAbsolute();
        }
        return null;
    }

    /**
     * Collects the initial color of each segment that has one, in segment order, and skips the
     * rest. The list can therefore be shorter than the segments, and it is empty, not null, when
     * no segment has a color; null or empty input gives null.
     */
    public List<ColorHSBAttributeValue> getInitialColorsFrom(List<Segment> segments) {
        if (segments == null || segments.isEmpty()) {
            return null;
        }
        List<ColorHSBAttributeValue> colors = new ArrayList<>();
        for (Segment segment : segments) {
            LightingEffectSettings initialState = segment.getInitialState();
            if (initialState != null && initialState.getColor() != null) {
                colors.add(initialState.getColor());
            }
        }
        return colors;
    }

    /**
     * Both ends must be present for a result; Long.intValue keeps only the low 32 bits, so the
     * values are expected to fit in an int.
     */
    private Integer[] convertLongAttributeRangeValue(LongAttributeValue longAttributeValue) {
        if (longAttributeValue == null) {
            return null;
        }
        LongRange longRange = longAttributeValue.getRange();
        if (longRange == null) {
            return null;
        }
        Long from = longRange.getFrom();
        Long to = longRange.getTo();
        if (from == null || to == null) {
            return null;
        }
        return new Integer[]{from.intValue(), to.intValue()};
    }

    /**
     * Uses only the absolute value, narrowed to int in the same way; a range-only value gives
     * null.
     */
    private Integer convertLongAttributeValue(LongAttributeValue longAttributeValue) {
        if (longAttributeValue == null) {
            return null;
        }
        if (longAttributeValue.getAbsolute() == null) {
            return null;
        }
        return longAttributeValue.getAbsolute().intValue();
    }

    /**
     * Reads the absolute value with null checks at each level; a missing value or a range-only
     * value gives null.
     */
    private Integer convertIntegerAttributeValue(IntegerAttributeValue integerAttributeValue) {
        if (integerAttributeValue == null) {
            return null;
        }
        if (integerAttributeValue.getAbsolute() == null) {
            return null;
        }
        return integerAttributeValue.getAbsolute();
    }

    /**
     * Returns [from, to] only when the value has a range with both ends set, and null otherwise.
     */
    private Integer[] convertIntegerAttributeRangeValue(IntegerAttributeValue integerAttributeValue) {
        if (integerAttributeValue == null) {
            return null;
        }
        IntegerRange integerRange = integerAttributeValue.getRange();
        if (integerRange == null) {
            return null;
        }
        Integer from = integerRange.getFrom();
        Integer to = integerRange.getTo();
        if (from == null || to == null) {
            return null;
        }
        return new Integer[]{from, to};
    }

    /**
     * Picks the Type whose toString matches the text ignoring case, so "static" gives STATIC;
     * empty or unmatched text falls back to SEQUENCE.
     */
    public Type convertType(String animationType) {
        if (TextUtils.isEmpty(animationType)) {
            return Type.SEQUENCE;
        }
        Type type = Type.SEQUENCE;
        for (Type aType : Type.values()) {
            if (aType.toString().equalsIgnoreCase(animationType)) {
                type = aType;
                return type;
            }
        }
        return type;
    }

    /**
     * Returns the first registry entry whose id equals the given id exactly, with case counting.
     * Entries with an empty id are never matched, and an empty id or an empty registry gives null.
     */
    private ColorHSBAttributeValue findColorByid(String colorId, List<ColorHSBAttributeValue> colorRegistry) {
        if (TextUtils.isEmpty(colorId)) {
            return null;
        }
        if (colorRegistry == null || colorRegistry.isEmpty()) {
            return null;
        }
        for (ColorHSBAttributeValue colorHSBAttributeValue : colorRegistry) {
            String tempColorId = colorHSBAttributeValue.getId();
            if (!TextUtils.isEmpty(tempColorId)) {
                if (colorId.equals(tempColorId)) {
                    return colorHSBAttributeValue;
                }
            }
        }
        return null;
    }

    /**
     * Copies identity and display fields into a state meta: the id, the source type, the effect
     * type's name in lower case such as static, and the meta alias and image URL when meta is
     * present. Fields whose source is missing are left unset.
     */
    public LightingEffectStateMeta convertLightingEffectStateMeta(DeviceLightingEffect deviceLightingEffect) {
        if (deviceLightingEffect == null) {
            return null;
        }
        LightingEffectStateMeta lightingEffectMeta = new LightingEffectStateMeta();
        lightingEffectMeta.setId(deviceLightingEffect.getId());
        lightingEffectMeta.setType(deviceLightingEffect.getSourceType());
        if (deviceLightingEffect.getType() != null) {
            lightingEffectMeta.setAnimationType(deviceLightingEffect.getType().toString().toLowerCase());
        }
        if (deviceLightingEffect.getMeta() != null) {
            lightingEffectMeta.setName(deviceLightingEffect.getMeta().getAlias());
            lightingEffectMeta.setImageUrl(deviceLightingEffect.getMeta().getImageUrl());
        }
        return lightingEffectMeta;
    }

    /**
     * Returns the meta's alias as the display name, or null when there is no meta.
     */
    public String convertName(LightingEffectMeta meta) {
        if (meta == null) {
            return null;
        }
        return meta.getAlias();
    }
}
