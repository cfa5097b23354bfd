/*
 * Describes one insight card through three strings for action, type and content, plus two JSON
 * values. Each field is read and written unchanged through its getter and setter, and every field
 * is null until set.
 */
package com.jaltatia.nbu.bean.routerserver.ai;

import com.google.gson.JsonElement;

/**
 * Card data. extraData and nextAction keep the JsonElement type as given, with no conversion in this
 * class.
 */
public class AIInsightCardResult {
    private String cardAction;
    private String cardType;
    private String content;
    /**
     * Any JsonElement kind, whether object, array, primitive or JsonNull, may be stored here, so
     * readers must check the kind before reading it.
     */
    private JsonElement extraData;
    private JsonElement nextAction;

    public String getCardAction() {
        return cardAction;
    }

    public String getCardType() {
        return cardType;
    }

    public String getContent() {
        return content;
    }

    public JsonElement getExtraData() {
        return extraData;
    }

    public JsonElement getNextAction() {
        return nextAction;
    }

    public void setCardAction(String cardAction) {
        this.cardAction = cardAction;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExtraData(JsonElement extraData) {
        this.extraData = extraData;
    }

    public void setNextAction(JsonElement nextAction) {
        this.nextAction = nextAction;
    }
}
