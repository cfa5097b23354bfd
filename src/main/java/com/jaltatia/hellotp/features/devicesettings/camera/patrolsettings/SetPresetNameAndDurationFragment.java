/*
 * Edits the name and wait time of one patrol preset and saves them when the user goes back.
 * newInstance packs the preset as JSON, plus the device id, into the arguments. onCreateView
 * unpacks them into a separate copy, and onViewCreated binds the name field and four fixed
 * duration options (60, 120, 300, 600) to that copy. Back press acts as save: a valid name and the
 * checked duration are written into the copy and handed to PresetEditPresenter. On success
 * onItemPicked forwards the copy to the PresetChangeListener. Either presenter reply sets finished
 * and triggers a second back press, which is then let through.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.patrolsettings;

import app.core.AppController;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;
import com.jaltatia.common.NameValidator;
import com.jaltatia.hellotp.ui.SingleCheckGroup;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.hellotp.ui.ClearableEditTextPlus;
import com.jaltatia.hellotp.ui.singlechoicelistitemview.ListItemViewWithCheckBox;
import com.jaltatia.hellotp.util.JsonExtras;
import com.jaltatia.hellotp.util.ScreenUtils;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.iot.UserContext;
import com.midetec.iot.devices.DeviceContext;

import app.config.AppConfig;
import dimmer.DimmerOption;
import app.device.util.AppIotUtils;
import app.activity.BackPressHandler;
import app.ui.device.ItemPickerView;
import app.ui.device.ItemSelectView;
import preset.ActionCallback;
import resources.Ids;
import resources.Layouts;
import app.resources4.StringIds;
import app.resources4.StyleIds;

import java.util.ArrayList;
import java.util.List;

public class SetPresetNameAndDurationFragment extends AbstractMvpFragment<ItemPickerView, ItemSelectView> implements ItemPickerView, BackPressHandler {
  public static final String TAG = "SetPresetNameAndDurationFragment";
  /**
   * Set once the presenter has replied. It turns the next onBackPressed into a plain close instead
   * of another save.
   */
  boolean finished;
  protected TextInputLayout nameInputLayout;
  private ClearableEditTextPlus nameEditText;
  /**
   * A deserialized copy of the preset, so edits reach the list only through PresetChangeListener.
   */
  private ActionCallback presetAttribute;
  private PresetChangeListener presetChangeListener;
  private SingleCheckGroup durationGroup;
  private ListItemViewWithCheckBox durationOne;
  private ListItemViewWithCheckBox durationTwo;
  private ListItemViewWithCheckBox durationThree;
  private ListItemViewWithCheckBox durationFour;
  private String deviceId;
  private DeviceContext device;
  /**
   * Revalidates on every edit, so the empty-name error appears and clears while the user types.
   */
  private TextWatcher nameWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
      validateName();
    }
  };

  /**
   * Checks the option that matches the preset's current wait time, in option order one to four;
   * for example, 300 checks the third. Any other value leaves all four unchecked.
   */
  private void selectDurationOption(List<ListItemViewWithCheckBox> durationOptions) {
    int currentDuration = presetAttribute.getWaitTime();

    switch (currentDuration) {
      case 60: durationOptions.get(0).setChecked(true); break;
      case 120: durationOptions.get(1).setChecked(true); break;
      case 300: durationOptions.get(2).setChecked(true); break;
      case 600: durationOptions.get(3).setChecked(true); break;
    }
  }

  /**
   * The option's layout id picks its duration, and DimmerOption turns that into the displayed
   * item.
   */
  private void bindOption(ListItemViewWithCheckBox durationOption) {
    int duration = durationForOption(durationOption.getId());
    durationOption.setItem(new DimmerOption(getResources(), duration));
  }

  private boolean validateName() {
    // Clears any earlier error first. Because of this, isErrorEnabled is false in the else branch
    // and the hint appearance is chosen.
    nameInputLayout.setErrorEnabled(false);

    String nickname = nameEditText.getText().toString().trim();
    final int errorCode = NameValidator.validateNickname(nickname);

    // 4000 marks an empty name, 0 a valid one
    if (errorCode == 4000) {
      nameInputLayout.setError(getString(StringIds.viewpoint_name_error_message_not_empty));
      return false;
    } else {
      int appearance = nameInputLayout.isErrorEnabled() ? StyleIds.TextInputLayout_ErrorAppearance : StyleIds.TextInputLayout_HintAppearance;
      nameInputLayout.setHintTextAppearance(appearance);
    }

    // Only code 0 passes. Codes other than 0 and 4000 fail without setting an error message.
    return errorCode == 0;
  }

  private void loadArguments() {
    final Bundle arguments = getArguments();
    if (arguments != null) {
      if (arguments.containsKey("EXTRA_PRESET_ATTRIBUTE")) {
        // The JSON copy is a new object, separate from the adapter item the caller holds.
        this.presetAttribute = (ActionCallback) JsonExtras.getJsonFromBundle(arguments, "EXTRA_PRESET_ATTRIBUTE", ActionCallback.class);
      }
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
   * These four getters give the accessibility delegates the live checked state of each option.
   */
  private Boolean isDurationOneChecked() {
    return durationOne.isChecked();
  }

  private Boolean isDurationTwoChecked() {
    return durationTwo.isChecked();
  }

  private Boolean isDurationThreeChecked() {
    return durationThree.isChecked();
  }

  private Boolean isDurationFourChecked() {
    return durationFour.isChecked();
  }

  public static SetPresetNameAndDurationFragment newInstance(ActionCallback presetAttribute, String deviceId, PresetChangeListener listener) {
    final SetPresetNameAndDurationFragment fragment = new SetPresetNameAndDurationFragment();

    final Bundle args = new Bundle();
    JsonExtras.putJsonBundle(args, "EXTRA_PRESET_ATTRIBUTE", presetAttribute);
    args.putString("EXTRA_KEY_DEVICE_ID", deviceId);
    fragment.setArguments(args);
    fragment.setPresetChangeListener(listener);
    return fragment;
  }

  /**
   * Maps an option's layout id to its wait time. Any other id falls back to 60.
   */
  private int durationForOption(int durationOptionId) {
    if (durationOptionId == Ids.preset_layover_duration_option_one) {
      return 60;
    } else if (durationOptionId == Ids.preset_layover_duration_option_two) {
      return 120;
    } else if (durationOptionId == Ids.preset_layover_duration_option_three) {
      return 300;
    } else if (durationOptionId == Ids.preset_layover_duration_option_four) {
      return 600;
    }

    return 60;
  }

  private void setupAccessibility(View rootView) {
    AccessibilityUtilsKt.defaultDelegate(rootView.findViewById(Ids.tv_layover))
        .asHeading();
    // Each option is announced as a button, with its checked state read through the getters above
    // each time it is announced.
    AccessibilityUtilsKt.defaultDelegate(durationOne)
        .withClassName(Button.class.getName())
        .checkedState(this::isDurationOneChecked);
    AccessibilityUtilsKt.defaultDelegate(durationTwo)
        .withClassName(Button.class.getName())
        .checkedState(this::isDurationTwoChecked);
    AccessibilityUtilsKt.defaultDelegate(durationThree)
        .withClassName(Button.class.getName())
        .checkedState(this::isDurationThreeChecked);
    AccessibilityUtilsKt.defaultDelegate(durationFour)
        .withClassName(Button.class.getName())
        .checkedState(this::isDurationFourChecked);
  }

  @Override public ItemSelectView createPresenter() {
    UserContext userContext = AppIotUtils.newUserContext(AppConfig.getInstanceFromApp(AppController.getInstance()));
    return new PresetEditPresenter(device, userContext);
  }

  /**
   * Receives the edited copy once the presenter accepts it.
   */
  @Override public void onItemPicked(ActionCallback preset) {
    // The listener must be set through newInstance; a fragment recreated by the system has none,
    // and the call is then skipped.
    if (presetChangeListener != null) {
      presetChangeListener.onPresetChanged(preset);
    }
    // Marks the edit done before the back press below, so onBackPressed returns false instead of
    // saving again.
    finished = true;
    getActivity().onBackPressed();
  }

  @Override public void showMessage(String s) {
    // A presenter message also ends the edit. The toast and the close happen only while an
    // activity is attached.
    finished = true;
    if (getActivity() != null) {
      Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT).show();
      getActivity().onBackPressed();
    }
  }

  @Override public boolean onBackPressed() {
    // Validation runs before the finished check, so an invalid name keeps the screen open whatever
    // state the edit is in.
    ScreenUtils.hideKeyboard(getView());
    if (!validateName()) {
      return true;
    }
    if (finished) {
      return false;
    }
    // The checked view's id is passed straight to durationForOption. With the third option
    // checked, its id maps back to 300.
    int duration = durationForOption(durationGroup.getCheckedId());
    presetAttribute.setWaitTime(duration);
    // The trimmed text is saved, matching what validation checks.
    presetAttribute.setName(nameEditText.getText().toString().trim());
    // Returning true keeps the screen open until onItemPicked or showMessage calls back.
    getPresenter().showItem(presetAttribute);
    return true;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Arguments are read here, before onViewCreated uses presetAttribute to fill the views.
    loadArguments();
    return inflater.inflate(Layouts.fragment_set_preset_partol_name_and_duration, container, false);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    List<ListItemViewWithCheckBox> durationOptions = new ArrayList<>();

    durationOne = (ListItemViewWithCheckBox) view.findViewById(Ids.preset_layover_duration_option_one);
    bindOption(durationOne);
    durationOptions.add(durationOne);
    durationTwo = (ListItemViewWithCheckBox) view.findViewById(Ids.preset_layover_duration_option_two);
    bindOption(durationTwo);
    durationOptions.add(durationTwo);
    durationThree = (ListItemViewWithCheckBox) view.findViewById(Ids.preset_layover_duration_option_three);
    bindOption(durationThree);
    durationOptions.add(durationThree);
    durationFour = (ListItemViewWithCheckBox) view.findViewById(Ids.preset_layover_duration_option_four);
    bindOption(durationFour);
    durationOptions.add(durationFour);
    nameInputLayout = (TextInputLayout) view.findViewById(Ids.text_input_layout_name);
    nameEditText = (ClearableEditTextPlus) view.findViewById(Ids.text_preset_name);
    // The field is filled before the watcher is added, so setting the initial name does not
    // trigger validation.
    nameEditText.setText(presetAttribute.getName());
    nameEditText.addTextChangedListener(nameWatcher);
    // The initial check state is set before the options are grouped in SingleCheckGroup.
    selectDurationOption(durationOptions);
    durationGroup = new SingleCheckGroup(durationOptions.toArray(new View[] {}));
    setupAccessibility(view);
  }

  public void setPresetChangeListener(PresetChangeListener presetChangeListener) {
    this.presetChangeListener = presetChangeListener;
  }

  public interface PresetChangeListener {
    void onPresetChanged(ActionCallback preset);
  }
}
