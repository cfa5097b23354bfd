package com.jaltatia.nbu.bean.routerserver.ai;

import com.google.gson.g_2;

/**
 * Card data. extraData and nextAction keep the g_2 type as given, with no conversion in this
 * class.
 */
public class AIInsightCardResult {
    private String cardAction;
    private String cardType;
    private String content;
    private g_2 extraData;
    private g_2 nextAction;

    /**
     * Getters hand back the stored objects directly, so changes made through them show up here.
     */
    public String getCardAction() {
        return cardAction;
    }

    public String getCardType() {
        return cardType;
    }

    public String getContent() {
        return content;
    }

    public g_2 getExtraData() {
        return extraData;
    }

    public g_2 getNextAction() {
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

    public void setExtraData(g_2 extraData) {
        this.extraData = extraData;
    }

    public void setNextAction(g_2 nextAction) {
        this.nextAction = nextAction;
    }
}
