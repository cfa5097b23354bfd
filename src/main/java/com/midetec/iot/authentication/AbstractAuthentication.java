/*
 * Provides the base for the authentication module: it routes requests by method name and gives a
 * default body for each routed operation. The constructor hands the message broker to the
 * compliance superclass and registers an authentication request factory, and getModule reports the
 * key "auth". The synchronous invoke reads the method name from a request, matches it against the
 * string constants declared here, and calls the matching typed method; names with no case go to
 * the superclass. Each typed operation here hands the request to notSupported, so a concrete
 * subclass adds behaviour by overriding single methods while invoke keeps routing to them. The
 * callback form of invoke does no routing, and the region, country, token and provider lookups
 * return null.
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
import com.midetec.iot.compliance.ComplianceService;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iot.networks.ExternalNetwork;
import com.midetec.network.response.ResponseHandler;

/**
 * @see com.midetec.iot.authentication.Authentication
 */
public abstract class AbstractAuthentication extends ComplianceService implements Authentication {

    /**
     * Module key reported by getModule. It is a separate value from the method-name constants
     * below and is never a case label in invoke.
     */
    public static final String MODULE = "auth";

    /**
     * Java requires the super call to come first, so the broker reaches ComplianceService before
     * the factory is registered. A new AuthenticationRequestFactory is passed to the static
     * RequestFactory.register on each construction, so building two services makes two register
     * calls.
     */
    public AbstractAuthentication(MessageBroker emitter) {
        super(emitter);
        RequestFactory.register(new AuthenticationRequestFactory());
    }

    /**
     * Returns the shared constant "auth", not a per-instance value. Each subclass reports the same
     * module key unless it overrides this method.
     */
    @Override
    public String getModule() {
        return MODULE;
    }

    /**
     * Method-name constants start here. Each one is a compile-time String constant, and that is
     * what lets invoke use it as a switch case label. Assigning any of them from a non-constant
     * expression would stop invoke from compiling. Each field shares its name with the operation
     * method it routes to. Java allows this because fields and methods live in separate
     * namespaces, so a bare name used as an argument or case label means the field.
     */
    public static final String accessToken = "accessToken";

    public static final String addRedirectUrl = "addRedirectUrl";

    public static final String authenticate = "authenticate";

    public static final String authorize = "authorize";

    public static final String cancel = "cancel";

    public static final String changePassword = "changePassword";

    /**
     * The create constants each have a case in invoke that routes to the like-named create method.
     * In this class each of those methods passes only the request to notSupported.
     */
    public static final String createAccountSetting = "createAccountSetting";

    public static final String createAuthorization = "createAuthorization";

    public static final String createCountryRegionMapping = "createCountryRegionMapping";

    public static final String createDeviceRefreshToken = "createDeviceRefreshToken";

    public static final String createDirectedAccount = "createDirectedAccount";

    public static final String createHelloIotCloudConfig = "createHelloIotCloudConfig";

    public static final String createIntegration = "createIntegration";

    public static final String createIntegrationState = "createIntegrationState";

    public static final String createJwtRefreshToken = "createJwtRefreshToken";

    public static final String createLinkedAccount = "createLinkedAccount";

    public static final String createLinkedTerminal = "createLinkedTerminal";

    public static final String createLinkingState = "createLinkingState";

    public static final String createLocation = "createLocation";

    public static final String createWhitelistRecord = "createWhitelistRecord";

    /**
     * Routes to debug, whose request and response types come from the common utils package rather
     * than the authentication impl package.
     */
    public static final String debug = "debug";

    /**
     * The delete constants route through invoke to delete methods that, in this class, pass only
     * the request to notSupported.
     */
    public static final String deleteAccountSetting = "deleteAccountSetting";

    public static final String deleteCountryRegionMapping = "deleteCountryRegionMapping";

    public static final String deleteDeviceRefreshToken = "deleteDeviceRefreshToken";

    public static final String deleteHelloIotCloudConfig = "deleteHelloIotCloudConfig";

    public static final String deleteIntegration = "deleteIntegration";

    public static final String deleteIntegrationState = "deleteIntegrationState";

    public static final String deleteJwtRefreshToken = "deleteJwtRefreshToken";

    public static final String deleteLinkedAccount = "deleteLinkedAccount";

    public static final String deleteLinkedTerminal = "deleteLinkedTerminal";

    public static final String deleteLinkingState = "deleteLinkingState";

    public static final String deleteLocation = "deleteLocation";

    public static final String deleteTerminal = "deleteTerminal";

    public static final String deleteWhitelistRecord = "deleteWhitelistRecord";

    public static final String forgotPassword = "forgotPassword";

    /**
     * No case in invoke uses this value. A request whose method is "authRequest" therefore falls
     * to the default branch and reaches super.invoke.
     */
    public static final String authRequest = "authRequest";

    /**
     * Of the get constants, getBulkAccountInfo and getUser lead to methods that pass only the
     * request. The other get methods also pass their constant to notSupported.
     */
    public static final String getAccessToken = "getAccessToken";

    public static final String getAccountInfo = "getAccountInfo";

    public static final String getAuthorization = "getAuthorization";

    public static final String getBulkAccountInfo = "getBulkAccountInfo";

    public static final String getClient = "getClient";

    public static final String getUser = "getUser";

    public static final String getUserInfo = "getUserInfo";

    public static final String helloIotCloud = "helloIotCloud";

    public static final String isLinked = "isLinked";

    public static final String link = "link";

    /**
     * Callers must send the constant text exactly. For example, "listUserTags" routes to
     * ListUserTag types and "listHelloIotCloudConfig" routes to ListHelloIotCloudConfig types,
     * despite the singular and plural mismatches in the names.
     */
    public static final String listAccessTokens = "listAccessTokens";

    public static final String listAuthorizations = "listAuthorizations";

    public static final String listClients = "listClients";

    public static final String listCountryRegionMappings = "listCountryRegionMappings";

    public static final String listDeviceRefreshTokens = "listDeviceRefreshTokens";

    public static final String listHelloIotCloudConfig = "listHelloIotCloudConfig";

    public static final String listIntegrationStates = "listIntegrationStates";

    public static final String listIntegrations = "listIntegrations";

    public static final String listJwtRefreshTokens = "listJwtRefreshTokens";

    public static final String listLinkedAccounts = "listLinkedAccounts";

    public static final String listLinkedTerminals = "listLinkedTerminals";

    public static final String listLinkingStates = "listLinkingStates";

    public static final String listLocations = "listLocations";

    public static final String listTerminals = "listTerminals";

    public static final String listUserTags = "listUserTags";

    public static final String listUsers = "listUsers";

    public static final String listWhitelistRecords = "listWhitelistRecords";

    public static final String login = "login";

    public static final String logout = "logout";

    public static final String mergeDirectedAccount = "mergeDirectedAccount";

    public static final String preAuthorize = "preAuthorize";

    public static final String register = "register";

    public static final String registerUser = "registerUser";

    public static final String removeAccessToken = "removeAccessToken";

    public static final String removeAuthorization = "removeAuthorization";

    public static final String removeClient = "removeClient";

    public static final String removeRedirectUrl = "removeRedirectUrl";

    public static final String removeUser = "removeUser";

    public static final String replaceTerminal = "replaceTerminal";

    public static final String resendRegistrationEmail = "resendRegistrationEmail";

    /**
     * The retrieve constants all have cases in invoke. retrieveCloudServiceToken is the only one
     * with no matching create, update or delete constant.
     */
    public static final String retrieveAccountSetting = "retrieveAccountSetting";

    public static final String retrieveCloudServiceToken = "retrieveCloudServiceToken";

    public static final String retrieveCountryRegionMapping = "retrieveCountryRegionMapping";

    public static final String retrieveDeviceRefreshToken = "retrieveDeviceRefreshToken";

    public static final String retrieveHelloIotCloudConfig = "retrieveHelloIotCloudConfig";

    public static final String retrieveIntegration = "retrieveIntegration";

    public static final String retrieveIntegrationState = "retrieveIntegrationState";

    public static final String retrieveJwtRefreshToken = "retrieveJwtRefreshToken";

    public static final String retrieveLinkedAccount = "retrieveLinkedAccount";

    public static final String retrieveLinkedTerminal = "retrieveLinkedTerminal";

    public static final String retrieveLinkingState = "retrieveLinkingState";

    public static final String retrieveLocation = "retrieveLocation";

    public static final String retrieveTerminal = "retrieveTerminal";

    public static final String retrieveWhitelistRecord = "retrieveWhitelistRecord";

    public static final String unlink = "unlink";

    /**
     * The update constants all have cases. Of their methods, only updateAccount and
     * updateAccountInfo also hand their constant to notSupported.
     */
    public static final String updateAccessToken = "updateAccessToken";

    public static final String updateAccount = "updateAccount";

    public static final String updateAccountInfo = "updateAccountInfo";

    public static final String updateAccountSetting = "updateAccountSetting";

    public static final String updateAuthorization = "updateAuthorization";

    public static final String updateClient = "updateClient";

    public static final String updateCountryRegionMapping = "updateCountryRegionMapping";

    public static final String updateDeviceRefreshToken = "updateDeviceRefreshToken";

    public static final String updateHelloIotCloudConfig = "updateHelloIotCloudConfig";

    public static final String updateIntegration = "updateIntegration";

    public static final String updateIntegrationState = "updateIntegrationState";

    public static final String updateJwtRefreshToken = "updateJwtRefreshToken";

    public static final String updateLinkedAccount = "updateLinkedAccount";

    public static final String updateLinkedTerminal = "updateLinkedTerminal";

    public static final String updateLinkingState = "updateLinkingState";

    public static final String updateLocation = "updateLocation";

    public static final String updateTerminal = "updateTerminal";

    public static final String updateUser = "updateUser";

    /**
     * Adding an operation needs three matching edits in this file: a constant here, a default
     * method below, and a case in invoke. Without the case, the request goes to super.invoke.
     * Reusing another case's text would be a duplicate label and fail to compile.
     */
    public static final String updateWhitelistRecord = "updateWhitelistRecord";

    /**
     * Reached from invoke when the method text is "accessToken". Here the bare name accessToken is
     * the field, so notSupported gets the operation name along with the request.
     */
    @Override
    public IOTResponse<AccessTokenResponse> accessToken(IOTRequest<AccessTokenRequest> request) {
        return notSupported(request, accessToken);
    }

    /**
     * Reached from the addRedirectUrl case. Only the request goes to notSupported, with no name
     * constant, unlike accessToken just above.
     */
    @Override
    public IOTResponse<AddRedirectUrlResponse> addRedirectUrl(IOTRequest<AddRedirectUrlRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached from the first case in invoke, "authenticate". Because invoke calls through the
     * instance, a subclass override of this method is what runs for that name.
     */
    @Override
    public IOTResponse<AuthenticateResponse> authenticate(IOTRequest<AuthenticateRequest> request) {
        return notSupported(request, authenticate);
    }

    /**
     * Reached when the method is "authorize". The authorize constant goes to notSupported with the
     * request.
     */
    @Override
    public IOTResponse<AuthorizeResponse> authorize(IOTRequest<AuthorizeRequest> request) {
        return notSupported(request, authorize);
    }

    /**
     * Reached when the method is "cancel". It is one of the defaults that pass their constant to
     * notSupported.
     */
    @Override
    public IOTResponse<CancelResponse> cancel(IOTRequest<CancelRequest> request) {
        return notSupported(request, cancel);
    }

    /**
     * Reached for "changePassword". Passes the changePassword constant along with the request.
     */
    @Override
    public IOTResponse<ChangePasswordResponse> changePassword(IOTRequest<ChangePasswordRequest> request) {
        return notSupported(request, changePassword);
    }

    /**
     * Reached for "createAccountSetting". This is one of the single-argument defaults, so
     * notSupported gets no operation name from here.
     */
    @Override
    public IOTResponse<CreateAccountSettingResponse> createAccountSetting(IOTRequest<CreateAccountSettingRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached from the createAuthorization case, which sits near the end of the switch. The switch
     * order has no effect on which case matches.
     */
    @Override
    public IOTResponse<CreateAuthorizationResponse> createAuthorization(IOTRequest<CreateAuthorizationRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "createCountryRegionMapping". It is the create member of the country-region
     * mapping group that also has update, delete, retrieve and list routes.
     */
    @Override
    public IOTResponse<CreateCountryRegionMappingResponse> createCountryRegionMapping(IOTRequest<CreateCountryRegionMappingRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "createDeviceRefreshToken". It belongs to the device refresh-token group, whose
     * defaults all pass only the request.
     */
    @Override
    public IOTResponse<CreateDeviceRefreshTokenResponse> createDeviceRefreshToken(IOTRequest<CreateDeviceRefreshTokenRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "createDirectedAccount". mergeDirectedAccount is its only companion route.
     */
    @Override
    public IOTResponse<CreateDirectedAccountResponse> createDirectedAccount(IOTRequest<CreateDirectedAccountRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "createHelloIotCloudConfig". This is separate from helloIotCloud itself, which
     * has its own constant and case.
     */
    @Override
    public IOTResponse<CreateHelloIotCloudConfigResponse> createHelloIotCloudConfig(IOTRequest<CreateHelloIotCloudConfigRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "createIntegration". The integration group has create, update, delete, retrieve
     * and list routes, each with a single-argument default.
     */
    @Override
    public IOTResponse<CreateIntegrationResponse> createIntegration(IOTRequest<CreateIntegrationRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "createIntegrationState". The integration-state group mirrors the integration
     * group's five routes.
     */
    @Override
    public IOTResponse<CreateIntegrationStateResponse> createIntegrationState(IOTRequest<CreateIntegrationStateRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "createJwtRefreshToken". Its case is in the block of JWT refresh-token routes
     * after the debug case.
     */
    @Override
    public IOTResponse<CreateJwtRefreshTokenResponse> createJwtRefreshToken(IOTRequest<CreateJwtRefreshTokenRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "createLinkedAccount". Only the request goes to notSupported.
     */
    @Override
    public IOTResponse<CreateLinkedAccountResponse> createLinkedAccount(IOTRequest<CreateLinkedAccountRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "createLinkedTerminal". It is one of five linked-terminal routes, all defaulting
     * the same way.
     */
    @Override
    public IOTResponse<CreateLinkedTerminalResponse> createLinkedTerminal(IOTRequest<CreateLinkedTerminalRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "createLinkingState". The linking-state group has five routes in invoke.
     */
    @Override
    public IOTResponse<CreateLinkingStateResponse> createLinkingState(IOTRequest<CreateLinkingStateRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "createLocation". The location group has five routes in invoke.
     */
    @Override
    public IOTResponse<CreateLocationResponse> createLocation(IOTRequest<CreateLocationRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "createWhitelistRecord". The whitelist group has create, update, delete,
     * retrieve and list routes.
     */
    @Override
    public IOTResponse<CreateWhitelistRecordResponse> createWhitelistRecord(IOTRequest<CreateWhitelistRecordRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "debug". The request type is DebugRequest from common utils, and the raw request
     * from invoke is passed without a check.
     */
    @Override
    public IOTResponse<DebugResponse> debug(IOTRequest<DebugRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "deleteAccountSetting". The account-setting group has create, update, delete and
     * retrieve routes but no list constant.
     */
    @Override
    public IOTResponse<DeleteAccountSettingResponse> deleteAccountSetting(IOTRequest<DeleteAccountSettingRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "deleteCountryRegionMapping". It is a single-argument default.
     */
    @Override
    public IOTResponse<DeleteCountryRegionMappingResponse> deleteCountryRegionMapping(IOTRequest<DeleteCountryRegionMappingRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "deleteDeviceRefreshToken". It is a single-argument default.
     */
    @Override
    public IOTResponse<DeleteDeviceRefreshTokenResponse> deleteDeviceRefreshToken(IOTRequest<DeleteDeviceRefreshTokenRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "deleteHelloIotCloudConfig". It is a single-argument default.
     */
    @Override
    public IOTResponse<DeleteHelloIotCloudConfigResponse> deleteHelloIotCloudConfig(IOTRequest<DeleteHelloIotCloudConfigRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "deleteIntegration". It is a single-argument default.
     */
    @Override
    public IOTResponse<DeleteIntegrationResponse> deleteIntegration(IOTRequest<DeleteIntegrationRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "deleteIntegrationState". It is a single-argument default.
     */
    @Override
    public IOTResponse<DeleteIntegrationStateResponse> deleteIntegrationState(IOTRequest<DeleteIntegrationStateRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "deleteJwtRefreshToken". It is a single-argument default.
     */
    @Override
    public IOTResponse<DeleteJwtRefreshTokenResponse> deleteJwtRefreshToken(IOTRequest<DeleteJwtRefreshTokenRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "deleteLinkedAccount". It is a single-argument default.
     */
    @Override
    public IOTResponse<DeleteLinkedAccountResponse> deleteLinkedAccount(IOTRequest<DeleteLinkedAccountRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "deleteLinkedTerminal". It is a single-argument default.
     */
    @Override
    public IOTResponse<DeleteLinkedTerminalResponse> deleteLinkedTerminal(IOTRequest<DeleteLinkedTerminalRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "deleteLinkingState". It is a single-argument default.
     */
    @Override
    public IOTResponse<DeleteLinkingStateResponse> deleteLinkingState(IOTRequest<DeleteLinkingStateRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "deleteLocation". It is a single-argument default.
     */
    @Override
    public IOTResponse<DeleteLocationResponse> deleteLocation(IOTRequest<DeleteLocationRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "deleteTerminal". The terminal group has delete, retrieve, list, update and
     * replace routes but no create constant.
     */
    @Override
    public IOTResponse<DeleteTerminalResponse> deleteTerminal(IOTRequest<DeleteTerminalRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "deleteWhitelistRecord". It is a single-argument default.
     */
    @Override
    public IOTResponse<DeleteWhitelistRecordResponse> deleteWhitelistRecord(IOTRequest<DeleteWhitelistRecordRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "forgotPassword". Passes the forgotPassword constant so notSupported gets the
     * operation name.
     */
    @Override
    public IOTResponse<ForgotPasswordResponse> forgotPassword(IOTRequest<ForgotPasswordRequest> request) {
        return notSupported(request, forgotPassword);
    }

    /**
     * Reached for "getAccessToken". This route is distinct from "accessToken"; each has its own
     * case and default.
     */
    @Override
    public IOTResponse<GetAccessTokenResponse> getAccessToken(IOTRequest<GetAccessTokenRequest> request) {
        return notSupported(request, getAccessToken);
    }

    /**
     * Reached for "getAccountInfo". Passes its constant, unlike getBulkAccountInfo below.
     */
    @Override
    public IOTResponse<GetAccountInfoResponse> getAccountInfo(IOTRequest<GetAccountInfoRequest> request) {
        return notSupported(request, getAccountInfo);
    }

    /**
     * Reached for "getAuthorization". Passes the getAuthorization constant with the request.
     */
    @Override
    public IOTResponse<GetAuthorizationResponse> getAuthorization(IOTRequest<GetAuthorizationRequest> request) {
        return notSupported(request, getAuthorization);
    }

    /**
     * Reached for "getBulkAccountInfo". Only the request is passed, although getAccountInfo passes
     * its name.
     */
    @Override
    public IOTResponse<GetBulkAccountInfoResponse> getBulkAccountInfo(IOTRequest<GetBulkAccountInfoRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "getClient". Passes the getClient constant.
     */
    @Override
    public IOTResponse<GetClientResponse> getClient(IOTRequest<GetClientRequest> request) {
        return notSupported(request, getClient);
    }

    /**
     * Reached for "getUser". Only the request is passed, although getUserInfo below also passes
     * its name.
     */
    @Override
    public IOTResponse<GetUserResponse> getUser(IOTRequest<GetUserRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "getUserInfo". Passes the getUserInfo constant with the request.
     */
    @Override
    public IOTResponse<GetUserInfoResponse> getUserInfo(IOTRequest<GetUserInfoRequest> request) {
        return notSupported(request, getUserInfo);
    }

    /**
     * Reached for "helloIotCloud". It is a single-argument default, separate from the
     * HelloIotCloudConfig routes.
     */
    @Override
    public IOTResponse<HelloIotCloudResponse> helloIotCloud(IOTRequest<HelloIotCloudRequest> request) {
        return notSupported(request);
    }


    /**
     * Routes the synchronous call by exact, case-sensitive String equality on request.getMethod().
     * For example, "login" matches case login and returns login(request), while "Login" or
     * "authRequest" match nothing and go to super.invoke. A null method makes the String switch
     * throw NullPointerException before any case is tried. The request is raw, so handing it to
     * each typed method is an unchecked conversion, and the compiler does not check that its
     * payload fits that method's request type.
     */
    @Override
    public IOTResponse invoke(IOTRequest request) {
        // Each case calls the typed method on this instance, so dynamic dispatch runs a subclass
        // override when one exists and the default below otherwise.
        switch (request.getMethod()) {
            case authenticate:
                return authenticate(request);
            case getClient:
                return getClient(request);
            case getAuthorization:
                return getAuthorization(request);
            case listAuthorizations:
                return listAuthorizations(request);
            case getAccessToken:
                return getAccessToken(request);
            case listAccessTokens:
                return listAccessTokens(request);
            case removeClient:
                return removeClient(request);
            case updateClient:
                return updateClient(request);
            case listClients:
                return listClients(request);
            case removeAuthorization:
                return removeAuthorization(request);
            case updateAuthorization:
                return updateAuthorization(request);
            case removeAccessToken:
                return removeAccessToken(request);
            case updateAccessToken:
                return updateAccessToken(request);
            // This label names the accessToken field, not the method of the same name, because a
            // case label must be a constant expression.
            case accessToken:
                return accessToken(request);
            case addRedirectUrl:
                return addRedirectUrl(request);
            case removeRedirectUrl:
                return removeRedirectUrl(request);
            case cancel:
                return cancel(request);
            case authorize:
                return authorize(request);
            case preAuthorize:
                return preAuthorize(request);
            case deleteIntegration:
                return deleteIntegration(request);
            case retrieveIntegration:
                return retrieveIntegration(request);
            case listIntegrations:
                return listIntegrations(request);
            case createIntegration:
                return createIntegration(request);
            case updateIntegration:
                return updateIntegration(request);
            case deleteIntegrationState:
                return deleteIntegrationState(request);
            case retrieveIntegrationState:
                return retrieveIntegrationState(request);
            case listIntegrationStates:
                return listIntegrationStates(request);
            case createIntegrationState:
                return createIntegrationState(request);
            case updateIntegrationState:
                return updateIntegrationState(request);
            case getBulkAccountInfo:
                return getBulkAccountInfo(request);
            case getAccountInfo:
                return getAccountInfo(request);
            case updateAccountInfo:
                return updateAccountInfo(request);
            case updateAccount:
                return updateAccount(request);
            case logout:
                return logout(request);
            case forgotPassword:
                return forgotPassword(request);
            case resendRegistrationEmail:
                return resendRegistrationEmail(request);
            case login:
                return login(request);
            case changePassword:
                return changePassword(request);
            case listUserTags:
                return listUserTags(request);
            case updateUser:
                return updateUser(request);
            case registerUser:
                return registerUser(request);
            case getUser:
                return getUser(request);
            case removeUser:
                return removeUser(request);
            case listUsers:
                return listUsers(request);
            case getUserInfo:
                return getUserInfo(request);
            case register:
                return register(request);
            case listLinkedTerminals:
                return listLinkedTerminals(request);
            case updateLinkedTerminal:
                return updateLinkedTerminal(request);
            case deleteLinkedTerminal:
                return deleteLinkedTerminal(request);
            case deleteLinkedAccount:
                return deleteLinkedAccount(request);
            case retrieveLinkedTerminal:
                return retrieveLinkedTerminal(request);
            case createLinkedTerminal:
                return createLinkedTerminal(request);
            case updateLinkedAccount:
                return updateLinkedAccount(request);
            case createLinkedAccount:
                return createLinkedAccount(request);
            case listLinkedAccounts:
                return listLinkedAccounts(request);
            case retrieveLinkedAccount:
                return retrieveLinkedAccount(request);
            case link:
                return link(request);
            // The raw request goes to debug without any check on its payload type.
            case debug:
                return debug(request);

            // The rest of the cases cover the JWT refresh token, terminal, location, linking
            // state, device refresh token, country-region mapping, account setting, HelloIotCloud
            // config, whitelist and directed-account routes. Because every label has distinct
            // text, their order does not affect matching.
            case listJwtRefreshTokens:
                return listJwtRefreshTokens(request);
            case retrieveJwtRefreshToken:
                return retrieveJwtRefreshToken(request);
            case createJwtRefreshToken:
                return createJwtRefreshToken(request);
            case updateJwtRefreshToken:
                return updateJwtRefreshToken(request);
            case deleteJwtRefreshToken:
                return deleteJwtRefreshToken(request);
            case deleteTerminal:
                return deleteTerminal(request);
            case retrieveTerminal:
                return retrieveTerminal(request);
            case listTerminals:
                return listTerminals(request);
            case updateTerminal:
                return updateTerminal(request);
            case replaceTerminal:
                return replaceTerminal(request);
            case createLocation:
                return createLocation(request);
            case listLocations:
                return listLocations(request);
            case updateLocation:
                return updateLocation(request);
            case retrieveLocation:
                return retrieveLocation(request);
            case deleteLocation:
                return deleteLocation(request);
            case createLinkingState:
                return createLinkingState(request);
            case retrieveLinkingState:
                return retrieveLinkingState(request);
            case deleteLinkingState:
                return deleteLinkingState(request);
            case updateLinkingState:
                return updateLinkingState(request);
            case listLinkingStates:
                return listLinkingStates(request);
            // retrieveCloudServiceToken has only this retrieve route, with no sibling create,
            // update or delete case.
            case retrieveCloudServiceToken:
                return retrieveCloudServiceToken(request);
            case retrieveDeviceRefreshToken:
                return retrieveDeviceRefreshToken(request);
            case deleteDeviceRefreshToken:
                return deleteDeviceRefreshToken(request);
            case createDeviceRefreshToken:
                return createDeviceRefreshToken(request);
            case updateDeviceRefreshToken:
                return updateDeviceRefreshToken(request);
            case listDeviceRefreshTokens:
                return listDeviceRefreshTokens(request);
            case createCountryRegionMapping:
                return createCountryRegionMapping(request);
            case updateCountryRegionMapping:
                return updateCountryRegionMapping(request);
            case deleteCountryRegionMapping:
                return deleteCountryRegionMapping(request);
            case retrieveCountryRegionMapping:
                return retrieveCountryRegionMapping(request);
            case listCountryRegionMappings:
                return listCountryRegionMappings(request);
            case deleteAccountSetting:
                return deleteAccountSetting(request);
            case updateAccountSetting:
                return updateAccountSetting(request);
            case createAccountSetting:
                return createAccountSetting(request);
            case retrieveAccountSetting:
                return retrieveAccountSetting(request);
            case retrieveHelloIotCloudConfig:
                return retrieveHelloIotCloudConfig(request);
            case deleteHelloIotCloudConfig:
                return deleteHelloIotCloudConfig(request);
            case updateHelloIotCloudConfig:
                return updateHelloIotCloudConfig(request);
            case listHelloIotCloudConfig:
                return listHelloIotCloudConfig(request);
            case createHelloIotCloudConfig:
                return createHelloIotCloudConfig(request);
            case deleteWhitelistRecord:
                return deleteWhitelistRecord(request);
            case createWhitelistRecord:
                return createWhitelistRecord(request);
            case retrieveWhitelistRecord:
                return retrieveWhitelistRecord(request);
            case helloIotCloud:
                return helloIotCloud(request);
            case unlink:
                return unlink(request);
            // isLinked, link and unlink are separate routes, each with its own single-argument
            // default.
            case isLinked:
                return isLinked(request);
            case createAuthorization:
                return createAuthorization(request);
            case updateWhitelistRecord:
                return updateWhitelistRecord(request);
            case listWhitelistRecords:
                return listWhitelistRecords(request);
            case createDirectedAccount:
                return createDirectedAccount(request);
            case mergeDirectedAccount:
                return mergeDirectedAccount(request);
            // Any name with no case here goes to ComplianceService.invoke, so this switch only
            // adds routes on top of what the superclass does with the request.
            default:
                return super.invoke(request);
        }
    }

    /**
     * Reached for "isLinked". It is a single-argument default.
     */
    @Override
    public IOTResponse<IsLinkedResponse> isLinked(IOTRequest<IsLinkedRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "link". It is a single-argument default, and its case sits just before debug in
     * the switch.
     */
    @Override
    public IOTResponse<LinkResponse> link(IOTRequest<LinkRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "listAccessTokens". It is a single-argument default.
     */
    @Override
    public IOTResponse<ListAccessTokensResponse> listAccessTokens(IOTRequest<ListAccessTokensRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "listAuthorizations". It is a single-argument default.
     */
    @Override
    public IOTResponse<ListAuthorizationsResponse> listAuthorizations(IOTRequest<ListAuthorizationsRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "listClients". It is a single-argument default.
     */
    @Override
    public IOTResponse<ListClientsResponse> listClients(IOTRequest<ListClientsRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "listCountryRegionMappings". It is a single-argument default.
     */
    @Override
    public IOTResponse<ListCountryRegionMappingsResponse> listCountryRegionMappings(IOTRequest<ListCountryRegionMappingsRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "listDeviceRefreshTokens". It is a single-argument default.
     */
    @Override
    public IOTResponse<ListDeviceRefreshTokensResponse> listDeviceRefreshTokens(IOTRequest<ListDeviceRefreshTokensRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for the singular text "listHelloIotCloudConfig". It is a single-argument default.
     */
    @Override
    public IOTResponse<ListHelloIotCloudConfigResponse> listHelloIotCloudConfig(IOTRequest<ListHelloIotCloudConfigRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "listIntegrationStates". It is a single-argument default.
     */
    @Override
    public IOTResponse<ListIntegrationStatesResponse> listIntegrationStates(IOTRequest<ListIntegrationStatesRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "listIntegrations". It is a single-argument default.
     */
    @Override
    public IOTResponse<ListIntegrationsResponse> listIntegrations(IOTRequest<ListIntegrationsRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "listJwtRefreshTokens", the first case after debug. It is a single-argument
     * default.
     */
    @Override
    public IOTResponse<ListJwtRefreshTokensResponse> listJwtRefreshTokens(IOTRequest<ListJwtRefreshTokensRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "listLinkedAccounts". It is a single-argument default.
     */
    @Override
    public IOTResponse<ListLinkedAccountsResponse> listLinkedAccounts(IOTRequest<ListLinkedAccountsRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "listLinkedTerminals". It is a single-argument default.
     */
    @Override
    public IOTResponse<ListLinkedTerminalsResponse> listLinkedTerminals(IOTRequest<ListLinkedTerminalsRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "listLinkingStates". It is a single-argument default.
     */
    @Override
    public IOTResponse<ListLinkingStatesResponse> listLinkingStates(IOTRequest<ListLinkingStatesRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "listLocations". It is a single-argument default.
     */
    @Override
    public IOTResponse<ListLocationsResponse> listLocations(IOTRequest<ListLocationsRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "listTerminals". It is a single-argument default.
     */
    @Override
    public IOTResponse<ListTerminalsResponse> listTerminals(IOTRequest<ListTerminalsRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "listUserTags", although the request and response types are named ListUserTag.
     * It is a single-argument default.
     */
    @Override
    public IOTResponse<ListUserTagResponse> listUserTags(IOTRequest<ListUserTagRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "listUsers". It is a single-argument default.
     */
    @Override
    public IOTResponse<ListUsersResponse> listUsers(IOTRequest<ListUsersRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "listWhitelistRecords". It is a single-argument default.
     */
    @Override
    public IOTResponse<ListWhitelistRecordsResponse> listWhitelistRecords(IOTRequest<ListWhitelistRecordsRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "login". Passes the login constant so notSupported receives the operation name.
     */
    @Override
    public IOTResponse<LoginResponse> login(IOTRequest<LoginRequest> request) {
        return notSupported(request, login);
    }

    /**
     * Reached for "logout". Passes the logout constant with the request.
     */
    @Override
    public IOTResponse<LogoutResponse> logout(IOTRequest<LogoutRequest> request) {
        return notSupported(request, logout);
    }

    /**
     * Reached for "mergeDirectedAccount", the last case before the default. It is a
     * single-argument default.
     */
    @Override
    public IOTResponse<MergeDirectedAccountResponse> mergeDirectedAccount(IOTRequest<MergeDirectedAccountRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "preAuthorize". Passes its constant, while authorize passes its own constant
     * too.
     */
    @Override
    public IOTResponse<PreAuthorizeResponse> preAuthorize(IOTRequest<PreAuthorizeRequest> request) {
        return notSupported(request, preAuthorize);
    }

    /**
     * Reached for "register". Passes the register constant. This is a separate route from
     * registerUser.
     */
    @Override
    public IOTResponse<RegisterResponse> register(IOTRequest<RegisterRequest> request) {
        return notSupported(request, register);
    }

    /**
     * Reached for "registerUser". Passes the registerUser constant with the request.
     */
    @Override
    public IOTResponse<RegisterUserResponse> registerUser(IOTRequest<RegisterUserRequest> request) {
        return notSupported(request, registerUser);
    }

    /**
     * Reached for "removeAccessToken". It is a single-argument default.
     */
    @Override
    public IOTResponse<RemoveAccessTokenResponse> removeAccessToken(IOTRequest<RemoveAccessTokenRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "removeAuthorization". It is a single-argument default.
     */
    @Override
    public IOTResponse<RemoveAuthorizationResponse> removeAuthorization(IOTRequest<RemoveAuthorizationRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "removeClient". It is a single-argument default.
     */
    @Override
    public IOTResponse<RemoveClientResponse> removeClient(IOTRequest<RemoveClientRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "removeRedirectUrl". It pairs with addRedirectUrl, and both pass only the
     * request.
     */
    @Override
    public IOTResponse<RemoveRedirectUrlResponse> removeRedirectUrl(IOTRequest<RemoveRedirectUrlRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "removeUser". It is a single-argument default.
     */
    @Override
    public IOTResponse<RemoveUserResponse> removeUser(IOTRequest<RemoveUserRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "replaceTerminal". It is a single-argument default.
     */
    @Override
    public IOTResponse<ReplaceTerminalResponse> replaceTerminal(IOTRequest<ReplaceTerminalRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "resendRegistrationEmail". Passes the resendRegistrationEmail constant with the
     * request.
     */
    @Override
    public IOTResponse<ResendRegistrationEmailResponse> resendRegistrationEmail(IOTRequest<ResendRegistrationEmailRequest> request) {
        return notSupported(request, resendRegistrationEmail);
    }

    /**
     * Reached for "retrieveAccountSetting". It is a single-argument default.
     */
    @Override
    public IOTResponse<RetrieveAccountSettingResponse> retrieveAccountSetting(IOTRequest<RetrieveAccountSettingRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "retrieveCloudServiceToken". It is a single-argument default. It is separate
     * from getCloudServicesAccountToken further down, which invoke never calls.
     */
    @Override
    public IOTResponse<RetrieveCloudServiceTokenResponse> retrieveCloudServiceToken(IOTRequest<RetrieveCloudServiceTokenRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "retrieveCountryRegionMapping". It is a single-argument default.
     */
    @Override
    public IOTResponse<RetrieveCountryRegionMappingResponse> retrieveCountryRegionMapping(IOTRequest<RetrieveCountryRegionMappingRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "retrieveDeviceRefreshToken". It is a single-argument default.
     */
    @Override
    public IOTResponse<RetrieveDeviceRefreshTokenResponse> retrieveDeviceRefreshToken(IOTRequest<RetrieveDeviceRefreshTokenRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "retrieveHelloIotCloudConfig". It is a single-argument default.
     */
    @Override
    public IOTResponse<RetrieveHelloIotCloudConfigResponse> retrieveHelloIotCloudConfig(IOTRequest<RetrieveHelloIotCloudConfigRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "retrieveIntegration". It is a single-argument default.
     */
    @Override
    public IOTResponse<RetrieveIntegrationResponse> retrieveIntegration(IOTRequest<RetrieveIntegrationRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "retrieveIntegrationState". It is a single-argument default.
     */
    @Override
    public IOTResponse<RetrieveIntegrationStateResponse> retrieveIntegrationState(IOTRequest<RetrieveIntegrationStateRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "retrieveJwtRefreshToken". It is a single-argument default.
     */
    @Override
    public IOTResponse<RetrieveJwtRefreshTokenResponse> retrieveJwtRefreshToken(IOTRequest<RetrieveJwtRefreshTokenRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "retrieveLinkedAccount". It is a single-argument default.
     */
    @Override
    public IOTResponse<RetrieveLinkedAccountResponse> retrieveLinkedAccount(IOTRequest<RetrieveLinkedAccountRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "retrieveLinkedTerminal". It is a single-argument default.
     */
    @Override
    public IOTResponse<RetrieveLinkedTerminalResponse> retrieveLinkedTerminal(IOTRequest<RetrieveLinkedTerminalRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "retrieveLinkingState". It is a single-argument default.
     */
    @Override
    public IOTResponse<RetrieveLinkingStateResponse> retrieveLinkingState(IOTRequest<RetrieveLinkingStateRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "retrieveLocation". It is a single-argument default.
     */
    @Override
    public IOTResponse<RetrieveLocationResponse> retrieveLocation(IOTRequest<RetrieveLocationRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "retrieveTerminal". It is a single-argument default.
     */
    @Override
    public IOTResponse<RetrieveTerminalResponse> retrieveTerminal(IOTRequest<RetrieveTerminalRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "retrieveWhitelistRecord". It is a single-argument default.
     */
    @Override
    public IOTResponse<RetrieveWhitelistRecordResponse> retrieveWhitelistRecord(IOTRequest<RetrieveWhitelistRecordRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "unlink". It is a single-argument default.
     */
    @Override
    public IOTResponse<UnlinkResponse> unlink(IOTRequest<UnlinkRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "updateAccessToken". It is a single-argument default.
     */
    @Override
    public IOTResponse<UpdateAccessTokenResponse> updateAccessToken(IOTRequest<UpdateAccessTokenRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "updateAccount". It is one of only two update defaults that pass their constant
     * to notSupported.
     */
    @Override
    public IOTResponse<UpdateAccountResponse> updateAccount(IOTRequest<UpdateAccountRequest> request) {
        return notSupported(request, updateAccount);
    }

    /**
     * Reached for "updateAccountInfo". Like updateAccount, it passes its constant with the
     * request.
     */
    @Override
    public IOTResponse<UpdateAccountInfoResponse> updateAccountInfo(IOTRequest<UpdateAccountInfoRequest> request) {
        return notSupported(request, updateAccountInfo);
    }

    /**
     * Reached for "updateAccountSetting". It is a single-argument default.
     */
    @Override
    public IOTResponse<UpdateAccountSettingResponse> updateAccountSetting(IOTRequest<UpdateAccountSettingRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "updateAuthorization". It is a single-argument default.
     */
    @Override
    public IOTResponse<UpdateAuthorizationResponse> updateAuthorization(IOTRequest<UpdateAuthorizationRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "updateClient". It is a single-argument default.
     */
    @Override
    public IOTResponse<UpdateClientResponse> updateClient(IOTRequest<UpdateClientRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "updateCountryRegionMapping". It is a single-argument default.
     */
    @Override
    public IOTResponse<UpdateCountryRegionMappingResponse> updateCountryRegionMapping(IOTRequest<UpdateCountryRegionMappingRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "updateDeviceRefreshToken". It is a single-argument default.
     */
    @Override
    public IOTResponse<UpdateDeviceRefreshTokenResponse> updateDeviceRefreshToken(IOTRequest<UpdateDeviceRefreshTokenRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "updateHelloIotCloudConfig". It is a single-argument default.
     */
    @Override
    public IOTResponse<UpdateHelloIotCloudConfigResponse> updateHelloIotCloudConfig(IOTRequest<UpdateHelloIotCloudConfigRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "updateIntegration". It is a single-argument default.
     */
    @Override
    public IOTResponse<UpdateIntegrationResponse> updateIntegration(IOTRequest<UpdateIntegrationRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "updateIntegrationState". It is a single-argument default.
     */
    @Override
    public IOTResponse<UpdateIntegrationStateResponse> updateIntegrationState(IOTRequest<UpdateIntegrationStateRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "updateJwtRefreshToken". It is a single-argument default.
     */
    @Override
    public IOTResponse<UpdateJwtRefreshTokenResponse> updateJwtRefreshToken(IOTRequest<UpdateJwtRefreshTokenRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "updateLinkedAccount". It is a single-argument default.
     */
    @Override
    public IOTResponse<UpdateLinkedAccountResponse> updateLinkedAccount(IOTRequest<UpdateLinkedAccountRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "updateLinkedTerminal". It is a single-argument default.
     */
    @Override
    public IOTResponse<UpdateLinkedTerminalResponse> updateLinkedTerminal(IOTRequest<UpdateLinkedTerminalRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "updateLinkingState". It is a single-argument default.
     */
    @Override
    public IOTResponse<UpdateLinkingStateResponse> updateLinkingState(IOTRequest<UpdateLinkingStateRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "updateLocation". It is a single-argument default.
     */
    @Override
    public IOTResponse<UpdateLocationResponse> updateLocation(IOTRequest<UpdateLocationRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "updateTerminal". It is a single-argument default.
     */
    @Override
    public IOTResponse<UpdateTerminalResponse> updateTerminal(IOTRequest<UpdateTerminalRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "updateUser". It is a single-argument default.
     */
    @Override
    public IOTResponse<UpdateUserResponse> updateUser(IOTRequest<UpdateUserRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached for "updateWhitelistRecord". It is a single-argument default.
     */
    @Override
    public IOTResponse<UpdateWhitelistRecordResponse> updateWhitelistRecord(IOTRequest<UpdateWhitelistRecordRequest> request) {
        return notSupported(request);
    }

    /**
     * Unlike the synchronous overload, this one does no routing. Every method name, including
     * names whose typed methods a subclass overrides, goes straight to notSupported together with
     * the callback. A subclass that serves callback-style calls must override this overload as
     * well.
     */
    @Override
    public void invoke(IOTRequest request, ResponseHandler cb) {
        notSupported(request, request.getMethod(), cb);
    }


    /**
     * Returns null for any argument, so code that uses the result must allow for null unless a
     * subclass overrides this.
     */
    @Override
    public String getRegion(String s) {
        return null;
    }


    /**
     * Ignores both the request and the number and returns null.
     */
    @Override
    public String getCountryCode(IOTRequest iotRequest, Long aLong) {
        return null;
    }

    /**
     * The signature declares Exception, so callers must catch or declare it even though this body
     * only returns null.
     */
    @Override
    public String getCloudServicesAccountToken(IOTRequest iotRequest, Long aLong) throws Exception {
        return null;
    }

    /**
     * Returns null for every category, so no JwtAuthProvider comes from this class.
     */
    @Override
    public JwtAuthProvider getJwtAuthProvider(JwtTokenCategory category) {
        return null;
    }

    /**
     * Returns null for every network, so no OAuth2Provider comes from this class.
     */
    @Override
    public OAuth2Provider getOAuth2Provider(ExternalNetwork network) {
        return null;
    }

}
