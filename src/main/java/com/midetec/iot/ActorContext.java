/*
 * Holds a shard id and an entity id, either of which may be null. mergeFrom copies only non-null
 * values from another context, and clone uses it to fill a new instance.
 */
package com.midetec.iot;

public class ActorContext {

    private String entityId;

    private String shardId;

    public ActorContext() {
    }

    public String getEntityId() {
        return entityId;
    }

    public String getShardId() {
        return shardId;
    }

    /**
     * A null argument or null fields leave this context unchanged, so a merge never clears a
     * value.
     */
    public ActorContext mergeFrom(ActorContext other) {
        if (other == null) return this;
        if (other.entityId != null) {
            this.setEntityId(other.getEntityId());
        }
        if (other.shardId != null) {
            this.setShardId(other.getShardId());
        }
        return this;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public void setShardId(String shardId) {
        this.shardId = shardId;
    }

    public ActorContext(String shardId, String entityId) {
        this.shardId = shardId;
        this.entityId = entityId;
    }

    @Override
    public ActorContext clone() {
        return new ActorContext().mergeFrom(this);
    }

}
