/*
 * Baseline contract that subclasses override piece by piece. Title, description and their
 * localization keys and arguments all come from the shared localizer. The category is a fixed
 * default string, and the notification context bundles the activity, the extractor's device
 * context and the message. Deep link, images, keys, links, videos and both action getters all
 * return null.
 */
package com.midetec.activitycenter.notifications;

import com.midetec.common.helpers.StringKeyValue;
import com.midetec.common.media.Image;
import com.midetec.common.media.Link;
import com.midetec.common.media.Video;
import com.midetec.iot.notifications.model.ActionOptions;
import com.midetec.iot.notifications.model.DeepLink;
import com.midetec.iot.notifications.model.NotificationContext;

import java.util.List;
import java.util.Locale;

public class DefaultActivityNotificationContract extends AbstractActivityNotificationContract
{
    /**
     * Captured once when the class loads, so later changes to the JVM default locale do not affect
     * titles or descriptions built here.
     */
    private static final Locale locale = Locale.getDefault();

    @Override
    public String getCategory()
    {
        return "ActivityDefault";
    }

    @Override
    public DeepLink getDeepLink()
    {
        return null;
    }

    @Override
    public String getDescription()
    {
        // Passes the class-wide locale; the camera and LanmeTro subclasses call the message-only
        // overload instead.
        return localizer.getDescription(locale, message);
    }

    @Override
    public List<Image> getImages()
    {
        return null;
    }

    @Override
    public List<StringKeyValue> getKeys()
    {
        return null;
    }

    @Override
    public List<Link> getLinks()
    {
        return null;
    }

    @Override
    public List<String> getLocalizationDescriptionArgs()
    {
        return localizer.getDescriptionArgs(message);
    }

    @Override
    public String getLocalizationDescriptionKey()
    {
        return localizer.getDescriptionKey();
    }

    @Override
    public List<String> getLocalizationTitleArgs()
    {
        return localizer.getTitleArgs(message);
    }

    @Override
    public String getLocalizationTitleKey()
    {
        return localizer.getTitleKey();
    }

    @Override
    public ActionOptions getPrimaryAction()
    {
        return null;
    }

    @Override
    public List<ActionOptions> getSecondaryActions()
    {
        return null;
    }

    @Override
    public String getTitle()
    {
        return localizer.getTitle(locale, message);
    }

    @Override
    public List<Video> getVideos()
    {
        return null;
    }

    @Override
    public NotificationContext getNotificationContext()
    {

        // Each call builds a new context and reads the extractor's device context, so message must
        // be non-null here.
        return NotificationContext.builder()
            .activity(activity)
            .device(message.extractor().getDeviceContext())
            .event(message)
            .build();
    }
}
