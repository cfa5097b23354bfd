package app.templating;

import java.util.Map;

/**
 * Renders a template text with the values of the given data map.
 */
public interface TemplateProcessor {

    String process(String template, Map<String, Object> data);
}
