/*
 * Lists a camera's quick responses inside a parent fragment and marks the entry whose id the view
 * model reports as playing. The device id comes from the activity's VideoPlayViewModel and keys an
 * activity-scoped QuickRespViewModel that is refreshed on each view creation. While the view
 * exists, the parent's right_btn shows an edit icon that opens CustomSoundActivity; onDestroyView
 * resets that button and hides it. The add action either starts adding inside the view model or
 * opens CustomSoundActivity, depending on edit mode.
 */
package com.jaltatia.iot.view.ipcamera.sound;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.adapter.camera.QuickResponseAdapter;
import com.jaltatia.iot.databinding.FragmentQuickResponseBinding;
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar;
import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory;
import com.jaltatia.iot.viewmodel.ipcamera.play.QuickRespViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.play.VideoPlayViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseFragment;

import java.util.List;

import org.apache.commons.lang.BooleanUtils;

import event.Event;

import app.util5.LiveDataUtils;

public class QuickResponseFragment
        extends BaseFragment
        implements View.OnClickListener {

    private FragmentQuickResponseBinding binding;
    private QuickRespViewModel viewModel;
    private QuickResponseAdapter adapter;
    private RecyclerView recyclerView;
    private VideoPlayViewModel videoPlayViewModel;
    /**
     * Copied from VideoPlayViewModel in initViewModels; null becomes "" for the factory but is
     * passed as is to the adapter and CustomSoundActivity.
     */
    private String deviceId;

    private void initViewModels() {
        // Must run before this fragment's own model is built, because deviceId comes from this
        // shared model.
        videoPlayViewModel = ViewModelProviders.of(requireActivity()).get(VideoPlayViewModel.class);
        deviceId = videoPlayViewModel.deviceId;
        viewModel = ViewModelProviders.of(requireActivity(),
                new CameraViewModelFactory(this,
                        deviceId == null ? "" : deviceId)).
                get(QuickRespViewModel.class);
        viewModel.startRefresh();
    }

    private void observeViewModels() {
        viewModel.editModeLiveData.observe(getViewLifecycleOwner(), this::setEditMode);
        viewModel.failureLiveData.observe(getViewLifecycleOwner(), this::showFailure);
        viewModel.toastLiveData.observe(getViewLifecycleOwner(), this::showToast);
        viewModel.loadingLiveData.observe(getViewLifecycleOwner(), this::updateLoading);
        viewModel.itemsLiveData.observe(getViewLifecycleOwner(), this::updateList);
        viewModel.nameLiveData.observe(getViewLifecycleOwner(), this::updateName);
        viewModel.resetNameLiveData.observe(getViewLifecycleOwner(), this::resetName);
    }

    private void resetName(Event event) {
        // Events already flagged as handled are skipped; otherwise the playing id is cleared by
        // passing null.
        if (event.getHasBeenHandled()) return;
        String s = (String) event.getContent();
        adapter.updatePlayingId(null);
    }

    private void updateName(Event event) {
        // Unhandled events carry the id to mark as playing in the adapter.
        if (event.getHasBeenHandled()) return;
        String s = (String) event.getContent();
        adapter.updatePlayingId(s);
    }

    private void updateList(List list) {
        adapter.setItems(list);
    }

    private void updateLoading(Event event) {
        // Only a true content shows the loader; false or null hides it.
        if (BooleanUtils.isTrue((Boolean) event.getContent())) {
            binding.loadingView.show();
        } else {
            binding.loadingView.hide();
        }
    }

    private void showToast(Event event) {
        String message = (String) event.getContent();
        // Null or empty messages are skipped; after a toast, clearMessage is called on the view
        // model.
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            viewModel.clearMessage();
        }
    }

    private void showFailure(Event event) {
        if (BooleanUtils.isTrue((Boolean) event.getContent())) {
            TSnackbar.make(requireActivity(), getString(R.string.general_failed), -1).show();
        }
    }

    private void setEditMode(Boolean edit) {
        adapter.setAddDisabled(edit);
    }

    private void initView() {
        recyclerView = binding.recyclerView;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new QuickResponseAdapter(requireActivity(), viewModel);
        adapter.setCustomSoundId(deviceId);
        recyclerView.setAdapter(adapter);

        // With no parent fragment the edit button is never shown; with one, requireView throws if
        // the parent has no view yet.
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            View view = parentFragment.requireView();
            ImageView imageView = view.findViewById(R.id.right_btn);
            imageView.setImageResource(R.mipmap.edit);
            imageView.setVisibility(View.VISIBLE);
            imageView.setOnClickListener(this::openEditor);
        }
    }

    private void openEditor(View view) {
        // Passes false as the third argument, while the add action in onClick passes true.
        CustomSoundActivity.start(requireActivity(), deviceId, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Only delegates to the base class; all setup waits for onCreateView.
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initViewModels();
        // Here attachToParent is false, so the fragment manager adds the inflated layout to
        // container.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_quick_response, container, false);
        initView();
        observeViewModels();
        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_quick_resp:
                // In edit mode, adding is handled by the view model without leaving this screen;
                // otherwise CustomSoundActivity is opened instead.
                if (LiveDataUtils.isTrue(viewModel.editModeLiveData)) {
                    viewModel.startAddResponse();
                } else {
                    CustomSoundActivity.start(requireActivity(), deviceId, true);
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Resets the parent's button before super.onDestroyView, so it does not keep calling
        // openEditor for a view that is gone.
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            View view = parentFragment.requireView();
            ImageView imageView = view.findViewById(R.id.right_btn);
            imageView.setImageResource(R.mipmap.permission_ok);
            imageView.setVisibility(View.GONE);
        }
        super.onDestroyView();
    }
}
