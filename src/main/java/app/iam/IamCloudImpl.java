/*
 * Backs in-app messaging with an IAMApi client, keeping account id, region, app id and token in
 * fields that several interface methods only set and the request methods read. Those setters must
 * run before the requests, or the requests carry null values; region starts as "US". Request
 * methods return the API's Observables unsubscribed. Event tracking subscribes at once on a cached
 * thread pool and discards results, while message fetches run as a task on a fixed thread pool.
 */
package app.iam;

import com.jaltatia.libtpinappmessaging.cloud.nbu.api.IAMApi;
import com.jaltatia.libtpinappmessaging.cloud.nbu.bean.iam.Event;
import com.jaltatia.libtpinappmessaging.cloud.nbu.bean.iam.ShowedTaskParams;

import executors.CachedThreadExecutor;
import executors.FixedThreadExecutor;

import app.logging2.AppLog;
import privacy.PrivacySettings;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import inapp.messaging.InAppMessageCallback;
import inapp.messaging.InAppMessageManager;

public class IamCloudImpl implements InAppMessageManager {

    private IAMApi api;
    private String region = "US";
    private String appId;
    private String token;
    private String accountId;
    /**
     * Each fetch picks one of the two keys by its isTest flag.
     */
    private final String testKey;
    private final String prodKey;

    public IamCloudImpl(IAMApi iamApi,String testKey,String prodKey) {
        this.api = iamApi;
        this.testKey = testKey;
        this.prodKey = prodKey;
    }

    @Override
    public void cancelFetch(String id) {
        // Only stores the given id as the account id used by later requests; clear sets it back to
        // null.
        accountId = id;
    }

    @Override
    public void fetchMessage(String campaignId,String language,String messageId,
                             InAppMessageCallback callback, boolean isTest) {

        String key = isTest ? testKey : prodKey;
        FixedThreadExecutor.getInstance().execute(new FetchMessageTask(campaignId,language,messageId,key,callback));
    }

    @Override
    public void markShown(String regionCode) {
       // Only replaces the region sent with every later request.
       region = regionCode;
    }

    @Override
    public void clear() {
        accountId = null;
    }

    @Override
    public Observable getMessageFlow(String campaignId, String token) {
        // Sends both the stored token and the caller's token; nothing is requested until the
        // caller subscribes.
        return api.getCanaryUser(appId,accountId,campaignId,region,this.token,token);
    }

    @Override
    public Observable getMessage(String messageId, String language) {
        ShowedTaskParams taskParams = new ShowedTaskParams();
        taskParams.setAccountId(accountId);
        taskParams.setTaskId(messageId);
        return api.uploadShowedTask(appId,taskParams,region,token,language);
    }

    @Override
    public void trackEvent(Event event) {
        // Mode 1 skips the upload, as the log line records; trackEventWithCount has no such check.
        if (PrivacySettings.getInstance().getDataAnalysisMode()== 1) {
            AppLog.logDebugTagged("IAMCloudImp","data analysis disable,do not upload event");
            return;
        }
        // Errors are printed, then swallowed by the empty error consumer, so a failed upload never
        // reaches the caller.
        api.uploadEvent(appId,event,region,token)
                .doOnError(throwable -> ((Throwable) throwable).printStackTrace())
                .subscribeOn(Schedulers.from(CachedThreadExecutor.getInstance()))
                .subscribe(() -> { }, throwable -> { });
    }

    @Override
    public void dismiss(String appId) {
        // Only stores the app id sent with every request.
        this.appId = appId;
    }

    @Override
    public Observable loadMessage(String messageId) {
       return api.getTokenV3(appId,messageId,region);
    }

    @Override
    public void trackEventWithCount(Event event, int showedCount) {
        api.closeBanner(appId,event,region,showedCount,token)
                .doOnError(throwable -> ((Throwable) throwable).printStackTrace())
                .subscribeOn(Schedulers.from(CachedThreadExecutor.getInstance()))
                .subscribe(() -> { }, throwable -> { });
    }

    @Override
    public void markAsRead(String tokenKey) {
        // Stores the token that other methods send, which is separate from tokens passed in as
        // arguments.
        token = tokenKey;
    }

    @Override
    public Observable getCampaign(String token, String messageId) {
       return api.getMaterials(appId,accountId,token,region,this.token,messageId);
    }
}
