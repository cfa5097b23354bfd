/*
 * Builds the rows of a RecyclerView that lists a camera's AI detection functions. Each row shows
 * its on/off state and opens that function's settings screen when tapped. The constructor fetches
 * the camera's components off the main thread. The first result adds rows for types where
 * CameraUtils.needsSubscription is true, then starts a second fetch. That fetch adds one title row
 * followed by rows where it is false and FeatureCheck passes. All rows go into the shared items
 * list, and each bound row observes the enabled-state LiveData that getTypeState looks up per
 * device.
 */
package com.jaltatia.iot.view.ipcamera.setting.aidetection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.Utils.iot.CameraUtils;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.ItemSettingLayout;
import com.jaltatia.libtapocameraapi.repo.AIDetectionRepository;
import com.jaltatia.libtapocameraapi.repo.AlarmDetectionRepository;
import com.jaltatia.libtapocameraapi.repo.BarkDetectionRepository;
import com.jaltatia.libtapocameraapi.repo.CommonCameraRepository;
import com.jaltatia.libtapocameraapi.repo.ExpressionDetectionRepository;
import com.jaltatia.libtapocameraapi.repo.GlassDetectionRepository;
import com.jaltatia.libtapocameraapi.repo.HprDetectionRepository;
import com.jaltatia.libtapocameraapi.repo.MeowDetectionRepository;
import com.jaltatia.libtapocameraapi.repo.MotionDetectionRepository;
import com.jaltatia.libtapocameraapi.repo.PackageDetectionRepository;
import com.jaltatia.libtapocameraapi.repo.PetDetectionRepository;
import com.jaltatia.libtapocameraapi.repo.VehicleDetectionRepository;
import com.jaltatia.libtapocameranetwork.model.CameraComponent;
import com.jaltatia.libtapocameranetwork.model.ComponentType;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import i20.DetectionItem;

import java.util.ArrayList;
import java.util.List;

import feature.FeatureCheck;

import callbackschedulers.CallbackScheduler;

import app.bindings.CameraModelResources;

import scheduling.IoScheduler;

public class AIDetectionFunctionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for string lookups and for starting settings activities, and cast to LifecycleOwner
     * when observers are added or removed.
     */
    private Context context;
    /**
     * Passed unchanged to every settings screen opened from openSettings.
     */
    private int mode;
    private String deviceId;

    /**
     * Looked up once in the constructor; it supplies the CameraComponent for both load passes.
     */
    private CommonCameraRepository cameraRepository;

    /**
     * Backing list of the adapter, appended to by both load passes and never cleared here, so rows
     * show in the order they were added.
     */
    private final List<DetectionItem> items = new ArrayList<>();
    /**
     * Candidate types checked against the camera's components after the person row; filled from
     * getDefaultTypes in the constructor.
     */
    private final List<ComponentType> supportedTypes;

    /**
     * Returns the enabled-state LiveData held by the repository that RepositoryLookup keeps for
     * this deviceId, so rows observe the same object the settings screens work with.
     * PERSON_DETECTION and BABY_CRYING_DETECTION both come from AIDetectionRepository, and
     * DETECTION reads the configLiveData field directly. Any other type gets a fresh
     * MutableLiveData with no value, so its row never shows On or Off.
     */
    private MutableLiveData<Boolean> getTypeState(ComponentType componentType){
        switch (componentType){
            case PERSON_DETECTION:
                return ((AIDetectionRepository)RepositoryLookup.forCameraDeviceId(deviceId, AIDetectionRepository.class)).getPersonDetectionEnabledLiveData();
            case DETECTION:
                return ((MotionDetectionRepository)RepositoryLookup.forCameraDeviceId(deviceId, MotionDetectionRepository.class)).configLiveData;
            case BABY_CRYING_DETECTION:
                return ((AIDetectionRepository)RepositoryLookup.forCameraDeviceId(deviceId, AIDetectionRepository.class)).getBabyCryDetectionEnabledLiveData();
            case PET_DETECTION:
                return ((PetDetectionRepository)RepositoryLookup.forCameraDeviceId(deviceId, PetDetectionRepository.class)).getEnabledLiveData();
            case VEHICLE_DETECTION:
                return ((VehicleDetectionRepository)RepositoryLookup.forCameraDeviceId(deviceId, VehicleDetectionRepository.class)).getDetectionEnabledLiveData();
            case GLASS_DETECTION:
                return ((GlassDetectionRepository)RepositoryLookup.forCameraDeviceId(deviceId, GlassDetectionRepository.class)).getDetectionEnabledLiveData();
            case MEOW_DETECTION:
                return ((MeowDetectionRepository)RepositoryLookup.forCameraDeviceId(deviceId, MeowDetectionRepository.class)).getDetectionEnabledLiveData();
            case BARK_DETECTION:
                return ((BarkDetectionRepository)RepositoryLookup.forCameraDeviceId(deviceId, BarkDetectionRepository.class)).getEnabledLiveData();
            case ALARM_DETECTION:
                return ((AlarmDetectionRepository)RepositoryLookup.forCameraDeviceId(deviceId, AlarmDetectionRepository.class)).getEnabledLiveData();
            case EXPRESSION_DETECTION:
                return ((ExpressionDetectionRepository)RepositoryLookup.forCameraDeviceId(deviceId, ExpressionDetectionRepository.class)).getEnabledLiveData();
            case HPR_DETECTION:
                return ((HprDetectionRepository)RepositoryLookup.forCameraDeviceId(deviceId, HprDetectionRepository.class)).getDetectionEnabledLiveData();
            case PACKAGE_DETECTION:
                return ((PackageDetectionRepository)RepositoryLookup.forCameraDeviceId(deviceId, PackageDetectionRepository.class)).getEnabledLiveData();
            default:
                return new MutableLiveData<>();
        }
    }

    /**
     * PERSON_DETECTION and DETECTION share one title. EXPRESSION and HPR return fixed English text
     * instead of string resources, and unknown types return an empty string.
     */
    private String getTypeTitle(ComponentType componentType){
        switch (componentType){
            case PERSON_DETECTION:
            case DETECTION:
                return context.getString(R.string.tapo_care_person_detection);
            case BABY_CRYING_DETECTION:
                return context.getString(R.string.ai_detection_baby_crying_detection);
            case PET_DETECTION:
                // The device model comes from CameraUtils by deviceId; when
                // CameraModelResources.isC325WB matches it, the animal title replaces the pet
                // title.
                if (CameraModelResources.isC325WB(CameraUtils.getDeviceModel(deviceId))) {
                    return context.getString(R.string.ai_detection_animal_detection);
                }
                return context.getString(R.string.ai_detection_pet_detection);
            case VEHICLE_DETECTION:
                return context.getString(R.string.ai_detection_vehicle_detection);
            case GLASS_DETECTION:
                return context.getString(R.string.ai_glass_detection);
            case MEOW_DETECTION:
                return context.getString(R.string.ai_meow_detection);
            case BARK_DETECTION:
                return context.getString(R.string.ai_bark_detection);
            case ALARM_DETECTION:
                return context.getString(R.string.ai_smoke_alarm_detection);
            case EXPRESSION_DETECTION:
                return "Expression Detection";
            case HPR_DETECTION:
                return "Hpr Detection";
            case PACKAGE_DETECTION:
                return context.getString(R.string.package_detection_title);
            default:
                return "";
        }
    }

    /**
     * Returns a new list on every call, so callers may change it freely. The order here is the
     * order rows appear within each load pass. The person types are not listed because both passes
     * handle them separately, before this list.
     */
    public static List<ComponentType> getDefaultTypes() {
        List<ComponentType> result = new ArrayList<>();
        result.add(ComponentType.PET_DETECTION);
        result.add(ComponentType.VEHICLE_DETECTION);
        result.add(ComponentType.BABY_CRYING_DETECTION);
        result.add(ComponentType.GLASS_DETECTION);
        result.add(ComponentType.BARK_DETECTION);
        result.add(ComponentType.MEOW_DETECTION);
        result.add(ComponentType.EXPRESSION_DETECTION);
        result.add(ComponentType.HPR_DETECTION);
        result.add(ComponentType.PACKAGE_DETECTION);
        return result;
    }

    /**
     * Starts the settings activity for the type with this adapter's deviceId and mode. The plain
     * and enhanced person types open the same screen, and unknown types do nothing.
     */
    private void openSettings(ComponentType type){
        switch (type){
            case PERSON_DETECTION:
            case DETECTION:
                HumanDetectionSettingActivity.Launcher.start(context, deviceId, mode);
                break;
            case BABY_CRYING_DETECTION:
                BabyCryDetectionSettingActivity.Launcher.start(context, deviceId, mode);
                break;
            case PET_DETECTION:
                PetDetectionActivity.start(context, deviceId, mode);
                break;
            case VEHICLE_DETECTION:
                VehicleDetectionActivity.start(context, deviceId, mode);
                break;
            case GLASS_DETECTION:
                GlassDetectionActivity.start(context, deviceId, mode);
                break;
            case MEOW_DETECTION:
                MeowDetectionActivity.start(context, deviceId, mode);
                break;
            case BARK_DETECTION:
                BarkDetectionActivity.start(context, deviceId, mode);
                break;
            case ALARM_DETECTION:
                AlarmDetectionActivity.start(context, deviceId, mode);
                break;
            case EXPRESSION_DETECTION:
                ExpressionDetectionActivity.start(context, deviceId, mode);
                break;
            case HPR_DETECTION:
                HprDetectionActivity.start(context, deviceId, mode);
                break;
            case PACKAGE_DETECTION:
                PackageDetectionActivity.start(context, deviceId, mode);
                break;
            default:
                break;
        }
    }

    /**
     * The fetch runs on IoScheduler and the result is delivered on CallbackScheduler, where
     * addItems appends rows for the given device id.
     */
    private void loadComponents(final String currDeviceId) {                            //加载摄像头组件
        cameraRepository.getCameraComponent()                                          //获取摄像机的具体功能模块
                .subscribeOn(IoScheduler.get())
                .observeOn(CallbackScheduler.get())
                .subscribe(cameraComponent -> {
                    addItems(currDeviceId, cameraComponent);                            //根据设备id和组件信息添加功能项
                });
    }

    /**
     * Fetches the same components again; the result goes to addItemsWithTitle, which ends by
     * refreshing the list.
     */
    private void loadComponentsWithTitle(final String currDeviceId) {                   //加载摄像头组件,且有副标题
        cameraRepository.getCameraComponent()
                .subscribeOn(IoScheduler.get())
                .observeOn(CallbackScheduler.get())
                .subscribe(cameraComponent -> {
                    addItemsWithTitle(currDeviceId, cameraComponent);
                });
    }

    /**
     * Only the first pass consults this. addItemsWithTitle does not, so EXPRESSION and HPR rows
     * can still appear under the title.
     */
    private boolean isHiddenType(ComponentType type) {
        return ComponentType.EXPRESSION_DETECTION == type || ComponentType.HPR_DETECTION == type;
    }

    /**
     * First pass: it adds only types for which needsSubscription is true, and adds no title row.
     * Plain person detection is checked first, and the enhanced variant only when that is
     * unsupported, so at most one person row is added. Other types also need hasComponent and must
     * not be hidden. Nothing is refreshed here, because addItemsWithTitle notifies once both
     * passes have appended.
     */
    private void addItems(String deviceId, CameraComponent cameraComponent) {                             //根据设备id和组件信息添加功能项
        if (cameraComponent.isSupportPersonDetection()){                                                  //如果该摄像机支持人体检测
            ComponentType type = ComponentType.PERSON_DETECTION;
            if(CameraUtils.needsSubscription(type,deviceId))
                items.add(new DetectionItem(type, getTypeTitle(type), getTypeState(type), false));
        } else if(cameraComponent.isSupportPersonEnhanced()){                                             //如果该摄像机支持增强型人体检测
            ComponentType type = ComponentType.DETECTION;
            if(CameraUtils.needsSubscription(type,deviceId))
                items.add(new DetectionItem(type, getTypeTitle(type), getTypeState(type), false));
        }
        for (ComponentType componentType : supportedTypes) {                                              //遍历要添加的功能项
            if (cameraComponent.hasComponent(componentType) && !isHiddenType(componentType)                //如果该摄像头包含该功能
                    && CameraUtils.needsSubscription(componentType,deviceId))
                items.add(new DetectionItem(componentType, getTypeTitle(componentType), getTypeState(componentType), false));
        }
        // The second fetch starts only after this pass has appended, so its title and rows always
        // come after these rows.
        loadComponentsWithTitle(deviceId);                                                                       //再加载一次功能项(但加了副标题）
    }

    /**
     * Second pass: it adds types for which needsSubscription is false and
     * FeatureCheck.isSupported(deviceId) is true. hasPlace makes sure at most one title row goes
     * in, placed before the first such row. For example, if person and pet both pass, the list
     * gains title, person, pet; if none pass, no title row is added.
     */
    private void addItemsWithTitle(String deviceId, CameraComponent cameraComponent) {
        boolean hasPlace = false;
        //add person detection
        if (cameraComponent.isSupportPersonDetection()){
            if (FeatureCheck.isSupported(deviceId)
                    && !CameraUtils.needsSubscription(ComponentType.PERSON_DETECTION,deviceId)){
                hasPlace = true;
                items.add(new DetectionItem(null, null, null, true));
                items.add(new DetectionItem(ComponentType.PERSON_DETECTION, getTypeTitle(ComponentType.PERSON_DETECTION), getTypeState(ComponentType.PERSON_DETECTION), false));
            }
        } else if(cameraComponent.isSupportPersonEnhanced()){
            if (FeatureCheck.isSupported(deviceId)
                    && !CameraUtils.needsSubscription(ComponentType.DETECTION,deviceId)){
                hasPlace = true;
                items.add(new DetectionItem(null, null, null, true));
                items.add(new DetectionItem(ComponentType.DETECTION, getTypeTitle(ComponentType.DETECTION), getTypeState(ComponentType.DETECTION), false));
            }
        }
        for (ComponentType componentType : supportedTypes) {
            if (cameraComponent.hasComponent(componentType)
                    && FeatureCheck.isSupported(deviceId)
                    && !CameraUtils.needsSubscription(componentType,deviceId)) {
                if (!hasPlace){
                    hasPlace = true;
                    items.add(new DetectionItem(null, null, null, true));
                }
                items.add(new DetectionItem(componentType, getTypeTitle(componentType), getTypeState(componentType), false));
            }
        }
        // A single full refresh covers the rows appended by both passes.
        notifyDataSetChanged();
    }

    /**
     * removeObservers drops every observer this context registered on the row's LiveData,
     * including those of other holders bound to the same LiveData. Only a later bind registers
     * them again.
     */
    private void onItemClick(DetectionItem item, View view) {
        item.getStateLiveData().removeObservers((LifecycleOwner) context);
        openSettings(item.getType());
    }

    /**
     * The list starts empty and fills only after the component fetch delivers its result.
     */
    public AIDetectionFunctionListAdapter(Context context, int mode, String deviceId) {
        this.context = context;
        this.mode = mode;
        this.deviceId = deviceId;
        this.cameraRepository = (CommonCameraRepository) RepositoryLookup.forCameraDeviceId(deviceId, CommonCameraRepository.class);  //获取摄像机的配置功能模块
        loadComponents(deviceId);
        supportedTypes = getDefaultTypes();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {                          // 0: ai detection item; 1: title;
        DetectionItem item = items.get(position);
        if (item.isTitle())
            return 1;
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ai_detection_list, viewGroup,false);
            return new FunctionViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ai_detection_list_title, viewGroup,false);
            return new PrivilegeTitleViewHolder(view);
        }
        return null;
    }

    /**
     * Title rows bind nothing. For function rows the title, observer and click listener are set
     * again on every bind, because holders are reused for other rows.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DetectionItem item = items.get(position);
        if (!item.isTitle()) {
            FunctionViewHolder functionViewHolder = (FunctionViewHolder) viewHolder;
            functionViewHolder.itemSettingLayout.setItemTitleHint(item.getTitle());
            // Each holder keeps one observer, replaced on every bind, including for recycled
            // holders. The context must be a LifecycleOwner or the cast fails.
            if (functionViewHolder.stateLiveData != null) {
                functionViewHolder.stateLiveData.removeObserver(functionViewHolder.stateObserver);
            }
            functionViewHolder.stateLiveData = item.getStateLiveData();
            functionViewHolder.stateObserver = new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean aBoolean) {
                    // A null value leaves the previous On or Off text in place.
                    if (aBoolean != null) {
                        functionViewHolder.itemSettingLayout.setItemInfo((aBoolean ? context.getString(R.string.common_on) : context.getString(R.string.common_off)));
                    }
                }
            };
            functionViewHolder.stateLiveData.observe((LifecycleOwner) context, functionViewHolder.stateObserver);
            // The listener captures this bind's item, so a recycled holder opens the settings of
            // the row it currently shows.
            functionViewHolder.itemView.setOnClickListener(v -> onItemClick(item, v));
        }
    }

    /**
     * Keeps the LiveData and observer from its last bind so that the next bind can detach them
     * before attaching new ones.
     */
    public static class FunctionViewHolder extends RecyclerView.ViewHolder {
        private ItemSettingLayout itemSettingLayout;
        private LiveData<Boolean> stateLiveData;
        private Observer<Boolean> stateObserver;
        public FunctionViewHolder(View itemView) {
            super(itemView);
            itemSettingLayout = itemView.findViewById(R.id.item_ai);
        }
    }

    /**
     * The title layout has no data to bind; the holder only wraps the inflated view.
     */
    public static class PrivilegeTitleViewHolder extends RecyclerView.ViewHolder {
        public PrivilegeTitleViewHolder(View itemView) {
            super(itemView);
        }
    }

}
