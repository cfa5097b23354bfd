/*
 * Holds one registry feature: its description, quantity, typed configuration entries, monthly and
 * yearly price lists, a beta flag and timestamps. Identity is the id alone, since equals and
 * hashCode use nothing else. Instances are filled through setters or through the nested Builder,
 * whose build copies each collected value across. clone gives a copy with its own configuration
 * and price lists. For both price lists, the single-item setter overloads append to the current
 * list rather than replacing it.
 */
package com.midetec.featureregistry.model;

import com.midetec.common.money.SubscriptionAmount;
import com.midetec.common.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Feature
{

    public static final String ID = "id";
    private Boolean beta;
    private List<FeatureConfig> config;
    private Date createdOn;
    private String description;
    private String id;
    /**
     * Prices per month as a list of amounts; the list setter replaces it, while the single-amount
     * setter appends to it.
     */
    private List<SubscriptionAmount> monthlyPrice;
    private Integer quantity;
    private String title;
    private String type;
    private Date updatedOn;
    private List<SubscriptionAmount> yearlyPrice;

    public static Builder builder()
    {
        return new Builder();
    }

    /**
     * Two features are equal when the other's id is non-empty and equals this id. For example, two
     * features with id "a" are equal even with different titles, while a feature whose id is empty
     * compares unequal to every feature, itself included.
     */
    @Override
    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        }
        if (!(o instanceof Feature))
        {
            return false;
        }
        Feature feature = (Feature) o;

        if (Utils.isEmpty(feature.getId()))
        {
            return false;
        }

        return feature.getId().equals(id);
    }

    public Boolean getBeta()
    {
        return beta;
    }

    public List<FeatureConfig> getConfig()
    {
        return config;
    }

    public Date getCreatedOn()
    {
        return createdOn;
    }

    public String getDescription()
    {
        return description;
    }

    public String getId()
    {
        return id;
    }

    public List<SubscriptionAmount> getMonthlyPrice()
    {
        return monthlyPrice;
    }

    public Integer getQuantity()
    {
        return quantity;
    }

    public String getTitle()
    {
        return title;
    }

    public String getType()
    {
        return type;
    }

    public Date getUpdatedOn()
    {
        return updatedOn;
    }

    public List<SubscriptionAmount> getYearlyPrice()
    {
        return yearlyPrice;
    }

    /**
     * Matches equals: equal features share one non-empty id and therefore one hash, and a null id
     * hashes to 0.
     */
    @Override
    public int hashCode()
    {
        if (id != null)
        {
            return id.hashCode();
        }
        return 0;
    }

    public void setBeta(Boolean beta)
    {
        this.beta = beta;
    }

    public void setConfig(List<FeatureConfig> config)
    {
        this.config = config;
    }

    public void setCreatedOn(Date createdOn)
    {
        this.createdOn = createdOn;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setMonthlyPrice(List<SubscriptionAmount> monthlyPrice)
    {
        this.monthlyPrice = monthlyPrice;
    }

    public void setQuantity(Integer quantity)
    {
        this.quantity = quantity;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public void setUpdatedOn(Date updatedOn)
    {
        this.updatedOn = updatedOn;
    }

    public void setYearlyPrice(List<SubscriptionAmount> yearlyPrice)
    {
        this.yearlyPrice = yearlyPrice;
    }

    /**
     * Collects values and produces a new Feature on each build. build hands over the builder's own
     * list objects, so items added through the builder after build also appear in features already
     * built.
     */
    public static final class Builder
    {
        private Boolean beta;
        private List<FeatureConfig> config;
        private Date createdOn;
        private String description;
        private String id;
        private List<SubscriptionAmount> monthlyPrice;
        private Integer quantity;
        private String title;
        private String type;
        private Date updatedOn;
        private List<SubscriptionAmount> yearlyPrice;

        public Builder beta(Boolean beta)
        {
            this.beta = beta;
            return this;
        }

        public Feature build()
        {
            Feature feature = new Feature();
            feature.setId(this.id);
            feature.setQuantity(this.quantity);
            feature.setTitle(this.title);
            feature.setDescription(this.description);
            feature.setMonthlyPrice(this.monthlyPrice);
            feature.setYearlyPrice(this.yearlyPrice);
            feature.setConfig(this.config);
            feature.setType(this.type);
            feature.setBeta(this.beta);
            feature.setCreatedOn(this.createdOn);
            feature.setUpdatedOn(this.updatedOn);
            return feature;
        }

        public Builder config(List<FeatureConfig> config)
        {
            this.config = config;
            return this;
        }

        public Builder createdOn(Date createdOn)
        {
            this.createdOn = createdOn;
            return this;
        }

        public Builder description(String description)
        {
            this.description = description;
            return this;
        }

        public Builder id(String id)
        {
            this.id = id;
            return this;
        }

        public Builder monthlyPrice(List<SubscriptionAmount> monthlyPrice)
        {
            this.monthlyPrice = monthlyPrice;
            return this;
        }

        public Builder quantity(Integer quantity)
        {
            this.quantity = quantity;
            return this;
        }

        public Builder title(String title)
        {
            this.title = title;
            return this;
        }

        public Builder type(String type)
        {
            this.type = type;
            return this;
        }

        public Builder updatedOn(Date updatedOn)
        {
            this.updatedOn = updatedOn;
            return this;
        }

        public Builder yearlyPrice(List<SubscriptionAmount> yearlyPrice)
        {
            this.yearlyPrice = yearlyPrice;
            return this;
        }

        /**
         * Appends one entry, creating the list on first use. If config(List) ran before, the entry
         * goes into the list passed there, and a later config(List) call replaces everything added
         * so far.
         */
        public Builder config(FeatureConfig config)
        {
            if (this.config == null)
            {
                this.config = new ArrayList<>();
            }

            this.config.add(config);
            return this;
        }

        /**
         * Same append rule as the single-entry config overload, applied to the monthly price list.
         */
        public Builder monthlyPrice(SubscriptionAmount unitAmountInCents)
        {
            if (this.monthlyPrice == null)
            {
                this.monthlyPrice = new ArrayList<>();
            }

            this.monthlyPrice.add(unitAmountInCents);
            return this;
        }

        /**
         * Same append rule, applied to the yearly price list.
         */
        public Builder yearlyPrice(SubscriptionAmount unitAmountInCents)
        {
            if (this.yearlyPrice == null)
            {
                this.yearlyPrice = new ArrayList<>();
            }

            this.yearlyPrice.add(unitAmountInCents);
            return this;
        }
    }

    /**
     * Copies the configuration and price lists element by element, cloning each entry, while the
     * dates and other values are shared with the original. A list that Utils.isNotEmpty rejects is
     * not copied, so an empty config list in the original comes back as null in the clone. A null
     * element in a copied list makes its clone call throw NullPointerException.
     */
    @Override
    public Feature clone()
    {
        Feature feature = new Feature();
        feature.setId(this.id);
        feature.setQuantity(this.quantity);
        feature.setTitle(this.title);
        feature.setDescription(this.description);
        if (Utils.isNotEmpty(this.config))
        {
            List<FeatureConfig> config = new ArrayList<>();
            for (FeatureConfig featureConfig : this.config)
            {
                config.add(featureConfig.clone());
            }
            feature.setConfig(config);
        }

        if (Utils.isNotEmpty(monthlyPrice))
        {
            List<SubscriptionAmount> monthlyPrice = new ArrayList<>();
            for (SubscriptionAmount subscriptionAmount : this.monthlyPrice)
            {
                monthlyPrice.add(subscriptionAmount.clone());
            }
            feature.setMonthlyPrice(monthlyPrice);
        }

        if (Utils.isNotEmpty(yearlyPrice))
        {
            List<SubscriptionAmount> yearlyPrice = new ArrayList<>();
            for (SubscriptionAmount subscriptionAmount : this.yearlyPrice)
            {
                yearlyPrice.add(subscriptionAmount.clone());
            }
            feature.setYearlyPrice(yearlyPrice);
        }

        feature.setType(this.type);
        feature.setBeta(this.beta);
        feature.setCreatedOn(this.createdOn);
        feature.setUpdatedOn(this.updatedOn);
        return feature;
    }

    /**
     * Overload that appends instead of replacing: the list is created on first use. If a list was
     * set earlier, the entry is added to that same list object, which the caller may still hold.
     */
    public void setMonthlyPrice(SubscriptionAmount subscriptionAmount)
    {
        if (this.monthlyPrice == null)
        {
            this.monthlyPrice = new ArrayList<>();
        }

        this.monthlyPrice.add(subscriptionAmount);
    }

    /**
     * Appends to the yearly price list by the same rule as the monthly overload.
     */
    public void setYearlyPrice(SubscriptionAmount subscriptionAmount)
    {
        if (this.yearlyPrice == null)
        {
            this.yearlyPrice = new ArrayList<>();
        }

        this.yearlyPrice.add(subscriptionAmount);
    }
}
