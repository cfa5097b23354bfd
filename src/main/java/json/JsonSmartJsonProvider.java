/*
 * Implements the JsonProvider creation and parsing operations with a text parser and a container
 * factory. The factory builds the object and array nodes, both for direct creation and for the
 * parser while it reads text. The nesting limit is handed to every parser it creates.
 */
package json;

import com.jayway.jsonpath.InvalidJsonException;

import jsoncontainers.ContainerCreator;
import jsonparsing.TextParser;

import net.minidev.json.g_2;
import net.minidev.json.parser.ParseException;

public class JsonSmartJsonProvider extends AbstractJsonProvider {

    private final int maxNestingDepth;
    private final ContainerCreator valueFactory;

    public JsonSmartJsonProvider() {
        // The default constructor passes -1 as the nesting limit and the g_2.c.c factory.
        this(-1, g_2.c.c);
    }

    public JsonSmartJsonProvider(int maxNestingDepth, ContainerCreator valueFactory) {
        this.maxNestingDepth = maxNestingDepth;
        this.valueFactory = valueFactory;
    }

    /**
     * A new parser is made on each parse call rather than reused.
     */
    private TextParser createParser() {
        return new TextParser(maxNestingDepth);
    }

    @Override
    public Object createArray() {
        return this.valueFactory.createArray();
    }

    @Override
    public Object createObject() {
        return this.valueFactory.createObject();
    }

    @Override
    public Object parse(String json) {
        try {
            return createParser().parse(json, valueFactory);
        } catch (ParseException e) {
            // Parse failures surface as InvalidJsonException carrying the original exception.
            throw new InvalidJsonException(e);
        }
    }
}
