/*
 * Provides the base for an ObvoTec service in the "smart-actions" module: a subclass overrides
 * only the operations it supports, and each operation left as is answers through notSupported. The
 * synchronous invoke reads the request's method name and dispatches to the matching typed method,
 * so a name reaches an override only if that switch has a case for it. The callback form of invoke
 * does no dispatch and passes every request to notSupported. Constructing any instance also
 * registers an ObvoTecRequestFactory with RequestFactory before the subclass constructor body
 * runs.
 */
package com.midetec.obvotec;

import com.midetec.iot.Base;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.common.utils.DebugRequest;
import com.midetec.iot.common.utils.DebugResponse;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iot.messagebroker.impl.PostMessageRequest;
import com.midetec.iot.messagebroker.impl.PostMessageResponse;
import com.midetec.jobs.impl.GetJobProgressRequest;
import com.midetec.jobs.impl.GetJobProgressResponse;
import com.midetec.jobs.impl.StartJobRequest;
import com.midetec.jobs.impl.StartJobResponse;
import com.midetec.jobs.impl.StopJobRequest;
import com.midetec.jobs.impl.StopJobResponse;
import com.midetec.network.response.ResponseHandler;
import com.midetec.obvotec.impl.CreateExecutionPlanRequest;
import com.midetec.obvotec.impl.CreateExecutionPlanResponse;
import com.midetec.obvotec.impl.CreateQuotaRequest;
import com.midetec.obvotec.impl.CreateQuotaResponse;
import com.midetec.obvotec.impl.CreateRuleInfoRequest;
import com.midetec.obvotec.impl.CreateRuleInfoResponse;
import com.midetec.obvotec.impl.CreateRuleRequest;
import com.midetec.obvotec.impl.CreateRuleResponse;
import com.midetec.obvotec.impl.DeleteDeviceRequest;
import com.midetec.obvotec.impl.DeleteDeviceResponse;
import com.midetec.obvotec.impl.DeleteExecutionPlanRequest;
import com.midetec.obvotec.impl.DeleteExecutionPlanResponse;
import com.midetec.obvotec.impl.DeleteQuotaRequest;
import com.midetec.obvotec.impl.DeleteQuotaResponse;
import com.midetec.obvotec.impl.DeleteRuleInfoRequest;
import com.midetec.obvotec.impl.DeleteRuleInfoResponse;
import com.midetec.obvotec.impl.DeleteRuleRequest;
import com.midetec.obvotec.impl.DeleteRuleResponse;
import com.midetec.obvotec.impl.DisableRuleRequest;
import com.midetec.obvotec.impl.DisableRuleResponse;
import com.midetec.obvotec.impl.EnableRuleRequest;
import com.midetec.obvotec.impl.EnableRuleResponse;
import com.midetec.obvotec.impl.ListDeviceModelsRequest;
import com.midetec.obvotec.impl.ListDeviceModelsResponse;
import com.midetec.obvotec.impl.ListExecutionPlansRequest;
import com.midetec.obvotec.impl.ListExecutionPlansResponse;
import com.midetec.obvotec.impl.ListRulesRequest;
import com.midetec.obvotec.impl.ListRulesResponse;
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
 * Declared abstract, so it is only used through subclasses, which inherit the dispatch in invoke
 * and replace the stub methods they serve.
 */
public abstract class AbstractObvoTec extends Base implements ObvoTec {

	/**
	 * Returned by getModule, so a subclass that does not override getModule reports this name.
	 */
	public static final String MODULE = "smart-actions";

	/**
	 * Method names as they appear in IOTRequest.getMethod(). Each is a compile-time constant
	 * String, which is what lets it serve as a case label in invoke. Changing a value here changes
	 * which incoming name reaches the matching method, and two constants with the same value would
	 * make that switch fail to compile.
	 */
	public static final String createExecutionPlan  = "createExecutionPlan";
	public static final String createQuota          = "createQuota";
	public static final String createRule           = "createRule";
	public static final String createRuleInfo       = "createRuleInfo";
	public static final String debug                = "debug";
	public static final String delay                = "delay";
	public static final String deleteDevice         = "deleteDevice";
	public static final String deleteExecutionPlan  = "deleteExecutionPlan";
	public static final String deleteQuota          = "deleteQuota";
	public static final String deleteRule           = "deleteRule";
	public static final String deleteRuleInfo       = "deleteRuleInfo";
	public static final String disableRule          = "disableRule";
	public static final String enableRule           = "enableRule";
	public static final String getJobProgress       = "getJobProgress";
	public static final String listDeviceModels     = "listDeviceModels";
	public static final String listExecutionPlans   = "listExecutionPlans";
	public static final String listRules            = "listRules";
	public static final String restoreRule          = "restoreRule";
	public static final String resumeExecution      = "resumeExecution";
	public static final String retrieveExecutionPlan = "retrieveExecutionPlan";
	public static final String retrieveQuota        = "retrieveQuota";
	public static final String retrieveRule         = "retrieveRule";
	public static final String retrieveRuleInfo     = "retrieveRuleInfo";
	public static final String runExecutionPlan     = "runExecutionPlan";
	public static final String runExecutionPlanItem = "runExecutionPlanItem";
	public static final String runExecutionPlanItemStep = "runExecutionPlanItemStep";
	public static final String startJob             = "startJob";
	public static final String stopExecution        = "stopExecution";
	public static final String stopJob              = "stopJob";
	public static final String suspendExecution     = "suspendExecution";
	public static final String triggerExecution     = "triggerExecution";
	public static final String updateExecutionPlan  = "updateExecutionPlan";
	public static final String updateQuota          = "updateQuota";
	public static final String updateRule           = "updateRule";
	public static final String updateRuleInfo       = "updateRuleInfo";

	/**
	 * Registration sits in the constructor, so it happens once per instance: creating two services
	 * registers two separate ObvoTecRequestFactory objects, each after super has handed the broker
	 * to Base.
	 */
	public AbstractObvoTec(MessageBroker messageBroker) {
		super(messageBroker);
		RequestFactory.register(new ObvoTecRequestFactory());
	}

	/**
	 * Every operation in this class uses this stub shape and returns notSupported(iotRequest)
	 * unchanged. The generic types pair each request payload with its response payload, so an
	 * override must keep CreateExecutionPlanRequest in and CreateExecutionPlanResponse out.
	 */
	public IOTResponse<CreateExecutionPlanResponse> createExecutionPlan(IOTRequest<CreateExecutionPlanRequest> iotRequest) {
		return notSupported(iotRequest);
	}

	public IOTResponse<CreateQuotaResponse> createQuota(IOTRequest<CreateQuotaRequest> iotRequest) {
		return notSupported(iotRequest);
	}

	public IOTResponse<CreateRuleResponse> createRule(IOTRequest<CreateRuleRequest> iotRequest) {
		return notSupported(iotRequest);
	}

	public IOTResponse<CreateRuleInfoResponse> createRuleInfo(IOTRequest<CreateRuleInfoRequest> iotRequest) {
		return notSupported(iotRequest);
	}

	/**
	 * debug takes the shared DebugRequest and DebugResponse types rather than types from this
	 * module, and invoke dispatches it under the name "debug".
	 */
	public IOTResponse<DebugResponse> debug(IOTRequest<DebugRequest> iotRequest) {
		return notSupported(iotRequest);
	}

	public IOTResponse<DeleteDeviceResponse> deleteDevice(IOTRequest<DeleteDeviceRequest> iotRequest) {
		return notSupported(iotRequest);
	}

	public IOTResponse<DeleteExecutionPlanResponse> deleteExecutionPlan(IOTRequest<DeleteExecutionPlanRequest> iotRequest) {
		return notSupported(iotRequest);
	}

	public IOTResponse<DeleteQuotaResponse> deleteQuota(IOTRequest<DeleteQuotaRequest> iotRequest) {
		return notSupported(iotRequest);
	}

	public IOTResponse<DeleteRuleResponse> deleteRule(IOTRequest<DeleteRuleRequest> iotRequest) {
		return notSupported(iotRequest);
	}

	public IOTResponse<DeleteRuleInfoResponse> deleteRuleInfo(IOTRequest<DeleteRuleInfoRequest> iotRequest) {
		return notSupported(iotRequest);
	}

	public IOTResponse<DisableRuleResponse> disableRule(IOTRequest<DisableRuleRequest> iotRequest) {
		return notSupported(iotRequest);
	}

	public IOTResponse<EnableRuleResponse> enableRule(IOTRequest<EnableRuleRequest> iotRequest) {
		return notSupported(iotRequest);
	}

	/**
	 * The job operations getJobProgress, startJob and stopJob take types from the jobs package but
	 * are dispatched by invoke in the same way as this module's own operations.
	 */
	public IOTResponse<GetJobProgressResponse> getJobProgress(IOTRequest<GetJobProgressRequest> iotRequest) {
		return notSupported(iotRequest);
	}

	/**
	 * Fixed to MODULE, so every subclass reports the same module unless it overrides this.
	 */
	@Override
	public String getModule() {
		return MODULE;
	}

	/**
	 * Callback form: it never looks at the method name and passes the request and handler straight
	 * to notSupported. A subclass that overrides only createRule, for example, still answers
	 * invoke(request, handler) as not supported unless it overrides this method too.
	 */
	@Override
	public void invoke(IOTRequest iotRequest, ResponseHandler responseHandler) {
		notSupported(iotRequest, responseHandler);
	}

	public IOTResponse<ListDeviceModelsResponse> listDeviceModels(IOTRequest<ListDeviceModelsRequest> iotRequest) {
		return notSupported(iotRequest);
	}

	public IOTResponse<ListExecutionPlansResponse> listExecutionPlans(IOTRequest<ListExecutionPlansRequest> iotRequest) {
		return notSupported(iotRequest);
	}

	public IOTResponse<ListRulesResponse> listRules(IOTRequest<ListRulesRequest> iotRequest) {
		return notSupported(iotRequest);
	}

	/**
	 * postMessage uses the message broker's request and response types, and invoke reaches it
	 * through a literal "postMessage" label rather than a constant.
	 */
	public IOTResponse<PostMessageResponse> postMessage(IOTRequest<PostMessageRequest> iotRequest) {
		return notSupported(iotRequest);
	}

	public IOTResponse<ResumeExecutionResponse> resumeExecution(IOTRequest<ResumeExecutionRequest> iotRequest) {
		return notSupported(iotRequest);
	}

	public IOTResponse<RetrieveExecutionPlanResponse> retrieveExecutionPlan(IOTRequest<RetrieveExecutionPlanRequest> iotRequest) {
		return notSupported(iotRequest);
	}

	public IOTResponse<RetrieveQuotaResponse> retrieveQuota(IOTRequest<RetrieveQuotaRequest> iotRequest) {
		return notSupported(iotRequest);
	}

	public IOTResponse<RetrieveRuleResponse> retrieveRule(IOTRequest<RetrieveRuleRequest> iotRequest) {
		return notSupported(iotRequest);
	}

	public IOTResponse<RetrieveRuleInfoResponse> retrieveRuleInfo(IOTRequest<RetrieveRuleInfoRequest> iotRequest) {
		return notSupported(iotRequest);
	}

	public IOTResponse<StartJobResponse> startJob(IOTRequest<StartJobRequest> iotRequest) {
		return notSupported(iotRequest);
	}

	public IOTResponse<StopExecutionResponse> stopExecution(IOTRequest<StopExecutionRequest> iotRequest) {
		return notSupported(iotRequest);
	}

	public IOTResponse<StopJobResponse> stopJob(IOTRequest<StopJobRequest> iotRequest) {
		return notSupported(iotRequest);
	}

	public IOTResponse<SuspendExecutionResponse> suspendExecution(IOTRequest<SuspendExecutionRequest> iotRequest) {
		return notSupported(iotRequest);
	}

	public IOTResponse<TriggerExecutionResponse> triggerExecution(IOTRequest<TriggerExecutionRequest> iotRequest) {
		return notSupported(iotRequest);
	}

	public IOTResponse<UpdateExecutionPlanResponse> updateExecutionPlan(IOTRequest<UpdateExecutionPlanRequest> iotRequest) {
		return notSupported(iotRequest);
	}

	public IOTResponse<UpdateQuotaResponse> updateQuota(IOTRequest<UpdateQuotaRequest> iotRequest) {
		return notSupported(iotRequest);
	}

	public IOTResponse<UpdateRuleResponse> updateRule(IOTRequest<UpdateRuleRequest> iotRequest) {
		return notSupported(iotRequest);
	}

	public IOTResponse<UpdateRuleInfoResponse> updateRuleInfo(IOTRequest<UpdateRuleInfoRequest> iotRequest) {
		return notSupported(iotRequest);
	}
	
	/**
	 * Synchronous dispatch. The raw IOTRequest is handed to the typed methods through an unchecked
	 * conversion, so the payload type is not checked here. A request named "createRule" whose data
	 * is not a CreateRuleRequest fails with a ClassCastException only when an override reads
	 * getData() as that type.
	 */
	@Override
	public IOTResponse invoke(IOTRequest iotRequest) {
		// A String switch matches with equals, so matching is case-sensitive ("CreateRule" matches
		// no case), and a null method name throws NullPointerException before any case is tried.
		switch (iotRequest.getMethod()) {
			case createExecutionPlan: return createExecutionPlan(iotRequest);
			case createQuota: return createQuota(iotRequest);
			case createRule: return createRule(iotRequest);
			case createRuleInfo: return createRuleInfo(iotRequest);
			case debug: return debug(iotRequest);
			case deleteDevice: return deleteDevice(iotRequest);
			case deleteExecutionPlan: return deleteExecutionPlan(iotRequest);
			case deleteQuota: return deleteQuota(iotRequest);
			case deleteRule: return deleteRule(iotRequest);
			case deleteRuleInfo: return deleteRuleInfo(iotRequest);
			case disableRule: return disableRule(iotRequest);
			case enableRule: return enableRule(iotRequest);
			case getJobProgress: return getJobProgress(iotRequest);
			case listDeviceModels: return listDeviceModels(iotRequest);
			case listExecutionPlans: return listExecutionPlans(iotRequest);
			case listRules: return listRules(iotRequest);
			case "postMessage": return postMessage(iotRequest);
			case resumeExecution: return resumeExecution(iotRequest);
			case retrieveExecutionPlan: return retrieveExecutionPlan(iotRequest);
			case retrieveQuota: return retrieveQuota(iotRequest);
			case retrieveRule: return retrieveRule(iotRequest);
			case retrieveRuleInfo: return retrieveRuleInfo(iotRequest);
			case startJob: return startJob(iotRequest);
			case stopExecution: return stopExecution(iotRequest);
			case stopJob: return stopJob(iotRequest);
			case suspendExecution: return suspendExecution(iotRequest);
			case triggerExecution: return triggerExecution(iotRequest);
			case updateExecutionPlan: return updateExecutionPlan(iotRequest);
			case updateQuota: return updateQuota(iotRequest);
			case updateRule: return updateRule(iotRequest);
			case updateRuleInfo: return updateRuleInfo(iotRequest);
		}
		// Names with no case end here. "delay", for instance, has a constant but no case, so
		// invoke returns null rather than a response, and callers must handle a null result.
		return null;
	}
}
