package com.jaltatia.iot.viewmodel.iotbulb;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.login.presenter.PresenterProvider;

import com.jaltatia.iot.cloud.bean.thing.common.ThingRuleLightEffect;
import com.jaltatia.iot.cloud.bean.thing.result.ThingRuleListResult;
import com.jaltatia.libiotcloud.repository.ThingCloudRepository;
import com.jaltatia.libtapoiotapi.repository.parent.BulbRepository;
import com.jaltatia.libtapoiotnetwork.ThingContext;
import com.jaltatia.libtapoiotnetwork.bean.bulb.params.BulbDeviceInfoParams;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.colorbulb.LightEffectRuleBean;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import java.util.ArrayList;
import java.util.List;

/**
 * Backs the light effect part of the colour bulb screen: the effect rules kept on the cloud thing
 * and turning one of them on or off on the bulb.
 */
public class LightEffectViewModel extends AndroidViewModel {
    /** Posts true once an effect change has reached the bulb, so the screen reads its state again. */
    public final MutableLiveData<Boolean> syncFlagLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<LightEffectRuleBean>> effectListLiveData = new MutableLiveData<>();
    private final BulbRepository bulbRepository;
    private final ThingCloudRepository thingCloudRepository;
    private final ThingContext thingContext;

    public LightEffectViewModel(@NonNull Application application, ThingContext context) {
        super(application);
        this.thingContext = context;
        this.bulbRepository = RepositoryLookup.forThingDevice(context, BulbRepository.class);
        this.thingCloudRepository = PresenterProvider.providePresenter(context.getAccountContext(), ThingCloudRepository.class);
    }

    public LiveData<List<LightEffectRuleBean>> getEffectListLiveData() {
        return effectListLiveData;
    }

    /** Reads the effect rules of the thing from the cloud; a failure keeps the last list. */
    public void loadEffectList() {
        thingCloudRepository.getLightEffectRuleList(thingContext.getThingUrl(), thingContext.getThingName())
                .subscribe(result -> effectListLiveData.postValue(toEffectList((ThingRuleListResult<ThingRuleLightEffect>) result)),
                        throwable -> { });
    }

    private static List<LightEffectRuleBean> toEffectList(ThingRuleListResult<ThingRuleLightEffect> result) {
        List<LightEffectRuleBean> effects = new ArrayList<>();
        if (result != null && result.getRuleList() != null) {
            for (ThingRuleLightEffect rule : result.getRuleList()) {
                effects.add(new LightEffectRuleBean(rule));
            }
        }
        return effects;
    }

    private LightEffectRuleBean findEffect(String effectId) {
        List<LightEffectRuleBean> effects = effectListLiveData.getValue();
        if (effectId == null || effects == null) {
            return null;
        }
        for (LightEffectRuleBean effect : effects) {
            if (effectId.equals(effect.getId())) {
                return effect;
            }
        }
        return null;
    }

    /** The scene name of the effect, or null before the list has loaded or for an unknown id. */
    public String getEffectName(String effectId) {
        LightEffectRuleBean effect = findEffect(effectId);
        return effect == null ? null : effect.getSceneName();
    }

    /** The change mode of the effect ("direct" or "bln"), or null when it is not known. */
    public String getEffectDescription(String effectId) {
        LightEffectRuleBean effect = findEffect(effectId);
        return effect == null ? null : effect.getChangeMode();
    }

    /** Turns the effect on or off on the bulb; a null id with false turns the active effect off. */
    public void setActiveEffect(String effectId, boolean enable) {
        BulbDeviceInfoParams params = new BulbDeviceInfoParams();
        params.setDynamicLightEffect(enable, effectId);
        bulbRepository.setDeviceInfo(params)
                .subscribe(() -> syncFlagLiveData.postValue(true), throwable -> { });
    }
}
