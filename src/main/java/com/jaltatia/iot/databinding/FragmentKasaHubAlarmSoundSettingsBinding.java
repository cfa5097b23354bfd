/*
 * Holds the views of the hub alarm sound page and one bindable variable, the volume level. The
 * subclass's setVolumeLevel stores the level and turns it into the text of tvSeekBarVolume.
 * Callers read the level back through getVolumeLevel.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.widget.SmoothSeekbar;

/** Binding base for the hub alarm sound page (fragment_kasa_hub_alarm_sound_settings): the ringtone list, the volume bar, its titles and the shown volume level. */
public abstract class FragmentKasaHubAlarmSoundSettingsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmoothSeekbar smoothSeekBar;

  @NonNull
  public final TextView tvRingtoneTitle;

  @NonNull
  public final TextView tvSeekBarVolume;

  @NonNull
  public final TextView tvVolumeTitle;

  /**
   * Null until setVolumeLevel is first called. The getter returns it as stored, so null stays null
   * here.
   */
  @Bindable
  protected Integer mVolumeLevel;

  protected FragmentKasaHubAlarmSoundSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SmoothSeekbar smoothSeekBar,
      TextView tvRingtoneTitle, TextView tvSeekBarVolume, TextView tvVolumeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.smoothSeekBar = smoothSeekBar;
    this.tvRingtoneTitle = tvRingtoneTitle;
    this.tvSeekBarVolume = tvSeekBarVolume;
    this.tvVolumeTitle = tvVolumeTitle;
  }

  /**
   * Left abstract so the subclass can mark its dirty bit and schedule a rebind after storing the
   * value.
   */
  public abstract void setVolumeLevel(@Nullable Integer volumeLevel);

  @Nullable
  public Integer getVolumeLevel() {
    return mVolumeLevel;
  }
}
