/*
 * Service that also exposes the provider behind it.
 */
package com.midetec.cache;

import com.midetec.common.service.Service;

public interface Cache extends Service {
    CacheProvider getCacheProvider();
}
