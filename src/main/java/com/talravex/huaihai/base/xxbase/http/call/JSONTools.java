package com.talravex.huaihai.base.xxbase.http.call;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike Convert, these helpers build a new Gson per call and mostly return null instead of
 * throwing on bad input.
 */
public class JSONTools {

    /**
     * will create a json string by bean object
     *
     * @param src
     * @return
     */
    public static String toJson(Object src) {
        Gson gson = new Gson();
        return gson.toJson(src);
    }

    /**
     * well type,maybe List<T> or Map<T,K> is available to ues this mothod;
     *
     * @param json
     * @param collectionType -- 即传入的类型;使用new TypeToken<List<Modifier>>() {}.getType();
     * @return
     */
    public static <T> T fromJson(String json, Type collectionType) {
        // Parse errors are logged and swallowed; callers must handle a null result.
        try {
            Gson g = new Gson();
            return g.fromJson(json, collectionType);
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return null;
    }

    /**
     * 转换为bean对象
     *
     * @param e
     * @param classOfT
     * @return
     */

    public static <T> T fromJson(JsonElement e, Class<T> classOfT) {
        // Any failure, including a type mismatch, gives null.
        try {
            Gson g = new Gson();
            return g.fromJson(e, classOfT);
        } catch (Exception ex) {
            return null;
        }

    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        try {
            Gson g = new Gson();
            return g.fromJson(json, classOfT);
        } catch (Exception e) {
            return null;
        }

    }


    /**
     * convert json data to List Collection or Array;
     *
     * @param json         -- data
     * @param collectionType -- 即传入的类型;使用new TypeToken<List<Modifier>>() {}.getType();
     * @return
     */
    public static <T> T fromJson(JsonElement json, Type collectionType) {
        try {
            Gson g = new Gson();
            return g.fromJson(json, collectionType);
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * The TypeToken keeps generic arguments, e.g. List<Foo>, which a plain Class loses to erasure.
     */
    public static <T> T fromJson(String json, TypeToken<?> typeToken) {
        try {
            Gson g = new Gson();
            return g.fromJson(json, typeToken.getType());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * convert json data to List Collection or Array;
     *
     * @param json
     * @return
     */
    public static <T> T fromJson(JsonElement json, TypeToken<?> typeToken) {
        try {
            Gson g = new Gson();
            return g.fromJson(json, typeToken.getType());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * convert json data to Map Collection; Map<String,Object>;
     *
     * @param json
     * @return
     */
    public static <T> T fromJsonMap(String json) {
        try {
            TypeToken<Map<String, Object>> typeToken = new TypeToken<Map<String, Object>>() {
            };
            // The custom deserializer keeps each value as a raw JsonElement, so numbers are not
            // widened to Double when the map goes back to JSON.
            Gson g = new GsonBuilder().registerTypeAdapter(typeToken.getType(),
                    new JsonDeserializer<Map<String, Object>>() {
                        @Override
                        public Map<String, Object> deserialize(JsonElement json, Type typeOfT,
                                                               JsonDeserializationContext context) throws JsonParseException {
                            Map<String, Object> result = new HashMap<>();
                            // A non-object root, such as an array, throws here and the method
                            // returns null.
                            JsonObject j = json.getAsJsonObject();
                            for (Map.Entry<String, JsonElement> entry : j.entrySet()) {
                                result.put(entry.getKey(), entry.getValue());
                            }
                            return result;
                        }
                    }).create();
            return g.fromJson(json, new TypeToken<Map<String, Object>>() {
            }.getType());
        } catch (Exception e) {
            return null;
        }
    }

    public static final <T> Type buildType(Class<T> clazz) {
        // The type of a List whose elements are of the class passed in.
        return TypeToken.getParameterized(List.class, clazz).getType();
    }


    public static final String toJSON(Object result) {
        try {
            Gson gson = new Gson();
            return gson.toJson(result);
        } catch (Exception e) {
            // Serialization failure gives an empty string, never null.
            return "";
        }
    }

    /**
     * model A convert to model B;
     */
    public static <A, T> T modelAconvertoB(A a, Class<T> bClass) {
        // Copies fields that share a JSON name; fields present in only one of the types are
        // dropped or left at their defaults.
        try {
            Gson gson = new Gson();
            String json = gson.toJson(a);
            return gson.fromJson(json, bClass);
        } catch (Exception e) {
            return null;
        }
    }

}
