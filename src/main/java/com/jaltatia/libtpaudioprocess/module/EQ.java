/*
 * Native module wrapper that only sets the frame size from config.mode (80 for 8000, 160
 * otherwise). The handle comes from nativeConstruct, and processing is inherited unchanged.
 */
package com.jaltatia.libtpaudioprocess.module;

import com.jaltatia.libtpappcommonmedia.bean.renderer.AudioProcessFrame;
import com.jaltatia.libtpaudioprocess.NativeAudioProcessor;

import audio.process.AudioProcessConfig;

/**
 * eq
 */
public class EQ<T extends AudioProcessFrame> extends NativeAudioProcessor<T> {
    public EQ(AudioProcessConfig config) {
        super(config, 4);
        if (config.mode == 8000) {
            frameSize = 80;
        } else {
            frameSize = 160;
        }
    }

    @Override
    protected native long nativeConstruct();
}
