/*
 * Video summary contract whose only change from the default is a deep link to the videoSummary
 * screen, carrying device id, timestamp and activity id.
 */
package com.midetec.activitycenter.notifications;

import com.midetec.iot.notifications.model.DeepLink;
import com.midetec.iot.util.IOTUtils;

public class VideoSummaryNotificationContract extends DefaultActivityNotificationContract
{

    @Override
    public DeepLink getDeepLink()
    {
        // Device d1, time 1700 and activity a9 give
        // videoSummary?deviceId=d1&timestamp=1700&activityId=a9; activity must be non-null.
        String targetPathAndQuery = String.format("videoSummary?deviceId=%s&timestamp=%s&activityId=%s",
                message.extractor().getDeviceId(), message.extractor().getTimestamp(), activity.getId());
        String deepLinkUrl = IOTUtils.deepLink(targetPathAndQuery);
        return DeepLink.builder().url(deepLinkUrl).build();
    }

}
