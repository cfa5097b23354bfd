/*
 * Describes one cron field by its name, its value constraints and a lenient flag, and turns text
 * for that field into a CronField. The constructor rejects a null name or null constraints and
 * builds one FieldParser from the same constraints, so every parse call reuses it. orderComparator
 * sorts definitions by the order number of their field names.
 */
package app.cron;

import com.cronutils.model.field.CronField;
import com.cronutils.model.field.CronFieldName;
import com.cronutils.model.field.constraint.FieldConstraints;
import com.cronutils.parser.FieldParser;
import com.google.common.base.MoreObjects;

import java.util.Comparator;

import app.common.util.Preconditions;

public class CronFieldDef {
    private final CronFieldName name;
    private final FieldConstraints constraints;
    private final FieldParser constraintHelper;
    private final boolean lenient;

    public CronFieldDef(CronFieldName cronFieldName, FieldConstraints fieldConstraints, boolean z) {
        this.name = (CronFieldName) Preconditions.checkNotNull(cronFieldName, "CronFieldName must not be null");
        this.constraints = (FieldConstraints) Preconditions.checkNotNull(fieldConstraints, "FieldConstraints must not be null");
        // The parser is built from the same constraints that parse later attaches to each
        // CronField, so parsing and the result agree on allowed values.
        this.constraintHelper = new FieldParser(fieldConstraints);
        // The lenient flag is only stored and read back by isLenient; parse does not consult it.
        this.lenient = z;
    }

    public static Comparator<CronFieldDef> orderComparator() {
        return new Comparator<CronFieldDef>() {
            public int compareOrder(CronFieldDef cronFieldDef, CronFieldDef cronFieldDef2) {
                // Subtracting orders sorts ascending: with orders 0 and 2 the result is -2, so the
                // first definition comes first.
                return cronFieldDef.getName().getOrder() - cronFieldDef2.getName().getOrder();
            }

            @Override // java.util.Comparator
            public int compare(CronFieldDef cronFieldDef, CronFieldDef cronFieldDef2) {
                return compareOrder(cronFieldDef, cronFieldDef2);
            }
        };
    }

    public CronFieldName getName() {
        return this.name;
    }

    public final boolean isLenient() {
        return this.lenient;
    }

    public CronField parse(String str) {
        // The parsed expression is wrapped with this definition's name and constraints.
        return new CronField(this.name, this.constraintHelper.parse(str), this.constraints);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this).add("field", this.name).toString();
    }
}
