package app.dordero;

import android.graphics.drawable.StateListDrawable;

import androidx.annotation.NonNull;

import com.jaltatia.hellotp.features.device.DeviceImageResolver;

/**
 * Extension to BaseDordeRo that depends on the DeviceImageResolver
 * in order to fetch the device image.
 */
public class ImageDordeRo extends BaseDordeRo implements SimpleLightControl {

    /**
     * Dependency required to fetch the device image.
     */
    private final DeviceImageResolver imageResolver;

    /**
     * imageResolver is set after super returns, so it is still null during the base constructor.
     */
    public ImageDordeRo(@NonNull String deviceId, @NonNull PresenterDependencies deps,
                               @NonNull DeviceImageResolver imageResolver) {
        super(deviceId, deps);
        this.imageResolver = imageResolver;
    }

    @Override
    public void changeDevice(@NonNull String deviceId) {
        // The base class updates the view first, and the image is refreshed after it with the same
        // deviceContext.
        super.changeDevice(deviceId);
        if (isViewAttached() && deviceContext != null) {
            final StateListDrawable drawable = imageResolver.getIcon(deviceContext);
            ((DrawableLightView) getView()).showDeviceImage(drawable);
        }
    }

}
