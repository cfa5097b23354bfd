/*
 * Pairs each cache method name with a request class and a response class, in the two maps
 * inherited from AbstractRequestFactory. Every name is entered in both maps.
 */
package com.midetec.cache;

import com.midetec.cache.impl.DeleteRequest;
import com.midetec.cache.impl.DeleteResponse;
import com.midetec.cache.impl.GetRequest;
import com.midetec.cache.impl.GetResponse;
import com.midetec.cache.impl.PutRequest;
import com.midetec.cache.impl.PutResponse;
import com.midetec.cache.impl.SetRequest;
import com.midetec.cache.impl.SetResponse;
import com.midetec.cache.impl.SortedSetAddRequest;
import com.midetec.cache.impl.SortedSetAddResponse;
import com.midetec.cache.impl.SortedSetRangeByScoreRequest;
import com.midetec.cache.impl.SortedSetRangeByScoreResponse;
import com.midetec.cache.impl.SortedSetRemoveRequest;
import com.midetec.cache.impl.SortedSetRemoveResponse;
import com.midetec.iot.AbstractRequestFactory;

public class CacheRequestFactory extends AbstractRequestFactory {

    public CacheRequestFactory() {
        // Matches the module name that AbstractCache.getModule returns.
        super("cache-redis");
    }

    @Override
    protected void initialize() {

        // put, get, delete and set are the names AbstractCache.invoke dispatches on, so these keys
        // must keep the same spelling.
        requestClzMap.put("put", PutRequest.class);
        responseClzMap.put("put", PutResponse.class);

        requestClzMap.put("get", GetRequest.class);
        responseClzMap.put("get", GetResponse.class);

        requestClzMap.put("delete", DeleteRequest.class);
        responseClzMap.put("delete", DeleteResponse.class);

        requestClzMap.put("set", SetRequest.class);
        responseClzMap.put("set", SetResponse.class);

        // The three sorted-set names are registered, but AbstractCache.invoke has no case for them
        // and returns null unless a subclass overrides it.
        requestClzMap.put("sortedSetAdd", SortedSetAddRequest.class);
        responseClzMap.put("sortedSetAdd", SortedSetAddResponse.class);

        requestClzMap.put("sortedSetRangeByScore", SortedSetRangeByScoreRequest.class);
        responseClzMap.put("sortedSetRangeByScore", SortedSetRangeByScoreResponse.class);

        requestClzMap.put("sortedSetRemove", SortedSetRemoveRequest.class);
        responseClzMap.put("sortedSetRemove", SortedSetRemoveResponse.class);

    }

}
