/*
 * Configures ExoPlayer buffering with long thresholds and a two-minute back buffer kept from
 * keyframes, overriding DefaultLoadControl's back-buffer settings.
 */
package com.jaltatia.hellotp.features.media.hls.internal;

import com.google.android.exoplayer2.DefaultLoadControl;

import java.util.concurrent.TimeUnit;

import com.google.android.exoplayer2.upstream.DefaultAllocator;

public class HlsLoadControl extends DefaultLoadControl {

    public HlsLoadControl() {
        // In order: a trim-on-reset allocator of 64 KiB segments, a 360 s minimum and 600 s
        // maximum buffer, 2.5 s before playback starts, 5 s after a rebuffer, and an unset byte
        // target.
        super(new DefaultAllocator(true,
                        65536),
                360 * 1000,
                600 * 1000,
                2500,
                5000,
                -1,
                false,
                0,
                true);
    }

    @Override
    public boolean retainBackBufferFromKeyframe() {
        return true;
    }

    @Override
    public long getBackBufferDurationUs() {
        return TimeUnit.MICROSECONDS.convert(2, TimeUnit.MINUTES);
    }
}
