/*
 * Drives the rules screen: refreshRules first shows the rules ruleService already holds and then,
 * subject to a time throttle, requests a fresh listing, while deleteRule and toggleRule send
 * delete and suspend/resume updates for a rule's cloud id. Every request builds a UserContext from
 * the session, wraps a request DTO through ContextFactory and AppIotUtils, and is answered
 * asynchronously through an AndroidResponseHandler. Each callback checks the response type and
 * isViewAttached before touching the view, because the reply may arrive after the view has gone.
 * Selection flags on RuleItems are carried across reloads by mergeRuleStates.
 */
package app.rules4;

import android.text.TextUtils;
import android.util.Log;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.rules5.RouterRuleItem;
import app.rules5.RuleItem;

import com.jaltatia.hellotp.features.rules.CloudRouterRules;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.UserContext;
import com.midetec.iot.factory.ContextFactory;
import com.midetec.router.iotrouter.rules.impl.DeleteRuleRequest;
import com.midetec.router.iotrouter.rules.impl.DeleteRuleResponse;
import com.midetec.router.iotrouter.rules.impl.ListRulesRequest;
import com.midetec.router.iotrouter.rules.impl.ListRulesResponse;
import com.midetec.router.iotrouter.rules.impl.UpdateRuleRequest;
import com.midetec.router.iotrouter.rules.impl.UpdateRuleResponse;
import com.midetec.router.iotrouter.xml.Rule;

import java.util.ArrayList;
import java.util.List;

public class RulesPresenterImpl extends WeakViewPresenter<RulesView> implements RulesPresenter {

    private static final String TAG = "c";

    /**
     * Gates refreshRules through isAppReady and isSupportedPlatform, and supplies the UserContext
     * for every request.
     */
    AppConfig session;

    /**
     * Used both to send requests (invoke) and to read rules synchronously (getAllRules,
     * getRuleById) before or after them.
     */
    CloudRouterRules ruleService;

    /**
     * Time the last listing request was sent, stamped at send time rather than on reply; starting
     * at 0 lets the first refresh through.
     */
    private long lastRefreshMillis = 0;

    public RulesPresenterImpl(AppConfig session, CloudRouterRules ruleService){
        this.session = session;
        this.ruleService = ruleService;
    }

    /**
     * Does nothing unless the app is ready on a supported platform. When a view is attached it
     * shows the current local rules first, merged with previousRules so checked items stay
     * checked; the remote listing, when sent, is merged again and replaces that display.
     */
    @Override
    public void refreshRules(List<RuleItem> previousRules, boolean bypassUpdateTimeLimit) {
        if (!session.isAppReady() || !session.isSupportedPlatform()) {
            return;
        }
        if (isViewAttached()) {
            List<RuleItem> allRules = loadLocalRules();
            previousRules = mergeRuleStates(previousRules, allRules);
            getView().setData(previousRules);
        }
        // refresh from the service at most every five minutes unless bypassed
        if (bypassUpdateTimeLimit || System.currentTimeMillis() - lastRefreshMillis >= 300000L) {
            // Stamping before invoke keeps the throttle in force while a request is in flight or
            // after one failed: sent at 1,000,000 ms, a call at 1,200,000 ms sees 200,000 <
            // 300,000 and skips unless bypassed.
            lastRefreshMillis = System.currentTimeMillis();
            UserContext userContext = AppIotUtils.newUserContext(session);
            ListRulesRequest requestDTO = new ListRulesRequest();
            IOTRequest request = AppIotUtils.newIotRequest(ContextFactory.newIOTContext(userContext, null), requestDTO);
            // Holds the list produced by the local merge when a view was attached, otherwise the
            // caller's list; the anonymous handler needs an effectively final reference.
            final List<RuleItem> finalPreviousRules = previousRules;
            ruleService.invoke(request, new AndroidResponseHandler() {
                @Override
                public void onSuccess2(IOTResponse iotResponse) {
                    // Other response types and replies after detach are ignored; a null listing
                    // becomes an empty list and so clears the display.
                    if (AppIotUtils.isDataOfType(iotResponse, ListRulesResponse.class) && isViewAttached()) {
                        List<Rule> rules = ((ListRulesResponse) iotResponse.getData()).getListing();
                        List<RuleItem> ruleItems = new ArrayList<>();
                        if (rules != null) {
                            for (Rule rule : rules) {
                                ruleItems.add(new RouterRuleItem(rule));
                            }
                        }
                        getView().setData(mergeRuleStates(finalPreviousRules, ruleItems));
                    }
                }

                @Override
                public void onError(IOTResponse iotResponse) {
                    // Only responses carrying an exception are shown to the user.
                    if (iotResponse != null && iotResponse.getException() != null && isViewAttached()) {
                        getView().showError(iotResponse.getException().getMessage());
                    }
                }

                @Override
                public void onFailure2(IOTResponse iotResponse) {
                    // Failures here are only logged, whereas the delete and toggle handlers
                    // display the message.
                    if (iotResponse != null && !TextUtils.isEmpty(iotResponse.getMsg()) && isViewAttached()) {
                        Log.e(TAG, "Failed to get rules " + iotResponse.getMsg());
                    }
                }
            });
        }
    }

    /**
     * Returns a new list in latestRules order holding every latest item, each taking isSelected
     * from the previousRules entry found by indexOf, which relies on RuleItem equality; entries
     * only in previousRules are dropped, and previousRules must be non-null. Example: previous [A
     * checked, B], latest [B2, A2, C] with A2 equal to A gives [B2, A2 checked, C].
     */
    private List<RuleItem> mergeRuleStates(List<RuleItem> previousRules, List<RuleItem> latestRules) {
        List<RuleItem> mergedRules = new ArrayList<>();
        for (RuleItem rule : latestRules) {
            try {
                int idx = previousRules.indexOf(rule);
                if (idx == -1) {
                    mergedRules.add(rule);
                } else {
                    RuleItem previousRuleState = previousRules.get(previousRules.indexOf(rule));
                    rule.setSelected(previousRuleState.isSelected());
                    mergedRules.add(rule);
                }
            } catch (IndexOutOfBoundsException e) {
                Log.e(TAG, "illegal index ", e);
            }
        }
        return mergedRules;
    }

    /**
     * Sends a delete for the rule's cloud id. On a DeleteRuleResponse the list is rebuilt from
     * ruleService.getAllRules() and shown without mergeRuleStates, so earlier selection flags are
     * not carried over; errors and failures both show a message.
     */
    @Override
    public void deleteRule(final RuleItem rule) {
        UserContext userContext = AppIotUtils.newUserContext(session);
        DeleteRuleRequest requestDTO = new DeleteRuleRequest();
        requestDTO.setId(rule.getCloudRuleId());
        IOTRequest request = AppIotUtils.newIotRequest(ContextFactory.newIOTContext(userContext, null), requestDTO);
        ruleService.invoke(request, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                if (AppIotUtils.isDataOfType(iotResponse, DeleteRuleResponse.class) && isViewAttached()) {

                    List<Rule> rules = ruleService.getAllRules();
                    List<RuleItem> ruleItems = new ArrayList<>();
                    if (rules != null) {
                        for (Rule rule : rules) {
                            ruleItems.add(new RouterRuleItem(rule));
                        }
                    }
                    getView().setData(ruleItems);
                }
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                if (iotResponse != null && iotResponse.getException() != null && isViewAttached()) {
                    getView().showError(iotResponse.getException().getMessage());
                }
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                if(iotResponse != null && !TextUtils.isEmpty(iotResponse.getMsg()) && isViewAttached()) {
                    getView().showError(iotResponse.getMsg());
                }
            }
        });
    }

    private List<RuleItem> loadLocalRules() {
        List<Rule> rules = ruleService.getAllRules();
        List<RuleItem> ruleItems = new ArrayList<>();
        if (rules != null) {
            for (Rule rule : rules) {
                ruleItems.add(new RouterRuleItem(rule));
            }
        }
        return ruleItems;
    }

    /**
     * Checked means resume and unchecked means suspend; pos is passed through unchanged so the
     * view can update that row.
     */
    @Override
    public void toggleRule(RuleItem rule, boolean isChecked, int pos) {
        if (isChecked) {
            resumeRule(rule, pos);
        } else {
            suspendRule(rule, pos);
        }

    }

    /**
     * Loads the Rule for the item's cloud id, marks it suspended and sends it as an update. If no
     * Rule is found nothing is sent and the row is reported active again. Success reports the row
     * inactive; an error or failure reports it active and shows the message. Every outcome clears
     * the item's selected flag.
     */
    private void suspendRule(final RuleItem rule, final int pos) {
        UserContext ui = AppIotUtils.newUserContext(session);
        Rule ruleDTO = ruleService.getRuleById(rule.getCloudRuleId());
        if (ruleDTO == null) {
            reportToggleFailure(true, rule, pos);
            return;
        }
        UpdateRuleRequest requestDTO = new UpdateRuleRequest();
        ruleDTO.setSuspend(true);
        requestDTO.setRule(ruleDTO);
        IOTRequest request = AppIotUtils.newIotRequest(ContextFactory.newIOTContext(ui, null), requestDTO);
        ruleService.invoke(request, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                if (AppIotUtils.isDataOfType(iotResponse, UpdateRuleResponse.class) && isViewAttached()) {
                    rule.setSelected(false);
                    getView().updateRuleState(rule.getCloudRuleId(), pos, false);
                }
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                if (iotResponse != null && iotResponse.getException() != null && isViewAttached()) {
                    rule.setSelected(false);
                    getView().updateRuleState(rule.getCloudRuleId(), pos, true);
                    getView().showError(iotResponse.getException().getMessage());
                }
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                if(iotResponse != null && !TextUtils.isEmpty(iotResponse.getMsg()) && isViewAttached()) {
                    rule.setSelected(false);
                    getView().updateRuleState(rule.getCloudRuleId(), pos, true);
                    getView().showError(iotResponse.getMsg());
                }
            }
        });
    }

    /**
     * Counterpart of suspendRule with suspend set to false: success reports the row active, while
     * a missing Rule, an error or a failure reports it inactive, each also clearing the selected
     * flag.
     */
    private void resumeRule(final RuleItem rule, final int pos) {
        UserContext ui = AppIotUtils.newUserContext(session);

        Rule ruleDTO = ruleService.getRuleById(rule.getCloudRuleId());
        if (ruleDTO == null) {
            reportToggleFailure(false, rule, pos);
            return;
        }
        UpdateRuleRequest requestDTO = new UpdateRuleRequest();
        ruleDTO.setSuspend(false);
        requestDTO.setRule(ruleDTO);
        IOTRequest request = AppIotUtils.newIotRequest(ContextFactory.newIOTContext(ui, null), requestDTO);
        ruleService.invoke(request, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                if (AppIotUtils.isDataOfType(iotResponse, UpdateRuleResponse.class) && isViewAttached()) {
                    rule.setSelected(false);
                    getView().updateRuleState(rule.getCloudRuleId(), pos, true);
                }
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                if (iotResponse != null && iotResponse.getException() != null && isViewAttached()) {
                    rule.setSelected(false);
                    getView().updateRuleState(rule.getCloudRuleId(), pos, false);
                    getView().showError(iotResponse.getException().getMessage());
                }
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                if(iotResponse != null && !TextUtils.isEmpty(iotResponse.getMsg()) && isViewAttached() ) {
                    rule.setSelected(false);
                    getView().updateRuleState(rule.getCloudRuleId(), pos, false);
                    getView().showError(iotResponse.getMsg());
                }
            }
        });
    }

    /**
     * Puts the row back to activeState, the state before the toggle, without sending any request;
     * it is ignored once the view is detached.
     */
    private void reportToggleFailure(boolean activeState, RuleItem rule, int pos) {
        if (isViewAttached()) {
            rule.setSelected(false);
            getView().updateRuleState(rule.getCloudRuleId(), pos, activeState);
        }
    }
}
