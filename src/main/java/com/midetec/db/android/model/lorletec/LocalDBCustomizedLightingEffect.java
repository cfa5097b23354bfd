/*
 * ORMLite entity for the customized_effects table that adds a string key, owning account, template
 * input and predefined effect reference to the columns inherited from
 * LocalDBAbstractLightingEffect.
 */
package com.midetec.db.android.model.lorletec;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "customized_effects")
public class LocalDBCustomizedLightingEffect extends LocalDBAbstractLightingEffect {

    public static final String ID = "id";
    public static final String PREDEFINEDEFFECTID = "predefinedEffectId";
    public static final String ACCOUNTID = "accountId";
    public static final String TEMPLATEINPUT = "templateInput";

    /**
     * The caller supplies this string key; unique = true also asks for a unique constraint, so two
     * rows cannot share it.
     */
    @DatabaseField(id = true, unique = true)
    private String id;

    @DatabaseField
    private Long accountId;

    @DatabaseField
    private String templateInput;

    /**
     * A plain string column with no foreign-key mapping, so nothing here checks that it names an
     * existing predefined effect.
     */
    @DatabaseField
    private String predefinedEffectId;

    public Long getAccountId() {
        return accountId;
    }

    public String getId() {
        return id;
    }

    public String getPredefinedEffectId() {
        return predefinedEffectId;
    }

    public String getTemplateInput() {
        return templateInput;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPredefinedEffectId(String predefinedEffectId) {
        this.predefinedEffectId = predefinedEffectId;
    }

    public void setTemplateInput(String templateInput) {
        this.templateInput = templateInput;
    }
}
