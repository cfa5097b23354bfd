package com.jaltatia.libtpappcommonmedia.bean.renderer;

import android.media.MediaCodecInfo;

import com.jaltatia.libtpappcommonmedia.bean.detect.DetectRect;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * One decoded YUV420 video frame handed from a decoder to the renderers, with its codec output index.
 */
public class YUVBuffer {

    public int outputIndex;
    public long timestamp;
    public long presentationTimeUs;
    public int width;
    public int height;
    public int frameFormat;
    public ByteBuffer data;
    public int[] yuvStrides;
    public final List<DetectRect> detectRectList = new ArrayList<>();

    public YUVBuffer(int outputIndex) {
        this.outputIndex = outputIndex;
    }

    /**
     * Describes the frame in data from the decoder's output format: the cropped size when the format
     * gives one, the plane strides of planar (I420) or semi-planar (NV12) layout. Returns false for
     * any other color format or a missing buffer.
     */
    public boolean initParams(int colorFormat, int stride, int width, int height, int cropTop,
                              int cropWidth, int cropHeight, long presentationTimeUs, ByteBuffer data) {
        if (data == null) {
            return false;
        }
        int lineStride = stride > 0 ? stride : width;
        if (colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar) {
            yuvStrides = new int[]{lineStride, lineStride / 2, lineStride / 2};
        } else if (colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar) {
            yuvStrides = new int[]{lineStride, lineStride};
        } else {
            return false;
        }
        this.frameFormat = colorFormat;
        this.width = cropWidth > 0 ? cropWidth : width;
        this.height = cropHeight > 0 ? cropHeight : height;
        this.presentationTimeUs = presentationTimeUs;
        if (cropTop > 0) {
            data.position(cropTop * lineStride);
        }
        this.data = data;
        return true;
    }
}
