/*
 * Collects notification settings read from XML: a cache, a database block, event subscription,
 * metrics, throttling, four delivery channels (email, phone, push, SMS), two whitelist switches
 * and a list of plan names. Every child element is optional, so any field can be null after
 * parsing and callers must check before use. The class only stores values; nothing here decides
 * which channel sends or how the whitelist flags and plan list combine.
 */
package com.midetec.iot.config;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class NotificationsConfig
{
    @Element(name = "Cache", required = false)
    private CacheConfig cache;

    /**
     * The field is called database, but its type is AWSDynamoDBConfig, the same type
     * OutboundLinksConfig uses for its DynamoDB element.
     */
    @Element(name = "Database", required = false)
    private AWSDynamoDBConfig database;

    @Element(name = "EmailChannel", required = false)
    private EmailChannelConfig emailChannel;

    /**
     * Both whitelist flags are boxed Booleans, so an absent element gives null, not false; treat
     * null explicitly before unboxing.
     */
    @Element(name = "EnableSnapshotNotificationWhitelist", required = false)
    private Boolean enableSnapshotNotificationWhitelist;

    @Element(name = "EnableWhitelist", required = false)
    private Boolean enableWhitelist;

    /**
     * The same EventBusSubscriberConfig type also appears under the EventListener name in
     * MockConfig and RuleConfig.
     */
    @Element(name = "EventListener", required = false)
    private EventBusSubscriberConfig eventListener;

    @Element(name = "Metrics", required = false)
    private MetricsConfig metrics;

    @Element(name = "PhoneChannel", required = false)
    private PhoneChannelConfig phoneChannel;

    /**
     * Read as a wrapped list, since inline is not set: a PlansWithSnapshotNotification element
     * holds one child per string, and with no entry name given the library's default applies. If
     * the wrapper element is missing, the field stays null rather than becoming an empty list.
     */
    @ElementList(name = "PlansWithSnapshotNotification", required = false)
    private List<String> plansWithSnapshotNotification;

    @Element(name = "PushChannel", required = false)
    private PushChannelConfig pushChannel;

    @Element(name = "SmsChannel", required = false)
    private SmsChannelConfig smsChannel;

    @Element(name = "Throttle", required = false)
    private ThrottleConfig throttle;

    public CacheConfig getCache()
    {
        return cache;
    }

    public AWSDynamoDBConfig getDatabase()
    {
        return database;
    }

    public EmailChannelConfig getEmailChannel()
    {
        return emailChannel;
    }

    public Boolean getEnableSnapshotNotificationWhitelist()
    {
        return enableSnapshotNotificationWhitelist;
    }

    public Boolean getEnableWhitelist()
    {
        return enableWhitelist;
    }

    public EventBusSubscriberConfig getEventListener()
    {
        return eventListener;
    }

    public MetricsConfig getMetrics()
    {
        return metrics;
    }

    public PhoneChannelConfig getPhoneChannel()
    {
        return phoneChannel;
    }

    public List<String> getPlansWithSnapshotNotification()
    {
        return plansWithSnapshotNotification;
    }

    public PushChannelConfig getPushChannel()
    {
        return pushChannel;
    }

    public SmsChannelConfig getSmsChannel()
    {
        return smsChannel;
    }

    public ThrottleConfig getThrottle()
    {
        return throttle;
    }

    public void setCache(CacheConfig cache)
    {
        this.cache = cache;
    }

    public void setDatabase(AWSDynamoDBConfig database)
    {
        this.database = database;
    }

    public void setEmailChannel(EmailChannelConfig emailChannel)
    {
        this.emailChannel = emailChannel;
    }

    public void setEnableSnapshotNotificationWhitelist(Boolean enableSnapshotNotificationWhitelist)
    {
        this.enableSnapshotNotificationWhitelist = enableSnapshotNotificationWhitelist;
    }

    public void setEnableWhitelist(Boolean enableWhitelist)
    {
        this.enableWhitelist = enableWhitelist;
    }

    public void setEventListener(EventBusSubscriberConfig eventListener)
    {
        this.eventListener = eventListener;
    }

    public void setMetrics(MetricsConfig metrics)
    {
        this.metrics = metrics;
    }

    public void setPhoneChannel(PhoneChannelConfig phoneChannel)
    {
        this.phoneChannel = phoneChannel;
    }

    public void setPlansWithSnapshotNotification(List<String> plansWithSnapshotNotification)
    {
        this.plansWithSnapshotNotification = plansWithSnapshotNotification;
    }

    public void setPushChannel(PushChannelConfig pushChannel)
    {
        this.pushChannel = pushChannel;
    }

    public void setSmsChannel(SmsChannelConfig smsChannel)
    {
        this.smsChannel = smsChannel;
    }

    public void setThrottle(ThrottleConfig throttle)
    {
        this.throttle = throttle;
    }

}
