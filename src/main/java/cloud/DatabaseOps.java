/*
 * Wraps greenDAO access to file records, device info and the two per-device mode-setting tables.
 * Each method first takes its DAO from DatabaseHolder's lazily built session, outside any error
 * handling, so DatabaseHolder.setContext has to have run earlier. Most methods then run their body
 * through runSafely, which logs and swallows any Throwable, so a failure shows up only as a
 * callback that did not run or a change that was not written. Load methods give the callback a
 * stored row or a fresh default; save methods let the callback edit that object and then write it
 * back.
 */
package cloud;

import android.util.Log;

import app.logging2.AppLog;
import app.db.greendao.DaoSession;
import com.jaltatia.libtpmediaother.database.model.AlarmDbModel;
import com.jaltatia.libtpmediaother.database.model.CameraRecordPlan;
import com.jaltatia.libtpmediaother.database.model.DeviceInfoDao;
import com.jaltatia.libtpmediaother.database.model.FileMemoryInfo;
import com.jaltatia.libtpmediaother.database.model.FileMemoryInfoDao;
import com.jaltatia.libtpmediaother.database.model.KasaModeSettingInfoDao;
import com.jaltatia.libtpmediaother.database.model.ModeSettingInfoDao;
import com.jaltatia.libtpmediaother.database.model.QuickRespInfo;
import valuebox.ValueCallback2;

import java.io.File;
import java.util.List;

public class DatabaseOps {

  private static final String tag = "o";

  /**
   * Matches the exact path string, and any number of matching rows counts as present. This is not
   * wrapped in runSafely, so query errors reach the caller.
   */
  public static boolean isFileInDatabase(String absoluteFilePath) {
    DaoSession daoSession = DatabaseHolder.getDatabase();
    return !daoSession.getFileMemoryInfoDao().queryBuilder().where(FileMemoryInfoDao.Properties.FileAbsolutePath.eq(absoluteFilePath)).list().isEmpty();
  }

  /**
   * The boolean from delete is ignored, so a file that cannot be removed stays without notice.
   */
  private static void deleteFile(String path) {
    File file = new File(path);
    if (file.exists()) {
      file.delete();
    }
  }

  /**
   * The id becomes its decimal string to form the key. The callback sees the record before
   * deletion; an unknown id does nothing and skips the callback. Unlike deleteFileMemoryByPath,
   * the file on disk is kept.
   */
  public static void deleteFileMemoryById(long id, ValueCallback2<FileMemoryInfo> callback) {
    FileMemoryInfoDao fileInfoDao = DatabaseHolder.getDatabase().getFileMemoryInfoDao();
    runSafely(() -> {
      FileMemoryInfo info = fileInfoDao.load(String.valueOf(id));
      if (info != null) {
        if (callback != null) callback.accept(info);
        fileInfoDao.delete(info);
      }
    });
  }

  public static void deleteFileMemoryByPath(String absoluteFilePath, ValueCallback2<FileMemoryInfo> callback) {
    FileMemoryInfoDao dao = DatabaseHolder.getDatabase().getFileMemoryInfoDao();
    runSafely(() -> {
      FileMemoryInfo fileMemoryInfo = null;
      List<FileMemoryInfo> fileInfoList = dao.queryBuilder().where(FileMemoryInfoDao.Properties.FileAbsolutePath.eq(absoluteFilePath)).list();
      // Only the first matching row is used, so duplicate rows for one path survive this call.
      if (fileInfoList.size() > 0) fileMemoryInfo = fileInfoList.get(0);
      if (fileMemoryInfo != null) {
        if (callback != null) callback.accept(fileMemoryInfo);
        dao.delete(fileMemoryInfo);
        // The disk file is removed only when a row existed; a file with no row is left in place.
        if (new File(absoluteFilePath).exists()) {
          deleteFile(absoluteFilePath);
        }
      }
    });
  }

  public static void deleteFileByPath(String absoluteFilePath) {
    deleteFileMemoryByPath(absoluteFilePath, null);
  }

  /**
   * Never passes null: an unknown id yields a new, unsaved QuickRespInfo with that id set, whereas
   * queryQuickRespInfo passes null.
   */
  public static void loadDeviceInfo(String id, ValueCallback2<QuickRespInfo> callback) {
    DeviceInfoDao dao = DatabaseHolder.getDatabase().getDeviceInfoDao();
    runSafely(() -> {
      QuickRespInfo deviceInfo = dao.load(id);
      if (deviceInfo == null) {
        deviceInfo = new QuickRespInfo();
        deviceInfo.setId(id);
      }
      callback.accept(deviceInfo);
    });
  }

  /**
   * Calls back with the stored record, or with null when none is stored for the id.
   */
  public static void queryQuickRespInfo(String id, ValueCallback2<QuickRespInfo> callback) {
    DeviceInfoDao dao = DatabaseHolder.getDatabase().getDeviceInfoDao();
    runSafely(() -> callback.accept(dao.load(id)));
  }

  /**
   * Same default-on-miss rule as loadDeviceInfo, but returns directly and lets exceptions
   * propagate.
   */
  public static QuickRespInfo getDeviceInfo(String id) {
    DeviceInfoDao dao = DatabaseHolder.getDatabase().getDeviceInfoDao();
    QuickRespInfo deviceInfo = dao.load(id);
    if (deviceInfo == null) {
      deviceInfo = new QuickRespInfo();
      deviceInfo.setId(id);
    }
    return deviceInfo;
  }

  /**
   * Rows are matched on both hash and home-mode flag, and the first match wins; when none match,
   * CameraRecordPlan.create builds an unsaved default.
   */
  public static void loadKasaModeSetting(String hash, boolean isHomeMode, ValueCallback2<CameraRecordPlan> callback) {
    KasaModeSettingInfoDao dao = DatabaseHolder.getDatabase().getKasaModeSettingInfoDao();
    runSafely(() -> {
      CameraRecordPlan modeSetting = null;
      List<CameraRecordPlan> cameraRecordPlanList = dao.queryBuilder().where(KasaModeSettingInfoDao.Properties.DeviceIdMD5.eq(hash), KasaModeSettingInfoDao.Properties.InHomeMode.eq(isHomeMode)).list();
      if (cameraRecordPlanList.size() > 0) modeSetting = cameraRecordPlanList.get(0);
      if (modeSetting == null) {
        modeSetting = CameraRecordPlan.create(hash, isHomeMode);
      }
      callback.accept(modeSetting);
    });
  }

  /**
   * Same lookup rule as loadKasaModeSetting, against the other mode-setting table, with
   * AlarmDbModel defaults.
   */
  public static void loadModeSetting(String hash, boolean isHomeMode, ValueCallback2<AlarmDbModel> callback) {
    ModeSettingInfoDao dao = DatabaseHolder.getDatabase().getModeSettingInfoDao();
    runSafely(() -> {
      AlarmDbModel modeSetting = null;
      List<AlarmDbModel> modeSettingList = dao.queryBuilder().where(ModeSettingInfoDao.Properties.DeviceIdMD5.eq(hash), ModeSettingInfoDao.Properties.InHomeMode.eq(isHomeMode)).list();
      if (modeSettingList.size() > 0) modeSetting = modeSettingList.get(0);
      if (modeSetting == null) {
        modeSetting = AlarmDbModel.create(hash, isHomeMode);
      }
      callback.accept(modeSetting);
    });
  }

  /**
   * The callback fills the blank record before insertOrReplace writes it, so a key it sets
   * replaces any existing row with that key.
   */
  public static void createFileMemoryInfo(ValueCallback2<FileMemoryInfo> callback) {
    FileMemoryInfoDao infoDao = DatabaseHolder.getDatabase().getFileMemoryInfoDao();
    runSafely(() -> {
      FileMemoryInfo fileMemoryInfo = new FileMemoryInfo();
      callback.accept(fileMemoryInfo);
      infoDao.insertOrReplace(fileMemoryInfo);
    });
  }

  /**
   * Catches Throwable, Errors included, and only logs the stack trace at verbose level; nothing is
   * rethrown.
   */
  private static void runSafely(Runnable runnable) {
    try {
      runnable.run();
    } catch (Throwable ue) {
      AppLog.logVerboseTagged(tag, Log.getStackTraceString(ue));
    }
  }

  /**
   * Create-or-update: a missing id gets a new record that is inserted after the callback edits it;
   * an existing record is edited and then updated.
   */
  public static void saveDeviceInfo(String id, ValueCallback2<QuickRespInfo> callback) {
    DeviceInfoDao dao = DatabaseHolder.getDatabase().getDeviceInfoDao();
    runSafely(() -> {
      QuickRespInfo deviceInfo = dao.load(id);
      if (deviceInfo == null) {
        deviceInfo = new QuickRespInfo();
        deviceInfo.setId(id);
        callback.accept(deviceInfo);
        dao.insertOrReplace(deviceInfo);
        return;
      }
      callback.accept(deviceInfo);
      dao.update(deviceInfo);
    });
  }

  /**
   * Same lookup as loadKasaModeSetting, then insertOrReplace writes the edited object, inserting
   * the default when no row matched.
   */
  public static void saveKasaModeSetting(String hash, boolean isHomeMode, ValueCallback2<CameraRecordPlan> callback) {
    KasaModeSettingInfoDao dao = DatabaseHolder.getDatabase().getKasaModeSettingInfoDao();
    runSafely(() -> {
      CameraRecordPlan modeSetting = null;
      List<CameraRecordPlan> modeSettingList = dao.queryBuilder().where(KasaModeSettingInfoDao.Properties.DeviceIdMD5.eq(hash), KasaModeSettingInfoDao.Properties.InHomeMode.eq(isHomeMode)).list();
      if (modeSettingList.size() > 0) modeSetting = modeSettingList.get(0);
      if (modeSetting == null) {
        modeSetting = CameraRecordPlan.create(hash, isHomeMode);
      }
      callback.accept(modeSetting);
      dao.insertOrReplace(modeSetting);
    });
  }

  /**
   * Mirror of saveKasaModeSetting for the AlarmDbModel table.
   */
  public static void saveModeSetting(String hash, boolean isHomeMode, ValueCallback2<AlarmDbModel> callback) {
    ModeSettingInfoDao dao = DatabaseHolder.getDatabase().getModeSettingInfoDao();
    runSafely(() -> {
      AlarmDbModel modeSetting = null;
      List<AlarmDbModel> modeSettingList = dao.queryBuilder().where(ModeSettingInfoDao.Properties.DeviceIdMD5.eq(hash), ModeSettingInfoDao.Properties.InHomeMode.eq(isHomeMode)).list();
      if (modeSettingList.size() > 0) modeSetting = modeSettingList.get(0);
      if (modeSetting == null) {
        modeSetting = AlarmDbModel.create(hash, isHomeMode);
      }
      callback.accept(modeSetting);
      dao.insertOrReplace(modeSetting);
    });
  }

  /**
   * On a miss, the new record gets the id string through setName, not a key setter, before the
   * callback runs and the record is inserted.
   */
  public static void saveFileMemoryInfoById(long id, ValueCallback2<FileMemoryInfo> callback) {
    FileMemoryInfoDao dao = DatabaseHolder.getDatabase().getFileMemoryInfoDao();
    runSafely(() -> {
      String infoId = String.valueOf(id);
      FileMemoryInfo fileMemoryInfo = dao.load(infoId);
      if (fileMemoryInfo != null) {
        callback.accept(fileMemoryInfo);
        dao.update(fileMemoryInfo);
        return;
      }
      FileMemoryInfo fileMemoryInfo2 = new FileMemoryInfo();
      fileMemoryInfo2.setName(infoId);
      callback.accept(fileMemoryInfo2);
      dao.insertOrReplace(fileMemoryInfo2);
    });
  }

}
