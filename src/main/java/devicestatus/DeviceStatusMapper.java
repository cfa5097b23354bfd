/*
 * Chooses, per device category, a SparseIntArray that maps status and event codes to string and
 * drawable resource ids. Callers run loadStatusMap and then read getStatusMap, which returns null
 * before the first load. Every mapper fills the same eight keys: 100 and 101 give state text, 200
 * and 201 give status icons, and 301/302 and 401/402 give event text.
 */
package devicestatus;

import android.util.SparseIntArray;

import com.midetec.iot.devices.common.DeviceCategory;

import app.resources4.DrawableIds;
import app.resources4.StringIds;

public class DeviceStatusMapper {

  /**
   * These keys are public and non-final; each map reads them when it is built, so a change affects
   * only maps built afterwards.
   */
  public static int CODE_ACTIVE = 100;
  public static int codeInactive = 101;

  public static int STATUS_ACTIVE = 200;
  public static int STATUS_INACTIVE = 201;

  public static int eventDetected = 301;
  public static int eventSubsided = 302;

  public static int eventDetectedAlt = 401;
  public static int eventSubsidedAlt = 402;

  private SparseIntArray statusMap = null;

  public SparseIntArray getStatusMap() {
    return statusMap;
  }

  /**
   * Alarm, sensor and contact-sensor categories share the contact map. Other categories hit
   * default, and the null check then assigns the contact map as well, so statusMap is never null
   * after this returns. A null category throws from the switch.
   */
  public void loadStatusMap(DeviceCategory category) {
    switch (category) {
      case DEVICE_ALARM:
      case DEVICE_SENSOR:
      case DEVICE_CONTACT_SENSOR:
        statusMap = ContactMapper.createMap(new ContactMapper());
        break;
      case DEVICE_MOTION_SENSOR:
        statusMap = MotionMapper.createMap(new MotionMapper());
        break;
      case DEVICE_LOCK:
        statusMap = LockMapper.createMap(new LockMapper());
        break;
      default:
        statusMap = null;
        break;
    }
    if (statusMap == null) {
      statusMap = ContactMapper.createMap(new ContactMapper());
    }
  }

  private class MotionMapper{

    static SparseIntArray createMap(MotionMapper motionMapper) {
      return motionMapper.buildMap();
    }

    private SparseIntArray buildMap() {
      // Anonymous subclass filled by an instance initializer; the 401/402 keys repeat the 301/302
      // strings.
      return new SparseIntArray() {
        {
          put(CODE_ACTIVE, StringIds.device_motion);
          put(codeInactive, StringIds.device_no_motion);
          put(STATUS_ACTIVE, DrawableIds.motion_detected);
          put(STATUS_INACTIVE, DrawableIds.no_motion);
          put(eventDetected, StringIds.motion_action_detected);
          put(eventSubsided, StringIds.motion_action_subsided);
          put(eventDetectedAlt, StringIds.motion_action_detected);
          put(eventSubsidedAlt, StringIds.motion_action_subsided);
        }
      };
    }
  }

  private class ContactMapper {

    static SparseIntArray createMap(ContactMapper contactMapper) {
      return contactMapper.buildMap();
    }

    private SparseIntArray buildMap() {
      return new SparseIntArray() {
        {
          // For contact sensors, the active code reads as open and the inactive code as closed.
          put(CODE_ACTIVE, StringIds.device_open);
          put(codeInactive, StringIds.device_closed);
          put(STATUS_ACTIVE, DrawableIds.contact_sensor_status_open);
          put(STATUS_INACTIVE, DrawableIds.contact_sensor_status_close);
          put(eventDetected, StringIds.contact_action_opened);
          put(eventSubsided, StringIds.contact_action_closed);
          put(eventDetectedAlt, StringIds.contact_action_opened);
          put(eventSubsidedAlt, StringIds.contact_action_closed);
        }
      };
    }
  }

  private class LockMapper {

    static SparseIntArray createMap(LockMapper lockMapper) {
      return lockMapper.buildMap();
    }

    private SparseIntArray buildMap() {
      return new SparseIntArray() {
        {
          // For locks, the active code maps to unlocked and the inactive code to locked.
          put(CODE_ACTIVE, StringIds.lock_action_unlocked);
          put(codeInactive, StringIds.lock_action_locked);
          put(STATUS_ACTIVE, DrawableIds.lock_status_unlocked);
          put(STATUS_INACTIVE, DrawableIds.lock_status_locked);
          put(eventDetected, StringIds.lock_action_unlocked);
          put(eventSubsided, StringIds.lock_action_locked);
          put(eventDetectedAlt, StringIds.lock_action_unlocked);
          put(eventSubsidedAlt, StringIds.lock_action_locked);
        }
      };
    }
  }
}
