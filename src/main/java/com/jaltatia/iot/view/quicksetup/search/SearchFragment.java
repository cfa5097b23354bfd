/*
 * Hosts the category search results: a vertical list of categories, an empty-state view and a
 * translucent overlay mode. The owner drives it through showResults. Null means there is no result
 * set, so the overlay shows and tapping it calls the DismissListener; an empty list shows the
 * empty view; a non-empty list fills the SearchAdapter. A tapped category either opens the further
 * model selection screen or starts onboarding directly, as CategoryDeviceProvider decides.
 */
package com.jaltatia.iot.view.quicksetup.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.adapter.home.HomeSpaceItemDecoration;
import com.jaltatia.iot.view.quicksetup.base.CategoryDeviceProvider;
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils;
import com.jaltatia.iot.view.quicksetup.common.FurtherSelectDeviceModelActivity;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseFragment;

import java.util.List;

public class SearchFragment extends BaseFragment implements SearchAdapter.ItemClickListener {
    private DismissListener listener;
    private View emptyView;
    private RecyclerView recyclerView;
    private SearchAdapter adapter;

    /**
     * Runs from onCreateView, so recyclerView, adapter and emptyView are set before showResults
     * can use them.
     */
    private void initViews(View view) {
        recyclerView = view.findViewById(R.id.recycle_search_result_list);
        HomeSpaceItemDecoration itemDecoration = new HomeSpaceItemDecoration(getActivity());
        recyclerView.addItemDecoration(itemDecoration);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SearchAdapter(getActivity(), this);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Any state other than idle, that is dragging or settling, calls
                // QuickSetupUtils.exitQuickSetup with the host activity.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    QuickSetupUtils.exitQuickSetup(getActivity());
                }
            }
        });
        emptyView = view.findViewById(R.id.search_empty_view);
    }



    public static SearchFragment newInstance() {

        Bundle args = new Bundle();

        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Switches the root view between overlay style (search background colour, half alpha, a click
     * dismisses) and normal style (opaque, no click handler). Returns with no change while the
     * fragment has no view.
     */
    private void setOverlayVisible(boolean visible) {
        if (getView() == null) {
            return;
        }
        if (visible) {
            getView().setBackgroundColor(getResources().getColor(R.color.search_background_color));
            getView().setAlpha(0.5f);
            getView().setOnClickListener(this::onBackgroundClick);
        } else {
            getView().setBackgroundColor(getResources().getColor(R.color.color_F5F7FA));
            getView().setAlpha(1.0f);
            getView().setOnClickListener(null);
        }
    }

    private void onBackgroundClick(View view) {
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public void onCategoryClick(String category) {
        // Categories that need a further choice open FurtherSelectDeviceModelActivity; all others
        // go straight to onboarding.
        if (CategoryDeviceProvider.needsFurtherSelect(category)) {
            FurtherSelectDeviceModelActivity.start(requireActivity(), category);
        } else {
            CategoryDeviceProvider.startDeviceOnboarding(getActivity(), category);
        }
    }

    public void setListener(DismissListener listener) {
        this.listener = listener;
    }

    /**
     * Needs the view to exist first, since recyclerView and emptyView are used here without a null
     * check.
     */
    public void showResults(List items) {
        if (items == null) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            setOverlayVisible(true);
            return;
        }
        setOverlayVisible(false);
        // Only the non-empty branch calls setItems, so the adapter keeps its old items while the
        // list is hidden.
        if (items.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            adapter.setItems(items);
        }
    }

    public interface DismissListener {
        void onDismiss();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.category_search_fragment, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each new view starts in overlay mode until the owner passes a result list.
        showResults(null);
    }
}
