package com.jaltatia.libtpappcommonmedia.bean.demux;

/**
 * VideoPacket 是解复用器从复用后的数据中分离出的视频数据单元，该数据未被解码。
 * <p>
 * VideoPacket is the unit of video data that is separated from the multiplexed data
 * by demultiplexer. This data has not been decoded.
 */
public class VideoPacket {
}
