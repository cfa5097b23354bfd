package cloud.valsarex;

import com.jaltatia.cloud.define.CloudException;

import java.util.concurrent.atomic.AtomicBoolean;

import app.api.client.ApiClientFactory;
import app.api.client.CloudErrorHandler;
import app.http.AbstractServiceProvider;
import cloud.core.CloudSession;

import retrofit2.e0_2;

/**
 * Service provider that registers itself as its API factory's error listener and exposes a cloud
 * error state through hasCloudError.
 */
public class CloudApiClient extends AbstractServiceProvider implements CloudErrorHandler.ErrorListener {

    private final CloudSession session;

    /**
     * Volatile, so readers on other threads see the latest value written by the error callbacks.
     */
    private volatile boolean cloudError = false;

    /**
     * Records whether the previous onError call was a cloud status error.
     */
    private final AtomicBoolean cloudErrorFlag = new AtomicBoolean(false);

    public CloudApiClient(CloudSession session) {
        super(session.getBaseUrl(), new ApiClientFactory(session));
        ((ApiClientFactory) factory).setCallback(this);
        this.session = session;
    }

    @Override
    public e0_2 create() {
        return super.create();
    }

    @Override
    public void onError(Throwable e) {
        boolean isCloudError = CloudException.isCloudStatusException(e);
        // Two cloud status errors in a row clear the error state
        if (cloudErrorFlag.getAndSet(isCloudError) && isCloudError) {
            cloudError = false;
            return;
        }
        // Any other error sets the error state, while a single cloud status error leaves it
        // unchanged. Example: an ordinary error sets it true, then two cloud status errors in a
        // row reset it to false.
        if (!cloudError && !isCloudError) {
            cloudError = true;
        }
    }

    @Override
    public void onCloudError() {
        if (!cloudError) {
            cloudError = true;
        }
    }

    public boolean hasCloudError() {
        return cloudError;
    }

    public void forwardMessage(String message) {
        session.handleMessage(message);
    }
}
