/*
 * Keeps one shared Gson derived from GsonFactory's singleton. It is lenient, skips @Exclude fields
 * when reading, writes nulls and formats dates with DATE_FORMAT. Each parse method swallows any
 * exception and returns null, so a null result can mean either JSON null or a parse failure.
 * fromJsonPretty instead builds its own Gson on every call, and toJson does not catch anything.
 */
package cn.com.elrotor.composebase.utils;

import cn.com.elrotor.composebase.mvvm.composablemodel.Exclude;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.hjq.gson.factory.GsonFactory;

import java.lang.reflect.Type;

/**
 * Gson数据解析工具类
 */
public class GsonUtils {

    /**
     * The trailing Z in this SimpleDateFormat pattern is a numeric UTC offset such as +0800.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";

    /**
     * Built once when the class loads, then reused by every call.
     */
    private static final Gson GSON = createGson();


    private static Gson createGson() {
        return createBuilder().create();
    }

    private static GsonBuilder createBuilder() {
        // newBuilder copies the singleton's configuration, so the settings below do not alter the
        // singleton itself.
        GsonBuilder builder = GsonFactory.getSingletonGson().newBuilder();
        builder.setLenient();
        // Applies only when reading, so toJson still writes @Exclude fields.
        builder.addDeserializationExclusionStrategy(new ExclusionStrategy() {

            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                //可以将实体中特定注解的字段排除    比如SerializedName、Expose 等等
                return f.getAnnotation(Exclude.class) != null;
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                //可以使用类名排除不需要序列化的字段
                return false;
            }

        });
        // Null fields are written as "name": null instead of being omitted.
        builder.serializeNulls();
        builder.setDateFormat(DATE_FORMAT);  ///有的字段是时间格式的的需要进行统一的格式处理
        return builder;
    }

    /**
     * 直接解析JsonElement
     *
     * @param json JsonElement 数据
     * @param cls  Type
     */
    public static <T> T fromJsonElement(JsonElement json, Type cls) {
        T t = null;
        try {
            // Malformed or mismatched input ends up here, and the method returns null.
            t = GSON.fromJson(json, cls);
        } catch (Exception e) {

        }

        return t;
    }

    /**
     * 使用单独配置的Gson解析json串
     *
     * @param json json字符串
     */
    public static <T> T fromJsonPretty(String json, Class<T> cls) {

        // This Gson does not start from GsonFactory and is neither lenient nor date-formatted.
        // setVersion(2.0) ignores fields marked @Since above 2.0. The exclusion strategy works in
        // both directions, and pretty printing affects output only.
        Gson gson = new GsonBuilder().serializeNulls().setVersion(2.0).setPrettyPrinting()
                .enableComplexMapKeySerialization().setExclusionStrategies(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        //可以将实体中特定注解的字段排除    比如SerializedName、Expose 等等
                        return f.getAnnotation(Exclude.class) != null;
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        //可以使用类名排除不需要序列化的字段
                        return false;
                    }

                }).create();

        T t = null;
        try {
            t = gson.fromJson(json, cls);
        } catch (Exception e) {

        }

        return t;
    }

    /**
     * Json 转换为 对象
     *
     * @param json JSON 字串
     * @param cls  Class
     * @param <T>  泛型
     * @return T 对象
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        T t = null;
        try {
            t = GSON.fromJson(json, cls);
        } catch (Exception e) {

        }

        return t;
    }

    public static <T> T fromJsonType(String json, Type cls) {
        T t = null;
        try {
            t = GSON.fromJson(json, cls);
        } catch (Exception e) {

        }

        return t;
    }

    public static Gson getGson() {
        return GSON;
    }

    public static String toJson(Object obj) {
        // Unlike the parsers, any serialization error propagates to the caller.
        return GSON.toJson(obj);
    }
}
