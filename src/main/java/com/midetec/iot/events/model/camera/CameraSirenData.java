/*
 * Mutable holder for a camera siren's duration and volume; both stay null until set.
 */
package com.midetec.iot.events.model.camera;

public class CameraSirenData {
   private Integer duration;
   private CameraSirenVolume volume;

   public Integer getDuration() {
      return duration;
   }

   public CameraSirenVolume getVolume() {
      return volume;
   }

   public void setDuration(Integer duration) {
      this.duration = duration;
   }

   public void setVolume(CameraSirenVolume volume) {
      this.volume = volume;
   }
}
