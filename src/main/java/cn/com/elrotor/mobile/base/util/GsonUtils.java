package cn.com.elrotor.mobile.base.util;

import cn.com.elrotor.composebase.mvvm.composablemodel.Exclude;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson数据解析工具类
 * Built on cn.com.elrotor.composebase.utils.GsonUtils, so both share one Gson configuration.
 * Every parse returns null instead of throwing when the JSON cannot be read.
 */
public class GsonUtils {

    /**
     * The shared Gson with @Exclude fields skipped in both directions. Created on first use.
     */
    private static volatile Gson sExcludeGson;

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
     * 解析json串，带@Exclude注解的字段不会被赋值
     */
    public static <T> T fromJsonWithExclude(String json, Class<T> cls) {
        T t = null;
        try {
            t = getExcludeGson().fromJson(json, cls);
        } catch (Exception e) {

        }
        return t;
    }

    private static Gson getExcludeGson() {
        if (sExcludeGson == null) {
            synchronized (GsonUtils.class) {
                if (sExcludeGson == null) {
                    sExcludeGson = cn.com.elrotor.composebase.utils.GsonUtils.getGson().newBuilder()
                            .setExclusionStrategies(new ExclusionStrategy() {
                                @Override
                                public boolean shouldSkipField(FieldAttributes f) {
                                    return f.getAnnotation(Exclude.class) != null;
                                }

                                @Override
                                public boolean shouldSkipClass(Class<?> clazz) {
                                    return false;
                                }
                            })
                            .create();
                }
            }
        }
        return sExcludeGson;
    }
}
