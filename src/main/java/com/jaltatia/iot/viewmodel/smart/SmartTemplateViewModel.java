/*
 * Builds the sectioned list of smart templates shown to the user, splitting templates into manual
 * scenes and automated actions with a title row before each group. The repository's template
 * LiveData feeds buildDisplayItems through a MediatorLiveData, while the repository's update
 * LiveData only re-posts the current list. loadTemplates either generates up to three predefined
 * scenes locally and pushes them into that same repository LiveData, or asks the repository to
 * query them. A null or empty template list falls back to a bundled JSON asset. The scene, action
 * and entity lists live in fields and the getters hand them out directly.
 */
package com.jaltatia.iot.viewmodel.smart;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.support.GsonUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltatia.hellotp.features.scene.builder.predefined.PredefinedScene;
import com.jaltatia.hellotp.features.obvotec.LormeLorType;
import com.jaltatia.iot.cloud.bean.smart.common.SmartTemplate;
import com.jaltatia.iot.kasasmart.model.KasaSceneTemplateBean;
import com.jaltatia.iot.kasasmart.model.KasaLormeLorTemplateBean;
import com.jaltatia.iot.kasasmart.view.template.PredefinedSceneTemplates;
import com.jaltatia.iot.model.smart.SmartTemplateBaseBean;
import com.jaltatia.iot.model.smart.SmartTemplateEntityBean;
import com.jaltatia.iot.model.smart.SmartTemplateTitleBean;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.ServiceKeys;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.SmartRepository;

import app.logging2.AppLog;

import common.FeedbackUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.login.presenter.PresenterProvider;

import appcontext.AppContextHolder;

public class SmartTemplateViewModel extends AndroidViewModel {

    /**
     * Raw templates in display order without title rows: manual ones first, then the rest. It is
     * rebuilt on every buildDisplayItems call.
     */
    private List<SmartTemplate> templateEntities = new ArrayList<>();
    /**
     * Emits displayItems; its two sources are attached in the constructor and are only observed
     * while this LiveData has an active observer.
     */
    private MediatorLiveData<List<SmartTemplateBaseBean>> displayLiveData = new MediatorLiveData<>();
    /**
     * The same list object is cleared, refilled and posted each time, so every emission shares one
     * instance.
     */
    private List<SmartTemplateBaseBean> displayItems = new ArrayList<>();
    /**
     * Filled only by generateKasaSceneTemplates, with one bean per predefined scene that produced
     * a template.
     */
    private final List<KasaSceneTemplateBean> sceneTemplates = new ArrayList<>();
    private final List<KasaLormeLorTemplateBean> actionTemplates = new ArrayList<>();
    private SmartRepository smartRepository;

    public SmartTemplateViewModel(@NonNull Application application) {
        super(application);
        smartRepository = (SmartRepository) PresenterProvider.providePresenter(AppContextHolder.getServiceLocator(), SmartRepository.class);
        // A new template list rebuilds the whole display, while an update on the second source
        // re-posts the existing list unchanged.
        displayLiveData.addSource(smartRepository.getSmartTemplatesLiveData(), (smartTemplateList) -> {
                buildDisplayItems(smartTemplateList);
        });
        displayLiveData.addSource(smartRepository.getTemplateUpdateLiveData(),(sceneTemplateList)->{
                postDisplayItems(sceneTemplateList);
        });
    }
    private void postDisplayItems(List<KasaSceneTemplateBean> templateBeans) {
        // The incoming beans are not read; this re-emits the current displayItems so observers
        // redraw.
        displayLiveData.postValue(displayItems);
    }

    private  void buildDisplayItems(List<SmartTemplate> smartTemplateList) {
        displayItems.clear();
        templateEntities.clear();
        // Null or empty repository data is replaced by the list parsed from the bundled asset.
        final List<SmartTemplate> finalList = (smartTemplateList == null || smartTemplateList.isEmpty()) ? loadTemplatesFromAssets() : smartTemplateList;
        final List<SmartTemplateBaseBean> scenes = new ArrayList<>();
        final List<SmartTemplateBaseBean> actions = new ArrayList<>();
        for (SmartTemplate template : finalList) {
            // Templates without a trigger setting fit neither group and are dropped from both the
            // display and templateEntities.
            if (template.getTriggerSetting() == null) {
                continue;
            }
            if (template.getTriggerSetting().isManual()) {
                scenes.add(new SmartTemplateEntityBean(template));
            }else {
                actions.add(new SmartTemplateEntityBean(template));
            }
        }
        // Entities are collected before title rows are inserted, so every bean in these loops is
        // an entity bean and the cast holds.
        if (!scenes.isEmpty()) {
            for (SmartTemplateBaseBean sceneBean : scenes) {
                templateEntities.add(((SmartTemplateEntityBean) sceneBean).getEntity());
            }
        }
        if (!actions.isEmpty()) {
            for (SmartTemplateBaseBean actionBean : actions) {
                templateEntities.add(((SmartTemplateEntityBean) actionBean).getEntity());
            }
        }
        if (!scenes.isEmpty()) {
            // Production builds and other builds label each group with different strings.
            String title = ServiceKeys.isProduction() ? getApplication().getString(R.string.text_scenes) : getApplication().getString(R.string.shortcuts_tag);
            // A title goes at index 0 of its group only when the group has items. For example,
            // three manual and two automatic templates give seven display rows (title, three
            // scenes, title, two actions) and five entities.
            scenes.add(0, new SmartTemplateTitleBean(title.toUpperCase()));
        }
        if (!actions.isEmpty()) {
            String title = ServiceKeys.isProduction() ? getApplication().getString(R.string.smart_action_title_text_plural) : getApplication().getString(R.string.smart_automation);
            actions.add(0, new SmartTemplateTitleBean(title.toUpperCase()));
        }
        displayItems.addAll(scenes);
        displayItems.addAll(actions);
        // postValue accepts calls from any thread, and rapid successive posts can be delivered as
        // one.
        displayLiveData.postValue(displayItems);
    }

    private List<SmartTemplate> generateKasaSceneTemplates() {
        sceneTemplates.clear();
        List<SmartTemplate> templates = new ArrayList<>();
        // Each of the three keys is tried on its own. A scene whose template comes back null is
        // skipped and leaves no bean, which keeps sceneTemplates and the returned list in the same
        // order.
        PredefinedScene model = PredefinedScene.fromKey("good_morning_scene");
        SmartTemplate goodMorningTemplate = PredefinedSceneTemplates.forScene(getApplication(), model);
        if (goodMorningTemplate != null) {
            sceneTemplates.add(new KasaSceneTemplateBean("good_morning_scene", model.getName(), R.drawable.tmpll_ic_scene_good_morning, "good_morning"));
            templates.add(goodMorningTemplate);
        }
        model = PredefinedScene.fromKey("good_night_scene");
        SmartTemplate goodNightTemplate = PredefinedSceneTemplates.forScene(getApplication(), model);
        if (goodNightTemplate != null) {
            sceneTemplates.add(new KasaSceneTemplateBean("good_night_scene", model.getName(), R.drawable.tmpll_ic_scene_good_night, "good_night"));
            templates.add(goodNightTemplate);
        }
        model = PredefinedScene.fromKey("movie_night_scene");
        SmartTemplate movieNightTemplate = PredefinedSceneTemplates.forScene(getApplication(), model);
        if (movieNightTemplate != null) {
            sceneTemplates.add(new KasaSceneTemplateBean("movie_night_scene", model.getName(), R.drawable.tmpll_ic_scene_movie_night, "movie_night"));
            templates.add(movieNightTemplate);
        }
        AppLog.logAlert("SmartTemplateVM", "generateKasaSceneTemplates: "+ GsonUtils.toJsonCustom(templates));
        return templates;
    }

    private void refreshTemplates() {
        List<SmartTemplate> templates = generateKasaSceneTemplates();
        // Posting into the repository LiveData sends the list back through the mediator to
        // buildDisplayItems. If all three scenes were skipped, the empty list there triggers the
        // asset fallback.
        smartRepository.getSmartTemplatesLiveData().postValue(templates);
        // Action beans are rebuilt on every refresh.
        initActionTemplates();
    }

    private List<SmartTemplate> loadTemplatesFromAssets() {
        List<SmartTemplate> templates = new ArrayList<>();
        try {
            StringBuilder builder = new StringBuilder();
            // Lines are joined without separators, which JSON parsing tolerates because newlines
            // are only whitespace between tokens.
            try (InputStream inputStream = getApplication().getAssets().open("smart_template_list.json");
                 BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
            }
            Gson gson = new Gson();
            Type type = new TypeToken<Map<String, List<SmartTemplate>>>() {
            }.getType();
            Map<String, List<SmartTemplate>> smartMap = gson.fromJson(builder.toString(), type);
            // The asset must be a JSON object whose "templates" key holds the list; a missing key
            // leaves the result empty.
            List<SmartTemplate> tempList = smartMap.get("templates");
            if (tempList != null) {
                templates.addAll(tempList);
            }
            // replace template key info with local string
            String[] names = getApplication().getResources().getStringArray(R.array.smart_template_names);
            String[] titles = getApplication().getResources().getStringArray(R.array.smart_template_titles);
            String[] subTitles = getApplication().getResources().getStringArray(R.array.smart_template_descriptions);
            // Localised names, titles and descriptions replace the asset values by position,
            // stopping at the shortest of the four lengths. For example, five templates with
            // four-entry arrays rename the first four and leave the fifth as parsed.
            for (int index = 0;
                 index < templates.size() && index < names.length && index < titles.length && index < subTitles.length;
                 index++) {
                templates.get(index).setName(names[index]);
                templates.get(index).setTitle(titles[index]);
                templates.get(index).setSubTitle(subTitles[index]);
            }
        } catch (Exception e) {
            // Any read, parse or resource failure is only printed. The method then returns
            // whatever had been added, which may be an empty list.
            e.printStackTrace();
        }
        return templates;
    }

    public LiveData<List<SmartTemplateBaseBean>> getDisplayLiveData() {
        return displayLiveData;
    }

    public void initActionTemplates() {
        // Clearing first keeps repeated calls from duplicating the four fixed action beans.
        actionTemplates.clear();
        actionTemplates.add(new KasaLormeLorTemplateBean(LormeLorType.MOTION_SENSING, R.string.smart_action_motion_sensing, R.drawable.tmpll_ic_motion_sensing, "motion_sensing"));
        actionTemplates.add(new KasaLormeLorTemplateBean(LormeLorType.CONTROL_WITH_SWITCH, R.string.smart_action_control_with_switch, R.drawable.tmpll_ic_control_with_switch, "control_with_a_switch"));
        actionTemplates.add(new KasaLormeLorTemplateBean(LormeLorType.SCHEDULE_SCENE, R.string.smart_action_schedule_scene, R.drawable.tmpll_ic_schedule_a_scene, "schedule_a_scene"));
        actionTemplates.add(new KasaLormeLorTemplateBean(LormeLorType.AUTO_OFF_TIMER, R.string.smart_action_auto_off_timer, R.drawable.tmpll_ic_auto_off_timer, "auto_off_timer"));
    }

    public void reloadFromRepository() {
        // The emitted result and any error are not handled here.
        smartRepository.refreshTemplates().subscribe();
    }

    public void loadTemplates() {
        // Production builds make templates locally. Other builds query the repository with
        // parameters from FeedbackUtils, and the returned stream's result is not handled here.
        if (ServiceKeys.isProduction()) {
            refreshTemplates();
        } else {
            smartRepository.queryTemplates(FeedbackUtils.getTemplateQueryParam()).subscribe();
        }
    }
    public MutableLiveData<List<KasaSceneTemplateBean>> getTemplateLiveData() {
        return smartRepository.getTemplateUpdateLiveData();
    }

    /**
     * Returns the field itself, not a copy, so it reflects the latest generateKasaSceneTemplates
     * run.
     */
    public List<KasaSceneTemplateBean> getSceneTemplates() {
        return sceneTemplates;
    }

    public List<KasaLormeLorTemplateBean> getActionTemplates() {
        return actionTemplates;
    }

    public  List<SmartTemplate> getTemplateEntities() {
        return templateEntities;
    }
}
