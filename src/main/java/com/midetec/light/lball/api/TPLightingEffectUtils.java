/*
 * Translates a lighting effect between the device model (a DeviceLightingEffect with a shared
 * color registry, segments and settings) and the flat LightingEffectData fields sent to the bulb,
 * and creates and sends lighting-effect commands. The forward convert fills a caller-supplied data
 * object; the reverse convert builds a fresh color registry, registering colors in a fixed order
 * and passing the next index from one call to the next. Commands are built by reflection, and
 * getClient returns a stub client when test configuration asks for one. The detailed field
 * conversions are delegated to one shared static helper.
 */
package com.midetec.light.lball.api;

import com.midetec.common.attributes.ColorHSBAttributeValue;
import com.midetec.common.attributes.IntegerAttributeValue;
import com.midetec.common.attributes.LongAttributeValue;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.TextUtils;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.config.Configuration;
import com.midetec.iot.device.DeviceClient;
import com.midetec.iot.devices.lorletec.DeviceLorleTecHelper;
import com.midetec.iot.devices.lorletec.model.DeviceLightingEffect;
import com.midetec.lorletec.model.BackgroundSetting;
import com.midetec.lorletec.model.ColorSequence;
import com.midetec.lorletec.model.ExpansionStrategy;
import com.midetec.lorletec.model.LightingEffectMeta;
import com.midetec.lorletec.model.LightingEffectSettings;
import com.midetec.lorletec.model.Segment;
import com.midetec.tpcommon.model.smartlife.iot.Method;
import com.midetec.tpcommon.model.smartlife.iot.smartbulb.lightingservice.methods.LightingEffectData;
import com.midetec.tpcommon.tpclient.TPClientUtils;
import com.midetec.tpcommon.tpclient.TPDeviceResponse;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

public class TPLightingEffectUtils extends TPClientUtils {

    private static final SDKLogger logger = SDKLogger.getLogger(TPVeldeRixUtils.class);
    /**
     * Single helper instance shared by every static method here; this class keeps no other state
     * between calls.
     */
    private static DeviceLorleTecHelper helper = new DeviceLorleTecHelper();

    /**
     * Writes into the given object and returns it, so a caller passing a subclass gets that same
     * type back. Fields behind a null check keep their earlier value when the source value is
     * absent, while name, expansion_strategy, backgrounds, fadeoff, transition, transition_range
     * and the color ranges and brightness are always assigned, possibly null.
     */
    public static <T extends LightingEffectData> T convert(T data, DeviceLightingEffect deviceLightingEffect) {
        List<ColorHSBAttributeValue> colorRegistry = deviceLightingEffect.getColorRegistry();
        List<Segment> segments = deviceLightingEffect.getSegments();
        LightingEffectSettings settings = deviceLightingEffect.getSettings();
        // An absent settings object is replaced by an empty one so the settings getters below need
        // no null checks.
        if (settings == null) {
            settings = LightingEffectSettings.builder().build();
        }
        Integer[] _segments = helper.convertSegments(segments);
        if (_segments != null) {
            data.segments = _segments;
        }
        // segments and segment_length are set as alternatives: a length is computed only when the
        // helper produced no explicit segment array.
        if (_segments == null) {
            Integer segmentLength = helper.convertSegmentLength(segments);
            data.segment_length = segmentLength;
        }
        List<ColorHSBAttributeValue> initialColors = helper.getInitialColorsFrom(segments);
        // Initial states, the sequence, backgrounds and the color ranges are all converted against
        // the same colorRegistry list, so the device model's color references are resolved through
        // it.
        Integer[][] initStates = helper.convertInitStates(initialColors, colorRegistry);
        if (initStates != null) {
            data.init_states = initStates;
        }
        Integer[][] sequence = helper.convertSequences(settings.getColorSequence(), colorRegistry);
        if (sequence != null) {
            data.sequence = sequence;
        }
        if (deviceLightingEffect.getId() != null) {
            data.id = deviceLightingEffect.getId();
        }
        if (!TextUtils.isEmpty(deviceLightingEffect.getSourceType())) {
            data.custom = helper.convertCustom(deviceLightingEffect.getSourceType());
        }
        data.name = helper.convertName(deviceLightingEffect.getMeta());
        if (deviceLightingEffect.getType() != null) {
            // The wire type string is the enum constant's name in lower case.
            data.type = deviceLightingEffect.getType().name().toLowerCase();
        }
        if (deviceLightingEffect.getOnOff() != null) {
            data.enable = deviceLightingEffect.getOnOff();
        }
        if (settings.getDirection() != null) {
            data.direction = helper.convertDirection(settings.getDirection());
        }
        if (settings.getDelay() != null) {
            data.duration = helper.convertDelay(settings.getDelay());
        }
        if (settings.getSpread() != null) {
            data.spread = settings.getSpread();
        }
        if (settings.getRepeat() != null) {
            data.repeat_times = helper.convertRepeat(settings.getRepeat());
        }
        if (settings.getRandomSeed() != null) {
            data.random_seed = helper.convertRandomSeed(settings.getRandomSeed());
        }
        data.expansion_strategy = helper.convertExpansionStrategy(deviceLightingEffect.getExpansionStrategy());
        BackgroundSetting backgroundSetting = settings.getBackground();
        // Without a background setting both backgrounds and fadeoff become null; fadeoff is also
        // null when the setting has no fade-off value.
        data.backgrounds = backgroundSetting != null ? helper.convertBackgrounds(backgroundSetting.getColors(), colorRegistry) : null;
        data.fadeoff = backgroundSetting != null && backgroundSetting.getFadeOff() != null ? helper.convertFadeOff(backgroundSetting.getFadeOff()) : null;
        // One transition value supplies both the transition and transition_range fields.
        LongAttributeValue transition = settings.getTransition();
        data.transition = helper.convertTransition(transition);
        data.transition_range = helper.convertTransitionRange(transition);
        ColorHSBAttributeValue color = settings.getColor();
        data.hue_range = helper.convertHueRange(color, colorRegistry);
        data.saturation_range = helper.convertSaturationRange(color, colorRegistry);
        data.brightness_range = helper.convertBrightnessRange(color, colorRegistry);
        data.brightness = helper.convertOverallBrightness(color, colorRegistry);
        return data;
    }

    /**
     * Shorthand for the three-argument overload with tokenAware set to true.
     */
    public static DeviceClient<TPDeviceResponse> getClient(IOTRequest request,
                                                           TPLightingEffectCommand tPDevicePayload) {
        return getClient(request, tPDevicePayload, true);
    }

    /**
     * A null string gives null instead of an attempt to parse it.
     */
    public static TPLightingEffectCommand getTPLightingEffectResponse(String data) {
        if (data != null) {
            return Utils.fromJSON(data, TPLightingEffectCommand.class);
        }
        return null;

    }

    /**
     * The method class needs a public no-argument constructor, and the module class a public
     * constructor whose single parameter type is exactly that method class; otherwise
     * getConstructor throws NoSuchMethodException. A class that does not match Method or Module
     * fails the cast with ClassCastException.
     */
    public static TPLightingEffectCommand newCommand(Class method, Class module) throws NoSuchMethodException,
            IllegalAccessException, InvocationTargetException, InstantiationException {
        Method m = (Method) method.getConstructor().newInstance((Object[]) null);
        com.midetec.tpcommon.model.smartlife.iot.Module mo = (com.midetec.tpcommon.model.smartlife.iot.Module) module
                .getConstructor(method).newInstance(new Object[]{m});
        return new TPLightingEffectCommand(mo);
    }

    /**
     * Any failure, including the reflective exceptions and class-cast errors, is logged at SEVERE
     * and turned into a null return, so callers must check for null.
     */
    public static TPLightingEffectCommand newLightingEffect(Class method) {
        try {
            return newCommand(method, TPLightingEffectCommand.LightingEffect.class);
        } catch (Exception e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
        }
        return null;
    }

    private static Integer registerInColorRegistry(List<ColorHSBAttributeValue> segmentColors, List<ColorHSBAttributeValue> colorRegistry, Integer lastIndex) {
        return helper.registerInColorRegistry(segmentColors, colorRegistry, lastIndex);
    }

    public static DeviceClient<TPDeviceResponse> getClient(IOTRequest request,
                                                           TPLightingEffectCommand payload,
                                                           boolean tokenAware) {
        // When test configuration names a stub type, a stub client is returned and no real device
        // request goes out; otherwise the parent class's client is used.
        if (Configuration.getConfig().getTest() != null && Configuration.getConfig().getTest().getStubType() != null) {
            return new TPSmartBulbStubClient(request, payload);
        }
        return TPClientUtils.getClient(request, payload, tokenAware);
    }

    private static Integer registerInColorRegistry(ColorHSBAttributeValue color, List<ColorHSBAttributeValue> colorRegistry, Integer lastIndex) {
        return helper.registerInColorRegistry(color, colorRegistry, lastIndex);
    }


    /**
     * Rebuilds the device model from wire data. The registry starts empty, nextIndex starts at 1,
     * and each registration returns the index to use next, so the order of calls below fixes which
     * index each color receives; reordering them changes the registry layout.
     */
    public static <T extends LightingEffectData> DeviceLightingEffect convert(T data) {
        ArrayList<ColorHSBAttributeValue> colorRegistry = new ArrayList<>();
        Integer nextIndex = 1;
        // The hue, saturation and brightness ranges plus overall brightness are merged into one
        // color, which is registered first and later also stored as the settings color.
        ColorHSBAttributeValue defaultBrightness = helper.convertColorRange(data.hue_range, data.saturation_range, data.brightness_range, data.brightness);
        nextIndex = registerInColorRegistry(defaultBrightness, colorRegistry, nextIndex);
        Integer[][] backgrounds = data.backgrounds;
        BackgroundSetting backgroundSetting = null;
        // A background setting exists when either backgrounds or fadeoff is present, so fadeoff
        // alone still yields a setting whose colors may be null.
        if (backgrounds != null || data.fadeoff != null) {
            ColorSequence backgroundSequence = helper.convertBackgrounds(backgrounds);
            if (backgroundSequence != null) {
                nextIndex = registerInColorRegistry(backgroundSequence.getSeq(), colorRegistry, nextIndex);
            }
            backgroundSetting = BackgroundSetting.builder()
                    .colors(backgroundSequence)
                    .build();
            if (data.fadeoff != null) {
                // The fade-off number becomes an absolute long through intValue, so 500 becomes
                // absolute 500L.
                LongAttributeValue fadeoff = LongAttributeValue.builder().absolute((long) data.fadeoff.intValue()).build();
                backgroundSetting.setFadeOff(fadeoff);
            }
        }
        List<Segment> segments = helper.convertSegments(data.segments, data.init_states, data.segment_length);
        if (segments != null) {
            for (Segment segment : segments) {
                // Segments without an initial state add nothing to the registry.
                if (segment.getInitialState() != null) {
                    nextIndex = registerInColorRegistry(segment.getInitialState().getColor(), colorRegistry, nextIndex);
                }
            }
        }
        ColorSequence colorSequence = helper.convertSequence(data.sequence);
        if (colorSequence != null) {
            nextIndex = registerInColorRegistry(colorSequence.getSeq(), colorRegistry, nextIndex);
        }
        LongAttributeValue transition = helper.convertTransition(data.transition, data.transition_range);
        LightingEffectMeta meta = LightingEffectMeta.builder()
                .alias(data.name)
                .build();
        LightingEffectSettings lightingEffectSetting = LightingEffectSettings.builder()
                .direction(helper.convertDirection(data.direction))
                .colorSequence(colorSequence)
                .repeat(helper.convertRepeat(data.repeat_times))
                .transition(transition)
                .color(defaultBrightness)
                .background(backgroundSetting)
                .spread(data.spread)
                .build();

        // duration feeds the settings delay, the reverse of the delay-to-duration step in the
        // forward convert.
        if (data.duration != null) {
            lightingEffectSetting.setDelay(LongAttributeValue.builder().absolute((long) data.duration.intValue()).build());
        }
        if (data.random_seed != null) {
            lightingEffectSetting.setRandomSeed(IntegerAttributeValue.builder().absolute(data.random_seed).build());
        }
        // REPEAT is the default when the data carries no expansion strategy.
        ExpansionStrategy expansionStrategy = ExpansionStrategy.REPEAT;
        Integer es = data.expansion_strategy;
        if (es != null)
            expansionStrategy = helper.convertExpansionStrategy(es);
        // The wire name becomes the meta alias, and the registry filled above travels with the
        // effect, so the segments, sequence and background colors can be resolved through it.
        return DeviceLightingEffect.builder()
                .onOff(data.enable)
                .id(data.id)
                .colorRegistry(colorRegistry)
                .expansionStrategy(expansionStrategy)
                .sourceType(helper.convertCustom(data.custom))
                .type(helper.convertType(data.type))
                .settings(lightingEffectSetting)
                .segments(segments)
                .meta(meta)
                .build();
    }

}
