/*
 * Turns a scene's icon reference into Android resource ids for its icon and its default name. Both
 * lookups reduce the input to a key that is lowercased and has no file extension. The key is taken
 * from the URI authority when there is one and from the whole string otherwise, then looked up in
 * a fixed table, with the default scene icon or name as the fallback. The icon table's insertion
 * order also fixes the order of the keys returned by getSceneIconKeys.
 */
package com.jaltatia.hellotp.features.scene;

import android.text.TextUtils;

import app.resources4.DrawableIds;
import app.resources4.StringIds;

import java.net.URI;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FilenameUtils;

public class SceneImageResolver
{
    /**
     * Icon drawable ids by scene key; the LinkedHashMap keeps the order written here, which
     * getSceneIconKeys returns. The name table below uses the same 39 keys, so any key with an
     * icon also has a name.
     */
    private static final Map<String, Integer> sceneIconIds = new LinkedHashMap<String, Integer>()
    {
        {
            put("arriving_scene", DrawableIds.arriving_scene);
            put("leaving_scene", DrawableIds.leaving_scene);
            put("romantic_dinner_scene", DrawableIds.romantic_dinner_scene);
            put("sunrise_scene", DrawableIds.sunrise_scene);
            put("sunset_scene", DrawableIds.sunset_scene);
            put("good_morning_scene", DrawableIds.good_morning_scene);
            put("bedroom_scene", DrawableIds.bedroom_scene);
            put("good_night_scene", DrawableIds.good_night_scene);
            put("evening_scene", DrawableIds.evening_scene);
            put("movie_night_scene", DrawableIds.movie_night_scene);
            put("music_scene", DrawableIds.music_scene);
            put("tv_time_scene", DrawableIds.tv_time_scene);
            put("game_night_scene", DrawableIds.game_night_scene);
            put("sport_scene", DrawableIds.sport_scene);
            put("workout_scene", DrawableIds.workout_scene);
            put("reading_scene", DrawableIds.reading_scene);
            put("study_time_scene", DrawableIds.study_time_scene);
            put("cold_scene", DrawableIds.cold_scene);
            put("romance_scene", DrawableIds.romance_scene);
            put("baby_scene", DrawableIds.baby_scene);
            put("kitchen_scene", DrawableIds.kitchen_scene);
            put("living_room_scene", DrawableIds.living_room_scene);
            put("bathroom_scene", DrawableIds.bathroom_scene);
            put("garage_scene", DrawableIds.garage_scene);
            put("cocktail_party_scene", DrawableIds.cocktail_party_scene);
            put("eating_scene", DrawableIds.eating_scene);
            put("dinner_scene", DrawableIds.dinner_scene);
            put("bbq_scene", DrawableIds.bbq_scene);
            put("cooking_scene", DrawableIds.cooking_scene);
            put("coffee_tea_scene", DrawableIds.coffee_tea_scene);
            put("hot_scene", DrawableIds.hot_scene);
            put("low_temp_scene", DrawableIds.low_temp_scene);
            put("too_hot_scene", DrawableIds.too_hot_scene);
            put("parents_scene", DrawableIds.parents_scene);
            put("kids_scene", DrawableIds.kids_scene);
            put("family_scene", DrawableIds.family_scene);
            put("all_on_scene", DrawableIds.all_on_scene);
            put("all_off_scene", DrawableIds.all_off_scene);
            put("default_scene", DrawableIds.default_scene);
        }
    };

    /**
     * Name string ids by the same keys; romance_scene and romantic_dinner_scene both map to the
     * romantic dinner name.
     */
    private static final Map<String, Integer> sceneNameIds = new LinkedHashMap<String, Integer>()
    {
        {
            put("arriving_scene", StringIds.scene_name_arriving_home);
            put("leaving_scene", StringIds.scene_name_leaving_home);
            put("romantic_dinner_scene", StringIds.scene_name_romantic_dinner);
            put("sunrise_scene", StringIds.scene_name_sunrise);
            put("sunset_scene", StringIds.scene_name_sunset);
            put("good_morning_scene", StringIds.scene_name_good_morning);
            put("bedroom_scene", StringIds.scene_name_bedroom);
            put("good_night_scene", StringIds.scene_name_good_night);
            put("evening_scene", StringIds.scene_name_evening);
            put("movie_night_scene", StringIds.scene_name_generic_movie);
            put("music_scene", StringIds.scene_name_music);
            put("tv_time_scene", StringIds.scene_name_tv_time);
            put("game_night_scene", StringIds.scene_name_game_night);
            put("sport_scene", StringIds.scene_name_sport);
            put("workout_scene", StringIds.scene_name_exercise);
            put("reading_scene", StringIds.scene_name_reading);
            put("study_time_scene", StringIds.scene_name_studying_homework);
            put("cold_scene", StringIds.scene_name_cold);
            put("romance_scene", StringIds.scene_name_romantic_dinner);
            put("baby_scene", StringIds.scene_name_baby);
            put("kitchen_scene", StringIds.scene_name_kitchen);
            put("living_room_scene", StringIds.scene_name_living_room);
            put("bathroom_scene", StringIds.scene_name_bathroom);
            put("garage_scene", StringIds.scene_name_garage);
            put("cocktail_party_scene", StringIds.scene_name_party_cocktail);
            put("eating_scene", StringIds.scene_name_eating);
            put("dinner_scene", StringIds.scene_name_regular_dinner);
            put("bbq_scene", StringIds.scene_name_bbq);
            put("cooking_scene", StringIds.scene_name_cooking);
            put("coffee_tea_scene", StringIds.scene_name_afternoon_coffee_tea);
            put("hot_scene", StringIds.scene_name_hot);
            put("low_temp_scene", StringIds.scene_name_low_temp);
            put("too_hot_scene", StringIds.scene_name_too_hot);
            put("parents_scene", StringIds.scene_name_parents_home);
            put("kids_scene", StringIds.scene_name_kids_home);
            put("family_scene", StringIds.scene_name_family_home);
            put("all_on_scene", StringIds.scene_name_all_on);
            put("all_off_scene", StringIds.scene_name_all_off);
            put("default_scene", StringIds.scene_name_default);
        }
    };

    /**
     * Gets the scene iconPath id
     *
     * @param scene The scene whose iconPath is required
     * @return The resId of the iconPath if a valid is found in {@link SceneImageResolver#sceneIconIds} for the given scene,
     * default iconPath id otherwise
     */
    public static int resolveSceneIcon(String scene)
    {
        int defaultIconId = DrawableIds.default_scene;
        // TextUtils.isEmpty is true for null and "", so those skip key extraction. A blank string
        // such as "  " passes here, trims to an empty key and also ends at the default.
        if (TextUtils.isEmpty(scene))
        {
            return defaultIconId;
        }
        // Lookup is exact against the map keys; the scene value is trimmed, lowercased and
        // stripped of its extension first.
        String sceneId = extractSceneKey(scene);
        Integer resId = sceneIconIds.get(sceneId);
        return resId != null ? resId : defaultIconId;
    }

    /**
     * Gets the scene keys that have an icon, in the order of {@link SceneImageResolver#sceneIconIds}
     */
    public static List<String> getSceneIconKeys()
    {
        // Returns a new list, so changing it does not alter the table.
        return new ArrayList<>(sceneIconIds.keySet());
    }

    /**
     * Gets the string id of the scene's default name
     *
     * @param scene The scene whose name is required
     * @return The resId of the name if one is found in {@link SceneImageResolver#sceneNameIds} for the given scene,
     * default name id otherwise
     */
    public static int resolveSceneName(String scene)
    {
        int defaultNameId = StringIds.scene_name_default;
        if (TextUtils.isEmpty(scene))
        {
            return defaultNameId;
        }
        // Uses the same key extraction as resolveSceneIcon, so any input that finds an icon also
        // finds a name.
        Integer resId = sceneNameIds.get(extractSceneKey(scene));
        return resId != null ? resId : defaultNameId;
    }

    private static String extractSceneKey(String iconPath)
    {
        String normalizedPath = iconPath.trim().toLowerCase();
        normalizedPath = FilenameUtils.removeExtension(normalizedPath);
        // URI.create throws IllegalArgumentException on input that is not a valid URI, such as one
        // containing spaces; such input falls back to the normalized path as the key.
        URI uri;
        try
        {
            uri = URI.create(normalizedPath);
        }
        catch (IllegalArgumentException e)
        {
            return normalizedPath;
        }
        String authority = uri.getAuthority();
        if (TextUtils.isEmpty(authority))
        {
            // Without an authority the normalized path is used as the key
            authority = normalizedPath;
        }
        return authority;
    }
}
