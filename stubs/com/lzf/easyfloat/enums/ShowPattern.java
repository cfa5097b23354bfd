// Stand-in for EasyFloat's ShowPattern (com.github.princekin-f:EasyFloat, not served): when a float window shows.
package com.lzf.easyfloat.enums;

/** Where a float window is shown; CURRENT_ACTIVITY keeps it inside the activity that made it. */
public enum ShowPattern {
    CURRENT_ACTIVITY
}
