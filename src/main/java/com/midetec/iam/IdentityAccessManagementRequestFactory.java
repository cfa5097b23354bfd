/*
 * Registers, for each named identity-and-access operation, one class for its request and one class
 * for its response, under the same operation key in both tables. The constructor hands a fixed
 * identifier to AbstractRequestFactory, and initialize fills the two inherited maps, requestClzMap
 * and responseClzMap, with the same 65 string keys. Twelve entity kinds get create, retrieve,
 * update, delete and list keys. Group users get the same set without list, and isAuthorized stands
 * on its own. Nothing here reads the maps back, so any lookup by operation name happens in code
 * this class inherits from or is used by.
 */
package com.midetec.iam;

import com.midetec.iam.impl.CreateGroupMappingRequest;
import com.midetec.iam.impl.CreateGroupMappingResponse;
import com.midetec.iam.impl.CreateGroupRequest;
import com.midetec.iam.impl.CreateGroupResponse;
import com.midetec.iam.impl.CreateGroupUserRequest;
import com.midetec.iam.impl.CreateGroupUserResponse;
import com.midetec.iam.impl.CreateModuleRequest;
import com.midetec.iam.impl.CreateModuleResponse;
import com.midetec.iam.impl.CreateModuleServiceRequest;
import com.midetec.iam.impl.CreateModuleServiceResponse;
import com.midetec.iam.impl.CreatePermissionModuleRequest;
import com.midetec.iam.impl.CreatePermissionModuleResponse;
import com.midetec.iam.impl.CreatePermissionRequest;
import com.midetec.iam.impl.CreatePermissionResponse;
import com.midetec.iam.impl.CreateRolePermissionRequest;
import com.midetec.iam.impl.CreateRolePermissionResponse;
import com.midetec.iam.impl.CreateRoleRequest;
import com.midetec.iam.impl.CreateRoleResponse;
import com.midetec.iam.impl.CreateServiceRequest;
import com.midetec.iam.impl.CreateServiceResponse;
import com.midetec.iam.impl.CreateUserMappingRequest;
import com.midetec.iam.impl.CreateUserMappingResponse;
import com.midetec.iam.impl.CreateUserRequest;
import com.midetec.iam.impl.CreateUserResponse;
import com.midetec.iam.impl.CreateUserServiceRequest;
import com.midetec.iam.impl.CreateUserServiceResponse;
import com.midetec.iam.impl.DeleteGroupMappingRequest;
import com.midetec.iam.impl.DeleteGroupMappingResponse;
import com.midetec.iam.impl.DeleteGroupRequest;
import com.midetec.iam.impl.DeleteGroupResponse;
import com.midetec.iam.impl.DeleteGroupUserRequest;
import com.midetec.iam.impl.DeleteGroupUserResponse;
import com.midetec.iam.impl.DeleteModuleRequest;
import com.midetec.iam.impl.DeleteModuleResponse;
import com.midetec.iam.impl.DeleteModuleServiceRequest;
import com.midetec.iam.impl.DeleteModuleServiceResponse;
import com.midetec.iam.impl.DeletePermissionModuleRequest;
import com.midetec.iam.impl.DeletePermissionModuleResponse;
import com.midetec.iam.impl.DeletePermissionRequest;
import com.midetec.iam.impl.DeletePermissionResponse;
import com.midetec.iam.impl.DeleteRolePermissionRequest;
import com.midetec.iam.impl.DeleteRolePermissionResponse;
import com.midetec.iam.impl.DeleteRoleRequest;
import com.midetec.iam.impl.DeleteRoleResponse;
import com.midetec.iam.impl.DeleteServiceRequest;
import com.midetec.iam.impl.DeleteServiceResponse;
import com.midetec.iam.impl.DeleteUserMappingRequest;
import com.midetec.iam.impl.DeleteUserMappingResponse;
import com.midetec.iam.impl.DeleteUserRequest;
import com.midetec.iam.impl.DeleteUserResponse;
import com.midetec.iam.impl.DeleteUserServiceRequest;
import com.midetec.iam.impl.DeleteUserServiceResponse;
import com.midetec.iam.impl.IsAuthorizedRequest;
import com.midetec.iam.impl.IsAuthorizedResponse;
import com.midetec.iam.impl.ListGroupMappingsRequest;
import com.midetec.iam.impl.ListGroupMappingsResponse;
import com.midetec.iam.impl.ListGroupsRequest;
import com.midetec.iam.impl.ListGroupsResponse;
import com.midetec.iam.impl.ListModuleServicesRequest;
import com.midetec.iam.impl.ListModuleServicesResponse;
import com.midetec.iam.impl.ListModulesRequest;
import com.midetec.iam.impl.ListModulesResponse;
import com.midetec.iam.impl.ListPermissionModulesRequest;
import com.midetec.iam.impl.ListPermissionModulesResponse;
import com.midetec.iam.impl.ListPermissionsRequest;
import com.midetec.iam.impl.ListPermissionsResponse;
import com.midetec.iam.impl.ListRolePermissionsRequest;
import com.midetec.iam.impl.ListRolePermissionsResponse;
import com.midetec.iam.impl.ListRolesRequest;
import com.midetec.iam.impl.ListRolesResponse;
import com.midetec.iam.impl.ListServicesRequest;
import com.midetec.iam.impl.ListServicesResponse;
import com.midetec.iam.impl.ListUserMappingsRequest;
import com.midetec.iam.impl.ListUserMappingsResponse;
import com.midetec.iam.impl.ListUserServicesRequest;
import com.midetec.iam.impl.ListUserServicesResponse;
import com.midetec.iam.impl.ListUsersRequest;
import com.midetec.iam.impl.ListUsersResponse;
import com.midetec.iam.impl.RetrieveGroupMappingRequest;
import com.midetec.iam.impl.RetrieveGroupMappingResponse;
import com.midetec.iam.impl.RetrieveGroupRequest;
import com.midetec.iam.impl.RetrieveGroupResponse;
import com.midetec.iam.impl.RetrieveGroupUserRequest;
import com.midetec.iam.impl.RetrieveGroupUserResponse;
import com.midetec.iam.impl.RetrieveModuleRequest;
import com.midetec.iam.impl.RetrieveModuleResponse;
import com.midetec.iam.impl.RetrieveModuleServiceRequest;
import com.midetec.iam.impl.RetrieveModuleServiceResponse;
import com.midetec.iam.impl.RetrievePermissionModuleRequest;
import com.midetec.iam.impl.RetrievePermissionModuleResponse;
import com.midetec.iam.impl.RetrievePermissionRequest;
import com.midetec.iam.impl.RetrievePermissionResponse;
import com.midetec.iam.impl.RetrieveRolePermissionRequest;
import com.midetec.iam.impl.RetrieveRolePermissionResponse;
import com.midetec.iam.impl.RetrieveRoleRequest;
import com.midetec.iam.impl.RetrieveRoleResponse;
import com.midetec.iam.impl.RetrieveServiceRequest;
import com.midetec.iam.impl.RetrieveServiceResponse;
import com.midetec.iam.impl.RetrieveUserMappingRequest;
import com.midetec.iam.impl.RetrieveUserMappingResponse;
import com.midetec.iam.impl.RetrieveUserRequest;
import com.midetec.iam.impl.RetrieveUserResponse;
import com.midetec.iam.impl.RetrieveUserServiceRequest;
import com.midetec.iam.impl.RetrieveUserServiceResponse;
import com.midetec.iam.impl.UpdateGroupMappingRequest;
import com.midetec.iam.impl.UpdateGroupMappingResponse;
import com.midetec.iam.impl.UpdateGroupRequest;
import com.midetec.iam.impl.UpdateGroupResponse;
import com.midetec.iam.impl.UpdateGroupUserRequest;
import com.midetec.iam.impl.UpdateGroupUserResponse;
import com.midetec.iam.impl.UpdateModuleRequest;
import com.midetec.iam.impl.UpdateModuleResponse;
import com.midetec.iam.impl.UpdateModuleServiceRequest;
import com.midetec.iam.impl.UpdateModuleServiceResponse;
import com.midetec.iam.impl.UpdatePermissionModuleRequest;
import com.midetec.iam.impl.UpdatePermissionModuleResponse;
import com.midetec.iam.impl.UpdatePermissionRequest;
import com.midetec.iam.impl.UpdatePermissionResponse;
import com.midetec.iam.impl.UpdateRolePermissionRequest;
import com.midetec.iam.impl.UpdateRolePermissionResponse;
import com.midetec.iam.impl.UpdateRoleRequest;
import com.midetec.iam.impl.UpdateRoleResponse;
import com.midetec.iam.impl.UpdateServiceRequest;
import com.midetec.iam.impl.UpdateServiceResponse;
import com.midetec.iam.impl.UpdateUserMappingRequest;
import com.midetec.iam.impl.UpdateUserMappingResponse;
import com.midetec.iam.impl.UpdateUserRequest;
import com.midetec.iam.impl.UpdateUserResponse;
import com.midetec.iam.impl.UpdateUserServiceRequest;
import com.midetec.iam.impl.UpdateUserServiceResponse;
import com.midetec.iot.AbstractRequestFactory;

/**
 * Subclass whose only work is to give the parent a fixed identifier and two key-to-class tables.
 * It declares no fields and no lookup methods of its own, so requestClzMap and responseClzMap are
 * inherited members that this class only writes into and never reads.
 */
public class IdentityAccessManagementRequestFactory extends AbstractRequestFactory {
  /**
   * No-argument constructor. Every instance passes the same literal to the parent, so two
   * instances of this class differ in nothing that is set here.
   */
  public IdentityAccessManagementRequestFactory() {
    // The identifier is passed exactly as written and is the only argument this class supplies to
    // the parent. Changing it changes what the parent receives for every instance of this factory.
    super("tpra-iam");
  }

  /**
   * Fills both maps in pairs: each key is first put into requestClzMap, and the next line puts the
   * same key into responseClzMap. The keys are case-sensitive String literals, so a caller must
   * use exactly these spellings, for example createUser and not CreateUser. Lookups by key do not
   * depend on the order of the puts, so blocks can be reordered without effect.
   */
  @Override
  protected void initialize() {
    // The user block sets the pattern that every later block follows. Create, retrieve, update and
    // delete use the singular noun, and list uses the plural, so the keys are createUser but
    // listUsers. When adding an operation, put the same key into both maps. A key placed in only
    // one map would leave a request class with no matching response class, or the reverse.
    this.requestClzMap.put("createUser", CreateUserRequest.class);
    this.responseClzMap.put("createUser", CreateUserResponse.class);
    this.requestClzMap.put("retrieveUser", RetrieveUserRequest.class);
    this.responseClzMap.put("retrieveUser", RetrieveUserResponse.class);
    this.requestClzMap.put("updateUser", UpdateUserRequest.class);
    this.responseClzMap.put("updateUser", UpdateUserResponse.class);
    this.requestClzMap.put("deleteUser", DeleteUserRequest.class);
    this.responseClzMap.put("deleteUser", DeleteUserResponse.class);
    this.requestClzMap.put("listUsers", ListUsersRequest.class);
    this.responseClzMap.put("listUsers", ListUsersResponse.class);
    // Group block, with the same five operations and naming as the user block. Its keys stay
    // separate from the later groupMapping and groupUser keys because the whole string is the key,
    // not a prefix, so retrieveGroup and retrieveGroupUser never collide.
    this.requestClzMap.put("createGroup", CreateGroupRequest.class);
    this.responseClzMap.put("createGroup", CreateGroupResponse.class);
    this.requestClzMap.put("retrieveGroup", RetrieveGroupRequest.class);
    this.responseClzMap.put("retrieveGroup", RetrieveGroupResponse.class);
    this.requestClzMap.put("updateGroup", UpdateGroupRequest.class);
    this.responseClzMap.put("updateGroup", UpdateGroupResponse.class);
    this.requestClzMap.put("deleteGroup", DeleteGroupRequest.class);
    this.responseClzMap.put("deleteGroup", DeleteGroupResponse.class);
    this.requestClzMap.put("listGroups", ListGroupsRequest.class);
    this.responseClzMap.put("listGroups", ListGroupsResponse.class);
    // Role block. Each response class name is the request class name with Request replaced by
    // Response, for example CreateRoleRequest paired with CreateRoleResponse. Keeping that pairing
    // lets a reader check that a key's two lines belong together at a glance.
    this.requestClzMap.put("createRole", CreateRoleRequest.class);
    this.responseClzMap.put("createRole", CreateRoleResponse.class);
    this.requestClzMap.put("retrieveRole", RetrieveRoleRequest.class);
    this.responseClzMap.put("retrieveRole", RetrieveRoleResponse.class);
    this.requestClzMap.put("updateRole", UpdateRoleRequest.class);
    this.responseClzMap.put("updateRole", UpdateRoleResponse.class);
    this.requestClzMap.put("deleteRole", DeleteRoleRequest.class);
    this.responseClzMap.put("deleteRole", DeleteRoleResponse.class);
    this.requestClzMap.put("listRoles", ListRolesRequest.class);
    this.responseClzMap.put("listRoles", ListRolesResponse.class);
    // Permission block, five keys ending in listPermissions. The word Permission also appears in
    // the later rolePermission and permissionModule keys, but those are registered as different
    // strings and map to their own classes.
    this.requestClzMap.put("createPermission", CreatePermissionRequest.class);
    this.responseClzMap.put("createPermission", CreatePermissionResponse.class);
    this.requestClzMap.put("retrievePermission", RetrievePermissionRequest.class);
    this.responseClzMap.put("retrievePermission", RetrievePermissionResponse.class);
    this.requestClzMap.put("updatePermission", UpdatePermissionRequest.class);
    this.responseClzMap.put("updatePermission", UpdatePermissionResponse.class);
    this.requestClzMap.put("deletePermission", DeletePermissionRequest.class);
    this.responseClzMap.put("deletePermission", DeletePermissionResponse.class);
    this.requestClzMap.put("listPermissions", ListPermissionsRequest.class);
    this.responseClzMap.put("listPermissions", ListPermissionsResponse.class);
    // Module block, five keys. As elsewhere, each key appears once in each map, so no later put
    // replaces a class registered here.
    this.requestClzMap.put("createModule", CreateModuleRequest.class);
    this.responseClzMap.put("createModule", CreateModuleResponse.class);
    this.requestClzMap.put("retrieveModule", RetrieveModuleRequest.class);
    this.responseClzMap.put("retrieveModule", RetrieveModuleResponse.class);
    this.requestClzMap.put("updateModule", UpdateModuleRequest.class);
    this.responseClzMap.put("updateModule", UpdateModuleResponse.class);
    this.requestClzMap.put("deleteModule", DeleteModuleRequest.class);
    this.responseClzMap.put("deleteModule", DeleteModuleResponse.class);
    this.requestClzMap.put("listModules", ListModulesRequest.class);
    this.responseClzMap.put("listModules", ListModulesResponse.class);
    // Service block, five keys. After this line the maps hold 30 keys each: six single-noun blocks
    // of five operations.
    this.requestClzMap.put("createService", CreateServiceRequest.class);
    this.responseClzMap.put("createService", CreateServiceResponse.class);
    this.requestClzMap.put("retrieveService", RetrieveServiceRequest.class);
    this.responseClzMap.put("retrieveService", RetrieveServiceResponse.class);
    this.requestClzMap.put("updateService", UpdateServiceRequest.class);
    this.responseClzMap.put("updateService", UpdateServiceResponse.class);
    this.requestClzMap.put("deleteService", DeleteServiceRequest.class);
    this.responseClzMap.put("deleteService", DeleteServiceResponse.class);
    this.requestClzMap.put("listServices", ListServicesRequest.class);
    this.responseClzMap.put("listServices", ListServicesResponse.class);
    // First of the compound-noun blocks. The list key puts the plural on the last word only,
    // giving listUserMappings, and every later compound block follows the same rule. The other
    // four keys keep both words singular.
    this.requestClzMap.put("createUserMapping", CreateUserMappingRequest.class);
    this.responseClzMap.put("createUserMapping", CreateUserMappingResponse.class);
    this.requestClzMap.put("retrieveUserMapping", RetrieveUserMappingRequest.class);
    this.responseClzMap.put("retrieveUserMapping", RetrieveUserMappingResponse.class);
    this.requestClzMap.put("updateUserMapping", UpdateUserMappingRequest.class);
    this.responseClzMap.put("updateUserMapping", UpdateUserMappingResponse.class);
    this.requestClzMap.put("deleteUserMapping", DeleteUserMappingRequest.class);
    this.responseClzMap.put("deleteUserMapping", DeleteUserMappingResponse.class);
    this.requestClzMap.put("listUserMappings", ListUserMappingsRequest.class);
    this.responseClzMap.put("listUserMappings", ListUserMappingsResponse.class);
    // Group mapping block, built like the user mapping block with the noun Group in place of User.
    // Its list key is listGroupMappings.
    this.requestClzMap.put("createGroupMapping", CreateGroupMappingRequest.class);
    this.responseClzMap.put("createGroupMapping", CreateGroupMappingResponse.class);
    this.requestClzMap.put("retrieveGroupMapping", RetrieveGroupMappingRequest.class);
    this.responseClzMap.put("retrieveGroupMapping", RetrieveGroupMappingResponse.class);
    this.requestClzMap.put("updateGroupMapping", UpdateGroupMappingRequest.class);
    this.responseClzMap.put("updateGroupMapping", UpdateGroupMappingResponse.class);
    this.requestClzMap.put("deleteGroupMapping", DeleteGroupMappingRequest.class);
    this.responseClzMap.put("deleteGroupMapping", DeleteGroupMappingResponse.class);
    this.requestClzMap.put("listGroupMappings", ListGroupMappingsRequest.class);
    this.responseClzMap.put("listGroupMappings", ListGroupMappingsResponse.class);
    // Role permission block. Its list key is listRolePermissions, with only Permissions
    // pluralised, in line with the compound rule above.
    this.requestClzMap.put("createRolePermission", CreateRolePermissionRequest.class);
    this.responseClzMap.put("createRolePermission", CreateRolePermissionResponse.class);
    this.requestClzMap.put("retrieveRolePermission", RetrieveRolePermissionRequest.class);
    this.responseClzMap.put("retrieveRolePermission", RetrieveRolePermissionResponse.class);
    this.requestClzMap.put("updateRolePermission", UpdateRolePermissionRequest.class);
    this.responseClzMap.put("updateRolePermission", UpdateRolePermissionResponse.class);
    this.requestClzMap.put("deleteRolePermission", DeleteRolePermissionRequest.class);
    this.responseClzMap.put("deleteRolePermission", DeleteRolePermissionResponse.class);
    this.requestClzMap.put("listRolePermissions", ListRolePermissionsRequest.class);
    this.responseClzMap.put("listRolePermissions", ListRolePermissionsResponse.class);
    // Permission module block. Its keys read permission first and module second, for example
    // createPermissionModule. The later moduleService block starts with module, so the word order
    // in each key has to match these literals exactly.
    this.requestClzMap.put("createPermissionModule", CreatePermissionModuleRequest.class);
    this.responseClzMap.put("createPermissionModule", CreatePermissionModuleResponse.class);
    this.requestClzMap.put("retrievePermissionModule", RetrievePermissionModuleRequest.class);
    this.responseClzMap.put("retrievePermissionModule", RetrievePermissionModuleResponse.class);
    this.requestClzMap.put("updatePermissionModule", UpdatePermissionModuleRequest.class);
    this.responseClzMap.put("updatePermissionModule", UpdatePermissionModuleResponse.class);
    this.requestClzMap.put("deletePermissionModule", DeletePermissionModuleRequest.class);
    this.responseClzMap.put("deletePermissionModule", DeletePermissionModuleResponse.class);
    this.requestClzMap.put("listPermissionModules", ListPermissionModulesRequest.class);
    this.responseClzMap.put("listPermissionModules", ListPermissionModulesResponse.class);
    // Module service block, five keys ending in listModuleServices. Its classes are distinct from
    // those of the service and module blocks even though the names share words.
    this.requestClzMap.put("createModuleService", CreateModuleServiceRequest.class);
    this.responseClzMap.put("createModuleService", CreateModuleServiceResponse.class);
    this.requestClzMap.put("retrieveModuleService", RetrieveModuleServiceRequest.class);
    this.responseClzMap.put("retrieveModuleService", RetrieveModuleServiceResponse.class);
    this.requestClzMap.put("updateModuleService", UpdateModuleServiceRequest.class);
    this.responseClzMap.put("updateModuleService", UpdateModuleServiceResponse.class);
    this.requestClzMap.put("deleteModuleService", DeleteModuleServiceRequest.class);
    this.responseClzMap.put("deleteModuleService", DeleteModuleServiceResponse.class);
    this.requestClzMap.put("listModuleServices", ListModuleServicesRequest.class);
    this.responseClzMap.put("listModuleServices", ListModuleServicesResponse.class);
    // User service block, the last block with all five operations. After it each map holds 60
    // keys: twelve blocks of five.
    this.requestClzMap.put("createUserService", CreateUserServiceRequest.class);
    this.responseClzMap.put("createUserService", CreateUserServiceResponse.class);
    this.requestClzMap.put("retrieveUserService", RetrieveUserServiceRequest.class);
    this.responseClzMap.put("retrieveUserService", RetrieveUserServiceResponse.class);
    this.requestClzMap.put("updateUserService", UpdateUserServiceRequest.class);
    this.responseClzMap.put("updateUserService", UpdateUserServiceResponse.class);
    this.requestClzMap.put("deleteUserService", DeleteUserServiceRequest.class);
    this.responseClzMap.put("deleteUserService", DeleteUserServiceResponse.class);
    this.requestClzMap.put("listUserServices", ListUserServicesRequest.class);
    this.responseClzMap.put("listUserServices", ListUserServicesResponse.class);
    // The group user block has only four operations. There is no listGroupUsers key, so a lookup
    // of that name finds neither a request class nor a response class in these maps. Adding one
    // takes two puts with the same key, spelled in the plural form the other list keys use.
    this.requestClzMap.put("createGroupUser", CreateGroupUserRequest.class);
    this.responseClzMap.put("createGroupUser", CreateGroupUserResponse.class);
    this.requestClzMap.put("retrieveGroupUser", RetrieveGroupUserRequest.class);
    this.responseClzMap.put("retrieveGroupUser", RetrieveGroupUserResponse.class);
    this.requestClzMap.put("updateGroupUser", UpdateGroupUserRequest.class);
    this.responseClzMap.put("updateGroupUser", UpdateGroupUserResponse.class);
    this.requestClzMap.put("deleteGroupUser", DeleteGroupUserRequest.class);
    this.responseClzMap.put("deleteGroupUser", DeleteGroupUserResponse.class);
    // The one key outside the create, retrieve, update, delete and list pattern, registered last.
    // It is a single verb phrase with no entity block around it. With it each map ends with 65
    // keys: twelve blocks of five, four group user keys and this one. A key count that differs
    // between the two maps means a pair was added or removed only halfway.
    this.requestClzMap.put("isAuthorized", IsAuthorizedRequest.class);
    this.responseClzMap.put("isAuthorized", IsAuthorizedResponse.class);
  }
}
