/*
 * Lists by name the account's groups whose thing names hold this screen's device id, and opens a
 * group's detail screen on tap. onCreate wires the adapter, observes the group repository's list
 * and starts a refresh. Each list the repository emits is filtered into the shared groups field,
 * which the inner adapter reads for its count and rows.
 */
package com.jaltatia.iot.view.group.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.cloud.bean.group.common.GroupInfo;
import com.jaltatia.iot.view.group.detail.GroupDetailActivity;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.GroupRepository;

import java.util.ArrayList;
import java.util.List;

import app.login.presenter.PresenterProvider;
import appcontext.AppContextHolder;

/**
 * Lists the groups the device belongs to (its id is among their things); tapping one opens the
 * group. The list follows the account's groups, which are read again when the screen opens.
 */
public class DeviceShowGroupListActivity extends BaseActivity {

    /**
     * Owned by the activity and read by the adapter; showGroups replaces its contents and then
     * notifies the adapter.
     */
    private final List<GroupInfo> groups = new ArrayList<>();
    private final GroupAdapter adapter = new GroupAdapter();
    /**
     * From the "device_id" extra; while it is null no group matches and the list stays empty.
     */
    private String deviceId;

    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, DeviceShowGroupListActivity.class);
        intent.putExtra("device_id", deviceId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_show_group_list);
        deviceId = getIntent().getStringExtra("device_id");
        RecyclerView groupList = findViewById(R.id.rv_device_groups);
        groupList.setLayoutManager(new LinearLayoutManager(this));
        groupList.setAdapter(adapter);
        GroupRepository repository = PresenterProvider.providePresenter(AppContextHolder.getContext(), GroupRepository.class);
        repository.getGroupListLiveData().observe(this, this::showGroups);
        // onErrorComplete turns a failed refresh into completion, so the error is dropped and the
        // list keeps what the repository last emitted.
        repository.refreshGroups().onErrorComplete().subscribe();
    }

    private void showGroups(List<GroupInfo> allGroups) {
        // Cleared first so a group the device has left disappears; a null list or device id leaves
        // the list empty.
        groups.clear();
        if (allGroups != null && deviceId != null) {
            for (GroupInfo group : allGroups) {
                if (group.getThingNames() != null && group.getThingNames().contains(deviceId)) {
                    groups.add(group);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    private class GroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView row = (TextView) LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false);
            // Rows are plain text views from the platform's one-line list item, so an empty holder
            // subclass is enough.
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            GroupInfo group = groups.get(position);
            TextView row = (TextView) holder.itemView;
            row.setText(group.getName());
            // The group of this position is captured, so the tap opens the group shown when the
            // row was bound.
            row.setOnClickListener(v -> GroupDetailActivity.start(DeviceShowGroupListActivity.this, group.getId()));
        }

        @Override
        public int getItemCount() {
            return groups.size();
        }
    }
}
