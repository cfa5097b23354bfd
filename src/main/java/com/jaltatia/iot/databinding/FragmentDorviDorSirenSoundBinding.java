/*
 * Base binding for the siren sound page. It exposes the siren type list and the volume seek bar,
 * and it stores a bindable int volume whose setter is left to a generated subclass. The static
 * helpers inflate or attach fragment_dorvi_dor_siren_sound through the default binding component.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.jaltatia.kasa_android.R;

/**
 * Views of the siren sound page: the volume slider and the list of siren types; volume is the level shown.
 */
public abstract class FragmentDorviDorSirenSoundBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView sirenTypeList;

  @NonNull
  public final SeekBar volumeSeekBar;

  /**
   * Primitive, so it reads 0 before setVolume is called and is never null.
   */
  @Bindable
  protected int mVolume;

  /**
   * The list comes first, then the seek bar; a subclass must pass them in this order.
   */
  protected FragmentDorviDorSirenSoundBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      RecyclerView sirenTypeList,
      SeekBar volumeSeekBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sirenTypeList = sirenTypeList;
    this.volumeSeekBar = volumeSeekBar;
  }

  public abstract void setVolume(int volume);

  /**
   * Returns the stored value only; it does not read the seek bar's progress.
   */
  public int getVolume() {
    return mVolume;
  }

  /**
   * attachToRoot true adds the new root to root; false uses root only for layout parameters.
   */
  @NonNull
  public static FragmentDorviDorSirenSoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentDorviDorSirenSoundBinding>inflateInternal(inflater, R.layout.fragment_dorvi_dor_siren_sound, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDorviDorSirenSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentDorviDorSirenSoundBinding>inflateInternal(inflater, R.layout.fragment_dorvi_dor_siren_sound, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDorviDorSirenSoundBinding bind(@NonNull View view) {
    return (FragmentDorviDorSirenSoundBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_dorvi_dor_siren_sound);
  }
}
