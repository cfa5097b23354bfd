/*
 * A full-screen, cancelable bottom sheet that hosts the removal prompt for one group id, using the
 * device-removal layout as its container. initView creates the prompt fragment and places it in
 * the child container through showFragment.
 */
package com.jaltatia.iot.kasahome.view.dialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jaltatia.hellotp.features.groups.manage.delete.RemoveGroupPromptFragment;
import com.jaltatia.iot.databinding.FragmentKasaDeviceRemoveBinding;
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions;
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment;
import com.jaltatia.kasa_android.R;

public class RemoveGroupBottomSheet extends BaseBottomSheetFragment<FragmentKasaDeviceRemoveBinding> {

  private String groupId;

  public RemoveGroupBottomSheet(String groupId) {
    // Stored as passed; the prompt receives it unchanged, including null.
    this.groupId = groupId;
  }

  public static RemoveGroupBottomSheet newInstance(String groupId) {
    return new RemoveGroupBottomSheet(groupId);
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_kasa_device_remove;
  }

  @Override
  public BottomSheetOptions getOptions() {
    BottomSheetOptions options = new BottomSheetOptions();
    options.cancelable(true);
    options.fullscreen(true);
    return options;
  }

  /**
   * An attached fragment is only shown. A new one is added to the content container and pushed on
   * the back stack under tag.
   */
  public void showFragment(Fragment f, String tag) {
    FragmentManager childFragmentManager = getChildFragmentManager();
    if (f.isAdded()) {
      childFragmentManager.beginTransaction().show(f).commit();
    } else {
      childFragmentManager.beginTransaction().add(com.midetec.R.id.content, f, tag).addToBackStack(tag).commit();
    }
  }

  @Override
  public void initView() {
    showRemoveGroupPrompt();
  }

  private void showRemoveGroupPrompt() {
    // A new prompt instance is created on each call, so showFragment takes the add branch.
    showFragment(RemoveGroupPromptFragment.newInstance(groupId), RemoveGroupPromptFragment.PROMPT_TAG);
  }

}
