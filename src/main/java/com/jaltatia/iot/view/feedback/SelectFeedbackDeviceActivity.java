/*
 * Hosts SelectFeedbackDeviceFragment in the container view and passes the launching intent's
 * extras to it as arguments.
 */
package com.jaltatia.iot.view.feedback;

import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.core.SharedIntState;
import com.jaltatia.libbaseui.base.utils.StatusBarUtils;

public class SelectFeedbackDeviceActivity extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // When the shared state is zero, the activity sets no layout and adds no fragment.
    if (SharedIntState.getValue() == 0) {
      return;
    }

    setContentView(R.layout.select_feedback_device_activity);
    StatusBarUtils.setStatusBarColor(this, ContextCompat
        .getColor(this, R.color.common_colorPrimaryDark));

    // After recreation the fragment manager restores the existing fragment, so adding another one
    // here would duplicate it.
    if (getSupportFragmentManager().findFragmentById(com.midetec.R.id.container) != null) {
      return;
    }
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    Fragment f = (SelectFeedbackDeviceFragment) Fragment.instantiate(this,
        SelectFeedbackDeviceFragment.class.getName());
    Bundle intentExtras = getIntent().getExtras();
    if (intentExtras != null) {
      f.setArguments(intentExtras);
    }
    transaction.add(com.midetec.R.id.container, f);
    // Allowing state loss lets the commit go ahead even if the activity's state has already been
    // saved.
    transaction.commitAllowingStateLoss();
  }
}
