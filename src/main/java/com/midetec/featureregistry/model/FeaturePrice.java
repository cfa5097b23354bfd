/*
 * Wraps a list of amounts for a feature price, which the nested Builder fills either from a whole
 * list or by adding amounts one at a time.
 */
package com.midetec.featureregistry.model;

import com.midetec.common.money.Amount;
import com.midetec.common.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class FeaturePrice
{
    private List<Amount> unitAmountInCents;

    public static Builder builder()
    {
        return new Builder();
    }

    public List<Amount> getUnitAmountInCents()
    {
        return unitAmountInCents;
    }

    public void setUnitAmountInCents(List<Amount> unitAmountInCents)
    {
        this.unitAmountInCents = unitAmountInCents;
    }

    public static final class Builder
    {
        private List<Amount> unitAmountInCents;

        public FeaturePrice build()
        {
            FeaturePrice featurePrice = new FeaturePrice();
            featurePrice.setUnitAmountInCents(this.unitAmountInCents);
            return featurePrice;
        }

        public Builder unitAmountInCents(List<Amount> unitAmountInCents)
        {
            this.unitAmountInCents = unitAmountInCents;
            return this;
        }

        /**
         * Checks with Utils.isEmpty rather than for null, so an empty list passed earlier is
         * replaced by a fresh list, while a non-empty one has the new amount added to it directly.
         * For example, after unitAmountInCents(new ArrayList<>()) and then one amount, the builder
         * holds a new one-item list and the earlier list stays empty.
         */
        public Builder unitAmountInCents(Amount unitAmountInCents)
        {
            if (Utils.isEmpty(this.unitAmountInCents)) {
                this.unitAmountInCents = new ArrayList<>();
            }
            this.unitAmountInCents.add(unitAmountInCents);
            return this;
        }
    }
}
