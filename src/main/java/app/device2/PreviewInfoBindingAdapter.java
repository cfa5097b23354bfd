/*
 * Binds a camera preview info object to a preview display view by passing it straight to the
 * view's setPreviewInfo.
 */
package app.device2;

import com.jaltatia.iot.view.ipcamera.preview.CameraPreviewInfo;
import com.jaltatia.iot.view.ipcamera.preview.KasaPreviewDisplayView;

public class PreviewInfoBindingAdapter {

    public static void bindPreviewInfo(KasaPreviewDisplayView kasaPreviewDisplayView, CameraPreviewInfo cameraPreviewInfo) {
        kasaPreviewDisplayView.setPreviewInfo(cameraPreviewInfo);
    }

}
