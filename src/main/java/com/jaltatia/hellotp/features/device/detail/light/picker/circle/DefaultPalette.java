/*
 * Holds a palette's gradient colors and its preset kelvin list for the circular white-light
 * picker, and derives the kelvin endpoints once at construction for the view to read through the
 * Palette interface.
 */
package com.jaltatia.hellotp.features.device.detail.light.picker.circle;

class DefaultPalette implements WhiteLightPalettes.Palette {
  private int[] gradientColors;
  private Integer[] presets;
  private Integer[] endpoints;

  public DefaultPalette(int[] gradientColors, Integer[] presets) {
    this.gradientColors = gradientColors;
    this.presets = presets;
    this.computeEndpoints();
  }

  /**
   * Takes the first and last presets as they stand, so presets must be in ascending order to give
   * the lower and upper bound; one preset makes both endpoints equal, and an empty array throws.
   */
  private void computeEndpoints() {
    endpoints = new Integer[2];
    endpoints[0] = presets[0];
    endpoints[1] = presets[presets.length - 1];
  }

  @Override
  public Integer[] getEndpoints() {
    return endpoints;
  }

  @Override
  public int[] getGradientColors() {
    return gradientColors;
  }
}
