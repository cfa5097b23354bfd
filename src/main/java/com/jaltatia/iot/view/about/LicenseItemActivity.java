/*
 * Shows one license text chosen by the caller: the "toolbar_title" extra becomes the title, and
 * the "content" extra, read as an int that defaults to -1, is passed to setText as a resource id.
 */
package com.jaltatia.iot.view.about;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.core.SharedIntState;
import com.jaltatia.libbaseui.base.utils.StatusBarUtils;

public class LicenseItemActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A 0 from SharedIntState ends setup before any layout is set.
        int state = SharedIntState.getValue();
        if (state == 0) {
            return;
        }

        setContentView(R.layout.activity_license_item);
        String title = getIntent().getStringExtra("toolbar_title");
        int content = getIntent().getIntExtra("content", -1);
        if (!TextUtils.isEmpty(title))
            setToolbarTitle(title);

        TextView licenseItemContent = findViewById(R.id.license_item_content);
        // With no content extra, the text view keeps whatever the layout gives it.
        if (content != -1)
            licenseItemContent.setText(content);
        StatusBarUtils.setStatusBarColor(LicenseItemActivity.this, ContextCompat.getColor(this, R.color.common_colorPrimaryDark));
    }
}
