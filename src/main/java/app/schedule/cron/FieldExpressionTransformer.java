/*
 * Maps one cron-utils field expression to another, as a single-method transform.
 */
package app.schedule.cron;

import com.cronutils.model.field.expression.FieldExpression;

public interface FieldExpressionTransformer {
    FieldExpression transform(FieldExpression fieldExpression);
}
