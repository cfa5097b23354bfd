/*
 * Shows a row of smart shortcuts, each drawn from a SmartState whose mode moves from idle (0) to
 * running (1) on a click, then to success (2) or back to idle when updateRunResult reports the
 * outcome. A success is shown briefly and then reset to idle by a delayed task posted from
 * onBindViewHolder. The listener is told only after the item is marked running, so a later
 * updateRunResult can find it in mode 1. setClickBlocked can turn off new runs for all items
 * without changing their state.
 */
package com.jaltatia.iot.adapter.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo;
import com.jaltatia.iot.view.smart.utils.SmartIconUtilsKt;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result.RunShortCutResultBean;

import java.util.ArrayList;
import java.util.List;

import app.model2.SmartState;

public class HomeShortcutAdapter extends RecyclerView.Adapter {

    private Activity mActivity;
    /**
     * Never null: replaceItems clears and refills this same list, so the null check in
     * getItemCount never hits.
     */
    private List<SmartState> mItems = new ArrayList<>();
    /**
     * When true, clicks on idle items are ignored; items already running keep running.
     */
    private boolean clickBlocked = false;
    private OnShortcutClickListener listener;

    public HomeShortcutAdapter(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View shortcutItemView = LayoutInflater.from(mActivity).inflate(R.layout.layout_home_shortcut_item, parent, false);
        return new ShortcutViewHolder(shortcutItemView);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ShortcutViewHolder viewHolder = (ShortcutViewHolder) holder;
        // The SmartState object itself is captured by the click listener and delayed reset below,
        // so their mode changes land on this object even after the list is refilled.
        final SmartState state = mItems.get(position);
        final SmartInfo info = state.getSmartInfo();
        String iconUrl = info.getAvatarUrl();
        SmartIconUtilsKt.setAvatarIcon(viewHolder.iconView, iconUrl, true);
        viewHolder.nameView.setText(info.getName());
        // A disabled item is forced back to idle and covered by the disable view, whatever mode it
        // had.
        if (state.isEnabled()) {
            viewHolder.disableView.setVisibility(View.GONE);
            int mode = state.getMode();
            // 0: 空闲 1: 运行中 2: 运行成功
            switch (mode) {
                case 0:
                    hideIndicators(viewHolder);
                    break;
                case 1:
                    viewHolder.loadingView.setVisibility(View.VISIBLE);
                    viewHolder.loadingAnimation.setVisibility(View.VISIBLE);
                    viewHolder.resultView.setVisibility(View.GONE);
                    break;
                case 2:
                    // Rebinding an item in mode 2 posts another reset, so several delayed resets
                    // can be queued for one item; each only resets an item still in mode 2.
                    startLoading(viewHolder, state);
                    break;
                default:
                    hideIndicators(viewHolder);
                    break;
            }
        } else {
            viewHolder.disableView.setVisibility(View.VISIBLE);
            state.setMode(0);
            hideIndicators(viewHolder);
        }
        // Only an enabled, idle item starts a run, so repeated taps while running or showing
        // success do nothing.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    if (state.isEnabled() && state.getMode() == 0) {
                        if (!clickBlocked) {
                            state.setMode(1);
                            // Rebinding at once shows the loading animation (mode 1) before the
                            // listener starts the request.
                            notifyItemChanged(position);
                            listener.onShortcutClick(v, position, info.getId());
                        }
                    }
                }
            }
        });

    }

    private void hideIndicators(ShortcutViewHolder viewHolder){
        viewHolder.loadingView.setVisibility(View.GONE);
        viewHolder.resultView.setVisibility(View.GONE);
        viewHolder.loadingAnimation.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // mItems is created at construction and never reassigned, so this is mItems.size().
        return null == mItems ? 0 : mItems.size();
    }

    /**
     * Returns the live backing list; changes made through it are not followed by any notify call.
     */
    public List<SmartState> getItems() {
        return mItems;
    }

    public void setClickBlocked(boolean blocked) {
        this.clickBlocked = blocked;
    }

    public void setListener(OnShortcutClickListener listener) {
        this.listener = listener;
    }

    public interface OnShortcutClickListener {
        void onShortcutClick(View view, int pos, String ruleId);
    }


    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * reach the adapter; null or empty clears it.
     */
    public void replaceItems(List<SmartState> list) {
        this.mItems.clear();
        if (list != null && !list.isEmpty()) {
            this.mItems.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * 展示运行成功，1000ms后恢复空闲状态
     */

    private void startLoading(ShortcutViewHolder viewHolder, SmartState state) {
        // Success view: the loading overlay stays visible but the spinner is swapped for the
        // result image.
        viewHolder.loadingView.setVisibility(View.VISIBLE);
        viewHolder.loadingAnimation.setVisibility(View.GONE);
        viewHolder.resultView.setVisibility(View.VISIBLE);
        viewHolder.resultView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the reset if the mode has already left 2, e.g. an earlier queued reset
                // already set it to 0; one reset then redraws every row.
                if (state.getMode() == 2) {
                    state.setMode(0);
                    notifyDataSetChanged();
                }
            }
        }, 1000L);
    }

    private class ShortcutViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView nameView;
        private LottieAnimationView loadingAnimation;
        private View loadingView;
        private View disableView;
        private ImageView resultView;

        ShortcutViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.tv_name);
            iconView = view.findViewById(R.id.img_icon);
            loadingView = view.findViewById(R.id.view_loading);
            disableView = view.findViewById(R.id.view_disable);
            loadingAnimation = view.findViewById(R.id.iv_shortcut_loading);
            resultView = view.findViewById(R.id.iv_shortcut_result);
        }
    }

    /**
     * Matches the result to items by SmartInfo id; items with no info or id are skipped. Example:
     * an item in mode 1 whose id equals the result's smart id goes to 2 on success, which its
     * rebind then shows for 1000 ms, or straight to 0 on failure.
     */
    public void updateRunResult(RunShortCutResultBean resultBean){
        for(int i = 0; i < mItems.size(); i ++){
            SmartState state = mItems.get(i);
            if(state.getSmartInfo() != null && state.getSmartInfo().getId() != null && state.getSmartInfo().getId().equals(resultBean.getSmartId())){
                // Items not currently running are left untouched, so a late or duplicate result
                // cannot restart the success display.
                if(state.getMode() == 1){
                    if(resultBean.isSuccess()){
                        state.setMode(2);
                    }else{
                        state.setMode(0);
                    }
                    notifyItemChanged(i);
                }
            }
        }
    }
}
