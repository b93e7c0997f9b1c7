/*
 * Turns a kotlinx.serialization JsonElement into plain Java values: String, Boolean, Integer,
 * Long, Double, and ArrayLists of these. convertElement dispatches on the element's type and
 * recurses into array items, while convertPrimitive picks the Java type for each scalar. Any other
 * element throws IllegalStateException, so one JsonObject anywhere inside an array fails the whole
 * conversion.
 */
package app.telvatra;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonPrimitive;

public abstract class JsonElementConverter {

    public static final Object convert(JsonElement element) {
        return convertElement(element);
    }

    private static final Object convertElement(JsonElement element) {
        Object result;
        if (element instanceof JsonPrimitive) {
            result = convertPrimitive((JsonPrimitive) element);
        } else {
            if (!(element instanceof JsonArray)) {
                throw new IllegalStateException(("unsupported json element: " + element).toString());
            }

            Iterable items = (Iterable) element;
            // A JsonArray is a Collection, so collectionSizeOrDefault returns its real size and
            // the list is presized exactly; 10 is only a fallback. Nested arrays become nested
            // lists.
            Collection converted = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
            Iterator iterator = items.iterator();

            while(iterator.hasNext()) {
                JsonElement item = (JsonElement) iterator.next();
                converted.add(convertElement(item));
            }

            result = converted;
        }

        return result;
    }

    private static final Object convertPrimitive(JsonPrimitive primitive) {
        Object result;
        // Quoted values stay strings, so a quoted "42" comes back as the String 42, not a number.
        if (primitive.isString()) {
            result = primitive.getContent();
        } else if (StringsKt.equals(primitive.getContent(), "true", true)) {
            result = Boolean.TRUE;
        } else if (StringsKt.equals(primitive.getContent(), "false", true)) {
            result = Boolean.FALSE;
        } else {
            // Try the narrowest numeric type first: int, then long, then double
            Number number = StringsKt.toIntOrNull(primitive.getContent());
            // Worked cases: 42 parses as an int and gives Integer 42. 3000000000 overflows int and
            // gives a Long. 1.5 and 1e3 fail both integer parses and give Double 1.5 and 1000.0.
            if (number == null) {
                number = StringsKt.toLongOrNull(primitive.getContent());
                if (number == null) {
                    number = StringsKt.toDoubleOrNull(primitive.getContent());
                    if (number != null) {
                        result = number.doubleValue();
                    } else {
                        // JsonNull ends up here, because its content "null" is not a string, a
                        // boolean or a number.
                        throw new IllegalStateException(("unsupported json primitive: " + primitive).toString());
                    }
                } else {
                    result = number.longValue();
                }
            } else {
                result = number.intValue();
            }
        }

        return result;
    }
}
