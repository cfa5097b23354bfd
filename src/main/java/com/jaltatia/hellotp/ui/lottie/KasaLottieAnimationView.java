/*
 * A Lottie animation view that fixes its render mode once, during construction, from the device
 * manufacturer and the Android version.
 */
package com.jaltatia.hellotp.ui.lottie;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;

public class KasaLottieAnimationView extends LottieAnimationView {

    public KasaLottieAnimationView(Context context) {
        super(context);
        configureRenderMode();
    }

    public KasaLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        configureRenderMode();
    }

    public KasaLottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        configureRenderMode();
    }

    /**
     * Hardware rendering is chosen only when the manufacturer string equals HUAWEI, ignoring case,
     * and the API level is 28 (P) or higher; for example, a HUAWEI device on API 27 gets software
     * rendering.
     */
    private void configureRenderMode() {
        if ("HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)
            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setRenderMode(RenderMode.HARDWARE);
        } else {
            setRenderMode(RenderMode.SOFTWARE);
        }
    }
}
