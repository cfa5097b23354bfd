/*
 * Collection contract for lighting effects: add, remove, and build a raw filter list.
 */
package app.lighting;

import com.midetec.lorletec.model.AbstractLightingEffect;

import java.util.List;

public interface LightingEffectList {
    public List buildFilters();
    public boolean addEffect (AbstractLightingEffect effect);
    public boolean removeEffect (AbstractLightingEffect effect);

}
