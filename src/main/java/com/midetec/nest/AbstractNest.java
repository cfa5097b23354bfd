/*
 * Routes a nest request by its method name to one of seven handlers, each of which here only
 * delegates to the inherited notSupported, so a subclass overrides the ones it really serves. The
 * synchronous invoke compares the method string against the same names that NestRequestFactory
 * registers and that each request's getMethod returns. Names it does not know, such as the
 * compliance methods, pass to ComplianceService.invoke. The asynchronous invoke always reports an
 * UnsupportedCapabilityException through the handler, whatever the method.
 */
package com.midetec.nest;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.authentication.impl.ListLocationsRequest;
import com.midetec.iot.authentication.impl.ListLocationsResponse;
import com.midetec.iot.authentication.impl.RetrieveLocationRequest;
import com.midetec.iot.authentication.impl.RetrieveLocationResponse;
import com.midetec.iot.compliance.ComplianceService;
import com.midetec.iot.exceptions.UnsupportedCapabilityException;
import com.midetec.nest.impl.LinkRequest;
import com.midetec.nest.impl.LinkResponse;
import com.midetec.nest.impl.SetAwayModeRequest;
import com.midetec.nest.impl.SetAwayModeResponse;
import com.midetec.nest.impl.SubscribeRequest;
import com.midetec.nest.impl.SubscribeResponse;
import com.midetec.nest.impl.UnlinkRequest;
import com.midetec.nest.impl.UnlinkResponse;
import com.midetec.nest.impl.UnsubscribeRequest;
import com.midetec.nest.impl.UnsubscribeResponse;
import com.midetec.network.response.ResponseHandler;

public class AbstractNest extends ComplianceService implements Nest {

	protected AbstractNest()
	{
		super(null);
	}

	public IOTResponse<LinkResponse> link(IOTRequest<LinkRequest> linkRequest)
	{
		return notSupported(linkRequest);
	}

	public IOTResponse<UnlinkResponse> unlink(IOTRequest<UnlinkRequest> unlinkRequest)
	{
		return notSupported(unlinkRequest);
	}

	public IOTResponse<RetrieveLocationResponse> retrieveLocation(IOTRequest<RetrieveLocationRequest> retrieveLocationRequest)
	{
		return notSupported(retrieveLocationRequest);
	}

	public IOTResponse<ListLocationsResponse> listLocations(IOTRequest<ListLocationsRequest> listLocationsRequest)
	{
		return notSupported(listLocationsRequest);
	}

	public IOTResponse<SetAwayModeResponse> setAwayMode(IOTRequest<SetAwayModeRequest> setAwayModeRequest)
	{
		return notSupported(setAwayModeRequest);
	}

	public IOTResponse<SubscribeResponse> subscribe(IOTRequest<SubscribeRequest> subscribeRequest)
	{
		return notSupported(subscribeRequest);
	}

	public IOTResponse<UnsubscribeResponse> unsubscribe(IOTRequest<UnsubscribeRequest> unsubscribeRequest)
	{
		return notSupported(unsubscribeRequest);
	}

	@Override
	public String getModule()
	{
		return "nest";
	}

	@Override
	public IOTResponse invoke(IOTRequest request)
	{
		IOTResponse ret;
		// A null method name makes this String switch throw NullPointerException before any case
		// is tried.
		switch (request.getMethod())
		{
		case "link":
			ret = link(request);
			break;
		case "unlink":
			ret = unlink(request);
			break;
		case "listLocations":
			ret = listLocations(request);
			break;
		case "retrieveLocation":
			ret = retrieveLocation(request);
			break;
		case "setAwayMode":
			ret = setAwayMode(request);
			break;
		case "subscribe":
			ret = subscribe(request);
			break;
		case "unsubscribe":
			ret = unsubscribe(request);
			break;
		// retrieveUserAccountData and deleteUserAccount are mapped by NestRequestFactory but have
		// no case here, so they reach the parent through this branch.
		default:
			ret = super.invoke(request);
			break;
		}
		return ret;
	}

	/**
	 * The method name is never read; every asynchronous call gets a clone of the request carrying
	 * the exception.
	 */
	@Override
	public void invoke(IOTRequest request, ResponseHandler handler)
	{
		handler.handle(request.clone(new UnsupportedCapabilityException("Not supported")));
	}
}
