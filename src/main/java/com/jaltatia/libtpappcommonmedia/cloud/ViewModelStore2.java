/*
 * Map from string key to cloud view model; get returns null for absent keys, put replaces existing
 * entries.
 */
package com.jaltatia.libtpappcommonmedia.cloud;

import java.util.HashMap;

public class ViewModelStore2 {
    private final HashMap entries = new HashMap();

    final CloudViewModel get(String key) {
        return (CloudViewModel) this.entries.get(key);
    }

    final void put(String key, CloudViewModel viewModel) {
        this.entries.put(key, viewModel);
    }
}
