package com.jaltatia.iot.cloud.bean.kasadatamigration;

/** Body of a legacy data migration request: the trait whose data moves. */
public class MigrationParams {
    private String trait;

    public void setTrait(String trait) {
        this.trait = trait;
    }
}
