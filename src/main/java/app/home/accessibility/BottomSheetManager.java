/*
 * Keeps one shared instance that tracks the two most recently shown removal bottom sheets: one
 * prompt for a bound device and one for a group. Each show method dismisses any sheet of the same
 * kind before creating and showing a new one, so at most one of each kind is tracked. The dismiss
 * methods close the tracked sheets with dismissAllowingStateLoss. Only dismissAll also drops the
 * references.
 */
package app.home.accessibility;

import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.jaltatia.hellotp.features.device.devicelist.item.groups.GroupActionMenuBottomSheet;
import com.jaltatia.iot.kasahome.view.dialog.BoundDeviceRemovePromptBottomSheet;
import com.jaltatia.iot.kasahome.view.dialog.RemoveGroupBottomSheet;
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment;

/**
 * BottomSheet管理器
 * 管理底部弹出框的显示和状态
 */
public class BottomSheetManager {
    /**
     * Created lazily by getInstance with a double null check around a lock on the class, so
     * concurrent first calls build one instance.
     */
    private static BottomSheetManager instance;
    private RemoveGroupBottomSheet removeGroupSheet;

    private BoundDeviceRemovePromptBottomSheet boundDeviceSheet;

    public static BottomSheetManager getInstance() {
        if (instance == null) {
            synchronized (BottomSheetManager.class) {
                if (instance == null) {
                    instance = new BottomSheetManager();
                }
            }
        }
        return instance;
    }

    /**
     * Dismisses without checking isAdded and keeps the reference, so a later call dismisses the
     * same fragment again.
     */
    public void dismissBoundDeviceSheet() {
        BaseBottomSheetFragment fragment = boundDeviceSheet;
        if (fragment != null) {
            fragment.dismissAllowingStateLoss();
        }
    }

    public void dismissRemoveGroupSheet() {
        BaseBottomSheetFragment fragment = removeGroupSheet;
        if (fragment != null) {
            fragment.dismissAllowingStateLoss();
        }
    }

    /**
     * Closes at most one sheet, checking the bound-device sheet first. It returns true only when
     * an attached sheet was closed. References stay set, so a back handler can call this
     * repeatedly.
     */
    public boolean dismissAnySheet() {
        if (boundDeviceSheet != null && boundDeviceSheet.isAdded()) {
            boundDeviceSheet.dismissAllowingStateLoss();
            return true;
        }
        if (removeGroupSheet != null && removeGroupSheet.isAdded()) {
            removeGroupSheet.dismissAllowingStateLoss();
            return true;
        }
        return false;
    }

    /**
     * Clearing both fields after dismissing makes later dismissAnySheet calls return false until a
     * new sheet is shown.
     */
    public void dismissAll() {
        dismissBoundDeviceSheet();
        dismissRemoveGroupSheet();
        boundDeviceSheet = null;
        removeGroupSheet = null;
    }

    public void showBoundDeviceRemovePrompt(String deviceName, FragmentManager fragmentManager) {
        // The old sheet is closed only if still attached before the field is overwritten.
        // Otherwise it would stay on screen with no reference left to dismiss it.
        if (boundDeviceSheet != null && boundDeviceSheet.isAdded()) {
            boundDeviceSheet.dismissAllowingStateLoss();
        }
        boundDeviceSheet = BoundDeviceRemovePromptBottomSheet.newInstance(deviceName);
        boundDeviceSheet.show(fragmentManager, "BoundDeviceRemovePromptBottomSheet");
    }

    /**
     * 显示删除分组弹窗
     * @param groupName 分组名称
     * @param fragmentManager FragmentManager实例
     */
    public void showRemoveGroupSheet(String groupName, FragmentManager fragmentManager) {
        // A null or empty name shows nothing and leaves any previously shown group sheet in place.
        if (TextUtils.isEmpty(groupName)) {
            return;
        }
        // Unlike the bound-device path, this dismisses whenever a reference exists, attached or
        // not.
        if (removeGroupSheet != null) {
            removeGroupSheet.dismissAllowingStateLoss();
        }

        removeGroupSheet = RemoveGroupBottomSheet.newInstance(groupName);
        removeGroupSheet.show(fragmentManager, GroupActionMenuBottomSheet.TAG);
    }
}
