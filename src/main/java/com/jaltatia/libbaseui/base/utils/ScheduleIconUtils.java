/*
 * Maps schedule type codes 1, 2 and 3 to small gray drawable ids. Any other code gets the same
 * icon as type 3, so isValidScheduleType is what tells them apart.
 */
package com.jaltatia.libbaseui.base.utils;

import app.resources3.DrawableIds;

public class ScheduleIconUtils {

    public static int getScheduleIconRes(int type) {
        switch (type) {
            case 1:
                return DrawableIds.ic_schedule_small_gray;

            case 2:
                return DrawableIds.ic_timer_small_gray;

            case 3:
                return DrawableIds.ic_away_small_gray;

        }
        return DrawableIds.ic_away_small_gray;
    }

    public static boolean isValidScheduleType(int type) {
        return type >= 1 && type <= 3;
    }
}
