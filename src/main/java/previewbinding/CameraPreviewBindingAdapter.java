package previewbinding;

import com.jaltatia.iot.view.ipcamera.preview.CameraPreviewInfo;
import com.jaltatia.iot.widget.camerapreview.PreviewDisplayView;

/**
 * Binding adapters of a camera preview tile (item_camera_preview, its 4:3 variant): the preview
 * info and the camera's name go to the preview view unchanged.
 */
public class CameraPreviewBindingAdapter {

    public static void setPreviewInfo(PreviewDisplayView previewView, CameraPreviewInfo previewInfo) {
        previewView.setPreviewInfo(previewInfo);
    }

    public static void setName(PreviewDisplayView previewView, String name) {
        previewView.setName(name);
    }
}
