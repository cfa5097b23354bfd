package com.jaltatia.libtpappcommonmedia.bean.decode;

/**
 * TPVideoFrame 是解码后的视频数据帧。
 * <p>
 * TPVideoFrame is video data frame after decoding.
 */
public class TPVideoFrame {
}
