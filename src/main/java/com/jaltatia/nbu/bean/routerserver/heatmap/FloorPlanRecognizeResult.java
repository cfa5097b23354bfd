package com.jaltatia.nbu.bean.routerserver.heatmap;

/** Reply to a floor-plan recognition request. */
public class FloorPlanRecognizeResult {
}
