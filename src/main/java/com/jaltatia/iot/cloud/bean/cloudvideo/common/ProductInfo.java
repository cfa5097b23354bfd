package com.jaltatia.iot.cloud.bean.cloudvideo.common;

/** The cloud video product (plan) an order is for. */
public class ProductInfo {
}
