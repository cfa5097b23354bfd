/*
 * Translates a ControlCategory to and from the decimal id text of a Simple XML node, so the XML
 * carries the numeric id instead of the constant name.
 */
package com.midetec.router.iotrouter.xml.converters;

import com.midetec.common.utils.Utils;
import com.midetec.router.iotrouter.xml.ControlCategory;

import org.simpleframework.xml.convert.Converter;
import org.simpleframework.xml.stream.InputNode;
import org.simpleframework.xml.stream.OutputNode;

public class ControlCategoryConverter implements Converter<ControlCategory> {
    @Override
    public ControlCategory read(InputNode node) throws Exception {
        String data = node.getValue();
        // Empty text reads as null and never reaches Integer.valueOf; non-numeric text such as "x"
        // still throws NumberFormatException.
        if (!Utils.isEmpty(data)) {
            Integer id = Integer.valueOf(data);
            return ControlCategory.valueOf(id);
        }
        return null;
    }

    @Override
    public void write(OutputNode node, ControlCategory value) throws Exception {
        // A null value leaves the node without a value.
        if (value == null) {
            return;
        }
        node.setValue(String.valueOf(value.id()));
    }

}
