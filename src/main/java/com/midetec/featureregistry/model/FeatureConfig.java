/*
 * Holds one configuration entry of a feature: an id plus optional boolean, integer, long and
 * string value holders. Nothing limits how many value holders are set at once; the setters and the
 * builder accept any combination, including none. Feature.clone relies on clone here to copy each
 * entry.
 */
package com.midetec.featureregistry.model;

import com.midetec.common.attributes.IntegerAttributeValue;
import com.midetec.common.attributes.LongAttributeValue;
import com.midetec.common.helpers.BooleanValue;
import com.midetec.common.helpers.StringValue;

public class FeatureConfig
{
    /**
     * The four typed holders are independent fields, so a reader has to check each one for null to
     * find which values are present.
     */
    private BooleanValue boolVal;
    private String id;
    private IntegerAttributeValue intVal;
    private LongAttributeValue longVal;
    private StringValue stringVal;

    public static Builder builder()
    {
        return new Builder();
    }

    public BooleanValue getBoolVal()
    {
        return boolVal;
    }

    public String getId()
    {
        return id;
    }

    public IntegerAttributeValue getIntVal()
    {
        return intVal;
    }

    public LongAttributeValue getLongVal()
    {
        return longVal;
    }

    public StringValue getStringVal()
    {
        return stringVal;
    }

    public void setBoolVal(BooleanValue boolVal)
    {
        this.boolVal = boolVal;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setIntVal(IntegerAttributeValue intVal)
    {
        this.intVal = intVal;
    }

    public void setLongVal(LongAttributeValue longVal)
    {
        this.longVal = longVal;
    }

    public void setStringVal(StringValue stringVal)
    {
        this.stringVal = stringVal;
    }

    /**
     * Each build creates a new FeatureConfig, but the value holder objects are passed by
     * reference, so a holder given to the builder is shared by every config built from it.
     */
    public static final class Builder
    {
        private BooleanValue boolVal;
        private String id;
        private IntegerAttributeValue intVal;
        private LongAttributeValue longVal;
        private StringValue stringVal;

        public Builder boolVal(BooleanValue boolVal)
        {
            this.boolVal = boolVal;
            return this;
        }

        public FeatureConfig build()
        {
            FeatureConfig featureConfig = new FeatureConfig();
            featureConfig.setId(this.id);
            featureConfig.setLongVal(this.longVal);
            featureConfig.setIntVal(this.intVal);
            featureConfig.setStringVal(this.stringVal);
            featureConfig.setBoolVal(this.boolVal);
            return featureConfig;
        }

        public Builder id(String id)
        {
            this.id = id;
            return this;
        }

        public Builder intVal(IntegerAttributeValue intVal)
        {
            this.intVal = intVal;
            return this;
        }

        public Builder longVal(LongAttributeValue longVal)
        {
            this.longVal = longVal;
            return this;
        }

        public Builder stringVal(StringValue stringVal)
        {
            this.stringVal = stringVal;
            return this;
        }
    }

    /**
     * Deep copy of every value field; value fields that are null stay null in the
     * copy.
     */
    @Override
    public FeatureConfig clone()
    {
        FeatureConfig featureConfig = new FeatureConfig();
        featureConfig.setId(this.id);
        // The clone results of the long and integer attribute values are cast back to their own
        // types, while those of the string and boolean holders are assigned directly.
        featureConfig.setLongVal(this.longVal == null ? null : (LongAttributeValue) this.longVal.clone());
        featureConfig.setIntVal(this.intVal == null ? null : (IntegerAttributeValue) this.intVal.clone());
        featureConfig.setStringVal(this.stringVal == null ? null : this.stringVal.clone());
        featureConfig.setBoolVal(this.boolVal == null ? null : this.boolVal.clone());
        return featureConfig;
    }
}
