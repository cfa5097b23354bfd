package com.midetec.common.service;

/**
 * A service with a weight that orders its shutdown: lower weights are shut down first.
 */
public interface WeightedService extends Service {

    int getWeight();
}
