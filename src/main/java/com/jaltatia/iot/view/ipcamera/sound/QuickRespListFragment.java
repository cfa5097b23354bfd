/*
 * Shows a device's quick responses in a vertical list that can be reordered by dragging while in
 * edit mode. initViewModel reads the device key, obtains an activity-scoped QuickRespViewModel and
 * starts a refresh. initView builds the adapter around that model, so it must run after
 * initViewModel and before observeViewModel, whose observers use the adapter and the drag helper.
 * Tapping Edit calls startEdit, and the editStateLiveData observer then swaps the toolbar buttons
 * and attaches drag handling. Each drag swaps adapter items and asks canSave whether Save should
 * be enabled. Cancel reloads the list from itemsLiveData, and Save hands the adapter's current
 * order to the view model.
 */
package com.jaltatia.iot.view.ipcamera.sound;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import video.stream.BooleanUtils2;

import event.Event;

import com.jaltatia.iot.adapter.camera.QuickRespListAdapter;
import com.jaltatia.iot.databinding.FragmentCustomSoundListBinding;
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar;
import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory;
import com.jaltatia.iot.viewmodel.ipcamera.play.QuickRespViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseFragment;

import java.util.List;

public class QuickRespListFragment
        extends BaseFragment
        implements View.OnClickListener {

    /**
     * Inflated in onCreateView; every observer and click handler reads views through it.
     */
    private FragmentCustomSoundListBinding binding;
    private QuickRespViewModel viewModel;
    private QuickRespListAdapter adapter;
    /**
     * Created once in initView but attached to the RecyclerView only while edit state is true, so
     * items cannot be dragged outside edit mode.
     */
    private ItemTouchHelper itemTouchHelper;
    /**
     * Taken from the "device_id_md5" argument; stays null without arguments, and "" is then passed
     * to the factory instead.
     */
    private String deviceIdMd5;

    /**
     * Drag-only callback that also adds a lift effect: the selected row is scaled up and raised
     * while held, then reset when released.
     */
    private final ItemTouchHelper.Callback touchCallback = new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView,
                                    @NonNull RecyclerView.ViewHolder viewHolder) {
            // Zero swipe flags mean swipe never starts, so onSwiped is never called.
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView,
                              @NonNull RecyclerView.ViewHolder source,
                              @NonNull RecyclerView.ViewHolder target) {
            // Swaps by binding-adapter positions of the dragged and target rows; returning true
            // tells ItemTouchHelper the move was applied so the drag continues from the new slot.
            adapter.swapItems(source.getBindingAdapterPosition(),
                    target.getBindingAdapterPosition());
            // 调整了 => 可以编辑了
            // or 没有调整 => 不可编辑了
            if (viewModel.canSave(adapter.getItems())) {
                binding.tvSave.setAlpha(1.0f);
                binding.tvSave.setClickable(true);
            } else {
                binding.tvSave.setAlpha(0.5f);
                binding.tvSave.setClickable(false);
            }
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            //不处理
        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView,
                              @NonNull RecyclerView.ViewHolder viewHolder) {
            // Runs when the drag ends, undoing the scale and elevation set in onSelectedChanged.
            super.clearView(recyclerView, viewHolder);
            viewHolder.itemView.setScaleX(1.0f);
            viewHolder.itemView.setScaleY(1.0f);
            viewHolder.itemView.setTranslationZ(0.0f);
        }

        @Override
        public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            // The callback also fires with a null holder when the selection is cleared, so only a
            // real selection gets the lift effect.
            if (viewHolder != null) {
                viewHolder.itemView.setScaleX(1.1f);
                viewHolder.itemView.setScaleY(1.1f);
                viewHolder.itemView.setTranslationZ(10.0f);
            }
        }

        @Override
        public float getMoveThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
            // The row must be dragged across 80% of its size before a move to the neighbouring row
            // is considered, above ItemTouchHelper's default of 0.5.
            return 0.8f;
        }
    };

    private void initViewModel() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            deviceIdMd5 = bundle.getString("device_id_md5");
        }
        // The provider is scoped to the activity, so fragments of the same activity share one
        // QuickRespViewModel; the factory is used only if none exists yet.
        viewModel = ViewModelProviders.of(requireActivity(),
                new CameraViewModelFactory(requireActivity(),
                        deviceIdMd5 == null ? "" : deviceIdMd5)).
                get(QuickRespViewModel.class);
        // Runs on every onCreateView, so recreating the view triggers a new refresh.
        viewModel.startRefresh();
    }

    private void observeViewModel() {
        // Observing with the view lifecycle owner drops these observers when the view is
        // destroyed, avoiding duplicates when the view is recreated.
        viewModel.editStateLiveData.observe(getViewLifecycleOwner(), this::updateEditState);
        viewModel.toastLiveData.observe(getViewLifecycleOwner(), this::showToast);
        viewModel.itemsLiveData.observe(getViewLifecycleOwner(), this::updateList);
        viewModel.editModeLiveData.observe(getViewLifecycleOwner(), this::setEditMode);
        viewModel.loadingLiveData.observe(getViewLifecycleOwner(), this::updateLoading);
        viewModel.failureLiveData.observe(getViewLifecycleOwner(), this::showFailedMessage);
        viewModel.limitLiveData.observe(getViewLifecycleOwner(), this::showLimitTip);
    }

    /**
     * Null events are ignored; a true content shows a tip that formats the user-defined audio
     * maximum from getAudioLimits into the string.
     */
    private void showLimitTip(Event event) {
        if (event == null) return;
        Boolean limit = (Boolean) event.getContent();
        if (BooleanUtils2.isTrue(limit)) {
            String tip = getResources().getString(R.string.quick_response_up_to_limit_tip, viewModel.getAudioLimits().getUsrDefAudioMaxNum());
            binding.toastQuickResponse.setMessage(tip);
            binding.toastQuickResponse.show(3000);
        }
    }

    private void showFailedMessage(Event event) {
        if (BooleanUtils2.isTrue((Boolean) event.getContent())) {
            TSnackbar.make(requireActivity(), getString(R.string.general_failed), -1).show();
        }
    }

    private void updateLoading(Event event) {
        // Only a true content shows the loader; false or null hides it.
        if (BooleanUtils2.isTrue((Boolean) event.getContent())) {
            binding.liveLoadingView.show();
        } else {
            binding.liveLoadingView.hide();
        }
    }

    private void setEditMode(Boolean edit) {
        // The edit-mode flag is passed straight through, so adding is disabled while that mode is
        // true.
        adapter.setAddDisabled(edit);
    }

    private void updateList(List list) {
        adapter.setResponses(list);
    }

    private void updateEditState(Boolean editing) {
        // Null is treated like false and restores the normal toolbar.
        if (BooleanUtils2.isTrue(editing)) {
            binding.tvEdit.setVisibility(View.GONE);
            binding.tvSave.setVisibility(View.VISIBLE);
            // 进来后，还没有调整 => 不可编辑状态
            binding.tvSave.setAlpha(0.5f);
            binding.tvSave.setClickable(false);
            binding.tvBack.setVisibility(View.GONE);
            binding.tvCancel.setVisibility(View.VISIBLE);
            binding.tvTitle.setText(R.string.patrol_position_recorder);
            itemTouchHelper.attachToRecyclerView(binding.recyclerView);
            adapter.enterEditMode();
        } else {
            binding.tvEdit.setVisibility(View.VISIBLE);
            binding.tvSave.setVisibility(View.GONE);
            binding.tvBack.setVisibility(View.VISIBLE);
            binding.tvCancel.setVisibility(View.GONE);
            binding.tvTitle.setText(R.string.common_edit);
            // Passing null detaches the helper, ending drag support until edit state is true
            // again.
            itemTouchHelper.attachToRecyclerView(null);
            adapter.exitEditMode();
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

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        adapter = new QuickRespListAdapter(requireActivity(), viewModel);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.tvBack.setOnClickListener(this);
        binding.tvCancel.setOnClickListener(this);
        binding.tvEdit.setOnClickListener(this);
        binding.tvSave.setOnClickListener(this);
        // Only constructed here; updateEditState decides when it is attached.
        itemTouchHelper = new ItemTouchHelper(touchCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view model must exist before initView, because the adapter is constructed with it.
        initViewModel();
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_custom_sound_list, container, false);
        initView();
        observeViewModel();
        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                // The host must be a CustomSoundActivity; the cast throws for any other activity,
                // while a detached fragment gets null and does nothing.
                CustomSoundActivity activity = (CustomSoundActivity) getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                break;
            case R.id.tv_edit:
                viewModel.startEdit();
                break;
            case R.id.tv_cancel:
                viewModel.cancelEdit();
                // Reloads the adapter from the last list in itemsLiveData, discarding any order
                // made by dragging.
                adapter.setResponses(viewModel.itemsLiveData.getValue());
                break;
            case R.id.tv_save:
                // The adapter's items carry the dragged order, so they are what gets saved.
                viewModel.save(adapter.getItems());
                break;
        }
    }
}
