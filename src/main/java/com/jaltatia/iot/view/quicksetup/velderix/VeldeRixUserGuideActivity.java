/*
 * Shows a user guide. An onboarding section is visible only when the launching intent sets
 * ExtraIsFromOnboarding to true. The bottom button returns RESULT_OK and closes the screen, while
 * the back icon closes it without setting a result.
 */
package com.jaltatia.iot.view.quicksetup.velderix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.jaltatia.iot.databinding.ActivityVeldeRixUserGuideBinding;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;

public class VeldeRixUserGuideActivity extends BaseActivity implements View.OnClickListener {

    private ActivityVeldeRixUserGuideBinding binding;
    /**
     * Defaults to false when the intent has no extra.
     */
    private boolean fromOnboarding = false;

    private void initData() {

        if (getIntent() != null) {
            fromOnboarding = getIntent()
                    .getBooleanExtra("ExtraIsFromOnboarding", false);
        }
    }

    private void initView() {
        binding.onboardingView.setVisibility(fromOnboarding ? View.VISIBLE : View.GONE);

        // The numbers are format arguments inserted into the two guide strings.
        binding.guideItemThree.setContent(getString(R.string.light_strip_onboarding_guide3, 5));
        binding.guideItemFour.setContent(getString(R.string.light_strip_onboarding_guide4, 10));

        binding.bottomButton.setOnClickListener(this);
        // Registers this activity as the layout's click handler, so clicks such as iv_back wired
        // in the layout also reach onClick.
        binding.setClickHandler(this);
    }

    public static Intent createIntent(@NonNull Context context,
            boolean fromOnboarding) {
        Intent intent = new Intent(context, VeldeRixUserGuideActivity.class);
        intent.putExtra("ExtraIsFromOnboarding", fromOnboarding);
        return intent;
    }

    @Override
    public void onClick(View v) {
        // Matches either the bound button instance or any view with the btn_bottom id.
        if (v == binding.bottomButton || v.getId() == R.id.btn_bottom) {
            setResult(Activity.RESULT_OK);
            finish();
        } else if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_light_strip_user_guide);

        // initData must run before initView, because initView reads fromOnboarding to set the
        // section's visibility.
        initData();
        initView();
    }
}
