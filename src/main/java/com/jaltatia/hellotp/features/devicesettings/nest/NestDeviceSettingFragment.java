/*
 * Settings screen for a Nest link, showing the scenes bound to the home and away states, a
 * structure panel and an unlink control. onCreate takes the location and scene repositories from
 * the application, so they are ready before the view is built. onViewCreated wires the panels and
 * listeners. refreshView reads the current location's home and away settings, shows each scene's
 * alias and asks the structure panel for its location; F() calls it after its parent's F().
 * Tapping a scene panel opens the scene editor with that state's settings. A finished unlink goes
 * to the home activity.
 */
package com.jaltatia.hellotp.features.devicesettings.nest;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.jaltatia.hellotp.activity.HomeActivity;
import com.jaltatia.hellotp.android.TPApplication;
import com.jaltatia.hellotp.data.LocationRepository;
import com.jaltatia.hellotp.features.devicesettings.base.old.AbstractDeviceSettingFragment;
import com.jaltatia.hellotp.features.devicesettings.nest.structure.NestStructureComponentView;
import com.jaltatia.hellotp.features.devicesettings.nest.unlink.NestUnlinkComponentView;
import com.jaltatia.hellotp.features.scene.SceneRepository;
import com.jaltatia.hellotp.features.thirdpartyintegration.nest.AwayHomeStatus;
import com.jaltatia.hellotp.features.thirdpartyintegration.nest.scene.NestSceneConfigureActivity;
import com.jaltatia.hellotp.ui.mvp.ViewGroupMvpDelegateListener;
import com.jaltatia.kasa_android.R;
import com.midetec.iot.authentication.model.AwayHomeSettings;
import com.midetec.iot.authentication.model.Location;
import com.midetec.scenes.impl.IOTScene;

public class NestDeviceSettingFragment extends AbstractDeviceSettingFragment {
    private TextView homeSceneNameView;
    private TextView awaySceneNameView;
    private NestStructureComponentView structureComponentView;
    private NestUnlinkComponentView unlinkView;

    private SceneRepository sceneRepository;
    private LocationRepository locationRepository;

    private View.OnClickListener homeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The settings may be null when no location is loaded, and they are passed to the
            // editor as they are.
            AwayHomeSettings homeSettings = getAwayHomeSettings(AwayHomeStatus.HOME);
            NestSceneConfigureActivity.startForEdit(r(), AwayHomeStatus.HOME, homeSettings);
        }
    };

    private View.OnClickListener awayClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AwayHomeSettings awaySettings = getAwayHomeSettings(AwayHomeStatus.AWAY);
            NestSceneConfigureActivity.startForEdit(r(), AwayHomeStatus.AWAY, awaySettings);
        }
    };

    private View.OnClickListener unlinkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only shows the unlink dialog. Completion is reported separately, through
            // unlinkListener.
            unlinkView.showUnlinkDialog((AppCompatActivity) r());
        }
    };

    private NestUnlinkComponentView.UnlinkListener unlinkListener = new NestUnlinkComponentView.UnlinkListener() {
        @Override
        public void onUnlinked() {
            HomeActivity.start(r());
        }
    };

    public static NestDeviceSettingFragment newInstance(Bundle args) {
        NestDeviceSettingFragment fragment = new NestDeviceSettingFragment();
        // The given bundle is passed to g unchanged.
        fragment.g(args);

        return fragment;
    }

    /**
     * Returns null when there is no location, or when the status is neither HOME nor AWAY.
     */
    private AwayHomeSettings getAwayHomeSettings(AwayHomeStatus status) {
        AwayHomeSettings settings = null;
        Location location = locationRepository.getLocation();

        if (status == AwayHomeStatus.HOME && location != null) {
            settings = location.getHomeSettings();
        } else if (status == AwayHomeStatus.AWAY && location != null) {
            settings = location.getAwaySettings();
        }

        return settings;
    }

    private void updateHomeSceneName() {
        String sceneId;

        // Without home settings, the method returns early and the label keeps its previous text.
        AwayHomeSettings awaySettings = getAwayHomeSettings(AwayHomeStatus.HOME);
        if (awaySettings != null) {
            sceneId = awaySettings.getSceneId();
        } else {
            return;
        }

        // The alias comes from whatever scene the repository holds for the stored id.
        IOTScene scene = sceneRepository.getScene(sceneId);
        homeSceneNameView.setText(scene.getAlias());
    }

    private void updateAwaySceneName() {
        String sceneId;

        // Same lookup as the home case, but for the AWAY settings and the away label.
        AwayHomeSettings awaySettings = getAwayHomeSettings(AwayHomeStatus.AWAY);
        if (awaySettings != null) {
            sceneId = awaySettings.getSceneId();
        } else {
            return;
        }

        IOTScene scene = sceneRepository.getScene(sceneId);
        awaySceneNameView.setText(scene.getAlias());
    }

    @Override
    public void F() {
        // The parent's F() runs first, then the scene names and structure location are reloaded.
        super.F();
        refreshView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View homeScenePanel = view.findViewById(R.id.nest_scene_home_panel);
        homeSceneNameView = (TextView) homeScenePanel.findViewById(R.id.nest_home_scene_name);
        homeScenePanel.setOnClickListener(homeClickListener);

        View awayScenePanel = view.findViewById(R.id.nest_scene_away_panel);
        awaySceneNameView = (TextView) awayScenePanel.findViewById(R.id.nest_away_scene_name);
        awayScenePanel.setOnClickListener(awayClickListener);

        structureComponentView = (NestStructureComponentView) view.findViewById(R.id.nest_structure_panel);
        // The structure panel requests its location each time it is attached, in addition to each
        // refreshView call.
        structureComponentView.setViewGroupMvpDelegateListener(new ViewGroupMvpDelegateListener() {
            @Override
            public void onViewAttached() {
                structureComponentView.requestLocation();
            }

            @Override
            public void onViewDetached() {
                // no-op
            }
        });

        unlinkView = (NestUnlinkComponentView) view.findViewById(R.id.unlink_device_component);
        unlinkView.setListener(unlinkListener);
        // A click anywhere on the unlink component opens the dialog, and the listener set above
        // handles the outcome.
        unlinkView.setOnClickListener(unlinkClickListener);
    }

    @Override
    public void refreshView() {
        updateHomeSceneName();
        updateAwaySceneName();
        structureComponentView.requestLocation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both repositories are fetched here, before any click handler or refreshView reads them.
        TPApplication app = (TPApplication) r().getApplication();
        locationRepository = app.getLocationModule().getLocationRepository();
        sceneRepository = app.getSceneModule().getSceneRepository();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_nest_device_settings;
    }
}
