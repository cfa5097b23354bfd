/*
 * Mutable holder for one color in three forms: a hex string, an RGB value and an HSB value. Each
 * setter stores its own form and never converts to the others, so the three can disagree unless
 * the caller keeps them in step.
 */
package com.midetec.devicecapability.model;

import com.midetec.common.color.HSB;
import com.midetec.common.color.RGB;

public class Color
{
   private String hex;
   private RGB rgb;
   private HSB hsb;

   public static final class Builder
   {
   }

   public String getHex()
   {
      return hex;
   }

   public HSB getHsb()
   {
      return hsb;
   }

   public RGB getRgb()
   {
      return rgb;
   }

   public void setHex(String hex)
   {
      this.hex = hex;
   }

   public void setHsb(HSB hsb)
   {
      this.hsb = hsb;
   }

   public void setRgb(RGB rgb)
   {
      this.rgb = rgb;
   }
}
