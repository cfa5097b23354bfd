/*
 * Lists a camera's patrol viewpoints (mark points) with number, name, wait time and snapshot,
 * supports drag reordering and an editing mode, and builds the preset id list for the patrol
 * setting. loadMarkPoints pulls points from PatrolModeViewModel, keeps only enabled ones and
 * refreshes. Binding reads snapshot paths from SP by device id and point id and loads the bitmaps
 * asynchronously. swapPositions changes both the list and the stored indexes during a drag, and
 * getPresetIds reads the result. The editing flag is a static ObservableBoolean shared by every
 * row's binding, so startEditing and stopEditing switch all rows at once.
 */
package com.jaltatia.iot.adapter.patrol;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jaltatia.iot.databinding.ItemPatrolMarkPointBinding;
import com.jaltatia.iot.view.ipcamera.setting.patrolmode.MarkPositionEditActivity;
import com.jaltatia.iot.viewmodel.ipcamera.setting.patrolmode.PatrolModeViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libcloud.utils.SP;
import com.jaltatia.libtapocameranetwork.model.MarkPointInfo;
import com.jaltatia.libtapocameranetwork.model.OptionSwitch;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.image3.ImageLoadHelper;

import app.util5.LiveDataUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class MarkPositionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final String deviceId;
    private final Context context;
    private final List markPoints;
    private final PatrolModeViewModel viewModel;
    /**
     * Solid black placeholder shown when a point is disabled or has no stored snapshot.
     */
    private final ColorDrawable placeholder;

    public MarkPositionAdapter(String deviceId, Context context,
                               PatrolModeViewModel viewModel) {
        this.deviceId = deviceId;
        this.context = context;
        this.viewModel = viewModel;
        this.markPoints = new ArrayList();
        // editing is static, so each new adapter resets the shared flag to false before any row is
        // bound.
        ViewHolder.editing.set(false);
        placeholder = new ColorDrawable(context.getResources().getColor(R.color.black));
    }

    private void bindMarkPoint(RecyclerView.ViewHolder holder, int position) {
        ViewHolder h = (ViewHolder) holder;
        MarkPointInfo mp = (MarkPointInfo) this.markPoints.get(position);
        // Points missing an index or an id are not bound at all; the holder keeps its previous
        // content and click listener.
        if (mp == null || mp.getIndex() == null || mp.getId() == null) {
            return;
        }
        // The index and the id are parsed as decimal integers.
        int mpIndex = Integer.parseInt(mp.getIndex());
        // The row number is the 1-based list position, not the stored index.
        h.binding.idText.setText(String.valueOf(position + 1));
        // pointId is recorded before the async image load so that the callback below can compare
        // against it.
        h.pointId.set(mp.getId());
        if (mp.getEnabled() == null || !OptionSwitch.isOn(mp.getEnabled())) {
            h.enabled.set(false);
            // A disabled point gets a generated name from its index (index "3" fills the
            // default_viewpoint_name format with 3) and only the black placeholder.
            h.name.set(context.getResources().getString(R.string.default_viewpoint_name, mpIndex));
            Glide.with(context).load(placeholder).into(h.binding.bgImage);
            // 0 is View.VISIBLE. The foreground layer shows over the placeholder, and applyBitmap
            // hides it once a real snapshot is drawn.
            h.binding.fgImage.setVisibility(0);
        } else {
            h.name.set(mp.getName());
            h.enabled.set(true);
            // Wait time is stored in milliseconds, shown in minutes
            int time = Integer.parseInt(Objects.requireNonNull(mp.getWaitTime())) / 60000;
            h.waitTime.set(context.getResources().getString(R.string.viewpoint_wait_time, String.valueOf(time)));
            if (mp.getId() != null && !TextUtils.isEmpty(mp.getId())) {
                int index = Integer.parseInt(mp.getId());
                // The snapshot location is looked up by device and point id, not by list position,
                // so reordering keeps each point's image.
                String imageUrl = SP.getInstance().getMarkPointFile(deviceId, index);
                if (TextUtils.isEmpty(imageUrl)) {
                    Glide.with(context)
                            .load(placeholder)
                            .into(h.binding.bgImage);
                    h.binding.fgImage.setVisibility(0);
                } else {
                    // The bitmap arrives later and may land on a holder already rebound to another
                    // row, so it is applied only while the holder still shows this point.
                    ImageLoadHelper.loadBitmapAsync(context, imageUrl)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext(bitmap -> {
                                if (mp.getId().equals(h.pointId.get())) {
                                    applyBitmap(h, (Bitmap) bitmap);
                                }
                            })
                            .subscribe();
                }
            }
        }
        // The click handler captures this MarkPointInfo, whose index swapPositions may later
        // change.
        h.binding.setClickListener(v -> onMarkPointClick(mp, v));
    }

    private void applyBitmap(ViewHolder holder, Bitmap bitmap) {
        // The bitmap is also dropped if the holder now shows a disabled point, so a late result
        // never replaces that row's placeholder.
        if (bitmap == null || !holder.enabled.get()) {
            return;
        }
        Glide.with(context).load(bitmap).into(holder.binding.bgImage);
        holder.binding.fgImage.setVisibility(View.INVISIBLE);
    }

    private void onMarkPointClick(MarkPointInfo mp, View v) {
        // While patrol is enabled, edits are refused and a toast message is posted instead of
        // opening the editor.
        if (LiveDataUtils.isTrue(viewModel.patrolEnabled)) {
            viewModel.toastMessage.postValue(context.getString(R.string.can_not_add_viewpoint_note));
            return;
        }
        // The editor receives the point's current index, which swapPositions may have rewritten
        // during reordering.
        MarkPositionEditActivity.start(context, deviceId, Integer.parseInt(mp.getIndex()), false);
    }

    @Override
    public int getItemCount() {
        return markPoints.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMarkPoint(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_patrol_mark_point, parent, false);
        return new ViewHolder(view);
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Static: this one instance is bound as the selected state of every row, across all
         * holders.
         */
        public static ObservableBoolean editing = new ObservableBoolean(false);
        public ObservableBoolean enabled = new ObservableBoolean(false);
        public ObservableField name = new ObservableField();
        public ObservableField waitTime = new ObservableField();
        public ObservableField pointId = new ObservableField();
        public ItemPatrolMarkPointBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            // DataBindingUtil.bind returns null when the view is not a data-binding layout, so the
            // observables are wired only when a binding exists.
            binding = DataBindingUtil.bind(itemView);
            if (binding != null) {
                binding.setHidden(enabled);
                binding.setSelected(editing);
                binding.setSubtitle(waitTime);
                binding.setTitle(name);
            }
        }
    }

    public void swapPositions(RecyclerView.ViewHolder from, RecyclerView.ViewHolder target) {
        if (from == null || target == null) {
            return;
        }
        // Positions come from the holders at call time; ids are the 1-based numbers shown in the
        // rows.
        int fromPosition = from.getBindingAdapterPosition();
        int targetPosition = target.getBindingAdapterPosition();
        int fromId = fromPosition + 1;
        int targetId = targetPosition + 1;
        MarkPointInfo fromMarkPoint = (MarkPointInfo) this.markPoints.get(fromPosition);
        MarkPointInfo targetMarkPoint = (MarkPointInfo) this.markPoints.get(targetPosition);
        if (fromMarkPoint != null) {
            // Each point takes the other's id as its new index, and the visible number is updated
            // directly because notifyItemMoved does not rebind the rows. For example, moving
            // position 0 onto position 1 gives the first point index "2" and the second index "1".
            fromMarkPoint.setIndex(targetId + "");
            ((ViewHolder) from).binding.idText.setText(targetId + "");
        }
        if (targetMarkPoint != null) {
            targetMarkPoint.setIndex(fromId + "");
            ((ViewHolder) target).binding.idText.setText(fromId + "");
        }
        // The list entries are swapped after the index updates, so list order and stored indexes
        // agree.
        this.markPoints.set(fromPosition, targetMarkPoint);
        this.markPoints.set(targetPosition, fromMarkPoint);
        notifyItemMoved(fromPosition, targetPosition);
    }

    public void startEditing() {
        ViewHolder.editing.set(true);
    }

    public void stopEditing() {
        ViewHolder.editing.set(false);
    }

    // Ids of enabled points, padded with "0" up to eight entries
    public List getPresetIds() {
        List ids = new ArrayList();
        for (MarkPointInfo markPoint : (List<MarkPointInfo>) this.markPoints) {
            // Only points whose enabled value equals OptionSwitch.ON's raw form are listed. With
            // three such points the result is their three ids followed by five "0" entries, and
            // more than eight are returned in full.
            if (OptionSwitch.ON.getRaw().equals(markPoint.getEnabled())) {
                ids.add(markPoint.getId());
            }
        }
        while (ids.size() < 8) {
            ids.add("0");
        }
        return ids;
    }

    public void loadMarkPoints() {
        // The list is cleared before the fetch, so an empty or null result leaves the adapter
        // empty, and a refresh is signalled on that path too.
        this.markPoints.clear();
        // The result is used directly as returned, on the caller's thread.
        List<MarkPointInfo> deviceMarkPoints = viewModel.fetchMarkPoints();
        if (deviceMarkPoints == null || deviceMarkPoints.isEmpty()) {
            notifyDataSetChanged();
            return;
        }
        this.markPoints.clear();
        for (MarkPointInfo markPoint : deviceMarkPoints) {
            // Disabled points and those with a null enabled value are filtered out, and each kept
            // point is wrapped in a new MarkPointInfo built from the fetched one.
            if (markPoint.getEnabled() != null && OptionSwitch.isOn(markPoint.getEnabled())) {
                this.markPoints.add(new MarkPointInfo(markPoint));
            }
        }
        notifyDataSetChanged();
    }
}
