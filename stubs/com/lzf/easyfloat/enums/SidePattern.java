// Stand-in for EasyFloat's SidePattern (com.github.princekin-f:EasyFloat, not served): where a float window docks.
package com.lzf.easyfloat.enums;

/** Side a float window sticks to; DEFAULT leaves it where it is dropped. */
public enum SidePattern {
    DEFAULT
}
