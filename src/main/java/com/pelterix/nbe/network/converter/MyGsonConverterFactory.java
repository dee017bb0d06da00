/*
 * Builds the response converter that Retrofit uses to turn each HTTP body into a method's declared
 * type, using a Gson in which String values read JSON null as "". create() registers
 * StringNullAdapter through NullStringToEmptyAdapterFactory. responseBodyConverter resolves one
 * TypeAdapter per declared type and returns a converter that reads the body stream, rejects
 * trailing content and closes the body.
 */
package com.pelterix.nbe.network.converter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit 的 Gson 转换器：响应体按返回类型 (ZxResponse<T>) 解析，字符串字段的 null 解析为 ""。
 * 请求体都是调用方拼好的 RequestBody / MultipartBody.Part，由 Retrofit 自带的转换器处理。
 */
public class MyGsonConverterFactory extends Converter.Factory {

    /**
     * Shared by every converter this factory returns; Gson instances are thread-safe, so
     * concurrent responses can use it.
     */
    private final Gson gson;

    /**
     * Private, so instances come only from create(), which always registers the String adapter.
     */
    private MyGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static MyGsonConverterFactory create() {
        return new MyGsonConverterFactory(new GsonBuilder()
                .registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory<>())
                .create());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Resolved once, when Retrofit asks for a converter for a return type, not once per
        // response; nested String fields of that type go through StringNullAdapter.
        final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return (Converter<ResponseBody, Object>) value -> {
            // Reads the character stream, leaving charset decoding to OkHttp's
            // ResponseBody.charStream.
            JsonReader jsonReader = gson.newJsonReader(value.charStream());
            try {
                // Malformed JSON or a type mismatch throws a Gson exception out of this converter.
                Object result = adapter.read(jsonReader);
                // 整个响应体必须是一个 JSON 值
                if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                    // A second value after the envelope fails here or inside peek() itself,
                    // instead of being silently ignored.
                    throw new JsonIOException("JSON document was not fully consumed.");
                }
                return result;
            } finally {
                // Placed in finally so the body and its connection are released both on success
                // and on any parse failure.
                value.close();
            }
        };
    }

    /**
     * String 类型：null 读成 ""，写出时 null 写成 ""
     */
    public static class NullStringToEmptyAdapterFactory<T> implements TypeAdapterFactory {
        @SuppressWarnings("unchecked")
        @Override
        public <U> TypeAdapter<U> create(Gson gson, TypeToken<U> type) {
            // Only the exact String type qualifies; returning null hands every other type,
            // including Object and CharSequence fields, to Gson's other factories.
            if (type.getRawType() != String.class) {
                return null;
            }
            // Gson caches adapters by type, so this runs once per type rather than per value.
            return (TypeAdapter<U>) new StringNullAdapter();
        }
    }

    static class StringNullAdapter extends TypeAdapter<String> {
        @Override
        public String read(JsonReader reader) throws IOException {
            // The null token must be consumed before returning, or the reader stays on it and the
            // next read fails.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return "";
            }
            // nextString also accepts a JSON number and returns its text, so 90 reads as "90"; a
            // boolean, object or array throws.
            return reader.nextString();
        }

        @Override
        public void write(JsonWriter writer, String value) throws IOException {
            // Mirrors read: a null String is written as "" rather than JSON null.
            writer.value(value == null ? "" : value);
        }
    }
}
