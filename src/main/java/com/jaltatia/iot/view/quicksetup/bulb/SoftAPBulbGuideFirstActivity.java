/*
 * Shows the first step of a bulb soft-AP setup guide: an install picture chosen by the device
 * model passed in the launching intent, a Next button, and an underlined tip that swaps in a help
 * layout. The model arrives through launch and is forwarded to the second guide step along with
 * the time onCreate finished. The helpShown flag records which of the two layouts is visible, so
 * Back can leave help before closing the screen.
 */
package com.jaltatia.iot.view.quicksetup.bulb;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jaltatia.iot.Utils.SpannableTextUtils;
import com.jaltatia.iot.view.quicksetup.base.BulbResourceResolver;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;

public class SoftAPBulbGuideFirstActivity extends BaseActivity implements
    View.OnClickListener {

  private View installView;
  private View installHelpView;
  /**
   * Stays null when the intent or its extras are missing, and is then passed on unchanged to the
   * resolver and the next step.
   */
  private String deviceModel;
  /**
   * Must change together with the two layouts' visibility, which is why only showInstallHelp and
   * showInstallMain set it.
   */
  private boolean helpShown = false;
  /**
   * Remains 0 until the last step of onCreate sets it.
   */
  private long startTimeMillis = 0;

  private void readDeviceModel() {
    Intent intent = getIntent();
    if (intent != null) {
      Bundle bundle = intent.getExtras();
      if (bundle != null) {
        deviceModel = bundle.getString("device_model");
      }
    }
  }

  private void setInstallImage() {
    ImageView imageView = (ImageView) findViewById(R.id.iv_install);
    imageView.setImageResource(BulbResourceResolver.getBulbInstallIcon(deviceModel));
  }

  public static void launch(Context context, String deviceModel) {
    Intent intent = new Intent(context, SoftAPBulbGuideFirstActivity.class);
    Bundle bundle = new Bundle();
    // The key must match the one read in readDeviceModel.
    bundle.putString("device_model", deviceModel);
    intent.putExtras(bundle);
    context.startActivity(intent);
  }

  private void showInstallHelp() {
    installView.setVisibility(View.GONE);
    installHelpView.setVisibility(View.VISIBLE);
    helpShown = true;
  }

  private void showInstallMain() {
    installView.setVisibility(View.VISIBLE);
    installHelpView.setVisibility(View.GONE);
    helpShown = false;
  }

  @Override
  protected boolean isBackPressedCallbackEnable() {
    return true;
  }

  @Override
  public void onBackPressed() {
    // Back first leaves the help view before closing the screen.
    if (helpShown) {
      showInstallMain();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.quicksetup_introduce_commmon_next:
        SoftAPBulbGuideSecondActivity.launch(this, deviceModel, startTimeMillis);
        break;
      case R.id.img_back:
        // Routes the header back button through the same logic, so it also closes help first.
        onBackPressed();
        break;
      default:
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_softap_bulb_guide_first);
    readDeviceModel();
    installView = findViewById(R.id.layout_bulb_install);
    installHelpView = findViewById(R.id.layout_bulb_install_help);
    findViewById(R.id.quicksetup_introduce_commmon_next).setOnClickListener(this);
    findViewById(R.id.img_back).setOnClickListener(this);

    TextView textView_bottom_tip = (TextView) findViewById(R.id.tv_bottom_tip);

    SpannableTextUtils.setClickableUnderlineText(
        textView_bottom_tip,
        getString(R.string.quicksetup_first_introduce_btn_bottom_content),
        ContextCompat.getColor(this, R.color.common_iot_purple),
        new SpannableTextUtils.OnSpanClickListener() {
          @Override
          public void onSpanClick() {
            showInstallHelp();
          }
        });
    // Runs after readDeviceModel, so the icon is chosen from the received model.
    setInstallImage();
    startTimeMillis = System.currentTimeMillis();
  }
}
