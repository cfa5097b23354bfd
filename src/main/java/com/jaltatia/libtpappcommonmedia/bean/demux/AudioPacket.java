package com.jaltatia.libtpappcommonmedia.bean.demux;

/**
 * AudioPacket 是解复用器从复用后的数据中分离出的语音数据单元，该数据未被解码。
 * <p>
 * AudioPacket is the unit of voice data that is separated from the multiplexed data
 * by demultiplexer. This data has not been decoded.
 */
public class AudioPacket {
}
