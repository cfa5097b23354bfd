/*
 * Help page shown when the user cannot find their network in the scan list. Apart from back, its
 * only action is a clickable span inside the tv_other text, which opens the manual name and
 * password page with the same setup bundle. setupTips changes how screen readers see the tips: the
 * bulleted tip is one focus stop, the span text gets a position prefix, and the title is read as a
 * heading after the back button.
 */
package com.jaltatia.iot.view.quicksetup.bulb;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.accessibility.AccessibilityActions;

import com.jaltatia.iot.Utils.SpannableTextUtils;
import com.jaltatia.iot.view.quicksetup.bulb.utils.QuickSetupInfoBundle;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.core.SharedIntState;
import com.jaltatia.libbaseui.base.widget.PointTextView;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

public class BulbApNoFindAPActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the intent and only passed on to manual entry; null when there are no extras.
     */
    private QuickSetupInfoBundle setupInfoBundle;

    private void initView() {
        ImageView imageView = (ImageView) findViewById(R.id.img_back);
        imageView.setOnClickListener(this);
        AccessibilityActions.setClassName(imageView, Button.class.getName());
        // The clickable part is the quicksetup_ap_other string inside the formatted message;
        // tapping it calls openNamePasswordInput.
        SpannableTextUtils.setPrivacyText(this, (TextView) findViewById(R.id.tv_other), R.string.quicksetup_ap_can_not_find_wifi_name, getString(R.string.quicksetup_ap_other), new SpannableTextUtils.OnSpanClickListener() {
            @Override
            public void onSpanClick() {
                BulbApNoFindAPActivity.this.openNamePasswordInput();
            }
        });
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                this.setupInfoBundle = (QuickSetupInfoBundle) extras.getSerializable("quick_setup_bundle");
            }
        }
    }

    public static void launch(Context context, QuickSetupInfoBundle quickSetupInfoBundle) {
        Intent intent = new Intent(context, BulbApNoFindAPActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("quick_setup_bundle", quickSetupInfoBundle);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void openNamePasswordInput() {
        // Builds the same intent as BulbApNamePasswordInputActivity.launch. This page is not
        // finished, so back from manual entry returns here.
        Intent intent = new Intent(this, BulbApNamePasswordInputActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("quick_setup_bundle", this.setupInfoBundle);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void setupTips() {
        PointTextView pointTextView = (PointTextView) findViewById(R.id.tv_not_find_tips_1);
        TextView textView = (TextView) findViewById(R.id.tv_other);
        if (pointTextView != null) {
            // The outer view takes focus and its inner text does not, so the tip is announced
            // once.
            pointTextView.setFocusable(true);
            pointTextView.getContentTextView().setFocusable(false);
        }
        // The description is set only when the view exists and has text.
        if (textView != null && textView.getText() != null) {
            AccessibilityActions.setItemDescription(textView, () -> buildItemDescription(textView));
        }
        View findViewById = findViewById(R.id.tv_title);
        AccessibilityUtilsKt.setTraversalAfter(findViewById, R.id.img_back);
        AccessibilityActions.setHeading(findViewById, true);
    }

    private String buildItemDescription(TextView textView) {
        Object[] objArr = {2, 2};
        // The description is the formatted position string, a comma, then the visible text.
        return getString(R.string.desc_point_text_item_of_total, objArr) + "," + textView.getText().toString();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.img_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Same gate as the other setup pages: nothing is inflated when the shared value is 0.
        if (SharedIntState.getValue() != 0) {
            setContentView(R.layout.activity_no_find_ap);
            readIntentExtras();
            initView();
            setupTips();
        }
    }
}
