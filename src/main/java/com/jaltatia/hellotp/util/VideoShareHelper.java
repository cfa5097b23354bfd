package com.jaltatia.hellotp.util;

import android.content.Intent;

/** Builds the plain share intent that passes a video clip's URL to another app. */
public final class VideoShareHelper {

    private VideoShareHelper() {
    }

    public static Intent createShareIntent(String clipUrl) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, clipUrl);
        intent.setType("text/plain");
        return intent;
    }
}
