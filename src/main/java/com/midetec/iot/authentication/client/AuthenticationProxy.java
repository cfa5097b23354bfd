/*
 * Exposes the authentication operations declared by AbstractAuthentication by handing each typed
 * IOTRequest to an AuthenticationClient and returning the client's IOTResponse as it comes back.
 * Three helpers do more than forward: two look up one account through getAccountInfo and pull out
 * its token or country, and one maps a country to a region through retrieveCountryRegionMapping.
 * Each helper runs IOTUtils.checkError on its response and then walks the result, returning null
 * at the first missing level. The class's own state is the client reference set at construction;
 * the MessageBroker goes to the superclass. The nested Builder insists on a client but lets the
 * broker stay null.
 */
package com.midetec.iot.authentication.client;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.RequestOptions;
import com.midetec.iot.authentication.AbstractAuthentication;
import com.midetec.iot.authentication.AuthenticationConstants;
import com.midetec.iot.authentication.AuthenticationUtils;
import com.midetec.iot.authentication.impl.AccessTokenRequest;
import com.midetec.iot.authentication.impl.AccessTokenResponse;
import com.midetec.iot.authentication.impl.AddRedirectUrlRequest;
import com.midetec.iot.authentication.impl.AddRedirectUrlResponse;
import com.midetec.iot.authentication.impl.AuthenticateRequest;
import com.midetec.iot.authentication.impl.AuthenticateResponse;
import com.midetec.iot.authentication.impl.AuthorizeRequest;
import com.midetec.iot.authentication.impl.AuthorizeResponse;
import com.midetec.iot.authentication.impl.CancelRequest;
import com.midetec.iot.authentication.impl.CancelResponse;
import com.midetec.iot.authentication.impl.ChangePasswordRequest;
import com.midetec.iot.authentication.impl.ChangePasswordResponse;
import com.midetec.iot.authentication.impl.CreateAccountSettingRequest;
import com.midetec.iot.authentication.impl.CreateAccountSettingResponse;
import com.midetec.iot.authentication.impl.CreateAuthorizationRequest;
import com.midetec.iot.authentication.impl.CreateAuthorizationResponse;
import com.midetec.iot.authentication.impl.CreateCountryRegionMappingRequest;
import com.midetec.iot.authentication.impl.CreateCountryRegionMappingResponse;
import com.midetec.iot.authentication.impl.CreateDeviceRefreshTokenRequest;
import com.midetec.iot.authentication.impl.CreateDeviceRefreshTokenResponse;
import com.midetec.iot.authentication.impl.CreateDirectedAccountRequest;
import com.midetec.iot.authentication.impl.CreateDirectedAccountResponse;
import com.midetec.iot.authentication.impl.CreateHelloIotCloudConfigRequest;
import com.midetec.iot.authentication.impl.CreateHelloIotCloudConfigResponse;
import com.midetec.iot.authentication.impl.CreateIntegrationRequest;
import com.midetec.iot.authentication.impl.CreateIntegrationResponse;
import com.midetec.iot.authentication.impl.CreateIntegrationStateRequest;
import com.midetec.iot.authentication.impl.CreateIntegrationStateResponse;
import com.midetec.iot.authentication.impl.CreateJwtRefreshTokenRequest;
import com.midetec.iot.authentication.impl.CreateJwtRefreshTokenResponse;
import com.midetec.iot.authentication.impl.CreateLinkedAccountRequest;
import com.midetec.iot.authentication.impl.CreateLinkedAccountResponse;
import com.midetec.iot.authentication.impl.CreateLinkedTerminalRequest;
import com.midetec.iot.authentication.impl.CreateLinkedTerminalResponse;
import com.midetec.iot.authentication.impl.CreateLinkingStateRequest;
import com.midetec.iot.authentication.impl.CreateLinkingStateResponse;
import com.midetec.iot.authentication.impl.CreateLocationRequest;
import com.midetec.iot.authentication.impl.CreateLocationResponse;
import com.midetec.iot.authentication.impl.CreateWhitelistRecordRequest;
import com.midetec.iot.authentication.impl.CreateWhitelistRecordResponse;
import com.midetec.iot.authentication.impl.DeleteAccountSettingRequest;
import com.midetec.iot.authentication.impl.DeleteAccountSettingResponse;
import com.midetec.iot.authentication.impl.DeleteCountryRegionMappingRequest;
import com.midetec.iot.authentication.impl.DeleteCountryRegionMappingResponse;
import com.midetec.iot.authentication.impl.DeleteDeviceRefreshTokenRequest;
import com.midetec.iot.authentication.impl.DeleteDeviceRefreshTokenResponse;
import com.midetec.iot.authentication.impl.DeleteHelloIotCloudConfigRequest;
import com.midetec.iot.authentication.impl.DeleteHelloIotCloudConfigResponse;
import com.midetec.iot.authentication.impl.DeleteIntegrationRequest;
import com.midetec.iot.authentication.impl.DeleteIntegrationResponse;
import com.midetec.iot.authentication.impl.DeleteIntegrationStateRequest;
import com.midetec.iot.authentication.impl.DeleteIntegrationStateResponse;
import com.midetec.iot.authentication.impl.DeleteJwtRefreshTokenRequest;
import com.midetec.iot.authentication.impl.DeleteJwtRefreshTokenResponse;
import com.midetec.iot.authentication.impl.DeleteLinkedAccountRequest;
import com.midetec.iot.authentication.impl.DeleteLinkedAccountResponse;
import com.midetec.iot.authentication.impl.DeleteLinkedTerminalRequest;
import com.midetec.iot.authentication.impl.DeleteLinkedTerminalResponse;
import com.midetec.iot.authentication.impl.DeleteLinkingStateRequest;
import com.midetec.iot.authentication.impl.DeleteLinkingStateResponse;
import com.midetec.iot.authentication.impl.DeleteLocationRequest;
import com.midetec.iot.authentication.impl.DeleteLocationResponse;
import com.midetec.iot.authentication.impl.DeleteTerminalRequest;
import com.midetec.iot.authentication.impl.DeleteTerminalResponse;
import com.midetec.iot.authentication.impl.DeleteWhitelistRecordRequest;
import com.midetec.iot.authentication.impl.DeleteWhitelistRecordResponse;
import com.midetec.iot.authentication.impl.ForgotPasswordRequest;
import com.midetec.iot.authentication.impl.ForgotPasswordResponse;
import com.midetec.iot.authentication.impl.GetAccessTokenRequest;
import com.midetec.iot.authentication.impl.GetAccessTokenResponse;
import com.midetec.iot.authentication.impl.GetAccountInfoRequest;
import com.midetec.iot.authentication.impl.GetAccountInfoResponse;
import com.midetec.iot.authentication.impl.GetAuthorizationRequest;
import com.midetec.iot.authentication.impl.GetAuthorizationResponse;
import com.midetec.iot.authentication.impl.GetBulkAccountInfoRequest;
import com.midetec.iot.authentication.impl.GetBulkAccountInfoResponse;
import com.midetec.iot.authentication.impl.GetClientRequest;
import com.midetec.iot.authentication.impl.GetClientResponse;
import com.midetec.iot.authentication.impl.GetUserInfoRequest;
import com.midetec.iot.authentication.impl.GetUserInfoResponse;
import com.midetec.iot.authentication.impl.GetUserRequest;
import com.midetec.iot.authentication.impl.GetUserResponse;
import com.midetec.iot.authentication.impl.HelloIotCloudRequest;
import com.midetec.iot.authentication.impl.HelloIotCloudResponse;
import com.midetec.iot.authentication.impl.IsLinkedRequest;
import com.midetec.iot.authentication.impl.IsLinkedResponse;
import com.midetec.iot.authentication.impl.LinkRequest;
import com.midetec.iot.authentication.impl.LinkResponse;
import com.midetec.iot.authentication.impl.ListAccessTokensRequest;
import com.midetec.iot.authentication.impl.ListAccessTokensResponse;
import com.midetec.iot.authentication.impl.ListAuthorizationsRequest;
import com.midetec.iot.authentication.impl.ListAuthorizationsResponse;
import com.midetec.iot.authentication.impl.ListClientsRequest;
import com.midetec.iot.authentication.impl.ListClientsResponse;
import com.midetec.iot.authentication.impl.ListCountryRegionMappingsRequest;
import com.midetec.iot.authentication.impl.ListCountryRegionMappingsResponse;
import com.midetec.iot.authentication.impl.ListDeviceRefreshTokensRequest;
import com.midetec.iot.authentication.impl.ListDeviceRefreshTokensResponse;
import com.midetec.iot.authentication.impl.ListHelloIotCloudConfigRequest;
import com.midetec.iot.authentication.impl.ListHelloIotCloudConfigResponse;
import com.midetec.iot.authentication.impl.ListIntegrationStatesRequest;
import com.midetec.iot.authentication.impl.ListIntegrationStatesResponse;
import com.midetec.iot.authentication.impl.ListIntegrationsRequest;
import com.midetec.iot.authentication.impl.ListIntegrationsResponse;
import com.midetec.iot.authentication.impl.ListJwtRefreshTokensRequest;
import com.midetec.iot.authentication.impl.ListJwtRefreshTokensResponse;
import com.midetec.iot.authentication.impl.ListLinkedAccountsRequest;
import com.midetec.iot.authentication.impl.ListLinkedAccountsResponse;
import com.midetec.iot.authentication.impl.ListLinkedTerminalsRequest;
import com.midetec.iot.authentication.impl.ListLinkedTerminalsResponse;
import com.midetec.iot.authentication.impl.ListLinkingStatesRequest;
import com.midetec.iot.authentication.impl.ListLinkingStatesResponse;
import com.midetec.iot.authentication.impl.ListLocationsRequest;
import com.midetec.iot.authentication.impl.ListLocationsResponse;
import com.midetec.iot.authentication.impl.ListTerminalsRequest;
import com.midetec.iot.authentication.impl.ListTerminalsResponse;
import com.midetec.iot.authentication.impl.ListUserTagRequest;
import com.midetec.iot.authentication.impl.ListUserTagResponse;
import com.midetec.iot.authentication.impl.ListUsersRequest;
import com.midetec.iot.authentication.impl.ListUsersResponse;
import com.midetec.iot.authentication.impl.ListWhitelistRecordsRequest;
import com.midetec.iot.authentication.impl.ListWhitelistRecordsResponse;
import com.midetec.iot.authentication.impl.LoginRequest;
import com.midetec.iot.authentication.impl.LoginResponse;
import com.midetec.iot.authentication.impl.LogoutRequest;
import com.midetec.iot.authentication.impl.LogoutResponse;
import com.midetec.iot.authentication.impl.MergeDirectedAccountRequest;
import com.midetec.iot.authentication.impl.MergeDirectedAccountResponse;
import com.midetec.iot.authentication.impl.PreAuthorizeRequest;
import com.midetec.iot.authentication.impl.PreAuthorizeResponse;
import com.midetec.iot.authentication.impl.RegisterRequest;
import com.midetec.iot.authentication.impl.RegisterResponse;
import com.midetec.iot.authentication.impl.RegisterUserRequest;
import com.midetec.iot.authentication.impl.RegisterUserResponse;
import com.midetec.iot.authentication.impl.RemoveAccessTokenRequest;
import com.midetec.iot.authentication.impl.RemoveAccessTokenResponse;
import com.midetec.iot.authentication.impl.RemoveAuthorizationRequest;
import com.midetec.iot.authentication.impl.RemoveAuthorizationResponse;
import com.midetec.iot.authentication.impl.RemoveClientRequest;
import com.midetec.iot.authentication.impl.RemoveClientResponse;
import com.midetec.iot.authentication.impl.RemoveRedirectUrlRequest;
import com.midetec.iot.authentication.impl.RemoveRedirectUrlResponse;
import com.midetec.iot.authentication.impl.RemoveUserRequest;
import com.midetec.iot.authentication.impl.RemoveUserResponse;
import com.midetec.iot.authentication.impl.ReplaceTerminalRequest;
import com.midetec.iot.authentication.impl.ReplaceTerminalResponse;
import com.midetec.iot.authentication.impl.ResendRegistrationEmailRequest;
import com.midetec.iot.authentication.impl.ResendRegistrationEmailResponse;
import com.midetec.iot.authentication.impl.RetrieveAccountSettingRequest;
import com.midetec.iot.authentication.impl.RetrieveAccountSettingResponse;
import com.midetec.iot.authentication.impl.RetrieveCloudServiceTokenRequest;
import com.midetec.iot.authentication.impl.RetrieveCloudServiceTokenResponse;
import com.midetec.iot.authentication.impl.RetrieveCountryRegionMappingRequest;
import com.midetec.iot.authentication.impl.RetrieveCountryRegionMappingResponse;
import com.midetec.iot.authentication.impl.RetrieveDeviceRefreshTokenRequest;
import com.midetec.iot.authentication.impl.RetrieveDeviceRefreshTokenResponse;
import com.midetec.iot.authentication.impl.RetrieveHelloIotCloudConfigRequest;
import com.midetec.iot.authentication.impl.RetrieveHelloIotCloudConfigResponse;
import com.midetec.iot.authentication.impl.RetrieveIntegrationRequest;
import com.midetec.iot.authentication.impl.RetrieveIntegrationResponse;
import com.midetec.iot.authentication.impl.RetrieveIntegrationStateRequest;
import com.midetec.iot.authentication.impl.RetrieveIntegrationStateResponse;
import com.midetec.iot.authentication.impl.RetrieveJwtRefreshTokenRequest;
import com.midetec.iot.authentication.impl.RetrieveJwtRefreshTokenResponse;
import com.midetec.iot.authentication.impl.RetrieveLinkedAccountRequest;
import com.midetec.iot.authentication.impl.RetrieveLinkedAccountResponse;
import com.midetec.iot.authentication.impl.RetrieveLinkedTerminalRequest;
import com.midetec.iot.authentication.impl.RetrieveLinkedTerminalResponse;
import com.midetec.iot.authentication.impl.RetrieveLinkingStateRequest;
import com.midetec.iot.authentication.impl.RetrieveLinkingStateResponse;
import com.midetec.iot.authentication.impl.RetrieveLocationRequest;
import com.midetec.iot.authentication.impl.RetrieveLocationResponse;
import com.midetec.iot.authentication.impl.RetrieveTerminalRequest;
import com.midetec.iot.authentication.impl.RetrieveTerminalResponse;
import com.midetec.iot.authentication.impl.RetrieveWhitelistRecordRequest;
import com.midetec.iot.authentication.impl.RetrieveWhitelistRecordResponse;
import com.midetec.iot.authentication.impl.UnlinkRequest;
import com.midetec.iot.authentication.impl.UnlinkResponse;
import com.midetec.iot.authentication.impl.UpdateAccessTokenRequest;
import com.midetec.iot.authentication.impl.UpdateAccessTokenResponse;
import com.midetec.iot.authentication.impl.UpdateAccountInfoRequest;
import com.midetec.iot.authentication.impl.UpdateAccountInfoResponse;
import com.midetec.iot.authentication.impl.UpdateAccountRequest;
import com.midetec.iot.authentication.impl.UpdateAccountResponse;
import com.midetec.iot.authentication.impl.UpdateAccountSettingRequest;
import com.midetec.iot.authentication.impl.UpdateAccountSettingResponse;
import com.midetec.iot.authentication.impl.UpdateAuthorizationRequest;
import com.midetec.iot.authentication.impl.UpdateAuthorizationResponse;
import com.midetec.iot.authentication.impl.UpdateClientRequest;
import com.midetec.iot.authentication.impl.UpdateClientResponse;
import com.midetec.iot.authentication.impl.UpdateCountryRegionMappingRequest;
import com.midetec.iot.authentication.impl.UpdateCountryRegionMappingResponse;
import com.midetec.iot.authentication.impl.UpdateDeviceRefreshTokenRequest;
import com.midetec.iot.authentication.impl.UpdateDeviceRefreshTokenResponse;
import com.midetec.iot.authentication.impl.UpdateHelloIotCloudConfigRequest;
import com.midetec.iot.authentication.impl.UpdateHelloIotCloudConfigResponse;
import com.midetec.iot.authentication.impl.UpdateIntegrationRequest;
import com.midetec.iot.authentication.impl.UpdateIntegrationResponse;
import com.midetec.iot.authentication.impl.UpdateIntegrationStateRequest;
import com.midetec.iot.authentication.impl.UpdateIntegrationStateResponse;
import com.midetec.iot.authentication.impl.UpdateJwtRefreshTokenRequest;
import com.midetec.iot.authentication.impl.UpdateJwtRefreshTokenResponse;
import com.midetec.iot.authentication.impl.UpdateLinkedAccountRequest;
import com.midetec.iot.authentication.impl.UpdateLinkedAccountResponse;
import com.midetec.iot.authentication.impl.UpdateLinkedTerminalRequest;
import com.midetec.iot.authentication.impl.UpdateLinkedTerminalResponse;
import com.midetec.iot.authentication.impl.UpdateLinkingStateRequest;
import com.midetec.iot.authentication.impl.UpdateLinkingStateResponse;
import com.midetec.iot.authentication.impl.UpdateLocationRequest;
import com.midetec.iot.authentication.impl.UpdateLocationResponse;
import com.midetec.iot.authentication.impl.UpdateTerminalRequest;
import com.midetec.iot.authentication.impl.UpdateTerminalResponse;
import com.midetec.iot.authentication.impl.UpdateUserRequest;
import com.midetec.iot.authentication.impl.UpdateUserResponse;
import com.midetec.iot.authentication.impl.UpdateWhitelistRecordRequest;
import com.midetec.iot.authentication.impl.UpdateWhitelistRecordResponse;
import com.midetec.iot.common.utils.DebugRequest;
import com.midetec.iot.common.utils.DebugResponse;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iot.util.IOTUtils;

/**
 * Apart from the three helper methods, every operation here is a single call to client.invoke with
 * the caller's request, so this class neither reads nor alters the request body, its context or
 * its options on those paths. A change in how a call is sent belongs in AuthenticationClient, not
 * in these methods. The helpers call this class's own getAccountInfo and
 * retrieveCountryRegionMapping rather than the client directly, so a subclass that overrides
 * either of those also changes the helpers' results.
 */
public class AuthenticationProxy extends AbstractAuthentication {

  /**
   * Assigned once in the constructor and never reassigned by the code shown. Every forwarding
   * method dereferences it, so a null here would only come to light as a NullPointerException on
   * the first operation. Builder.build checks it before constructing; calling the constructor
   * directly skips that check.
   */
  private AuthenticationClient client;

  /**
   * The broker must go to super first, as Java requires, before the client is stored. Neither
   * argument is checked here, so a null client is only caught when the proxy is made through the
   * Builder.
   */
  public AuthenticationProxy(MessageBroker broker, AuthenticationClient client) {
    super(broker);
    this.client = client;
  }

  /**
   * Returns a new Builder on every call, so builders never share fields and one caller's settings
   * cannot leak into another's proxy.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * A different operation from getAccessToken further down; the two take and return distinct
   * request and response types and must not be swapped.
   */
  @Override
  public IOTResponse<AccessTokenResponse> accessToken(IOTRequest<AccessTokenRequest> iotRequest) {
    // No null check on iotRequest and no IOTUtils.checkError call, unlike the helpers; an error
    // response is returned to the caller untouched, and the caller must check it.
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<AddRedirectUrlResponse> addRedirectUrl(IOTRequest<AddRedirectUrlRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<AuthenticateResponse> authenticate(IOTRequest<AuthenticateRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<AuthorizeResponse> authorize(IOTRequest<AuthorizeRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<CancelResponse> cancel(IOTRequest<CancelRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<ChangePasswordResponse> changePassword(IOTRequest<ChangePasswordRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<CreateAccountSettingResponse> createAccountSetting(IOTRequest<CreateAccountSettingRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<CreateAuthorizationResponse> createAuthorization(IOTRequest<CreateAuthorizationRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<CreateCountryRegionMappingResponse> createCountryRegionMapping(IOTRequest<CreateCountryRegionMappingRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<CreateDeviceRefreshTokenResponse> createDeviceRefreshToken(IOTRequest<CreateDeviceRefreshTokenRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<CreateDirectedAccountResponse> createDirectedAccount(IOTRequest<CreateDirectedAccountRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<CreateHelloIotCloudConfigResponse> createHelloIotCloudConfig(IOTRequest<CreateHelloIotCloudConfigRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<CreateIntegrationResponse> createIntegration(IOTRequest<CreateIntegrationRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<CreateIntegrationStateResponse> createIntegrationState(IOTRequest<CreateIntegrationStateRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<CreateJwtRefreshTokenResponse> createJwtRefreshToken(IOTRequest<CreateJwtRefreshTokenRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<CreateLinkedAccountResponse> createLinkedAccount(IOTRequest<CreateLinkedAccountRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<CreateLinkedTerminalResponse> createLinkedTerminal(IOTRequest<CreateLinkedTerminalRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<CreateLinkingStateResponse> createLinkingState(IOTRequest<CreateLinkingStateRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<CreateLocationResponse> createLocation(IOTRequest<CreateLocationRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<CreateWhitelistRecordResponse> createWhitelistRecord(IOTRequest<CreateWhitelistRecordRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  /**
   * Takes DebugRequest and DebugResponse from the common utils package rather than the
   * authentication impl package, but is forwarded exactly like the other operations.
   */
  @Override
  public IOTResponse<DebugResponse> debug(IOTRequest<DebugRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<DeleteAccountSettingResponse> deleteAccountSetting(IOTRequest<DeleteAccountSettingRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<DeleteCountryRegionMappingResponse> deleteCountryRegionMapping(IOTRequest<DeleteCountryRegionMappingRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<DeleteDeviceRefreshTokenResponse> deleteDeviceRefreshToken(IOTRequest<DeleteDeviceRefreshTokenRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<DeleteHelloIotCloudConfigResponse> deleteHelloIotCloudConfig(IOTRequest<DeleteHelloIotCloudConfigRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<DeleteIntegrationResponse> deleteIntegration(IOTRequest<DeleteIntegrationRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<DeleteIntegrationStateResponse> deleteIntegrationState(IOTRequest<DeleteIntegrationStateRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<DeleteJwtRefreshTokenResponse> deleteJwtRefreshToken(IOTRequest<DeleteJwtRefreshTokenRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<DeleteLinkedAccountResponse> deleteLinkedAccount(IOTRequest<DeleteLinkedAccountRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<DeleteLinkedTerminalResponse> deleteLinkedTerminal(IOTRequest<DeleteLinkedTerminalRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<DeleteLinkingStateResponse> deleteLinkingState(IOTRequest<DeleteLinkingStateRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<DeleteLocationResponse> deleteLocation(IOTRequest<DeleteLocationRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  /**
   * Separate from deleteLinkedTerminal above; each sends its own request type, so the client can
   * tell the two operations apart.
   */
  @Override
  public IOTResponse<DeleteTerminalResponse> deleteTerminal(IOTRequest<DeleteTerminalRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<DeleteWhitelistRecordResponse> deleteWhitelistRecord(IOTRequest<DeleteWhitelistRecordRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<ForgotPasswordResponse> forgotPassword(IOTRequest<ForgotPasswordRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  /**
   * Distinct from accessToken near the top of the class; its types are GetAccessTokenRequest and
   * GetAccessTokenResponse.
   */
  @Override
  public IOTResponse<GetAccessTokenResponse> getAccessToken(IOTRequest<GetAccessTokenRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  /**
   * Besides outside callers, this is the path both getCloudServicesAccountToken and getCountryCode
   * take for their account lookups, so its behaviour fixes what those two helpers return.
   */
  @Override
  public IOTResponse<GetAccountInfoResponse> getAccountInfo(IOTRequest<GetAccountInfoRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<GetAuthorizationResponse> getAuthorization(IOTRequest<GetAuthorizationRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  /**
   * The helpers below look up a single account through getAccountInfo; none of them uses this bulk
   * operation.
   */
  @Override
  public IOTResponse<GetBulkAccountInfoResponse> getBulkAccountInfo(IOTRequest<GetBulkAccountInfoRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<GetClientResponse> getClient(IOTRequest<GetClientRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  /**
   * Looks up one account with an admin context and returns that account's token. The body carries
   * the id and ALL_FACETS; the envelope is built fresh with the fetchAccountToken option and the
   * caller's request id, and it is sent through getAccountInfo. For accountId 42 the lookup asks
   * about account 42, and the result is the token on the returned account. It yields null when the
   * response has no data or no account, and also when the account's token is itself null, so a
   * caller cannot tell these three cases apart. Unlike getCountryCode it declares Exception.
   */
  @Override
  public String getCloudServicesAccountToken(IOTRequest iotRequest, Long accountId) throws Exception {
    // The id and facets are set on this request object, which is given as the data of the request
    // built below, so they are sent with the lookup.
    GetAccountInfoRequest accountInfoRequest = new GetAccountInfoRequest();
    // accountId is stored as given; a null id is not rejected here and travels with the request.
    accountInfoRequest.setId(accountId);
    // getCountryCode uses the same constant, so both account lookups ask for the same facet set.
    accountInfoRequest.setFacets(AuthenticationConstants.ALL_FACETS);

    // The only option set on this lookup. getCountryCode builds no options of its own and simply
    // reuses the caller's request.
    RequestOptions options = RequestOptions.builder().fetchAccountToken(Boolean.TRUE).build();

    // Only the request id is taken from the caller's request, so the lookup can be matched to it;
    // the admin context comes from AuthenticationUtils.buildAdminCredentialsFromConfig instead of
    // from the caller. iotRequest must not be null, because getRequestId is called on it.
    IOTRequest request = IOTRequest.builder().options(options).requestId(iotRequest.getRequestId()).adminContext(AuthenticationUtils.buildAdminCredentialsFromConfig()).build();
    // clone pairs the envelope built above with the account-info body, so the lookup keeps the
    // admin context, the option and the request id.
    IOTResponse<GetAccountInfoResponse> accountInfo = getAccountInfo(request.clone(accountInfoRequest));
    // Runs on the response before any data is read. The null returns below cover a response that
    // passes this check but carries no data or no account.
    IOTUtils.checkError(accountInfo);
    GetAccountInfoResponse data = accountInfo.getData();

    // A response with no data gives null rather than an exception.
    if (data == null) {
      return null;
    }
    // Data without an account record also gives null, so getAccount is never dereferenced when it
    // is null.
    if (data.getAccount() == null) {
      return null;
    }
    // The token is returned as stored on the account and may itself be null.
    return data.getAccount().getToken();
  }

  /**
   * Looks up one account and returns its country, using the caller's own request as the envelope
   * instead of an admin context. Because of that, the lookup runs with whatever context, options
   * and request id iotRequest carries. Unlike getCloudServicesAccountToken it declares no checked
   * exception. Missing data, a missing account or a missing country all give null.
   */
  @Override
  public String getCountryCode(IOTRequest iotRequest, Long accountId) {

    GetAccountInfoRequest accountInfoRequest = new GetAccountInfoRequest();
    // A null accountId is passed on unchanged, as in getCloudServicesAccountToken.
    accountInfoRequest.setId(accountId);
    accountInfoRequest.setFacets(AuthenticationConstants.ALL_FACETS);

    // The caller's envelope is cloned with the new body, so the caller's request is not sent
    // as-is; only its envelope is reused around the account-info body.
    IOTResponse<GetAccountInfoResponse> accountInfo = getAccountInfo(iotRequest.clone(accountInfoRequest));
    // Checked before reading, the same as the token lookup, so both helpers treat error responses
    // the same way.
    IOTUtils.checkError(accountInfo);
    GetAccountInfoResponse data = accountInfo.getData();

    if (data == null) {
      return null;
    }
    if (data.getAccount() == null) {
      return null;
    }
    if (data.getAccount().getCountry() == null) {
      return null;
    }
    // The country string is returned as stored, with no change of case or format.
    return data.getAccount().getCountry();
  }

  /**
   * Maps a country to its region through retrieveCountryRegionMapping. The envelope is a bare
   * IOTRequest.builder().build(), with no request id, context or options, so this lookup is not
   * tied to any caller's request. The country is passed as given, so a null country is sent as-is.
   * For example, a country whose mapping row holds a region gives that region string; no mapping,
   * or no data at all, gives null.
   */
  @Override
  public String getRegion(String country) {
    // Built empty because the method takes only a country and has no caller request to copy an id
    // or context from.
    IOTRequest request = IOTRequest.builder().build();
    RetrieveCountryRegionMappingRequest countryRegionMappingRequest = new RetrieveCountryRegionMappingRequest();
    countryRegionMappingRequest.setCountry(country);
    IOTResponse<RetrieveCountryRegionMappingResponse> response = retrieveCountryRegionMapping(request.clone(countryRegionMappingRequest));
    // Checked before the data is read, the same as the account helpers.
    IOTUtils.checkError(response);
    RetrieveCountryRegionMappingResponse data = response.getData();
    if (data == null) {
      return null;
    }
    // A response that has data but no mapping entry gives null rather than an exception.
    if (data.getCountryRegionMapping() == null) {
      return null;
    }
    // The region is returned exactly as stored on the mapping; a mapping with a null region also
    // gives null.
    return data.getCountryRegionMapping().getRegion();
  }

  @Override
  public IOTResponse<GetUserResponse> getUser(IOTRequest<GetUserRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<GetUserInfoResponse> getUserInfo(IOTRequest<GetUserInfoRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<HelloIotCloudResponse> helloIotCloud(IOTRequest<HelloIotCloudRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<IsLinkedResponse> isLinked(IOTRequest<IsLinkedRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<LinkResponse> link(IOTRequest<LinkRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<ListAccessTokensResponse> listAccessTokens(IOTRequest<ListAccessTokensRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<ListAuthorizationsResponse> listAuthorizations(IOTRequest<ListAuthorizationsRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<ListClientsResponse> listClients(IOTRequest<ListClientsRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<ListCountryRegionMappingsResponse> listCountryRegionMappings(IOTRequest<ListCountryRegionMappingsRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<ListDeviceRefreshTokensResponse> listDeviceRefreshTokens(IOTRequest<ListDeviceRefreshTokensRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<ListHelloIotCloudConfigResponse> listHelloIotCloudConfig(IOTRequest<ListHelloIotCloudConfigRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<ListIntegrationStatesResponse> listIntegrationStates(IOTRequest<ListIntegrationStatesRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<ListIntegrationsResponse> listIntegrations(IOTRequest<ListIntegrationsRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<ListJwtRefreshTokensResponse> listJwtRefreshTokens(IOTRequest<ListJwtRefreshTokensRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<ListLinkedAccountsResponse> listLinkedAccounts(IOTRequest<ListLinkedAccountsRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<ListLinkedTerminalsResponse> listLinkedTerminals(IOTRequest<ListLinkedTerminalsRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<ListLinkingStatesResponse> listLinkingStates(IOTRequest<ListLinkingStatesRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<ListLocationsResponse> listLocations(IOTRequest<ListLocationsRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<ListTerminalsResponse> listTerminals(IOTRequest<ListTerminalsRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  /**
   * The method name is plural while its types are ListUserTagRequest and ListUserTagResponse;
   * search for either spelling when tracing calls.
   */
  @Override
  public IOTResponse<ListUserTagResponse> listUserTags(IOTRequest<ListUserTagRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<ListUsersResponse> listUsers(IOTRequest<ListUsersRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<ListWhitelistRecordsResponse> listWhitelistRecords(IOTRequest<ListWhitelistRecordsRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<LoginResponse> login(IOTRequest<LoginRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<LogoutResponse> logout(IOTRequest<LogoutRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<MergeDirectedAccountResponse> mergeDirectedAccount(IOTRequest<MergeDirectedAccountRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<PreAuthorizeResponse> preAuthorize(IOTRequest<PreAuthorizeRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<RegisterResponse> register(IOTRequest<RegisterRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  /**
   * Distinct from register above, with its own RegisterUserRequest and RegisterUserResponse types.
   */
  @Override
  public IOTResponse<RegisterUserResponse> registerUser(IOTRequest<RegisterUserRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<RemoveAccessTokenResponse> removeAccessToken(IOTRequest<RemoveAccessTokenRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<RemoveAuthorizationResponse> removeAuthorization(IOTRequest<RemoveAuthorizationRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<RemoveClientResponse> removeClient(IOTRequest<RemoveClientRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<RemoveRedirectUrlResponse> removeRedirectUrl(IOTRequest<RemoveRedirectUrlRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<RemoveUserResponse> removeUser(IOTRequest<RemoveUserRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<ReplaceTerminalResponse> replaceTerminal(IOTRequest<ReplaceTerminalRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<ResendRegistrationEmailResponse> resendRegistrationEmail(IOTRequest<ResendRegistrationEmailRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<RetrieveAccountSettingResponse> retrieveAccountSetting(IOTRequest<RetrieveAccountSettingRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  /**
   * Not the path getCloudServicesAccountToken uses; that helper gets its token from an
   * account-info lookup with the fetchAccountToken option, not from this operation.
   */
  @Override
  public IOTResponse<RetrieveCloudServiceTokenResponse> retrieveCloudServiceToken(IOTRequest<RetrieveCloudServiceTokenRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  /**
   * getRegion sends its lookups through here, so what this method returns is what getRegion
   * unwraps.
   */
  @Override
  public IOTResponse<RetrieveCountryRegionMappingResponse> retrieveCountryRegionMapping(IOTRequest<RetrieveCountryRegionMappingRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<RetrieveDeviceRefreshTokenResponse> retrieveDeviceRefreshToken(IOTRequest<RetrieveDeviceRefreshTokenRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<RetrieveHelloIotCloudConfigResponse> retrieveHelloIotCloudConfig(IOTRequest<RetrieveHelloIotCloudConfigRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<RetrieveIntegrationResponse> retrieveIntegration(IOTRequest<RetrieveIntegrationRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<RetrieveIntegrationStateResponse> retrieveIntegrationState(IOTRequest<RetrieveIntegrationStateRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<RetrieveJwtRefreshTokenResponse> retrieveJwtRefreshToken(IOTRequest<RetrieveJwtRefreshTokenRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<RetrieveLinkedAccountResponse> retrieveLinkedAccount(IOTRequest<RetrieveLinkedAccountRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<RetrieveLinkedTerminalResponse> retrieveLinkedTerminal(IOTRequest<RetrieveLinkedTerminalRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<RetrieveLinkingStateResponse> retrieveLinkingState(IOTRequest<RetrieveLinkingStateRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<RetrieveLocationResponse> retrieveLocation(IOTRequest<RetrieveLocationRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<RetrieveTerminalResponse> retrieveTerminal(IOTRequest<RetrieveTerminalRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<RetrieveWhitelistRecordResponse> retrieveWhitelistRecord(IOTRequest<RetrieveWhitelistRecordRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<UnlinkResponse> unlink(IOTRequest<UnlinkRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<UpdateAccessTokenResponse> updateAccessToken(IOTRequest<UpdateAccessTokenRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  /**
   * updateAccount and updateAccountInfo below are separate operations with separate request types;
   * they are not aliases.
   */
  @Override
  public IOTResponse<UpdateAccountResponse> updateAccount(IOTRequest<UpdateAccountRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<UpdateAccountInfoResponse> updateAccountInfo(IOTRequest<UpdateAccountInfoRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<UpdateAccountSettingResponse> updateAccountSetting(IOTRequest<UpdateAccountSettingRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<UpdateAuthorizationResponse> updateAuthorization(IOTRequest<UpdateAuthorizationRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<UpdateClientResponse> updateClient(IOTRequest<UpdateClientRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<UpdateCountryRegionMappingResponse> updateCountryRegionMapping(IOTRequest<UpdateCountryRegionMappingRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<UpdateDeviceRefreshTokenResponse> updateDeviceRefreshToken(IOTRequest<UpdateDeviceRefreshTokenRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<UpdateHelloIotCloudConfigResponse> updateHelloIotCloudConfig(IOTRequest<UpdateHelloIotCloudConfigRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<UpdateIntegrationResponse> updateIntegration(IOTRequest<UpdateIntegrationRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<UpdateIntegrationStateResponse> updateIntegrationState(IOTRequest<UpdateIntegrationStateRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<UpdateJwtRefreshTokenResponse> updateJwtRefreshToken(IOTRequest<UpdateJwtRefreshTokenRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<UpdateLinkedAccountResponse> updateLinkedAccount(IOTRequest<UpdateLinkedAccountRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<UpdateLinkedTerminalResponse> updateLinkedTerminal(IOTRequest<UpdateLinkedTerminalRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<UpdateLinkingStateResponse> updateLinkingState(IOTRequest<UpdateLinkingStateRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<UpdateLocationResponse> updateLocation(IOTRequest<UpdateLocationRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<UpdateTerminalResponse> updateTerminal(IOTRequest<UpdateTerminalRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<UpdateUserResponse> updateUser(IOTRequest<UpdateUserRequest> iotRequest) {
    return client.invoke(iotRequest);
  }

  @Override
  public IOTResponse<UpdateWhitelistRecordResponse> updateWhitelistRecord(IOTRequest<UpdateWhitelistRecordRequest> iotRequest) {
    return client.invoke(iotRequest);
  }


  /**
   * Collects a client and an optional broker, then builds a proxy. Each setter returns the same
   * builder so calls can be chained, and a later call to a setter replaces an earlier value. build
   * can be called more than once; each call makes a new proxy that holds whatever client is set at
   * that moment.
   */
  public static final class Builder {

    /**
     * Required; build checks it with IOTUtils.checkMandatoryParameter.
     */
    private AuthenticationClient client;
    /**
     * Optional; build passes it on without any check, so it may be null.
     */
    private MessageBroker messageBroker;

    /**
     * Only the client is checked; the broker goes to the constructor unchanged, null or not.
     */
    public AuthenticationProxy build() {
      // Passes the "AuthenticationClient" label with the value to the mandatory-parameter check
      // before any proxy is created.
      IOTUtils.checkMandatoryParameter(client, "AuthenticationClient");
      // The broker comes first to match the constructor's parameter order.
      return new AuthenticationProxy(messageBroker, client);
    }

    /**
     * Accepts null without complaint; a missing client is only noticed when build runs.
     */
    public Builder client(AuthenticationClient client) {
      this.client = client;
      return this;
    }

    /**
     * The broker is never checked, so leaving it unset or setting it to null still lets build go
     * ahead.
     */
    public Builder messageBroker(MessageBroker messageBroker) {
      this.messageBroker = messageBroker;
      return this;
    }
  }
}
