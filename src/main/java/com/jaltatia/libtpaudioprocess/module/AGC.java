/*
 * Wraps a native gain module. The constructor picks the frame size from config.mode, optionally
 * re-initialises the native module, then pushes the gain parameters to it. process either hands
 * audio to the base class or copies it through unchanged when bypassed.
 */
package com.jaltatia.libtpaudioprocess.module;

import com.jaltatia.libtpappcommonmedia.bean.renderer.AudioProcessFrame;
import com.jaltatia.libtpaudioprocess.NativeAudioProcessor;

import audio.process.AudioProcessConfig;

/**
 * 自动增益
 */
public class AGC<T extends AudioProcessFrame> extends NativeAudioProcessor<T> {

    AudioProcessConfig.Params gainConfig;
    private boolean bypass = false;

    public AGC(AudioProcessConfig config) {
        super(config, 5);
        // Mode 8000 gives a frame size of 80; any other mode gives 160.
        if (config.mode == 8000) {
            frameSize = 80;
        } else {
            frameSize = 160;
        }
        //配置工作模式
        gainConfig = config.params;
        // An index of -1 or a null params object skips re-initialisation, but gain configuration
        // still runs whenever params is non-null.
        if (gainConfig != null && gainConfig.index != -1) {
            nativeReInit(gainConfig.index, sampleFormat.sampleRate, getNativeHandle());
        }
        if (gainConfig != null) {
            nativeConfigGain(gainConfig.enabled,
                    gainConfig.value,
                    gainConfig.size,
                    getNativeHandle());
        }
    }

    @Override
    protected native long nativeConstruct();


    private native void nativeConfigGain(boolean enable, int mode, int route, long _this);

    /**
     * 功能：该函数用于修改算法模块的的参数
     */
    private native void nativeReInit(int mode, int sample, long _this);

    @Override
    protected int process(byte[] input, byte[] output) {
        // Bypass copies input.length bytes and returns 0; an output shorter than the input throws
        // IndexOutOfBoundsException.
        if (bypass) {
            System.arraycopy(input, 0, output, 0, input.length);
            return 0;
        }
        return super.process(input, output);
    }

    public void setBypass(boolean bypass) {
        this.bypass = bypass;
    }

}
