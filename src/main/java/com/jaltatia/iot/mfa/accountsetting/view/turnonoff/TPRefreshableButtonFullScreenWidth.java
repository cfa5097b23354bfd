package com.jaltatia.iot.mfa.accountsetting.view.turnonoff;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.jaltatia.libbaseui.base.widget.TPRefreshableButton2;

/**
 * The refreshable button laid out across the full width of the screen, on the account and
 * binding screens.
 */
public class TPRefreshableButtonFullScreenWidth extends TPRefreshableButton2 {

    public TPRefreshableButtonFullScreenWidth(Context context) {
        super(context);
    }

    public TPRefreshableButtonFullScreenWidth(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TPRefreshableButtonFullScreenWidth(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
