/*
 * Shows the hubs that a child device can be added to, with reachable hubs first and unreachable
 * ones after a section header. onViewCreated partitions the found hubs, or the stored hubs when
 * none were passed. It then builds the list adapter once, wraps it in a sectioned adapter that
 * inserts the header, and installs a click helper. A tap maps the on-screen position back through
 * the sectioned adapter and reports the hub's device context to the presenter and to the listener,
 * each only when set.
 */
package com.jaltatia.hellotp.features.onboarding.hubsetup.hubchildsetup.selecthub;

import setupflow.ChildSelectHubPresenter;
import com.jaltatia.hellotp.features.device.ReachabilityChecker;
import setupflow.PresenterView;
import setuppage.SelectHubPresenter;
import setuppage.SelectHubView;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hub.HubItem;

import com.jaltatia.hellotp.features.device.DeviceImageResolver;
import com.jaltatia.hellotp.features.device.base.BaseDeviceSectionedAdapter;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.ui.adapter.SimpleSectionedRecyclerViewAdapter.SectionedItem;
import com.jaltatia.hellotp.ui.adapter.decoration.DividerItemDecoration;
import com.jaltatia.smarthome.model.PortraitManager;
import com.midetec.iot.devices.DeviceContext;

import app.resources4.DrawableIds;
import resources.LayoutIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import itemclick.RecyclerItemClickHelper;

import devices.app.AppDeviceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pageview.PageViewDelegate;

public class ChildSelectHubFragment extends TPFragment implements PresenterView, SelectHubView {

    public final static String TAG = "ChildSelectHubFragment";
    private RecyclerView recyclerView;
    private ChildSelectHubAdapter adapter;
    private BaseDeviceSectionedAdapter sectionedAdapter;
    private ChildSelectHubPresenter presenter;
    /**
     * The hubs a hub setup found, reported to its listener; without them the hubs already added
     * are listed. Held in fields, so both are lost when the fragment is recreated.
     */
    private List<DeviceContext> foundHubs;
    private SelectHubPresenter listener;

    /**
     * Hands the tap to the activity's own back handling.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            getActivity().onBackPressed();
        }
    };

    /**
     * Classifies devices by availability and retrieves the index of the first unavailable device.
     * @return A Pair, first element is a list of partitioned devices, second is the index of the
     * first unavailable device.
     */
    private Pair<List<DeviceContext>, Integer> partitionDevices() {
        List<DeviceContext> available = new ArrayList<>();
        List<DeviceContext> unavailable = new ArrayList<>();
        List<DeviceContext> all = new ArrayList<>();

        // Uses the found hubs when they were given, and otherwise the app's stored devices of the
        // queried type.
        List<DeviceContext> hubs = foundHubs != null ? foundHubs : AppDeviceUtils.getDevicesByType("");
        for (DeviceContext hub : hubs) {
            // A new checker is made for each hub, and its answer decides which of the two groups
            // the hub joins.
            if (!new ReachabilityChecker(hub).isReachable()) {
                unavailable.add(hub);
            } else {
                available.add(hub);
            }
        }

        all.addAll(available);
        all.addAll(unavailable);
        // Because reachable hubs come first, their count is the index of the first unreachable
        // one. With 3 hubs of which 2 are reachable, the list reads reachable, reachable,
        // unreachable and the index is 2.
        int firstUnavailableIndex = available.size();
        return new Pair<>(all, firstUnavailableIndex);
    }

    /**
     * Convert devices into hub items.
     * @param devices [Optional] Hubs.
     * @return The hub items, or an empty list.
     */
    private List<HubItem> filterHubs(@Nullable List<DeviceContext> devices) {
        if (devices == null || devices.isEmpty()) {
            return Collections.emptyList();
        }
        return HubItem.fromDevices(devices);
    }

    private void setupList(List<DeviceContext> devices) {
        // The adapter is built only once. If the view is recreated, the existing adapter and its
        // items are reused and only the RecyclerView is wired again.
        if (adapter == null) {
            List<HubItem> hubs = filterHubs(devices);

            // With no hubs to pick from, the hosting activity is finished.
            if (hubs.isEmpty()) {
                getActivity().finish();
            }

            DeviceImageResolver resolver = new DeviceImageResolver(
                    PortraitManager.create(getContext()),
                    getResources(),
                    getContext());
            adapter = new ChildSelectHubAdapter(hubs, resolver);
        }
        // Set directly here; updateSectionHeaders replaces it with the sectioned wrapper right
        // afterwards.
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        DividerItemDecoration itemDecoration =
                new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(itemDecoration);
    }

    public static ChildSelectHubFragment newInstance() {
        final Bundle args = new Bundle();
        final ChildSelectHubFragment fragment = new ChildSelectHubFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static ChildSelectHubFragment newInstance(List<DeviceContext> hubs) {
        final ChildSelectHubFragment fragment = newInstance();
        // The hubs are stored on the instance only, not in the arguments bundle.
        fragment.foundHubs = hubs;
        return fragment;
    }

    /**
     * Convert a sectioned position to the position in the wrapped adapter.
     * @param position The sectioned adapter position.
     * @return The wrapped adapter position associated with {@code position}.
     */
    private int getSectionedPosition(int position) {
        if (sectionedAdapter != null) {
            return sectionedAdapter.toWrappedPosition(position);
        } else {
            return RecyclerView.NO_POSITION;
        }
    }

    /**
     * Get a HubItem from the adapter position.
     * @param adapterPosition The adapter position of the selected RV item.
     * @return The HubItem at this position, or null.
     */
    @Nullable
    private HubItem getHubAtPosition(int adapterPosition) {
        int selectionIndex = getSectionedPosition(adapterPosition);
        // A negative result, such as NO_POSITION when there is no sectioned adapter, yields null
        // instead of an index into the hub list.
        if (selectionIndex < 0) {
            return null;
        }
        return adapter.getItem(selectionIndex);
    }

    private void setupItemClick() {
        RecyclerItemClickHelper
                .addTo(recyclerView)
                .setOnItemClickListener(new RecyclerItemClickHelper.OnItemClickListener() {

                    @Override
                    public void onItemClick(@NonNull RecyclerView sender, int position,
                            @NonNull View clickedView) {
                        // The position counts the sectioned adapter's rows, headers included, and
                        // is converted before the lookup.
                        final HubItem activeHub = getHubAtPosition(position);

                        // The presenter and the listener are told independently, and either one
                        // may be missing.
                        if (activeHub != null && presenter != null) {
                            presenter.onDeviceSelected(activeHub.getDeviceContext());
                        }
                        if (activeHub != null && listener != null) {
                            listener.onDeviceSelected(activeHub.getDeviceContext());
                        }
                    }
                });
    }

    private void updateSectionHeaders(Pair<List<DeviceContext>, Integer> partition) {
        List<SectionedItem> sections = new ArrayList<>();

        int size = partition.first.size();
        int firstUnavailableIndex = partition.second;

        // The header goes at the first unreachable index, in wrapped positions. When every hub is
        // reachable the index equals the size and no header is added; when none is reachable the
        // header sits at 0. With 2 of 3 hubs reachable, the rows read hub, hub, header, hub.
        if (firstUnavailableIndex < size) {  // unavailable hubs exist
            sections.add(new SectionedItem(
                    firstUnavailableIndex,
                    getString(StringIds.kc300_select_a_hub_unavailable_hub_section)
            ));
        }

        // The wrapper is created once, around the adapter built in setupList, so setupList must
        // run first.
        if (sectionedAdapter == null) {
            sectionedAdapter = new BaseDeviceSectionedAdapter(
                    getContext(),
                    LayoutIds.view_select_hub_header,
                    adapter);
        }

        sectionedAdapter.setSections(sections.toArray(new SectionedItem[sections.size()]));
        sectionedAdapter.notifyDataSetChanged();
        // Replaces the plain adapter installed in setupList.
        recyclerView.setAdapter(sectionedAdapter);
    }

    @Override
    public void setPresenter(@NonNull ChildSelectHubPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setListener(SelectHubPresenter listener) {
        this.listener = listener;
    }

    @Override
    public String getScreenName() {
        return TAG;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_child_select_hub, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        PageViewDelegate pageViewDelegate = new PageViewDelegate(view);
        PageViewModel.Builder builderModel = new PageViewModel.Builder()
                .setTitleText(getString(StringIds.kc300_select_a_hub_title))
                .setSubText(getString(StringIds.kc300_select_a_hub_msg))
                .setBackgroundImageRes(DrawableIds.ic_arrow_back)
                .setNavigateBackImageClickListener(backClickListener);
        pageViewDelegate.bind(builderModel.build());

        recyclerView = (RecyclerView) view.findViewById(ViewIds.list_devices);

        // Order matters here. setupList creates the adapter that updateSectionHeaders wraps, and
        // the click helper maps positions through that wrapper.
        Pair<List<DeviceContext>, Integer> partition = partitionDevices();
        setupList(partition.first);
        updateSectionHeaders(partition);
        setupItemClick();
    }
}
