/*
 * Reads and writes lighting effects through ThingApi, each call first taking the server URL from
 * the inherited scheduler observable and running on the io scheduler. Predefined templates and
 * effects are read one at a time and not held. Every customized effect that comes back from a
 * read, create or update passes through keep into an id-keyed map. A full read replaces that map
 * and posts the list to LiveData; single reads, writes and deletes change only the map, so the
 * LiveData keeps the last full read until the next one.
 */
package com.jaltatia.libtpnetwork.TPCloudNetwork.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;
import com.jaltatia.iot.cloud.api.ThingApi;
import com.jaltatia.iot.cloud.bean.common.PageListResult;
import com.jaltatia.iot.cloud.bean.thing.params.ThingLightingEffectParams;
import com.jaltatia.iot.cloud.repository.AbstractIoTCloudRepository;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.velderix.lightingeffect.model.PredefinedEffectTemplate;
import com.midetec.lorletec.model.CustomizedEffect;
import com.midetec.lorletec.model.PredefinedEffect;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;

import app.support.GsonUtils;
import cloud.CloudContext;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/** Lighting effects on the IoT cloud: predefined templates and the account's customized effects, the latter kept in memory by id. */
public class LightingEffectRepository extends AbstractIoTCloudRepository {
    /**
     * Sent as the size argument of the one request fetchCustomizedEffects makes, so the cache and
     * the LiveData hold only what that single response returns.
     */
    private static final int PAGE_SIZE = 100;

    private final ThingApi thingApi;
    /**
     * Customized effects by id, filled by keep; a concurrent map because the Rx chains that write
     * it run on io threads while getCachedCustomizedEffect may read it from any thread.
     */
    private final Map<String, CustomizedEffect> customizedEffects = new ConcurrentHashMap<>();
    /** The customized effects of the last full read; null before it. */
    private final MutableLiveData<List<CustomizedEffect>> customizedEffectsLiveData = new MutableLiveData<>();

    public LightingEffectRepository(CloudContext context) {
        super(context);
        thingApi = (ThingApi) context.getApiFactory().create(ThingApi.class);
    }

    /**
     * Narrows the inherited untyped URL stream to String so each chain below can hand it straight
     * to ThingApi.
     */
    private Observable<String> serverUrl() {
        return getSchedulerObservable().map(url -> (String) url);
    }

    /**
     * A null result or a null data list gives an empty list rather than an error, which the
     * single-item readers then turn into NoSuchElementException; each JSON object is converted to
     * cls by GsonUtils in the order the response lists them.
     */
    private static <T> List<T> parseAll(PageListResult<JsonObject> result, Class<T> cls) {
        List<T> items = new ArrayList<>();
        if (result != null && result.getData() != null) {
            for (JsonObject json : result.getData()) {
                items.add(GsonUtils.fromJsonElement(json, cls));
            }
        }
        return items;
    }

    /**
     * Caches only effects with a non-null id, since the id is the map key; either way the effect
     * is returned unchanged so keep can end a map step.
     */
    private CustomizedEffect keep(CustomizedEffect effect) {
        if (effect != null && effect.getId() != null) {
            customizedEffects.put(effect.getId(), effect);
        }
        return effect;
    }

    /**
     * Asks for the list filtered by id and takes its first entry; an empty answer throws
     * NoSuchElementException carrying the id, and because it is thrown inside map it reaches the
     * subscriber as onError.
     */
    public Observable<PredefinedEffectTemplate> retrievePredefinedTemplate(String id) {
        return serverUrl()
                .flatMap(url -> thingApi.retrievePredefinedEffectTemplates(url, 0, 1, id, null))
                .map(result -> {
                    List<PredefinedEffectTemplate> templates = parseAll(result, PredefinedEffectTemplate.class);
                    if (templates.isEmpty()) {
                        throw new NoSuchElementException(id);
                    }
                    return templates.get(0);
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Same lookup as retrievePredefinedTemplate but for effects; the result is not cached.
     */
    public Observable<PredefinedEffect> getPredefinedEffect(String id) {
        return serverUrl()
                .flatMap(url -> thingApi.retrievePredefinedEffects(url, 0, 1, id, null))
                .map(result -> {
                    List<PredefinedEffect> effects = parseAll(result, PredefinedEffect.class);
                    if (effects.isEmpty()) {
                        throw new NoSuchElementException(id);
                    }
                    return effects.get(0);
                })
                .subscribeOn(Schedulers.io());
    }

    public LiveData<List<CustomizedEffect>> getCustomizedEffectsLiveData() {
        return customizedEffectsLiveData;
    }

    public CustomizedEffect getCachedCustomizedEffect(String id) {
        return id == null ? null : customizedEffects.get(id);
    }

    /**
     * firstOrError makes a Single of the first item, so a stream that completes with no item fails
     * instead; the effect found also replaces its entry in the cache.
     */
    public Single<CustomizedEffect> fetchCustomizedEffect(String id) {
        return serverUrl()
                .flatMap(url -> thingApi.retrieveCustomizedEffects(url, 0, 1, id, null))
                .map(result -> {
                    List<CustomizedEffect> effects = parseAll(result, CustomizedEffect.class);
                    if (effects.isEmpty()) {
                        throw new NoSuchElementException(id);
                    }
                    return keep(effects.get(0));
                })
                .firstOrError()
                .subscribeOn(Schedulers.io());
    }

    public Single<List<CustomizedEffect>> fetchCustomizedEffects() {
        return serverUrl()
                .flatMap(url -> thingApi.retrieveCustomizedEffects(url, 0, PAGE_SIZE, null, null))
                .map(result -> {
                    List<CustomizedEffect> effects = parseAll(result, CustomizedEffect.class);
                    // The map is emptied before refilling, so effects deleted on the cloud since
                    // the last full read drop out of the cache.
                    customizedEffects.clear();
                    for (CustomizedEffect effect : effects) {
                        keep(effect);
                    }
                    // postValue rather than setValue because this map step runs on an io thread;
                    // the caller gets the same list instance the LiveData holds.
                    customizedEffectsLiveData.postValue(effects);
                    return effects;
                })
                .firstOrError()
                .subscribeOn(Schedulers.io());
    }

    /**
     * The cloud's reply, not the argument, is parsed and cached, so any id or fields the cloud
     * assigns are what both the caller and the cache see.
     */
    public Single<CustomizedEffect> createCustomizedEffect(CustomizedEffect effect) {
        return serverUrl()
                .flatMap(url -> thingApi.createCustomizedEffect(url, new ThingLightingEffectParams(effect)))
                .map(json -> keep(GsonUtils.<CustomizedEffect>fromJsonElement(json, CustomizedEffect.class)))
                .firstOrError()
                .subscribeOn(Schedulers.io());
    }

    /**
     * As in createCustomizedEffect, the cached entry becomes the cloud's reply for the effect, not
     * the effect passed in.
     */
    public Single<CustomizedEffect> updateCustomizedEffect(CustomizedEffect effect) {
        return serverUrl()
                .flatMap(url -> thingApi.updateCustomizedEffect(url, new ThingLightingEffectParams(effect)))
                .map(json -> keep(GsonUtils.<CustomizedEffect>fromJsonElement(json, CustomizedEffect.class)))
                .firstOrError()
                .subscribeOn(Schedulers.io());
    }

    /**
     * The entry leaves the cache only after the cloud completes the delete; a failed delete keeps
     * it, and the LiveData list is not touched either way.
     */
    public Completable deleteCustomizedEffect(String id) {
        return serverUrl()
                .flatMapCompletable(url -> thingApi.deleteCustomizedEffect(url, id))
                .doOnComplete(() -> customizedEffects.remove(id))
                .subscribeOn(Schedulers.io());
    }
}
