/*
 * Specializes the default activity notification for camera events. When the message extractor
 * reports a snapshot, the category changes and the snapshot image from camera or video-summary
 * data is attached. When the camera data is flagged local-storage-only, the deep link opens the
 * device's cvr view, built from the device id and timestamp. Title and description use the
 * localizer overloads that take only the message, not the class-wide default locale.
 */
package com.midetec.activitycenter.notifications;

import com.midetec.common.media.Image;
import com.midetec.common.utils.Utils;
import com.midetec.iot.events.SimpleEvent;
import com.midetec.iot.events.data.CameraEventData;
import com.midetec.iot.events.data.EventData;
import com.midetec.iot.events.data.VideoSummaryEventData;
import com.midetec.iot.notifications.model.DeepLink;
import com.midetec.iot.util.IOTUtils;

import java.util.ArrayList;
import java.util.List;

public class CameraMediaNotificationContract extends DefaultActivityNotificationContract
{
    @Override
    public String getCategory()
    {
        // Falls back to the parent's default category whenever no snapshot is expected.
        if (!message.extractor().willContainSnapshot())
        {
            return super.getCategory();
        }

        return "ActivitySnapshot";
    }

    @Override
    public DeepLink getDeepLink()
    {
        // A missing camera payload or a null flag counts as not local-only, so such events get the
        // parent's deep link, which the default contract returns as null.
        if (isLocalStorageOnly())
        {
            return buildCvrDeepLink();
        }
        return super.getDeepLink();
    }

    @Override
    public String getDescription()
    {
        return localizer.getDescription(message);
    }

    @Override
    public List<Image> getImages()
    {
        // Each missing piece (no snapshot expected, no event, no event data) yields null rather
        // than an empty list.
        if (!message.extractor().willContainSnapshot())
        {
            return null;
        }

        SimpleEvent simpleEvent = message.extractor().getEvent();
        if (simpleEvent == null)
        {
            return null;
        }

        EventData eventData = simpleEvent.getData();
        if (eventData == null)
        {
            return null;
        }

        Image image = null;
        // Only camera and video-summary payloads are checked for a snapshot; any other data type
        // leaves image null, so the method returns null.
        if (eventData instanceof CameraEventData)
        {
            CameraEventData cameraEventData = (CameraEventData) eventData;
            image = cameraEventData.getSnapshot();
        } else if (eventData instanceof VideoSummaryEventData)
        {
            VideoSummaryEventData videoSummaryEventData = (VideoSummaryEventData) eventData;
            image = videoSummaryEventData.getSnapshot();
        }

        if (image == null)
        {
            return null;
        }

        List<Image> images = new ArrayList<>();
        images.add(image.clone());
        return images;
    }

    @Override
    public String getTitle()
    {
        return localizer.getTitle(message);
    }

    private boolean isLocalStorageOnly()
    {
        CameraEventData cameraEventData = message.extractor().getCameraEventData();
        if (cameraEventData == null)
        {
            return false;
        }
        Boolean localStorageOnly = cameraEventData.getLocalStorageOnly();
        // false is the default passed for a null flag, so only an explicit true selects the cvr
        // deep link.
        return Utils.get(localStorageOnly, false);
    }

    private DeepLink buildCvrDeepLink()
    {
        // For device id d1 and timestamp 1700 the path is
        // device/camera/cvr?deviceId=d1&timestamp=1700, with each value inserted as its
        // String.format text before IOTUtils.deepLink turns the path into the final URL.
        String targetPathAndQuery = String.format("device/camera/cvr?deviceId=%s&timestamp=%s", message.extractor().getDeviceId(), message.extractor().getTimestamp());
        String deepLinkUrl = IOTUtils.deepLink(targetPathAndQuery);
        return DeepLink.builder().url(deepLinkUrl).build();
    }
}
