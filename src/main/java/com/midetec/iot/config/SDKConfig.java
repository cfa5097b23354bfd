/*
 * Holds the whole SDK configuration as one object that the Simple XML framework fills from an XML
 * document. Each section is an optional child element mapped to one field, so sections missing
 * from the input stay null. Callers read sections through getters and replace them through
 * setters; neither copies nor checks the section objects. merge lays a second config onto this one
 * field by field through reflection, so several partial documents can be combined, with the
 * argument's sections winning where a section cannot merge itself. Because merge walks the
 * declared fields, any field added to the class takes part in merging with no further code.
 */
package com.midetec.iot.config;

import com.midetec.iot.config.flags.FlagsConfig;
import com.midetec.iot.config.ingress.IngressConfig;
import com.midetec.iot.config.json.JsonConfig;
import com.midetec.iot.config.logging.LoggingConfig;
import com.midetec.iot.config.messagebroker.MessageBrokerConfig;
import com.midetec.iot.config.messagerouter.MessageRouterConfig;
import com.midetec.iot.config.traits.Mergeable;
import com.midetec.iot.config.useraccount.UserAccountConfig;
import com.midetec.iot.config.webrtc.WebrtcConfig;

import java.lang.reflect.Field;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root
@Namespace(reference = "http://iot.midetec.com/1.0/sdk-config")
public class SDKConfig {

    /**
     * Every section uses required = false, so Simple XML accepts a document without this element
     * and leaves the field null. The getter then returns null, and merge treats that null as "not
     * supplied" rather than as a value to copy.
     */
    @Element(name = "AccountFeatures", required = false)
    private AccountFeaturesConfig accountFeatures;

    @Element(name = "ActivityCenter", required = false)
    private ActivityCenterConfig activityCenter;

    @Element(name = "AlexaSmartEnergy", required = false)
    private AlexaSmartEnergyConfig alexaSmartEnergyConfig;

    @Element(name = "AmazonAWS", required = false)
    private AmazonAWSConfig amazonAWS;

    @Element(name = "Amazon", required = false)
    private AmazonConfig amazonConfig;

    @Element(name = "AmazonSES", required = false)
    private AmazonSESConfig amazonSes;

    @Element(name = "Analytics", required = false)
    private GoogleAnalyticsConfig analytics;

    @Element(name = "Api", required = false)
    private ApiConfig api;

    @Element(name = "ApiGateway", required = false)
    private ApiGatewayConfig apiGateway;

    @Element(name = "AppServerEvents", required = false)
    private AppServerEventsConfig appServerEventsConfig;

    @Element(name = "AppSetting", required = false)
    private AppSettingConfig appSettingConfig;

    @Element(name = "AppleSelreLix", required = false)
    private AppleSelreLixConfig appleSelreLix;

    @Element(name = "Audits", required = false)
    private AuditsConfig auditsConfig;

    @Element(name = "BackOffice", required = false)
    private BackOfficeConfig backOffice;

    @Element(name = "CacheProviders", required = false)
    private CacheProvidersConfig cacheProviders;

    @Element(name = "CameraServer", required = false)
    private CameraServerConfig cameraServer;

    @Element(name = "CameraStorage", required = false)
    private CameraStorageConfig cameraStorage;

    @Element(name = "Campaign", required = false)
    private CampaignConfig campaignConfig;

    @Element(name = "CloudStorage", required = false)
    private CloudStorageConfig cloudStorage;

    @Element(name = "Compliance", required = false)
    private ComplianceConfig compliance;

    @Element(name = "ComplianceServer", required = false)
    private ComplianceServerConfig complianceServer;

    @Element(name = "CoturnDiscovery", required = false)
    private CoturnDiscoveryConfig coturnDiscovery;

    @Element(name = "Database", required = false)
    private DatabaseConfig database;

    @Element(name = "DeepLink", required = false)
    private DeepLinkConfig deepLinkConfig;

    @Element(name = "Device", required = false)
    private DeviceConfig device;

    @Element(name = "DeviceCache", required = false)
    private DeviceCacheConfig deviceCacheConfig;

    @Element(name = "DeviceControlJms", required = false)
    private DeviceControlJmsConfig deviceControlJms;

    @Element(name = "DeviceGroups", required = false)
    private DeviceGroupsConfig deviceGroups;

    @Element(name = "DeviceTelemetry", required = false)
    private DeviceTelemetryConfig deviceTelemetry;

    @Element(name = "DirectedCustomer", required = false)
    private DirectedCustomerConfig directedCustomer;

    @Element(name = "DistributedLock", required = false)
    private DistributedLockConfig distributedLock;

    @Element(name = "ElasticsearchProxy", required = false)
    private ElasticsearchProxyConfig elasticsearchProxy;

    @Element(name = "EnergyMonitoring", required = false)
    private EnergyMonitoringConfig energyMonitoring;

    @Element(name = "Environment", required = false)
    private EnvironmentConfig environment;

    @Element(name = "EventsServer", required = false)
    private EventsServerConfig eventsServerConfig;

    @Element(name = "ExternalApi", required = false)
    private ExternalApiConfig externalApi;

    /**
     * Like IOT, Network and Test further down, this section's type has no Config suffix, but merge
     * and the XML mapping treat it exactly like the others.
     */
    @Element(name = "Factory", required = false)
    private Factory factory;

    @Element(name = "FeatureRegistry", required = false)
    private FeatureRegistryConfig featureRegistry;

    @Element(name = "Flags", required = false)
    private FlagsConfig flags;

    @Element(name = "Geofence", required = false)
    private GeofenceConfig geofence;

    @Element(name = "Google", required = false)
    private GoogleConfig google;

    @Element(name = "IAM", required = false)
    private IAMConfig iamConfig;

    @Element(name = "IFTTT", required = false)
    private IFTTTConfig ifttt;

    @Element(name = "Ingress", required = false)
    private IngressConfig ingress;

    /**
     * This field and the next share VideoAlgorithmConfig with two fields further down. Each reads
     * its own element and is merged on its own, so a value in one never fills another.
     */
    @Element(name = "IntellivisionVAE", required = false)
    private VideoAlgorithmConfig intellivisionVAE;

    /**
     * A second, independent VideoAlgorithmConfig slot, read only from its own element name.
     */
    @Element(name = "IntellivisionVSE", required = false)
    private VideoAlgorithmConfig intellivisionVSE;

    @Element(name = "IOT", required = false)
    private IOT iot;

    @Element(name = "Json", required = false)
    private JsonConfig json;

    /**
     * Holds a KubernetesPodDiscoveryConfig, the same type as the KubernetesPodDiscovery field
     * below. The two are read from different elements and never fall back to each other.
     */
    @Element(name = "K8sServiceGroupManager", required = false)
    private KubernetesPodDiscoveryConfig k8sServiceGroupManagerConfig;

    @Element(name = "LanmeTroV3", required = false)
    private LanmeTroV3Config lanmeTroV3;

    @Element(name = "KubernetesClient", required = false)
    private KubernetesClientConfig kubernetesClient;

    @Element(name = "KubernetesCluster", required = false)
    private KubernetesClusterConfig kubernetesCluster;

    /**
     * Separate from the K8sServiceGroupManager field above despite the shared type.
     */
    @Element(name = "KubernetesPodDiscovery", required = false)
    private KubernetesPodDiscoveryConfig kubernetesPodDiscovery;

    @Element(name = "Legalese", required = false)
    private LegaleseConfig legalese;

    @Element(name = "Lifecycle", required = false)
    private LifecycleConfig lifecycle;

    @Element(name = "LorleTec", required = false)
    private LorleTecConfig lorleTec;

    @Element(name = "Logging", required = false)
    private LoggingConfig logging;

    @Element(name = "Mailchimp", required = false)
    private MailchimpConfig mailchimpConfig;

    @Element(name = "MessageBroker", required = false)
    private MessageBrokerConfig messageBroker;

    @Element(name = "MessageRouter", required = false)
    private MessageRouterConfig messageRouter;

    @Element(name = "MetricsCollection", required = false)
    private MetricsCollectionConfig metricsCollection;

    @Element(name = "Mock", required = false)
    private MockConfig mock;

    @Element(name = "Multipart", required = false)
    private MultipartConfig multipart;

    @Element(name = "Network", required = false)
    private Network network;

    @Element(name = "Notifications", required = false)
    private NotificationsConfig notifications;

    /**
     * Read from the OAuth element. Two getter/setter pairs below, differing only in
     * capitalization, read and write this single field.
     */
    @Element(name = "OAuth", required = false)
    private AuthConfig oauth;

    @Element(name = "OutboundLinks", required = false)
    private OutboundLinksConfig outboundLinksConfig;

    @Element(name = "PlatformCloud", required = false)
    private PlatformCloudConfig platformCloudConfig;

    @Element(name = "Prismic", required = false)
    private PrismicConfig prismic;

    @Element(name = "Rules", required = false)
    private RuleConfig rules;

    @Element(name = "SamsungSmartThings", required = false)
    private SamsungSmartThingsConfig samsungSmartThingsConfig;

    /**
     * Sapient and SapientDev share SapientConfig but are distinct elements and fields; merge
     * handles each one separately.
     */
    @Element(name = "Sapient", required = false)
    private SapientConfig sapient;

    /**
     * Filled only from the SapientDev element, never from Sapient.
     */
    @Element(name = "SapientDev", required = false)
    private SapientConfig sapientDev;

    @Element(name = "Scenes", required = false)
    private SceneConfig scenes;

    @Element(name = "Scheduler", required = false)
    private SchedulerConfig scheduler;

    @Element(name = "Server", required = false)
    private ServerConfig server;

    @Element(name = "Shortener", required = false)
    private ShortenerConfig shortenerConfig;

    @Element(name = "ObvoTec", required = false)
    private ObvoTecConfig obvoTec;

    @Element(name = "SubscriptionGateway", required = false)
    private SubscriptionGatewayConfig subscriptionGateway;

    @Element(name = "TargetGroupIPDiscovery", required = false)
    private TargetGroupIPDiscoveryConfig targetGroupIPDiscovery;

    @Element(name = "Test", required = false)
    private Test test;

    @Element(name = "TimezoneIndex", required = false)
    private TimezoneIndexConfig timezoneIndex;

    @Element(name = "TPLINKAppServer", required = false)
    private TPLINKAppServer tplinkAppServer;

    @Element(name = "TPLINKAppServerExtensions", required = false)
    private TPLINKAppServerExtensions tplinkAppServerExtensions;

    @Element(name = "TPLINKDeviceServer", required = false)
    private TPLINKDeviceServerConfig tplinkDeviceServer;

    @Element(name = "TPLINKEmailProxy", required = false)
    private TPLINKEmailProxy tplinkEmailProxy;

    /**
     * Third of the four VideoAlgorithmConfig slots; independent of the two earlier ones despite
     * the matching element suffix.
     */
    @Element(name = "TplinkVAE", required = false)
    private VideoAlgorithmConfig tplinkVAE;

    /**
     * Fourth VideoAlgorithmConfig slot, read and merged separately from the other three.
     */
    @Element(name = "TplinkVSE", required = false)
    private VideoAlgorithmConfig tplinkVSE;

    @Element(name = "UserAccount", required = false)
    private UserAccountConfig userAccount;

    @Element(name = "VideoAnalytics", required = false)
    private VideoAnalyticsConfig videoAnalytics;

    @Element(name = "VideoProcessing", required = false)
    private VideoProcessingConfig videoProcessing;

    @Element(name = "VideoSharing", required = false)
    private VideoSharingConfig videoSharing;

    @Element(name = "Webrtc", required = false)
    private WebrtcConfig webrtc;

    @Element(name = "Websocket", required = false)
    private WebsocketConfig websocketConfig;

    /**
     * Last declared section. merge visits every declared field through reflection, so a field
     * added here is merged automatically, with no change to merge itself.
     */
    @Element(name = "Whitelisting", required = false)
    private WhitelistingConfig whitelistingConfig;

    /**
     * Getters return the stored section object itself, not a copy, so changes made through it show
     * up in this config. A getter returns null when its section was absent from the input and was
     * never set or merged in.
     */
    public AccountFeaturesConfig getAccountFeatures()
    {
        return accountFeatures;
    }

    public ActivityCenterConfig getActivityCenter()
    {
        return activityCenter;
    }

    public AlexaSmartEnergyConfig getAlexaSmartEnergyConfig() {
        return alexaSmartEnergyConfig;
    }

    public AmazonAWSConfig getAmazonAWS()
    {
        return amazonAWS;
    }

    public AmazonConfig getAmazonConfig() {
        return amazonConfig;
    }

    public AmazonSESConfig getAmazonSes() {
        return amazonSes;
    }

    public GoogleAnalyticsConfig getAnalytics() {
        return analytics;
    }

    public ApiConfig getApi()
    {
        return api;
    }

    public ApiGatewayConfig getApiGateway()
    {
        return apiGateway;
    }

    public AppServerEventsConfig getAppServerEventsConfig() {
        return appServerEventsConfig;
    }

    public AppSettingConfig getAppSettingConfig()
    {
        return appSettingConfig;
    }

    public AppleSelreLixConfig getAppleSelreLix()
    {
        return appleSelreLix;
    }

    public AuditsConfig getAuditsConfig() {
        return auditsConfig;
    }

    public BackOfficeConfig getBackOffice() {
        return backOffice;
    }

    public CacheProvidersConfig getCacheProviders()
    {
        return cacheProviders;
    }

    public CameraServerConfig getCameraServer() {
        return cameraServer;
    }

    public CameraStorageConfig getCameraStorage()
    {
        return cameraStorage;
    }

    public CampaignConfig getCampaignConfig() {
        return campaignConfig;
    }

    public CloudStorageConfig getCloudStorage()
    {
        return cloudStorage;
    }

    public ComplianceConfig getCompliance()
    {
        return compliance;
    }

    public ComplianceServerConfig getComplianceServer()
    {
        return complianceServer;
    }

    public CoturnDiscoveryConfig getCoturnDiscovery() {
        return coturnDiscovery;
    }

    public DatabaseConfig getDatabase()
    {
        return database;
    }

    public DeepLinkConfig getDeepLinkConfig() {
        return deepLinkConfig;
    }

    public DeviceConfig getDevice()
    {
        return device;
    }

    public DeviceCacheConfig getDeviceCacheConfig() {
        return deviceCacheConfig;
    }

    public DeviceControlJmsConfig getDeviceControlJms()
    {
        return deviceControlJms;
    }

    public DeviceGroupsConfig getDeviceGroups() {
        return deviceGroups;
    }

    public DeviceTelemetryConfig getDeviceTelemetry() {
        return deviceTelemetry;
    }

    public DirectedCustomerConfig getDirectedCustomer() {
        return directedCustomer;
    }

    public DistributedLockConfig getDistributedLock() {
        return distributedLock;
    }

    public ElasticsearchProxyConfig getElasticsearchProxy() {
        return elasticsearchProxy;
    }

    public EnergyMonitoringConfig getEnergyMonitoring()
    {
        return energyMonitoring;
    }

    public EnvironmentConfig getEnvironment()
    {
        return environment;
    }

    public EventsServerConfig getEventsServerConfig() {
        return eventsServerConfig;
    }

    public ExternalApiConfig getExternalApi() {
        return externalApi;
    }

    public Factory getFactory() {
        return factory;
    }

    public FeatureRegistryConfig getFeatureRegistry() {
        return featureRegistry;
    }

    public FlagsConfig getFlags() {
        return flags;
    }

    public GeofenceConfig getGeofence() {
        return geofence;
    }

    public GoogleConfig getGoogle() {
        return google;
    }

    public IAMConfig getIamConfig() {
        return iamConfig;
    }

    public IFTTTConfig getIfttt()
    {
        return ifttt;
    }

    public IngressConfig getIngress() {
        return ingress;
    }

    /**
     * Returns only the IntellivisionVAE slot; the other VideoAlgorithmConfig getters read
     * independent fields.
     */
    public VideoAlgorithmConfig getIntellivisionVAE() {
        return intellivisionVAE;
    }

    public VideoAlgorithmConfig getIntellivisionVSE() {
        return intellivisionVSE;
    }

    public IOT getIot()
    {
        return iot;
    }

    public JsonConfig getJson()
    {
        return json;
    }

    /**
     * Returns the K8sServiceGroupManager section, not the KubernetesPodDiscovery one, although
     * both have the same type.
     */
    public KubernetesPodDiscoveryConfig getK8sServiceGroupManagerConfig() {
        return k8sServiceGroupManagerConfig;
    }

    public LanmeTroV3Config getLanmeTroV3() {
        return lanmeTroV3;
    }

    public KubernetesClientConfig getKubernetesClient()
    {
        return kubernetesClient;
    }

    public KubernetesClusterConfig getKubernetesCluster() {
        return kubernetesCluster;
    }

    /**
     * Reads the KubernetesPodDiscovery field only; a null here is not filled from the
     * K8sServiceGroupManager slot.
     */
    public KubernetesPodDiscoveryConfig getKubernetesPodDiscovery() {
        return kubernetesPodDiscovery;
    }

    public LegaleseConfig getLegalese() {
        return legalese;
    }

    public LifecycleConfig getLifecycle()
    {
        return lifecycle;
    }

    public LorleTecConfig getLorleTec() {
        return lorleTec;
    }

    public LoggingConfig getLogging()
    {
        return logging;
    }

    public MailchimpConfig getMailchimpConfig() {
        return mailchimpConfig;
    }

    public MessageBrokerConfig getMessageBroker()
    {
        return messageBroker;
    }

    public MessageRouterConfig getMessageRouter() {
        return messageRouter;
    }

    public MetricsCollectionConfig getMetricsCollection() {
        return metricsCollection;
    }

    public MockConfig getMock()
    {
        return mock;
    }

    public MultipartConfig getMultipart()
    {
        return multipart;
    }

    public Network getNetwork()
    {
        return network;
    }

    public NotificationsConfig getNotifications()
    {
        return notifications;
    }

    /**
     * This getter and getOauth below return the same field, so callers may use either spelling and
     * always see the same object.
     */
    public AuthConfig getOAuth()
    {
        return oauth;
    }

    /**
     * Same field as getOAuth.
     */
    public AuthConfig getOauth() {
        return oauth;
    }

    public OutboundLinksConfig getOutboundLinksConfig() {
        return outboundLinksConfig;
    }

    public PlatformCloudConfig getPlatformCloudConfig() {
        return platformCloudConfig;
    }

    public PrismicConfig getPrismic()
    {
        return prismic;
    }

    public RuleConfig getRules()
    {
        return rules;
    }

    public SamsungSmartThingsConfig getSamsungSmartThingsConfig() {
        return samsungSmartThingsConfig;
    }

    public SapientConfig getSapient()
    {
        return sapient;
    }

    /**
     * Reads the SapientDev slot, which may be null even when getSapient returns a value.
     */
    public SapientConfig getSapientDev()
    {
        return sapientDev;
    }

    public SceneConfig getScenes()
    {
        return scenes;
    }

    public SchedulerConfig getScheduler() {
        return scheduler;
    }

    public ServerConfig getServer()
    {
        return server;
    }

    public ShortenerConfig getShortenerConfig() {
        return shortenerConfig;
    }

    public ObvoTecConfig getObvoTec()
    {
        return obvoTec;
    }

    public SubscriptionGatewayConfig getSubscriptionGateway()
    {
        return subscriptionGateway;
    }

    public TargetGroupIPDiscoveryConfig getTargetGroupIPDiscovery() {
        return targetGroupIPDiscovery;
    }

    public Test getTest()
    {
        return test;
    }

    public TimezoneIndexConfig getTimezoneIndex() {
        return timezoneIndex;
    }

    public TPLINKAppServer getTplinkAppServer()
    {
        return tplinkAppServer;
    }

    public TPLINKAppServerExtensions getTplinkAppServerExtensions() {
        return tplinkAppServerExtensions;
    }

    public TPLINKDeviceServerConfig getTplinkDeviceServer()
    {
        return tplinkDeviceServer;
    }

    public TPLINKEmailProxy getTplinkEmailProxy()
    {
        return tplinkEmailProxy;
    }

    /**
     * One of four independent VideoAlgorithmConfig getters; each may be null on its own.
     */
    public VideoAlgorithmConfig getTplinkVAE() {
        return tplinkVAE;
    }

    public VideoAlgorithmConfig getTplinkVSE() {
        return tplinkVSE;
    }

    public UserAccountConfig getUserAccount()
    {
        return userAccount;
    }

    public VideoAnalyticsConfig getVideoAnalytics() {
        return videoAnalytics;
    }

    public VideoProcessingConfig getVideoProcessing() {
        return videoProcessing;
    }

    public VideoSharingConfig getVideoSharing() {
        return videoSharing;
    }

    public WebrtcConfig getWebrtc() {
        return webrtc;
    }

    public WebsocketConfig getWebsocketConfig() {
        return websocketConfig;
    }

    /**
     * As with every getter here, the result can be null, so callers must check before use.
     */
    public WhitelistingConfig getWhitelistingConfig() {
        return whitelistingConfig;
    }

    // Copies every non-null section of the given config into this one,
    // merging sections that support it and replacing the others.
    public void merge(SDKConfig config)
    {
        // Everything runs inside one try, so a failure on any field stops the walk. Fields already
        // handled keep their new values, later ones stay as they were, and the exception leaves as
        // an unchecked one.
        try
        {
            // getDeclaredFields lists only fields declared in this class, which here holds every
            // section. Reading and writing the private fields works because the calls come from
            // SDKConfig itself. Reflection gives no fixed field order, but each pass touches only
            // its own field.
            Field[] fields = SDKConfig.class.getDeclaredFields();
            for (Field field : fields)
            {
                // The current section on this side; null when it was never read, set or merged.
                Object me = field.get(this);
                // Reading an instance field from a null argument throws, and that leaves through
                // the catch below as a RuntimeException. Callers must therefore pass a config
                // object.
                Object other = field.get(config);
                // Nothing is present here, so the argument's value is taken as is. If both sides
                // are null the field stays null. Otherwise both configs now refer to the same
                // section object, and changes made through either one are seen by both.
                if (me == null)
                {
                    field.set(this, other);
                    // The field is settled, so the Mergeable check below must be skipped;
                    // otherwise a taken value would be merged into itself.
                    continue;
                }
                if (other == null)
                {
                    // An absent section in the argument never erases one already present here.
                    continue;
                }
                // Only this side's type is tested. A Mergeable section absorbs the argument's
                // section and remains the same object, so references obtained earlier from its
                // getter stay current.
                if (me instanceof Mergeable)
                {
                    ((Mergeable) me).merge(other);
                }
                else
                {
                    // A non-Mergeable section is replaced whole. With section X here and Y in the
                    // argument, the field ends as Y and nothing from X survives, even values Y
                    // does not set.
                    field.set(this, other);
                }
            }
        }
        catch (Exception e)
        {
            // Reflection's checked errors and any exception thrown by a section's own merge are
            // wrapped alike, with the original kept as the cause.
            throw new RuntimeException(e);
        }
    }

    /**
     * Setters store the given object itself, without copying or checking it. Passing null clears
     * the section, and a later merge then fills it from its argument.
     */
    public void setAccountFeatures(AccountFeaturesConfig accountFeatures) {
        this.accountFeatures = accountFeatures;
    }

    public void setActivityCenter(ActivityCenterConfig activityCenter) {
        this.activityCenter = activityCenter;
    }

    public void setAlexaSmartEnergyConfig(AlexaSmartEnergyConfig alexaSmartEnergyConfig) {
        this.alexaSmartEnergyConfig = alexaSmartEnergyConfig;
    }

    public void setAmazonAWS(AmazonAWSConfig amazonAWS) {
        this.amazonAWS = amazonAWS;
    }

    public void setAmazonConfig(AmazonConfig amazonConfig) {
        this.amazonConfig = amazonConfig;
    }

    public void setAmazonSes(AmazonSESConfig amazonSes) {
        this.amazonSes = amazonSes;
    }

    public void setAnalytics(GoogleAnalyticsConfig analytics) {
        this.analytics = analytics;
    }

    public void setApi(ApiConfig api) {
        this.api = api;
    }

    public void setApiGateway(ApiGatewayConfig apiGateway) {
        this.apiGateway = apiGateway;
    }

    public void setAppServerEventsConfig(AppServerEventsConfig appServerEventsConfig) {
        this.appServerEventsConfig = appServerEventsConfig;
    }

    public void setAppSettingConfig(AppSettingConfig appSettingConfig) {
        this.appSettingConfig = appSettingConfig;
    }

    public void setAppleSelreLix(AppleSelreLixConfig appleSelreLix) {
        this.appleSelreLix = appleSelreLix;
    }

    public void setAuditsConfig(AuditsConfig auditsConfig) {
        this.auditsConfig = auditsConfig;
    }

    public void setBackOffice(BackOfficeConfig backOffice) {
        this.backOffice = backOffice;
    }

    public void setCacheProviders(CacheProvidersConfig cacheProviders) {
        this.cacheProviders = cacheProviders;
    }

    public void setCameraServer(CameraServerConfig cameraServer) {
        this.cameraServer = cameraServer;
    }

    public void setCameraStorage(CameraStorageConfig cameraStorage) {
        this.cameraStorage = cameraStorage;
    }

    public void setCampaignConfig(CampaignConfig campaignConfig) {
        this.campaignConfig = campaignConfig;
    }

    public void setCloudStorage(CloudStorageConfig cloudStorage) {
        this.cloudStorage = cloudStorage;
    }

    public void setCompliance(ComplianceConfig compliance) {
        this.compliance = compliance;
    }

    public void setComplianceServer(ComplianceServerConfig complianceServer) {
        this.complianceServer = complianceServer;
    }

    public void setCoturnDiscovery(CoturnDiscoveryConfig coturnDiscovery) {
        this.coturnDiscovery = coturnDiscovery;
    }

    public void setDatabase(DatabaseConfig database) {
        this.database = database;
    }

    public void setDeepLinkConfig(DeepLinkConfig deepLinkConfig) {
        this.deepLinkConfig = deepLinkConfig;
    }

    public void setDevice(DeviceConfig device) {
        this.device = device;
    }

    public void setDeviceCacheConfig(DeviceCacheConfig deviceCacheConfig) {
        this.deviceCacheConfig = deviceCacheConfig;
    }

    public void setDeviceControlJms(DeviceControlJmsConfig deviceControlJms) {
        this.deviceControlJms = deviceControlJms;
    }

    public void setDeviceGroups(DeviceGroupsConfig deviceGroups) {
        this.deviceGroups = deviceGroups;
    }

    public void setDeviceTelemetry(DeviceTelemetryConfig deviceTelemetry) {
        this.deviceTelemetry = deviceTelemetry;
    }

    public void setDirectedCustomer(DirectedCustomerConfig directedCustomer) {
        this.directedCustomer = directedCustomer;
    }

    public void setDistributedLock(DistributedLockConfig distributedLock) {
        this.distributedLock = distributedLock;
    }

    public void setElasticsearchProxy(ElasticsearchProxyConfig elasticsearchProxy) {
        this.elasticsearchProxy = elasticsearchProxy;
    }

    public void setEnergyMonitoring(EnergyMonitoringConfig energyMonitoring) {
        this.energyMonitoring = energyMonitoring;
    }

    public void setEnvironment(EnvironmentConfig environment) {
        this.environment = environment;
    }

    public void setEventsServerConfig(EventsServerConfig eventsServerConfig) {
        this.eventsServerConfig = eventsServerConfig;
    }

    public void setExternalApi(ExternalApiConfig externalApi) {
        this.externalApi = externalApi;
    }

    public void setFactory(Factory factory) {
        this.factory = factory;
    }

    public void setFeatureRegistry(FeatureRegistryConfig featureRegistry) {
        this.featureRegistry = featureRegistry;
    }

    public void setFlags(FlagsConfig flags) {
        this.flags = flags;
    }

    public void setGeofence(GeofenceConfig geofence) {
        this.geofence = geofence;
    }

    public void setGoogle(GoogleConfig google) {
        this.google = google;
    }

    public void setIamConfig(IAMConfig iamConfig) {
        this.iamConfig = iamConfig;
    }

    public void setIfttt(IFTTTConfig ifttt) {
        this.ifttt = ifttt;
    }

    public void setIngress(IngressConfig ingress) {
        this.ingress = ingress;
    }

    /**
     * Writes only the IntellivisionVAE slot; the other three VideoAlgorithmConfig fields are
     * unaffected.
     */
    public void setIntellivisionVAE(VideoAlgorithmConfig intellivisionVAE) {
        this.intellivisionVAE = intellivisionVAE;
    }

    public void setIntellivisionVSE(VideoAlgorithmConfig intellivisionVSE) {
        this.intellivisionVSE = intellivisionVSE;
    }

    public void setIot(IOT iot) {
        this.iot = iot;
    }

    public void setJson(JsonConfig json) {
        this.json = json;
    }

    /**
     * Writes the K8sServiceGroupManager slot, separate from setKubernetesPodDiscovery even though
     * both take KubernetesPodDiscoveryConfig.
     */
    public void setK8sServiceGroupManagerConfig(KubernetesPodDiscoveryConfig k8sServiceGroupManagerConfig) {
        this.k8sServiceGroupManagerConfig = k8sServiceGroupManagerConfig;
    }

    public void setLanmeTroV3(LanmeTroV3Config lanmeTroV3) {
        this.lanmeTroV3 = lanmeTroV3;
    }

    public void setKubernetesClient(KubernetesClientConfig kubernetesClient) {
        this.kubernetesClient = kubernetesClient;
    }

    public void setKubernetesCluster(KubernetesClusterConfig kubernetesCluster) {
        this.kubernetesCluster = kubernetesCluster;
    }

    public void setKubernetesPodDiscovery(KubernetesPodDiscoveryConfig kubernetesPodDiscovery) {
        this.kubernetesPodDiscovery = kubernetesPodDiscovery;
    }

    public void setLegalese(LegaleseConfig legalese) {
        this.legalese = legalese;
    }

    public void setLifecycle(LifecycleConfig lifecycle) {
        this.lifecycle = lifecycle;
    }

    public void setLorleTec(LorleTecConfig lorleTec) {
        this.lorleTec = lorleTec;
    }

    public void setLogging(LoggingConfig logging) {
        this.logging = logging;
    }

    public void setMailchimpConfig(MailchimpConfig mailchimpConfig) {
        this.mailchimpConfig = mailchimpConfig;
    }

    public void setMessageBroker(MessageBrokerConfig messageBroker) {
        this.messageBroker = messageBroker;
    }

    public void setMessageRouter(MessageRouterConfig messageRouter) {
        this.messageRouter = messageRouter;
    }

    public void setMetricsCollection(MetricsCollectionConfig metricsCollection) {
        this.metricsCollection = metricsCollection;
    }

    public void setMock(MockConfig mock) {
        this.mock = mock;
    }

    public void setMultipart(MultipartConfig multipart) {
        this.multipart = multipart;
    }

    public void setNetwork(Network network) {
        this.network = network;
    }

    public void setNotifications(NotificationsConfig notifications) {
        this.notifications = notifications;
    }

    /**
     * setOAuth and setOauth both write the single oauth field, so whichever runs last decides what
     * both getters return.
     */
    public void setOAuth(AuthConfig oauth) {
        this.oauth = oauth;
    }

    /**
     * Same field as setOAuth.
     */
    public void setOauth(AuthConfig oauth) {
        this.oauth = oauth;
    }

    public void setOutboundLinksConfig(OutboundLinksConfig outboundLinksConfig) {
        this.outboundLinksConfig = outboundLinksConfig;
    }

    public void setPlatformCloudConfig(PlatformCloudConfig platformCloudConfig) {
        this.platformCloudConfig = platformCloudConfig;
    }

    public void setPrismic(PrismicConfig prismic) {
        this.prismic = prismic;
    }

    public void setRules(RuleConfig rules) {
        this.rules = rules;
    }

    public void setSamsungSmartThingsConfig(SamsungSmartThingsConfig samsungSmartThingsConfig) {
        this.samsungSmartThingsConfig = samsungSmartThingsConfig;
    }

    public void setSapient(SapientConfig sapient) {
        this.sapient = sapient;
    }

    /**
     * Writes SapientDev only; the Sapient section is untouched.
     */
    public void setSapientDev(SapientConfig sapientDev) {
        this.sapientDev = sapientDev;
    }

    public void setScenes(SceneConfig scenes) {
        this.scenes = scenes;
    }

    public void setScheduler(SchedulerConfig scheduler) {
        this.scheduler = scheduler;
    }

    public void setServer(ServerConfig server) {
        this.server = server;
    }

    public void setShortenerConfig(ShortenerConfig shortenerConfig) {
        this.shortenerConfig = shortenerConfig;
    }

    public void setObvoTec(ObvoTecConfig obvoTec) {
        this.obvoTec = obvoTec;
    }

    public void setSubscriptionGateway(SubscriptionGatewayConfig subscriptionGateway) {
        this.subscriptionGateway = subscriptionGateway;
    }

    public void setTargetGroupIPDiscovery(TargetGroupIPDiscoveryConfig targetGroupIPDiscovery) {
        this.targetGroupIPDiscovery = targetGroupIPDiscovery;
    }

    public void setTest(Test test) {
        this.test = test;
    }

    public void setTimezoneIndex(TimezoneIndexConfig timezoneIndex) {
        this.timezoneIndex = timezoneIndex;
    }

    public void setTplinkAppServer(TPLINKAppServer tplinkAppServer) {
        this.tplinkAppServer = tplinkAppServer;
    }

    public void setTplinkAppServerExtensions(TPLINKAppServerExtensions tplinkAppServerExtensions) {
        this.tplinkAppServerExtensions = tplinkAppServerExtensions;
    }

    public void setTplinkDeviceServer(TPLINKDeviceServerConfig tplinkDeviceServer) {
        this.tplinkDeviceServer = tplinkDeviceServer;
    }

    public void setTplinkEmailProxy(TPLINKEmailProxy tplinkEmailProxy) {
        this.tplinkEmailProxy = tplinkEmailProxy;
    }

    /**
     * Writes one of the four independent VideoAlgorithmConfig slots.
     */
    public void setTplinkVAE(VideoAlgorithmConfig tplinkVAE) {
        this.tplinkVAE = tplinkVAE;
    }

    public void setTplinkVSE(VideoAlgorithmConfig tplinkVSE) {
        this.tplinkVSE = tplinkVSE;
    }

    public void setUserAccount(UserAccountConfig userAccount) {
        this.userAccount = userAccount;
    }

    public void setVideoAnalytics(VideoAnalyticsConfig videoAnalytics) {
        this.videoAnalytics = videoAnalytics;
    }

    public void setVideoProcessing(VideoProcessingConfig videoProcessing) {
        this.videoProcessing = videoProcessing;
    }

    public void setVideoSharing(VideoSharingConfig videoSharing) {
        this.videoSharing = videoSharing;
    }

    public void setWebrtc(WebrtcConfig webrtc) {
        this.webrtc = webrtc;
    }

    public void setWebsocketConfig(WebsocketConfig websocketConfig) {
        this.websocketConfig = websocketConfig;
    }

    /**
     * Like every setter here, this assigns directly instead of merging. A section set this way
     * replaces the earlier one whole, even when its type is Mergeable.
     */
    public void setWhitelistingConfig(WhitelistingConfig whitelistingConfig) {
        this.whitelistingConfig = whitelistingConfig;
    }
}
