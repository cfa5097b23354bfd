/*
 * Shows one step of a scene builder that is driven by a SceneBuilderController: a three-column
 * grid of scene icons with one of them selected. The navigate button either writes the selected
 * icon into the builder data and moves on, or, on the last step, saves the whole scene and moves
 * on only after the save succeeds. The controller comes in through setController, and onCreateView
 * relies on it being set first, since applyInitialIcon reads the builder data from it. The adapter
 * is created once and kept across view recreation, and selectedIcon carries the choice from
 * onDestroyView to the next onCreateView.
 */
package com.jaltatia.hellotp.features.scene.builder.iconpicker;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.hellotp.features.scene.SceneIcons;
import com.jaltatia.hellotp.features.scene.builder.SceneBuilderController;
import com.jaltatia.hellotp.features.scene.builder.SceneBuilderDeviceView;
import com.jaltatia.hellotp.features.scene.builder.predefined.PredefinedScene2;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.ui.ButtonWithProgressView;
import com.jaltatia.hellotp.ui.adapter.decoration.SpacingItemDecoration;
import com.jaltatia.hellotp.util.Logger2;
import com.jaltatia.kasa_android.R;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.iot.IOTResponse;

import app.util.dimen.DimensionUtils;

public class ScenePickIconFragment extends TPFragment implements SceneBuilderDeviceView {

    public final static String TAG = "ScenePickIconFragment";

    private SceneBuilderController host;
    private RecyclerView iconListView;
    private ButtonWithProgressView navigateButton;
    private IconPickerAdapter iconAdapter;
    private String selectedIcon;
    // Set while a create request is pending so it is not started twice.
    private boolean creating = false;
    /**
     * On the last step a click starts the save unless one is already pending. On any other step it
     * copies the adapter's selection into the builder data and advances at once, with no save.
     */
    private View.OnClickListener nextClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (host.isLastStep()) {
                if (!creating) {
                    createScene();
                }
            } else {
                host.getSceneBuilderData().setIcon(iconAdapter.getSelectedIcon());
                host.onStepComplete();
            }
        }
    };

    /**
     * The arguments bundle is empty; the fragment gets everything it needs from the controller.
     */
    public static ScenePickIconFragment newInstance() {
        Bundle args = new Bundle();
        ScenePickIconFragment fragment = new ScenePickIconFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_scene_pick_icon, container, false);
        iconListView = (RecyclerView) root.findViewById(R.id.iconListView);

        Toolbar toolbar = (Toolbar) root.findViewById(R.id.toolbar);
        // Toolbar and button setup are skipped when no controller has been set yet.
        if (host != null) {
            host.setupToolbar(toolbar);
        }

        navigateButton = (ButtonWithProgressView) root.findViewById(R.id.navigateButton);
        if (host != null) {
            host.setupNavigateButton(navigateButton, nextClickListener);
        }

        setupRecyclerView();
        // Must run after setupRecyclerView, because it writes into iconAdapter.
        applyInitialIcon();
        return root;
    }

    @Override
    public void onPageSelected() {
        // A preset with a non-empty icon replaces the current selection each time this page is
        // shown. notifyDataSetChanged redraws the grid so that the new highlight appears.
        PredefinedScene2 presetData = host.getPredefinedScene();
        if (presetData != null && !TextUtils.isEmpty(presetData.getIcon())) {
            iconAdapter.setSelectedIcon(presetData.getIcon());
            iconAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setController(SceneBuilderController host) {
        this.host = host;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter outlives the view, so its selection can still be read here and kept for the
        // next onCreateView.
        saveSelection();
    }

    private void applyInitialIcon() {
        // A selection kept from an earlier view wins over the builder data. On the first creation
        // selectedIcon is null, so the icon already stored in the builder data is shown as
        // selected.
        String initialIcon = !TextUtils.isEmpty(selectedIcon) ? selectedIcon : host.getSceneBuilderData().getIcon();
        iconAdapter.setSelectedIcon(initialIcon);
    }

    private void setupRecyclerView() {
        // Reusing the existing adapter keeps its selection when the view is rebuilt.
        if (iconAdapter == null) {
            iconAdapter = new IconPickerAdapter(getContext(), SceneIcons.getIconNames());
        }

        iconListView.setAdapter(iconAdapter);
        int space = (int) DimensionUtils.dpToPx(1);
        iconListView.addItemDecoration(new SpacingItemDecoration(getContext(), space));
        iconListView.setLayoutManager(new GridLayoutManager(getContext(), 3));
    }

    private void createScene() {
        // The save is asynchronous. Every outcome clears creating and hides the progress, so the
        // button works again. Only success advances; failure and error show a toast only while the
        // fragment still has a context.
        navigateButton.showProgress();
        host.getSceneBuilderData().setIcon(iconAdapter.getSelectedIcon());
        host.getSceneBuilderData().save(new AndroidResponseHandler() {

            @Override
            public void onSuccess2(IOTResponse response) {
                creating = false;
                navigateButton.hideProgress();
                host.onStepComplete();
            }

            @Override
            public void onFailure2(IOTResponse response) {
                creating = false;
                navigateButton.hideProgress();
                if (getContext() != null) Toast.makeText(getContext(), R.string.alert_create_failed_title, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(IOTResponse response) {
                creating = false;
                navigateButton.hideProgress();
                Logger2.error(TAG, Log.getStackTraceString(response.getException()));
                if (getContext() != null) Toast.makeText(getContext(), R.string.alert_create_failed_title, Toast.LENGTH_SHORT).show();
            }
        });
        // Marks a save as pending, so further last-step clicks are ignored until a callback clears
        // it.
        creating = true;
    }

    // Keeps the chosen icon so it is restored when the view is created again.
    private void saveSelection() {
        if (iconAdapter != null) {
            selectedIcon = iconAdapter.getSelectedIcon();
        }
    }
}
