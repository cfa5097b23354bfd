/*
 * Maps each operation name of this service to the class registered for its request and the class
 * registered for its response. The constructor hands a fixed name to AbstractRequestFactory. The
 * overridden initialize method fills the inherited requestClzMap and responseClzMap with one entry
 * per name, always using the same key string in both maps. The names cover rules, execution plans
 * and executions, quotas, rule info, a device, message posting, debug and job control.
 */
package com.midetec.obvotec;

import com.midetec.iot.AbstractRequestFactory;
import com.midetec.iot.common.utils.DebugRequest;
import com.midetec.iot.common.utils.DebugResponse;
import com.midetec.iot.messagebroker.impl.PostMessageRequest;
import com.midetec.iot.messagebroker.impl.PostMessageResponse;
import com.midetec.jobs.impl.GetJobProgressRequest;
import com.midetec.jobs.impl.GetJobProgressResponse;
import com.midetec.jobs.impl.StartJobRequest;
import com.midetec.jobs.impl.StartJobResponse;
import com.midetec.jobs.impl.StopJobRequest;
import com.midetec.jobs.impl.StopJobResponse;
import com.midetec.obvotec.impl.CreateExecutionPlanRequest;
import com.midetec.obvotec.impl.CreateExecutionPlanResponse;
import com.midetec.obvotec.impl.CreateQuotaRequest;
import com.midetec.obvotec.impl.CreateQuotaResponse;
import com.midetec.obvotec.impl.CreateRuleInfoRequest;
import com.midetec.obvotec.impl.CreateRuleInfoResponse;
import com.midetec.obvotec.impl.CreateRuleRequest;
import com.midetec.obvotec.impl.CreateRuleResponse;
import com.midetec.obvotec.impl.DelayRequest;
import com.midetec.obvotec.impl.DelayResponse;
import com.midetec.obvotec.impl.DeleteDeviceRequest;
import com.midetec.obvotec.impl.DeleteDeviceResponse;
import com.midetec.obvotec.impl.DeleteExecutionPlanRequest;
import com.midetec.obvotec.impl.DeleteExecutionPlanResponse;
import com.midetec.obvotec.impl.DeleteQuotaRequest;
import com.midetec.obvotec.impl.DeleteRuleInfoRequest;
import com.midetec.obvotec.impl.DeleteRuleInfoResponse;
import com.midetec.obvotec.impl.DeleteRuleRequest;
import com.midetec.obvotec.impl.DeleteRuleResponse;
import com.midetec.obvotec.impl.DisableRuleRequest;
import com.midetec.obvotec.impl.DisableRuleResponse;
import com.midetec.obvotec.impl.EnableRuleRequest;
import com.midetec.obvotec.impl.EnableRuleResponse;
import com.midetec.obvotec.impl.ListExecutionPlansRequest;
import com.midetec.obvotec.impl.ListExecutionPlansResponse;
import com.midetec.obvotec.impl.ListRulesRequest;
import com.midetec.obvotec.impl.ListRulesResponse;
import com.midetec.obvotec.impl.RestoreRuleRequest;
import com.midetec.obvotec.impl.RestoreRuleResponse;
import com.midetec.obvotec.impl.ResumeExecutionRequest;
import com.midetec.obvotec.impl.ResumeExecutionResponse;
import com.midetec.obvotec.impl.RetrieveExecutionPlanRequest;
import com.midetec.obvotec.impl.RetrieveExecutionPlanResponse;
import com.midetec.obvotec.impl.RetrieveQuotaRequest;
import com.midetec.obvotec.impl.RetrieveQuotaResponse;
import com.midetec.obvotec.impl.RetrieveRuleInfoRequest;
import com.midetec.obvotec.impl.RetrieveRuleInfoResponse;
import com.midetec.obvotec.impl.RetrieveRuleRequest;
import com.midetec.obvotec.impl.RetrieveRuleResponse;
import com.midetec.obvotec.impl.RunExecutionPlanItemRequest;
import com.midetec.obvotec.impl.RunExecutionPlanItemResponse;
import com.midetec.obvotec.impl.RunExecutionPlanItemStepRequest;
import com.midetec.obvotec.impl.RunExecutionPlanItemStepResponse;
import com.midetec.obvotec.impl.RunExecutionPlanRequest;
import com.midetec.obvotec.impl.RunExecutionPlanResponse;
import com.midetec.obvotec.impl.StopExecutionRequest;
import com.midetec.obvotec.impl.StopExecutionResponse;
import com.midetec.obvotec.impl.SuspendExecutionRequest;
import com.midetec.obvotec.impl.SuspendExecutionResponse;
import com.midetec.obvotec.impl.TriggerExecutionRequest;
import com.midetec.obvotec.impl.TriggerExecutionResponse;
import com.midetec.obvotec.impl.UpdateExecutionPlanRequest;
import com.midetec.obvotec.impl.UpdateExecutionPlanResponse;
import com.midetec.obvotec.impl.UpdateQuotaRequest;
import com.midetec.obvotec.impl.UpdateQuotaResponse;
import com.midetec.obvotec.impl.UpdateRuleInfoRequest;
import com.midetec.obvotec.impl.UpdateRuleInfoResponse;
import com.midetec.obvotec.impl.UpdateRuleRequest;
import com.midetec.obvotec.impl.UpdateRuleResponse;

/**
 * Holds no state of its own; everything it adds lives in the two maps inherited from
 * AbstractRequestFactory. A new operation is added by putting a request entry and a response entry
 * under one name, as every pair below does.
 */
public class ObvoTecRequestFactory extends AbstractRequestFactory {

    /**
     * Takes no arguments, so every instance is built with the same fixed name.
     */
    public ObvoTecRequestFactory() {
        // The literal smart-actions is the only value this factory hands to the parent; it is not
        // derived from the class or package name, so renaming the class leaves it unchanged.
        super("smart-actions");
    }

    /**
     * Runs straight through with no branches, so the registered names are the same on every call;
     * each block below pairs one name with its request class and its response class.
     */
    @Override
    protected void initialize() {
        // The name string is the lookup key in both maps, so a request and its reply are found
        // under one name; a typo in either line of a pair would split them apart.
        requestClzMap.put("createRule", CreateRuleRequest.class);
        responseClzMap.put("createRule", CreateRuleResponse.class);

        requestClzMap.put("retrieveRule", RetrieveRuleRequest.class);
        responseClzMap.put("retrieveRule", RetrieveRuleResponse.class);

        requestClzMap.put("updateRule", UpdateRuleRequest.class);
        responseClzMap.put("updateRule", UpdateRuleResponse.class);

        requestClzMap.put("deleteRule", DeleteRuleRequest.class);
        responseClzMap.put("deleteRule", DeleteRuleResponse.class);

        requestClzMap.put("listRules", ListRulesRequest.class);
        responseClzMap.put("listRules", ListRulesResponse.class);

        // Enable and disable are registered as two separate names rather than one toggle, each
        // with its own request and response class.
        requestClzMap.put("enableRule", EnableRuleRequest.class);
        responseClzMap.put("enableRule", EnableRuleResponse.class);

        requestClzMap.put("disableRule", DisableRuleRequest.class);
        responseClzMap.put("disableRule", DisableRuleResponse.class);

        // Execution-plan operations mirror the rule block: create, retrieve, update, delete and
        // list, with the list name plural again.
        requestClzMap.put("createExecutionPlan", CreateExecutionPlanRequest.class);
        responseClzMap.put("createExecutionPlan", CreateExecutionPlanResponse.class);

        requestClzMap.put("retrieveExecutionPlan", RetrieveExecutionPlanRequest.class);
        responseClzMap.put("retrieveExecutionPlan", RetrieveExecutionPlanResponse.class);

        requestClzMap.put("updateExecutionPlan", UpdateExecutionPlanRequest.class);
        responseClzMap.put("updateExecutionPlan", UpdateExecutionPlanResponse.class);

        requestClzMap.put("deleteExecutionPlan", DeleteExecutionPlanRequest.class);
        responseClzMap.put("deleteExecutionPlan", DeleteExecutionPlanResponse.class);

        requestClzMap.put("listExecutionPlans", ListExecutionPlansRequest.class);
        responseClzMap.put("listExecutionPlans", ListExecutionPlansResponse.class);

        // Four execution-control names follow, trigger, resume, suspend and stop, each registered
        // as its own pair rather than as one method with a mode value.
        requestClzMap.put("triggerExecution", TriggerExecutionRequest.class);
        responseClzMap.put("triggerExecution", TriggerExecutionResponse.class);

        requestClzMap.put("resumeExecution", ResumeExecutionRequest.class);
        responseClzMap.put("resumeExecution", ResumeExecutionResponse.class);

        requestClzMap.put("suspendExecution", SuspendExecutionRequest.class);
        responseClzMap.put("suspendExecution", SuspendExecutionResponse.class);

        requestClzMap.put("stopExecution", StopExecutionRequest.class);
        responseClzMap.put("stopExecution", StopExecutionResponse.class);

        requestClzMap.put("delay", DelayRequest.class);
        responseClzMap.put("delay", DelayResponse.class);

        // Three run names go from a whole plan to a single item to a single step of an item; each
        // level has its own request and response classes and is looked up under its own name.
        requestClzMap.put("runExecutionPlan", RunExecutionPlanRequest.class);
        responseClzMap.put("runExecutionPlan", RunExecutionPlanResponse.class);

        requestClzMap.put("runExecutionPlanItem", RunExecutionPlanItemRequest.class);
        responseClzMap.put("runExecutionPlanItem", RunExecutionPlanItemResponse.class);

        requestClzMap.put("runExecutionPlanItemStep", RunExecutionPlanItemStepRequest.class);
        responseClzMap.put("runExecutionPlanItemStep", RunExecutionPlanItemStepResponse.class);

        // Quota operations register create, retrieve, update and delete, with no list name, unlike
        // the rule and plan blocks.
        requestClzMap.put("createQuota", CreateQuotaRequest.class);
        responseClzMap.put("createQuota", CreateQuotaResponse.class);

        requestClzMap.put("retrieveQuota", RetrieveQuotaRequest.class);
        responseClzMap.put("retrieveQuota", RetrieveQuotaResponse.class);

        requestClzMap.put("updateQuota", UpdateQuotaRequest.class);
        responseClzMap.put("updateQuota", UpdateQuotaResponse.class);

        requestClzMap.put("deleteQuota", DeleteQuotaRequest.class);
        responseClzMap.put("deleteQuota", DeleteRuleResponse.class);

        // Rule-info operations are kept apart from the rule ones above: they use their own
        // RuleInfo request and response classes under distinct names.
        requestClzMap.put("createRuleInfo", CreateRuleInfoRequest.class);
        responseClzMap.put("createRuleInfo", CreateRuleInfoResponse.class);

        requestClzMap.put("retrieveRuleInfo", RetrieveRuleInfoRequest.class);
        responseClzMap.put("retrieveRuleInfo", RetrieveRuleInfoResponse.class);

        requestClzMap.put("updateRuleInfo", UpdateRuleInfoRequest.class);
        responseClzMap.put("updateRuleInfo", UpdateRuleInfoResponse.class);

        requestClzMap.put("deleteRuleInfo", DeleteRuleInfoRequest.class);
        responseClzMap.put("deleteRuleInfo", DeleteRuleInfoResponse.class);

        // restoreRule is registered apart from the other rule names; each key in this method is
        // distinct, so no entry here overwrites another under the same name.
        requestClzMap.put("restoreRule", RestoreRuleRequest.class);
        responseClzMap.put("restoreRule", RestoreRuleResponse.class);

        // deleteDevice is the only device name in this factory; its classes come from the same
        // impl package as the rule types.
        requestClzMap.put("deleteDevice", DeleteDeviceRequest.class);
        responseClzMap.put("deleteDevice", DeleteDeviceResponse.class);

        // postMessage and debug reuse classes from other packages, the message broker and the
        // common utilities, rather than defining their own in this package.
        requestClzMap.put("postMessage", PostMessageRequest.class);
        responseClzMap.put("postMessage", PostMessageResponse.class);

        requestClzMap.put("debug", DebugRequest.class);
        responseClzMap.put("debug", DebugResponse.class);

        // These job methods let ObvoTec, a Job, be started, stopped and polled.
        requestClzMap.put("startJob", StartJobRequest.class);
        responseClzMap.put("startJob", StartJobResponse.class);

        // stopJob and getJobProgress complete the three job names from the jobs impl package,
        // alongside startJob above.
        requestClzMap.put("stopJob", StopJobRequest.class);
        responseClzMap.put("stopJob", StopJobResponse.class);

        requestClzMap.put("getJobProgress", GetJobProgressRequest.class);
        responseClzMap.put("getJobProgress", GetJobProgressResponse.class);
    }
}
