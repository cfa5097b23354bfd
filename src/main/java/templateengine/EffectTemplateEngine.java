/*
 * Renders a Mustache template against a context built fresh on each call: the shared maps in list
 * order, then each model under its id, then the call's data, each layer overriding keys of earlier
 * ones.
 */
package templateengine;

import com.samskivert.mustache.Mustache;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.template.model.IdentifiedModel;
import app.templating.TemplateProcessor;

/**
 * Mustache template processor: the shared value maps and the identified models (under their ids) lie beneath each call's data.
 */
public class EffectTemplateEngine implements TemplateProcessor {

    private final Mustache.Compiler compiler;
    private final List<? extends Map<String, ?>> maps;
    private final List<? extends IdentifiedModel> models;

    public EffectTemplateEngine(Mustache.Compiler compiler, List<? extends Map<String, ?>> maps, List<? extends IdentifiedModel> models) {
        this.compiler = compiler;
        this.maps = maps;
        this.models = models;
    }

    @Override
    public String process(String template, Map<String, Object> data) {
        Map<String, Object> context = new HashMap<>();
        for (Map<String, ?> map : maps) {
            context.putAll(map);
        }
        for (IdentifiedModel model : models) {
            // A model whose id equals a map key replaces that value; of two models with one id,
            // the later wins.
            context.put(model.getId(), model);
        }
        context.putAll(data);
        // The template is compiled again on every call.
        return compiler.compile(template).execute(context);
    }
}
