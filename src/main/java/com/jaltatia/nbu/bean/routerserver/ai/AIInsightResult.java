/*
 * Holds an insight response: a category, a card list kept as a Gson JsonElement, and two long
 * values for dialog life and receive time.
 */
package com.jaltatia.nbu.bean.routerserver.ai;

import com.google.gson.JsonElement;

public class AIInsightResult {
    /**
     * Cards are not typed here, so callers walk the JSON tree themselves; the field is null when
     * it was never set.
     */
    private JsonElement cardList;
    private String category;
    /**
     * dialogLifeMs and receivedTimestamp are primitive longs and read 0 when unset.
     */
    private long dialogLifeMs;
    private long receivedTimestamp;

    public JsonElement getCardList() {
        return cardList;
    }

    public String getCategory() {
        return category;
    }

    public long getDialogLifeMs() {
        return dialogLifeMs;
    }

    public long getReceivedTimestamp() {
        return receivedTimestamp;
    }

    public void setCardList(JsonElement cardList) {
        this.cardList = cardList;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDialogLifeMs(long dialogLifeMs) {
        this.dialogLifeMs = dialogLifeMs;
    }

    public void setReceivedTimestamp(long receivedTimestamp) {
        this.receivedTimestamp = receivedTimestamp;
    }
}
