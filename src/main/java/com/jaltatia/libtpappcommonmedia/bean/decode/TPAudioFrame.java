package com.jaltatia.libtpappcommonmedia.bean.decode;

/**
 * TPAudioFrame 是解码后的音频数据帧。
 * <p>
 * TPAudioFrame is audio data frame after decoding.
 */
public class TPAudioFrame {
}
