package com.jaltatia.libtprobotmapcommon.enumclass

/**地图中要素的枚举**/
enum class RobotMapViewItem private constructor() {
    /**机器人图标**/
    ROBOT,

    /**基站图标**/
    BASE_STATION,

    /**路径**/
    PATH,

    /**虚拟墙**/
    VIRTUAL_WALL,

    /**禁区**/
    EXCLUSION_AREA,

    /**干水渍区域**/
    DRY_AREA,

    /**清扫区域**/
    CLEAN_AREA,

    /**区域**/
    ROOM,

    /**Room Clean Config**/
    ROOM_CLEAN_CONFIG,

    /**Room Clean Order**/
    ROOM_CLEAN_ORDER,

    /**区域间隔**/
    ROOM_DIVIDER,

    /**touch point**/
    TOUCHED_LOCATION,

    /**error point**/
    ERROR_POINT

}
