/*
 * Immutable value holding whether CVR has started and a current time as a long. Equals and
 * hashCode are defined over both fields, so equal states hash alike.
 */
package com.jaltatia.hellotp.features.device.detail.camera.cvr;

import androidx.annotation.Nullable;

public final class CameraCVRActivityState {

    private final boolean hasCVRStarted;

    private final long currentTime;

    public CameraCVRActivityState(boolean hasCVRStarted, long currentTime) {
        this.hasCVRStarted = hasCVRStarted;
        this.currentTime = currentTime;
    }

    public final boolean getHasCVRStarted() {
        return hasCVRStarted;
    }

    public final long getCurrentTime() {
        return currentTime;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        // The instanceof check is also false for null, so no separate null test is needed.
        if (!(o instanceof CameraCVRActivityState)) {
            return false;
        }

        CameraCVRActivityState that = (CameraCVRActivityState) o;

        if (hasCVRStarted != that.hasCVRStarted) return false;

        if (currentTime != that.currentTime) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the boolean hash with the long hash using multiplier 31. For example, true
        // gives 1231, so true with time 0 hashes to 1231 * 31 + 0 = 38161.
        return Boolean.hashCode(hasCVRStarted) * 31 + Long.hashCode(currentTime);
    }

    @Override
    public String toString() {
        return "CameraCVRActivityState(hasCVRStarted=" + hasCVRStarted + ", currentTime=" + currentTime + ")";
    }

}
