/*
 * Screen listing camera devices, with an empty-state view and a learn-more button that opens a web
 * page. setupRecyclerView creates the adapter once and sets loaded. From then on, onResume reloads
 * cameras from the app manager and onPause empties the adapter, so the list is rebuilt on each
 * return to the foreground. setData swaps the adapter's list and switches between the list and the
 * empty view. Rows that report an offline camera open a troubleshooting dialog in the child
 * fragment manager.
 */
package com.jaltatia.hellotp.features.cameralist;

import app.core.AppController;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.hellotp.features.cameralist.troubleshootpage.CameraOffLineTroubleshootDialog;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.ui.web.WebViewerActivity;
import com.midetec.iot.devices.DeviceContext;

import app.device7.DeviceContextListener;
import resources.LayoutRes;
import app.resources4.ViewIds;

import java.util.ArrayList;
import java.util.List;

public class CameraListFragment extends TPFragment {
    private RecyclerView recyclerView;
    private CameraListAdapter adapter;
    private View emptyView;
    /**
     * Set once the RecyclerView has its adapter; it keeps onPause and onResume from touching the
     * adapter before the view exists.
     */
    private boolean loaded = false;


    private DeviceContextListener cameraOfflineListener = new DeviceContextListener() {
        @Override
        public void onDeviceContextReady(DeviceContext deviceContext) {
            CameraOffLineTroubleshootDialog troubleshootDialog = (CameraOffLineTroubleshootDialog) getChildFragmentManager()
                    .findFragmentByTag("TroubleShootingDialog");

            // Looking the dialog up by tag first keeps repeated requests from stacking a second
            // troubleshooting dialog.
            if (troubleshootDialog == null) {
                DialogFragment newTroubleshootDialog = CameraOffLineTroubleshootDialog.Factory.newInstance(deviceContext,getResources());
                if (getChildFragmentManager() != null) {
                    newTroubleshootDialog.show(getChildFragmentManager(), "TroubleShootingDialog");
                }
            }
        }
    };

    private View.OnClickListener learnMoreListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            WebViewerActivity.start(getActivity(), "https://www.vendor.example/us/products/details/cat-5515_KC120.html");
        }
    };

    /**
     * A null adapter counts as not empty, so this returns false before setupRecyclerView has run.
     */
    private boolean isAdapterEmpty() {
        return adapter != null && adapter.getItemCount() <= 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes.fragment_camera_list, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Empties the list while paused; onResume fills it again from the current camera devices.
        if (loaded) {
            adapter.setCameras(new ArrayList<>());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (loaded) {
            loadCameras();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(ViewIds.listview);
        emptyView = view.findViewById(android.R.id.empty);

        view.findViewById(ViewIds.learn_more_button).setOnClickListener(learnMoreListener);

        setupRecyclerView();

        // The adapter is only created when null, so it can keep items across a view recreation,
        // and the first visible state follows its current count.
        if (isAdapterEmpty()) {
            showEmptyView();
        } else {
            showList();
        }
    }

    private void loadCameras() {
        List<CameraListItem> cameraListItems = new ArrayList<>();

        // Each call reads the current camera devices, so the list reflects devices added or
        // removed since the last resume.
        List<DeviceContext> cameras =
                AppController.getInstance().getAppManager().getCameraDevices();

        for (DeviceContext camera : cameras) {
            cameraListItems.add(new CameraListItem(camera));
        }

        setData(cameraListItems);
    }

    public void setData(List<CameraListItem> cameras) {
        adapter.setCameras(cameras);
        adapter.notifyDataSetChanged();

        if (isAdapterEmpty()) {
            showEmptyView();
        } else {
            showList();
        }
    }

    private void showList() {
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    private void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    private void setupRecyclerView() {
        if (adapter == null) {
            adapter = new CameraListAdapter(new ArrayList<>(), cameraOfflineListener);
        }
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        loaded = true;
    }


}
