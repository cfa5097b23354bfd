/*
 * Contract for lanmeTro notifications: it always deep-links to the fixed lanmeTro path and returns
 * no notification context. Title and description come from the localizer's message-only overloads
 * rather than the default locale.
 */
package com.midetec.activitycenter.notifications;

import com.midetec.iot.notifications.model.DeepLink;
import com.midetec.iot.notifications.model.NotificationContext;
import com.midetec.iot.util.IOTUtils;

public class LanmeTroNotificationContract extends DefaultActivityNotificationContract
{

    @Override
    public DeepLink getDeepLink()
    {
        // Formatting a literal with %s yields just "lanmeTro".
        String targetPath = String.format("%s", "lanmeTro");
        String deepLinkUrl = IOTUtils.deepLink(targetPath);
        return DeepLink.builder().url(deepLinkUrl).build();
    }

    @Override
    public String getDescription()
    {
        return localizer.getDescription(message);
    }

    @Override
    public NotificationContext getNotificationContext()
    {
        return null;
    }

    @Override
    public String getTitle()
    {
        return localizer.getTitle(message);
    }

}
