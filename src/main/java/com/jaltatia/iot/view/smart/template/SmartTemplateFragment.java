/*
 * Shows a pull-to-refresh list of smart templates, opens a detail screen for a tapped one, and
 * passes the id it returns to the parent SmartFragment. onCreateView wires the adapter and refresh
 * container, subscribes to the view model's display LiveData, then asks the container to refresh.
 * The container's onRefresh listener is the only caller of loadTemplates here. Each emission
 * replaces the adapter's items and ends the refresh animation if one is pending.
 */
package com.jaltatia.iot.view.smart.template;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.adapter.smart.SmartTemplateAdapter;
import com.jaltatia.iot.view.smart.SmartFragment;
import com.jaltatia.iot.viewmodel.smart.SmartTemplateViewModel;
import com.jaltatia.iot.widget.PullToRefreshHeader;
import com.jaltatia.iot.widget.springview.widget.PullToRefreshContainer;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseFragment;

import java.util.List;

public class SmartTemplateFragment extends BaseFragment implements SmartTemplateAdapter.OnTemplateClickListener {

    private View rootView;

    private SmartTemplateAdapter adapter;

    private PullToRefreshContainer refreshContainer;

    private SmartTemplateViewModel viewModel;

    /**
     * Raised in onRefresh and cleared by the next LiveData emission, so finishRefresh runs once
     * per refresh.
     */
    private boolean refreshing = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_smart_template_list, container, false);
        setHasOptionsMenu(true);
        viewModel = ViewModelProviders.of(this).get(SmartTemplateViewModel.class);
        // initView must come first: the observer and autoRefresh use adapter and refreshContainer,
        // which stay null until initView sets them.
        initView();
        observeTemplates();
        refreshContainer.autoRefresh();
        return rootView;
    }

    private void initView() {
        adapter = new SmartTemplateAdapter();
        adapter.setListener(this);

        RecyclerView recyclerView = rootView.findViewById(R.id.rv_smart_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);

        refreshContainer = rootView.findViewById(R.id.refresh_layout);
        PullToRefreshHeader header = new PullToRefreshHeader();
        refreshContainer.setHeader(header);
        refreshContainer.setEnableFooter(false);
        refreshContainer.setListener(new PullToRefreshContainer.RefreshListener() {
            @Override
            public void onRefresh() {
                // Raised before loading so that the emission this load produces stops the
                // animation.
                refreshing = true;
                fetchTemplates();
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    private void showTemplates(List templates) {
        adapter.setItems(templates);
        adapter.notifyDataSetChanged();
    }

    private void fetchTemplates() {
        viewModel.loadTemplates();
    }

    private void observeTemplates() {
        // Tied to the view's lifecycle, so the observer is dropped when the view is destroyed and
        // a re-created view does not stack a second one.
        viewModel.getDisplayLiveData().observe(getViewLifecycleOwner(), new Observer<List>() {
            @Override
            public void onChanged(@Nullable List custom) {
                handleTemplates(custom);
            }

            private void handleTemplates(List customDisplays) {
                // Stop the pull-to-refresh animation once a user-triggered refresh delivers data
                if (refreshing) {
                    refreshContainer.finishRefresh();
                    refreshing = false;
                }
                // Null and empty results both reach the adapter as null, so it sees a single
                // no-data case.
                if (customDisplays == null || customDisplays.isEmpty()) {
                    showTemplates(null);
                } else {
                    showTemplates(customDisplays);
                }
            }
        });
    }

    @Override
    public void onTemplateSelected(int templateId) {
        // Request code 567 must match the check in onActivityResult.
        startActivityForResult(SmartTemplateDetailActivity.createIntent(getContext(), templateId), 567);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and any non-OK result, such as a cancelled detail screen, are
        // ignored.
        if (requestCode == 567 && resultCode == Activity.RESULT_OK) {
            int id = SmartFragment.parseTemplateId(data);
            forwardSelection(id);
        }
    }

    private void forwardSelection(int templateId) {
        Fragment parent = getParentFragment();
        // Without a SmartFragment parent, including no parent at all, the chosen id is dropped.
        if (parent instanceof SmartFragment) {
            ((SmartFragment) parent).handleTemplateResult(templateId);
        }
    }
}
