package app.decoder2;

import com.jaltatia.libtpappcommonmedia.bean.renderer.YUVBuffer;
import com.jaltatia.libtpappcommonmedia.bean.stream.StreamMediaData;

/**
 * 视频解码
 */
public interface VideoDecoder2 {
    /**
     * 输入码流数据
     *
     * @param mediaData  码流数据
     * @return           返回值
     */
    int feedInput(StreamMediaData mediaData);

    /**
     * 消费完码流解码完成
     */
    void drain();

    /**
     * 释放解码纹理
     *
     * @param frame
     */
    void releaseFrame(YUVBuffer frame);

    /**
     * 销毁
     */
    void destroy();

    /**
     * 设置监听
     *
     * @param callback 监听
     */

    void setCallback(DecoderListener callback);
}
