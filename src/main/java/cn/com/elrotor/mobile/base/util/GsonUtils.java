package cn.com.elrotor.mobile.base.util;

import java.lang.reflect.Type;

/**
 * Gson数据解析工具类
 * Built on cn.com.elrotor.composebase.utils.GsonUtils, so both share one Gson configuration.
 * Every parse returns null instead of throwing when the JSON cannot be read.
 */
public class GsonUtils {

    public static String toJson(Object obj) {
        return cn.com.elrotor.composebase.utils.GsonUtils.toJson(obj);
    }

    /**
     * 解析本地保存或拼装的json串
     *
     * @param json json字符串
     * @param cls  Class
     */
    public static <T> T fromLocalJson(String json, Class<T> cls) {
        return cn.com.elrotor.composebase.utils.GsonUtils.fromJson(json, cls);
    }

    /**
     * 解析本地保存或拼装的json串，用于List等泛型类型
     *
     * @param json json字符串
     * @param type 例如 new TypeToken&lt;List&lt;X&gt;&gt;(){}.getType()
     */
    public static <T> T fromLocalJson(String json, Type type) {
        return cn.com.elrotor.composebase.utils.GsonUtils.fromJsonType(json, type);
    }

    /**
     * 解析json串，带@Exclude注解的字段不会被赋值 (the shared Gson skips them when parsing)
     */
    public static <T> T fromJsonWithExclude(String json, Class<T> cls) {
        return cn.com.elrotor.composebase.utils.GsonUtils.fromJson(json, cls);
    }
}
