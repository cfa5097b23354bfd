/*
 * Field-less energy stats erase request carrying only the inherited uri.
 */
package com.midetec.devicecapability.actions.request.energy;

import com.midetec.devicecapability.actions.request.ActionRequest;

public class EraseEnergyStatsRequest extends ActionRequest {
}
