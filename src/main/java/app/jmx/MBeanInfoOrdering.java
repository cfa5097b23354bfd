/*
 * Gives fixed, total orderings for JMX parameter and operation descriptors, so they can be sorted
 * into a stable order. Operations are ordered by name, then by parameter count, and then parameter
 * by parameter using the parameter ordering.
 */
package app.jmx;

import java.util.Comparator;

import javax.management.MBeanOperationInfo;
import javax.management.MBeanParameterInfo;

public class MBeanInfoOrdering
{
    public static final Comparator parameterOrder;
    public static final Comparator operationOrder;
    
    static {
        // Compares by type, then name, then description, with a null description first. For
        // example, two parameters that share type and name, with descriptions null and "x",
        // compare as -1.
        parameterOrder = new Comparator() {
            public int compare(Object o1, Object o2) {
                final MBeanParameterInfo param1 = (MBeanParameterInfo)o1;
                final MBeanParameterInfo param2 = (MBeanParameterInfo)o2;
                int cmp = param1.getType().compareTo(param2.getType());
                if (cmp != 0) {
                    return cmp;
                }
                cmp = param1.getName().compareTo(param2.getName());
                if (cmp != 0) {
                    return cmp;
                }
                final String d1 = param1.getDescription();
                final String d2 = param2.getDescription();
                if (d1 == null && d2 == null) {
                    return 0;
                }
                if (d1 == null) {
                    return -1;
                }
                if (d2 == null) {
                    return 1;
                }
                return d1.compareTo(d2);
            }
        };
        operationOrder = new Comparator() {
            public int compare(Object o1, Object o2) {
                final MBeanOperationInfo op1 = (MBeanOperationInfo)o1;
                final MBeanOperationInfo op2 = (MBeanOperationInfo)o2;
                final String name1 = op1.getName();
                final String name2 = op2.getName();
                // The case-insensitive compare groups names that differ only in case. The exact
                // compare then breaks the tie: "Get" sorts before "get" because 'G' is below 'g'.
                int cmp = String.CASE_INSENSITIVE_ORDER.compare(name1, name2);
                if (cmp != 0) {
                    return cmp;
                }
                if (!name1.equals(name2)) {
                    return name1.compareTo(name2);
                }
                final MBeanParameterInfo[] params1 = op1.getSignature();
                final MBeanParameterInfo[] params2 = op2.getSignature();
                // Among operations with the same name, the one with fewer parameters comes first.
                if (params1.length < params2.length) {
                    return -1;
                }
                if (params1.length > params2.length) {
                    return 1;
                }
                for (int i = 0, len = params1.length; i < len; ++i) {
                    cmp = MBeanInfoOrdering.parameterOrder.compare(params1[i], params2[i]);
                    if (cmp != 0) {
                        return cmp;
                    }
                }
                // cmp is 0 here, either from the name compare or from the last parameter compare,
                // so equal signatures compare as equal.
                return cmp;
            }
        };
    }
}
