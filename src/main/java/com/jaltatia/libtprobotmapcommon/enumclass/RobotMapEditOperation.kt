package com.jaltatia.libtprobotmapcommon.enumclass

/**菜单编辑类型**/
enum class RobotMapEditOperation private constructor() {
    /**无菜单点击状态**/
    OPERATION_NONE,

    /**拓展功能菜单状态--拆分区域**/
    OPERATION_SPLIT_ROOM,

    /**拓展功能菜单状态--合并区域**/
    OPERATION_MERGE_ROOM,

    /**拓展功能菜单状态--编辑区域**/
    OPERATION_EDIT_ROOM_INFO,

    /**拓展功能菜单状态--区域多选**/
    OPERATION_SELECT_MULTIPLE_ROOM,

    /**拓展功能菜单状态--虚拟墙**/
    OPERATION_EDIT_VIRTUAL_WALL,

    /**拓展功能菜单状态--禁区**/
    OPERATION_EDIT_EXCLUSION_AREA,

    /**拓展功能菜单状态--地毯区域**/
    OPERATION_EDIT_CARPET_AREA,

    /**拓展功能菜单状态--清扫区域**/
    OPERATION_EDIT_CLEAN_AREA,

    /**地图旋转**/
    OPERATION_ROTATE_MAP,

    /**位置选择**/
    OPERATION_SELECT_POSITION,

    /**修改区域清扫顺序**/
    OPERATION_UPDATE_ROOM_ORDER,

    /**展开区域清扫顺序**/
    OPERATION_DISPLAY_ROOM_ORDER,

    /**区域自定义清扫**/
    OPERATION_CUSTOM_ROOM_CLEAN,

    /**显示区域清扫配置**/
    OPERATION_DISPLAY_CUSTOM_CLEAN,

    /**进入区域清扫编辑状态**/
    OPERATION_CUSTOM_AREA_CLEAN
}
