/*
 * Wraps an already inflated notification settings view and looks up its eight child views once, in
 * the constructor, with findViewById, so callers read them as fields instead of searching the tree
 * again. A caller either passes a root it inflated itself to bind, or lets inflate create that
 * root. Both paths end in the same private constructor, and getRoot returns the view the lookups
 * started from.
 */
package com.jaltatia.hellotp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jaltatia.kasa_android.R;

import app.resources4.LayoutRes2;

/**
 * View binding for the camera intelligence detection notification settings layout.
 */
public final class FragmentCameraIntelligenceDetectionNotificationSettingsBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final View babyCryDivider;
  @NonNull
  public final View doorbellPressDivider;
  @NonNull
  public final View frequencyContainer;
  @NonNull
  public final View personDivider;
  @NonNull
  public final TextView tvNotifyAbout;
  @NonNull
  public final View viewNotifyBabyCry;
  @NonNull
  public final View viewNotifyDoorbellPress;
  @NonNull
  public final View viewNotifyPeople;

  /**
   * Each lookup searches the whole subtree under rootView. The NonNull annotations on the fields
   * state that the layout holds every id listed here.
   */
  private FragmentCameraIntelligenceDetectionNotificationSettingsBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.babyCryDivider = rootView.findViewById(R.id.baby_cry_divider);
    this.doorbellPressDivider = rootView.findViewById(R.id.doorbell_press_divider);
    this.frequencyContainer = rootView.findViewById(R.id.frequency_container);
    this.personDivider = rootView.findViewById(R.id.person_divider);
    this.tvNotifyAbout = rootView.findViewById(R.id.tv_notify_about);
    this.viewNotifyBabyCry = rootView.findViewById(R.id.view_notify_baby_cry);
    this.viewNotifyDoorbellPress = rootView.findViewById(R.id.view_notify_doorbell_press);
    this.viewNotifyPeople = rootView.findViewById(R.id.view_notify_people);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraIntelligenceDetectionNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent's layout params apply to the new root
    // without adding the root to the parent yet.
    View root = inflater.inflate(LayoutRes2.fragment_camera_intelligence_detection_notification_settings, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraIntelligenceDetectionNotificationSettingsBinding bind(@NonNull View rootView) {
    return new FragmentCameraIntelligenceDetectionNotificationSettingsBinding(rootView);
  }
}
