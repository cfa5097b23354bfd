/*
 * Defines named event kinds, each a type string plus a name, grouped into nested holder classes,
 * and turns an incoming message into a numeric event level. Each EventMeta constructed in a
 * holder's static fields registers itself, through registerEvent and register, into two shared
 * static maps: EVENT_REGISTRY keyed by "type:name" and EVENT_NAME_INVERSE_INDEX keyed by name
 * alone. The maps therefore fill as the JVM initializes each holder class. get and getByName read
 * those maps, and the media-name sets answer membership questions without them. getEventLevel
 * switches on the message's type and either returns a fixed level or delegates to a holder's own
 * getEventLevel, where Device also weighs the category or type from a DeviceContext.
 */
package com.midetec.iot.events;

import com.midetec.common.utils.Utils;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.DeviceCategory;
import com.midetec.iot.util.IOTUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The JVM initializes holder classes lazily, on first active use. The NAME_ strings are
 * compile-time constants and are inlined, so reading them does not initialize a holder. A holder's
 * EventMeta entries appear in the maps only after some code touches a member that is not a
 * constant, such as Device.ONLINE or Device.getEventLevel.
 */
public class EventConstants {

  public static final String INTERNAL_EVENT_SOURCE = "kasacloud";
  /**
   * Maps "type:name", as built by registryKey, to the EventMeta most recently registered under
   * that key. A later registration with the same type and name replaces the earlier one here.
   */
  public static Map<String, EventMeta> EVENT_REGISTRY = new HashMap<>();
  /**
   * Maps a bare event name to the EventMetas registered under it, across all types and in
   * registration order. Duplicates are kept: "created" collects entries from Scene, DeviceGroup,
   * RouterRule and Account once those holders are initialized.
   */
  public static Map<String, List<EventMeta>> EVENT_NAME_INVERSE_INDEX = new HashMap<>();

  /**
   * Names of Device events that count as camera media. The set is built from compile-time
   * constants, so building it does not initialize Device.
   */
  private static Set<String> CAMERA_MEDIA_EVENT_NAMES = new HashSet<>(Arrays
      .asList(Device.NAME_MOTION_TRIGGERED, Device.NAME_SOUND_TRIGGERED,
          Device.NAME_PERSON_DETECTED, Device.NAME_BABY_CRY_DETECTED, Device.NAME_RING));

  /**
   * Starts as a copy of the five camera names. Static initializers run in textual order, so
   * CAMERA_MEDIA_EVENT_NAMES must stay declared above this field. If it were moved below, it would
   * still be null here and the HashSet copy constructor would throw.
   */
  private static Set<String> MEDIA_EVENT_NAMES = new HashSet<>(CAMERA_MEDIA_EVENT_NAMES);
  static {
    MEDIA_EVENT_NAMES
        .addAll(Arrays.asList(Device.NAME_MANUAL_RECORDING, Device.NAME_VIDEO_SUMMARY));
  }

  /**
   * Pair of an event type and a name. Constructing one is what registers it, so every instance
   * created through this constructor becomes visible to get and getByName.
   */
  public static class EventMeta {

    private String type;
    private String name;

    /**
     * The fields are assigned before registerEvent because register reads name and type to build
     * both keys. If registration came first, the instance would be filed under "null:null" and
     * under a null name.
     */
    public EventMeta(String type, String name) {
      this.type = type;
      this.name = name;

      registerEvent(this);
    }

    /**
     * Static accessors that register and registryKey use; they return the same fields as the
     * public name() and type().
     */
    static String getName(EventMeta eventMeta) {
      return eventMeta.name;
    }

    static String getType(EventMeta eventMeta) {
      return eventMeta.type;
    }

    public String name() {
      return this.name;
    }

    /**
     * Joins with a dot. Device.ONLINE prints "IOT.DEVICE.ONLINE", while its registry key uses a
     * colon: "IOT.DEVICE:ONLINE".
     */
    @Override
    public String toString() {
      return this.type + "." + this.name;
    }

    public String type() {
      return type;
    }
  }

  /**
   * Package-level hook that the EventMeta constructor calls; it hands the meta to register
   * unchanged.
   */
  static void registerEvent(EventMeta eventMeta) {
    register(eventMeta);
  }

  /**
   * Builds the same "type:name" key that register uses and looks it up. Returns null when no such
   * pair is registered, which includes a type whose holder class has not yet been initialized. For
   * example, get("IOT.DEVICE", "ONLINE") returns Device.ONLINE once Device is initialized.
   */
  public static EventMeta get(String type, String eventName) {
    return EVENT_REGISTRY.get(registryKey(type, eventName));
  }

  /**
   * Returns the live list held in the index, so a caller that modifies it changes what later
   * lookups see. Returns null, not an empty list, for a name never registered.
   */
  public static List<EventMeta> getByName(String eventName) {
    return EVENT_NAME_INVERSE_INDEX.get(eventName);
  }

  /**
   * Returns the internal set itself. Adding to it changes isCameraMediaEvent, but not
   * MEDIA_EVENT_NAMES, which was copied at class setup.
   */
  public static Set<String> getCameraMediaEventNames() {
    return CAMERA_MEDIA_EVENT_NAMES;
  }

  /**
   * Uses a different scale from the holder methods. Fixed results here are 0, 1 and 10, and
   * ObvoTec gives 60 or 1. Delegated results run from 0 to 80. For example, a DeviceGroup message
   * yields 1, a PaymentGateway message 10, and a Device RING message 80.
   */
  public static Integer getEventLevel(Message message, DeviceContext deviceContext) {
    Integer MAX_LEVEL = 1;
    Integer MIN_LEVEL = 0;
    // The switch is on a String, so a null type from the extractor throws NullPointerException.
    // Types with no case here, such as ActivityCenter's and Schedule's, fall to the default 0.
    switch (message.extractor().getType()) {
      // The UserProfile, UserPlace and AccountFeatures delegates each return 0 for any message.
      // The Locations and LanmeTro delegates return 10 or 60.
      case UserProfile.TYPE:
        return UserProfile.getEventLevel(message);
      case Locations.TYPE:
        return Locations.getEventLevel(message);
      case Terminal.TYPE:
        return MIN_LEVEL;
      case Discovery.TYPE:
        return MAX_LEVEL;
      // The only branch that uses deviceContext; Device.getEventLevel accepts it as null. Calling
      // Device.getEventLevel also initializes Device if needed, which registers all of its
      // EventMetas.
      case Device.TYPE:
        return Device.getEventLevel(message, deviceContext);
      case DeviceGroup.TYPE:
        return MAX_LEVEL;
      case RouterRule.TYPE:
        return MAX_LEVEL;
      case ObvoTec.TYPE:
        // Returns 60 when IOTUtils.isWhitelisted(message, "dev") is true, and 1 otherwise.
        return IOTUtils.isWhitelisted(message, "dev") ? 60 : MAX_LEVEL;
      case UserPlace.TYPE:
        return UserPlace.getEventLevel(message);
      case Scene.TYPE:
        return MAX_LEVEL;
      case PaymentGateway.TYPE:
        return 10;
      case AccountFeatures.TYPE:
        return AccountFeatures.getEventLevel(message);
      case ClientConnection.TYPE:
        return MAX_LEVEL;
      case Account.TYPE:
        return MAX_LEVEL;
      case DeviceFeature.TYPE:
        return MAX_LEVEL;
      case LanmeTro.TYPE:
        return LanmeTro.getEventLevel(message);
      // Any type not listed above, including an unrecognized one, gets 0.
      default:
        return MIN_LEVEL;
    }
  }


  /**
   * Live set of the seven media names; changes to it affect isMediaEvent.
   */
  public static Set<String> getMediaEventNames() {
    return MEDIA_EVENT_NAMES;
  }

  /**
   * A null name yields false. Otherwise this is an exact, case-sensitive match against the five
   * camera names, so "motion_triggered" does not match.
   */
  public static boolean isCameraMediaEvent(String eventName) {
    if (eventName == null) {
      return false;
    }
    return CAMERA_MEDIA_EVENT_NAMES.contains(eventName);
  }

  /**
   * Same as isCameraMediaEvent but over the seven names, so MANUAL_RECORDING counts as a media
   * event but not as a camera media event.
   */
  public static boolean isMediaEvent(String eventName) {
    if (eventName == null) {
      return false;
    }
    return MEDIA_EVENT_NAMES.contains(eventName);
  }

  /**
   * Writes one meta into both maps. The registry put replaces any earlier meta with the same type
   * and name. The name index only appends, so such a duplicate stays listed twice there.
   */
  private static void register(EventMeta eventMeta) {
    EVENT_REGISTRY.put(registryKey(eventMeta), eventMeta);
    List<EventMeta> eventsWithSameName = EVENT_NAME_INVERSE_INDEX.get(EventMeta.getName(eventMeta));
    // The first meta with a given name creates the list and stores it before the add below, so the
    // add lands in the stored list.
    if (eventsWithSameName == null) {
      eventsWithSameName = new ArrayList<>();
      EVENT_NAME_INVERSE_INDEX.put(EventMeta.getName(eventMeta), eventsWithSameName);
    }
    eventsWithSameName.add(eventMeta);
  }

  private static String registryKey(EventMeta eventMeta) {
    return registryKey(EventMeta.getType(eventMeta), EventMeta.getName(eventMeta));
  }

  /**
   * Produces type, a colon, then the name; ("IOT.CLOUD.SCENE", "created") gives
   * "IOT.CLOUD.SCENE:created". String.format renders a null part as "null", so null parts still
   * produce a key rather than throwing.
   */
  private static String registryKey(String type, String name) {
    return String.format("%s:%s", type, name);
  }

  /**
   * Holds the IOT.DEVICE event names, EventMeta fields for most of them, and the level rules for
   * device messages. getEventLevel matches message event names against the NAME_ strings. The
   * EventMeta fields register in declaration order when Device initializes, which fixes their
   * order inside each name-index list.
   */
  public static class Device {

    public static final String TYPE = "IOT.DEVICE";
    public static final String NAME_OFF = "OFF";
    public static final String NAME_ON = "ON";
    public static final String NAME_MOTION_TRIGGERED = "MOTION_TRIGGERED";
    public static final String NAME_SOUND_TRIGGERED = "SOUND_TRIGGERED";
    public static final String NAME_TAMPERED = "TAMPERED";
    public static final String NAME_HELLO_IOT_CLOUD = "HELLO_IOT_CLOUD";
    public static final String NAME_DOUBLE_TAP = "DOUBLE_TAP";
    public static final String NAME_TRIPLE_TAP = "TRIPLE_TAP";
    public static final String NAME_COLOR = "COLOR";
    public static final String NAME_COLOR_TEMPERATURE = "COLOR_TEMPERATURE";
    public static final String NAME_BRIGHTNESS = "BRIGHTNESS";
    public static final String NAME_TRIGGER = "TRIGGER";
    public static final String NAME_TRIGGER_STOP = "TRIGGER_STOP";
    public static final String NAME_BATTERY = "BATTERY";
    public static final String NAME_ONLINE = "ONLINE";
    public static final String NAME_OFFLINE = "OFFLINE";
    public static final String NAME_BIND = "BIND";
    public static final String NAME_UNBIND = "UNBIND";
    public static final String NAME_OPEN = "OPEN";
    public static final String NAME_CLOSE = "CLOSE";
    public static final String NAME_TRANSACTION_TIMEOUT = "TRANSACTION_TIMEOUT";
    public static final String NAME_LOCK = "LOCK";
    public static final String NAME_UNLOCK = "UNLOCK";
    public static final String NAME_LOCKING = "LOCKING";
    public static final String NAME_UNLOCKING = "UNLOCKING";
    public static final String NAME_UNKNOWN = "UNKNOWN";
    public static final String NAME_CLIENT_CONNECT = "CLIENT_CONNECT";
    public static final String NAME_CLIENT_DISCONNECT = "CLIENT_DISCONNECT";
    public static final String NAME_RULE_TRIGGERED = "RULE_TRIGGERED";
    public static final String NAME_Z_DEVICE_NOT_CERTIFIED = "Z_DEVICE_NOT_CERTIFIED";
    public static final String NAME_Z_DEVICE_UNKNOWN = "Z_DEVICE_UNKNOWN";
    public static final String NAME_MOTION_TRIGGERED_STOP = "MOTION_TRIGGERED_STOP";
    public static final String NAME_ALIAS_CHANGE = "ALIAS_CHANGE";
    public static final String NAME_FACTORY_RESET = "FACTORY_RESET";
    public static final String NAME_VIBRATION = "VIBRATION";
    public static final String NAME_DOUBLE_CLICK = "DOUBLE_CLICK";
    public static final String NAME_LONG_PRESS = "LONG_PRESS";
    public static final String NAME_BLINK_START = "BLINK_START";
    public static final String NAME_BLINK_END = "BLINK_END";
    public static final String NAME_MANUAL_RECORDING = "MANUAL_RECORDING";
    public static final String NAME_SIREN_ON = "SIREN_ON";
    public static final String NAME_SIREN_OFF = "SIREN_OFF";
    public static final String NAME_STREAMING_START = "STREAMING_START";
    public static final String NAME_STREAMING_STOP = "STREAMING_STOP";
    public static final String NAME_TEMP_OVERHEAT = "TEMP_OVERHEAT";
    public static final String NAME_TEMP_RECOVER = "TEMP_RECOVER";
    public static final String NAME_VIDEO_SUMMARY = "VIDEO_SUMMARY";
    public static final String NAME_AUDIO_ON = "AUDIO_ON";
    public static final String NAME_AUDIO_OFF = "AUDIO_OFF";
    public static final String NAME_BATTERY_CHARGING_DISABLED = "BATTERY_CHARGING_DISABLED";
    public static final String NAME_BUTTON_PRESSED = "BUTTON_PRESSED";
    public static final String NAME_LOCAL_STORAGE_ATTACHED = "LOCAL_STORAGE_ATTACHED";
    public static final String NAME_LOCAL_STORAGE_DETACHED = "LOCAL_STORAGE_DETACHED";
    public static final String NAME_LOCAL_STORAGE_CORRUPTED = "LOCAL_STORAGE_CORRUPTED";
    public static final String NAME_TEMP_LOW = "TEMP_LOW";
    public static final String NAME_TEMP_LOW_RECOVER = "TEMP_LOW_RECOVER";
    public static final String NAME_TRANSFER = "TRANSFER";
    public static final String NAME_PERSON_DETECTED = "PERSON_DETECTED";
    public static final String NAME_BABY_CRY_DETECTED = "BABY_CRY_DETECTED";
    public static final String NAME_RING = "RING";
    public static final String NAME_PIR_START = "PIR_START";
    public static final String NAME_PIR_END = "PIR_END";
    public static final String NAME_DEVICE_NORMAL = "NAME_DEVICE_NORMAL";
    public static final String NAME_DEVICE_ABNORMAL = "DEVICE_ABNORMAL";
    public static final String NAME_DEVICE_LOAD_ABNORMAL = "DEVICE_LOAD_ABNORMAL";
    /**
     * Each construction below registers itself in the outer maps. The registerEvent call first
     * runs EventConstants' own static setup if needed, so the maps already exist at that point.
     */
    public static final EventConstants.EventMeta ONLINE = new EventConstants.EventMeta(TYPE, NAME_ONLINE);
    public static final EventConstants.EventMeta OFFLINE = new EventConstants.EventMeta(TYPE, NAME_OFFLINE);
    public static final EventConstants.EventMeta BIND = new EventConstants.EventMeta(TYPE, NAME_BIND);
    public static final EventConstants.EventMeta UNBIND = new EventConstants.EventMeta(TYPE, NAME_UNBIND);
    public static final EventConstants.EventMeta ON = new EventConstants.EventMeta(TYPE, NAME_ON);
    public static final EventConstants.EventMeta OFF = new EventConstants.EventMeta(TYPE, NAME_OFF);
    public static final EventConstants.EventMeta DOUBLE_TAP = new EventConstants.EventMeta(TYPE, NAME_DOUBLE_TAP);
    public static final EventConstants.EventMeta TRIPLE_TAP = new EventConstants.EventMeta(TYPE, NAME_TRIPLE_TAP);
    public static final EventConstants.EventMeta COLOR = new EventConstants.EventMeta(TYPE, NAME_COLOR);
    public static final EventConstants.EventMeta COLOR_TEMPERATURE = new EventConstants.EventMeta(TYPE, NAME_COLOR_TEMPERATURE);
    public static final EventConstants.EventMeta BRIGHTNESS = new EventConstants.EventMeta(TYPE, NAME_BRIGHTNESS);
    public static final EventConstants.EventMeta TRIGGER = new EventConstants.EventMeta(TYPE, NAME_TRIGGER);
    public static final EventConstants.EventMeta TRIGGER_STOP = new EventConstants.EventMeta(TYPE, NAME_TRIGGER_STOP);
    public static final EventConstants.EventMeta BATTERY = new EventConstants.EventMeta(TYPE, NAME_BATTERY);
    public static final EventConstants.EventMeta TAMPERED = new EventConstants.EventMeta(TYPE, NAME_TAMPERED);
    public static final EventConstants.EventMeta OPEN = new EventConstants.EventMeta(TYPE, NAME_OPEN);
    public static final EventConstants.EventMeta CLOSE = new EventConstants.EventMeta(TYPE, NAME_CLOSE);
    public static final EventConstants.EventMeta LOCK = new EventConstants.EventMeta(TYPE, NAME_LOCK);
    public static final EventConstants.EventMeta UNLOCK = new EventConstants.EventMeta(TYPE, NAME_UNLOCK);
    public static final EventConstants.EventMeta LOCKING = new EventConstants.EventMeta(TYPE, NAME_LOCKING);
    public static final EventConstants.EventMeta UNLOCKING = new EventConstants.EventMeta(TYPE, NAME_UNLOCKING);
    public static final EventConstants.EventMeta UNKNOWN = new EventConstants.EventMeta(TYPE, NAME_UNKNOWN);
    public static final EventConstants.EventMeta TRANSACTION_TIMEOUT = new EventConstants.EventMeta(TYPE, NAME_TRANSACTION_TIMEOUT);
    public static final EventConstants.EventMeta CLIENT_CONNECT = new EventConstants.EventMeta(TYPE, NAME_CLIENT_CONNECT);
    public static final EventConstants.EventMeta CLIENT_DISCONNECT = new EventConstants.EventMeta(TYPE, NAME_CLIENT_DISCONNECT);
    public static final EventConstants.EventMeta RULE_TRIGGERED = new EventConstants.EventMeta(TYPE, NAME_RULE_TRIGGERED);
    public static final EventConstants.EventMeta Z_DEVICE_NOT_CERTIFIED = new EventConstants.EventMeta(TYPE, NAME_Z_DEVICE_NOT_CERTIFIED);
    public static final EventConstants.EventMeta Z_DEVICE_UNKNOWN = new EventConstants.EventMeta(TYPE, NAME_Z_DEVICE_UNKNOWN);
    public static final EventConstants.EventMeta MOTION_TRIGGERED = new EventConstants.EventMeta(TYPE, NAME_MOTION_TRIGGERED);
    public static final EventConstants.EventMeta MOTION_TRIGGERED_STOP = new EventConstants.EventMeta(TYPE, NAME_MOTION_TRIGGERED_STOP);
    public static final EventConstants.EventMeta SOUND_TRIGGERED = new EventConstants.EventMeta(TYPE, NAME_SOUND_TRIGGERED);
    public static final EventConstants.EventMeta ALIAS_CHANGE = new EventConstants.EventMeta(TYPE, NAME_ALIAS_CHANGE);
    public static final EventConstants.EventMeta FACTORY_RESET = new EventConstants.EventMeta(TYPE, NAME_FACTORY_RESET);
    public static final EventConstants.EventMeta VIBRATION = new EventConstants.EventMeta(TYPE, NAME_VIBRATION);
    public static final EventConstants.EventMeta DOUBLE_CLICK = new EventConstants.EventMeta(TYPE, NAME_DOUBLE_CLICK);
    public static final EventConstants.EventMeta LONG_PRESS = new EventConstants.EventMeta(TYPE, NAME_LONG_PRESS);
    public static final EventConstants.EventMeta BLINK_START = new EventConstants.EventMeta(TYPE, NAME_BLINK_START);
    public static final EventConstants.EventMeta BLINK_END = new EventConstants.EventMeta(TYPE, NAME_BLINK_END);
    public static final EventConstants.EventMeta MANUAL_RECORDING = new EventConstants.EventMeta(TYPE, NAME_MANUAL_RECORDING);
    public static final EventConstants.EventMeta SIREN_ON = new EventConstants.EventMeta(TYPE, NAME_SIREN_ON);
    public static final EventConstants.EventMeta SIREN_OFF = new EventConstants.EventMeta(TYPE, NAME_SIREN_OFF);
    public static final EventConstants.EventMeta STREAMING_START = new EventConstants.EventMeta(TYPE, NAME_STREAMING_START);
    public static final EventConstants.EventMeta STREAMING_STOP = new EventConstants.EventMeta(TYPE, NAME_STREAMING_STOP);
    public static final EventConstants.EventMeta TEMP_OVERHEAT = new EventConstants.EventMeta(TYPE, NAME_TEMP_OVERHEAT);
    public static final EventConstants.EventMeta TEMP_RECOVER = new EventConstants.EventMeta(TYPE, NAME_TEMP_RECOVER);
    public static final EventConstants.EventMeta VIDEO_SUMMARY = new EventConstants.EventMeta(TYPE, NAME_VIDEO_SUMMARY);
    public static final EventConstants.EventMeta AUDIO_ON = new EventConstants.EventMeta(TYPE, NAME_AUDIO_ON);
    public static final EventConstants.EventMeta AUDIO_OFF = new EventConstants.EventMeta(TYPE, NAME_AUDIO_OFF);

    /**
     * These use the short EventMeta name; the class and the registration are the same as for the
     * fields above.
     */
    public static final EventMeta BATTERY_CHARGING_DISABLED = new EventMeta(TYPE, NAME_BATTERY_CHARGING_DISABLED);
    public static final EventMeta BUTTON_PRESSED = new EventMeta(TYPE, NAME_BUTTON_PRESSED);
    public static final EventMeta LOCAL_STORAGE_ATTACHED = new EventMeta(TYPE, NAME_LOCAL_STORAGE_ATTACHED);
    public static final EventMeta LOCAL_STORAGE_DETACHED = new EventMeta(TYPE, NAME_LOCAL_STORAGE_DETACHED);
    public static final EventMeta LOCAL_STORAGE_CORRUPTED = new EventMeta(TYPE, NAME_LOCAL_STORAGE_CORRUPTED);
    public static final EventMeta TEMP_LOW = new EventMeta(TYPE, NAME_TEMP_LOW);
    public static final EventMeta TEMP_LOW_RECOVER = new EventMeta(TYPE, NAME_TEMP_LOW_RECOVER);
    public static final EventMeta TRANSFER = new EventMeta(TYPE, NAME_TRANSFER);
    public static final EventMeta PERSON_DETECTED = new EventMeta(TYPE, NAME_PERSON_DETECTED);
    public static final EventMeta BABY_CRY_DETECTED = new EventMeta(TYPE, NAME_BABY_CRY_DETECTED);
    public static final EventMeta RING = new EventMeta(TYPE, NAME_RING);
    public static final EventMeta PIR_START = new EventMeta(TYPE, NAME_PIR_START);
    public static final EventMeta PIR_END = new EventMeta(TYPE, NAME_PIR_END);
    public static final EventMeta DEVICE_ABNORMAL = new EventMeta(TYPE, NAME_DEVICE_ABNORMAL);
    public static final EventConstants.EventMeta DEVICE_NORMAL = new EventConstants.EventMeta(TYPE, NAME_DEVICE_NORMAL);
    public static final EventConstants.EventMeta DEVICE_LOAD_ABNORMAL = new EventConstants.EventMeta(TYPE, NAME_DEVICE_LOAD_ABNORMAL);


    /**
     * Returns 1, 10, 60, 70 or 80 depending on the event name, with some names also depending on
     * the device category or type. Category-dependent cases raise the level only for one or two
     * categories and otherwise return 10. A null deviceContext is allowed: category and type stay
     * null, so each such case returns 10. MOTION_TRIGGERED, for example, is 70 for DEVICE_CAMERA,
     * 60 for DEVICE_MOTION_SENSOR, and 10 without a context.
     */
    public static Integer getEventLevel(Message message, DeviceContext deviceContext) {
      Integer CAMERA_EVENTS_LEVEL = 70;
      Integer MAX_LEVEL = 60;
      Integer MIN_LEVEL = 10;
      Integer NULL_LEVEL = 1;

      // The enum switches below each sit behind a null check, because switching on a null enum
      // throws NullPointerException.
      DeviceCategory deviceCategory = null;
      String deviceType = null;

      if (deviceContext != null) {
        deviceCategory = deviceContext.getDeviceCategory();
        deviceType = deviceContext.getDeviceType();
      }

      String eventName = message.extractor().getEventName();
      // A null event name makes this String switch throw NullPointerException. Names with no case,
      // such as TRIGGER or STREAMING_START, reach the default 10.
      switch (eventName) {
        case NAME_TRANSACTION_TIMEOUT: {
          return NULL_LEVEL;
        }

        // The category wins over the type string. The type is consulted only when the context gave
        // no category and the string passes Utils.isNotEmpty. For example, a null category with
        // type "IOT.IPCAMERA" gives 60, while a non-camera category with that same type gives 10.
        case NAME_ONLINE: {
          if (deviceCategory != null) {
            switch (deviceCategory) {
              case DEVICE_CAMERA:
                return MAX_LEVEL;
            }
          } else if (Utils.isNotEmpty(deviceType)) {
            switch (deviceType) {
              case "IOT.IPCAMERA":
                return MAX_LEVEL;
            }
          }
          return MIN_LEVEL;
        }

        // Same lookup as ONLINE, but a camera scores 70 instead of 60. OFFLINE from DEVICE_CAMERA
        // or type "IOT.IPCAMERA" is 70; from any other category, or without a context, it is 10.
        case NAME_OFFLINE: {
          if (deviceCategory != null) {
            switch (deviceCategory) {
              case DEVICE_CAMERA:
                return CAMERA_EVENTS_LEVEL;
            }
          } else if (Utils.isNotEmpty(deviceType)) {
            switch (deviceType) {
              case "IOT.IPCAMERA":
                return CAMERA_EVENTS_LEVEL;
            }
          }
          return MIN_LEVEL;
        }

        // Connection events, like TRANSACTION_TIMEOUT above, get 1, the lowest level this method
        // returns.
        case NAME_CLIENT_CONNECT:
        case NAME_CLIENT_DISCONNECT: {
          return NULL_LEVEL;
        }

        // Only the DEVICE_LOCK category lifts these to 60. Unlike ONLINE, the device type string
        // is never checked, so a lock known only by its type stays at 10.
        case NAME_LOCK:
        case NAME_UNLOCK: {
          if (deviceCategory != null) {
            switch (deviceCategory) {
              case DEVICE_LOCK:
                return MAX_LEVEL;
            }
          }
          return MIN_LEVEL;
        }

        // Two categories score here, with different levels: a camera gets 70 and a motion sensor
        // 60.
        case NAME_MOTION_TRIGGERED: {
          if (deviceCategory != null) {
            switch (deviceCategory) {
              case DEVICE_CAMERA:
                return CAMERA_EVENTS_LEVEL;
              case DEVICE_MOTION_SENSOR:
                return MAX_LEVEL;
            }
          }
          return MIN_LEVEL;
        }

        // Only a camera lifts a button press to 60.
        case NAME_BUTTON_PRESSED: {
          if (deviceCategory != null) {
            switch (deviceCategory) {
              case DEVICE_CAMERA:
                return MAX_LEVEL;
            }
          }
          return MIN_LEVEL;
        }

        // Only DEVICE_CONTACT_SENSOR lifts OPEN and CLOSE to 60.
        case NAME_OPEN:
        case NAME_CLOSE: {
          if (deviceCategory != null) {
            switch (deviceCategory) {
              case DEVICE_CONTACT_SENSOR:
                return MAX_LEVEL;
            }
          }
          return MIN_LEVEL;
        }

        // Fixed at 10 whatever the category; SIREN_ON below is the same, while SIREN_OFF has no
        // case and also reaches 10 through the default.
        case NAME_BATTERY_CHARGING_DISABLED:{
          return MIN_LEVEL;
        }

        case NAME_SIREN_ON: {
          return MIN_LEVEL;
        }
        // Fixed at 60 with no category check, so a person or baby-cry event from any device, or
        // with no context, scores 60.
        case NAME_PERSON_DETECTED:
        case NAME_BABY_CRY_DETECTED: {
          return MAX_LEVEL;
        }
        // Fixed at 10 for the whole group, the same value the default gives.
        case NAME_VIBRATION:
        case NAME_LONG_PRESS:
        case NAME_BLINK_END:
        case NAME_BLINK_START:
        case NAME_DOUBLE_TAP:
        case NAME_TRIPLE_TAP:
        case NAME_LOCAL_STORAGE_ATTACHED:
        case NAME_LOCAL_STORAGE_DETACHED:
        case NAME_LOCAL_STORAGE_CORRUPTED:
        case NAME_DOUBLE_CLICK:
        case NAME_COLOR:
        case NAME_TAMPERED:
        case NAME_COLOR_TEMPERATURE:
        case NAME_FACTORY_RESET: {
          return MIN_LEVEL;
        }

        // Fixed at 1, matching the connection and timeout cases.
        case NAME_UNKNOWN:
        case NAME_LOCKING:
        case NAME_UNLOCKING: {
          return NULL_LEVEL;
        }

        // Fixed at 70 regardless of category. TEMP_RECOVER and TEMP_LOW_RECOVER have no case and
        // get 10.
        case NAME_TEMP_OVERHEAT:
        case NAME_TEMP_LOW:
        case NAME_VIDEO_SUMMARY: {
          return CAMERA_EVENTS_LEVEL;
        }
        // 80 is the highest level any branch of this method returns.
        case NAME_RING: {
          return 80;
        }
        // Switching on or off scores 10 for every category.
        case NAME_ON:
        case NAME_OFF:{

          return MIN_LEVEL;
        }

        // Only a camera lifts SOUND_TRIGGERED, to 70.
        case NAME_SOUND_TRIGGERED: {
          if (deviceCategory != null) {
            switch (deviceCategory) {
              case DEVICE_CAMERA:
                return CAMERA_EVENTS_LEVEL;
            }
          }
          return MIN_LEVEL;
        }

        // BATTERY and MANUAL_RECORDING score 60 only from a camera, and 10 otherwise.
        case NAME_BATTERY:
        case NAME_MANUAL_RECORDING: {
          if (deviceCategory != null) {
            switch (deviceCategory) {
              case DEVICE_CAMERA:
                return MAX_LEVEL;
            }
          }
          return MIN_LEVEL;
        }

        // AUDIO_ON is fixed at 10; AUDIO_OFF has no case and reaches the same 10 through the
        // default.
        case NAME_AUDIO_ON: {
          return MIN_LEVEL;
        }
        // Only a motion sensor scores 60 here. A camera gets 10, unlike MOTION_TRIGGERED, where a
        // camera gets 70.
        case NAME_MOTION_TRIGGERED_STOP: {
          if (deviceCategory != null) {
            switch (deviceCategory) {
              case DEVICE_MOTION_SENSOR:
                return MAX_LEVEL;
            }
          }
          return MIN_LEVEL;
        }
        // The inner switch has no cases, so every category, and a null context, gives 10.
        case NAME_BRIGHTNESS: {
          if (deviceCategory != null) {
            switch (deviceCategory) {

            }
          }
          return MIN_LEVEL;
        }

        default:
          return MIN_LEVEL;
      }
    }

  }

  /**
   * Registers seven discovery events whose names are dotted lowercase strings. The outer
   * getEventLevel gives every IOT.DISCOVERY message 1 without reading the name.
   */
  public static class Discovery {

    public static final String TYPE = "IOT.DISCOVERY";
    public static final String NAME_DEVICE_FOUND = "device.found";
    public static final String NAME_CACHE_DEVICE_ADDED = "cache.device.added";
    public static final String NAME_CACHE_DEVICE_UPDATED = "cache.device.updated";
    public static final String NAME_CACHE_DEVICE_REMOVED = "cache.device.removed";
    public static final String NAME_HUB_DEVICE_ADDED = "hub.device.added";
    public static final String NAME_HUB_DEVICE_UPDATED = "hub.device.updated";
    public static final String NAME_HUB_DEVICE_REMOVED = "hub.device.removed";
    public static final EventConstants.EventMeta DEVICE_FOUND = new EventConstants.EventMeta(TYPE, NAME_DEVICE_FOUND);
    public static final EventConstants.EventMeta CACHE_DEVICE_ADDED = new EventConstants.EventMeta(TYPE, NAME_CACHE_DEVICE_ADDED);
    public static final EventConstants.EventMeta CACHE_DEVICE_UPDATED = new EventConstants.EventMeta(TYPE, NAME_CACHE_DEVICE_UPDATED);
    public static final EventConstants.EventMeta CACHE_DEVICE_REMOVED = new EventConstants.EventMeta(TYPE, NAME_CACHE_DEVICE_REMOVED);
    public static final EventConstants.EventMeta HUB_DEVICE_ADDED = new EventConstants.EventMeta(TYPE, NAME_HUB_DEVICE_ADDED);
    public static final EventConstants.EventMeta HUB_DEVICE_UPDATED = new EventConstants.EventMeta(TYPE, NAME_HUB_DEVICE_UPDATED);
    public static final EventConstants.EventMeta HUB_DEVICE_REMOVED = new EventConstants.EventMeta(TYPE, NAME_HUB_DEVICE_REMOVED);
  }

  /**
   * A single event. The outer getEventLevel scores this type 1, while Device's CLIENT_CONNECT and
   * CLIENT_DISCONNECT under IOT.DEVICE also get 1, through Device.getEventLevel.
   */
  public static class ClientConnection {
    public static final String TYPE = "IOT.CLIENT.CONNECTION";
    public static final String NAME_CHANGED = "changed";
    public static final EventConstants.EventMeta CHANGED = new EventConstants.EventMeta(TYPE, NAME_CHANGED);
  }

  /**
   * Lowercase names, where "created" is shared with Scene, DeviceGroup and RouterRule, so
   * getByName("created") may return metas of all four types; get with a type selects one. Every
   * IOT.ACCOUNT message scores 1.
   */
  public static class Account {
    public static final String TYPE = "IOT.ACCOUNT";
    public static final String NAME_LOGIN = "login";
    public static final String NAME_LOGOUT = "logout";
    public static final String NAME_CREATED = "created";
    public static final String NAME_LINK = "link";
    public static final String NAME_UNLINK = "unlink";
    public static final String NAME_PASSWORD_CHANGE = "passwordChange";
    public static final String NAME_PASSWORD_RESET = "passwordReset";
    public static final EventConstants.EventMeta LOGIN = new EventConstants.EventMeta(TYPE, NAME_LOGIN);
    public static final EventConstants.EventMeta LOGOUT = new EventConstants.EventMeta(TYPE, NAME_LOGOUT);
    public static final EventConstants.EventMeta CREATED = new EventConstants.EventMeta(TYPE, NAME_CREATED);
    public static final EventConstants.EventMeta LINK = new EventConstants.EventMeta(TYPE, NAME_LINK);
    public static final EventConstants.EventMeta UNLINK = new EventConstants.EventMeta(TYPE, NAME_UNLINK);
    public static final EventConstants.EventMeta PASSWORD_CHANGE = new EventConstants.EventMeta(TYPE, NAME_PASSWORD_CHANGE);
    public static final EventConstants.EventMeta PASSWORD_RESET = new EventConstants.EventMeta(TYPE, NAME_PASSWORD_RESET);
  }

  /**
   * Every message of this type gets 10 in the outer getEventLevel, the highest fixed value there.
   */
  public static class PaymentGateway {
    public static final String TYPE = "IOT.CLOUD.PGW";
    public static final String NAME_SUBSCRIPTION_CREATED = "SUBSCRIPTION.CREATED";
    public static final String NAME_SUBSCRIPTION_CANCELLED = "SUBSCRIPTION.CANCELED";
    public static final EventConstants.EventMeta SUBSCRIPTION_CREATED = new EventConstants.EventMeta(TYPE, NAME_SUBSCRIPTION_CREATED);
    public static final EventConstants.EventMeta SUBSCRIPTION_CANCELED = new EventConstants.EventMeta(TYPE, NAME_SUBSCRIPTION_CANCELLED);

  }

  /**
   * Uses the same three names as DeviceGroup and the first three of RouterRule, so only the type
   * keeps the keys apart: "IOT.CLOUD.SCENE:created" versus "IOT.CLOUD.DEVICE_GROUP:created".
   * Scores 1.
   */
  public static class Scene {
    public static final String TYPE = "IOT.CLOUD.SCENE";
    public static final String NAME_SCENE_CREATED = "created";
    public static final String NAME_SCENE_UPDATED = "updated";
    public static final String NAME_SCENE_DELETED = "deleted";
    public static final EventConstants.EventMeta CREATED = new EventConstants.EventMeta(TYPE, NAME_SCENE_CREATED);
    public static final EventConstants.EventMeta UPDATED = new EventConstants.EventMeta(TYPE, NAME_SCENE_UPDATED);
    public static final EventConstants.EventMeta DELETED = new EventConstants.EventMeta(TYPE, NAME_SCENE_DELETED);
  }

  /**
   * Created, updated and deleted events under their own type; every message of this type scores 1.
   */
  public static class DeviceGroup {

    public static final String TYPE = "IOT.CLOUD.DEVICE_GROUP";
    public static final String NAME_DEVICE_GROUP_CREATED = "created";
    public static final String NAME_DEVICE_GROUP_UPDATED = "updated";
    public static final String NAME_DEVICE_GROUP_DELETED = "deleted";
    public static final EventConstants.EventMeta CREATED = new EventConstants.EventMeta(TYPE, NAME_DEVICE_GROUP_CREATED);
    public static final EventConstants.EventMeta UPDATED = new EventConstants.EventMeta(TYPE, NAME_DEVICE_GROUP_UPDATED);
    public static final EventConstants.EventMeta DELETED = new EventConstants.EventMeta(TYPE, NAME_DEVICE_GROUP_DELETED);
  }

  /**
   * Five rule lifecycle events; every message of this type scores 1, whatever the name.
   */
  public static class RouterRule {

    public static final String TYPE = "IOT.CLOUD.ROUTER.RULE";
    public static final String NAME_ROUTER_RULE_CREATED = "created";
    public static final String NAME_ROUTER_RULE_UPDATED = "updated";
    public static final String NAME_ROUTER_RULE_DELETED = "deleted";
    public static final String NAME_ROUTER_RULE_ENABLED = "enabled";
    public static final String NAME_ROUTER_RULE_DISABLED = "disabled";
    public static final EventConstants.EventMeta CREATED = new EventConstants.EventMeta(TYPE, NAME_ROUTER_RULE_CREATED);
    public static final EventConstants.EventMeta UPDATED = new EventConstants.EventMeta(TYPE, NAME_ROUTER_RULE_UPDATED);
    public static final EventConstants.EventMeta DELETED = new EventConstants.EventMeta(TYPE, NAME_ROUTER_RULE_DELETED);
    public static final EventConstants.EventMeta ENABLED = new EventConstants.EventMeta(TYPE, NAME_ROUTER_RULE_ENABLED);
    public static final EventConstants.EventMeta DISABLED = new EventConstants.EventMeta(TYPE, NAME_ROUTER_RULE_DISABLED);
  }

  /**
   * Its RULE_TRIGGERED shares a name with Device.RULE_TRIGGERED, so getByName("RULE_TRIGGERED")
   * can list both. Its level is 60 or 1, depending on IOTUtils.isWhitelisted.
   */
  public static class ObvoTec {

    public static final String TYPE = "IOT.SMART_ACTIONS";
    public static final String NAME_RULE_CREATED = "RULE_CREATED";
    public static final String NAME_RULE_UPDATED = "RULE_UPDATED";
    public static final String NAME_RULE_DELETED = "RULE_DELETED";
    public static final String NAME_RULE_ENABLED = "RULE_ENABLED";
    public static final String NAME_RULE_DISABLED = "RULE_DISABLED";
    public static final String NAME_RULE_TRIGGERED = "RULE_TRIGGERED";
    public static final String NAME_RULE_MANUAL_TRIGGER = "RULE_MANUAL_TRIGGER";
    public static final EventConstants.EventMeta RULE_CREATED = new EventConstants.EventMeta(TYPE, NAME_RULE_CREATED);
    public static final EventConstants.EventMeta RULE_UPDATED = new EventConstants.EventMeta(TYPE, NAME_RULE_UPDATED);
    public static final EventConstants.EventMeta RULE_DELETED = new EventConstants.EventMeta(TYPE, NAME_RULE_DELETED);
    public static final EventConstants.EventMeta RULE_ENABLED = new EventConstants.EventMeta(TYPE, NAME_RULE_ENABLED);
    public static final EventConstants.EventMeta RULE_DISABLED = new EventConstants.EventMeta(TYPE, NAME_RULE_DISABLED);
    public static final EventConstants.EventMeta RULE_TRIGGERED = new EventConstants.EventMeta(TYPE, NAME_RULE_TRIGGERED);
    public static final EventConstants.EventMeta RULE_MANUAL_TRIGGER = new EventConstants.EventMeta(TYPE, NAME_RULE_MANUAL_TRIGGER);
  }

  /**
   * Has no case in the outer getEventLevel, so its messages score 0 through the default. Its
   * "UPDATED" name is shared with DeviceFeature in the name index.
   */
  public static class ActivityCenter {

    public static final String TYPE = "IOT.ACTIVITYCENTER";
    public static final String NAME_CREATED = "CREATED";
    public static final String NAME_UPDATED = "UPDATED";
    public static final String NAME_DELETED = "DELETED";
    public static final EventConstants.EventMeta CREATED = new EventConstants.EventMeta(TYPE, NAME_CREATED);
    public static final EventConstants.EventMeta UPDATED = new EventConstants.EventMeta(TYPE, NAME_UPDATED);
    public static final EventConstants.EventMeta DELETED = new EventConstants.EventMeta(TYPE, NAME_DELETED);
  }

  /**
   * Also has no case in the outer getEventLevel, so schedule messages score 0.
   */
  public static class Schedule {

    public static final String TYPE = "IOT.SCHEDULE";
    public static final String NAME_SCHEDULE = "SCHEDULE";
    public static final String NAME_EXECUTE = "EXECUTE";
    public static final EventConstants.EventMeta SCHEDULE = new EventConstants.EventMeta(TYPE, NAME_SCHEDULE);
    public static final EventConstants.EventMeta EXECUTE = new EventConstants.EventMeta(TYPE, NAME_EXECUTE);
  }

  /**
   * ENTER and EXIT under IOT.TERMINAL score a fixed 0, while the same-named Locations events score
   * 60; getByName("ENTER") may return both.
   */
  public static class Terminal {
    public static final String TYPE = "IOT.TERMINAL";
    public static final String NAME_ENTER = "ENTER";
    public static final String NAME_EXIT = "EXIT";
    public static final EventConstants.EventMeta ENTER = new EventConstants.EventMeta(TYPE, NAME_ENTER);
    public static final EventConstants.EventMeta EXIT = new EventConstants.EventMeta(TYPE, NAME_EXIT);
  }

  /**
   * The only holder whose level depends on the event name without needing a device context.
   */
  public static class Locations {

    public static final String TYPE = "IOT.LOCATION";
    public static final String NAME_ENTER = "ENTER";
    public static final String NAME_EXIT = "EXIT";
    public static final String NAME_HOME = "HOME";
    public static final String NAME_AWAY = "AWAY";
    public static final EventConstants.EventMeta HOME = new EventConstants.EventMeta(TYPE, NAME_HOME);
    public static final EventConstants.EventMeta AWAY = new EventConstants.EventMeta(TYPE, NAME_AWAY);
    public static final EventConstants.EventMeta ENTER = new EventConstants.EventMeta(TYPE, NAME_ENTER);
    public static final EventConstants.EventMeta EXIT = new EventConstants.EventMeta(TYPE, NAME_EXIT);

    /**
     * Uses its own scale of 60 and 10: ENTER and EXIT give 60, while HOME, AWAY and any other name
     * give 10. A null event name throws from the String switch.
     */
    public static Integer getEventLevel(Message message) {
      Integer MAX_LEVEL = 60;
      Integer MIN_LEVEL = 10;
      switch (message.extractor().getEventName()) {
        case NAME_ENTER: {
          return MAX_LEVEL;
        }
        case NAME_EXIT: {
          return MAX_LEVEL;
        }
        case NAME_HOME: {
          return MIN_LEVEL;
        }
        case NAME_AWAY: {
          return MIN_LEVEL;
        }
        default: {
          return MIN_LEVEL;
        }
      }
    }
  }

  /**
   * Three place lifecycle events; the outer getEventLevel delegates here.
   */
  public static class UserPlace {
    public static final String TYPE = "IOT.USER_PLACE";
    public static final String NAME_USER_PLACE_CREATED = "USER_PLACE_CREATED";
    public static final String NAME_USER_PLACE_DELETED = "USER_PLACE_DELETED";
    public static final String NAME_USER_PLACE_UPDATED = "USER_PLACE_UPDATED";
    public static final EventConstants.EventMeta USER_PLACE_CREATED = new EventConstants.EventMeta(TYPE, NAME_USER_PLACE_CREATED);
    public static final EventConstants.EventMeta USER_PLACE_UPDATED = new EventConstants.EventMeta(TYPE, NAME_USER_PLACE_UPDATED);
    public static final EventConstants.EventMeta USER_PLACE_DELETED = new EventConstants.EventMeta(TYPE, NAME_USER_PLACE_DELETED);

    /**
     * Returns 0 for every message without reading it, the same value as the outer default.
     */
    public static Integer getEventLevel(Message message) {
      return 0;
    }
  }

  /**
   * Three feature lifecycle events; the outer getEventLevel delegates here.
   */
  public static class AccountFeatures {
    public static final String TYPE = "IOT.ACCOUNT_FEATURES";
    public static final String NAME_ACCOUNT_FEATURES_CREATED = "ACCOUNT_FEATURES_CREATED";
    public static final String NAME_ACCOUNT_FEATURES_UPDATED = "ACCOUNT_FEATURES_UPDATED";
    public static final String NAME_ACCOUNT_FEATURES_DELETED = "ACCOUNT_FEATURES_DELETED";
    public static final EventConstants.EventMeta ACCOUNT_FEATURES_CREATED = new EventConstants.EventMeta(TYPE, NAME_ACCOUNT_FEATURES_CREATED);
    public static final EventConstants.EventMeta ACCOUNT_FEATURES_UPDATED = new EventConstants.EventMeta(TYPE, NAME_ACCOUNT_FEATURES_UPDATED);
    public static final EventConstants.EventMeta ACCOUNT_FEATURES_DELETED = new EventConstants.EventMeta(TYPE, NAME_ACCOUNT_FEATURES_DELETED);

    /**
     * Returns 0 for every message; the argument is not read.
     */
    public static Integer getEventLevel(Message message) {
      return 0;
    }
  }

  /**
   * Three profile lifecycle events; the outer getEventLevel delegates here.
   */
  public static class UserProfile {

    public static final String TYPE = "IOT.USER_PROFILE";
    public static final String NAME_USER_PROFILE_CREATED = "USER_PROFILE_CREATED";
    public static final String NAME_USER_PROFILE_UPDATED = "USER_PROFILE_UPDATED";
    public static final String NAME_USER_PROFILE_DELETED = "USER_PROFILE_DELETED";
    public static final EventConstants.EventMeta USER_PROFILE_CREATED = new EventConstants.EventMeta(TYPE, NAME_USER_PROFILE_CREATED);
    public static final EventConstants.EventMeta USER_PROFILE_UPDATED = new EventConstants.EventMeta(TYPE, NAME_USER_PROFILE_UPDATED);
    public static final EventConstants.EventMeta USER_PROFILE_DELETED = new EventConstants.EventMeta(TYPE, NAME_USER_PROFILE_DELETED);

    /**
     * Returns 0 for every message; the argument is not read.
     */
    public static Integer getEventLevel(Message message) {
      return 0;
    }
  }

  /**
   * A single event named "UPDATED", shared with ActivityCenter in the name index. Every message of
   * this type scores 1.
   */
  public static class DeviceFeature {

    public static final String TYPE = "IOT.DEVICE_FEATURE";
    public static final String NAME_DEVICE_FEATURE_UPDATED = "UPDATED";
    public static final EventConstants.EventMeta DEVICE_FEATURE_UPDATED = new EventConstants.EventMeta(TYPE, NAME_DEVICE_FEATURE_UPDATED);
  }

  /**
   * Three account-status events under this holder's TYPE; the outer getEventLevel delegates to the
   * method below.
   */
  public static class LanmeTro {

    public static final String TYPE = "KASA_CARE";
    public static final String NAME_KASA_CARE_SUBSCRIPTION_EXPIRED = "SUBSCRIPTION_EXPIRED";
    public static final String NAME_KASA_CARE_FREE_TRIAL_ENDED = "FREE_TRIAL_ENDED";
    public static final String NAME_KASA_CARE_PAYMENT_FAILED = "PAYMENT_FAILED";
    public static final EventConstants.EventMeta SUBSCRIPTION_EXPIRED = new EventConstants.EventMeta(TYPE, NAME_KASA_CARE_SUBSCRIPTION_EXPIRED);
    public static final EventConstants.EventMeta TRIAL_ENDED = new EventConstants.EventMeta(TYPE, NAME_KASA_CARE_FREE_TRIAL_ENDED);
    public static final EventConstants.EventMeta PAYMENT_FAILED = new EventConstants.EventMeta(TYPE, NAME_KASA_CARE_PAYMENT_FAILED);

    /**
     * Each of the three named events scores 60, and any other name scores 10. A null event name
     * throws NullPointerException from the String switch.
     */
    public static Integer getEventLevel(Message message) {
      Integer MAX_LEVEL = 60;
      Integer MIN_LEVEL = 10;

      switch (message.extractor().getEventName()) {
        case NAME_KASA_CARE_SUBSCRIPTION_EXPIRED: {
          return MAX_LEVEL;
        }
        case NAME_KASA_CARE_FREE_TRIAL_ENDED: {
          return MAX_LEVEL;
        }
        case NAME_KASA_CARE_PAYMENT_FAILED: {
          return MAX_LEVEL;
        }
        default: {
          return MIN_LEVEL;
        }
      }
    }
  }

}
