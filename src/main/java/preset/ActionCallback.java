/*
 * Holds one preset row that is assembled once through the nested Builder. Each builder setter
 * returns the builder, so the calls chain before build copies every value into the row. After
 * build, only the name and the stay time can change; the other values stay fixed for the row's
 * life.
 */
package preset;

/**
 * One row of a camera's patrol preset list: a saved viewpoint (index, name, stay time in seconds,
 * snapshot), or, when not enabled, an empty slot that has only its name.
 */
public class ActionCallback {
    /**
     * False unless the builder was given true, because an unset boolean builder field stays false.
     */
    private final boolean enabled;
    private final Integer index;
    private String name;
    private final String path;
    private Integer waitTime;
    private final String snapshotUrl;
    private final String apiServerUrl;

    /**
     * Copies the builder's fields when build runs, so later changes to that builder do not reach
     * this row, and the same builder can go on to build further rows.
     */
    private ActionCallback(Builder builder) {
        this.enabled = builder.enabled;
        this.index = builder.index;
        this.name = builder.name;
        this.path = builder.path;
        this.waitTime = builder.waitTime;
        this.snapshotUrl = builder.snapshotUrl;
        this.apiServerUrl = builder.apiServerUrl;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Integer getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Null when the builder was never given a stay time, so a caller that unboxes it to int must
     * check first.
     */
    public Integer getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(Integer waitTime) {
        this.waitTime = waitTime;
    }

    public String getSnapshotUrl() {
        return snapshotUrl;
    }

    /**
     * False for both null and the empty string; for example "" gives false and "a.jpg" gives true.
     */
    public boolean hasSnapshot() {
        return snapshotUrl != null && !snapshotUrl.isEmpty();
    }

    /**
     * Every field starts at false or null and keeps that value until a setter overwrites it.
     * Setters may be called in any order and more than once, and the last value given wins.
     */
    public static class Builder {
        private boolean enabled;
        private Integer index;
        private String name;
        private String path;
        private Integer waitTime;
        private String snapshotUrl;
        private String apiServerUrl;

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setIndex(Integer index) {
            this.index = index;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        public Builder setWaitTime(Integer waitTime) {
            this.waitTime = waitTime;
            return this;
        }

        public Builder setSnapshotUrl(String snapshotUrl) {
            this.snapshotUrl = snapshotUrl;
            return this;
        }

        public Builder setApiServerUrl(String apiServerUrl) {
            this.apiServerUrl = apiServerUrl;
            return this;
        }

        public ActionCallback build() {
            return new ActionCallback(this);
        }
    }
}
