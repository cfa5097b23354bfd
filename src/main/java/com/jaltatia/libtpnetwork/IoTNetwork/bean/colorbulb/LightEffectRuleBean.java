/*
 * Adapts a ThingRuleLightEffect so its colour status list, which the parent holds as a
 * JsonElement, can be used as a list of LightStateBean. The copy constructor copies the id, scene
 * name, change mode and change time. It then decodes the parent's JSON with
 * transformFromJsonElement and stores the result through setStatusList, which re-encodes it. Going
 * through the setter keeps the typed list and the JSON in step.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.colorbulb;

import app.support.GsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.jaltatia.iot.cloud.bean.thing.common.ThingRuleLightEffect;
import json.JsonUtils;
import com.jaltatia.libtapoiotnetwork.bean.colorbulb.LightStateBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LightEffectRuleBean extends ThingRuleLightEffect {
    /**
     * Transient, so Gson serializes only the parent's JSON form; it starts as an empty list, and
     * the no-arg constructor keeps it that way.
     */
    private transient List<LightStateBean> statusList = new ArrayList<>();

    public LightEffectRuleBean() {
    }

    public List<LightStateBean> getStatusList() {
        return statusList;
    }

    /**
     * Also rewrites the parent's colour status JSON, so assigning the field directly would leave
     * the two forms out of sync.
     */
    public void setStatusList(List<LightStateBean> statusList) {
        this.statusList = statusList;
        JsonElement jsonElement = LightEffectRuleBean.covertToJsonElement(statusList);
        setColorStatusList(jsonElement);
    }

    /**
     * Each state becomes a four-integer array in the order brightness, hue, saturation, colour
     * temperature, so two states yield [[b,h,s,t],[b,h,s,t]]; a null list is encoded the same as
     * an empty one.
     */
    private static JsonElement covertToJsonElement(List<LightStateBean> bean) {
        List<List<Integer>> result = new ArrayList<>();
        if (bean != null) {
            for (LightStateBean s : bean) {
                List<Integer> eff = Arrays.asList(s.getBrightness(), s.getHue(), s.getSaturation(), s.getColorTemp());
                result.add(eff);
            }
        }
        JsonElement jsonElement = (JsonElement) GsonUtils.fromJsonElement(GsonUtils.toJsonTree(result), JsonElement.class);
        return jsonElement;
    }

    /**
     * If the source has no colour status JSON, statusList stays an empty list and this object's
     * colour status JSON is left unset.
     */
    public LightEffectRuleBean(ThingRuleLightEffect thingEntity) {
        if (thingEntity != null) {
            setId(thingEntity.getId());
            setSceneName(thingEntity.getSceneName());
            setChangeMode(thingEntity.getChangeMode());
            setChangeTime(thingEntity.getChangeTime());
            JsonElement jsonElement = thingEntity.getColorStatusList();
            if (jsonElement != null) {
                setStatusList(transformFromJsonElement(jsonElement));
            }
        }
    }

    private static List<LightStateBean> transformFromJsonElement(JsonElement jsonElement) {
        String json = GsonUtils.toJson2(jsonElement);
        List<List<Integer>> list = (List<List<Integer>>) JsonUtils.fromJson(json, new TypeToken<List<List<Integer>>>() {
        }.getType());
        List<LightStateBean> result = new ArrayList<>();
        if (list != null) {
            for (List<Integer> i : list) {
                // Entries that are null or do not hold exactly four numbers are dropped silently,
                // so the result can be shorter than the JSON array. The round trip relies on the
                // LightStateBean list constructor reading the same order that covertToJsonElement
                // writes.
                if (i != null && i.size() == 4) {
                    LightStateBean s = new LightStateBean(i);
                    result.add(s);
                }
            }
        }
        return result;
    }
}
