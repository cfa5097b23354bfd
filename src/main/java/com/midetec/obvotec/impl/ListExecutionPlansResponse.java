/*
 * Listing response typed to ExecutionPlan items, adding no members of its own.
 */
package com.midetec.obvotec.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.obvotec.model.execution.ExecutionPlan;

public class ListExecutionPlansResponse extends ListingResponse<ExecutionPlan> {
}
