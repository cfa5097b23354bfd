package app.template.model;

import com.samskivert.mustache.Mustache;

/**
 * Used to require a template model to support an {@link #getId() id} method.
 */
public interface IdentifiedModel extends Mustache.CustomContext {
    String getId();
}
