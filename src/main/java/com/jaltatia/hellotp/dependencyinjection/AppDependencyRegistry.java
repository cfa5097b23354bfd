/*
 * Builds the lookup table behind the app's dependency container: build(application) returns a map
 * from a class key to a DependencyProvider whose provide() constructs an object for that key. Most
 * providers find their collaborators only when provide() runs, through
 * AppController.getInstance().getDependencyContainer().get(...), so one request can walk a chain
 * such as DeviceDeleter to DeviceDeleterFactory to LocalDeviceDeleter to DeviceGroupManager.
 * Because those lookups wait until provide() runs, an entry may name a key that is put later in
 * the map. A few values are created while the map is being filled: the device group factory's
 * arguments, the query holder provider, and the cloud store and ObvoTecProvider. AppController
 * must therefore already expose its app manager and device client when build is called.
 */
package com.jaltatia.hellotp.dependencyinjection;

import tutorial.FeatureTutorials;
import access.AccessChecker;
import android.app.Application;

import com.jaltatia.hellotp.data.appsetting.AppSettingRepository;
import com.jaltatia.hellotp.data.appsetting.AppSettingRepositoryImpl;
import com.jaltatia.hellotp.data.colorpreset.ColorPresetRepository;
import com.jaltatia.hellotp.data.colorpreset.ColorPresetRepositoryImpl;
import com.jaltatia.hellotp.data.cvr.cvrstatus.CameraCVRStatusRepositoryImpl;
import com.jaltatia.hellotp.data.cvr.cvrstatus.CvrStatusRepository;
import com.jaltatia.hellotp.data.lanmetro.FreeCloudStorageRepository;
import com.jaltatia.hellotp.data.lanmetro.FreeOfferingPopupRepository;
import com.jaltatia.hellotp.data.lanmetro.LanmeTroFreeStorageInfoRepositoryImpl;
import com.jaltatia.hellotp.data.lanmetro.LanmeTroPreferences;
import com.jaltatia.hellotp.data.lanmetro.LanmeTroRepository;
import com.jaltatia.hellotp.data.lanmetro.LanmeTroRepositoryImpl;
import com.jaltatia.hellotp.data.lanmetro.LanmeTroSubscriptionVersionInteractor;
import com.jaltatia.hellotp.data.lorletec.LightingEffectRepository2;
import com.jaltatia.hellotp.data.lorletec.LorleTecRepositoryImpl;
import com.jaltatia.hellotp.data.lorletec.custom.CustomizedEffectDaoCache;
import com.jaltatia.hellotp.data.lorletec.custom.CustomizedEffectRepository;
import com.jaltatia.hellotp.data.lorletec.custom.CustomizedEffectsRepositoryImpl;
import com.jaltatia.hellotp.data.lorletec.predefined.PredefinedEffectRepository;
import com.jaltatia.hellotp.data.lorletec.predefined.PredefinedEffectsRepositoryImpl;
import com.jaltatia.hellotp.data.lorletec.predefined.template.PredefinedEffectsTemplateRepositoryImpl;
import com.jaltatia.hellotp.data.lorletec.predefined.template.PredefinedTemplateRepository;
import com.jaltatia.hellotp.domain.authentication.AuthenticationInteractor;
import com.jaltatia.hellotp.domain.authentication.CredentialCheckInteractorImpl;
import com.jaltatia.hellotp.domain.cameracloudservice.CameraCloudServiceInteractor;
import com.jaltatia.hellotp.domain.cameracloudservice.QueryCameraCloudServiceInteractorImpl;
import com.jaltatia.hellotp.domain.cvr.onoffswitch.CVRSwichInteractorImpl;
import com.jaltatia.hellotp.domain.cvr.onoffswitch.CvrOnOffSwitchInteractor;
import com.jaltatia.hellotp.domain.device.alertsound.AlertSoundInteractor;
import com.jaltatia.hellotp.domain.device.alertsound.PlaySirenInteractor;
import com.jaltatia.hellotp.domain.device.authentication.DeviceAuthenticator;
import com.jaltatia.hellotp.domain.device.authentication.SetDeviceLocalPasswordInteractorImpl;
import com.jaltatia.hellotp.domain.device.camera.clipaudiosetting.ClipAudioSettingQuery;
import com.jaltatia.hellotp.domain.device.camera.clipaudiosetting.ClipAudioSettingUpdater;
import com.jaltatia.hellotp.domain.device.camera.clipaudiosetting.GetClipAudioSettingInteractorImpl;
import com.jaltatia.hellotp.domain.device.camera.clipaudiosetting.UpdateClipAudioSettingInteractorImpl;
import com.jaltatia.hellotp.domain.device.camera.multisetting.GetMultiCameraSettingInteractorImpl;
import com.jaltatia.hellotp.domain.device.camera.multisetting.MultiSettingQuery;
import com.jaltatia.hellotp.domain.device.camera.preset.GetCameraPresetsInteractorImpl;
import com.jaltatia.hellotp.domain.device.camera.preset.PresetRepository;
import com.jaltatia.hellotp.domain.device.common.AuthenticatingIOTDeviceInteractor;
import com.jaltatia.hellotp.domain.device.common.CoreIOTDeviceInteractor;
import com.jaltatia.hellotp.domain.device.common.DeviceCommand2;
import com.jaltatia.hellotp.domain.device.common.DeviceRequestInvoker;
import com.jaltatia.hellotp.domain.device.common.DeviceService;
import com.jaltatia.hellotp.domain.device.common.GetDeviceContextInteractorImpl;
import com.jaltatia.hellotp.domain.device.common.ResetDeviceInteractorImpl;
import com.jaltatia.hellotp.domain.device.light.ApplyLightStateInteractorImpl;
import com.jaltatia.hellotp.domain.device.light.GetLightStateInteractor;
import com.jaltatia.hellotp.domain.device.light.GetLightStateInteractorImpl;
import com.jaltatia.hellotp.domain.device.light.LightCommand;
import com.jaltatia.hellotp.domain.device.light.preset.ApplySysaRiaInteractorImpl;
import com.jaltatia.hellotp.domain.device.light.preset.GetLightPresetsInteractorImpl;
import com.jaltatia.hellotp.domain.device.light.preset.SysaRiaCommand;
import com.jaltatia.hellotp.domain.device.light.preset.LightStateProvider;
import com.jaltatia.hellotp.domain.device.light.preset.SaveSysaRiaInteractor;
import com.jaltatia.hellotp.domain.device.light.preset.SaveSysaRiaInteractorImpl;
import com.jaltatia.hellotp.domain.device.psecertification.ProcessPSECertificationResponseInteractorImpl;
import com.jaltatia.hellotp.domain.device.psecertification.PseCertificationService;
import com.jaltatia.hellotp.domain.lanmetro.LanmeTroActivator;
import com.jaltatia.hellotp.domain.lanmetro.LanmeTroCameraFreeOfferingEligibilityInteractorImpl;
import com.jaltatia.hellotp.domain.lanmetro.LanmeTroSession;
import com.jaltatia.hellotp.domain.lanmetro.MarkLanmeTroFreeOfferingLimitEnforcementInteractorImpl;
import com.jaltatia.hellotp.domain.lorletec.ApplyLightingEffectInteractorImpl;
import com.jaltatia.hellotp.domain.lorletec.LightingEffectDeviceExecutor;
import com.jaltatia.hellotp.domain.lorletec.LorleTecRepository;
import com.jaltatia.hellotp.domain.lorletec.LightingEffectSyncDownInteractorImpl;
import com.jaltatia.hellotp.domain.lorletec.createedit.LightingEffectEditor;
import com.jaltatia.hellotp.domain.lorletec.createedit.SanitizeEffectNameInteractorImpl;
import com.jaltatia.hellotp.domain.lorletec.createedit.colorpainting.ColorPaintingApplier;
import com.jaltatia.hellotp.domain.lorletec.createedit.colorpainting.ColorPaintingLightApplier;
import com.jaltatia.hellotp.domain.lorletec.createedit.colorpainting.ColorPaintingRepository;
import com.jaltatia.hellotp.domain.lorletec.createedit.colorpainting.CompareColorPaintingSegmentsInteractorImpl;
import com.jaltatia.hellotp.domain.lorletec.createedit.colorpainting.PreviewColorPaintingEffectInteractorImpl;
import com.jaltatia.hellotp.domain.lorletec.createedit.colorpainting.SaveColorPaintingEffectInteractorImpl;
import com.jaltatia.hellotp.domain.lorletec.createedit.custompredefined.CustomPredefinedEffectRepository;
import com.jaltatia.hellotp.domain.lorletec.createedit.custompredefined.PreviewCustomPredefinedEffectInteractorImpl;
import com.jaltatia.hellotp.domain.lorletec.createedit.custompredefined.SaveCustomPredefinedEffectInteractorImpl;
import com.jaltatia.hellotp.domain.lorletec.createedit.custompredefined.CustomPredefinedEffectSaver;
import com.jaltatia.hellotp.domain.lorletec.createedit.syncdevice.GetLightingEffectUsageInteractorImpl;
import com.jaltatia.hellotp.domain.lorletec.createedit.syncdevice.LightingEffectSyncApi;
import com.jaltatia.hellotp.domain.lorletec.createedit.syncdevice.SyncDeviceEffectsInteractor;
import com.jaltatia.hellotp.domain.lorletec.createedit.syncdevice.SyncDeviceEffectsInteractorImpl;
import com.jaltatia.hellotp.domain.motiondetection.EnableMotionDetectionInteractorImpl;
import com.jaltatia.hellotp.domain.motiondetection.MotionDetectionRepository2;
import com.jaltatia.hellotp.domain.persondetection.EnablePersonDetectionInteractorImpl;
import com.jaltatia.hellotp.domain.persondetection.EnablePersonDetectionNotificationsInteractorImpl;
import com.jaltatia.hellotp.domain.persondetection.PersonDetectionRepository;
import com.jaltatia.hellotp.domain.persondetection.PersonDetectionUpdater;
import com.jaltatia.hellotp.domain.sdcardsetting.formatsdcard.FormatSDCardInteractorImpl;
import com.jaltatia.hellotp.domain.sdcardsetting.formatsdcard.SdCardFormatter;
import com.jaltatia.hellotp.domain.sdcardsetting.querysdcardstatus.QuerySDCardStatusInteractorImpl;
import com.jaltatia.hellotp.domain.sdcardsetting.querysdcardstatus.SdCardStatusQuery;
import com.jaltatia.hellotp.features.accountmanagement.MfaCloudConfigRepository;
import com.jaltatia.hellotp.features.device.PowerButtonHelper;
import com.jaltatia.hellotp.features.device.detail.light.preset_old.recent.LightRecentPersistence;
import com.jaltatia.hellotp.features.device.detail.light.preset_old.recent.LightRecentStore;
import com.jaltatia.hellotp.features.device.devicedeleter.DeviceDeleter;
import com.midetec.iot.devices.DeviceContext;
import com.jaltatia.hellotp.features.device.devicedeleter.DeviceDeleterFactory;
import com.jaltatia.hellotp.features.device.devicedeleter.LocalDeviceDeleter;
import com.jaltatia.hellotp.features.device.devicelist.CameraOnboardingStatusInteractor;
import com.jaltatia.hellotp.features.device.devicelist.NextActionInteractor;
import com.jaltatia.hellotp.features.device.region.KasaUserFormFactors;
import com.jaltatia.hellotp.features.devicesettings.camera.activityzone.mandatoryactivityzone.ActivityZoneSetupPreferences;
import com.jaltatia.hellotp.features.devicesettings.camera.activityzone.mandatoryactivityzone.CheckActivityZoneSetupInteractorImpl;
import com.jaltatia.hellotp.features.devicesettings.camera.activityzone.mandatoryactivityzone.MandatoryActivityZoneFactory;
import com.jaltatia.hellotp.features.devicesettings.smartplug.multioutlet.swap.powerstrip.PowerStripDrawables;
import com.jaltatia.hellotp.features.lanmetro.LanmeTroConfigDownloader;
import com.jaltatia.hellotp.features.lanmetro.LanmeTroInfoPersistence;
import com.jaltatia.hellotp.features.lanmetro.LanmeTroInfoRepository;
import com.jaltatia.hellotp.features.lanmetro.LanmeTroManager;
import com.jaltatia.hellotp.features.lanmetro.LanmeTroRegionChecker;
import com.jaltatia.hellotp.features.lanmetro.LanmeTroSubscriptionRetriever;
import com.jaltatia.hellotp.features.lanmetro.featurechecker.LanmeTroFeatureCheckerDelegate;
import com.jaltatia.hellotp.features.lanmetro.featurechecker.LanmeTroFeatureCheckerV2;
import com.jaltatia.hellotp.features.lanmetro.featurechecker.LanmeTroFeatureCheckerV3;
import com.jaltatia.hellotp.features.notification.NotificationSettingsApi;
import com.jaltatia.hellotp.pushnotification.helper.NotifierProvider;
import com.jaltatia.hellotp.features.onboarding.OnboardingLoadingUIResourceResolver;
import com.jaltatia.hellotp.features.onboarding.postsetupfirmwareupdate.PostSetupFirmwareUpdateHelper;
import com.jaltatia.hellotp.features.onboarding.settingsetup.multioutletplug.PlugImageProvider;
import com.jaltatia.hellotp.features.onboarding.successfulsetup.SuccessfulSetupUIResourceResolver;
import com.jaltatia.hellotp.features.onboarding.wifisetup.backgroundtasks.SmartModeBackgroundInteractor;
import com.jaltatia.hellotp.features.onboarding.wifisetup.backgroundtasks.SmartModeBackgroundInteractorImpl;
import com.jaltatia.hellotp.features.obvotec.LormeLorResolver;
import com.jaltatia.hellotp.service.HelloIOTCloudandAccountSettingInteractor;
import com.midetec.android.db.AndroidDatabaseManager;
import com.midetec.appsetting.android.LocalAppSetting;
import com.midetec.iot.App;
import com.midetec.iot.messagebroker.MessageBrokerFactory;
import com.midetec.iotclient.ClientFactory;
import com.midetec.iotclient.CloudClient;
import com.midetec.lorletec.android.LocalLorleTec;
import com.midetec.obvotec.ObvoTec;
import com.midetec.tplink.appserver.AppServerFactory;

import cache.CacheStore;

import app.prefs.CameraPrefs;

import app.config.AppConfig;
import app.config.RuleManager;

import app.core.AppController;

import app.account.country.CountryPreferences;

import app.camera.cvr.CameraCvrRepository;
import app.camera.cvr.CvrService;

import app.device.sync.DatabaseFactory;
import app.device.sync.DeviceRepository;

import location.CloudStore;
import location.ConsentFlowController;

import app.devicegroup.CloudDeviceGroups;
import app.devicegroup.DeviceGroupManager;
import app.devicegroup.DeviceGroupManagerFactory;

import app.icons.DeviceIconResolver;

import app.devicealias.AliasSetter;
import app.devicealias.DeviceRequestProvider;

import app.lighting.effects.EffectTemplateProcessor;

import cloud.HelloIotCloudPersistence;

import app.device.util.AppIotUtils;

import app.lighting5.LightingEffectConfigPersistence;
import app.lighting5.LightingEffectVersionConfigProvider;

import locale.cloud.LocalePrefs;

import app.support2.Md5PrefCache;

import notifications.NotificationsImpl;

import app.common2.AppPreferences;

import app.promotion.KasaAppPromotionPrefs;
import app.promotion.PromotionRepository;

import app.pse.PseCertificationStore;

import app.cloud.query.QueryFilterHolder;
import app.cloud.query.QueryHolderProvider;

import app.obvotec.DeleteDeviceInteractor;
import app.obvotec.ObvoTecImpl;
import app.obvotec.SyncMarker;

import appsetting.siren.GlobalSirenSettings;

import app.schedule.format.RuleRepository;
import obvotec.ObvoTecProvider;

import templateengine.EffectTemplateEngine;

import maps.MapHolder;

import templatemodels.TemplateModelHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Abstract and package-private, with a single static method, so it cannot be instantiated with new
 * and is only a holder for build.
 */
abstract class AppDependencyRegistry {
    /**
     * Fills an anonymous HashMap subclass from its instance initializer (double-brace
     * initialization) and returns it as a raw Map keyed by Class. Providers that need a Context
     * capture the application parameter and read it each time they run. Since HashMap.put replaces
     * the value, a key put twice would keep only its later provider. Aside from the eager values
     * noted below, nothing is constructed during this call; all other work happens later, inside
     * provide().
     */
    static Map build(final Application application) {
        return new HashMap<Class, DependencyProvider>() {{
            // Each call wraps a new LightRecentPersistence over the application in a new
            // LightRecentStore. Neither object is cached here.
            put(LightRecentStore.class, new DependencyProvider<LightRecentStore>() {
                @Override
                public LightRecentStore provide() {
                    LightRecentPersistence persistence = new LightRecentPersistence(application);
                    return new LightRecentStore(persistence);
                }
            });
            // Takes no arguments and captures nothing, so every call returns an independent
            // FeatureTutorials.
            put(FeatureTutorials.class, new DependencyProvider<FeatureTutorials>() {
                @Override
                public FeatureTutorials provide() {
                    return new FeatureTutorials();
                }
            });
            // Resolving this key triggers the providers of DeviceGroupManager,
            // NotificationSettingsApi, DeleteDeviceInteractor and ActivityZoneSetupPreferences.
            // The constructor takes nine arguments, and the order passed here must match it.
            put(LocalDeviceDeleter.class, new DependencyProvider<LocalDeviceDeleter>() {
                @Override
                public LocalDeviceDeleter provide() {
                    AppController controller = AppController.getInstance();
                    // Unlike most entries, AppConfig comes from getInstanceFromApp(controller),
                    // not getOrCreateInstance(application). The PseCertificationStore is newly
                    // built for this deleter, and CameraPrefs is obtained through its getInstance
                    // accessor.
                    return new LocalDeviceDeleter(controller.getAppManager(), AppConfig.getInstanceFromApp(controller),
                            controller.getSceneManager().getSceneRepository(), controller.getDependencyContainer().get(DeviceGroupManager.class),
                            controller.getDependencyContainer().get(NotificationSettingsApi.class),
                            controller.getDependencyContainer().get(DeleteDeviceInteractor.class),
                            controller.getDependencyContainer().get(ActivityZoneSetupPreferences.class),
                            new PseCertificationStore(application),
                            CameraPrefs.getInstance(application));
                }
            });
            put(DeviceDeleterFactory.class, new DependencyProvider<DeviceDeleterFactory>() {
                @Override
                public DeviceDeleterFactory provide() {
                    // The local deleter comes from the container entry above. This means asking
                    // for DeviceDeleterFactory also builds the whole LocalDeviceDeleter chain.
                    LocalDeviceDeleter localDeviceDeleter = AppController.getInstance().getDependencyContainer().get(LocalDeviceDeleter.class);
                    // The factory receives AppConfig and the local deleter. Its getDeleter, used
                    // below, picks a deleter for a given DeviceContext.
                    return new DeviceDeleterFactory(AppConfig.getOrCreateInstance(application), localDeviceDeleter);
                }
            });
            // The device list removes devices of every kind, each through the deleter the factory
            // picks for it.
            put(DeviceDeleter.class, (DependencyProvider<DeviceDeleter>) () -> {
                // The factory is resolved once, when this provider runs, and captured by the
                // anonymous deleter. Every later delete call on that deleter reuses this same
                // factory rather than asking the container again.
                DeviceDeleterFactory factory = AppController.getInstance().getDependencyContainer().get(DeviceDeleterFactory.class);
                // The anonymous deleter does no deleting itself. Each call asks the factory for a
                // deleter matching the target and forwards the original target and arguments to it
                // unchanged.
                return new DeviceDeleter() {
                    @Override
                    public void deleteWithCallback(Object target, DeviceDeleterFactory.DeleteCallback callback) {
                        // The target must be a DeviceContext. Anything else makes the cast throw
                        // ClassCastException before a deleter is chosen, and the callback is then
                        // never handed on.
                        factory.getDeleter((DeviceContext) target).deleteWithCallback(target, callback);
                    }

                    @Override
                    public void delete(Object target) {
                        // Same dispatch as deleteWithCallback, without a callback. The deleter is
                        // chosen again on every call, so two targets of different kinds can go to
                        // different deleters.
                        factory.getDeleter((DeviceContext) target).delete(target);
                    }
                };
            });
            // QueryHolderProvider is constructed once, while build runs, and stored directly as
            // the provider. What each request returns is decided inside that class, not here.
            put(QueryFilterHolder.class, new QueryHolderProvider());
            // Reads the app manager and the device repository from the controller each time it
            // runs, then passes both to a new PowerButtonHelper.
            put(PowerButtonHelper.class, new DependencyProvider<PowerButtonHelper>() {
                @Override
                public PowerButtonHelper provide() {
                    AppController controller = AppController.getInstance();
                    return new PowerButtonHelper(controller.getAppManager(), controller.getDatabaseManager().getDeviceRepository());
                }
            });
            // Every argument here is evaluated during build, not per request. These are the
            // AppConfig, the database manager, a new CloudDeviceGroups over the default message
            // broker, and the app manager fetched twice. They stay fixed for as long as this map
            // is used. LocalDeviceDeleter resolves this key.
            put(DeviceGroupManager.class, new DeviceGroupManagerFactory(AppConfig.getOrCreateInstance(application),
                    DatabaseFactory.getDatabaseManager(application),
                    new CloudDeviceGroups(MessageBrokerFactory.getDefaultMessageBroker(), AppController.getInstance().getAppManager()),
                    AppController.getInstance().getAppManager()));
            // Combines AppConfig, a new LocalAppSetting over the default message broker and the
            // cache storage from the companion. GlobalSirenSettings, PromotionRepository and
            // FreeOfferingPopupRepository all resolve this key.
            put(AppSettingRepository.class, new DependencyProvider<AppSettingRepository>() {
                @Override
                public AppSettingRepository provide() {
                    return new AppSettingRepositoryImpl(
                            AppConfig.getOrCreateInstance(application),
                            new LocalAppSetting(MessageBrokerFactory.getDefaultMessageBroker()),
                            AppSettingRepositoryImpl.Companion.createCacheStorage(application));
                }
            });
            put(GlobalSirenSettings.class, new DependencyProvider<GlobalSirenSettings>() {
                @Override
                public GlobalSirenSettings provide() {
                    // Depends on AppSettingRepository through the container. Resolving
                    // AlertSoundInteractor therefore walks AlertSoundInteractor to
                    // GlobalSirenSettings to AppSettingRepository.
                    AppSettingRepository appSettingRepository = AppController.getInstance().getDependencyContainer().get(AppSettingRepository.class);
                    return new GlobalSirenSettings(appSettingRepository);
                }
            });
            put(AlertSoundInteractor.class, new DependencyProvider<AlertSoundInteractor>() {
                @Override
                public AlertSoundInteractor provide() {
                    GlobalSirenSettings globalSirenSettings = AppController.getInstance().getDependencyContainer().get(GlobalSirenSettings.class);
                    // The AlertSoundInteractor key yields a PlaySirenInteractor built from
                    // AppConfig, the app manager and the siren settings resolved just above.
                    return new PlaySirenInteractor(AppConfig.getOrCreateInstance(application), AppController.getInstance().getAppManager(), globalSirenSettings);
                }
            });
            put(PromotionRepository.class, new DependencyProvider<PromotionRepository>() {
                @Override
                public PromotionRepository provide() {
                    AppSettingRepository appSettingRepository = AppController.getInstance().getDependencyContainer().get(AppSettingRepository.class);
                    // Uses the promotion prefs obtained from the application context through
                    // getInstance, alongside the container's AppSettingRepository.
                    KasaAppPromotionPrefs kasaAppPromotionPrefs = KasaAppPromotionPrefs.getInstance(application.getApplicationContext());
                    return new PromotionRepository(appSettingRepository, kasaAppPromotionPrefs);
                }
            });
            put(NotificationSettingsApi.class, new DependencyProvider<NotificationSettingsApi>() {
                @Override
                public NotificationSettingsApi provide() {
                    // getNotifications() is cast to NotificationsImpl. If the session helper
                    // returns any other type, provide() throws ClassCastException.
                    // LocalDeviceDeleter and PersonDetectionUpdater resolve this key, so they
                    // depend on the cast succeeding.
                    NotificationsImpl notifications = (NotificationsImpl) AppController.getInstance().getSessionHelper().getNotifications();
                    return new NotificationSettingsApi(AppConfig.getOrCreateInstance(application), notifications);
                }
            });
            // The cloud store is looked up once and shared by every smart-actions based provider below
            final CloudStore cloudStore = AppController.getInstance().getDeviceClient().getLocationStore();
            // ObvoTec, RuleRepository, DeleteDeviceInteractor and SmartActionsInteractor all
            // reuse the cloudStore captured above. Apart from this entry, each of them builds its
            // own ObvoTecProvider and calls provide() directly, so they do not go through the
            // container for ObvoTec.
            put(ObvoTec.class, new ObvoTecProvider(cloudStore));
            // Creates a fresh ObvoTecProvider per call and uses its result immediately.
            put(RuleRepository.class, new DependencyProvider<RuleRepository>() {
                @Override
                public RuleRepository provide() {
                    ObvoTec obvoTec = new ObvoTecProvider(cloudStore).provide();
                    return new RuleRepository(AppConfig.getOrCreateInstance(application), obvoTec);
                }
            });
            put(LanmeTroInfoRepository.class, new DependencyProvider<LanmeTroInfoRepository>() {
                @Override
                public LanmeTroInfoRepository provide() {
                    DeviceRepository deviceRepository = AppController.getInstance().getDatabaseManager().getDeviceRepository();
                    AppConfig appConfig = AppConfig.getOrCreateInstance(application);
                    LanmeTroSubscriptionRetriever lanmeTroSubscriptionRetriever = new LanmeTroSubscriptionRetriever(appConfig, deviceRepository);
                    LanmeTroInfoPersistence lanmeTroInfoPersistence = new LanmeTroInfoPersistence(application);
                    return new LanmeTroInfoRepository(lanmeTroInfoPersistence, lanmeTroSubscriptionRetriever);
                }
            });
            // Builds the V2 and V3 feature checkers from scratch each call; the
            // LanmeTroInfoRepository and LanmeTroRepositoryImpl created here are private to this
            // delegate and are not the instances registered under LanmeTroInfoRepository and
            // LanmeTroRepository. Only the persistence passed as the third argument comes from the
            // container.
            put(LanmeTroFeatureCheckerDelegate.class, new DependencyProvider<LanmeTroFeatureCheckerDelegate>() {
                @Override
                public LanmeTroFeatureCheckerDelegate provide() {
                    LanmeTroInfoPersistence lanmeTroInfoPersistence = new LanmeTroInfoPersistence(application);
                    DeviceRepository deviceRepository = AppController.getInstance().getDatabaseManager().getDeviceRepository();
                    AppConfig appConfig = AppConfig.getOrCreateInstance(application);
                    LanmeTroSubscriptionRetriever lanmeTroSubscriptionRetriever = new LanmeTroSubscriptionRetriever(appConfig, deviceRepository);
                    LanmeTroInfoRepository lanmeTroInfoRepository = new LanmeTroInfoRepository(lanmeTroInfoPersistence, lanmeTroSubscriptionRetriever);
                    // The V2 checker reads from the private info repository built on the line
                    // above. V2 and V3 share the device repository fetched once at the top of this
                    // provider.
                    LanmeTroFeatureCheckerV2 lanmeTroFeatureCheckerV2 = new LanmeTroFeatureCheckerV2(lanmeTroInfoRepository, deviceRepository);

                    // Same constructor arguments as the LanmeTroRepository entry further down,
                    // duplicated here instead of looked up.
                    LanmeTroRepositoryImpl lanmeTroRepository = new LanmeTroRepositoryImpl(LanmeTroRepositoryImpl.Companion.createCacheStorage(application),
                            appConfig,
                            ClientFactory.getLanmeTroV3Client(),
                            LanmeTroPreferences.Companion.create(application));

                    LanmeTroFeatureCheckerV3 lanmeTroFeatureCheckerV3 = new LanmeTroFeatureCheckerV3(
                            lanmeTroRepository, deviceRepository);

                    return new LanmeTroFeatureCheckerDelegate(
                            lanmeTroFeatureCheckerV2,
                            lanmeTroFeatureCheckerV3,
                            AppController.getInstance().getDependencyContainer().get(LanmeTroInfoPersistence.class)
                    );
                }
            });
            // No arguments and no captured state; each call returns a new AppPreferences.
            put(AppPreferences.class, new DependencyProvider<AppPreferences>() {
                @Override
                public AppPreferences provide() {
                    return new AppPreferences();
                }
            });
            // Only dependency is the app manager, read from the controller at each call.
            put(LormeLorResolver.class, new DependencyProvider<LormeLorResolver>() {
                @Override
                public LormeLorResolver provide() {
                    return new LormeLorResolver(AppController.getInstance().getAppManager());
                }
            });
            put(DeleteDeviceInteractor.class, new DependencyProvider<DeleteDeviceInteractor>() {
                @Override
                public DeleteDeviceInteractor provide() {
                    // Same pattern as RuleRepository: a fresh ObvoTecProvider over the shared
                    // cloudStore, used at once. LocalDeviceDeleter resolves this key when it is
                    // built.
                    ObvoTec obvoTec = new ObvoTecProvider(cloudStore).provide();
                    return new DeleteDeviceInteractor(AppConfig.getOrCreateInstance(application), obvoTec);
                }
            });
            put(SyncMarker.class, new DependencyProvider<SyncMarker>() {
                @Override
                public SyncMarker provide() {
                    // The SyncMarker key yields an ObvoTecImpl, built like DeleteDeviceInteractor
                    // from AppConfig and a freshly provided ObvoTec.
                    ObvoTec obvoTec = new ObvoTecProvider(cloudStore).provide();
                    return new ObvoTecImpl(AppConfig.getOrCreateInstance(application), obvoTec);
                }
            });
            put(DeviceRequestProvider.class, new DependencyProvider<DeviceRequestProvider>() {
                @Override
                public DeviceRequestProvider provide() {
                    // The DeviceRequestProvider key yields an AliasSetter that depends only on
                    // AppConfig.
                    return new AliasSetter(AppConfig.getOrCreateInstance(application));
                }
            });
            put(CvrService.class, new DependencyProvider<CvrService>() {
                @Override
                public CvrService provide() {
                    AppConfig appConfig = AppConfig.getOrCreateInstance(application);
                    // The CvrService key yields a CameraCvrRepository that depends only on
                    // AppConfig.
                    return new CameraCvrRepository(appConfig);
                }
            });
            // The three lighting-effect sources below (predefined, customized, predefined
            // template) are combined by the LightingEffectRepository2 entry; each one gets its own
            // LocalLorleTec over the default message broker.
            put(PredefinedEffectRepository.class, (DependencyProvider<PredefinedEffectRepository>) () -> {
                AppConfig appConfig = AppConfig.getOrCreateInstance(application);
                // The cache store comes from the implementation's companion on every call. No
                // CacheStore is shared with the template repository, which uses its own
                // createStorage.
                CacheStore stringCacheStore = PredefinedEffectsRepositoryImpl.Companion.getCacheStore(application);
                return new PredefinedEffectsRepositoryImpl(appConfig,
                        new LocalLorleTec(MessageBrokerFactory.getDefaultMessageBroker()),
                        stringCacheStore);
            });
            put(CustomizedEffectRepository.class, (DependencyProvider<CustomizedEffectRepository>) () -> {
                AppConfig appConfig = AppConfig.getOrCreateInstance(application);
                AndroidDatabaseManager database = DatabaseFactory.getDatabaseManager(application);
                // The customized-effect DAO is read from the database manager and wrapped in a new
                // CustomizedEffectDaoCache at each call. Cached entries therefore belong to the
                // repository instance built here.
                CustomizedEffectDaoCache customizedEffectDaoCache = new CustomizedEffectDaoCache(database.getLocalDBCustomizedEffectDAO());
                return new CustomizedEffectsRepositoryImpl(appConfig,
                        new LocalLorleTec(MessageBrokerFactory.getDefaultMessageBroker()),
                        customizedEffectDaoCache);
            });
            put(PredefinedTemplateRepository.class, (DependencyProvider<PredefinedTemplateRepository>) () -> {
                AppConfig appConfig = AppConfig.getOrCreateInstance(application);
                // Storage comes from createStorage on the template companion, not from
                // getCacheStore as in the predefined entry.
                CacheStore stringCacheStore = PredefinedEffectsTemplateRepositoryImpl.Companion.createStorage(application);
                return new PredefinedEffectsTemplateRepositoryImpl(
                        appConfig,
                        new LocalLorleTec(MessageBrokerFactory.getDefaultMessageBroker()),
                        stringCacheStore);
            });
            // Resolves all three sources through the container, so a request fails unless
            // PredefinedEffectRepository, CustomizedEffectRepository and
            // PredefinedTemplateRepository all resolve. Most lighting entries below depend on this
            // key.
            put(LightingEffectRepository2.class, (DependencyProvider<LightingEffectRepository2>) () ->
                    new LorleTecRepositoryImpl(
                            AppController.getInstance().getDependencyContainer().get(PredefinedEffectRepository.class),
                            AppController.getInstance().getDependencyContainer().get(CustomizedEffectRepository.class),
                            AppController.getInstance().getDependencyContainer().get(PredefinedTemplateRepository.class)));
            // The LorleTecRepository key yields the sync-down interactor. It pairs the combined
            // effect repository with the device repository read from the database manager at call
            // time.
            put(LorleTecRepository.class, (DependencyProvider<LorleTecRepository>) () -> new LightingEffectSyncDownInteractorImpl(
                    AppController.getInstance().getDependencyContainer().get(LightingEffectRepository2.class),
                    AppController.getInstance().getDatabaseManager().getDeviceRepository()));
            // Registered under LightingEffectDeviceExecutor; it is reused by SysaRiaCommand
            // and CustomPredefinedEffectRepository.
            put(LightingEffectDeviceExecutor.class, (DependencyProvider<LightingEffectDeviceExecutor>) () -> {
                // Builds the effect executor from AppConfig, the app manager and the combined
                // effect repository resolved from the container.
                AppConfig appConfig = AppConfig.getOrCreateInstance(application);
                LightingEffectRepository2 lightingEffectRepository = AppController.getInstance().getDependencyContainer().get(LightingEffectRepository2.class);
                return new ApplyLightingEffectInteractorImpl(
                        appConfig,
                        AppController.getInstance().getAppManager(),
                        lightingEffectRepository);
            });
            // Depends only on AppConfig. SysaRiaCommand and ColorPaintingRepository both resolve
            // this key.
            put(LightCommand.class, (DependencyProvider<LightCommand>) () -> new ApplyLightStateInteractorImpl(AppConfig.getOrCreateInstance(application)));
            // Resolving SysaRiaCommand pulls in both LightCommand and the effect executor, and
            // with it the whole LightingEffectRepository2 chain.
            put(SysaRiaCommand.class, (DependencyProvider<SysaRiaCommand>) () -> new ApplySysaRiaInteractorImpl(AppController.getInstance().getDependencyContainer().get(LightCommand.class),
                    AppController.getInstance().getDependencyContainer().get(LightingEffectDeviceExecutor.class)));
            // The LightStateProvider key yields the light-presets interactor, built from AppConfig
            // and the combined effect repository.
            put(LightStateProvider.class, (DependencyProvider<LightStateProvider>) () -> new GetLightPresetsInteractorImpl(
                    AppConfig.getOrCreateInstance(application),
                    AppController.getInstance().getDependencyContainer().get(LightingEffectRepository2.class)));
            // Reads resources from the application at each call; nothing else is captured.
            put(ColorPresetRepository.class, (DependencyProvider<ColorPresetRepository>) () -> new ColorPresetRepositoryImpl(application.getResources()));
            // Each call builds a new LightingEffectConfigPersistence over the application and
            // wraps it in a new provider.
            put(LightingEffectVersionConfigProvider.class, (DependencyProvider<LightingEffectVersionConfigProvider>) () ->
                    new LightingEffectVersionConfigProvider(new LightingEffectConfigPersistence(application)));
            // SaveSysaRiaInteractor resolves this key, so it must stay registered for saves to
            // work.
            put(GetLightStateInteractor.class, (DependencyProvider<GetLightStateInteractor>) () -> new GetLightStateInteractorImpl(
                    AppConfig.getOrCreateInstance(application),
                    AppController.getInstance().getDependencyContainer().get(LightingEffectRepository2.class)));
            // Needs both the combined effect repository and GetLightStateInteractor from the
            // container; both are resolved at each call.
            put(SaveSysaRiaInteractor.class, (DependencyProvider<SaveSysaRiaInteractor>) () -> new SaveSysaRiaInteractorImpl(
                    AppConfig.getOrCreateInstance(application),
                    AppController.getInstance().getDependencyContainer().get(LightingEffectRepository2.class),
                    AppController.getInstance().getDependencyContainer().get(GetLightStateInteractor.class)));
            // Creates a new JMustache compiler per call. The ArrayList copies take the values of
            // the MapHolder and TemplateModelHolder maps as they stand when provide() runs, so
            // later additions to those maps do not reach this engine.
            put(EffectTemplateProcessor.class, (DependencyProvider<EffectTemplateProcessor>) () -> new EffectTemplateProcessor(
                    new EffectTemplateEngine(
                            com.samskivert.mustache.Mustache.compiler(),
                            new ArrayList<>(MapHolder.Companion.getAll().values()),
                            new ArrayList<>(TemplateModelHolder.Companion.getAll().values()))));
            // Key is CustomPredefinedEffectSaver while the returned object is
            // SaveCustomPredefinedEffectInteractorImpl.
            put(CustomPredefinedEffectSaver.class, (DependencyProvider<CustomPredefinedEffectSaver>) () -> new SaveCustomPredefinedEffectInteractorImpl(
                    AppController.getInstance().getDependencyContainer().get(LightingEffectRepository2.class),
                    AppController.getInstance().getDependencyContainer().get(EffectTemplateProcessor.class)));
            // The CustomPredefinedEffectRepository key yields the preview interactor. It needs the
            // combined effect repository, the template processor and the effect executor, so all
            // three must resolve.
            put(CustomPredefinedEffectRepository.class, (DependencyProvider<CustomPredefinedEffectRepository>) () -> new PreviewCustomPredefinedEffectInteractorImpl(
                    AppController.getInstance().getDependencyContainer().get(LightingEffectRepository2.class),
                    AppController.getInstance().getDependencyContainer().get(EffectTemplateProcessor.class),
                    AppController.getInstance().getDependencyContainer().get(LightingEffectDeviceExecutor.class)));
            // The ColorPaintingRepository key yields the preview interactor. It sends light states
            // through the container's LightCommand.
            put(ColorPaintingRepository.class, (DependencyProvider<ColorPaintingRepository>) () -> new PreviewColorPaintingEffectInteractorImpl(
                    AppController.getInstance().getDependencyContainer().get(LightingEffectRepository2.class),
                    AppController.getInstance().getDependencyContainer().get(LightCommand.class)));
            // The ColorPaintingApplier key yields the save interactor, which depends only on the
            // combined effect repository.
            put(ColorPaintingApplier.class, (DependencyProvider<ColorPaintingApplier>) () -> new SaveColorPaintingEffectInteractorImpl(
                    AppController.getInstance().getDependencyContainer().get(LightingEffectRepository2.class)));
            // The ColorPaintingLightApplier key yields the segment-comparison interactor, which
            // also depends only on the combined effect repository.
            put(ColorPaintingLightApplier.class, (DependencyProvider<ColorPaintingLightApplier>) () -> new CompareColorPaintingSegmentsInteractorImpl(
                    AppController.getInstance().getDependencyContainer().get(LightingEffectRepository2.class)));
            // Built from AppConfig and the app manager, read at each call.
            put(SyncDeviceEffectsInteractor.class, (DependencyProvider<SyncDeviceEffectsInteractor>) () -> new SyncDeviceEffectsInteractorImpl(
                    AppConfig.getOrCreateInstance(application),
                    AppController.getInstance().getAppManager()));
            // The LightingEffectSyncApi key yields the usage interactor, with the same two
            // arguments as the entry above.
            put(LightingEffectSyncApi.class, (DependencyProvider<LightingEffectSyncApi>) () -> new GetLightingEffectUsageInteractorImpl(
                    AppConfig.getOrCreateInstance(application),
                    AppController.getInstance().getAppManager()));
            // The LightingEffectEditor key yields the name-sanitizing interactor, backed by the
            // combined effect repository.
            put(LightingEffectEditor.class, (DependencyProvider<LightingEffectEditor>) () -> new SanitizeEffectNameInteractorImpl(
                   AppController.getInstance().getDependencyContainer().get(LightingEffectRepository2.class)));
            // SdCardFormatter and CvrStatusRepository both resolve this key.
            put(SdCardStatusQuery.class, (DependencyProvider<SdCardStatusQuery>) () -> new QuerySDCardStatusInteractorImpl(AppConfig.getOrCreateInstance(application)));
            // Resolves SdCardStatusQuery from the container along with AppConfig.
            put(SdCardFormatter.class, (DependencyProvider<SdCardFormatter>) () -> new FormatSDCardInteractorImpl(AppConfig.getOrCreateInstance(application),
                    AppController.getInstance().getDependencyContainer().get(SdCardStatusQuery.class)));
            // Depends only on AppConfig; CvrStatusRepository resolves this key.
            put(CvrOnOffSwitchInteractor.class, (DependencyProvider<CvrOnOffSwitchInteractor>) () -> new CVRSwichInteractorImpl(AppConfig.getOrCreateInstance(application)));
            // Combines storage from the companion with the container's SD card query and CVR
            // switch. A request therefore fails unless both of those keys resolve.
            put(CvrStatusRepository.class, (DependencyProvider<CvrStatusRepository>) () -> new CameraCVRStatusRepositoryImpl(
                    CameraCVRStatusRepositoryImpl.Companion.createStorage(application),
                    AppController.getInstance().getDependencyContainer().get(SdCardStatusQuery.class),
                    AppController.getInstance().getDependencyContainer().get(CvrOnOffSwitchInteractor.class)));
            // Resolving this key walks PresetRepository to AuthenticatingIOTDeviceInteractor, then
            // on to DeviceRequestInvoker and DeviceAuthenticator.
            put(PresetRepository.class, (DependencyProvider<PresetRepository>) () -> new GetCameraPresetsInteractorImpl(
                    AppConfig.getOrCreateInstance(application),
                    AppController.getInstance().getDependencyContainer().get(AuthenticatingIOTDeviceInteractor.class)));
            // The object under this key is handed out before init() has run. The resolver entries
            // below do not use this key; each builds its own copy and calls init() first.
            put(KasaUserFormFactors.class, (DependencyProvider<KasaUserFormFactors>) () -> new KasaUserFormFactors(
                    application.getApplicationContext().getAssets(),
                    CountryPreferences.getInstance(application)));
            put(OnboardingLoadingUIResourceResolver.class, (DependencyProvider<OnboardingLoadingUIResourceResolver>) () -> {
                KasaUserFormFactors kasaUserFormFactors = new KasaUserFormFactors(
                        application.getApplicationContext().getAssets(),
                        CountryPreferences.getInstance(application));
                // init() runs before the resolver receives the object. This build, init and wrap
                // sequence repeats in five more entries, each with its own KasaUserFormFactors, so
                // no instance is shared between them.
                kasaUserFormFactors.init();

                return new OnboardingLoadingUIResourceResolver(kasaUserFormFactors);
            });
            put(PostSetupFirmwareUpdateHelper.class, (DependencyProvider<PostSetupFirmwareUpdateHelper>) () -> {
                KasaUserFormFactors kasaUserFormFactors = new KasaUserFormFactors(
                        application.getApplicationContext().getAssets(),
                        CountryPreferences.getInstance(application));
                // Same pattern: a new, initialised KasaUserFormFactors used only by this helper.
                kasaUserFormFactors.init();

                return new PostSetupFirmwareUpdateHelper(kasaUserFormFactors);
            });
            put(SuccessfulSetupUIResourceResolver.class, (DependencyProvider<SuccessfulSetupUIResourceResolver>) () -> {
                KasaUserFormFactors kasaUserFormFactors = new KasaUserFormFactors(
                        application.getApplicationContext().getAssets(),
                        CountryPreferences.getInstance(application));
                // Same pattern: a new, initialised KasaUserFormFactors used only by this resolver.
                kasaUserFormFactors.init();

                return new SuccessfulSetupUIResourceResolver(kasaUserFormFactors);
            });
            put(DeviceIconResolver.class, (DependencyProvider<DeviceIconResolver>) () -> {
                KasaUserFormFactors kasaUserFormFactors = new KasaUserFormFactors(
                        application.getApplicationContext().getAssets(),
                        CountryPreferences.getInstance(application));
                // Same pattern: a new, initialised KasaUserFormFactors used only by this icon
                // resolver.
                kasaUserFormFactors.init();

                return new DeviceIconResolver(kasaUserFormFactors);
            });
            put(HelloIOTCloudandAccountSettingInteractor.class, (DependencyProvider<HelloIOTCloudandAccountSettingInteractor>) () -> {
                // Gathers seven constructor arguments at each call, each obtained through an
                // accessor or factory method. These are the cloud persistence, AppConfig, an App,
                // the consent controller, country prefs, locale prefs and a new Md5PrefCache.
                HelloIotCloudPersistence helloIotCloudPersistence = HelloIotCloudPersistence.getInstance(application);
                AppConfig appConfig = AppConfig.getOrCreateInstance(application);
                // The App is built per call from RuleManager.getInstance() through
                // AppIotUtils.buildApp.
                App app = AppIotUtils.buildApp(RuleManager.getInstance());
                // The consent controller is the device client's location manager, read at call
                // time. It is not the location store captured as cloudStore.
                ConsentFlowController consentFlowController = AppController.getInstance().getDeviceClient().getLocationManager();
                AppController.getInstance().getDatabaseManager().getDeviceRepository();
                return new HelloIOTCloudandAccountSettingInteractor(
                        helloIotCloudPersistence,
                        appConfig,
                        app,
                        consentFlowController,
                        CountryPreferences.getInstance(application),
                        LocalePrefs.getInstance(application),
                        Md5PrefCache.Companion.create(application));
            });
            // Each call builds a new user context from AppConfig through
            // AppIotUtils.newUserContext.
            put(NextActionInteractor.class, (DependencyProvider<NextActionInteractor>) () -> new NextActionInteractor(
                    AppIotUtils.newUserContext(AppConfig.getOrCreateInstance(application))));
            // This and the next three camera entries each take only AppConfig and keep no other
            // state.
            put(CameraCloudServiceInteractor.class, (DependencyProvider<CameraCloudServiceInteractor>) () ->
                    new QueryCameraCloudServiceInteractorImpl(AppConfig.getOrCreateInstance(application)));
            put(ClipAudioSettingQuery.class, (DependencyProvider<ClipAudioSettingQuery>) () ->
                    new GetClipAudioSettingInteractorImpl(AppConfig.getOrCreateInstance(application)));
            put(MultiSettingQuery.class, (DependencyProvider<MultiSettingQuery>) () ->
                    new GetMultiCameraSettingInteractorImpl(AppConfig.getOrCreateInstance(application)));
            put(ClipAudioSettingUpdater.class, (DependencyProvider<ClipAudioSettingUpdater>) () ->
                    new UpdateClipAudioSettingInteractorImpl(AppConfig.getOrCreateInstance(application)));
            // LanmeTroManager, LanmeTroRegionChecker and LanmeTroActivator read this key from the
            // container.
            put(LanmeTroRepository.class, (DependencyProvider<LanmeTroRepository>) () -> new LanmeTroRepositoryImpl(
                    LanmeTroRepositoryImpl.Companion.createCacheStorage(application),
                    AppConfig.getOrCreateInstance(application),
                    ClientFactory.getLanmeTroV3Client(),
                    LanmeTroPreferences.Companion.create(application)));
            // Resolves LanmeTroInfoPersistence from the container, the entry registered on the
            // next line.
            put(LanmeTroSubscriptionVersionInteractor.class, (DependencyProvider<LanmeTroSubscriptionVersionInteractor>) () -> {
                LanmeTroInfoPersistence lanmeTroInfoPersistence = AppController.getInstance().getDependencyContainer().get(LanmeTroInfoPersistence.class);
                return new LanmeTroSubscriptionVersionInteractor(AppConfig.getOrCreateInstance(application),
                        lanmeTroInfoPersistence);
            });
            // Each call returns a new persistence over the application.
            // LanmeTroSubscriptionVersionInteractor, LanmeTroManager and the feature-checker
            // delegate resolve this key.
            put(LanmeTroInfoPersistence.class, (DependencyProvider<LanmeTroInfoPersistence>) () -> new LanmeTroInfoPersistence(application));
            put(FreeCloudStorageRepository.class, (DependencyProvider<FreeCloudStorageRepository>) () -> {
                // Combines the companion's cache store, AppConfig, the app manager and the camera
                // storage client from ClientFactory.
                CacheStore cacheStore = LanmeTroFreeStorageInfoRepositoryImpl.Companion.getCacheStore(application);
                AppConfig appConfig = AppConfig.getOrCreateInstance(application);
                CloudClient cameraStorageClient = ClientFactory.getCameraStorageClient();
                return new LanmeTroFreeStorageInfoRepositoryImpl(
                        cacheStore,
                        appConfig,
                        AppController.getInstance().getAppManager(),
                        cameraStorageClient);
            });
            // Resolves six collaborators from the container. LanmeTroInfoRepository is looked up
            // twice, once for the manager and once for the config downloader; whether the two are
            // the same object is up to the container.
            put(LanmeTroManager.class, (DependencyProvider<LanmeTroManager>) () -> {
                AppController controller = AppController.getInstance();
                LanmeTroInfoRepository lanmeTroInfoRepository = controller.getDependencyContainer().get(LanmeTroInfoRepository.class);
                LanmeTroRepository lanmeTroRepository = controller.getDependencyContainer().get(LanmeTroRepository.class);
                LanmeTroSubscriptionVersionInteractor subscriptionVersionInteractor = controller.getDependencyContainer().get(LanmeTroSubscriptionVersionInteractor.class);
                LanmeTroInfoPersistence lanmeTroInfoPersistence = controller.getDependencyContainer().get(LanmeTroInfoPersistence.class);
                // FreeCloudStorageRepository is requested here and again when LanmeTroSession is
                // resolved below, so one manager request asks the container for it twice.
                FreeCloudStorageRepository freeCloudStorageRepository = controller.getDependencyContainer().get(FreeCloudStorageRepository.class);
                // LanmeTroSession pulls in FreeOfferingPopupRepository, FreeCloudStorageRepository
                // and LanmeTroActivator, so all of those must resolve for the manager to be built.
                LanmeTroSession lanmeTroSession = controller.getDependencyContainer().get(LanmeTroSession.class);
                LanmeTroInfoRepository downloaderInfoRepository = controller.getDependencyContainer().get(LanmeTroInfoRepository.class);
                // The Md5PrefCache is created from AppController.getApplication(), not from the
                // captured application used elsewhere in this map.
                LanmeTroConfigDownloader lanmeTroConfigDownloader = new LanmeTroConfigDownloader(
                        Md5PrefCache.Companion.create(AppController.getApplication()),
                        downloaderInfoRepository);
                // The argument order must match the manager's constructor. Note that the
                // downloader, not the second info-repository lookup, is passed in fifth place.
                return new LanmeTroManager(
                        lanmeTroInfoRepository,
                        lanmeTroRepository,
                        subscriptionVersionInteractor,
                        lanmeTroInfoPersistence,
                        lanmeTroConfigDownloader,
                        freeCloudStorageRepository,
                        lanmeTroSession);
            });
            // Uses a new LanmeTroInfoPersistence, not the container's instance, alongside the two
            // container repositories.
            put(LanmeTroRegionChecker.class, (DependencyProvider<LanmeTroRegionChecker>) () -> {
                LanmeTroInfoPersistence lanmeTroInfoPersistence = new LanmeTroInfoPersistence(application);
                return new LanmeTroRegionChecker(
                        AppController.getInstance().getDependencyContainer().get(LanmeTroInfoRepository.class),
                        AppController.getInstance().getDependencyContainer().get(LanmeTroRepository.class),
                        lanmeTroInfoPersistence);
            });
            put(PlugImageProvider.class, (DependencyProvider<PlugImageProvider>) () -> {
                KasaUserFormFactors kasaUserFormFactors = new KasaUserFormFactors(
                        application.getApplicationContext().getAssets(),
                        CountryPreferences.getInstance(application));
                kasaUserFormFactors.init();

                return new PlugImageProvider(kasaUserFormFactors);
            });
            put(PowerStripDrawables.class, (DependencyProvider<PowerStripDrawables>) () -> {
                KasaUserFormFactors kasaUserFormFactors = new KasaUserFormFactors(
                        application.getApplicationContext().getAssets(),
                        CountryPreferences.getInstance(application));
                kasaUserFormFactors.init();

                return new PowerStripDrawables(kasaUserFormFactors);
            });
            // Each call returns new preferences over the application. LocalDeviceDeleter and
            // MandatoryActivityZoneFactory resolve this key.
            put(ActivityZoneSetupPreferences.class, (DependencyProvider<ActivityZoneSetupPreferences>) () -> new ActivityZoneSetupPreferences(application));
            // The anonymous subclass adds no members, so every behaviour of the returned object
            // comes from AccessChecker itself.
            put(AccessChecker.class, (DependencyProvider<AccessChecker>) () -> new AccessChecker() { });
            put(MandatoryActivityZoneFactory.class, (DependencyProvider<MandatoryActivityZoneFactory>) () -> {
                AppConfig appConfig = AppConfig.getOrCreateInstance(application);
                ActivityZoneSetupPreferences activityZoneSetupPreferences = AppController.getInstance().getDependencyContainer().get(ActivityZoneSetupPreferences.class);
                // The MandatoryActivityZoneFactory key yields the activity-zone check interactor.
                // Through PresetRepository it also pulls in the authenticated device interactor
                // chain.
                return new CheckActivityZoneSetupInteractorImpl(
                        appConfig,
                        AppController.getInstance().getDependencyContainer().get(PresetRepository.class),
                        activityZoneSetupPreferences
                );
            });
            // The DeviceAuthenticator key yields the local-password interactor;
            // AuthenticatingIOTDeviceInteractor resolves this key.
            put(DeviceAuthenticator.class, (DependencyProvider<DeviceAuthenticator>) () -> new SetDeviceLocalPasswordInteractorImpl(
                    AppConfig.getOrCreateInstance(application),
                    AppController.getInstance().getAppManager()));
            // Depends only on the container's AppSettingRepository; LanmeTroSession resolves it.
            put(FreeOfferingPopupRepository.class, (DependencyProvider<FreeOfferingPopupRepository>) () -> new FreeOfferingPopupRepository(
                    AppController.getInstance().getDependencyContainer().get(AppSettingRepository.class)));
            // Registered under LanmeTroSession. LanmeTroActivator is resolved through the
            // container even though its entry is put later, which works because this lookup only
            // happens when provide() runs, after the whole map is built.
            put(LanmeTroSession.class, (DependencyProvider<LanmeTroSession>) () -> new MarkLanmeTroFreeOfferingLimitEnforcementInteractorImpl(
                    AppController.getInstance().getDependencyContainer().get(FreeOfferingPopupRepository.class),
                    AppController.getInstance().getDependencyContainer().get(FreeCloudStorageRepository.class),
                    AppController.getInstance().getDependencyContainer().get(LanmeTroActivator.class),
                    AppController.getInstance().getAppManager()));
            // Uses a new LanmeTroInfoPersistence, alongside the container's LanmeTroInfoRepository
            // and LanmeTroRepository.
            put(LanmeTroActivator.class, (DependencyProvider<LanmeTroActivator>) () -> {
                LanmeTroInfoRepository lanmeTroInfoRepository = AppController.getInstance().getDependencyContainer().get(LanmeTroInfoRepository.class);
                LanmeTroRepository lanmeTroRepository = AppController.getInstance().getDependencyContainer().get(LanmeTroRepository.class);
                // Constructor order is repository first, then info repository, the reverse of the
                // lookup order above, and then the new persistence.
                return new LanmeTroCameraFreeOfferingEligibilityInteractorImpl(
                        lanmeTroRepository,
                        lanmeTroInfoRepository,
                        new LanmeTroInfoPersistence(application));
            });
            // The plain invoker takes no arguments. The authenticating interactor on the next
            // entry wraps it.
            put(DeviceRequestInvoker.class, (DependencyProvider<DeviceRequestInvoker>) () -> new CoreIOTDeviceInteractor());
            // Combines the container's invoker and authenticator, so both keys must resolve
            // whenever this one is requested.
            put(AuthenticatingIOTDeviceInteractor.class, (DependencyProvider<AuthenticatingIOTDeviceInteractor>) () -> new AuthenticatingIOTDeviceInteractor(
                            AppController.getInstance().getDependencyContainer().get(DeviceRequestInvoker.class),
                            AppController.getInstance().getDependencyContainer().get(DeviceAuthenticator.class)));
            // The DeviceService key yields the reset interactor, built from AppConfig.
            put(DeviceService.class, (DependencyProvider<DeviceService>) () -> new ResetDeviceInteractorImpl(AppConfig.getOrCreateInstance(application)));
            // Constructed directly from the application at each call.
            put(MfaCloudConfigRepository.class, (DependencyProvider<MfaCloudConfigRepository>) () -> new MfaCloudConfigRepository(application));
            // Pairs AppConfig with the app server instance returned by
            // AppServerFactory.getInstance().
            put(AuthenticationInteractor.class, (DependencyProvider<AuthenticationInteractor>) () -> new CredentialCheckInteractorImpl(AppConfig.getOrCreateInstance(application), AppServerFactory.getInstance()));
            // This key and MotionDetectionRepository2 on the next line each yield an enable
            // interactor that depends only on AppConfig.
            put(PersonDetectionRepository.class, (DependencyProvider<PersonDetectionRepository>) () -> new EnablePersonDetectionInteractorImpl(AppConfig.getOrCreateInstance(application)));
            put(MotionDetectionRepository2.class, (DependencyProvider<MotionDetectionRepository2>) () -> new EnableMotionDetectionInteractorImpl(AppConfig.getOrCreateInstance(application)));
            // Goes through NotificationSettingsApi, so it depends on the NotificationsImpl cast in
            // that entry succeeding.
            put(PersonDetectionUpdater.class, (DependencyProvider<PersonDetectionUpdater>) () -> new EnablePersonDetectionNotificationsInteractorImpl(
                    AppController.getInstance().getDependencyContainer().get(NotificationSettingsApi.class)));
            put(PseCertificationService.class, (DependencyProvider<PseCertificationService>) () -> {
                // Resolving the deleter factory here also builds LocalDeviceDeleter and every
                // container entry that deleter needs.
                DeviceDeleterFactory deviceDeleterFactory = AppController.getInstance().getDependencyContainer().get(DeviceDeleterFactory.class);
                // The PseCertificationStore is created newly for this interactor and is not the
                // one given to LocalDeviceDeleter.
                return new ProcessPSECertificationResponseInteractorImpl(
                        new PseCertificationStore(application),
                        deviceDeleterFactory);
            });
            // The DeviceCommand2 key yields the device-context interactor, built from AppConfig
            // and the app manager.
            put(DeviceCommand2.class, (DependencyProvider<DeviceCommand2>) () -> new GetDeviceContextInteractorImpl(AppConfig.getOrCreateInstance(application), AppController.getInstance().getAppManager()));
            // This entry and the next each take only AppConfig, read at call time.
            put(CameraOnboardingStatusInteractor.class, (DependencyProvider<CameraOnboardingStatusInteractor>) () -> new CameraOnboardingStatusInteractor(AppConfig.getOrCreateInstance(application)));
            put(SmartModeBackgroundInteractor.class, (DependencyProvider<SmartModeBackgroundInteractor>) () -> new SmartModeBackgroundInteractorImpl(AppConfig.getOrCreateInstance(application)));
            // Each call builds a new NotifierProvider over the application.
            put(NotifierProvider.class, (DependencyProvider<NotifierProvider>) () -> new NotifierProvider(application));
        }};
    }
}
