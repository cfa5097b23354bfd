package templatemodels

import app.template.model.IdentifiedModel

/**
 * Holds the template models the effect template engine exposes, keyed by their ids.
 */
class TemplateModelHolder {
    companion object {
        private val models: MutableMap<String, IdentifiedModel> = LinkedHashMap()

        fun getAll(): Map<String, IdentifiedModel> = models
    }
}
