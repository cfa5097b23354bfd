package streaming;

import android.view.TextureView;

import app.camera.stream2.StreamPresenterContract;

import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.camera.impl.StreamType;

/**
 * Presenter contract of the live stream component: mute, start the live stream, play one stream type.
 */
public interface LightPresetPresenter extends StreamPresenterContract {
    void setMuted(boolean mute);

    void playStreamType(DeviceContext deviceContext, TextureView textureView, StreamType streamType);

    void startLiveStream(DeviceContext deviceContext, TextureView textureView);
}
