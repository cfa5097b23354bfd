package velderix.effect.convert;

import android.text.TextUtils;

import com.midetec.iot.devices.common.LightState;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.velderix.lightingeffect.VeldeRixLightingEffect;
import com.midetec.common.attributes.ColorHSBAttributeValue;
import com.midetec.common.attributes.IntegerAttributeValue;
import com.midetec.common.attributes.IntegerRange;
import com.midetec.common.attributes.LongAttributeValue;
import com.midetec.common.attributes.LongRange;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.velderix.lightingeffect.model.ColorSequence;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.velderix.lightingeffect.model.Direction;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.velderix.lightingeffect.model.ExpansionStrategy;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.velderix.lightingeffect.model.LightingEffectMeta;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.velderix.lightingeffect.model.LightingEffectSettings;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.velderix.lightingeffect.model.Segment;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.velderix.lightingeffect.model.Type;

import java.util.ArrayList;
import java.util.List;

import velderix.effect.kasa.KasaEffect;

import org.apache.commons.lang.builder.CompareToBuilder;

/**
 * Converts between Kasa light states and light strip lighting effect models.
 */
public class LightingEffectConverter {
  /**
   * Returns effect alias.
   * @param effect the effect meta
   * @return effect alias
   */
  public String effectAlias(LightingEffectMeta effect) {
    if (null == effect) {
      return null;
    }
    return effect.getAlias();
  }

  /**
   * Parse repeat count.
   * @param repeatStr the repeat string
   * @return parsed result
   */
  public Integer parseRepeatCount(String repeatStr) {
    if (TextUtils.isEmpty(repeatStr)) {
      return null;
    }
    Integer repeatCount = null;
    switch (repeatStr) {
    case "always":
      repeatCount = 0;
      break;
    default:
      repeatCount = Integer.parseInt(repeatStr);
    }
    return repeatCount;
  }

  /**
   * Convert repeat value.
   * @param value the repeat value
   * @return the result
   */
  public String toRepeatString(Integer value) {
    if (null == value) {
      return null;
    }
    String repeatStr;
    switch (value) {
    case 0:
      repeatStr = "always";
      break;
    default:
      repeatStr = String.valueOf(value);
    }
    return repeatStr;
  }

  /**
   * Parse transition time.
   * @param longAttr the value in long type
   * @return parsed result
   */
  public Integer parseTransition(LongAttributeValue longAttr) {
    return absoluteAsInt(longAttr);
  }

  /**
   * Parse effect type.
   * @param typeStr the type in string
   * @return parsed result
   */
  public Type parseType(String typeStr) {
    if (TextUtils.isEmpty(typeStr)) {
      return Type.SEQUENCE;
    }
    Type result = Type.SEQUENCE;
    for (Type type : Type.values()) {
      if (type.toString().equalsIgnoreCase(typeStr)) {
        result = type;
        break;
      }
    }
    return result;
  }

  /**
   * Returns the direction value.
   * @param directionValue the direction value
   * @return the parsed result
   */
  public Direction toDirection(Integer directionValue) {
    if (null == directionValue) {
      return null;
    }
    Direction direction = null;
    switch (directionValue) {
    case 1:
      direction = Direction.FORWARD;
      break;
    case 2:
      direction = Direction.BACKWARD;
      break;
    case 3:
      direction = Direction.PINGPONG;
      break;
    case 4:
      direction = Direction.RANDOM;
      break;
    default:
      // Do nothing, means null
    }
    return direction;
  }

  /**
   * Returns the integer value of direction.
   * @param direction the direction type
   * @return the direction value in Integer
   */
  public Integer toDirectionValue(Direction direction) {
    if (null == direction) {
      return null;
    }
    Integer directionValue = null;
    switch (direction) {
    case FORWARD:
      directionValue = 1;
      break;
    case BACKWARD:
      directionValue = 2;
      break;
    case PINGPONG:
      directionValue = 3;
      break;
    case RANDOM:
      directionValue = 4;
      break;
    default:
      // Do nothing
    }
    return directionValue;
  }

  /**
   * Returns the expansion strategy from the value of integer.
   * @param expansionStrategyValue the expansion strategy value
   * @return the expansion strategy type
   */
  public ExpansionStrategy getExpansionStrategy(Integer expansionStrategyValue) {
    if (null == expansionStrategyValue) {
      return ExpansionStrategy.REPEAT;
    }
    ExpansionStrategy expansionStrategy = ExpansionStrategy.REPEAT;
    switch (expansionStrategyValue) {
    case 1:
      expansionStrategy = ExpansionStrategy.REPEAT;
      break;
    case 2:
      expansionStrategy = ExpansionStrategy.STRETCH;
      break;
    default:
      // Do nothing, default value is REPEAT
    }
    return expansionStrategy;
  }

  /**
   * Returns the integer value of expansion strategy.
   * @param expansionStrategy the expansion strategy type
   * @return the expansion strategy value in integer.
   */
  public Integer toExpansionStrategyValue(ExpansionStrategy expansionStrategy) {
    if (null == expansionStrategy) {
      return 1;
    }
    Integer expansionStrategyValue = 1;
    switch (expansionStrategy) {
    case REPEAT:
      expansionStrategyValue = 1;
      break;
    case STRETCH:
      expansionStrategyValue = 2;
      break;
    default:
      // Do nothing
    }
    return expansionStrategyValue;
  }

  /**
   * Return the absolute value of input.
   * @param longAttr the input of {@link LongAttributeValue} type
   * @return the absolute value in integer
   */
  private Integer absoluteAsInt(LongAttributeValue longAttr) {
    if (null == longAttr) {
      return null;
    }
    if (null == longAttr.getAbsolute()) {
      return null;
    }
    return longAttr.getAbsolute().intValue();
  }

  /**
   * Returns the absolute value of a {@link LongAttributeValue} as integer.
   * @param longAttr the input of {@link LongAttributeValue} type
   * @return the absolute value in integer
   */
  public Integer parseLongAbsolute(LongAttributeValue longAttr) {
    return absoluteAsInt(longAttr);
  }

  /**
   * Returns the absolute value of a {@link LongAttributeValue} as integer.
   * @param longAttr the input of {@link LongAttributeValue} type
   * @return the absolute value in integer
   */
  public Integer longAbsoluteAsInt(LongAttributeValue longAttr) {
    return absoluteAsInt(longAttr);
  }

  /**
   * Returns the absolute value of input.
   * @param intAttr the input of {@link IntegerAttributeValue} type
   * @return the absolute value in integer
   */
  private Integer intAbsolute(IntegerAttributeValue intAttr) {
    if (null == intAttr) {
      return null;
    }
    if (null == intAttr.getAbsolute()) {
      return null;
    }
    return intAttr.getAbsolute();
  }

  /**
   * Returns the absolute value of an {@link IntegerAttributeValue}.
   * @param intAttr the input of {@link IntegerAttributeValue} type
   * @return the absolute value in integer
   */
  public Integer parseIntegerAbsolute(IntegerAttributeValue intAttr) {
    return intAbsolute(intAttr);
  }

  /**
   * Returns the array value of range from {@link LongAttributeValue}.
   * @param longAttr the input of {@link LongAttributeValue} type.
   * @return the range value of array type
   */
  private Integer[] rangeAsIntArray(LongAttributeValue longAttr) {
    if (null == longAttr) {
      return null;
    }
    LongRange longRange = longAttr.getRange();
    if (null == longRange) {
      return null;
    }
    Long from = longRange.getFrom();
    Long to = longRange.getTo();
    if ((null == from) || (null == to)) {
      return null;
    }
    return new Integer[]{from.intValue(), to.intValue()};
  }

  /**
   * Converting long attribute value to range array.
   * @param longAttr the long attribute value
   * @return range in array
   */
  public Integer[] parseRange(LongAttributeValue longAttr) {
    return rangeAsIntArray(longAttr);
  }

  /**
   * Returns the range array from {@link IntegerAttributeValue} input.
   * @param intAttr the input of type {@link IntegerAttributeValue}
   * @return the range array
   */
  private Integer[] intRangeAsArray(IntegerAttributeValue intAttr) {
    if (null == intAttr) {
      return null;
    }
    IntegerRange intRange = intAttr.getRange();
    if (null == intRange) {
      return null;
    }
    Integer from = intRange.getFrom();
    Integer to = intRange.getTo();
    if ((null == from) || (null == to)) {
      return null;
    }
    return new Integer[]{from, to};
  }

  /**
   * Returns saturation range of {@link ColorHSBAttributeValue}.
   * @param hsbValue the HSB value
   * @param colorRegistry the color registry to search the id
   * @return the range value of array
   */
  public Integer[] saturationRangeInArray(ColorHSBAttributeValue hsbValue, List<ColorHSBAttributeValue> colorRegistry) {
    if (null == hsbValue) {
      return null;
    }
    ColorHSBAttributeValue hsbColorInRegistry = findClosestColorById(hsbValue.getId(), colorRegistry);
    if ((null != hsbColorInRegistry) && (null != hsbColorInRegistry.getS()) && (null != hsbColorInRegistry.getS().getRange())) {
      return intRangeAsArray(hsbColorInRegistry.getS());
    }
    if ((null != hsbValue.getS()) && (null != hsbValue.getS().getRange())) {
      return intRangeAsArray(hsbValue.getS());
    }
    return null;
  }

  /**
   * Returns the color with the given id in color registry.
   * @param id the id to search
   * @param colorRegistry the color registry
   * @return the matching color, or null if none matches
   */
  private ColorHSBAttributeValue findClosestColorById(String id, List<ColorHSBAttributeValue> colorRegistry) {
    if (TextUtils.isEmpty(id)) {
      return null;
    }
    if ((null == colorRegistry) || colorRegistry.isEmpty()) {
      return null;
    }
    for (ColorHSBAttributeValue color : colorRegistry) {
      String idToCompare = color.getId();
      if (TextUtils.isEmpty(idToCompare)) {
        continue;
      }
      if (id.equals(idToCompare)) {
        return color;
      }
    }
    return null;
  }

  /**
   * Returns the range array of hue.
   * @param hsbValue the HSB value
   * @param colorRegistry color registry to search id
   * @return the range array of hue
   */
  public Integer[] hueRangeInArray(ColorHSBAttributeValue hsbValue, List<ColorHSBAttributeValue> colorRegistry) {
    if (null == hsbValue) {
      return null;
    }
    ColorHSBAttributeValue hsbColorInRegistry = findClosestColorById(hsbValue.getId(), colorRegistry);
    if ((null != hsbColorInRegistry) && (null != hsbColorInRegistry.getH()) && (null != hsbColorInRegistry.getH().getRange())) {
      return intRangeAsArray(hsbColorInRegistry.getH());
    }
    if ((null != hsbValue.getH()) && (null != hsbValue.getH().getRange())) {
      return intRangeAsArray(hsbValue.getH());
    }
    return null;
  }

  /**
   * Returns brightness range of {@link ColorHSBAttributeValue}.
   * @param hsbValue the ColorHSBAttributeValue
   * @param colorRegistry color registry to search id
   * @return the brightness range
   */
  public Integer[] brightnessRangeInArray(ColorHSBAttributeValue hsbValue, List<ColorHSBAttributeValue> colorRegistry) {
    if (null == hsbValue) {
      return null;
    }
    ColorHSBAttributeValue hsbColorInRegistry = findClosestColorById(hsbValue.getId(), colorRegistry);
    if ((null != hsbColorInRegistry) && (null != hsbColorInRegistry.getB()) && (null != hsbColorInRegistry.getB().getRange())) {
      return intRangeAsArray(hsbColorInRegistry.getB());
    }
    if ((null != hsbValue.getB()) && (null != hsbValue.getB().getRange())) {
      return intRangeAsArray(hsbValue.getB());
    }
    return null;
  }

  /**
   * Build HSB attribute value.
   * @param hueRange the Hue range
   * @param saturationRange the Saturation range
   * @param brightnessRange the Brightness range
   * @param brightness the brightness
   * @return HSB attribute value
   */
  public ColorHSBAttributeValue buildHSBAttributeValue(Integer[] hueRange, Integer[] saturationRange, Integer[] brightnessRange, Integer brightness) {
    IntegerAttributeValue hueAttr = null;
    if (null != hueRange) {
      Integer from = hueRange[0];
      Integer to = hueRange[1];
      hueAttr = IntegerAttributeValue.builder().range(IntegerRange.builder().from(from).to(to).build()).build();
    }
    IntegerAttributeValue saturationAttr = null;
    if (null != saturationRange) {
      Integer from = saturationRange[0];
      Integer to = saturationRange[1];
      saturationAttr = IntegerAttributeValue.builder().range(IntegerRange.builder().from(from).to(to).build()).build();
    }
    IntegerAttributeValue brightnessAttr = null;
    if ((null != brightnessRange) || (null != brightness)) {
      brightnessAttr = IntegerAttributeValue.builder().build();
      if (null != brightnessRange) {
        Integer from = brightnessRange[0];
        Integer to = brightnessRange[1];
        brightnessAttr.setRange(IntegerRange.builder().from(from).to(to).build());
      }
      if (null != brightness) {
        brightnessAttr.setAbsolute(brightness);
      }
    }
    if ((null == hueAttr) && (null == saturationAttr) && (null == brightnessAttr)) {
      return null;
    }
    return ColorHSBAttributeValue.builder().h(hueAttr).s(saturationAttr).b(brightnessAttr).build();
  }

  /**
   * Mode to String conversion.
   * @param mode the mode integer value
   * @return string value of mode
   */
  public String modeToString(Integer mode) {
    if (null == mode) {
      return null;
    }
    String modeStr = "predefined";
    switch (mode) {
    case 0:
      // 0 means predefined, while 1 means custom
      modeStr = "predefined";
      break;
    case 1:
      modeStr = "custom";
      break;
    default:
      // Let it assume to be predefined
    }
    return modeStr;
  }

  /**
   * Mode to Integer conversion.
   * @param modeStr the mode string value
   * @return integer value of mode
   */
  public Integer modeToInt(String modeStr) {
    if (TextUtils.isEmpty(modeStr)) {
      return null;
    }
    Integer mode = null;
    if ("predefined".equalsIgnoreCase(modeStr)) {
      mode = 0;
    }
    if ("custom".equalsIgnoreCase(modeStr)) {
      mode = 1;
    }
    return mode;
  }

  /**
   * Converting a value or a range to long attribute value. The range takes precedence.
   * @param value the absolute value
   * @param range the range array of [from, to]
   * @return the long attribute value
   */
  public LongAttributeValue toLongAttributeValue(Integer value, Integer[] range) {
    LongAttributeValue longAttr = null;
    if (null != range) {
      Integer start = range[0];
      Integer end = range[1];
      longAttr = LongAttributeValue.builder().range(LongRange.builder().from(start.longValue()).to(end.longValue()).build()).build();
    } else if (null != value) {
      Long valueL = value.longValue();
      longAttr = LongAttributeValue.builder().absolute(valueL).build();
    }
    return longAttr;
  }

  /**
   * Converts state list to color sequence.
   * @param kasaLightState the state list
   * @return the result
   */
  private ColorSequence convertToColorSequence(List<LightState> kasaLightState) {
    if (null == kasaLightState) {
      return null;
    }
    List<ColorHSBAttributeValue> seq = convertToHsbValueList(kasaLightState);
    return ColorSequence.builder().seq(seq).build();
  }

  /**
   * Returns the first segment's length of segment list.
   * @param segmentList the list of segment
   * @return the length of first segment, or null unless there is exactly one segment
   */
  public Integer getFirstSegmentLength(List<Segment> segmentList) {
    if ((null == segmentList) || segmentList.isEmpty()) {
      return null;
    }
    Segment firstSegment = segmentList.get(0);
    if (segmentList.size() == 1) {
      return firstSegment.getEnd() + 1;
    }
    return null;
  }

  /**
   * Returns segment list.
   * @param segmentEndArray the array of segment ends
   * @param colorMatrix the initial colors of the segments, each of the form [h, s, b]
   * @param length the length of the single segment used when no segment ends are given
   * @return the result
   */
  public List<Segment> getSegmentList(Integer[] segmentEndArray, Integer[][] colorMatrix, Integer length) {
    if ((null == segmentEndArray) || (segmentEndArray.length <= 0)) {
      if (null == length) {
        return null;
      }
      Segment segment = Segment.builder().start(0).end(length - 1).build();
      List<Segment> segmentList = new ArrayList<>();
      segmentList.add(segment);
      if ((null != colorMatrix) && (colorMatrix.length > 0)) {
        segment.setInitialState(convertToLightingEffectSettings(colorMatrix[0]));
      }
      return segmentList;
    }
    List<Segment> segmentList = new ArrayList<>();
    // Each segment starts right after the end of the previous one.
    for (int i = 0; i < segmentEndArray.length; i++) {
      int segmentStart = 0;
      if (i > 0) {
        segmentStart = segmentEndArray[i - 1] + 1;
      }
      Segment segment = Segment.builder().start(segmentStart).end(segmentEndArray[i]).build();
      segmentList.add(segment);
    }
    if ((null != colorMatrix) && (colorMatrix.length > 0)) {
      // Color rows are matched to segments by position, so row i sets the initial state of segment
      // i.
      for (int i = 0; i < Math.min(colorMatrix.length, segmentList.size()); i++) {
        LightingEffectSettings settings = convertToLightingEffectSettings(colorMatrix[i]);
        segmentList.get(i).setInitialState(settings);
      }
    }
    return segmentList;
  }

  /**
   * Converts segment list to segment end array.
   * @param segmentList the segment list
   * @return the result
   */
  public Integer[] convertToSegmentEndArray(List<Segment> segmentList) {
    if ((null == segmentList) || segmentList.isEmpty()) {
      return null;
    }
    Integer[] segmentEndArray = new Integer[segmentList.size()];
    for (int i = 0; i < segmentList.size(); i++) {
      segmentEndArray[i] = segmentList.get(i).getEnd();
    }
    return segmentEndArray;
  }

  /**
   * Returns converting result.
   * @param content the Kasa effect
   * @return result of convertion
   */
  public VeldeRixLightingEffect convert(KasaEffect content) {
    // Ids are generated as "color1", "color2" and so on, counted from this starting index. The
    // registry is filled while the sequence entries are rewritten into id references.
    List<ColorHSBAttributeValue> colorRegistry = new ArrayList<>();
    Integer colorIndex = 1;
    List<LightState> kasaLightState = content.getLightStates();
    ColorSequence seq = convertToColorSequence(kasaLightState);
    if (null != seq) {
      // Register color in the color registry.
      registerColorWithSequence(seq.getSeq(), colorRegistry, colorIndex);
    }
    List<Segment> segmentList = convertToSegmentList(kasaLightState);
    LightingEffectSettings settings = LightingEffectSettings.builder().colorSequence(seq).build();
    // Output from a Kasa effect is always a STATIC effect with REPEAT expansion. Segments come
    // straight from each state's start and end indexes.
    VeldeRixLightingEffect effect = VeldeRixLightingEffect.builder()
            .onOff(content.getOnOff())
            .expansionStrategy(ExpansionStrategy.REPEAT)
            .colorRegistry(colorRegistry)
            .type(Type.STATIC)
            .settings(settings)
            .segments(segmentList)
            .build();
    return effect;
  }

  /**
   * Convert value to {@link LightingEffectSettings}. Internal use.
   * @param hsbValue the color of the form [h, s, b]
   * @return the result of convertion
   */
  private LightingEffectSettings convertToLightingEffectSettings(Integer[] hsbValue) {
    if ((null == hsbValue) || (hsbValue.length <= 0)) {
      return null;
    }
    ColorHSBAttributeValue color = convertToHSBAttributeValue(hsbValue);
    LightingEffectSettings settings = LightingEffectSettings.builder().color(color).build();
    return settings;
  }

  /**
   * Convert matrix to {@link ColorHSBAttributeValue}. Internal use.
   * @param hsbValue the hsb matrix. Note that the array must be the form of [h, s, b].
   * @return the result of convert
   */
  private ColorHSBAttributeValue convertToHSBAttributeValue(Integer[] hsbValue) {
    if (null == hsbValue) {
      return null;
    }
    Integer h = hsbValue[0];
    Integer s = hsbValue[1];
    Integer b = hsbValue[2];
    IntegerAttributeValue hAttr = IntegerAttributeValue.builder().absolute(h).build();
    IntegerAttributeValue sAttr = IntegerAttributeValue.builder().absolute(s).build();
    IntegerAttributeValue bAttr = IntegerAttributeValue.builder().absolute(b).build();
    ColorHSBAttributeValue hsb = ColorHSBAttributeValue.builder().h(hAttr).s(sAttr).b(bAttr).build();
    return hsb;
  }

  /**
   * Converts light states to hsb value list. Internal use.
   * @param kasaLightState the light state list
   * @return the hsb value list
   */
  private List<ColorHSBAttributeValue> convertToHsbValueList(List<LightState> kasaLightState) {
    if (null == kasaLightState) {
      return null;
    }
    if (kasaLightState.isEmpty()) {
      return null;
    }
    Integer[][] colorSeq = new Integer[kasaLightState.size()][];
    for (int i = 0; i < kasaLightState.size(); i++) {
      Integer[] hsbValue = new Integer[3];
      LightState state = kasaLightState.get(i);
      hsbValue[0] = state.getHue();
      hsbValue[1] = state.getSaturation();
      hsbValue[2] = state.getBrightness();
      colorSeq[i] = hsbValue;
    }
    return toHsbValueList(colorSeq);
  }

  /**
   * Converts sequence matrix to hsb value list. Internal use.
   * @param sequenceMatrix the sequence matrix
   * @return the {@link ColorHSBAttributeValue} list
   */
  private List<ColorHSBAttributeValue> convertMatrixToHsbValueList(Integer[][] sequenceMatrix) {
    if (null == sequenceMatrix) {
      return null;
    }
    if (sequenceMatrix.length <= 0) {
      return null;
    }
    List<ColorHSBAttributeValue> seq = new ArrayList<>();
    for (Integer[] hsbValue : sequenceMatrix) {
      ColorHSBAttributeValue hsb = convertToHSBAttributeValue(hsbValue);
      seq.add(hsb);
    }
    return seq;
  }

  /**
   * Converts sequence matrix to hsb value list. Internal use.
   * @param sequenceMatrix the sequence matrix
   * @return the {@link ColorHSBAttributeValue} list
   */
  private List<ColorHSBAttributeValue> toHsbValueList(Integer[][] sequenceMatrix) {
    return convertMatrixToHsbValueList(sequenceMatrix);
  }

  /**
   * Converts sequence matrix to hsb value list. Internal use.
   * @param sequenceMatrix the sequence matrix
   * @return the {@link ColorHSBAttributeValue} list
   */
  private List<ColorHSBAttributeValue> matrixToHsbValueList(Integer[][] sequenceMatrix) {
    return convertMatrixToHsbValueList(sequenceMatrix);
  }

  /**
   * Converts light states to segments.
   * @param kasaLightState the state list
   * @return the segment list, empty if the state list is null
   */
  private List<Segment> convertToSegmentList(List<LightState> kasaLightState) {
    if (null == kasaLightState) {
      return new ArrayList<>();
    }
    List<Segment> segmentList = new ArrayList<>();
    for (LightState state : kasaLightState) {
      segmentList.add(Segment.builder().start(state.getStartIndex()).end(state.getEndIndex()).build());
    }
    return segmentList;
  }

  /**
   * This method is used to register color into the color registry while convert color sequence.
   * @param seq the sequence to judge whether the color exists
   * @param reg the color registry
   * @param colorIndex the color index for the new color to create
   * @return the new color index after register the new color
   */
  public Integer registerColorWithSequence(List<ColorHSBAttributeValue> seq, List<ColorHSBAttributeValue> reg, Integer colorIndex) {
    if (null == seq) {
      return colorIndex;
    }
    for (ColorHSBAttributeValue color : seq) {
      colorIndex = registerColor(color, reg, colorIndex);
    }
    return colorIndex;
  }

  /**
   * Register color in color registry.
   * @param color the color value
   * @param reg the registry
   * @param colorIndex the color index
   * @return the color index after register
   */
  public Integer registerColor(ColorHSBAttributeValue color, List<ColorHSBAttributeValue> reg, Integer colorIndex) {
    // Mutates the passed color: when it matches a registered color, or is registered as new, its
    // H, S and B are cleared and only its id is kept. The sequence entry then points into the
    // registry. The index advances only when a new color is added. For example, a sequence of red,
    // blue, red starting at 1 yields registry entries color1 and color2, and returns 3.
    if (null == color) {
      return colorIndex;
    }
    // Judge whether the color exists, if so return the index.
    for (ColorHSBAttributeValue val : reg) {
      if (isSameHSBAttributeValue(val, color)) {
        color.setId(val.getId());
        color.setH(null);
        color.setS(null);
        color.setB(null);
        return colorIndex;
      }
    }
    // Register new color value in the registry
    String id = "color" + colorIndex;
    // The new registry entry reuses the same H, S and B attribute objects before the entry's own
    // fields are cleared.
    ColorHSBAttributeValue newColor = ColorHSBAttributeValue.builder().id(id).h(color.getH()).s(color.getS()).b(color.getB()).build();
    // The sequence entry only keeps the reference to the registered color.
    color.setId(id);
    color.setH(null);
    color.setS(null);
    color.setB(null);
    reg.add(newColor);
    return (colorIndex + 1);
  }

  /**
   * Compare HSB attribute value.
   * @param first the first value to compare
   * @param second the second value to compare
   * @return true if values are equal
   */
  private boolean isSameHSBAttributeValue(ColorHSBAttributeValue first, ColorHSBAttributeValue second) {
    CompareToBuilder builder = new CompareToBuilder();
    if ((null != first.getH()) && (null != second.getH())) {
      builder.append(first.getH().getAbsolute(), second.getH().getAbsolute());
      if ((null != first.getH().getRange()) && (null != second.getH().getRange())) {
        builder.append(first.getH().getRange().getFrom(), second.getH().getRange().getFrom());
        builder.append(first.getH().getRange().getTo(), second.getH().getRange().getTo());
      }
    }
    if ((null != first.getS()) && (null != second.getS())) {
      builder.append(first.getS().getAbsolute(), second.getS().getAbsolute());
      if ((null != first.getS().getRange()) && (null != second.getS().getRange())) {
        builder.append(first.getS().getRange().getFrom(), second.getS().getRange().getFrom());
        builder.append(first.getS().getRange().getTo(), second.getS().getRange().getTo());
      }
    }
    if ((null != first.getB()) && (null != second.getB())) {
      builder.append(first.getB().getAbsolute(), second.getB().getAbsolute());
      if ((null != first.getB().getRange()) && (null != second.getB().getRange())) {
        builder.append(first.getB().getRange().getFrom(), second.getB().getRange().getFrom());
        builder.append(first.getB().getRange().getTo(), second.getB().getRange().getTo());
      }
    }
    int result = builder.toComparison();
    if (result == 0) {
      return true;
    }
    return false;
  }

  /**
   * Builds color sequence from matrix representation.
   * @param sequenceMatrix the color matrix, each row of the form [h, s, b]
   * @return the color sequence
   */
  public ColorSequence buildColorSequence(Integer[][] sequenceMatrix) {
    List<ColorHSBAttributeValue> seq = toHsbValueList(sequenceMatrix);
    if (null == seq) {
      return null;
    }
    return ColorSequence.builder().seq(seq).build();
  }

  /**
   * Builds color sequence from matrix representation.
   * @param sequenceMatrix the color matrix, each row of the form [h, s, b]
   * @return the color sequence
   */
  public ColorSequence createColorSequence(Integer[][] sequenceMatrix) {
    List<ColorHSBAttributeValue> seq = matrixToHsbValueList(sequenceMatrix);
    if (null == seq) {
      return null;
    }
    return ColorSequence.builder().seq(seq).build();
  }

  /**
   * Returns color sequence of matrix representation.
   * @param seq the color sequence
   * @param reg the color registry
   * @return color sequence represented in matrix
   */
  public Integer[][] convertColorSequenceToMatrix(ColorSequence seq, List<ColorHSBAttributeValue> reg) {
    if (null == seq) {
      return null;
    }
    List<ColorHSBAttributeValue> colorSeq = seq.getSeq();
    return colorListToMatrix(colorSeq, reg);
  }

  /**
   * Returns color sequence of matrix representation.
   * @param seq the color sequence
   * @param reg the color registry
   * @return color sequence represented in matrix
   */
  public Integer[][] colorSequenceToMatrix(ColorSequence seq, List<ColorHSBAttributeValue> reg) {
    if (null == seq) {
      return null;
    }
    return toColorMatrix(seq.getSeq(), reg);
  }

  private Integer[][] colorListToMatrix(List<ColorHSBAttributeValue> colorSeq, List<ColorHSBAttributeValue> reg) {
    return convertToColorSequenceMatrixWithSequence(colorSeq, reg);
  }

  private Integer[][] toColorMatrix(List<ColorHSBAttributeValue> colorSeq, List<ColorHSBAttributeValue> reg) {
    return convertToColorSequenceMatrixWithSequence(colorSeq, reg);
  }

  /**
   * Returns matrix representation of color list.
   * @param colorSeq the color list
   * @param reg the color registry
   * @return result of conversion
   */
  public Integer[][] convertToColorMatrix(List<ColorHSBAttributeValue> colorSeq, List<ColorHSBAttributeValue> reg) {
    return convertToColorSequenceMatrixWithSequence(colorSeq, reg);
  }

  /**
   * Returns matrix representation of color sequence. Values in the color registry take precedence.
   * @param colorSeq the color sequence
   * @param reg the color registry
   * @return result of conversion
   */
  private Integer[][] convertToColorSequenceMatrixWithSequence(List<ColorHSBAttributeValue> colorSeq, List<ColorHSBAttributeValue> reg) {
    if ((null == colorSeq) || colorSeq.isEmpty()) {
      return null;
    }
    Integer[][] seqMatrix = new Integer[colorSeq.size()][3];
    for (int i = 0; i < colorSeq.size(); i++) {
      ColorHSBAttributeValue color = colorSeq.get(i);
      if (null == color) {
        continue;
      }
      String id = color.getId();
      ColorHSBAttributeValue colorInReg = findClosestColorById(id, reg);

      // Hue.
      if ((null != colorInReg) && (null != colorInReg.getH()) && (null != colorInReg.getH().getAbsolute())) {
        seqMatrix[i][0] = intAbsolute(colorInReg.getH());
      } else if ((null != color.getH()) && (null != color.getH().getAbsolute())) {
        seqMatrix[i][0] = intAbsolute(color.getH());
      } // else, the hue value is absent (ignored).

      // Saturation.
      if ((null != colorInReg) && (null != colorInReg.getS()) && (null != colorInReg.getS().getAbsolute())) {
        seqMatrix[i][1] = intAbsolute(colorInReg.getS());
      } else if ((null != color.getS()) && (null != color.getS().getAbsolute())) {
        seqMatrix[i][1] = color.getS().getAbsolute();
      } // else, the saturation value is absent (ignored).

      // Brightness.
      if ((null != colorInReg) && (null != colorInReg.getB()) && (null != colorInReg.getB().getAbsolute())) {
        seqMatrix[i][2] = intAbsolute(colorInReg.getB());
      } else if ((null != color.getB()) && (null != color.getB().getAbsolute())) {
        seqMatrix[i][2] = color.getB().getAbsolute();
      } // else, the brightness value is absent (ignored).
    }
    return seqMatrix;
  }

  /**
   * Returns initial sequence of segment.
   * @param segmentList segment list to process
   * @return the result of initial sequence
   */
  public List<ColorHSBAttributeValue> convertToInitSequenceWithSegment(List<Segment> segmentList) {
    if (null == segmentList) {
      return null;
    }
    if (segmentList.isEmpty()) {
      return null;
    }
    List<ColorHSBAttributeValue> seq = new ArrayList<>();
    for (Segment segment : segmentList) {
      LightingEffectSettings setting = segment.getInitialState();
      if ((null != setting) && (null != setting.getColor())) {
        ColorHSBAttributeValue hsb = setting.getColor();
        seq.add(hsb);
      }
    }
    return seq;
  }

  /**
   * Returns Kasa effect built from light strip effect.
   * @param content the content to build from
   * @return the build result
   */
  public KasaEffect buildFromVeldeRixEffect(VeldeRixLightingEffect content) {
    KasaEffect kasaEffect = new KasaEffect();
    kasaEffect.setOnOff(content.getOnOff());

    List<ColorHSBAttributeValue> colorRegistry = content.getColorRegistry();
    List<Segment> segmentList = content.getSegments();
    LightingEffectSettings settings = content.getSettings();
    if (null == settings) {
      settings = LightingEffectSettings.builder().build();
    }
    LongAttributeValue transition = settings.getTransition();
    Integer transitionInt = parseTransition(transition);
    kasaEffect.setTransition(transitionInt);
    List<LightState> stateList = convertToLightStateList(segmentList, settings.getColorSequence(), colorRegistry);
    kasaEffect.setLightStates(stateList);
    return kasaEffect;
  }

  /**
   * Returns light states.
   * @param segList the segment list to process
   * @param seq the color sequence
   * @param colorRegistry the color registry
   * @return the result of light state list
   */
  private List<LightState> convertToLightStateList(List<Segment> segList, ColorSequence seq, List<ColorHSBAttributeValue> colorRegistry) {
    List<LightState> stateList = new ArrayList<>();
    // The segment list must not be null here.
    for (Segment segment : segList) {
      LightState state = LightState.builder().startIndex(segment.getStart()).endIndex(segment.getEnd()).build();
      stateList.add(state);
    }
    if ((null == seq) || (null == seq.getSeq()) || seq.getSeq().isEmpty()) {
      return stateList;
    }
    Integer[][] seqMatrix = convertToColorSequenceMatrixWithSequence(seq.getSeq(), colorRegistry);
    for (int i = 0; i < Math.min(stateList.size(), seqMatrix.length); i++) {
      ColorHSBAttributeValue colorHSBAttributeValue = convertToHSBAttributeValue(seqMatrix[i]);
      LightState state = stateList.get(i);
      state.setHue(colorHSBAttributeValue.getH().getAbsolute());
      state.setSaturation(colorHSBAttributeValue.getS().getAbsolute());
      state.setBrightness(colorHSBAttributeValue.getB().getAbsolute());
    }
    return stateList;
  }

}
