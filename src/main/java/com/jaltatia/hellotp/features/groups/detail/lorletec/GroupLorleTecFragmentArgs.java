package com.jaltatia.hellotp.features.groups.detail.lorletec;

import android.os.Bundle;

/**
 * The arguments of the group's lighting effects page (nav_graph_group_lighting_effects): the group
 * id, as the navigation component's argument classes hold them.
 */
public class GroupLorleTecFragmentArgs {

    private final String groupId;

    private GroupLorleTecFragmentArgs(String groupId) {
        this.groupId = groupId;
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
