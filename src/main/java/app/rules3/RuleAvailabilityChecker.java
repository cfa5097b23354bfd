/*
 * Decides whether a router rule of a given type can be built with the user's devices and scenes,
 * and if not, shows an alert saying what is missing. shouldShowAlert and the dialog builder test
 * the same requirements for each rule type. They either ask the app manager to filter its device
 * list by device-type strings or ask the scene repository for scenes. show builds a new dialog on
 * every call and stores it in a field, replacing any earlier one.
 */
package app.rules3;

import android.app.Activity;
import android.content.res.Resources;

import androidx.appcompat.app.AppCompatActivity;

import com.jaltatia.hellotp.features.rules.RouterRuleType;
import com.jaltatia.hellotp.features.scene.SceneRepository;
import com.jaltatia.hellotp.model.AppManager;
import com.jaltatia.hellotp.ui.dialog.appstyle.AppStyleDialogFragment;
import com.jaltatia.hellotp.ui.dialog.appstyle.AppStyleViewModelBuilder;

import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks whether the devices or scenes a {@link RouterRuleType} needs are present
 * and shows an alert when they are not.
 */
public class RuleAvailabilityChecker {
    private final AppManager appManager;
    private final SceneRepository sceneSource;
    private AppStyleDialogFragment dialog;

    public RuleAvailabilityChecker(AppManager appManager, SceneRepository sceneSource) {
        this.appManager = appManager;
        this.sceneSource = sceneSource;
    }


    /**
     * Each has-check builds a list of device-type strings and returns true when the app manager
     * finds at least one device of any listed type.
     */
    private boolean hasCameras() {
        List<String> cameraDeviceTypes = new ArrayList<>();
        cameraDeviceTypes.add("IOT.IPCAMERA");

        return !appManager.filterDeviceList(cameraDeviceTypes).isEmpty();
    }

    /**
     * Covers the sensor types plus the camera type; the notification rule accepts either kind.
     */
    private boolean hasSensorsOrCameras() {
        List<String> deviceTypes = new ArrayList<>();
        deviceTypes.add("IOT.ROUTER.DEVICE_MOTION_SENSOR");
        deviceTypes.add("IOT.ROUTER.DEVICE_CONTACT_SENSOR");
        deviceTypes.add("IOT.ROUTER.DEVICE_DOOR_LOCK");
        deviceTypes.add("IOT.IPCAMERA");

        return !appManager.filterDeviceList(deviceTypes).isEmpty();
    }

    private boolean hasSensors() {
        List<String> deviceTypes = new ArrayList<>();
        deviceTypes.add("IOT.ROUTER.DEVICE_MOTION_SENSOR");
        deviceTypes.add("IOT.ROUTER.DEVICE_CONTACT_SENSOR");
        deviceTypes.add("IOT.ROUTER.DEVICE_DOOR_LOCK");

        return !appManager.filterDeviceList(deviceTypes).isEmpty();
    }

    /**
     * When a rule needs two kinds of device, the first missing kind decides the text. For example,
     * a lighting rule with neither sensors nor plugs gets the no-sensors title. If every
     * requirement is met, or the type has no case here, the builder gets only its layout and
     * image, with no title or subtext.
     */
    private AppStyleDialogFragment buildAlertDialog(Resources resources, RouterRuleType routerRuleType) {
        AppStyleViewModelBuilder builder = new AppStyleViewModelBuilder()
                .setLayoutResource(LayoutRes2.dialog_app_style_larger_image)
                .setImageResource(DrawableIds.graphic_robot_wifi);

        switch (routerRuleType) {
            case SCENE_RULE:
                builder.setTitle(resources.getString(StringIds.smart_action_no_scenes_alert_title))
                        .setSubText(resources.getString(StringIds.smart_action_no_scenes_alert_content));
                break;
            case CONTROL_LIGHTING_RULE:
                if (!hasSensors()) {
                    builder.setTitle(resources.getString(StringIds.smart_action_no_sensors_alert_title))
                            .setSubText(resources.getString(StringIds.smart_action_no_sensors_alert_content));
                } else if (!hasSmartPlugs()) {
                    builder.setTitle(resources.getString(StringIds.smart_action_no_devices_alert_title))
                            .setSubText(resources.getString(StringIds.smart_action_no_devices_alert_content));
                }
                break;
            case MOTION_SENSING_WITH_CAMERA_RULE:
                if (!hasCameras()) {
                    builder.setTitle(resources.getString(StringIds.smart_action_no_cameras_alert_title))
                            .setSubText(resources.getString(StringIds.smart_action_no_cameras_alert_content));
                } else if (!hasSmartPlugs()) {
                    builder.setTitle(resources.getString(StringIds.smart_action_no_devices_alert_title))
                            .setSubText(resources.getString(StringIds.smart_action_no_devices_alert_content));
                }
                break;
            case TIMER_RULE:
                builder.setTitle(resources.getString(StringIds.smart_action_no_devices_alert_title))
                        .setSubText(resources.getString(StringIds.smart_action_no_devices_alert_content));
                break;
            case NOTIFICATION_RULE:
                builder.setTitle(resources.getString(StringIds.smart_action_no_sensors_alert_title))
                        .setSubText(resources.getString(StringIds.notification_no_device_message));
                break;
        }
        return AppStyleDialogFragment.newInstance(builder.build());

    }

    /**
     * Switches, bulbs and the other plug type all count as controllable devices for the lighting,
     * camera and timer rules.
     */
    protected boolean hasSmartPlugs() {
        List<String> supportedTypes = new ArrayList<>();
        supportedTypes.add("IOT.SMARTPLUGSWITCH");
        supportedTypes.add("IOT.SMARTBULB");
        supportedTypes.add("IOT.BRIVALOR.SMARTPLUG");

        return !appManager.filterDeviceList(supportedTypes).isEmpty();
    }

    /**
     * Types without a case return false, so no alert is shown. For the scene rule, a null scene
     * list counts the same as an empty one. For example, a lighting rule with sensors but no plugs
     * returns true.
     */
    public boolean shouldShowAlert(RouterRuleType routerRuleType) {
        boolean show = false;
        switch (routerRuleType) {
            case SCENE_RULE:
                show = sceneSource.listScenes() == null || sceneSource.listScenes().isEmpty();
                break;
            case CONTROL_LIGHTING_RULE:
                show = !hasSensors() || !hasSmartPlugs();
                break;
            case MOTION_SENSING_WITH_CAMERA_RULE:
                show = !hasCameras() || !hasSmartPlugs();
                break;
            case TIMER_RULE:
                show = !hasSmartPlugs();
                break;
            case NOTIFICATION_RULE:
                show = !hasSensorsOrCameras();
                break;
        }
        return show;
    }

    /**
     * The activity must be an AppCompatActivity, since the cast throws otherwise. The dialog is
     * shown only if it is not already visible.
     */
    public void show(Activity activity, RouterRuleType routerRuleType) {
        dialog = buildAlertDialog(activity.getResources(), routerRuleType);
        if (dialog != null && !dialog.isVisible()) {
            dialog.showInActivity((AppCompatActivity) activity);
        }
    }
}
