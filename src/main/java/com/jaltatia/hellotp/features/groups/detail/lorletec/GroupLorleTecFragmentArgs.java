package com.jaltatia.hellotp.features.groups.detail.lorletec;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

/**
 * The arguments of the group's lighting effects page (nav_graph_group_lighting_effects): the group
 * id, as the navigation component's argument classes hold them.
 */
public class GroupLorleTecFragmentArgs implements NavArgs {

    private final String groupId;

    private GroupLorleTecFragmentArgs(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Read by the fragment's navArgs(); a start without a group id (the activity's empty bundle)
     * gives a null group id.
     */
    @NonNull
    public static GroupLorleTecFragmentArgs fromBundle(@NonNull Bundle bundle) {
        bundle.setClassLoader(GroupLorleTecFragmentArgs.class.getClassLoader());
        return new GroupLorleTecFragmentArgs(bundle.getString("groupId"));
    }

    public String getGroupId() {
        return groupId;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("groupId", groupId);
        return bundle;
    }

    public static class Builder {

        private final String groupId;

        public Builder(String groupId) {
            this.groupId = groupId;
        }

        public GroupLorleTecFragmentArgs build() {
            return new GroupLorleTecFragmentArgs(groupId);
        }
    }
}
