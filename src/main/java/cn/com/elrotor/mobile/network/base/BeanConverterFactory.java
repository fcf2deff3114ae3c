/*
 * A Retrofit converter factory that picks a parser for each body type. The shared Moshi is used
 * when the type, or any of its type arguments, is a Kotlin class (it carries kotlin Metadata) that
 * does not extend BaseBean. Every other type goes to Gson. Requests and responses use the same
 * test, so a bean is written and read by the same parser.
 */
package cn.com.elrotor.mobile.network.base;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.composebase.moshi.MoshiUtils;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import kotlin.Metadata;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * Reads and writes bodies with the parser the bean was written for: Moshi for Kotlin beans (their
 * names are in @Json), Gson for Java beans and for Kotlin beans built on BaseBean.
 */
final class BeanConverterFactory extends Converter.Factory {
    /**
     * Both delegates are built once for each factory instance and reused for every call.
     */
    private final Converter.Factory gson = GsonConverterFactory.create();
    private final Converter.Factory moshi = MoshiConverterFactory.create(MoshiUtils.getMoshi());

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return (isMoshiBean(type) ? moshi : gson).responseBodyConverter(type, annotations, retrofit);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return (isMoshiBean(type) ? moshi : gson).requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }

    /**
     * Works recursively through generic types. For List<Item> with Item a Kotlin class, the raw
     * List has no Metadata, but the argument Item does, so Moshi is chosen. A Kotlin subclass of
     * BaseBean goes to Gson.
     */
    private static boolean isMoshiBean(Type type) {
        if (type instanceof ParameterizedType) {
            if (isMoshiBean(((ParameterizedType) type).getRawType())) {
                return true;
            }
            for (Type argument : ((ParameterizedType) type).getActualTypeArguments()) {
                if (isMoshiBean(argument)) {
                    return true;
                }
            }
            return false;
        }
        // Wildcards, type variables and generic array types all fall back to Gson.
        if (!(type instanceof Class)) {
            return false;
        }
        Class<?> c = (Class<?>) type;
        return c.isAnnotationPresent(Metadata.class) && !BaseBean.class.isAssignableFrom(c);
    }
}
