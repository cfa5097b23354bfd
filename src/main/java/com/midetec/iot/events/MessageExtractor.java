/*
 * Wraps one Message and offers accessors that reach into its user, device, test and event parts,
 * so callers can read any field without checking each level. Each getter goes through the message,
 * then the user, device or event it needs, and returns null as soon as a link is missing. The
 * boolean checks return false in that case instead. Event-data getters narrow the event's data to
 * one subclass by instanceof. A static map built at class load holds one EventLocalizer per
 * EventType and is shared by every instance.
 */
package com.midetec.iot.events;

import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;
import com.midetec.iot.UserContext;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.DeviceCategory;
import com.midetec.iot.events.data.AccountFeaturesEventData;
import com.midetec.iot.events.data.CameraEventData;
import com.midetec.iot.events.data.EventData;
import com.midetec.iot.events.data.TerminalEventData;
import com.midetec.iot.events.data.UserPlaceEventData;
import com.midetec.iot.events.localization.DefaultArgsProvider;
import com.midetec.iot.events.localization.EventLocalizer;
import com.midetec.qa.TestContext;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class MessageExtractor {

    /**
     * May be null; every accessor checks it first, so an extractor over a null message answers
     * null or false rather than throwing.
     */
    private Message message;

    private static final SDKLogger logger = SDKLogger.getLogger(MessageExtractor.class);

    /**
     * Filled only by the static block below and read by getLocalizer; nothing shown adds or
     * removes entries after class initialization.
     */
    private static Map<EventType, EventLocalizer> eventLocalizationMap = new HashMap<>();

    static {
        // One DefaultArgsProvider instance is shared by every localizer registered here.
        DefaultArgsProvider defaultArgsProvider = new DefaultArgsProvider();
        for (EventType eventType : EventType.values()) {
            registerEventLocalizer(new EventLocalizer(eventType, defaultArgsProvider));
        }
    }

    /**
     * Keyed by the localizer's own getEventType(), so a second localizer reporting the same type
     * would replace the first.
     */
    private static void registerEventLocalizer(EventLocalizer eventLocalizer) {
        eventLocalizationMap.put(eventLocalizer.getEventType(), eventLocalizer);
    }

    /**
     * Stores the message as given, without copying or validating it; null is accepted.
     */
    public MessageExtractor(Message message) {
        this.message = message;
    }

    /**
     * Returns the data only when it is an AccountFeaturesEventData; a missing event, null data or
     * another subclass all give null, since instanceof is false for null.
     */
    public AccountFeaturesEventData getAccountFeaturesEventData() {
        SimpleEvent simpleEvent = getEvent();
        if (simpleEvent != null) {
            EventData eventData = simpleEvent.getData();
            if (eventData instanceof AccountFeaturesEventData) {
                return (AccountFeaturesEventData) eventData;
            }
        }
        return null;
    }

    /**
     * The account, country, email, region, profile and whitelist getters all follow the same
     * message-then-user null chain and return the user's value unchanged.
     */
    public Long getAccountId() {
        if(this.message == null) {
            return null;
        }
        UserContext user = message.getUser();
        if (user == null) {
            return null;
        }
        return user.getAccountId();
    }

    public String getAccountUid() {
        if(this.message == null) {
            return null;
        }
        UserContext user = message.getUser();
        if (user == null) {
            return null;
        }
        return user.getUid();
    }

    /**
     * Same narrowing as getAccountFeaturesEventData, but for CameraEventData.
     */
    public CameraEventData getCameraEventData() {
        SimpleEvent simpleEvent = getEvent();
        if (simpleEvent != null) {
            EventData eventData = simpleEvent.getData();
            if (eventData instanceof CameraEventData) {
                return (CameraEventData) eventData;
            }
        }
        return null;
    }

    public String getCountry() {
        if(this.message == null) {
            return null;
        }
        UserContext user = message.getUser();
        if (user == null) {
            return null;
        }
        return user.getCountryCode();
    }

    public String getDeviceAlias() {
        DeviceContext deviceContext = getDeviceContext();
        if (deviceContext == null) {
            return null;
        }
        return deviceContext.getDeviceAlias();
    }

    /**
     * Delegates to the static helper, so the null checks on the device context and its category
     * live in one place.
     */
    public String getDeviceCategory() {
        return getDeviceCategory(getDeviceContext());
    }

    /**
     * Central device lookup used by the alias, id, model, type, version and category getters.
     */
    public DeviceContext getDeviceContext() {
        if(this.message == null) {
            return null;
        }
        return message.getDevice();
    }

    public String getDeviceId() {
        DeviceContext deviceContext = getDeviceContext();
        if(deviceContext == null) {
            return null;
        }
        return deviceContext.getDeviceId();
    }

    public String getDeviceModel() {
        DeviceContext deviceContext = getDeviceContext();
        if (deviceContext == null) {
            return null;
        }
        return deviceContext.getDeviceModel();
    }

    public String getDeviceType() {
        DeviceContext deviceContext = getDeviceContext();
        if (deviceContext == null) {
            return null;
        }
        return deviceContext.getDeviceType();
    }

    public String getEmail() {
        if(this.message == null) {
            return null;
        }
        UserContext user = message.getUser();
        if (user == null) {
            return null;
        }
        return user.getEmail();
    }

    /**
     * Central event lookup that the id, name, type, source, timestamp and data getters build on.
     */
    public SimpleEvent getEvent() {
        if(this.message == null) {
            return null;
        }
        return message.getEvent();
    }

    public String getEventId() {
        SimpleEvent simpleEvent = getEvent();
        if (simpleEvent == null) {
            return null;
        }
        return simpleEvent.getId();
    }

    public String getEventName() {
        SimpleEvent simpleEvent = getEvent();
        if (simpleEvent == null) {
            return null;
        }
        return simpleEvent.getName();
    }

    /**
     * Both the event's name and type must be non-empty before the lookup; EventType.get receives
     * the type first, then the name.
     */
    public EventType getEventType() {
        SimpleEvent simpleEvent = getEvent();
        if (simpleEvent == null) {
            return null;
        }
        if (Utils.isEmpty(simpleEvent.getName()) || Utils.isEmpty(simpleEvent.getType())) {
            return null;
        }
        return EventType.get(simpleEvent.getType(), simpleEvent.getName());
    }

    public String getHardwareVersion() {
        DeviceContext deviceContext = getDeviceContext();
        if (deviceContext == null) {
            return null;
        }
        return deviceContext.getHardwareVersion();
    }

    /**
     * Plain lookup in the shared static map; a type with no registered localizer yields null.
     */
    public EventLocalizer getLocalizer(EventType eventType) {
        return eventLocalizationMap.get(eventType);
    }

    /** Get parent event */
    public Message getParentEvent() {
        // Returns the parent as a whole Message rather than a SimpleEvent, so it can be wrapped in
        // a new MessageExtractor; a message without an event gives null.
        if (this.message == null) return null;
        if (this.message.getEvent() == null) return null;
        return this.message.getEvent().getParentEvent();
    }

    public String getRegion() {
        if(this.message == null) {
            return null;
        }
        UserContext user = this.message.getUser();
        if (user == null) {
            return null;
        }
        return user.getRegion();
    }

    public String getSoftwareVersion() {
        DeviceContext deviceContext = getDeviceContext();
        if (deviceContext == null) {
            return null;
        }
        return deviceContext.getSoftwareVersion();
    }

    /**
     * Prefers the event's own source and falls back to the data's source only when that one is
     * empty. Example: an event source of "cloud" is returned as is, while an empty event source
     * with data source "app" returns "app".
     */
    public String getSource() {
        SimpleEvent simpleEvent = getEvent();
        if (simpleEvent == null) {
            return null;
        }
        String source = simpleEvent.getSource();
        if (Utils.isEmpty(source)) {
            EventData eventData = simpleEvent.getData();
            if (eventData == null) {
                return null;
            }
            return eventData.getSource();
        }
        return source;
    }

    /**
     * Same narrowing as the other data getters, for TerminalEventData.
     */
    public TerminalEventData getTerminalEventData() {
        SimpleEvent simpleEvent = getEvent();
        if (simpleEvent != null) {
            EventData eventData = simpleEvent.getData();
            if (eventData instanceof TerminalEventData) {
                return (TerminalEventData) eventData;
            }
        }
        return null;
    }

    public String getTestId() {
        if(this.message == null) {
            return null;
        }
        TestContext testContext = this.message.getTest();
        if (testContext == null) {
            return null;
        }
        return testContext.getTestId();
    }

    public Long getTimestamp() {
        SimpleEvent simpleEvent = getEvent();
        if (simpleEvent == null) {
            return null;
        }
        return simpleEvent.getTimestamp();
    }

    /**
     * Returns the type string of the resolved EventType, not the raw event field, so it is null
     * whenever getEventType is, for example when the name is empty even though the type is set.
     */
    public String getType() {
        EventType eventType = getEventType();
        if (eventType == null) {
            return null;
        }
        return eventType.getType();
    }

    /**
     * Same narrowing as the other data getters, for UserPlaceEventData.
     */
    public UserPlaceEventData getUserPlaceEventData() {
        SimpleEvent simpleEvent = getEvent();
        if (simpleEvent != null) {
            EventData eventData = simpleEvent.getData();
            if (eventData instanceof UserPlaceEventData) {
                return (UserPlaceEventData) eventData;
            }
        }
        return null;
    }

    public String getUserProfileId() {
        if(this.message == null) {
            return null;
        }
        UserContext user = this.message.getUser();
        if (user == null) {
            return null;
        }
        return user.getProfileId();
    }

    public Set<String> getWhitelistRoles() {
        if(this.message == null) {
            return null;
        }
        UserContext user = this.message.getUser();
        if (user == null) {
            return null;
        }
        return user.getWhitelistRoles();
    }

    public Integer getWhitelistStatus() {
        if(this.message == null) {
            return null;
        }
        UserContext user = this.message.getUser();
        if (user == null) {
            return null;
        }
        return user.getWhitelistStatus();
    }

    /**
     * Only CameraEventData can report cloud storage here. An unset flag is resolved with false as
     * the Utils.get fallback, whereas CameraEventData.getIndexData passes true.
     */
    public boolean isCloudStorageEnabled() {
        SimpleEvent simpleEvent = getEvent();
        if (simpleEvent == null) {
            return false;
        }
        EventData eventData = simpleEvent.getData();
        if (!(eventData instanceof CameraEventData)) {
            return false;
        }
        CameraEventData cameraEventData = (CameraEventData) eventData;
        return Utils.get(cameraEventData.getCloudStorageEnabled(), false);
    }

    /**
     * Decided by the event name alone. When there is no message or event, getEventName gives null
     * and that null is passed on to EventConstants.
     */
    public boolean isCloudStorageEvent() {
        String eventName = getEventName();
        return EventConstants.isCameraMediaEvent(eventName);
    }

    /**
     * All of these must hold: a device context exists, its type is exactly "IOT.IPCAMERA", and the
     * event's type string equals DEVICE_MOTION_TRIGGERED's type. The event name must also be
     * accepted by EventConstants.isMediaEvent. Only the type is compared with the motion constant;
     * the name is judged separately.
     */
    public boolean willContainSnapshot() {
        if (this.message == null) {
            return false;
        }
        DeviceContext deviceContext = getDeviceContext();
        if (deviceContext == null) {
            return false;
        }
        String deviceType = deviceContext.getDeviceType();
        // Case-sensitive literal comparison; a null device type fails it without throwing.
        if (!"IOT.IPCAMERA".equals(deviceType)) {
            return false;
        }
        if (this.message.getEvent() == null) {
            return false;
        }
        String eventType = this.message.getEvent().getType();
        if (!EventType.DEVICE_MOTION_TRIGGERED.getType().equals(eventType)) {
            return false;
        }
        String eventName = this.message.getEvent().getName();
        return EventConstants.isMediaEvent(eventName);
    }

    /**
     * Static, so it works on any DeviceContext. Returns the category's value() string, or null
     * when the context or the category is missing.
     */
    private static String getDeviceCategory(DeviceContext deviceContext) {
        if (deviceContext == null) {
            return null;
        }
        DeviceCategory deviceCategory = deviceContext.getDeviceCategory();
        if (deviceCategory == null) {
            return null;
        }
        return deviceCategory.value();
    }
}
