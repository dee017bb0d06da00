/*
 * Maps Strings to and from Gson's tree model: serialize turns a null source into an empty JSON
 * string, and deserialize returns "" for a missing or JSON null element. Any other element is
 * returned as text instead of being rejected.
 */
package com.pelterix.nbe.network.converter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * String 的 Gson 序列化/反序列化：null 一律当作 ""
 */
public class StringConverter implements JsonSerializer<String>, JsonDeserializer<String> {

    @Override
    public JsonElement serialize(String src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src == null ? "" : src);
    }

    @Override
    public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        if (json == null || json.isJsonNull()) {
            return "";
        }
        // Example: the number 3 gives "3" and true gives "true", while an object {"a":1} is kept
        // as its JSON text {"a":1}.
        return json.isJsonPrimitive() ? json.getAsString() : json.toString();
    }
}
