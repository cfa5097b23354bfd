/*
 * Maps each supported light type to the gradient colors and preset kelvin list of its white-light
 * picker. createPalette wraps these in a DefaultPalette, which takes the first and last presets as
 * the kelvin range, and getPresets hands back the preset list alone.
 */
package com.jaltatia.hellotp.features.device.detail.light.picker.circle;

import androidx.annotation.Nullable;

import com.jaltatia.hellotp.features.device.light.LightType;

public class WhiteLightPalettes {
  /**
   * Each preset list is in ascending order, so its first and last entries become the picker's
   * kelvin range.
   */
  private static final Integer[] kl125Presets = new Integer[]{2500,2700, 4000, 5000, 5500, 6000, 6500};
  private static final Integer[] whiteLightPresets = new Integer[]{2700, 3000, 4000, 5000, 5500, 6000, 6500};
  private static final Integer[] expandedPresets = new Integer[]{2500,2700, 4000, 5000, 5500, 6500, 7700, 9000};
  private static final Integer[] efficientPresets = new Integer[]{2700,3000, 4000, 5000};
  private static final int[] whiteLightGradient = new int[]{0xFFFFD39C, 0xFFFFE2BA, 0xFFFFF1DF, 0xFFFFFCF5, 0xFFFCFFFF, 0xFFF3FAFF,0xFFE9F2FF};
  private static final int[] expandedGradient = new int[]{0xFFFFCA8A, 0xFFFFD9A7, 0xFFFFEDD1, 0xFFFFFBF3, 0xFFFBFEFF, 0xFFF0F7FF, 0xFFE2EDFF, 0xFFD7E2FF};
  private static final int[] efficientGradient = new int[]{0xFFFFD39C, 0xFFFFE2BA, 0xFFFFEDD1, 0xFFFFFCF5};

  @Nullable
  public static Palette createPalette(@Nullable LightType type) {
    // A null type gets the standard white palette, while types outside this switch get null.
    if (type == null) return new DefaultPalette(whiteLightGradient, whiteLightPresets);
    switch (type) {
      case WHITE_LIGHT_KL125:
        return new DefaultPalette(whiteLightGradient, kl125Presets);
      case WHITE_LIGHT:
        return new DefaultPalette(whiteLightGradient, whiteLightPresets);
      case WHITE_LIGHT_EXPANDED:
        return new DefaultPalette(expandedGradient, expandedPresets);
      case WHITE_LIGHT_EFFICIENT:
        return new DefaultPalette(efficientGradient, efficientPresets);
      default:
        return null;
    }
  }

  /**
   * Returns the shared static arrays themselves; unlike createPalette, a null type gives null here
   * rather than a fallback.
   */
  @Nullable
  public static Integer[] getPresets(@Nullable LightType type) {
    if (type != null) {
      switch (type) {
        case WHITE_LIGHT_KL125:
          return kl125Presets;
        case WHITE_LIGHT:
          return whiteLightPresets;
        case WHITE_LIGHT_EXPANDED:
          return expandedPresets;
        case WHITE_LIGHT_EFFICIENT:
          return efficientPresets;
      }
    }

    return null;
  }

  /**
   * getEndpoints is typed Object[], but the picker view casts the result to Integer[].
   */
  public interface Palette {

    Object[] getEndpoints();

    int[] getGradientColors();
  }
}
