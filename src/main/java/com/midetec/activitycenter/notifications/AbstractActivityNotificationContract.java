/*
 * Shared base for activity notification contracts: it holds the localizer, activity and message
 * that subclass getters read, and offers a reflective constructor lookup.
 */
package com.midetec.activitycenter.notifications;

import com.midetec.iot.activities.Activity;
import com.midetec.iot.events.Message;
import com.midetec.iot.events.localization.EventLocalizer;
import com.midetec.iot.exceptions.GeneralException;
import com.midetec.iot.notifications.NotificationContract;

import java.lang.reflect.Constructor;

public abstract class AbstractActivityNotificationContract implements NotificationContract
{

    protected EventLocalizer localizer;
    protected Activity activity;
    protected Message message;

    public static Constructor findConstructor(Class clazz)
    {
        try
        {
            return clazz.getConstructor(Message.class, Activity.class);
        }
        catch (Exception e)
        {
            // Any lookup failure, including a missing public (Message, Activity) constructor,
            // surfaces as an unchecked GeneralException.
            throw new GeneralException(e);
        }
    }
}
