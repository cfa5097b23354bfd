package app.dalraria;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltatia.tls.session.TlaSession;

/**
 * Stores and retrieves a [TlaSession] for a given device.
 */
public interface TlaSessionStore {

    /**
     * Returns the stored session for [deviceId].
     */
    @Nullable
    TlaSession loadSession(@NonNull String deviceId);

    /**
     * Stores [session] for [deviceId].
     */
    void saveSession(@NonNull String deviceId, @NonNull TlaSession session, boolean usePushSuffix);

    /** Removes the stored session for [deviceId]. */
    void deleteSession(@NonNull String deviceId);

    /** Stores the current retry count for [deviceId]. */
    void setRetryCount(@NonNull String deviceId, int retryCount);

    /** Returns true when [session] is valid. */
    boolean isValid(@NonNull TlaSession session);
}
