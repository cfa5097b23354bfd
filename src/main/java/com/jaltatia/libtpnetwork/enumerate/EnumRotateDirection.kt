/*
 * Names the two rotation directions; the entries carry no data.
 */
package com.jaltatia.libtpnetwork.enumerate

enum class EnumRotateDirection {
    CLOCKWISE,          // 顺时针
    ANTICLOCKWISE,      // 逆时针
}
