/*
 * Reflection-based mapper between plain field-holding objects and org.json trees. The toJson
 * method walks a value through toValue, turning lists into arrays and other objects into objects
 * keyed by field name. The fromJson method parses the text, and fromValue then rebuilds the value,
 * guided by the target class and the generic types of its fields. Both directions use fields,
 * which takes only the instance fields declared on the class itself, not those of superclasses.
 */
package eventdata;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * JSON form of the event documents (the events/dto classes): each non-static field by its name;
 * strings, numbers, booleans, lists (read also as arrays) and nested documents. Unset (null) fields are left out.
 */
public final class DocJson {

    public String toJson(Object doc) {
        // A null document gives null; otherwise the result is the text of the built JSON tree.
        return doc == null ? null : String.valueOf(toValue(doc));
    }

    public <T> T fromJson(String json, Class<T> cls) {
        if (json == null) return null;
        try {
            // Array targets are parsed as a JSON array and all other targets as an object.
            // Malformed text becomes an IllegalArgumentException that carries the input.
            return cls.cast(fromValue(cls.isArray() ? new JSONArray(json) : new JSONObject(json), cls, cls));
        } catch (JSONException e) {
            throw new IllegalArgumentException("not a " + cls.getSimpleName() + " document: " + json, e);
        }
    }

    private Object toValue(Object value) {
        // Scalars pass through unchanged and are written as JSON primitives.
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        if (value instanceof List) {
            JSONArray array = new JSONArray();
            for (Object item : (List<?>) value) array.put(toValue(item));
            return array;
        }
        JSONObject object = new JSONObject();
        try {
            for (Field field : fields(value.getClass())) {
                Object fieldValue = field.get(value);
                // A null field is skipped, so it is absent from the output rather than written as
                // JSON null.
                if (fieldValue != null) object.put(field.getName(), toValue(fieldValue));
            }
        } catch (IllegalAccessException | JSONException e) {
            throw new IllegalStateException(e);
        }
        return object;
    }

    private Object fromValue(Object json, Class<?> cls, Type type) throws JSONException {
        // A missing value and a JSON null both read as null.
        if (json == null || json == JSONObject.NULL) return null;
        if (cls == String.class) return String.valueOf(json);
        // Numbers are converted to the field's type; for example, a JSON 3 read into a long field
        // becomes 3L.
        if (cls == Integer.class || cls == int.class) return ((Number) json).intValue();
        if (cls == Long.class || cls == long.class) return ((Number) json).longValue();
        if (cls == Float.class || cls == float.class) return ((Number) json).floatValue();
        if (cls == Double.class || cls == double.class) return ((Number) json).doubleValue();
        if (cls == Boolean.class || cls == boolean.class) return json;
        if (List.class.isAssignableFrom(cls)) {
            // The element type comes from the field's generic type; for example, List<String>
            // gives String for each element.
            Type item = ((ParameterizedType) type).getActualTypeArguments()[0];
            JSONArray array = (JSONArray) json;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) list.add(fromValue(array.get(i), (Class<?>) item, item));
            return list;
        }
        if (cls.isArray()) {
            JSONArray array = (JSONArray) json;
            // Array.newInstance also builds primitive arrays such as int[], and each element is
            // converted by the array's component type.
            Object out = Array.newInstance(cls.getComponentType(), array.length());
            for (int i = 0; i < array.length(); i++) Array.set(out, i, fromValue(array.get(i), cls.getComponentType(), cls.getComponentType()));
            return out;
        }
        JSONObject object = (JSONObject) json;
        try {
            // The class needs a no-argument constructor, which is made accessible so that a
            // private one also works.
            Constructor<?> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object doc = constructor.newInstance();
            for (Field field : fields(cls)) {
                // A key missing from the JSON leaves the field as the constructor set it, and JSON
                // keys that match no field are ignored.
                if (object.has(field.getName())) {
                    field.set(doc, fromValue(object.get(field.getName()), field.getType(), field.getGenericType()));
                }
            }
            return doc;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<Field> fields(Class<?> cls) {
        List<Field> out = new ArrayList<>();
        for (Field field : cls.getDeclaredFields()) {
            // Static and synthetic fields are left out, so only the document's own state is
            // mapped.
            if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                field.setAccessible(true);
                out.add(field);
            }
        }
        return out;
    }
}
