/*
 * Keeps three lists in step: memories is the last list the view model sent, shownMemories the part
 * that passes the kind flags, and selectedMemories the rows picked in edit mode. New lists and
 * filter changes both go through showMemories, which rebuilds the shown list, trims the selection
 * to it and, while editing, reports the count. Edit mode, select-all and the kind flags live in
 * the view model, not in the fragment.
 */
package com.jaltatia.iot.view.ipcamera.memories;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.viewmodel.ipcamera.memories.MemoriesViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseFragment;
import com.jaltatia.libtpmediaother.memory.MemoryBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The memories page of PlaybackAndMemoriesActivity: the account's saved pictures and videos from
 * MemoriesViewModel, with an edit mode whose selection the host's header counts, and a filter by
 * kind (pictures, videos). The host's edit button enters edit mode, then selects all or none.
 */
public class MemoriesFragment extends BaseFragment {

    /** The host's header follows the edit mode, the selection and the filter through this. */
    public interface MemoriesSelectionListener {
        void onEditModeExited();

        /**
         * filtered is true only when exactly one kind, pictures or videos, is shown.
         */
        void onFilterStateChanged(boolean filtered);

        void onSelectionCountChanged(int count);
    }

    /**
     * Holds the editMode, selectAll and kind flags that every rebuild and click reads.
     */
    private MemoriesViewModel viewModel;
    private MemoriesSelectionListener selectionListener;
    /**
     * applyFilter rebuilds from this list, so a filter change needs no new read.
     */
    private final List<MemoryBean> memories = new ArrayList<>();
    private final List<MemoryBean> shownMemories = new ArrayList<>();
    /**
     * Membership rests on MemoryBean's equals and hashCode, both for row highlights and for
     * trimming in showMemories.
     */
    private final Set<MemoryBean> selectedMemories = new HashSet<>();
    private final MemoriesAdapter adapter = new MemoriesAdapter();

    public void setSelectionListener(MemoriesSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A listener given through setSelectionListener is kept; the host context is only a
        // fallback.
        if (selectionListener == null && context instanceof MemoriesSelectionListener) {
            selectionListener = (MemoriesSelectionListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(MemoriesViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView listView = new RecyclerView(inflater.getContext());
        listView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        listView.setAdapter(adapter);
        return listView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observed with the view's lifecycle, so the observer goes away with the view; refresh
        // then asks for a list that arrives through it.
        viewModel.getMemoriesLiveData().observe(getViewLifecycleOwner(), list -> showMemories((List<MemoryBean>) list));
        viewModel.refresh();
    }

    public void refreshMemories() {
        viewModel.refresh();
    }

    /** The page came into view: its list is read again. */
    public void onPageShown() {
        refreshMemories();
    }

    public boolean isEditing() {
        return viewModel.editMode.get();
    }

    public boolean isEditActionSelected() {
        return viewModel.selectAll.get();
    }

    /** Enters edit mode; in edit mode selects every memory shown, or none once all are. */
    public void onEditActionClicked() {
        // Trace: the first click enters edit mode with nothing selected, the next finds selectAll
        // false and adds every shown memory, the one after clears them. With some rows picked by
        // hand, the click selects all.
        if (!viewModel.editMode.get()) {
            viewModel.editMode.set(true);
            viewModel.selectAll.set(false);
            selectedMemories.clear();
        } else if (viewModel.selectAll.get()) {
            viewModel.selectAll.set(false);
            selectedMemories.clear();
        } else {
            viewModel.selectAll.set(true);
            selectedMemories.addAll(shownMemories);
        }
        onSelectionChanged();
    }

    /**
     * Returns early outside edit mode so the listener hears of an exit only once.
     */
    public void exitEditMode() {
        if (!viewModel.editMode.get()) {
            return;
        }
        viewModel.editMode.set(false);
        viewModel.selectAll.set(false);
        selectedMemories.clear();
        adapter.notifyDataSetChanged();
        if (selectionListener != null) {
            selectionListener.onEditModeExited();
        }
    }

    /** Picks the kinds of memories shown: pictures, videos, or both when none or both are picked. */
    public void showFilterDialog() {
        // The dialog starts from the current flags; each tick changes the array, which only the
        // apply button reads, so dismissing changes nothing.
        boolean[] checked = {viewModel.selectImage.get(), viewModel.selectVideo.get()};
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.memory_filter_type)
                .setMultiChoiceItems(new CharSequence[]{getString(R.string.memory_filter_photo), getString(R.string.memory_filter_video)},
                        checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(R.string.memory_filter_apply, (dialog, which) -> applyFilter(checked[0], checked[1]))
                .show();
    }

    private void applyFilter(boolean images, boolean videos) {
        // Example: pictures only gives filtered true, selectImage true and selectVideo false; both
        // or neither gives filtered false, both kind flags false and selectDefault true, so every
        // memory shows.
        boolean filtered = images != videos;
        viewModel.selectImage.set(filtered && images);
        viewModel.selectVideo.set(filtered && videos);
        viewModel.selectDefault.set(!filtered);
        // A copy, because showMemories clears memories before adding the list it is given; passing
        // memories itself would empty it.
        showMemories(new ArrayList<>(memories));
        if (selectionListener != null) {
            selectionListener.onFilterStateChanged(filtered);
        }
    }

    private void showMemories(List<MemoryBean> list) {
        memories.clear();
        if (list != null) {
            memories.addAll(list);
        }
        shownMemories.clear();
        for (MemoryBean bean : memories) {
            // Trace: selectImage drops videos, selectVideo keeps only videos, both false keeps
            // all.
            if ((!viewModel.selectImage.get() || !bean.isVideo()) && (!viewModel.selectVideo.get() || bean.isVideo())) {
                shownMemories.add(bean);
            }
        }
        selectedMemories.retainAll(shownMemories);
        adapter.notifyDataSetChanged();
        if (viewModel.editMode.get()) {
            // Recomputed after trimming; an empty list never counts as all selected.
            viewModel.selectAll.set(!shownMemories.isEmpty() && selectedMemories.size() == shownMemories.size());
            if (selectionListener != null) {
                selectionListener.onSelectionCountChanged(selectedMemories.size());
            }
        }
    }

    private void onSelectionChanged() {
        adapter.notifyDataSetChanged();
        if (selectionListener != null) {
            selectionListener.onSelectionCountChanged(selectedMemories.size());
        }
    }

    private void onMemoryClicked(MemoryBean bean) {
        if (!viewModel.editMode.get()) {
            return;
        }
        // remove returns false when the memory wasn't selected, so it is added instead.
        if (!selectedMemories.remove(bean)) {
            selectedMemories.add(bean);
        }
        // Example: with three shown and two picked, picking the third makes 3 equal 3 and
        // selectAll true.
        viewModel.selectAll.set(!shownMemories.isEmpty() && selectedMemories.size() == shownMemories.size());
        onSelectionChanged();
    }

    /** One row a memory: its time, marked while it is selected. */
    private class MemoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Positions index shownMemories, so each change to it is followed by
            // notifyDataSetChanged.
            MemoryBean bean = shownMemories.get(position);
            TextView row = (TextView) holder.itemView;
            row.setText(bean.getTimestamp());
            row.setBackgroundColor(selectedMemories.contains(bean)
                    ? ContextCompat.getColor(row.getContext(), R.color.common_iot_main_blue) : Color.TRANSPARENT);
            // Set on each bind so the click goes to the memory now in this recycled row.
            row.setOnClickListener(v -> onMemoryClicked(bean));
        }

        @Override
        public int getItemCount() {
            return shownMemories.size();
        }
    }
}
