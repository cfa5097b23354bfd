package app.schedule.format;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.config.AppConfig;
import app.device.util.AppIotUtils;

import com.jaltatia.hellotp.features.obvotec.AppLocalObvoTec;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.util.IOTUtils;
import com.midetec.obvotec.AbstractObvoTec;
import com.midetec.obvotec.ObvoTec;
import com.midetec.obvotec.impl.UpdateRuleRequest;
import com.midetec.obvotec.model.Rule;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Smart-action rules by id, kept in memory. Rules the client has cached (AppLocalObvoTec) are
 * picked up on first read; updates go to the cloud through the ObvoTec client and the returned rule
 * replaces the cached one.
 */
public class RuleRepository {

    private final AppConfig appConfig;
    private final ObvoTec obvoTec;
    private final Map<String, Rule> rulesMap = new ConcurrentHashMap<>();
    // Updates run one at a time, in the order they were asked for.
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();

    public RuleRepository(AppConfig appConfig, ObvoTec obvoTec) {
        this.appConfig = appConfig;
        this.obvoTec = obvoTec;
    }

    @Nullable
    public Rule getRule(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        Rule rule = rulesMap.get(id);
        if (rule == null && obvoTec instanceof AppLocalObvoTec) {
            rule = ((AppLocalObvoTec) obvoTec).getRule(id);
            if (rule != null) {
                rulesMap.put(id, rule);
            }
        }
        return rule;
    }

    /**
     * Sends the rule to the cloud off the calling thread; the handler gets the response on the main
     * thread, after a successful update has been cached.
     */
    public void updateRule(Rule rule, AndroidResponseHandler responseHandler) {
        UpdateRuleRequest request = new UpdateRuleRequest();
        request.setRule(rule);
        IOTRequest<UpdateRuleRequest> iotRequest =
                AppIotUtils.newIotRequest(AppIotUtils.newIotContext(appConfig, null), request);
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                IOTResponse iotResponse;
                try {
                    iotResponse = ((AbstractObvoTec) obvoTec).updateRule(iotRequest);
                } catch (Exception e) {
                    responseHandler.handle(iotRequest.clone(e));
                    return;
                }
                // The rule sent is what the cloud now holds under that id.
                if (IOTUtils.isSuccess(iotResponse) && rule.getId() != null) {
                    rulesMap.put(rule.getId(), rule);
                }
                responseHandler.handle(iotResponse);
            }
        });
    }

    public void clearCache() {
        rulesMap.clear();
    }

    /**
     * Also drops what the client itself has cached, so nothing of the signed-out account remains.
     */
    public void clear() {
        rulesMap.clear();
        if (obvoTec instanceof AppLocalObvoTec) {
            ((AppLocalObvoTec) obvoTec).deleteAll();
            ((AppLocalObvoTec) obvoTec).deleteQuotas();
        }
    }
}
