/*
 * Full-screen help panel for the detection rectangle that slides in from the bottom. start() plays
 * the slide-in as it opens the panel. Both the close button and the back key go through
 * closeWithAnimation, which finishes with a slide-out. onCreate places the window at the bottom
 * and makes it fill the screen in both directions.
 */
package com.jaltatia.iot.view.ipcamera.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;

public class DetectionRectHelpActivity extends BaseActivity implements View.OnClickListener {
    private ImageView closeButton;

    private void closeWithAnimation() {
        finish();
        // Set right after finish so the slide-out replaces the default exit animation.
        overridePendingTransition(0, R.anim.translate_between_interface_bottom_out);
    }

    public static void start(Activity activity, String deviceIdMd5, int detectionHomeMode) {
        Intent intent = new Intent(activity, DetectionRectHelpActivity.class);
        intent.putExtra("device_id_md5", deviceIdMd5);
        intent.putExtra("detection_home_mode", detectionHomeMode);
        activity.startActivity(intent);
        // Called on the launching activity right after startActivity so the new screen enters from
        // the bottom.
        activity.overridePendingTransition(R.anim.translate_between_interface_bottom_in, 0);
    }

    @Override
    public void onBackPressed() {
        closeWithAnimation();
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.detection_rect_help_close:
                closeWithAnimation();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detection_rect_help);
        //窗口布局
        WindowManager.LayoutParams windowParams = getWindow().getAttributes();
        getWindow().setGravity(Gravity.BOTTOM); //设置在底部
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽度
        windowParams.height = WindowManager.LayoutParams.MATCH_PARENT; //设置高度
        // No vertical offset from the bottom edge.
        windowParams.y = 0;
        getWindow().setAttributes(windowParams);

        closeButton = findViewById(R.id.detection_rect_help_close);
        closeButton.setOnClickListener(this);
    }
}
