package com.jaltatia.libtpaudioprocess;

public class AudioProcessUtils {

    static {
        System.loadLibrary("audio_proc");
    }

    /**
     * 音频水印
     * @param audioData pcm数据
     * @param info 参数
     * @return 处理后的数据
     */
    public static short[] applyWatermark(short[] audioData, int info) {
        return nativeWatermark(audioData, info);
    }

    private native static short[] nativeWatermark(short[] audioData, int info);
}
