/*
 * Shows one step of the scene builder, where the user picks devices and sets their controls for a
 * scene, then previews or saves the picks through the presenter. A SceneBuilderController, once
 * set, supplies the shared SceneBuilderData, sets up the toolbar and navigate button, and is told
 * when the step is complete. Until a controller is set, the presenter works on a new
 * SceneBuilderData built from the scene repository. The adapter of the controls view holds the
 * selection: its load and selection callbacks turn the preview and navigate buttons on or off, and
 * the click listeners hand its items to the presenter. The presenter reports back through
 * onSelectionSaved, showCreateFailed and showLoading.
 */
package com.jaltatia.hellotp.features.scene.builder.device;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.jaltatia.hellotp.android.TPApplication;
import com.jaltatia.hellotp.features.scene.builder.SceneBuilderData;
import com.jaltatia.hellotp.features.scene.builder.SceneBuilderController;
import com.jaltatia.hellotp.features.scene.builder.SceneBuilderDeviceView;
import com.jaltatia.hellotp.features.scene.builder.device.item.SceneDeviceItem;
import com.jaltatia.hellotp.features.scene.builder.device.viewer.SceneControlsViewerComponentView;
import com.jaltatia.hellotp.features.scene.builder.predefined.PredefinedScene2;
import com.jaltatia.hellotp.ui.ButtonWithProgressView;
import com.jaltatia.hellotp.ui.adapter.SelectableAdapter;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.hellotp.ui.picker.ItemPickerListener;
import com.jaltatia.kasa_android.R;
import com.midetec.scenes.impl.SceneControl;

import java.util.List;
import java.util.concurrent.Executor;

public class SceneDeviceFragment extends AbstractMvpFragment implements SceneBuilderDeviceView,
        SceneDeviceContract.SceneDeviceViewContract, ItemPickerListener {

    public static final String TAG = SceneDeviceFragment.class.getSimpleName();

    private SceneControlsViewerComponentView sceneControlsView;
    private View previewButton;
    private Toolbar toolbar;
    private ButtonWithProgressView navigateButton;
    private SceneBuilderController sceneBuilder;

    /**
     * Sets both buttons from the adapter once data has loaded, so an item that is already selected
     * in the loaded data enables them without a tap; if no adapter exists yet, nothing changes.
     */
    private SceneControlsViewerComponentView.DataLoadedListener controlsListener = new SceneControlsViewerComponentView.DataLoadedListener() {
        @Override
        public void onDataLoaded() {
            SceneDeviceAdapter adapter = sceneControlsView.getAdapter();
            if (adapter != null) {
                setNavigateEnabled(adapter.hasSelectedItem());
                setPreviewEnabled(adapter.hasSelectedItem());
            }

        }
    };

    private View.OnClickListener navigateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            SceneDeviceAdapter adapter = sceneControlsView.getAdapter();
            if (adapter != null) {
                List<SceneDeviceItem> items = adapter.getItems();
                // With no controller the remove flag falls back to false. The full item list goes
                // to the presenter, whether or not each item is selected.
                boolean shouldRemoveDevices = sceneBuilder != null ? sceneBuilder.shouldRemoveDevices() : false;
                ((SceneDeviceContract.SceneDevicePresenter) presenter).saveSelection(items, shouldRemoveDevices);
            }
        }
    };

    /**
     * Sends every adapter item to the presenter for a preview; a click before an adapter exists
     * does nothing.
     */
    private View.OnClickListener previewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            SceneDeviceAdapter adapter = sceneControlsView.getAdapter();
            if (adapter != null) {
                List<SceneDeviceItem> items = adapter.getItems();
                ((SceneDeviceContract.SceneDevicePresenter) presenter).previewScene(items);
            }
        }
    };

    /**
     * Uses the same enable rule as the load callback, so the buttons follow every check change the
     * adapter reports.
     */
    private SelectableAdapter.SceneControlsListener adapterListener = new SelectableAdapter.SceneControlsListener() {
        @Override
        public void onSelectionChanged() {
            SceneDeviceAdapter adapter = sceneControlsView.getAdapter();
            if (adapter != null) {
                boolean hasSelectedItem = adapter.hasSelectedItem();
                setNavigateEnabled(hasSelectedItem);
                setPreviewEnabled(hasSelectedItem);
            }
        }
    };

    @Override
    public MvpPresenter createMvpPresenter() {
        return createPresenter();
    }

    public static SceneDeviceFragment newInstance() {
        Bundle args = new Bundle();

        SceneDeviceFragment fragment = new SceneDeviceFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Needs an attached context, because getContext() is cast through the application to
     * TPApplication. If no controller has been set yet, the presenter gets its own
     * SceneBuilderData; setController later replaces it through setSceneBuilderData.
     */
    public SceneDeviceContract.SceneDevicePresenter createPresenter() {
        TPApplication context = (TPApplication) getContext().getApplicationContext();
        Executor executor = context.getExecutor();

        SceneBuilderData sceneBuilderData;
        if (sceneBuilder != null) {
            sceneBuilderData = sceneBuilder.getSceneBuilderData();
        } else {
            sceneBuilderData = new SceneBuilderData(context.getSceneManager().getSceneRepository());
        }
        return new SceneDevicePresenterImpl(sceneBuilderData, executor);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scene_device, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sceneControlsView = (SceneControlsViewerComponentView) view.findViewById(R.id.contentView);
        sceneControlsView.setListener(controlsListener);

        previewButton = view.findViewById(R.id.previewButton);
        previewButton.setOnClickListener(previewClickListener);

        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        navigateButton = (ButtonWithProgressView) view.findViewById(R.id.navigateButton);
        // The controller can arrive before or after the view exists. This branch covers a
        // controller set earlier, and setController repeats the setup for one set later.
        if (sceneBuilder != null) {
            sceneBuilder.setupToolbar(toolbar);
            sceneBuilder.setupNavigateButton(navigateButton, navigateClickListener);
        }

        // The adapter listener is attached before refreshControls loads the controls into the
        // view.
        bindAdapterListener();
        refreshControls();
    }

    @Override
    public void onSelectionSaved() {
        if (sceneBuilder != null) {
            sceneBuilder.onStepComplete();
        }
    }

    @Override
    public void showCreateFailed() {
        Toast.makeText(getContext(), R.string.alert_create_failed_title,
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading(boolean isLoading) {
        if (isLoading) {
            navigateButton.showProgress();
        } else {
            navigateButton.hideProgress();
        }
    }

    @Override
    public int getTargetViewId() {
        return R.id.navigateButton;
    }

    /**
     * Reloads the controls from the controller each time this page is selected, so the list
     * matches the current builder data.
     */
    @Override
    public void onPageSelected() {
        refreshControls();
    }

    @Override
    public void setController(SceneBuilderController builder) {
        this.sceneBuilder = builder;
        // The presenter may not exist yet. In that case createPresenter later reads the data from
        // sceneBuilder, which is already set on the line above.
        if (getPresenter() != null) {
            ((SceneDeviceContract.SceneDevicePresenter) getPresenter()).setSceneBuilderData(builder.getSceneBuilderData());
        }
        // toolbar and navigateButton stay null until onViewCreated, so a call made before then
        // passes null here. onViewCreated repeats this setup once the views exist.
        sceneBuilder.setupToolbar((toolbar));
        sceneBuilder.setupNavigateButton(navigateButton, navigateClickListener);
    }

    private void bindAdapterListener() {
        sceneControlsView.setAdapterListener(adapterListener, false);
    }

    private void setPreviewEnabled(boolean enabled) {
        // A disabled button is drawn at half opacity as well as ignoring clicks.
        previewButton.setAlpha(enabled ? 1.0f : 0.5f);
        previewButton.setEnabled(enabled);
    }

    private void setNavigateEnabled(boolean enabled) {
        navigateButton.setAlpha(enabled ? 1.0f : 0.5f);
        navigateButton.setEnabled(enabled);
    }

    /**
     * Does nothing without a controller. When the controller has a predefined scene, the saved
     * controls are shown together with that scene; otherwise only the controls list is passed.
     */
    private void refreshControls() {
        if (sceneBuilder != null) {
            PredefinedScene2 scene = sceneBuilder.getPredefinedScene();
            List<SceneControl> controls = sceneBuilder.getSceneBuilderData().getSceneControls();
            if (scene != null) {
                sceneControlsView.showControls(scene, controls);
            } else {
                sceneControlsView.showControls(controls);
            }
        }
    }
}
