/*
 * Builds the name-to-class lookup for the "auth" module. Each operation name is paired with one
 * request class and one response class, mostly from the authentication implementation package,
 * with a few from the compliance and common utility packages. The constructor hands the module
 * name to AbstractRequestFactory. The overridden initialize then fills the two inherited tables,
 * requestClzMap and responseClzMap, using the same string key in both. Each key put into one table
 * is put into the other in the very next statement, so both tables end up with the same set of
 * names. This class only writes to the tables; any reading of them happens outside it.
 */
package com.midetec.iot.authentication;

import com.midetec.iot.AbstractRequestFactory;
import com.midetec.iot.authentication.impl.AccessTokenRequest;
import com.midetec.iot.authentication.impl.AccessTokenResponse;
import com.midetec.iot.authentication.impl.AddRedirectUrlRequest;
import com.midetec.iot.authentication.impl.AddRedirectUrlResponse;
import com.midetec.iot.authentication.impl.AuthRequest;
import com.midetec.iot.authentication.impl.AuthResponse;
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
import com.midetec.iot.compliance.impl.DeleteUserAccountRequest;
import com.midetec.iot.compliance.impl.DeleteUserAccountResponse;
import com.midetec.iot.compliance.impl.RetrieveUserAccountDataRequest;
import com.midetec.iot.compliance.impl.RetrieveUserAccountDataResponse;

/**
 * Extends the base factory only to supply a fixed module name and the operation registrations; it
 * declares no instance fields of its own, so all state lives in the inherited tables.
 */
public class AuthenticationRequestFactory extends AbstractRequestFactory {

    /**
     * Module identifier handed to the base constructor. Being public and static, other code can
     * read the same value without creating a factory. Changing it changes the module name that
     * every instance of this class passes to its superclass.
     */
    public static final String MODULE = "auth";

    /**
     * No-argument constructor, so the module name cannot be chosen by the caller; every instance
     * is created for the same module.
     */
    public AuthenticationRequestFactory() {
        // The call to super must be the first statement in a Java constructor, so the base class
        // receives the module name before any code in this class runs.
        super(MODULE);
    }

    /**
     * Overrides the base hook, and nothing in this class calls it, so when it runs and how often
     * is up to its caller. Each run performs the same puts with the same keys. If the tables
     * behave as java.util.Map, running it again stores identical entries and leaves the content
     * unchanged.
     */
    @Override
    protected void initialize() {
        // Each pair of statements puts the request class under a name in requestClzMap and the
        // matching response class under the identical name in responseClzMap. Keys are Java
        // strings, so spelling and case must match exactly. When adding an operation, keep the two
        // keys spelled the same; a name placed in only one table leaves the other half of the pair
        // unregistered.
        requestClzMap.put("register", RegisterRequest.class);
        responseClzMap.put("register", RegisterResponse.class);
        // Redirect URLs get only an add key and a remove key here; no retrieve, update or list key
        // exists for them in this method.
        requestClzMap.put("addRedirectUrl", AddRedirectUrlRequest.class);
        responseClzMap.put("addRedirectUrl", AddRedirectUrlResponse.class);
        requestClzMap.put("removeRedirectUrl", RemoveRedirectUrlRequest.class);
        responseClzMap.put("removeRedirectUrl", RemoveRedirectUrlResponse.class);
        // Keys do not always equal the class name with the Request or Response suffix removed and
        // the first letter lowered. This one does, but "getAccessToken" further down is a separate
        // key with its own classes, so the two names must not be confused.
        requestClzMap.put("accessToken", AccessTokenRequest.class);
        responseClzMap.put("accessToken", AccessTokenResponse.class);
        // A single-word key; the string sent by a caller must be exactly "cancel" to reach these
        // two classes.
        requestClzMap.put("cancel", CancelRequest.class);
        responseClzMap.put("cancel", CancelResponse.class);
        // updateAccount and updateAccountInfo are distinct keys with distinct class pairs. A
        // lookup gets only the pair whose string matches exactly, never a near match.
        requestClzMap.put("updateAccount", UpdateAccountRequest.class);
        responseClzMap.put("updateAccount", UpdateAccountResponse.class);
        requestClzMap.put("getAccountInfo", GetAccountInfoRequest.class);
        responseClzMap.put("getAccountInfo", GetAccountInfoResponse.class);
        requestClzMap.put("updateAccountInfo", UpdateAccountInfoRequest.class);
        responseClzMap.put("updateAccountInfo", UpdateAccountInfoResponse.class);

        // Blank lines only group registrations for reading. The order of puts has no effect on
        // lookup except where a key repeats, in which case the later put is what stays in the
        // table under Map semantics.
        requestClzMap.put("login", LoginRequest.class);
        responseClzMap.put("login", LoginResponse.class);
        requestClzMap.put("logout", LogoutRequest.class);
        responseClzMap.put("logout", LogoutResponse.class);
        // registerUser is its own key, separate from "register" at the top of the method, and each
        // resolves to its own request and response class.
        requestClzMap.put("registerUser", RegisterUserRequest.class);
        responseClzMap.put("registerUser", RegisterUserResponse.class);
        requestClzMap.put("resendRegistrationEmail", ResendRegistrationEmailRequest.class);
        responseClzMap.put("resendRegistrationEmail", ResendRegistrationEmailResponse.class);
        // Two password keys; both stay independent of the login and account keys around them.
        requestClzMap.put("changePassword", ChangePasswordRequest.class);
        responseClzMap.put("changePassword", ChangePasswordResponse.class);
        requestClzMap.put("forgotPassword", ForgotPasswordRequest.class);
        responseClzMap.put("forgotPassword", ForgotPasswordResponse.class);
        // authenticate, authorize, preAuthorize and authRequest are four distinct keys registered
        // in different blocks of this method. Searching the whole method for a name before adding
        // it avoids registering the same key twice.
        requestClzMap.put("authenticate", AuthenticateRequest.class);
        responseClzMap.put("authenticate", AuthenticateResponse.class);
        // Client keys are split across two blocks: getClient and listClients here, updateClient
        // and removeClient in the next block.
        requestClzMap.put("getClient", GetClientRequest.class);
        responseClzMap.put("getClient", GetClientResponse.class);
        requestClzMap.put("listClients", ListClientsRequest.class);
        responseClzMap.put("listClients", ListClientsResponse.class);
        // First of two registrations of getAccessToken. Both use GetAccessTokenRequest and
        // GetAccessTokenResponse, so the stored pair is the same whichever put runs last. If only
        // one of them were edited to other classes, the later one near updateClient would decide
        // what the tables hold.
        requestClzMap.put("getAccessToken", GetAccessTokenRequest.class);
        responseClzMap.put("getAccessToken", GetAccessTokenResponse.class);
        requestClzMap.put("listAccessTokens", ListAccessTokensRequest.class);
        responseClzMap.put("listAccessTokens", ListAccessTokensResponse.class);
        // listUsers is distinct from getUser and getUserInfo. Those are also separate keys from
        // each other, each with its own classes.
        requestClzMap.put("listUsers", ListUsersRequest.class);
        responseClzMap.put("listUsers", ListUsersResponse.class);
        requestClzMap.put("getUserInfo", GetUserInfoRequest.class);
        responseClzMap.put("getUserInfo", GetUserInfoResponse.class);

        // Completes the client group started above with getClient and listClients, using "update"
        // and "remove" as the verbs rather than "delete".
        requestClzMap.put("updateClient", UpdateClientRequest.class);
        responseClzMap.put("updateClient", UpdateClientResponse.class);
        requestClzMap.put("removeClient", RemoveClientRequest.class);
        responseClzMap.put("removeClient", RemoveClientResponse.class);
        // Second registration of getAccessToken, with the same two classes as the earlier one.
        // With Map put semantics this replaces that entry with an identical one, so the count of
        // distinct keys does not grow.
        requestClzMap.put("getAccessToken", GetAccessTokenRequest.class);
        responseClzMap.put("getAccessToken", GetAccessTokenResponse.class);
        requestClzMap.put("updateAccessToken", UpdateAccessTokenRequest.class);
        responseClzMap.put("updateAccessToken", UpdateAccessTokenResponse.class);
        requestClzMap.put("removeAccessToken", RemoveAccessTokenRequest.class);
        responseClzMap.put("removeAccessToken", RemoveAccessTokenResponse.class);
        // User keys use get, update and remove; a caller sending "deleteUser" would find nothing
        // here.
        requestClzMap.put("getUser", GetUserRequest.class);
        responseClzMap.put("getUser", GetUserResponse.class);
        requestClzMap.put("updateUser", UpdateUserRequest.class);
        responseClzMap.put("updateUser", UpdateUserResponse.class);
        requestClzMap.put("removeUser", RemoveUserRequest.class);
        responseClzMap.put("removeUser", RemoveUserResponse.class);
        // link, unlink and isLinked carry no entity name, so they differ from the
        // createLinkedAccount-style keys that follow. A caller must send these short strings
        // exactly.
        requestClzMap.put("link", LinkRequest.class);
        responseClzMap.put("link", LinkResponse.class);
        requestClzMap.put("unlink", UnlinkRequest.class);
        responseClzMap.put("unlink", UnlinkResponse.class);
        requestClzMap.put("isLinked", IsLinkedRequest.class);
        responseClzMap.put("isLinked", IsLinkedResponse.class);
        // From here most entity groups register five keys in the order create, retrieve, update,
        // delete, then a plural list key, for example createLinkedAccount through
        // listLinkedAccounts. The same five-key shape repeats for linked terminals, linking
        // states, locations, integrations, integration states, country region mappings and JWT
        // refresh tokens.
        requestClzMap.put("createLinkedAccount", CreateLinkedAccountRequest.class);
        responseClzMap.put("createLinkedAccount", CreateLinkedAccountResponse.class);
        requestClzMap.put("retrieveLinkedAccount", RetrieveLinkedAccountRequest.class);
        responseClzMap.put("retrieveLinkedAccount", RetrieveLinkedAccountResponse.class);
        requestClzMap.put("updateLinkedAccount", UpdateLinkedAccountRequest.class);
        responseClzMap.put("updateLinkedAccount", UpdateLinkedAccountResponse.class);
        requestClzMap.put("deleteLinkedAccount", DeleteLinkedAccountRequest.class);
        responseClzMap.put("deleteLinkedAccount", DeleteLinkedAccountResponse.class);
        requestClzMap.put("listLinkedAccounts", ListLinkedAccountsRequest.class);
        responseClzMap.put("listLinkedAccounts", ListLinkedAccountsResponse.class);
        // Linked-terminal keys are separate from the plain terminal keys registered at the end of
        // the method; updateLinkedTerminal and updateTerminal resolve to different classes.
        requestClzMap.put("createLinkedTerminal", CreateLinkedTerminalRequest.class);
        responseClzMap.put("createLinkedTerminal", CreateLinkedTerminalResponse.class);
        requestClzMap.put("retrieveLinkedTerminal", RetrieveLinkedTerminalRequest.class);
        responseClzMap.put("retrieveLinkedTerminal", RetrieveLinkedTerminalResponse.class);
        requestClzMap.put("updateLinkedTerminal", UpdateLinkedTerminalRequest.class);
        responseClzMap.put("updateLinkedTerminal", UpdateLinkedTerminalResponse.class);
        requestClzMap.put("deleteLinkedTerminal", DeleteLinkedTerminalRequest.class);
        responseClzMap.put("deleteLinkedTerminal", DeleteLinkedTerminalResponse.class);
        requestClzMap.put("listLinkedTerminals", ListLinkedTerminalsRequest.class);
        responseClzMap.put("listLinkedTerminals", ListLinkedTerminalsResponse.class);
        // Linking-state keys follow the same five-key pattern. "createLinkingState" and
        // "createLinkedAccount" differ only in their middle words, so take care when adding nearby
        // entries.
        requestClzMap.put("createLinkingState", CreateLinkingStateRequest.class);
        responseClzMap.put("createLinkingState", CreateLinkingStateResponse.class);
        requestClzMap.put("retrieveLinkingState", RetrieveLinkingStateRequest.class);
        responseClzMap.put("retrieveLinkingState", RetrieveLinkingStateResponse.class);
        requestClzMap.put("updateLinkingState", UpdateLinkingStateRequest.class);
        responseClzMap.put("updateLinkingState", UpdateLinkingStateResponse.class);
        requestClzMap.put("deleteLinkingState", DeleteLinkingStateRequest.class);
        responseClzMap.put("deleteLinkingState", DeleteLinkingStateResponse.class);
        requestClzMap.put("listLinkingStates", ListLinkingStatesRequest.class);
        responseClzMap.put("listLinkingStates", ListLinkingStatesResponse.class);

        // Location group, with all five keys and a plural list key, listLocations.
        requestClzMap.put("createLocation", CreateLocationRequest.class);
        responseClzMap.put("createLocation", CreateLocationResponse.class);
        requestClzMap.put("retrieveLocation", RetrieveLocationRequest.class);
        responseClzMap.put("retrieveLocation", RetrieveLocationResponse.class);
        requestClzMap.put("updateLocation", UpdateLocationRequest.class);
        responseClzMap.put("updateLocation", UpdateLocationResponse.class);
        requestClzMap.put("deleteLocation", DeleteLocationRequest.class);
        responseClzMap.put("deleteLocation", DeleteLocationResponse.class);
        requestClzMap.put("listLocations", ListLocationsRequest.class);
        responseClzMap.put("listLocations", ListLocationsResponse.class);

        // helloIotCloud is a standalone key, separate from the five HelloIotCloudConfig keys
        // registered a few lines below.
        requestClzMap.put("helloIotCloud", HelloIotCloudRequest.class);
        responseClzMap.put("helloIotCloud", HelloIotCloudResponse.class);

        // The key is plural, listUserTags, while both classes are singular, ListUserTagRequest and
        // ListUserTagResponse. Callers must use the plural key, and a search by class name will
        // not turn up the key spelled the same way.
        requestClzMap.put("listUserTags", ListUserTagRequest.class);
        responseClzMap.put("listUserTags", ListUserTagResponse.class);

        // getBulkAccountInfo is separate from getAccountInfo near the top; each key resolves only
        // to its own pair.
        requestClzMap.put("getBulkAccountInfo", GetBulkAccountInfoRequest.class);
        responseClzMap.put("getBulkAccountInfo", GetBulkAccountInfoResponse.class);

        // retrieveCloudServiceToken stands alone, with no create, update, delete or list key for
        // the same entity in this method.
        requestClzMap.put("retrieveCloudServiceToken", RetrieveCloudServiceTokenRequest.class);
        responseClzMap.put("retrieveCloudServiceToken", RetrieveCloudServiceTokenResponse.class);

        // HelloIotCloudConfig gets the five usual verbs, but its list key differs from the plural
        // pattern, as noted on the last of the five.
        requestClzMap.put("createHelloIotCloudConfig", CreateHelloIotCloudConfigRequest.class);
        responseClzMap.put("createHelloIotCloudConfig", CreateHelloIotCloudConfigResponse.class);
        requestClzMap.put("retrieveHelloIotCloudConfig", RetrieveHelloIotCloudConfigRequest.class);
        responseClzMap.put("retrieveHelloIotCloudConfig", RetrieveHelloIotCloudConfigResponse.class);
        requestClzMap.put("updateHelloIotCloudConfig", UpdateHelloIotCloudConfigRequest.class);
        responseClzMap.put("updateHelloIotCloudConfig", UpdateHelloIotCloudConfigResponse.class);
        requestClzMap.put("deleteHelloIotCloudConfig", DeleteHelloIotCloudConfigRequest.class);
        responseClzMap.put("deleteHelloIotCloudConfig", DeleteHelloIotCloudConfigResponse.class);
        // Unlike the plural list keys elsewhere, this key is singular, listHelloIotCloudConfig,
        // matching the singular class names. A caller sending "listHelloIotCloudConfigs" would
        // find no entry.
        requestClzMap.put("listHelloIotCloudConfig", ListHelloIotCloudConfigRequest.class);
        responseClzMap.put("listHelloIotCloudConfig", ListHelloIotCloudConfigResponse.class);

        // Account settings get create, retrieve, update and delete keys but no list key.
        requestClzMap.put("createAccountSetting", CreateAccountSettingRequest.class);
        responseClzMap.put("createAccountSetting", CreateAccountSettingResponse.class);
        requestClzMap.put("retrieveAccountSetting", RetrieveAccountSettingRequest.class);
        responseClzMap.put("retrieveAccountSetting", RetrieveAccountSettingResponse.class);
        requestClzMap.put("updateAccountSetting", UpdateAccountSettingRequest.class);
        responseClzMap.put("updateAccountSetting", UpdateAccountSettingResponse.class);
        requestClzMap.put("deleteAccountSetting", DeleteAccountSettingRequest.class);
        responseClzMap.put("deleteAccountSetting", DeleteAccountSettingResponse.class);
        // Directed accounts have just these two keys, create and merge; merge is a verb used
        // nowhere else in this method.
        requestClzMap.put("createDirectedAccount", CreateDirectedAccountRequest.class);
        responseClzMap.put("createDirectedAccount", CreateDirectedAccountResponse.class);
        requestClzMap.put("mergeDirectedAccount", MergeDirectedAccountRequest.class);
        responseClzMap.put("mergeDirectedAccount", MergeDirectedAccountResponse.class);
        // These two classes come from compliance.impl rather than authentication.impl, so this
        // module's tables also resolve retrieveUserAccountData and deleteUserAccount even though
        // their types live in another package. Moving or renaming those classes requires updating
        // the imports above.
        requestClzMap.put("retrieveUserAccountData", RetrieveUserAccountDataRequest.class);
        responseClzMap.put("retrieveUserAccountData", RetrieveUserAccountDataResponse.class);
        // deleteUserAccount is a separate key from removeUser above; each returns its own class
        // pair.
        requestClzMap.put("deleteUserAccount", DeleteUserAccountRequest.class);
        responseClzMap.put("deleteUserAccount", DeleteUserAccountResponse.class);
        // Integration keys carry no State suffix, so "createIntegration" and
        // "createIntegrationState" in the next group resolve to different classes.
        requestClzMap.put("createIntegration", CreateIntegrationRequest.class);
        responseClzMap.put("createIntegration", CreateIntegrationResponse.class);
        requestClzMap.put("retrieveIntegration", RetrieveIntegrationRequest.class);
        responseClzMap.put("retrieveIntegration", RetrieveIntegrationResponse.class);
        requestClzMap.put("updateIntegration", UpdateIntegrationRequest.class);
        responseClzMap.put("updateIntegration", UpdateIntegrationResponse.class);
        requestClzMap.put("deleteIntegration", DeleteIntegrationRequest.class);
        responseClzMap.put("deleteIntegration", DeleteIntegrationResponse.class);
        requestClzMap.put("listIntegrations", ListIntegrationsRequest.class);
        responseClzMap.put("listIntegrations", ListIntegrationsResponse.class);

        // Integration-state group, with five keys and a plural list key, listIntegrationStates.
        requestClzMap.put("createIntegrationState", CreateIntegrationStateRequest.class);
        responseClzMap.put("createIntegrationState", CreateIntegrationStateResponse.class);
        requestClzMap.put("retrieveIntegrationState", RetrieveIntegrationStateRequest.class);
        responseClzMap.put("retrieveIntegrationState", RetrieveIntegrationStateResponse.class);
        requestClzMap.put("updateIntegrationState", UpdateIntegrationStateRequest.class);
        responseClzMap.put("updateIntegrationState", UpdateIntegrationStateResponse.class);
        requestClzMap.put("deleteIntegrationState", DeleteIntegrationStateRequest.class);
        responseClzMap.put("deleteIntegrationState", DeleteIntegrationStateResponse.class);
        requestClzMap.put("listIntegrationStates", ListIntegrationStatesRequest.class);
        responseClzMap.put("listIntegrationStates", ListIntegrationStatesResponse.class);

        // Country region mapping group; the list key pluralises Mappings, not Country or Region.
        requestClzMap.put("createCountryRegionMapping", CreateCountryRegionMappingRequest.class);
        responseClzMap.put("createCountryRegionMapping", CreateCountryRegionMappingResponse.class);
        requestClzMap.put("retrieveCountryRegionMapping", RetrieveCountryRegionMappingRequest.class);
        responseClzMap.put("retrieveCountryRegionMapping", RetrieveCountryRegionMappingResponse.class);
        requestClzMap.put("updateCountryRegionMapping", UpdateCountryRegionMappingRequest.class);
        responseClzMap.put("updateCountryRegionMapping", UpdateCountryRegionMappingResponse.class);
        requestClzMap.put("deleteCountryRegionMapping", DeleteCountryRegionMappingRequest.class);
        responseClzMap.put("deleteCountryRegionMapping", DeleteCountryRegionMappingResponse.class);
        requestClzMap.put("listCountryRegionMappings", ListCountryRegionMappingsRequest.class);
        responseClzMap.put("listCountryRegionMappings", ListCountryRegionMappingsResponse.class);

        // The JWT refresh token keys spell Jwt with only its first letter capitalised, matching
        // the class names, and keys are matched exactly.
        requestClzMap.put("createJwtRefreshToken", CreateJwtRefreshTokenRequest.class);
        responseClzMap.put("createJwtRefreshToken", CreateJwtRefreshTokenResponse.class);
        requestClzMap.put("retrieveJwtRefreshToken", RetrieveJwtRefreshTokenRequest.class);
        responseClzMap.put("retrieveJwtRefreshToken", RetrieveJwtRefreshTokenResponse.class);
        requestClzMap.put("updateJwtRefreshToken", UpdateJwtRefreshTokenRequest.class);
        responseClzMap.put("updateJwtRefreshToken", UpdateJwtRefreshTokenResponse.class);
        requestClzMap.put("deleteJwtRefreshToken", DeleteJwtRefreshTokenRequest.class);
        responseClzMap.put("deleteJwtRefreshToken", DeleteJwtRefreshTokenResponse.class);
        requestClzMap.put("listJwtRefreshTokens", ListJwtRefreshTokensRequest.class);
        responseClzMap.put("listJwtRefreshTokens", ListJwtRefreshTokensResponse.class);

        // The whitelist group uses the same five verbs but in the order create, delete, update,
        // retrieve, list. Because the keys are distinct, this order makes no difference to what
        // the tables hold.
        requestClzMap.put("createWhitelistRecord", CreateWhitelistRecordRequest.class);
        responseClzMap.put("createWhitelistRecord", CreateWhitelistRecordResponse.class);
        requestClzMap.put("deleteWhitelistRecord", DeleteWhitelistRecordRequest.class);
        responseClzMap.put("deleteWhitelistRecord", DeleteWhitelistRecordResponse.class);
        requestClzMap.put("updateWhitelistRecord", UpdateWhitelistRecordRequest.class);
        responseClzMap.put("updateWhitelistRecord", UpdateWhitelistRecordResponse.class);
        requestClzMap.put("retrieveWhitelistRecord", RetrieveWhitelistRecordRequest.class);
        responseClzMap.put("retrieveWhitelistRecord", RetrieveWhitelistRecordResponse.class);
        requestClzMap.put("listWhitelistRecords", ListWhitelistRecordsRequest.class);
        responseClzMap.put("listWhitelistRecords", ListWhitelistRecordsResponse.class);

        // preAuthorize and authorize come first. The authorization entity keys that follow use get
        // and remove rather than retrieve and delete.
        requestClzMap.put("preAuthorize", PreAuthorizeRequest.class);
        responseClzMap.put("preAuthorize", PreAuthorizeResponse.class);
        requestClzMap.put("authorize", AuthorizeRequest.class);
        responseClzMap.put("authorize", AuthorizeResponse.class);
        // createAuthorization through listAuthorizations give five keys for the authorization
        // entity, with a plural list key.
        requestClzMap.put("createAuthorization", CreateAuthorizationRequest.class);
        responseClzMap.put("createAuthorization", CreateAuthorizationResponse.class);
        requestClzMap.put("updateAuthorization", UpdateAuthorizationRequest.class);
        responseClzMap.put("updateAuthorization", UpdateAuthorizationResponse.class);
        requestClzMap.put("getAuthorization", GetAuthorizationRequest.class);
        responseClzMap.put("getAuthorization", GetAuthorizationResponse.class);
        requestClzMap.put("removeAuthorization", RemoveAuthorizationRequest.class);
        responseClzMap.put("removeAuthorization", RemoveAuthorizationResponse.class);
        requestClzMap.put("listAuthorizations", ListAuthorizationsRequest.class);
        responseClzMap.put("listAuthorizations", ListAuthorizationsResponse.class);

        // This key keeps the Request suffix as part of its name, authRequest, and maps to
        // AuthRequest and AuthResponse. A lookup of "auth" alone finds nothing in this method.
        requestClzMap.put("authRequest", AuthRequest.class);
        responseClzMap.put("authRequest", AuthResponse.class);
        // DebugRequest and DebugResponse come from common.utils, not authentication.impl, so the
        // debug key resolves to classes shared outside this module's package.
        requestClzMap.put("debug", DebugRequest.class);
        responseClzMap.put("debug", DebugResponse.class);
        // Terminal keys cover update, retrieve, list, delete and replace, with no createTerminal
        // key. These are separate from the linked-terminal keys registered earlier.
        requestClzMap.put("updateTerminal", UpdateTerminalRequest.class);
        responseClzMap.put("updateTerminal", UpdateTerminalResponse.class);
        requestClzMap.put("retrieveTerminal", RetrieveTerminalRequest.class);
        responseClzMap.put("retrieveTerminal", RetrieveTerminalResponse.class);
        requestClzMap.put("listTerminals", ListTerminalsRequest.class);
        responseClzMap.put("listTerminals", ListTerminalsResponse.class);
        requestClzMap.put("deleteTerminal", DeleteTerminalRequest.class);
        responseClzMap.put("deleteTerminal", DeleteTerminalResponse.class);
        // Last registration in the method. New pairs can go anywhere, since only repeated keys
        // make order matter, but both puts for a name must use the same string.
        requestClzMap.put("replaceTerminal", ReplaceTerminalRequest.class);
        responseClzMap.put("replaceTerminal", ReplaceTerminalResponse.class);

    }
}
