package com.jaltatia.hellotp.features.promotions;

/**
 * Event-bus message that the promotions changed, so screens showing promotion badges refresh them.
 */
public class PromotionEvent {
}
