/*
 * Shows a camera's patrol-mode switch above a list of its presets, and sends edits of a single
 * preset to a separate screen. The device id comes in the arguments, and loadArguments turns it
 * into a DeviceContext that createPresenter passes to PatrolSettingsPresenter. The DeviceListView
 * methods are the presenter's way back: showDevices fills the list, setRefreshing sets the switch,
 * and clearDevices and showError report problems. Tapping an enabled preset opens
 * SetPresetNameAndDurationFragment through the FragmentSwitcher with this fragment as listener,
 * and onPresetChanged copies the edited values back into the list.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.patrolsettings;

import app.core.AppController;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.jaltatia.hellotp.features.devicesettings.camera.patrolsettings.adapter.PresetListAdapter;
import com.jaltatia.hellotp.ui.SwitchWithProgressView;
import com.jaltatia.hellotp.ui.adapter.decoration.DividerItemDecoration;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.iot.UserContext;
import com.midetec.iot.devices.DeviceContext;

import app.config.AppConfig;
import app.timefield.ui.ControlRow;
import app.timefield.ui.ControlRowModel;
import app.dialog2.ProgressHelper;
import app.device.util.AppIotUtils;
import app.device.util.DeviceUtils;
import app.ui.device.DeviceListView;
import app.ui.device.StateView;
import preset.ActionCallback;
import itemclick.RecyclerItemClickHelper;
import app.resources4.DrawableIds;
import resources.Ids;
import resources.Layouts;
import app.resources4.StringIds;
import app.ui.state.EnabledState;

import java.util.List;

public class KCPatrolModeSettingFragment extends AbstractMvpFragment<DeviceListView, StateView>
    implements DeviceListView, SetPresetNameAndDurationFragment.PresetChangeListener {
  public static final String TAG = "KCPatrolModeSettingFragment";
  public static int instanceCounter;
  /**
   * Replaced on each showDevices call and null until the first one, so preset clicks and
   * onPresetChanged rely on the list already being loaded.
   */
  PresetListAdapter presetListAdapter;
  private View patrolModeSettingSection;
  /**
   * The last snackbar shown, kept so that a preset click and onPause can dismiss it.
   */
  Snackbar snackbar;
  private RecyclerView presetListRecyclerView;
  private SwitchWithProgressView patrolModeSwitch;
  private String deviceId;
  private DeviceContext device;
  /**
   * Runs when the patrol-mode row's switch changes, whether by touch or through the TalkBack click
   * path below.
   */
  private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
      patrolModeSwitch.showProgress();
      // refuse the toggle while the camera is still correcting its position
      if (DeviceUtils.supportsMotorRectify(device) && Boolean.TRUE.equals(EnabledState.getInstance().getEnabledData().getValue())) {
        showSnackbar(getString(StringIds.cloud_terrace_correcting_hint));
        // Restores the switch's previous state, so the user's toggle does not stick while the
        // request is refused.
        patrolModeSwitch.setEnableState(!isChecked, true);
      } else {
        // Only this branch reaches the presenter, so a refused toggle never sends a request.
        getPresenter().setSwitchEnabled(isChecked);
      }
    }
  };
  private View patrolModeToggleLayout;
  private FragmentSwitcher fragmentSwitcher;
  /**
   * Attached to the row only when TalkBack is on, so activating the row flips the switch. The
   * check inside repeats that test at click time.
   */
  private final View.OnClickListener toggleClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      if (getContext() != null && AccessibilityUtilsKt.isTalkBackEnabled(getContext())) {
        KCPatrolModeSettingFragment.this.patrolModeSwitch.toggleSwitch();
      }
    }
  };

  private RecyclerItemClickHelper.OnItemClickListener presetClickListener = new RecyclerItemClickHelper.OnItemClickListener() {
    @Override
    public void onItemClick(RecyclerView recyclerView, int position, View v) {
      // Taps on disabled presets are ignored.
      if (presetListAdapter.getItem(position).isEnabled()) {
        // An open hint is dismissed before leaving this screen for the editor.
        if (snackbar != null && snackbar.isShown()) {
          snackbar.dismiss();
        }
        // Passing this fragment as listener is what lets onPresetChanged receive the edited
        // preset.
        SetPresetNameAndDurationFragment setPresetNameAndDurationFragment = SetPresetNameAndDurationFragment.newInstance(presetListAdapter.getItem(position), deviceId, KCPatrolModeSettingFragment.this);
        fragmentSwitcher.showFragment(setPresetNameAndDurationFragment);
      }
    }
  };

  /**
   * INVISIBLE rather than GONE keeps the section's space in the layout while loading is shown.
   */
  private void setSectionVisible(boolean visible) {
    if (visible) {
      patrolModeSettingSection.setVisibility(View.VISIBLE);
    } else {
      patrolModeSettingSection.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * If the id is missing or empty, device stays null and the presenter is built without a device.
   */
  private void loadArguments() {
    if (getArguments() != null) {
      if (getArguments().containsKey("EXTRA_KEY_DEVICE_ID")) {
        deviceId = getArguments().getString("EXTRA_KEY_DEVICE_ID");
      }
      if (!TextUtils.isEmpty(deviceId)) {
        device = AppController.getInstance().getDeviceManager()
            .getDeviceContext(deviceId);
      }
    }
  }

  /**
   * The device id travels in the arguments bundle, but the switcher is only kept in a field, so it
   * is set on this instance alone.
   */
  public static Fragment newInstance(final FragmentSwitcher fragmentSwitcher, String deviceId) {
    Bundle arguments = new Bundle();
    arguments.putString("EXTRA_KEY_DEVICE_ID", deviceId);
    KCPatrolModeSettingFragment fragment = new KCPatrolModeSettingFragment();
    fragment.setArguments(arguments);
    fragment.setFragmentSwitcher(fragmentSwitcher);
    return fragment;
  }

  private void setupAccessibility(View rootView) {
    AccessibilityUtilsKt.defaultDelegate(rootView.findViewById(Ids.tv_setting))
        .asHeading();
  }

  /**
   * 3000 is the display time in milliseconds. Nothing is shown once the fragment has no view.
   */
  private void showSnackbar(String text) {
    if (getView() != null) { snackbar = Snackbar.make(getView(), text, 3000); snackbar.show(); }
  }

  /**
   * Preset indexes start at one while adapter positions start at zero, so a preset with index 3
   * updates adapter item 2. Only the name and wait time are copied onto the adapter's own item,
   * which is then redrawn. The loading dialog is shown and hidden within this same call.
   */
  @Override public void onPresetChanged(ActionCallback preset) {
    ActionCallback presetAttribute = presetListAdapter.getItem(preset.getIndex() - 1);
    presetAttribute.setName(preset.getName());
    presetAttribute.setWaitTime(preset.getWaitTime());
    showLoading(true);
    presetListAdapter.notifyItemChanged(preset.getIndex() - 1);
    showLoading(false);
  }

  public interface FragmentSwitcher {
    void showFragment(Fragment fragment);
  }

  /**
   * The flag is applied through the same setEnableState call that undoes a refused toggle.
   */
  @Override
  public void setRefreshing(boolean refreshing) {
    patrolModeSwitch.showSwitch();
    patrolModeSwitch.setEnableState(refreshing, true);
  }

  /**
   * Uses the device field set by loadArguments, which is null when no id was given.
   */
  @Override public StateView createPresenter() {
    UserContext userContext = AppIotUtils.newUserContext(AppConfig.getInstance());
    return new PatrolSettingsPresenter(device, userContext, getResources());
  }

  @Override
  public void showError(String msg) {
    // Loading is cleared first, so an error never leaves the section hidden behind the dialog.
    showLoading(false);
    if (getActivity() != null) {
      Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Showing and hiding share the dialog tag, so hiding removes the dialog shown here. The section
   * is hidden while loading and made visible again afterwards.
   */
  public void showLoading(boolean loading) {
    if (loading) {
      ProgressHelper
          .showProgressWithIndicator((AppCompatActivity) getActivity(), "TAG_LOADING_DIALOG", true);
      setSectionVisible(false);
    } else {
      setSectionVisible(true);
      ProgressHelper.hideMessage((AppCompatActivity) getActivity(), "TAG_LOADING_DIALOG");
    }
  }

  @Override
  public void showDevices(List presets) {
    // A fresh adapter replaces the old one on each call, so in-place edits from onPresetChanged
    // give way to the new list. The call also ends the loading state started in onCreateView.
    presetListAdapter = new PresetListAdapter(presets, getResources());
    presetListRecyclerView.setAdapter(presetListAdapter);
    showLoading(false);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final View view = inflater.inflate(Layouts.fragment_kcpatrol_mode_setting, container, false);

    // Reads the device id and device before any views are wired.
    loadArguments();

    // Must be found before showLoading(true) below, because that call hides this section.
    patrolModeSettingSection = view.findViewById(Ids.patrol_mode_setting_section_view);

    showLoading(true);

    presetListRecyclerView = (RecyclerView) view.findViewById(Ids.preset_list_recycler_view);

    DividerItemDecoration divider = new DividerItemDecoration(getActivity(),
        1, DrawableIds.list_divider_with_margin_20);
    presetListRecyclerView.addItemDecoration(divider);

    presetListRecyclerView.setHasFixedSize(true);
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    presetListRecyclerView.setLayoutManager(layoutManager);

    RecyclerItemClickHelper.of(presetListRecyclerView)
        .setOnItemClickListener(presetClickListener);

    patrolModeSwitch = (SwitchWithProgressView) view.findViewById(Ids.switch_with_progress_view);
    patrolModeToggleLayout = view.findViewById(Ids.patrol_mode_toggle_layout);
    ControlRow row = new ControlRow(patrolModeToggleLayout);
    ControlRowModel.Builder builder = new ControlRowModel.Builder()
        .setName(getString(StringIds.patrol_mode_text))
        .setCheckedChangeListener(checkedChangeListener);
    // Under TalkBack the row also gets a click handler, so activating the row toggles the switch.
    if (getContext() != null && AccessibilityUtilsKt.isTalkBackEnabled(getContext())) {
      builder.setClickListener(toggleClickListener);
    }
    row.bind(builder.build());

    setupAccessibility(view);
    return view;
  }

  public void setFragmentSwitcher(FragmentSwitcher fragmentSwitcher) {
    this.fragmentSwitcher = fragmentSwitcher;
  }

  @Override
  public void onPause() {
    super.onPause();
    // Dismisses a pending hint so it does not outlive the paused screen.
    if (snackbar != null && snackbar.isShown()) {
      snackbar.dismiss();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    getPresenter().showLoading();
    getPresenter().hideLoading();
  }

  @Override
  public void clearDevices() {
    // Stored in snackbar so that a preset click or onPause can dismiss it.
    snackbar = Snackbar.make(getView(), getString(StringIds.minimum_2_viewpoints_required), Snackbar.LENGTH_LONG);
    snackbar.show();
  }
}
