/*
 * Holds one account's quota entry: an account id, a string key, a numeric quota, and creation and
 * update values stored as Long. AccountQuotaBuilder is one way to make an entry: it stages the
 * five values and copies them into a new instance on build. The other way is JSON, where the
 * @JsonAdapter annotation makes Gson use AccountQuotaDeserializer instead of default reflection.
 * Both paths fill the same five fields through the public setters.
 */
package com.midetec.obvotec.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.midetec.common.utils.Utils;

import java.lang.reflect.Type;

import com.google.gson.annotations.JsonAdapter;

/**
 * Because of this annotation, Gson fills only the properties that AccountQuotaDeserializer reads,
 * so a field added to the class must be read there as well.
 */
@JsonAdapter(AccountQuota.AccountQuotaDeserializer.class)
public class AccountQuota
{
    private Long accountId;
    private String key;
    private Long quota;
    /**
     * Kept as Long numbers under the JSON names "updateOn" and "createOn", unlike Rule, whose
     * createdOn and updatedOn are Date objects.
     */
    private Long updateOn;
    private Long createOn;

    public static AccountQuotaBuilder builder()
    {
        return new AccountQuotaBuilder();
    }

    public Long getAccountId()
    {
        return accountId;
    }

    public Long getCreateOn()
    {
        return createOn;
    }

    public String getKey()
    {
        return key;
    }

    public Long getQuota()
    {
        return quota;
    }

    public Long getUpdateOn()
    {
        return updateOn;
    }

    public void setAccountId(Long accountId)
    {
        this.accountId = accountId;
    }

    public void setCreateOn(Long createOn)
    {
        this.createOn = createOn;
    }

    public void setKey(String key)
    {
        this.key = key;
    }

    public void setQuota(Long quota)
    {
        this.quota = quota;
    }

    public void setUpdateOn(Long updateOn)
    {
        this.updateOn = updateOn;
    }

    public final static class AccountQuotaBuilder
    {
        private Long accountId;
        private String key;
        private Long quota;
        private Long updateOn;
        private Long createOn;

        private AccountQuotaBuilder()
        {
        }

        public AccountQuotaBuilder accountId(Long accountId)
        {
            this.accountId = accountId;
            return this;
        }

        /**
         * Each call creates a fresh AccountQuota, so one builder can produce several independent
         * entries. Any value that was never staged stays null, because every field is a reference
         * type.
         */
        public AccountQuota build()
        {
            AccountQuota accountQuota = new AccountQuota();
            accountQuota.setAccountId(accountId);
            accountQuota.setKey(key);
            accountQuota.setQuota(quota);
            accountQuota.setUpdateOn(updateOn);
            accountQuota.setCreateOn(createOn);
            return accountQuota;
        }

        public AccountQuotaBuilder createOn(Long createOn)
        {
            this.createOn = createOn;
            return this;
        }

        public AccountQuotaBuilder key(String key)
        {
            this.key = key;
            return this;
        }

        public AccountQuotaBuilder quota(Long quota)
        {
            this.quota = quota;
            return this;
        }

        public AccountQuotaBuilder updateOn(Long updateOn)
        {
            this.updateOn = updateOn;
            return this;
        }
    }

    public final static class AccountQuotaDeserializer implements JsonDeserializer<AccountQuota>
    {

        /**
         * Looks up each of the five properties by name through Utils.getAsLong or
         * Utils.getAsString, so a missing property yields whatever those helpers return for an
         * absent key. getAsJsonObject is called once per field. If the input is not a JSON object,
         * the first call throws before any field is set.
         */
        @Override
        public AccountQuota deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException
        {
            AccountQuota accountQuota = new AccountQuota();
            accountQuota.setAccountId(Utils.getAsLong(jsonElement.getAsJsonObject(), "accountId"));
            accountQuota.setKey(Utils.getAsString(jsonElement.getAsJsonObject(), "key"));
            accountQuota.setQuota(Utils.getAsLong(jsonElement.getAsJsonObject(), "quota"));
            accountQuota.setCreateOn(Utils.getAsLong(jsonElement.getAsJsonObject(), "createOn"));
            accountQuota.setUpdateOn(Utils.getAsLong(jsonElement.getAsJsonObject(), "updateOn"));
            return accountQuota;
        }
    }
}
