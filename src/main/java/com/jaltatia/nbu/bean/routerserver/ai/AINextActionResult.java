/*
 * Holds a list of next-action strings with an id string; both are stored and returned by reference
 * with no copy, and both are null until set.
 */
package com.jaltatia.nbu.bean.routerserver.ai;

import java.util.List;

public class AINextActionResult {
    private List<String> nextAction;
    private String nextActionId;

    public List<String> getNextAction() {
        return nextAction;
    }

    public String getNextActionId() {
        return nextActionId;
    }

    public void setNextAction(List<String> nextAction) {
        this.nextAction = nextAction;
    }

    public void setNextActionId(String nextActionId) {
        this.nextActionId = nextActionId;
    }
}
