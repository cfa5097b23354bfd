package com.jaltatia.nbu.bean.routerserver.heatmap;

/** Body of a floor-information query. */
public class FloorInfoRetrieveParams {
}
