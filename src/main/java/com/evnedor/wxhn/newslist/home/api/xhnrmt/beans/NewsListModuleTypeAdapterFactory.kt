/*
 * Tells Moshi how to decode the polymorphic Module list. It reads each object's module_type label
 * and chooses the matching Module subtype. AutoService registers the class as an
 * IPolymorphicJsonAdapterFactory service, so it can be found through ServiceLoader.
 */
package com.evnedor.wxhn.newslist.home.api.xhnrmt.beans

import cn.com.elrotor.composebase.moshi.IPolymorphicJsonAdapterFactory
import com.google.auto.service.AutoService
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

@AutoService(IPolymorphicJsonAdapterFactory::class)
class NewsListModuleTypeAdapterFactory : IPolymorphicJsonAdapterFactory<Module> {
    override fun getPolymorphicFactory(): PolymorphicJsonAdapterFactory<Module> {
        // The labels "0" and "16" both map to News, so either one decodes the same way. Any label
        // not listed here goes to the fallback adapter below.
        return PolymorphicJsonAdapterFactory.of(Module::class.java, "module_type")
            .withSubtype(Module.News::class.java, "0")
            .withSubtype(Module.BannerBean::class.java, "1")
            .withSubtype(Module.JingXuan::class.java, "4")
            .withSubtype(Module.HeXinYaoWen::class.java,"15")
            .withSubtype(Module.FunctionEntrances::class.java, "3")
            .withSubtype(Module.News::class.java, "16")
            .withSubtype(Module.TwentyForHoursListCard::class.java, "17")
            .withSubtype(Module.MainEditorCard::class.java, "18")
            .withSubtype(Module.CityListCard::class.java, "19")
            .withSubtype(Module.DuanShiPin::class.java, "21")
            .withSubtype(Module.XinHuNanHaoRecommend::class.java, "22")

            // Unknown module types are skipped and replaced by an unsupported placeholder
            .withFallbackJsonAdapter(object : JsonAdapter<Any>() {
                override fun fromJson(reader: JsonReader): Any {
                    // skipValue consumes the whole unknown object, which leaves the reader
                    // positioned at the next list element so decoding of the rest of the list can
                    // continue.
                    reader.skipValue()
                    return Module.BaseModule("This module type is not supported in this version",false)
                }

                override fun toJson(writer: JsonWriter, value: Any?) {
                }
            })
    }
}
