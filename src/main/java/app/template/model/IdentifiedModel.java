package app.template.model;

import com.samskivert.mustache.d_2;

/**
 * Used to require a template model to support an {@link #getId() id} method.
 */
public interface IdentifiedModel extends d_2.j_2 {
    String getId();
}
