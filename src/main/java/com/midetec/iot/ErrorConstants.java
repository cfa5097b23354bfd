/*
 * Collects the platform's numeric error codes as public static final int fields, so code can carry
 * and compare a failure as one integer rather than as message text. The fields are grouped by
 * module through name prefixes and number bands, for example -99400 to -99404 for the database
 * codes. Every value here is negative. A few fields are defined as another field instead of as a
 * literal, which gives one code two names. There is no behaviour and no mutable state, only
 * constants. Java copies compile-time constants into each class that reads them, so a changed
 * value takes effect only once those classes are recompiled.
 */
package com.midetec.iot;

/**
 * Holds only compile-time int constants. That lets any field serve as a switch case label or an
 * annotation value, but it also means two fields with the same value cannot both be case labels in
 * one switch.
 */
public class ErrorConstants
{

    /**
     * Note: These are the error constants from 20000 thru 29999
     */
    public static final int APP_OEM_ID_NOT_FOUND = -20510;
    /**
     * The token codes are -20651 and -20652 for the access token and -20655 and -20656 for the
     * refresh token. -20653 and -20654 have no name in this class.
     */
    public static final int APP_TOKEN_EXPIRED = -20651;
    public static final int APP_TOKEN_CREDENTIAL_MISMATCH = -20652;
    public static final int APP_REFRESH_TOKEN_EXPIRED = -20655;
    public static final int APP_REFRESH_TOKEN_NOT_FOUND = -20656;
    /**
     * Declared ahead of -20703. Declaration order has no effect on the values, so these codes are
     * matched by their literals alone.
     */
    public static final int APP_HARDWARE_ID_AND_OEM_ID_MISMATCH = -20704;
    public static final int APP_DEVICE_ID_AND_FIRMWARE_ID_MISMATCH = -20703;
    /**
     * -21002 is the only code in the class in the -21000s. The other account and device codes sit
     * in the -200xx to -208xx range.
     */
    public static final int APP_ACCOUNT_RESEND_EMAIL_EXCEED_LIMIT = -21002;

    /**
     * Business Object Error Codes
     */
    public static final int BO_NOT_INITIALIZED = -99300;
    /**
     * Business object codes take just -99300 and -99301. The database band that follows starts at
     * -99400.
     */
    public static final int BO_FEEDBACK_NOT_FOUND = -99301;

    /**
     * Simple summary of protocol adapter exception based error codes defined in ErrorConstants class
     */
    public static final int TLA_REQUEST_COMMON_FAILED = -9000;
    /**
     * These four codes, -9000 to -9003, are the only four-digit values in the class. Code that
     * tests for this group can check the exact values without clashing with the five-digit bands
     * used elsewhere.
     */
    public static final int TLA_CLIENT_CONNECTING = -9001;
    public static final int TLA_REQUEST_TIMEOUT = -9002;
    public static final int TLA_CLIENT_UNAVAILABLE = -9003;

    /* Error Code in CTX Adaptor*/
    public static final int DEV_ERROR_IN_USE_BY_OTHER_CLIENT = -44;
    /**
     * Shares the -230xx band with APP_NO_SUCH_APP (-23001) and APP_VERSION_TOO_OLD (-23003), which
     * are declared further down.
     */
    public static final int TERMINAL_NOT_BOUND = -23024;

    /**
     * Additional Error codes
     */

    public static final int DEV_TOKEN_EXPIRED = -25001;
    /**
     * The device token codes are -25001 and -25002. They are the only values in the -25000s.
     */
    public static final int DEV_TOKEN_ERROR = -25002;
    /**
     * -20677 belongs with the -206xx account codes declared below, such as -20675 and -20661, even
     * though it is declared here.
     */
    public static final int ACCOUNT_MFA_ENABLED = -20677;

    public static final int APP_ACCOUNT_IS_LOCKED = -20661;

    /**
     * -20104 stands alone in the -201xx range. It is the only parameter-level code in this part of
     * the class.
     */
    public static final int APP_PARAMETER_NOT_FOUND = -20104;

    /**
     * Forms a run with APP_INVALID_EMAIL (-20200) and APP_INVALID_PHONE (-20201), declared below.
     * The three input checks share the -2020x range.
     */
    public static final int APP_INVAID_USERNAME = -20202;

    /**
     * -23001 and -23003 leave -23002 without a name here. TERMINAL_NOT_BOUND at -23024, above, is
     * the only other -230xx code.
     */
    public static final int APP_NO_SUCH_APP = -23001;

    public static final int APP_VERSION_TOO_OLD = -23003;

    public static final int APP_INVALID_EMAIL = -20200;

    public static final int APP_INVALID_PHONE = -20201;

    /**
     * The "already exists" codes sit at -20619 (phone), -20621 (email) and -20622 (username).
     * APP_INVALID_NICKNAME takes -20620 between them, so these codes are not one contiguous block.
     */
    public static final int APP_EMAIL_ALREADY_EXISTS = -20621;

    public static final int APP_PHONE_ALREADY_EXISTS = -20619;

    public static final int APP_USERNAME_ALREADY_EXISTS = -20622;

    /**
     * The password codes are -20615 and -20616, next to the account lookup codes -20617 and -20618
     * declared just below.
     */
    public static final int APP_INVALID_PASSWORD = -20615;

    public static final int APP_INVALID_NEW_PASSWORD = -20616;

    /**
     * The user and owner lookups are separate values, -20618 and -20617. A handler that treats
     * both as "account missing" must match each of them as well as -20600.
     */
    public static final int APP_USER_ACCOUNT_NOT_FOUND = -20618;

    public static final int APP_OWNER_ACCOUNT_NOT_FOUND = -20617;

    public static final int APP_INVALID_NICKNAME = -20620;

    /**
     * -20600 to -20603 are the core account outcomes. AUTH_ACCOUNT_NOT_FOUND, declared later,
     * holds the same number -20600.
     */
    public static final int APP_ACCOUNT_NOT_FOUND = -20600;

    public static final int APP_CREDENTIAL_MISMATCH = -20601;

    public static final int APP_ACCOUNT_INACTIVE = -20602;

    public static final int APP_ACCOUNT_ALREADY_EXISTS = -20603;

    /**
     * -20501 opens the device band, and -20504 to -20511 follow below. -20510, for an unknown OEM
     * id, is declared at the top of the class, so a full list of this band needs both places.
     */
    public static final int APP_DEVICE_NOT_FOUND = -20501;

    public static final int APP_HARDWARE_ID_NOT_FOUND = -20504;

    public static final int APP_FIRMWARE_ID_NOT_FOUND = -20505;

    public static final int APP_DEVICE_ASSOCIATED_WITH_ANOTHER_ACCOUNT = -20506;

    public static final int APP_DEVICE_NOT_ASSOCIATED_WITH_ANY_ACCOUNT = -20507;

    public static final int APP_DEVICE_ASSOCIATION_LIMIT_EXCEEDED = -20508;

    public static final int APP_NOT_AUTHORIZED = -20509;

    public static final int APP_INVALID_DEVICE = -20511;

    /**
     * The alias and offline codes sit at -20572 and -20571, and the binding code at -20580. They
     * form a second device run after -20511.
     */
    public static final int APP_INVALID_DEVICE_ALIAS = -20572;

    public static final int APP_DEVICE_IS_OFFLINE = -20571;

    /**
     * -20580 is the only code in the -2058x range.
     */
    public static final int APP_ACCOUNT_IS_NOT_BINDED_TO_DEVICE = -20580;

    /**
     * Distinct from TLA_REQUEST_TIMEOUT (-9002), WEBSOCKET_PASSTHROUGH_TIMEOUT (-97909) and
     * IOT_TRY_LOCK_TIMEOUT (-99050). A caller that handles every timeout must match each of these
     * values.
     */
    public static final int APP_REQUEST_TIMEOUT = -20002;

    /**
     * Kept apart from APP_ACCOUNT_ALREADY_EXISTS (-20603). Activation state and existence are
     * reported as two different numbers.
     */
    public static final int APP_ACCOUNT_ALREADY_ACTIVATED = -20623;

    public static final int APP_ACCOUNT_LOGGED_IN_OTHER_PLACES = -20675;

    /**
     * -20811 to -20813 form their own run. -20811 is declared last, below.
     */
    public static final int APP_INVALID_DEVICE_TOKEN = -20812;

    public static final int APP_INVALID_BADGE_VALUE = -20813;

    public static final int APP_PHONE_NOT_SUPPORTED = -20811;

    /**
     * The general cache codes take -99800 and -99801, and nothing else in the class uses the
     * -998xx range.
     */
    public static final int CACHE_GENERAL_FAILURE = -99800;

    public static final int CACHE_CONNECTION_FAILURE = -99801;

    /**
     * Note: These are the error constants from 90000 thru 99999
     */
    public static final int DEVICE_META_MODULE_NOT_FOUND = -91100;

    /**
     * The place codes are -91001 to -91003 and sit next to DEVICE_META_MODULE_NOT_FOUND at -91100.
     * The profile codes take -9300x and the geofence codes take -9200x between them.
     */
    public static final int USER_PLACE_NOT_FOUND = -91001;
    public static final int USER_PLACE_GEOFENCE_FAILED = -91002;
    public static final int USER_PLACE_GEOFENCE_SERVER_NOT_AVAILABLE = -91003;
    /**
     * -93000 to -93007 run without gaps. The place and profile codes each have their own
     * geofence-failed and geofence-server codes (-91002/-91003 and -93003/-93005), so matching one
     * module's code misses the other's.
     */
    public static final int USER_PROFILE_TERMINAL_NOT_FOUND = -93000;
    public static final int USER_PROFILE_TERMINAL_ASSOCIATION_EXISTS = -93001;
    public static final int USER_PROFILE_NOT_FOUND = -93002;
    public static final int USER_PROFILE_GEOFENCE_FAILED = -93003;
    public static final int USER_PROFILE_TERMINAL_ID_NOT_FOUND = -93004;
    public static final int USER_PROFILE_GEOFENCE_SERVER_NOT_AVAILABLE = -93005;
    public static final int USER_PROFILE_PLACE_ID_VALIDATION_FAILED = -93006;
    public static final int USER_PROFILE_CONTAINS_INVALID_PLACE_ID = -93007;

    /**
     * The -92000 to -92009 range runs without gaps. Because the GEOFENCE_ prefix leads the name,
     * these codes sort apart from the USER_PLACE_ and USER_PROFILE_ codes that cover similar
     * objects.
     */
    public static final int GEOFENCE_USER_PROFILE_NOT_FOUND = -92000;
    public static final int GEOFENCE_USER_PLACE_NOT_FOUND = -92001;
    public static final int GEOFENCE_FAIL_TO_PROCESS_USER_PROFILE = -92002;
    public static final int GEOFENCE_FAIL_TO_PROCESS_USER_PLACE = -92003;
    public static final int GEOFENCE_USER_PROFILE_WEBHOOK_INVALID = -92004;
    public static final int GEOFENCE_USER_PLACE_WEBHOOK_INVALID = -92005;
    public static final int GEOFENCE_USER_PROFLE_REQUEST_INVALID = -92006;
    /**
     * -92007 is the only code in the geofence band that reports stale data rather than a missing
     * or invalid object.
     */
    public static final int GEOFENCE_LAST_KNOWN_PLACE_INFO_OUT_OF_DATE = -92007;
    public static final int GEOFENCE_USER_PLACE_REQUEST_INVALID = -92008;
    /**
     * Differs from USER_PROFILE_CONTAINS_INVALID_PLACE_ID (-93007). A place id problem in a
     * profile is reported as -92009 or -93007 depending on which group raises it.
     */
    public static final int GEOFENCE_USER_PROFILE_CONTAINS_UNKNOWN_PLACEID = -92009;

    /**
     * Device Cache related error constants are started from 99100 to 99199
     */
    public static final int DEVICE_CACHE_DEVICE_NOT_FOUND = -99100;
    /**
     * The device cache codes run from -99100 to -99103. They are separate from the general CACHE_
     * codes at -99800 and -99801 and from IOT_CACHE_OUT_OF_SERVICE at -99026.
     */
    public static final int DEVICE_CACHE_BUILT_IN_PROGRESS = -99101;
    public static final int DEVICE_CACHE_FAILED_TO_RETRIEVE = -99102;
    public static final int DEVICE_CACHE_NOT_INITIALIZED = -99103;

    /**
     * Auth Service related error constants are started from 99100 to 99199
     */

    public static final int AUTH_INVALID_CLIENT_AND_TOKEN = -99105;

    /**
     * The auth codes are declared mostly in numeric order from -99105 onward, with -99102 to
     * -99104 placed after the first one. -99141 and -99146 to -99147 appear near the end of the
     * group.
     */
    public static final int AUTH_CLOUD_SERVICES_NOT_INITIALIZED = -99102;

    public static final int AUTH_BACKEND_UNAVAILABLE = -99103;

    public static final int AUTH_CLIENT_NOT_FOUND = -99104;

    /**
     * Other modules keep their own forbidden codes: AUTH_FORBIDDEN_EMAIL_DO_NOT_MATCH (-99141),
     * CS_FORBIDDEN (-99709) and SGW_TGW_FORBIDDEN (-99641). Matching -99106 alone covers only this
     * one.
     */
    public static final int AUTH_FORBIDDEN = -99106;

    public static final int AUTH_REDIRECT_URL_EXISTS = -99108;

    public static final int AUTH_REDIRECT_URL_NOT_FOUND = -99109;

    public static final int AUTH_ACCESS_TOKEN_NOT_FOUND = -99110;

    public static final int AUTH_AUTHORIZATION_NOT_FOUND = -99111;

    /**
     * A user lookup failure in auth is -99112. An account lookup failure in auth is -20600 through
     * AUTH_ACCOUNT_NOT_FOUND, so the two cases come back as very different numbers.
     */
    public static final int AUTH_USER_NOT_FOUND = -99112;

    /**
     * The external network codes are spread across -99113, -99114, -99116, -99118, -99136, -99142
     * and -99143, not one block. A list of them has to be built from the names.
     */
    public static final int AUTH_EXTERNAL_NETWORK_NOT_LINKED = -99113;

    public static final int AUTH_EXTERNAL_NETWORK_ACCESS_TOKEN_ERROR = -99114;

    public static final int AUTH_CLOUD_TOKEN_NOT_FOUND = -99115;

    public static final int AUTH_EXTERNAL_NETWORK_UNAUTHORIZED = -99116;

    public static final int AUTH_TERMINAL_ID_NOT_FOUND = -99117;

    public static final int AUTH_EXTERNAL_NETWORK_INSUFFICIENT_PERMISSIONS = -99118;

    /**
     * One of several rate-limit codes, alongside SGW_ACCOUNT_RATE_LIMITED (-99217),
     * SGW_PLAN_RATE_LIMITED (-99233), SGW_SUBSCRIPTION_RATE_LIMITED (-99249),
     * SGW_BILLING_INFO_RATE_LIMITED (-99266) and SGW_TGW_TOO_MANY_REQUESTS (-99647).
     */
    public static final int AUTH_RATE_LIMIT_EXCEEDED = -99119;

    /**
     * SA_TIMEZONE_NOT_FOUND is defined as this field, so the smart action timezone failure is also
     * -99120. IOT_TIMEZONE_NOT_FOUND (-99002) and IOT_INVALID_TIMEZONE_ID (-99031) remain separate
     * values.
     */
    public static final int AUTH_TIMEZONE_NOT_FOUND = -99120;

    public static final int AUTH_CLOUD_SERVICE_TOKEN_NOT_INITIALIZED = -99121;

    /**
     * -99122 to -99125 form the grant and authorization code run. Each grant outcome has its own
     * value, with -99122 as the general invalid-grant case.
     */
    public static final int AUTH_INVALID_GRANT = -99122;

    public static final int AUTH_GRANT_NOT_SUPPORTED = -99123;

    public static final int AUTH_AUTHORIZATION_CODE_ALREADY_USED = -99124;

    public static final int AUTH_EXPIRED_AUTHORIZATION_CODE = -99125;

    public static final int AUTH_ACCOUNT_SETTING_NOT_FOUND = -99126;

    public static final int AUTH_COUNTRY_CODE_INVALID = -99127;

    public static final int AUTH_REGION_NOT_FOUND = -99128;

    /**
     * SA_GEO_LOCATION_NOT_FOUND refers to this field, so -99129 is reported for both the auth and
     * smart action cases.
     */
    public static final int AUTH_GEOLOCATION_NOT_FOUND = -99129;

    public static final int AUTH_UNSUPPORTED_INTERNAL_NETWORK = -99130;

    public static final int AUTH_NETWORK_MISMATCH = -99131;

    public static final int AUTH_INTEGRATION_LIMIT_REACHED = -99132;

    public static final int AUTH_CLIENTID_NOT_SUPPORTED = -99133;

    public static final int AUTH_LOCALE_INVALID = -99134;

    /**
     * The whitelisting codes here are -99135 and -99139. The WL_ role and status codes at -97000
     * and -97001 belong to a separate band.
     */
    public static final int AUTH_WHITELISTING_NOT_SUPPORTED = -99135;

    public static final int AUTH_EXTERNAL_NETWORK_APP_LINK_FAILED = -99136;

    public static final int AUTH_INVALID_CLIENT = -99137;

    public static final int AUTH_INVALID_STATE = -99138;

    public static final int AUTH_WHITELISTING_BLACKLISTED = -99139;

    public static final int AUTH_ACCOUNT_COUNTRY_NOT_FOUND = -99140;

    public static final int AUTH_EXTERNAL_NETWORK_ACCESS_TOKEN_URL_NOT_FOUND = -99142;

    public static final int AUTH_EXTERNAL_NETWORK_ACCESS_TOKEN_NOT_FOUND = -99143;

    /**
     * The duplicate-creation codes take -99144 and -99145, just before the association code
     * -99146.
     */
    public static final int AUTH_DUPLICATE_USER_CREATION = -99144;

    public static final int AUTH_DUPLICATE_CLOUDSERVICETOKEN_CREATION = -99145;

    /**
     * Repeats the literal -20600 instead of referring to APP_ACCOUNT_NOT_FOUND. The two stay equal
     * only while both literals match, and they cannot both be case labels in one switch.
     */
    public static final int AUTH_ACCOUNT_NOT_FOUND = -20600; //Use this error code for all authServices regardless of module
    public static final int AUTH_USER_PROFILE_ASSOCIATION_EXISTS = -99146;
    /**
     * -99141 is declared after -99146 and fills the slot between AUTH_ACCOUNT_COUNTRY_NOT_FOUND
     * (-99140) and -99142.
     */
    public static final int AUTH_FORBIDDEN_EMAIL_DO_NOT_MATCH = -99141;
    public static final int AUTH_TERMINAL_ASSOCIATED_WITH_OTHER_ACCOUNT = -99147;
    /**
     * Defined as APP_TOKEN_EXPIRED, so it evaluates to -20651. A switch holding either name
     * already covers both, and listing both is a duplicate case label.
     */
    public static final int AUTH_UNAUTHORIZED = APP_TOKEN_EXPIRED;

    /**
     * Database related error constants are started from 99400 to 99499
     */
    public static final int DB_GENERAL_ERROR = -99400;

    /**
     * -99400 is the general database code, and -99401 to -99404 follow in order. Nothing in this
     * class goes past -99404 in this band.
     */
    public static final int DB_DAO_NOT_INITIALIZED = -99401;
    public static final int DB_OBJECT_NOT_FOUND = -99402;
    public static final int DB_OBJECT_ALREADY_EXISTING = -99403;
    public static final int DB_OBJECT_LIMIT_REACHED = -99404;
    /**
     * -97500 is the only code in the -975xx range.
     */
    public static final int COTURN_IP_NOT_FOUND = -97500;
    /**
     * The HK_ codes run without gaps from -98000 to -98035. The next value in this group, -98036,
     * is still well clear of -98100, where the video summary codes start.
     */
    public static final int HK_PRODUCT_PLAN_EXISTS = -98000;
    public static final int HK_PRODUCT_PLAN_NOT_FOUND = -98001;
    public static final int HK_ERROR_FILE_PARSE = -98002;
    public static final int HK_ERROR_DOWNLOAD_TOKENS = -98003;
    public static final int HK_ERROR_HARDWARE_VERSION_NOT_SUPPORTED = -98004;
    public static final int HK_ERROR_DEVICE_MODEL_NOT_SUPPORTED = -98005;
    public static final int HK_ERROR_TOKENS_NOT_AVAILABLE = -98006;
    public static final int HK_REQUEST_TOKEN_NOT_FOUND = -98007;
    /**
     * -98008 to -98030 each carry a distinct error reported by an outside service. -98031 is the
     * value used for one not among them.
     */
    public static final int HK_APPLE_JSON_ERROR = -98008;
    public static final int HK_APPLE_ENTITY_GENERATION_IN_PROGRESS = -98009;
    public static final int HK_APPLE_SERVICE_UNAVAILABLE = -98010;
    public static final int HK_APPLE_UNAUTHORIZED_USER = -98011;
    public static final int HK_APPLE_BAD_URL = -98012;
    public static final int HK_APPLE_HTTP_METHOD_NOT_ALLOWED = -98013;
    public static final int HK_APPLE_UNKNOWN_SERVER_ERROR = -98014;
    public static final int HK_APPLE_INVALID_REQUEST_ID = -98015;
    public static final int HK_APPLE_INVALID_PPID = -98016;
    public static final int HK_APPLE_INSUFFICIENT_AUTH_ENTITIES = -98017;
    public static final int HK_APPLE_ENTITY_DOWNLOADS_NOT_AVAILABLE = -98018;
    public static final int HK_APPLE_INVALID_AUTH_ENTITY = -98019;
    public static final int HK_APPLE_MISMATCHED_PLAN_ID = -98020;
    public static final int HK_APPLE_INVALID_OR_UNSUPPORTED_PPID = -98021;
    public static final int HK_APPLE_INTERNAL_SERVER_ERROR = -98022;
    public static final int HK_APPLE_BAD_REQUEST = -98023;
    public static final int HK_APPLE_MISMATCHED_UUID = -98024;
    public static final int HK_APPLE_AUTH_ENTITY_ILLEGAL_STATE = -98025;
    public static final int HK_APPLE_INVALID_AUTH_ENTITY_TYPE = -98026;
    public static final int HK_APPLE_AUTH_ENTITY_IN_EXPECTED_STATE_ALREADY = -98027;
    public static final int HK_APPLE_DUPLICATE_AUTH_ENTITY = -98028;
    public static final int HK_APPLE_EXCEEDED_MAX_PAYLOAD_COUNT = -98029;
    public static final int HK_APPLE_MISSING_MANDATORY_PARAMETERS = -98030;
    public static final int HK_UNDOCUMENTED_APPLE_ERROR = -98031;
    public static final int HK_PREVIOUS_RETRIEVE_TOKENS_IS_BEING_PROCESSED = -98032;
    public static final int HK_TOKENS_NOT_YET_READY_FOR_DOWNLOAD = -98033;
    public static final int HK_TOKEN_REQUEST_NOT_APPLICABLE_FOR_FACTORY = -98034;
    /**
     * Several modules have their own in-progress code: -98009, -98032 and -98035 here, and -98903,
     * -99015, -98102, -99101 and -99650 elsewhere. A retry-while-busy rule must list each of these
     * values.
     */
    public static final int HK_REGISTRATION_IN_PROGRESS = -98035;

    /**
     * The MC_ codes take -98200 to -98202. MC_UNDOCUMENTED_ERROR (-98201) is one of several
     * per-module catch-alls, along with -98031, -98302 and -98500.
     */
    public static final int MC_RESOURCE_NOT_FOUND = -98200;
    public static final int MC_UNDOCUMENTED_ERROR = -98201;
    public static final int MC_METHOD_NOT_ALLOWED = -98202;
    /**
     * Power cycler error code is started from -98300
     */
    public static final int PC_SYSTEM_UPDATING = -98300;
    /**
     * The PC_ codes are -98300 to -98302. -98302 is this group's catch-all for errors without
     * their own code.
     */
    public static final int PC_SEVER_ERROR = -98301;
    public static final int PC_UNDOCUMENTED_ERROR = -98302;

    /**
     * schedule action related error constants are started from -97200
     */
    public static final int SC_SCHEDULE_NOT_FOUND = -97200;
    /**
     * The schedule codes run -97200 to -97202, next to the WEBRTC_ -971xx and API gateway -97300
     * codes.
     */
    public static final int SC_MODULE_NOT_REGISTERED = -97201;
    public static final int SC_PAYLOAD_NOT_FOUND = -97202;

    /**
     * smart action related error constants are started from -98900
     */
    public static final int SA_RULES_QUOTA_EXCEEDED = -98900;
    /**
     * The smart action literals run from -98900 to -98911 without gaps. The two aliases declared
     * after them fall outside this range.
     */
    public static final int SA_RANGE_KEY_MISSING = -98901;
    public static final int SA_SMART_ACTION_NOT_INITIALIZED = -98902;
    public static final int SA_EXECUTION_ALREADY_IN_PROGRESS = -98903;
    public static final int SA_RECOVERING_FAILED_EXECUTION = -98904;
    public static final int SA_EXECUTION_PLAN_NOT_AVAILABLE = -98905;
    public static final int SA_EXECUTION_PLAN_GENERATION_FAILED = -98906;
    public static final int SA_INVALID_CONDITION = -98907;
    public static final int SA_FAILED_TO_SATISFY_CONDITION = -98908;
    public static final int SA_SKIP_BY_CONFIG = -98909;
    public static final int SA_EXCEPTION = -98910;
    public static final int SA_CONDITION_NOT_EVALUATED = -98911;
    /**
     * Because this refers to AUTH_GEOLOCATION_NOT_FOUND, its value is -99129, not a -989xx number.
     * Code that recognises smart action errors by a numeric range will not catch it.
     */
    public static final int SA_GEO_LOCATION_NOT_FOUND = AUTH_GEOLOCATION_NOT_FOUND;
    /**
     * Evaluates to -99120 through AUTH_TIMEZONE_NOT_FOUND, so, like the alias above, it falls
     * outside -98900 to -98911.
     */
    public static final int SA_TIMEZONE_NOT_FOUND = AUTH_TIMEZONE_NOT_FOUND;
    /**
     * Device capabilities related error constants are started from -99000
     */
    public static final int IOT_GENERAL_EXCEPTION = -99000;
    /**
     * The IOT_ codes cover -99000 to -99032 without gaps. They continue at -99038, -99041 to
     * -99043, -99045 to -99057, -99060, -99061, -99066 and -99067.
     */
    public static final int IOT_CAPABILITY_NOT_SUPPORTED = -99001;
    /**
     * Three timezone values exist: -99002 here, -99031 for an invalid id and -99120 in auth.
     * SA_TIMEZONE_NOT_FOUND maps to the last of these.
     */
    public static final int IOT_TIMEZONE_NOT_FOUND = -99002;
    public static final int IOT_INITIALIZATION_FAILED = -99003;
    public static final int IOT_UNKNOWN_DEVICE_TYPE = -99004;
    public static final int IOT_FAILED_TO_INITIALIZE_CAPABILITIES = -99005;
    public static final int IOT_IO_EXCEPTION = -99006;

    public static final int IOT_DEPENDENT_SERVICE_NOT_INITIALIZED = -99007;
    public static final int IOT_TECHNICAL_EXCEPTION = -99008;
    public static final int IOT_INVALID_CONFIGURATION = -99009;
    /**
     * Deserialization is -99011 and serialization is -99010. They are declared in the reverse of
     * numeric order, so read the literal rather than the position.
     */
    public static final int IOT_DESERIALIZATION_EXCEPTION = -99011;
    public static final int IOT_SERIALIZATION_EXCEPTION = -99010;
    public static final int IOT_SCENE_NOT_FOUND = -99012;
    public static final int IOT_INVALID_MATCHER_EXCLUDE_PATH = -99013;
    public static final int IOT_FIRMWARE_UPGRADE_FAILED = -99014;
    public static final int IOT_FIRMWARE_UPGRADE_IN_PROGRESS = -99015;
    public static final int IOT_INTEGRATION_EXCEPTION = -99016;
    public static final int IOT_MESSAGEBROKER_INITIALIZATION_ERROR = -99017;
    public static final int IOT_GENERAL_SCENE_EXCEPTION = -99018;
    public static final int IOT_SCENE_DEVICE_NOT_FOUND = -99019;
    public static final int IOT_ASSERTION_EXCEPTION = -99020;
    public static final int IOT_SSL_INITIALIZATION_ERROR = -99021;
    public static final int IOT_GOOGLE_WEAVE_MODEL_MANIFEST_ALREADY_EXISTS = -99022;
    public static final int IOT_GOOGLE_WEAVE_MODEL_MANIFEST_NOT_FOUND = -99023;
    public static final int IOT_DEVICE_ERROR = -99024;
    public static final int IOT_ROUTER_RULE_NOT_FOUND = -99025;
    public static final int IOT_CACHE_OUT_OF_SERVICE = -99026;

    public static final int IOT_LOCATION_NOT_LINKED = -99027;

    public static final int IOT_EXTERNAL_NETWORK_SERVICE_NOT_AVAILABLE = -99028;
    public static final int IOT_EXTERNAL_NETWORK_SERVICE_DOES_NOT_EXIST  = -99029;
    public static final int IOT_DEVICE_REGION_ERROR  = -99030;
    public static final int IOT_INVALID_TIMEZONE_ID  = -99031;
    public static final int IOT_ACTIVITY_NOT_FOUND  = -99032;

    /**
     * The event codes take -99041 to -99043. -99044 is not named in this class.
     */
    public static final int IOT_INVALID_EVENT_EXCEPTION = -99041;

    public static final int IOT_EVENT_RUNTIME_EXCEPTION = -99042;

    public static final int IOT_EVENT_NOT_SUPPORTED_EXCEPTION = -99043;

    public static final int IOT_DEVICE_LOGS_NOT_FOUND = -99045;

    public static final int IOT_KINESIS_STREAM_PRODUCER_INIT_FAILED = -99046;
    public static final int IOT_DEVICE_ASSOCIATED_WITH_ANOTHER_PARENT_DEVICE = -99047;
    public static final int IOT_REGION_ENDPOINT_NOT_AVAILABLE = -99048;
    public static final int IOT_UNRECOGNIZED_VIDEO_ANALYTICS_CLASSIFICATION = -99049;
    /**
     * The lock-timeout code, -99050, is separate from the request timeouts -20002 and -9002.
     */
    public static final int IOT_TRY_LOCK_TIMEOUT = -99050;
    /**
     * -99051 and -99053 to -99057 cover token issuer, validation, generation and decoding. -99052,
     * between them, is the request version code.
     */
    public static final int IOT_UNIDENTIFIED_JWT_TOKEN_ISSUER = -99051;
    public static final int IOT_REQUEST_VERSION_NOT_SUPPORTED = -99052;
    public static final int IOT_JWT_TOKEN_INVALID = -99053;
    public static final int IOT_JWT_TOKEN_GENERATE_FAILED = -99054;
    public static final int IOT_JWT_REFRESH_TOKEN_GENERATE_FAILED = -99055;
    public static final int IOT_JWT_TOKEN_DECODE_FAILED = -99056;
    public static final int IOT_JWT_REFRESH_TOKEN_DECODE_FAILED = -99057;
    public static final int IOT_SHARED_VIDEOS_NOT_AVAILABLE = -99060;
    public static final int IOT_SYSTEM_SHUTDOWN_INITIATED = -99061;
    /**
     * Declared after -99061 but numbered -99038. It fills a slot between IOT_ACTIVITY_NOT_FOUND
     * (-99032) and -99041.
     */
    public static final int IOT_OUT_OF_TIME_EXCEPTION = -99038;

    /**
     * Distinct from AUTH_BACKEND_UNAVAILABLE (-99103). -99066 and -99067 are the last IOT_ codes
     * in the class.
     */
    public static final int IOT_BACKEND_SERVICE_UNAVAILABLE = -99066;

    public static final int IOT_CIRCUIT_BREAKER_OPEN = -99067;

    /**
     * Cloud storage specific error constants are started from -99700 ~  -99799
     */
    public static final int CS_DEVICE_NOT_SUBSCRIBED = -99700;
    /**
     * The CS_ codes run without gaps from -99700 to -99719. The subscription gateway codes below
     * end at -99663, so the two groups do not meet.
     */
    public static final int CS_MEDIA_NOT_FOUND = -99701;
    public static final int CS_STORAGE_PLAN_NOT_FOUND = -99702;
    public static final int CS_INVALID_DATA_TYPE = -99703;
    public static final int CS_INVALID_TIME_RANGE = -99704;
    public static final int CS_NOT_FOUND = -99705;
    public static final int CS_PREPARE_VIDEO_FILE_FAILED = -99706;
    public static final int CS_VIDEO_NOT_READY = -99707;
    public static final int CS_OUTDATED_SUBSCRIPTION_EVENT = -99708;
    public static final int CS_FORBIDDEN = -99709;
    public static final int CS_INVALID_URL = -99710;
    public static final int CS_PREPARE_HLS_FAILED = -99711;
    public static final int CS_GENERIC_ERROR = -99712;
    public static final int CS_ELIGIBLE_DEVICE_NOT_FOUND = -99713;
    public static final int CS_FREE_CLOUDSTORAGE_DEVICE_NOT_FOUND = -99714;
    public static final int CS_ELIGIBLE_DEVICE_ALREADY_EXISTING = -99715;
    public static final int CS_QUOTA_NOT_FOUND = -99716;
    public static final int CS_ACTIVITY_CENTER_DELAYED = -99717;
    public static final int CS_ACTIVITY_CENTER_NOT_FOUND = -99718;
    public static final int CS_FEATURE_INCOMPLETE = -99719;
    /**
     * Data cloud specific error constants are started from -99900 ~  -99999
     */
    public static final int DC_GENERIC_ERROR = -99900;
    /**
     * The DC_ codes are -99900 and -99902. -99901 has no name in this class.
     */
    public static final int DC_INVALID_DEVICE_STATE_VALUE = -99902;

    /**
     * Group modules related error constants are started from -99950
     */
    public static final int DG_GENERIC_ERROR = -99950;
    /**
     * The DG_ codes are -99950 to -99952. They are declared before the device controller codes
     * -99920 and -99921, even though those come earlier in numeric order.
     */
    public static final int DG_INVALID_ACTION = -99951;
    public static final int DG_UNSUPPORTED_DEVICE_FILTER = -99952;

    /**
     * device controller related error constants are started from -99920 ~ -99949
     */
    public static final int DEV_OWNERSHIP_VIOLATION = -99920;
    /**
     * The device controller codes take -99920 and -99921.
     */
    public static final int DEV_ROLE_UPDATE_NOT_SUPPORTED = -99921;
    /**
     * kid controller related error constants are started from -99200 ~ -99299
     */
    public static final int KC_GENERIC_ERROR = -99200;

    /**
     * Subscription Gateway related error constants are started from -99500 to -99799
     */

    // Generic 99500
    public static final int SGW_GENERIC_ERROR = -99500;
    /**
     * Sits under the gateway heading but has no SGW_ prefix, so a search by prefix misses it. Its
     * value, -99201, is next to KC_GENERIC_ERROR's -99200 rather than the -99500 generic code.
     */
    public static final int UNACCEPTABLE_SUBSCRIPTION_PLAN = -99201;

    // Billing Infos
    public static final int SGW_BILLING_INFO_BAD_REQUEST = -99250;
    /**
     * The account, plan and subscription codes repeat the same sixteen suffixes in the same order
     * at steps of 16. For example, SGW_ACCOUNT_UNAUTHORIZED -99212 becomes SGW_PLAN_UNAUTHORIZED
     * -99228 and SGW_SUBSCRIPTION_UNAUTHORIZED -99244. Billing info starts at -99250 but orders
     * them differently: its UNAUTHORIZED is -99261, not -99260, and MISSING_FEATURE and
     * RATE_LIMITED take -99265 and -99266. So do not derive billing info codes by offset.
     */
    public static final int SGW_BILLING_INFO_INTERNAL_SERVER_ERROR = -99251;
    public static final int SGW_BILLING_INFO_IMMUTABLE_SUBSCRIPTION = -99252;
    public static final int SGW_BILLING_INFO_INVALID_API_KEY = -99253;
    public static final int SGW_BILLING_INFO_INVALID_API_VERSION = -99254;
    public static final int SGW_BILLING_INFO_INVALID_CONTENT_TYPE = -99255;
    public static final int SGW_BILLING_INFO_INVALID_PERMISSIONS = -99256;
    public static final int SGW_BILLING_INFO_INVALID_TOKEN = -99257;
    public static final int SGW_BILLING_INFO_MISSING_FEATURE = -99265;
    public static final int SGW_BILLING_INFO_RATE_LIMITED = -99266;
    public static final int SGW_BILLING_INFO_SIMULTANEOUS_REQUEST = -99258;
    public static final int SGW_BILLING_INFO_TRANSACTION = -99260;
    public static final int SGW_BILLING_INFO_UNAUTHORIZED = -99261;
    public static final int SGW_BILLING_INFO_UNAVAILABLE_IN_API_VERSION = -99262;
    public static final int SGW_BILLING_INFO_UNKNOWN_API_VERSION = -99263;
    public static final int SGW_BILLING_INFO_VALIDATION = -99264;
    /**
     * The second billing info run takes -99541 to -99548. SGW_BILLING_INFO_REQUIRED (-99542) is
     * declared last, below.
     */
    public static final int SGW_BILLING_INFO_TOKEN_INVALID = -99541;
    public static final int SGW_BILLING_INFO_NOT_FOUND = -99543;
    public static final int SGW_BILLING_INFO_ALREADY_EXISTS = -99544;
    public static final int SGW_BILLING_INFO_INVALID_DATA = -99545;
    public static final int SGW_BILLING_INFO_MANDATORY_FIELD = -99546;
    public static final int SGW_BILLING_INFO_VALUE_NOT_A_NUMBER = -99547;
    public static final int SGW_BILLING_INFO_CONFIGURATION = -99548;
    /**
     * Fills -99542, between the token code -99541 and the not-found code -99543.
     */
    public static final int SGW_BILLING_INFO_REQUIRED = -99542;

    // Payments
    public static final int SGW_PAYMENT_APPROVED = -99549;
    /**
     * The approved outcomes -99549 and -99550 are negative like every other code here. An approval
     * cannot be told from a decline by sign; match the exact value.
     */
    public static final int SGW_PAYMENT_APPROVED_FRAUD_REVIEW = -99550;
    public static final int SGW_PAYMENT_DECLINED = -99551;
    public static final int SGW_PAYMENT_INSUFFICIENT_FUNDS = -99552;
    public static final int SGW_PAYMENT_TEMPORARY_HOLD = -99553;
    public static final int SGW_PAYMENT_TOO_MANY_ATTEMPTS = -99554;
    public static final int SGW_PAYMENT_CALL_ISSUER = -99555;
    public static final int SGW_PAYMENT_CALL_ISSUER_UPDATE_CARDHOLDER_DATA = -99556;
    public static final int SGW_PAYMENT_PAYPAL_PRIMARY_DECLINED = -99557;
    public static final int SGW_PAYMENT_PAYPAL_DECLINED_USE_ALTERNATE = -99558;
    public static final int SGW_PAYMENT_DECLINED_SECURITY_CODE = -99559;
    public static final int SGW_PAYMENT_DECLINED_EXCEPTION = -99560;
    public static final int SGW_PAYMENT_DECLINED_MISSING_DATA = -99561;
    public static final int SGW_PAYMENT_INVALID_DATA = -99562;
    public static final int SGW_PAYMENT_INVALID_EMAIL = -99563;
    public static final int SGW_PAYMENT_DECLINED_CARD_NUMBER = -99564;
    public static final int SGW_PAYMENT_INVALID_CARD_NUMBER = -99565;
    public static final int SGW_PAYMENT_INVALID_ACCOUNT_NUMBER = -99566;
    public static final int SGW_PAYMENT_GATEWAY_TOKEN_NOT_FOUND = -99567;
    public static final int SGW_PAYMENT_EXPIRED_CARD = -99568;
    public static final int SGW_PAYMENT_DECLINED_EXPIRATION_DATE = -99569;
    public static final int SGW_PAYMENT_EXCEEDS_DAILY_LIMIT = -99570;
    public static final int SGW_PAYMENT_INVALID_MERCHANT_TYPE = -99571;
    public static final int SGW_PAYMENT_INVALID_TRANSACTION = -99572;
    public static final int SGW_PAYMENT_INVALID_ISSUER = -99573;
    public static final int SGW_PAYMENT_CARD_TYPE_NOT_ACCEPTED = -99574;
    public static final int SGW_PAYMENT_PAYMENT_NOT_ACCEPTED = -99575;
    public static final int SGW_PAYMENT_RESTRICTED_CARD = -99576;
    public static final int SGW_PAYMENT_RESTRICTED_CARD_CHARGEBACK = -99577;
    public static final int SGW_PAYMENT_CUSTOMER_CANCELED_TRANSACTION = -99578;
    public static final int SGW_PAYMENT_CARDHOLDER_REQUESTED_STOP = -99579;
    public static final int SGW_PAYMENT_NO_BILLING_INFORMATION = -99580;
    public static final int SGW_PAYMENT_PAYPAL_INVALID_BILLING_AGREEMENT = -99581;
    public static final int SGW_PAYMENT_PAYPAL_HARD_DECLINE = -99582;
    public static final int SGW_PAYMENT_PAYPAL_ACCOUNT_ISSUE = -99583;
    /**
     * The fraud codes run from -99584 to -99595 inside the payment block. A "was this fraud" check
     * can use that range of values.
     */
    public static final int SGW_PAYMENT_FRAUD_ADDRESS = -99584;
    public static final int SGW_PAYMENT_FRAUD_SECURITY_CODE = -99585;
    public static final int SGW_PAYMENT_FRAUD_STOLEN_CARD = -99586;
    public static final int SGW_PAYMENT_FRAUD_IP_ADDRESS = -99587;
    public static final int SGW_PAYMENT_FRAUD_GATEWAY = -99588;
    public static final int SGW_PAYMENT_FRAUD_TOO_MANY_ATTEMPTS = -99589;
    public static final int SGW_PAYMENT_FRAUD_ADVANCED_VERIFICATION = -99590;
    public static final int SGW_PAYMENT_FRAUD_VELOCITY = -99591;
    /**
     * -99593 is declared before -99592. The values are swapped against the declaration order, so
     * the block stays gap-free by number, not by position.
     */
    public static final int SGW_PAYMENT_FRAUD_ADDRESS_RECURLY = -99593;
    public static final int SGW_PAYMENT_FRAUD_GENERIC = -99592;
    public static final int SGW_PAYMENT_FRAUD_RISK_CHECK = -99594;
    public static final int SGW_PAYMENT_FRAUD_MANUAL_DECISION = -99595;
    /**
     * -99596 to -99611 cover gateway, processor and configuration failures. The transaction
     * lifecycle codes then run from -99612 to -99624.
     */
    public static final int SGW_PAYMENT_INVALID_GATEWAY_CONFIGURATION = -99596;
    public static final int SGW_PAYMENT_INVALID_LOGIN = -99597;
    public static final int SGW_PAYMENT_GATEWAY_UNAVAILABLE = -99598;
    public static final int SGW_PAYMENT_PROCESSOR_UNAVAILABLE = -99599;
    public static final int SGW_PAYMENT_ISSUER_UNAVAILABLE = -99600;
    public static final int SGW_PAYMENT_GATEWAY_TIMEOUT = -99601;
    public static final int SGW_PAYMENT_GATEWAY_ERROR = -99602;
    public static final int SGW_PAYMENT_CONTACT_GATEWAY = -99603;
    public static final int SGW_PAYMENT_TRY_AGAIN = -99604;
    public static final int SGW_PAYMENT_CVV_REQUIRED = -99605;
    public static final int SGW_PAYMENT_CURRENCY_NOT_SUPPORTED = -99606;
    public static final int SGW_PAYMENT_SSL_ERROR = -99607;
    public static final int SGW_PAYMENT_ZERO_DOLLAR_AUTH_NOT_SUPPORTED = -99608;
    public static final int SGW_PAYMENT_NO_GATEWAY = -99609;
    public static final int SGW_PAYMENT_ACH_TRANSACTIONS_NOT_SUPPORTED = -99610;
    public static final int SGW_PAYMENT_THREE_D_SECURE_NOT_SUPPORTED = -99611;
    /**
     * -99612 to -99624 describe settling, voiding, refunding and capture states of an existing
     * transaction. They are separate from the decline codes earlier in the block.
     */
    public static final int SGW_PAYMENT_TRANSACTION_NOT_FOUND = -99612;
    public static final int SGW_PAYMENT_TRANSACTION_SETTLED = -99613;
    public static final int SGW_PAYMENT_TRANSACTION_ALREADY_VOIDED = -99614;
    public static final int SGW_PAYMENT_TRANSACTION_FAILED_TO_SETTLE = -99615;
    public static final int SGW_PAYMENT_CANNOT_VOID_PAYMENT_AUTHORIZATION = -99616;
    public static final int SGW_PAYMENT_PARTIAL_CREDITS_NOT_SUPPORTED = -99617;
    public static final int SGW_PAYMENT_CANNOT_REFUND_UNSETTLED_TRANSACTIONS = -99618;
    public static final int SGW_PAYMENT_TRANSACTION_CANNOT_BE_REFUNDED = -99619;
    public static final int SGW_PAYMENT_TRANSACTION_CANNOT_BE_VOIDED = -99620;
    public static final int SGW_PAYMENT_TOTAL_CREDIT_EXCEEDS_CAPTURE = -99621;
    public static final int SGW_PAYMENT_AUTHORIZATION_EXPIRED = -99622;
    public static final int SGW_PAYMENT_AUTHORIZATION_ALREADY_CAPTURED = -99623;
    public static final int SGW_PAYMENT_AUTHORIZATION_AMOUNT_DEPLETED = -99624;
    public static final int SGW_PAYMENT_RECURLY_ERROR = -99625;
    public static final int SGW_PAYMENT_UNKNOWN = -99626;
    public static final int SGW_PAYMENT_API_ERROR = -99627;
    public static final int SGW_PAYMENT_DUPLICATE_TRANSACTION = -99628;
    public static final int SGW_PAYMENT_RECURLY_FAILED_TO_GET_TOKEN = -99629;
    public static final int SGW_PAYMENT_RECURLY_TOKEN_NOT_FOUND = -99630;
    public static final int SGW_PAYMENT_CARD_NOT_ACTIVATED = -99631;
    public static final int SGW_PAYMENT_DEPOSIT_REFERENCED_CHARGEBACK = -99632;

    // Coupons
    public static final int SGW_COUPON_NOT_FOUND = -99633;
    /**
     * The coupon codes are -99633 and -99634. From -99549 up to -99663, every value is taken by
     * some SGW_ field, so the next free value after that run is -99664.
     */
    public static final int SGW_COUPON_NOT_REDEEMABLE = -99634;

    // Accounts
    public static final int SGW_ACCOUNT_CLOSED = -99635;
    public static final int SGW_ACCOUNT_NOT_CLOSED = -99636;
    public static final int SGW_USER_DATA_NOT_DELETED = -99637;
    /**
     * The account detail codes use -99501 to -99513, declared out of numeric order. -99503 is not
     * named here.
     */
    public static final int SGW_ACCOUNT_VALUE_NOT_A_NUMBER = -99510;
    public static final int SGW_ACCOUNT_VALUE_NOT_INCLUDED_IN_LIST = -99509;
    public static final int SGW_ACCOUNT_INVALID_TRANSITION = -99511;
    public static final int SGW_ACCOUNT_ALREADY_EXISTS = -99501;
    public static final int SGW_ACCOUNT_INVALID_DATA = -99502;
    public static final int SGW_ACCOUNT_INVALID_CONFIGURATION = -99507;
    public static final int SGW_ACCOUNT_UNACCEPTABLE_VALUE = -99508;
    public static final int SGW_ACCOUNT_MANDATORY_FIELD = -99506;
    public static final int SGW_ACCOUNT_BILLING_INFO_REQUIRED = -99512;
    public static final int SGW_ACCOUNT_STATE_INVALID = -99505;
    public static final int SGW_ACCOUNT_NOT_FOUND = -99504;
    /**
     * One of three invalid-email codes: -20200 for the app, -99513 here and -99563 for payments.
     * Which one appears depends on the module that reports it.
     */
    public static final int SGW_INVALID_EMAIL = -99513;

    /**
     * -99202 to -99217 are the account members of the repeating sixteen-suffix pattern.
     * SGW_ACCOUNT_VERSION_NOT_FOUND, below, takes -99655 instead.
     */
    public static final int SGW_ACCOUNT_BAD_REQUEST = -99202;
    public static final int SGW_ACCOUNT_INTERNAL_SERVER_ERROR = -99203;
    public static final int SGW_ACCOUNT_IMMUTABLE_SUBSCRIPTION = -99204;
    public static final int SGW_ACCOUNT_INVALID_API_KEY = -99205;
    public static final int SGW_ACCOUNT_INVALID_API_VERSION = -99206;
    public static final int SGW_ACCOUNT_INVALID_CONTENT_TYPE = -99207;
    public static final int SGW_ACCOUNT_INVALID_PERMISSIONS = -99208;
    public static final int SGW_ACCOUNT_INVALID_TOKEN = -99209;
    public static final int SGW_ACCOUNT_SIMULTANEOUS_REQUEST = -99210;
    public static final int SGW_ACCOUNT_TRANSACTION = -99211;
    public static final int SGW_ACCOUNT_UNAUTHORIZED = -99212;
    public static final int SGW_ACCOUNT_UNAVAILABLE_IN_API_VERSION = -99213;
    public static final int SGW_ACCOUNT_UNKNOWN_API_VERSION = -99214;
    public static final int SGW_ACCOUNT_VALIDATION = -99215;
    public static final int SGW_ACCOUNT_MISSING_FEATURE = -99216;
    public static final int SGW_ACCOUNT_RATE_LIMITED = -99217;
    /**
     * -99655 falls within the gap-free -99549 to -99663 run, not in the -992xx account pattern
     * above it.
     */
    public static final int SGW_ACCOUNT_VERSION_NOT_FOUND = -99655;

    // Subscription Plans
    public static final int SGW_PLAN_NOT_FOUND = -99514;
    /**
     * The plan detail codes use -99514 to -99525, declared out of numeric order.
     * SGW_PLAN_NOT_FOUND is -99514 and SGW_PLAN_VALUE_NOT_INCLUDED_IN_LIST is -99525.
     */
    public static final int SGW_PLAN_ALREADY_EXISTS = -99515;
    public static final int SGW_PLAN_VALUE_NOT_A_NUMBER = -99520;
    public static final int SGW_PLAN_VALUE_NOT_INCLUDED_IN_LIST = -99525;
    public static final int SGW_PLAN_UNACCEPTABLE_VALUE = -99519;
    public static final int SGW_PLAN_MANDATORY_FIELD = -99517;
    public static final int SGW_PLAN_FIELD_CANNOT_BE_BLANK = -99518;
    public static final int SGW_PLAN_INVALID_DATA = -99516;
    public static final int SGW_PLAN_END_TIME_INVALID = -99521;
    public static final int SGW_PLAN_DATE_IN_PAST = -99522;
    public static final int SGW_PLAN_INVALID_CONFIGURATION = -99524;
    public static final int SGW_PLAN_INVALID_TRANSITION = -99523;


    /**
     * -99218 to -99233 follow the account pattern shifted by 16. For example, BAD_REQUEST moves
     * from -99202 to -99218.
     */
    public static final int SGW_PLAN_BAD_REQUEST = -99218;
    public static final int SGW_PLAN_INTERNAL_SERVER_ERROR = -99219;
    public static final int SGW_PLAN_IMMUTABLE_SUBSCRIPTION = -99220;
    public static final int SGW_PLAN_INVALID_API_KEY = -99221;
    public static final int SGW_PLAN_INVALID_API_VERSION = -99222;
    public static final int SGW_PLAN_INVALID_CONTENT_TYPE = -99223;
    public static final int SGW_PLAN_INVALID_PERMISSIONS = -99224;
    public static final int SGW_PLAN_INVALID_TOKEN = -99225;
    public static final int SGW_PLAN_SIMULTANEOUS_REQUEST = -99226;
    public static final int SGW_PLAN_TRANSACTION = -99227;
    public static final int SGW_PLAN_UNAUTHORIZED = -99228;
    public static final int SGW_PLAN_UNAVAILABLE_IN_API_VERSION = -99229;
    public static final int SGW_PLAN_UNKNOWN_API_VERSION = -99230;
    public static final int SGW_PLAN_VALIDATION = -99231;
    public static final int SGW_PLAN_MISSING_FEATURE = -99232;
    public static final int SGW_PLAN_RATE_LIMITED = -99233;

    // Subscriptions
    public static final int SGW_SUBSCRIPTION_BAD_REQUEST = -99234;
    /**
     * -99234 to -99249 are the subscription members of the pattern, shifted a further 16 from the
     * plan codes.
     */
    public static final int SGW_SUBSCRIPTION_INTERNAL_SERVER_ERROR = -99235;
    public static final int SGW_SUBSCRIPTION_IMMUTABLE_SUBSCRIPTION = -99236;
    public static final int SGW_SUBSCRIPTION_INVALID_API_KEY = -99237;
    public static final int SGW_SUBSCRIPTION_INVALID_API_VERSION = -99238;
    public static final int SGW_SUBSCRIPTION_INVALID_CONTENT_TYPE = -99239;
    public static final int SGW_SUBSCRIPTION_INVALID_PERMISSIONS = -99240;
    public static final int SGW_SUBSCRIPTION_INVALID_TOKEN = -99241;
    public static final int SGW_SUBSCRIPTION_SIMULTANEOUS_REQUEST = -99242;
    public static final int SGW_SUBSCRIPTION_TRANSACTION = -99243;
    public static final int SGW_SUBSCRIPTION_UNAUTHORIZED = -99244;
    public static final int SGW_SUBSCRIPTION_UNAVAILABLE_IN_API_VERSION = -99245;
    public static final int SGW_SUBSCRIPTION_UNKNOWN_API_VERSION = -99246;
    public static final int SGW_SUBSCRIPTION_VALIDATION = -99247;
    public static final int SGW_SUBSCRIPTION_MISSING_FEATURE = -99248;
    public static final int SGW_SUBSCRIPTION_RATE_LIMITED = -99249;

    // Tax record orders
    public static final int SGW_TAX_RECORD_ORDER_HAS_BEEN_CREATED = -99660;
    /**
     * The tax record codes take -99660 to -99663, the last values of the gap-free gateway run.
     */
    public static final int SGW_TAX_RECORD_REFUND_ORDER_HAS_BEEN_CREATED = -99661;
    public static final int SGW_TAX_ORDER_TRANSACTION_ID_NOT_FOUND = -99662;
    public static final int SGW_TAX_REFUND_ORDER_REFENRENCE_TRANSACTION_ID_NOT_FOUND = -99663;


    /**
     * -99267 follows SGW_BILLING_INFO_RATE_LIMITED (-99266). It is the only refund code outside
     * the -996xx transaction codes.
     */
    public static final int SGW_REFUND_FAILED = -99267;

    public static final int SGW_SESSION_ALREADY_EXISTS = -99654;
    public static final int SGW_SESSION_NOT_FOUND = -99654;
    /**
     * -99650 to -99653 sit between the tax gateway codes ending at -99649 and -99654.
     */
    public static final int SGW_JOB_IN_PROGRESS = -99650;
    public static final int SGW_NOT_SUPPORTED = -99651;
    public static final int SGW_PLAN_FEATURE_ALREADY_EXISTS = -99652;
    public static final int SGW_PLAN_FEATURE_NOT_FOUND = -99653;

    /**
     * The subscription detail codes take -99527 to -99537 and -99540.
     * SGW_SUBSCRIPTION_VALUES_UNCHANGED is -99658, much further on.
     */
    public static final int SGW_SUBSCRIPTION_INVALID_DATA = -99531;
    public static final int SGW_SUBSCRIPTION_MANDATORY_FIELD = -99532;
    public static final int SGW_SUBSCRIPTION_VALUE_NOT_A_NUMBER = -99533;
    public static final int SGW_SUBSCRIPTION_INVALID_TRANSITION = -99534;
    public static final int SGW_SUBSCRIPTION_INVALID_CONFIGURATION = -99535;
    public static final int SGW_SUBSCRIPTION_VALUE_NOT_INCLUDED_IN_LIST = -99536;
    public static final int SGW_SUBSCRIPTION_ACCOUNT_BILLING_INFO_REQUIRED = -99537;
    public static final int SGW_SUBSCRIPTION_STATE_INVALID = -99540;
    public static final int SGW_SUBSCRIPTION_ALREADY_EXISTS = -99528;
    public static final int SGW_SUBSCRIPTION_NOT_FOUND = -99527;
    public static final int SGW_SUBSCRIPTION_NOT_MODIFIABLE = -99529;
    /**
     * -99658 lies between SGW_DEVICE_ALREADY_IN_FREE_TRIAL (-99657) and
     * SGW_ACCOUNT_ALREADY_INACTIVE (-99659), not near the other subscription detail codes.
     */
    public static final int SGW_SUBSCRIPTION_VALUES_UNCHANGED = -99658;

    /**
     * -99656, -99657 and -99659 are declared in this order and leave -99658 to the subscription
     * code above.
     */
    public static final int SGW_ACCOUNT_ALREADY_INACTIVE = -99659;
    public static final int SGW_FREE_TRIAL_PERIOD_INACTIVE = -99656;
    public static final int SGW_DEVICE_ALREADY_IN_FREE_TRIAL = -99657;

    // TGW (Tax Gateway) errors
    public static final int SGW_TGW_GENERIC_EXCEPTION = -99638;
    /**
     * -99639 to -99649 are named after HTTP statuses, from 400 Bad Request to 503 Service
     * Unavailable, with -99638 as this group's generic code.
     */
    public static final int SGW_TGW_BAD_REQUEST = -99639;
    public static final int SGW_TGW_UNAUTHORIZED = -99640;
    public static final int SGW_TGW_FORBIDDEN = -99641;
    public static final int SGW_TGW_NOT_FOUND = -99642;
    public static final int SGW_TGW_METHOD_NOT_ALLOWED = -99643;
    public static final int SGW_TGW_NOT_ACCEPTABLE = -99644;
    public static final int SGW_TGW_GONE = -99645;
    public static final int SGW_TGW_UNPROCESSABLE_ENTITY = -99646;
    public static final int SGW_TGW_TOO_MANY_REQUESTS = -99647;
    public static final int SGW_TGW_INTERNAL_SERVER_ERROR = -99648;
    public static final int SGW_TGW_SERVICE_UNAVAILABLE = -99649;

    /**
     * -99526 and -99530 fill slots inside the subscription detail run, next to -99527 and -99529.
     */
    public static final int SGW_INVALID_PAYMENT_TOKEN = -99526;
    public static final int SGW_INVALID_TRANSACTION = -99530;

    /**
     * Video summary cloud service related error constants are started from -98100 ~ -98199
     */
    public static final int VA_VIDEO_SUMMARY_NOT_GENERATED = -98100;
    /**
     * The video summary codes run from -98100 to -98106. The analytics codes pick up at -98110.
     */
    public static final int VA_VIDEO_SUMMARY_EVENT_FAILED = -98101;
    public static final int VA_VIDEO_SUMMARY_IN_PROGRESS = -98102;
    public static final int VA_VIDEO_SUMMARY_NOT_ENABLED = -98103;
    public static final int VA_VIDEO_SUMMARY_WRONG_TYPE = -98104;
    public static final int VA_VIDEO_SUMMARY_INVALID_PAGINATOR = -98105;
    public static final int VA_VIDEO_SUMMARY_AUTH_FAILED = -98106;

    /**
     * advance video analytics cloud service related error constants are started from -98110
     */
    public static final int VA_VIDEO_ANALYTICS_NOT_ENABLED = -98110;
    /**
     * The analytics codes are -98110 and -98111.
     */
    public static final int VA_VIDEO_ANALYTICS_WOWZA_ERROR = -98111;
    /**
     * Edge cloud related error constants
     */
    public static final int EC_SYNC_INVENTORY_IN_PROGRESS = -98100;

    /**
     * Error code related to adapter facade service (ffs)
     */
    public static final int FFS_GENERAL_EXCEPTION = -98600;
    /**
     * The FFS_ codes are -98600 and -98601.
     */
    public static final int FFS_SESSION_NOT_FOUND = -98601;

    /**
     * Error code related to zigbee
     */
    public static final int ZB_UNDOCUMENTED_ERROR = -98500;

    /**
     * The WEBRTC_ codes run from -97100 to -97104 here and continue at -97105 to -97107 further
     * down, after the websocket codes.
     */
    public static final int WEBRTC_CONFERENCE_NOT_INITIALIZED = -97100;
    public static final int WEBRTC_CONFERENCE_NOT_FOUND = -97101;
    public static final int WEBRTC_CLIENT_EXISTS = -97102;
    public static final int WEBRTC_CLIENT_NOT_FOUND = -97103;
    public static final int WEBRTC_KURENTO_SERVICE_UNAVAILABLE = -97104;

    /**
     * Error code related to api gateway
     */
    public static final int API_GATEWAY_READ_REQUEST_BODY_FAILED = -97300;

    /**
     * Error code related to Websocket
     */
    public static final int WEBSOCKET_CONNECTION_INFO_NOT_FOUND = -97908;
    /**
     * The websocket codes continue at -97908, straight after the URL codes end at -97907 below, so
     * both groups share the -979xx band. A new code in either group needs a value from -97915 on.
     */
    public static final int WEBSOCKET_PASSTHROUGH_TIMEOUT = -97909;
    public static final int WEBSOCKET_FAILED_TO_CONNECT_TO_APIGATEWAY = -97910;
    public static final int WEBSOCKET_FAILED_TO_CREATE_CACHE_PROVIDER = -97911;
    public static final int WEBSOCKET_ACCOUNT_NOT_BOUND = -97912;
    public static final int WEBSOCKET_FAILED_TO_PROXY = -97913;
    public static final int WEBSOCKET_FAILED_TO_NOTIFY_ALL = -97914;

    /**
     * Continues the WEBRTC_ band at -97105, after -97104 above.
     */
    public static final int WEBRTC_RECORDING_NOT_READY = -97105;

    public static final int WEBRTC_RECORDING_ALREADY = -97106;

    public static final int WEBRTC_RECOVERING = -97107;

    /**
     * Error code related to shorten url
     */
    public static final int URL_INVALID_TARGET_ERROR = -97901;
    /**
     * The URL codes run from -97901 to -97907, ahead of the websocket codes at -97908 to -97914.
     */
    public static final int URL_SHORTURL_NOT_FOUND = -97902;
    public static final int URL_SHORTURL_EXPIRED = -97903;
    public static final int URL_ACCOUNT_NOT_MATCH = -97904;
    public static final int URL_NOT_FOUND_OR_EXPIRED = -97905;
    public static final int URL_IS_USED = -97906;
    public static final int URL_INVALID_ENDPOINT = -97907;

    /**
     * Error code related to metrics provider
     */
    public static final int METRICS_PROVIDER_NOT_REGISTERED = -98800;
    /**
     * The metrics codes are -98800 to -98802.
     */
    public static final int METRICS_PROVIDER_NOT_FOUND = -98801;
    public static final int METRICS_PROVIDER_INVALID = -98802;

    /**
     * Error code for whitelisting
     */
    public static final int WL_UNKNOWN_ROLE_TYPE = -97000;
    /**
     * The WL_ codes are -97000 and -97001, the lowest-magnitude five-digit codes in the class.
     */
    public static final int WL_UNKNOWN_STATUS_TYPE = -97001;
    /**
     * Error code from lighting effects
     */
    public static final int LIGHTING_EFFECTS_NOT_FOUND = -98700;
    /**
     * The lighting codes run -98700 to -98704 without gaps.
     */
    public static final int LIGHTING_EFFECTS_VALIDATION_FAILED = -98701;
    public static final int LIGHTING_EFFECTS_PREDEFINED_EFFECT_ALREADY_EXISTS = -98702;
    public static final int LIGHTING_EFFECTS_PREDEFINED_EFFECT_TEMPLATE_NOT_FOUND = -98703;
    public static final int LIGHTING_EFFECTS_PREDEFINED_EFFECT_TEMPLATE_ALREADY_EXISTS = -98704;

    /**
     * Error code for ES requests
     */
    public static final int ES_GENERIC_ERROR = -97400;
    /**
     * The ES_ codes are -97400 to -97402.
     */
    public static final int ES_REQUEST_FAILED = -97401;
    public static final int ES_REQUEST_NOT_SUPPORTED = -97402;
    /**
     * compliance server error constants
     */
    public static final int COMPLIANCE_SERVER_MESSAGE_NOT_SUPPORTED = -96001;
    /**
     * The compliance codes run from -96001 to -96008 without gaps.
     */
    public static final int COMPLIANCE_SERVER_ILLEGAL_SHARD_MESSAGE = -96002;
    public static final int COMPLIANCE_SERVER_EXECUTION_CONFIG_DUPLICATED = -96003;
    public static final int COMPLIANCE_SERVER_EXECUTION_CONFIG_WRONG_TYPE = -96004;
    public static final int COMPLIANCE_SERVER_UNKNOW_ORCHESTRATION_RESPONSE = -96005;
    public static final int COMPLIANCE_SERVER_ORCHESTRATION_TIMEOUT = -96006;
    public static final int COMPLIANCE_SERVER_ORCHESTRATION_FAILED = -96007;
    public static final int COMPLIANCE_SERVER_REGION_MISSING = -96008;

    /**
     * Error code from Directed Customers service
     */
    public static final int DIRECTED_CUSTOMER_EMAIL_TAKEN = -96100;
    /**
     * -96100 to -96102 form their own run in the -961xx range.
     */
    public static final int DIRECTED_CUSTOMER_NETWORK_DCID_EXISTS = -96101;

    public static final int DIRECTED_CUSTOMER_ACCOUNT_TRANSFER_IN_PROGRESS = -96102;

    /**
     * Error code for feature registry
     */
    public static final int FEATURE_REGISTRY_GENERIC_ERROR = -96200;
    /**
     * The feature registry codes are -96200 to -96202. They are separate from the account feature
     * codes at -94001 to -94011.
     */
    public static final int FEATURE_REGISTRY_FEATURE_NOT_FOUND = -96201;
    public static final int FEATURE_REGISTRY_EMPTY_FEATURE_LIST = -96202;

    /**
     * Error code for account service
     */
    public static final int ACCOUNT_FEATURES_FAILED_DUE_TO_DB_ERRORS = -94001;
    /**
     * The account feature codes run from -94001 to -94011 without gaps, and this group alone uses
     * the -94xxx range.
     */
    public static final int ACCOUNT_FEATURES_INVALID_MULTIPLE_KEYS = -94002;
    public static final int ACCOUNT_FEATURES_INVALID_DUPLICATE_FEATURE_IDS = -94003;
    public static final int ACCOUNT_FEATURES_NOT_FOUND = -94004;
    public static final int ACCOUNT_FEATURES_DATASET_CORRUPTED = -94005;
    public static final int ACCOUNT_FEATURES_INVALID_FEATURE_ID_REQUIRED = -94006;
    public static final int ACCOUNT_FEATURES_DEVICE_CONTEXT_REQUIRED = -94007;
    public static final int ACCOUNT_FEATURES_DEVICE_ID_NOT_MATCH  =-94008;
    public static final int ACCOUNT_FEATURES_DEVICE_TYPE_REQUIRED = -94009;
    public static final int ACCOUNT_FEATURES_DEVICE_MODEL_REQUIRED = -94010;
    public static final int ACCOUNT_FEATURES_DEVICE_ADDRESS_REQUIRED = -94011;


    /**
     * Error code for k8s client
     */
    public static final int K8S_CLIENT_INIT_WRONG_TYPE = -95001;
    /**
     * The K8S_ codes are -95001 and -95002, the only values in the -95xxx range.
     */
    public static final int K8S_CLIENT_REQUEST_ERROR = -95002;
}
