/*
 * Single-method contract for any object able to supply a Rule.
 */
package app.lormelor;

import com.midetec.obvotec.model.Rule;

public interface RuleProvider {
    Rule getRule();
}
