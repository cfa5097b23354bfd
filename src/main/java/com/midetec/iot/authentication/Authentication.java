/*
 * Declares a service contract in which almost every operation takes an IOTRequest typed by one
 * request class from the impl package and returns an IOTResponse typed by the response class with
 * the same prefix, so callers receive a typed result envelope. Most operations come in families
 * over one resource name. Those families use either the create, retrieve, update, delete and list
 * verbs or the get, add, remove, update and list verbs. Five methods break the envelope pattern
 * and return plain values: a JWT provider chosen by token category, an OAuth2 provider chosen by
 * external network, a region for a country code, and a country code and an account token for an
 * account id. The interface holds no state and fixes no call order, so any sequencing between
 * operations is left to implementations.
 */
package com.midetec.iot.authentication;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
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
import com.midetec.iot.authentication.jwt.JwtAuthProvider;
import com.midetec.iot.authentication.jwt.JwtTokenCategory;
import com.midetec.iot.authentication.oauth2.OAuth2Provider;
import com.midetec.iot.common.utils.DebugRequest;
import com.midetec.iot.common.utils.DebugResponse;
import com.midetec.iot.networks.ExternalNetwork;

/**
 * No method has a default body, so an implementing class must supply every one of them. Each
 * envelope method binds its request and response classes through generics, and each request class
 * appears in exactly one signature. For example, an implementation of logout must return
 * IOTResponse<LogoutResponse> and cannot hand back a LoginResponse without a compile error, so
 * renaming or replacing a request class changes one signature here.
 */
public interface Authentication {

  /**
   * Named after the resource alone rather than a verb. The other access-token operations are
   * getAccessToken, listAccessTokens, removeAccessToken and updateAccessToken, each with its own
   * request and response classes.
   */
  IOTResponse<AccessTokenResponse> accessToken(
      IOTRequest<AccessTokenRequest> iot);

  /**
   * Paired with removeRedirectUrl, the only other operation here whose name mentions redirect
   * URLs. The pair uses add and remove rather than create and delete.
   */
  IOTResponse<AddRedirectUrlResponse> addRedirectUrl(
      IOTRequest<AddRedirectUrlRequest> iot);

  /**
   * Kept apart from login, authorize and preAuthorize, which each have distinct request and
   * response classes, so the caller chooses the entry point by the request type it builds.
   */
  IOTResponse<AuthenticateResponse> authenticate(
      IOTRequest<AuthenticateRequest> iot);

  /**
   * Neither preAuthorize nor the Authorization family (create, get, list, remove, update) shares
   * its request type with this method.
   */
  IOTResponse<AuthorizeResponse> authorize(IOTRequest<AuthorizeRequest> iot);

  /**
   * The signature names no target resource, so what is cancelled is determined entirely by the
   * fields of CancelRequest.
   */
  IOTResponse<CancelResponse> cancel(IOTRequest<CancelRequest> iot);

  /**
   * Uses a request type unrelated to that of forgotPassword, so a request built for one cannot be
   * passed to the other.
   */
  IOTResponse<ChangePasswordResponse> changePassword(
      IOTRequest<ChangePasswordRequest> iot);

  /**
   * Account settings are handled by this method together with retrieveAccountSetting,
   * updateAccountSetting and deleteAccountSetting, all in the singular.
   */
  IOTResponse<CreateAccountSettingResponse> createAccountSetting(
      IOTRequest<CreateAccountSettingRequest> iot);

  /**
   * Uses the create verb while its siblings use get, list, remove and update, so searching by one
   * verb set does not find the whole Authorization family.
   */
  IOTResponse<CreateAuthorizationResponse> createAuthorization(
      IOTRequest<CreateAuthorizationRequest> iot);

  /**
   * First of five country-region mapping operations. getRegion, further down, maps a country code
   * to a region without any IOTResponse envelope.
   */
  IOTResponse<CreateCountryRegionMappingResponse> createCountryRegionMapping(
      IOTRequest<CreateCountryRegionMappingRequest> iot);

  /**
   * Device refresh tokens and JWT refresh tokens are separate families with separate request
   * classes, so each token kind has its own five operations.
   */
  IOTResponse<CreateDeviceRefreshTokenResponse> createDeviceRefreshToken(
      IOTRequest<CreateDeviceRefreshTokenRequest> iot);

  /**
   * Its only namesake is mergeDirectedAccount, declared with the operations starting with m.
   */
  IOTResponse<CreateDirectedAccountResponse> createDirectedAccount(
      IOTRequest<CreateDirectedAccountRequest> iot);

  /**
   * Manages the configuration family named after helloIotCloud. Its list variant is
   * listHelloIotCloudConfig in the singular, unlike the plural names of most other list methods.
   */
  IOTResponse<CreateHelloIotCloudConfigResponse> createHelloIotCloudConfig(
      IOTRequest<CreateHelloIotCloudConfigRequest> iot);

  /**
   * Integrations and integration states are parallel five-operation families with distinct request
   * classes, so each is changed through its own methods.
   */
  IOTResponse<CreateIntegrationResponse> createIntegration(
      IOTRequest<CreateIntegrationRequest> iot);

  /**
   * Mirrors createLinkingState in shape but belongs to the integration-state family, with no
   * shared types.
   */
  IOTResponse<CreateIntegrationStateResponse> createIntegrationState(
      IOTRequest<CreateIntegrationStateRequest> iot);

  /**
   * Works on stored JWT refresh-token records. getJwtAuthProvider is the JWT-related method
   * outside the envelope pattern and returns a provider chosen by token category.
   */
  IOTResponse<CreateJwtRefreshTokenResponse> createJwtRefreshToken(
      IOTRequest<CreateJwtRefreshTokenRequest> iot);

  /**
   * Linked accounts, linked terminals and linking states are three separate families, each
   * distinct from the link, unlink and isLinked operations.
   */
  IOTResponse<CreateLinkedAccountResponse> createLinkedAccount(
      IOTRequest<CreateLinkedAccountRequest> iot);

  /**
   * Works on linked terminals. Terminals themselves go through deleteTerminal, listTerminals,
   * replaceTerminal, retrieveTerminal and updateTerminal.
   */
  IOTResponse<CreateLinkedTerminalResponse> createLinkedTerminal(
      IOTRequest<CreateLinkedTerminalRequest> iot);

  /**
   * First of the five linking-state operations. Its request class is not shared with link or
   * createLinkedAccount.
   */
  IOTResponse<CreateLinkingStateResponse> createLinkingState(
      IOTRequest<CreateLinkingStateRequest> iot);

  /**
   * Location records have the full create, retrieve, update, delete and list set.
   */
  IOTResponse<CreateLocationResponse> createLocation(
      IOTRequest<CreateLocationRequest> iot);

  /**
   * Whitelist records form a five-operation family, in which only the list method uses the plural
   * name.
   */
  IOTResponse<CreateWhitelistRecordResponse> createWhitelistRecord(
      IOTRequest<CreateWhitelistRecordRequest> iot);

  /**
   * The only envelope method whose request and response classes come from the common utilities
   * package instead of the impl package. Editing those classes is therefore not confined to the
   * authentication package.
   */
  IOTResponse<DebugResponse> debug(IOTRequest<DebugRequest> iot);

  /**
   * Deletion, like creation, reports its outcome through an IOTResponse envelope rather than a
   * void return or a declared checked exception.
   */
  IOTResponse<DeleteAccountSettingResponse> deleteAccountSetting(
      IOTRequest<DeleteAccountSettingRequest> iot);

  /**
   * Counterpart of createCountryRegionMapping. Any region lookup through getRegion is declared
   * separately from this family.
   */
  IOTResponse<DeleteCountryRegionMappingResponse> deleteCountryRegionMapping(
      IOTRequest<DeleteCountryRegionMappingRequest> iot);

  /**
   * Removes within the device refresh-token family only. JWT refresh tokens have their own delete
   * method.
   */
  IOTResponse<DeleteDeviceRefreshTokenResponse> deleteDeviceRefreshToken(
      IOTRequest<DeleteDeviceRefreshTokenRequest> iot);

  /**
   * Counterpart of createHelloIotCloudConfig. It does not share types with helloIotCloud itself.
   */
  IOTResponse<DeleteHelloIotCloudConfigResponse> deleteHelloIotCloudConfig(
      IOTRequest<DeleteHelloIotCloudConfigRequest> iot);

  /**
   * Deletes within the integration family. Integration states are deleted separately through
   * deleteIntegrationState.
   */
  IOTResponse<DeleteIntegrationResponse> deleteIntegration(
      IOTRequest<DeleteIntegrationRequest> iot);

  /**
   * Counterpart of createIntegrationState, with its own request and response classes.
   */
  IOTResponse<DeleteIntegrationStateResponse> deleteIntegrationState(
      IOTRequest<DeleteIntegrationStateRequest> iot);

  /**
   * Deletes within the JWT refresh-token family, separate from the device refresh-token family.
   */
  IOTResponse<DeleteJwtRefreshTokenResponse> deleteJwtRefreshToken(
      IOTRequest<DeleteJwtRefreshTokenRequest> iot);

  /**
   * Deletes within the linked-account family. unlink is a separate operation with its own request
   * type.
   */
  IOTResponse<DeleteLinkedAccountResponse> deleteLinkedAccount(
      IOTRequest<DeleteLinkedAccountRequest> iot);

  /**
   * Works on linked terminals. deleteTerminal below is a different operation on terminals.
   */
  IOTResponse<DeleteLinkedTerminalResponse> deleteLinkedTerminal(
      IOTRequest<DeleteLinkedTerminalRequest> iot);

  /**
   * Counterpart of createLinkingState.
   */
  IOTResponse<DeleteLinkingStateResponse> deleteLinkingState(
      IOTRequest<DeleteLinkingStateRequest> iot);

  /**
   * Counterpart of createLocation.
   */
  IOTResponse<DeleteLocationResponse> deleteLocation(
      IOTRequest<DeleteLocationRequest> iot);

  /**
   * Works on terminals, not linked terminals. replaceTerminal is the other Terminal operation
   * outside the create, retrieve, update, delete and list set.
   */
  IOTResponse<DeleteTerminalResponse> deleteTerminal(
      IOTRequest<DeleteTerminalRequest> iot);

  /**
   * Counterpart of createWhitelistRecord.
   */
  IOTResponse<DeleteWhitelistRecordResponse> deleteWhitelistRecord(
      IOTRequest<DeleteWhitelistRecordRequest> iot);

  /**
   * Separate from changePassword, with unrelated request and response classes.
   */
  IOTResponse<ForgotPasswordResponse> forgotPassword(
      IOTRequest<ForgotPasswordRequest> iot);

  /**
   * Both this method and accessToken exist, and the interface distinguishes them only by their
   * request and response classes.
   */
  IOTResponse<GetAccessTokenResponse> getAccessToken(
      IOTRequest<GetAccessTokenRequest> iot);

  /**
   * getBulkAccountInfo and updateAccountInfo share the AccountInfo naming, but each has its own
   * request and response classes.
   */
  IOTResponse<GetAccountInfoResponse> getAccountInfo(
      IOTRequest<GetAccountInfoRequest> iot);

  /**
   * Read counterpart in the Authorization family, which uses get where the other families use
   * retrieve.
   */
  IOTResponse<GetAuthorizationResponse> getAuthorization(
      IOTRequest<GetAuthorizationRequest> iot);

  /**
   * Uses a separate request class from getAccountInfo, so the two cannot be called
   * interchangeably.
   */
  IOTResponse<GetBulkAccountInfoResponse> getBulkAccountInfo(
      IOTRequest<GetBulkAccountInfoRequest> iot);

  /**
   * Clients use the get, list, remove and update verbs. Redirect URLs are added and removed
   * through their own operations.
   */
  IOTResponse<GetClientResponse> getClient(IOTRequest<GetClientRequest> iot);

  /**
   * @param request request context
   * @param accountId account id for user's account
   * @return String cloud services account token
   */
  String getCloudServicesAccountToken(IOTRequest request, Long accountId)
      throws Exception;

  /**
   * Takes a raw IOTRequest, so a request with any body type is accepted, and a boxed Long account
   * id that callers can pass as null. Unlike getCloudServicesAccountToken it declares no checked
   * exception. Its String result has the same type as the getRegion parameter, so a caller can
   * chain the two to go from an account to a region.
   */
  String getCountryCode(IOTRequest request, Long accountId);

  /**
   * Returns the provider object directly with no IOTResponse envelope, so nothing wraps the result
   * for error reporting. Callers receive whatever the implementation returns or throws.
   */
  JwtAuthProvider getJwtAuthProvider(JwtTokenCategory category);

  /**
   * Selects a provider by ExternalNetwork. Like getJwtAuthProvider, it returns the object itself
   * rather than an envelope and declares no checked exception.
   */
  OAuth2Provider getOAuth2Provider(ExternalNetwork externalNetwork);

  /**
   * The only method with no request context and no account id. Its sole input is a country code
   * string, such as the value getCountryCode returns.
   */
  String getRegion(String countryCode);

  /**
   * getUser and getUserInfo take different request classes. registerUser, listUsers, listUserTags,
   * updateUser and removeUser make up the rest of the user operations.
   */
  IOTResponse<GetUserResponse> getUser(IOTRequest<GetUserRequest> iot);

  /**
   * Has its own request class, not the one used by getUser.
   */
  IOTResponse<GetUserInfoResponse> getUserInfo(IOTRequest<GetUserInfoRequest> iot);

  /**
   * Separate from the HelloIotCloudConfig family, whose five operations manage configuration
   * records with the same base name.
   */
  IOTResponse<HelloIotCloudResponse> helloIotCloud(
      IOTRequest<HelloIotCloudRequest> iot);

  /**
   * Forms a trio with link and unlink. Each has its own request class, so what is checked is
   * whatever IsLinkedRequest carries.
   */
  IOTResponse<IsLinkedResponse> isLinked(IOTRequest<IsLinkedRequest> iot);

  /**
   * Has its own request type, distinct from createLinkedAccount, createLinkedTerminal and
   * createLinkingState.
   */
  IOTResponse<LinkResponse> link(IOTRequest<LinkRequest> iot);

  /**
   * List counterpart for access tokens, alongside accessToken and getAccessToken.
   */
  IOTResponse<ListAccessTokensResponse> listAccessTokens(
      IOTRequest<ListAccessTokensRequest> iot);

  /**
   * List counterpart in the Authorization family.
   */
  IOTResponse<ListAuthorizationsResponse> listAuthorizations(
      IOTRequest<ListAuthorizationsRequest> iot);

  /**
   * List counterpart for clients.
   */
  IOTResponse<ListClientsResponse> listClients(
      IOTRequest<ListClientsRequest> iot);

  /**
   * List counterpart for country-region mappings.
   */
  IOTResponse<ListCountryRegionMappingsResponse> listCountryRegionMappings(
      IOTRequest<ListCountryRegionMappingsRequest> iot);

  /**
   * List counterpart for device refresh tokens.
   */
  IOTResponse<ListDeviceRefreshTokensResponse> listDeviceRefreshTokens(
      IOTRequest<ListDeviceRefreshTokensRequest> iot);

  /**
   * Keeps the singular Config name, matching its request and response classes.
   */
  IOTResponse<ListHelloIotCloudConfigResponse> listHelloIotCloudConfig(
      IOTRequest<ListHelloIotCloudConfigRequest> iot);

  /**
   * List counterpart for integration states.
   */
  IOTResponse<ListIntegrationStatesResponse> listIntegrationStates(
      IOTRequest<ListIntegrationStatesRequest> iot);

  /**
   * List counterpart for integrations.
   */
  IOTResponse<ListIntegrationsResponse> listIntegrations(
      IOTRequest<ListIntegrationsRequest> iot);

  /**
   * List counterpart for JWT refresh tokens.
   */
  IOTResponse<ListJwtRefreshTokensResponse> listJwtRefreshTokens(
      IOTRequest<ListJwtRefreshTokensRequest> iot);

  /**
   * List counterpart for linked accounts.
   */
  IOTResponse<ListLinkedAccountsResponse> listLinkedAccounts(
      IOTRequest<ListLinkedAccountsRequest> iot);

  /**
   * List counterpart for linked terminals.
   */
  IOTResponse<ListLinkedTerminalsResponse> listLinkedTerminals(
      IOTRequest<ListLinkedTerminalsRequest> iot);

  /**
   * List counterpart for linking states.
   */
  IOTResponse<ListLinkingStatesResponse> listLinkingStates(
      IOTRequest<ListLinkingStatesRequest> iot);

  /**
   * List counterpart for locations.
   */
  IOTResponse<ListLocationsResponse> listLocations(
      IOTRequest<ListLocationsRequest> iot);

  /**
   * Lists terminals, not linked terminals.
   */
  IOTResponse<ListTerminalsResponse> listTerminals(
      IOTRequest<ListTerminalsRequest> iot);

  /**
   * The method name is plural while its classes are singular (ListUserTagRequest and
   * ListUserTagResponse), so a search by class name will not match the method name exactly.
   */
  IOTResponse<ListUserTagResponse> listUserTags(
      IOTRequest<ListUserTagRequest> iot);

  /**
   * List counterpart for users.
   */
  IOTResponse<ListUsersResponse> listUsers(IOTRequest<ListUsersRequest> iot);

  /**
   * List counterpart for whitelist records.
   */
  IOTResponse<ListWhitelistRecordsResponse> listWhitelistRecords(
      IOTRequest<ListWhitelistRecordsRequest> iot);

  /**
   * Paired with logout. Each takes its own request class.
   */
  IOTResponse<LoginResponse> login(IOTRequest<LoginRequest> iot);

  /**
   * Has a response envelope of its own rather than a void return.
   */
  IOTResponse<LogoutResponse> logout(IOTRequest<LogoutRequest> iot);

  /**
   * Shares its account naming with createDirectedAccount but has its own request class.
   */
  IOTResponse<MergeDirectedAccountResponse> mergeDirectedAccount(
      IOTRequest<MergeDirectedAccountRequest> iot);

  /**
   * Declared separately from authorize, with its own request and response classes.
   */
  IOTResponse<PreAuthorizeResponse> preAuthorize(
      IOTRequest<PreAuthorizeRequest> iot);

  /**
   * register and registerUser take different request classes. resendRegistrationEmail is the other
   * registration-named operation.
   */
  IOTResponse<RegisterResponse> register(IOTRequest<RegisterRequest> iot);

  /**
   * Has its own request class, distinct from register.
   */
  IOTResponse<RegisterUserResponse> registerUser(
      IOTRequest<RegisterUserRequest> iot);

  /**
   * Uses remove where the create-based families use delete.
   */
  IOTResponse<RemoveAccessTokenResponse> removeAccessToken(
      IOTRequest<RemoveAccessTokenRequest> iot);

  /**
   * Remove counterpart in the Authorization family.
   */
  IOTResponse<RemoveAuthorizationResponse> removeAuthorization(
      IOTRequest<RemoveAuthorizationRequest> iot);

  /**
   * Remove counterpart for clients.
   */
  IOTResponse<RemoveClientResponse> removeClient(
      IOTRequest<RemoveClientRequest> iot);

  /**
   * Remove counterpart of addRedirectUrl.
   */
  IOTResponse<RemoveRedirectUrlResponse> removeRedirectUrl(
      IOTRequest<RemoveRedirectUrlRequest> iot);

  /**
   * Remove counterpart for users.
   */
  IOTResponse<RemoveUserResponse> removeUser(IOTRequest<RemoveUserRequest> iot);

  /**
   * Terminal operation outside the create, retrieve, update, delete and list set, with its own
   * request class.
   */
  IOTResponse<ReplaceTerminalResponse> replaceTerminal(
      IOTRequest<ReplaceTerminalRequest> iot);

  /**
   * Has its own request class, separate from register and registerUser.
   */
  IOTResponse<ResendRegistrationEmailResponse> resendRegistrationEmail(
      IOTRequest<ResendRegistrationEmailRequest> iot);

  /**
   * Retrieve counterpart for account settings.
   */
  IOTResponse<RetrieveAccountSettingResponse> retrieveAccountSetting(
      IOTRequest<RetrieveAccountSettingRequest> iot);

  /**
   * Envelope form for cloud service tokens. getCloudServicesAccountToken beside it returns a plain
   * String and declares a checked Exception, and its name uses Services in the plural.
   */
  IOTResponse<RetrieveCloudServiceTokenResponse> retrieveCloudServiceToken(
      IOTRequest<RetrieveCloudServiceTokenRequest> iot);

  /**
   * Retrieve counterpart for country-region mappings.
   */
  IOTResponse<RetrieveCountryRegionMappingResponse> retrieveCountryRegionMapping(
      IOTRequest<RetrieveCountryRegionMappingRequest> iot);

  /**
   * Retrieve counterpart for device refresh tokens.
   */
  IOTResponse<RetrieveDeviceRefreshTokenResponse> retrieveDeviceRefreshToken(
      IOTRequest<RetrieveDeviceRefreshTokenRequest> iot);

  /**
   * Retrieve counterpart for helloIotCloud configuration records.
   */
  IOTResponse<RetrieveHelloIotCloudConfigResponse> retrieveHelloIotCloudConfig(
      IOTRequest<RetrieveHelloIotCloudConfigRequest> iot);

  /**
   * Retrieve counterpart for integrations.
   */
  IOTResponse<RetrieveIntegrationResponse> retrieveIntegration(
      IOTRequest<RetrieveIntegrationRequest> iot);

  /**
   * Retrieve counterpart for integration states.
   */
  IOTResponse<RetrieveIntegrationStateResponse> retrieveIntegrationState(
      IOTRequest<RetrieveIntegrationStateRequest> iot);

  /**
   * Retrieve counterpart for JWT refresh tokens.
   */
  IOTResponse<RetrieveJwtRefreshTokenResponse> retrieveJwtRefreshToken(
      IOTRequest<RetrieveJwtRefreshTokenRequest> iot);

  /**
   * Retrieve counterpart for linked accounts.
   */
  IOTResponse<RetrieveLinkedAccountResponse> retrieveLinkedAccount(
      IOTRequest<RetrieveLinkedAccountRequest> iot);

  /**
   * Retrieve counterpart for linked terminals.
   */
  IOTResponse<RetrieveLinkedTerminalResponse> retrieveLinkedTerminal(
      IOTRequest<RetrieveLinkedTerminalRequest> iot);

  /**
   * Retrieve counterpart for linking states.
   */
  IOTResponse<RetrieveLinkingStateResponse> retrieveLinkingState(
      IOTRequest<RetrieveLinkingStateRequest> iot);

  /**
   * Retrieve counterpart for locations.
   */
  IOTResponse<RetrieveLocationResponse> retrieveLocation(
      IOTRequest<RetrieveLocationRequest> iot);

  /**
   * Retrieve counterpart for terminals.
   */
  IOTResponse<RetrieveTerminalResponse> retrieveTerminal(
      IOTRequest<RetrieveTerminalRequest> iot);

  /**
   * Retrieve counterpart for whitelist records.
   */
  IOTResponse<RetrieveWhitelistRecordResponse> retrieveWhitelistRecord(
      IOTRequest<RetrieveWhitelistRecordRequest> iot);

  /**
   * Counterpart of link, with its own request class, distinct from deleteLinkedAccount.
   */
  IOTResponse<UnlinkResponse> unlink(IOTRequest<UnlinkRequest> iot);

  /**
   * Update counterpart for access tokens.
   */
  IOTResponse<UpdateAccessTokenResponse> updateAccessToken(
      IOTRequest<UpdateAccessTokenRequest> iot);

  /**
   * updateAccount and updateAccountInfo take different request classes, so the two cannot be
   * called interchangeably.
   */
  IOTResponse<UpdateAccountResponse> updateAccount(
      IOTRequest<UpdateAccountRequest> iot);

  /**
   * Update counterpart of getAccountInfo by name.
   */
  IOTResponse<UpdateAccountInfoResponse> updateAccountInfo(
      IOTRequest<UpdateAccountInfoRequest> iot);

  /**
   * Update counterpart for account settings.
   */
  IOTResponse<UpdateAccountSettingResponse> updateAccountSetting(
      IOTRequest<UpdateAccountSettingRequest> iot);

  /**
   * Update counterpart in the Authorization family.
   */
  IOTResponse<UpdateAuthorizationResponse> updateAuthorization(
      IOTRequest<UpdateAuthorizationRequest> iot);

  /**
   * Update counterpart for clients.
   */
  IOTResponse<UpdateClientResponse> updateClient(
      IOTRequest<UpdateClientRequest> iot);

  /**
   * Update counterpart for country-region mappings.
   */
  IOTResponse<UpdateCountryRegionMappingResponse> updateCountryRegionMapping(
      IOTRequest<UpdateCountryRegionMappingRequest> iot);

  /**
   * Update counterpart for device refresh tokens.
   */
  IOTResponse<UpdateDeviceRefreshTokenResponse> updateDeviceRefreshToken(
      IOTRequest<UpdateDeviceRefreshTokenRequest> iot);

  /**
   * Update counterpart for helloIotCloud configuration records.
   */
  IOTResponse<UpdateHelloIotCloudConfigResponse> updateHelloIotCloudConfig(
      IOTRequest<UpdateHelloIotCloudConfigRequest> iot);

  /**
   * Update counterpart for integrations.
   */
  IOTResponse<UpdateIntegrationResponse> updateIntegration(
      IOTRequest<UpdateIntegrationRequest> iot);

  /**
   * Update counterpart for integration states.
   */
  IOTResponse<UpdateIntegrationStateResponse> updateIntegrationState(
      IOTRequest<UpdateIntegrationStateRequest> iot);

  /**
   * Update counterpart for JWT refresh tokens.
   */
  IOTResponse<UpdateJwtRefreshTokenResponse> updateJwtRefreshToken(
      IOTRequest<UpdateJwtRefreshTokenRequest> iot);

  /**
   * Update counterpart for linked accounts.
   */
  IOTResponse<UpdateLinkedAccountResponse> updateLinkedAccount(
      IOTRequest<UpdateLinkedAccountRequest> iot);

  /**
   * Update counterpart for linked terminals.
   */
  IOTResponse<UpdateLinkedTerminalResponse> updateLinkedTerminal(
      IOTRequest<UpdateLinkedTerminalRequest> iot);

  /**
   * Update counterpart for linking states.
   */
  IOTResponse<UpdateLinkingStateResponse> updateLinkingState(
      IOTRequest<UpdateLinkingStateRequest> iot);

  /**
   * Update counterpart for locations.
   */
  IOTResponse<UpdateLocationResponse> updateLocation(
      IOTRequest<UpdateLocationRequest> iot);

  /**
   * Separate from replaceTerminal, with its own request class.
   */
  IOTResponse<UpdateTerminalResponse> updateTerminal(
      IOTRequest<UpdateTerminalRequest> iot);

  /**
   * Update counterpart for users.
   */
  IOTResponse<UpdateUserResponse> updateUser(IOTRequest<UpdateUserRequest> iot);

  /**
   * Last declared method and update counterpart for whitelist records.
   */
  IOTResponse<UpdateWhitelistRecordResponse> updateWhitelistRecord(
      IOTRequest<UpdateWhitelistRecordRequest> iot);

}
