/*
 * Converts BaseBeanData to and from JSON with Moshi, using one List<XhnRmtNewsItem> adapter for
 * both the leader key and the news key. fromJson accepts the keys in any order and skips unknown
 * ones; a missing or null key leaves its field null. toJson always writes both keys.
 */
package com.evnedor.wxhn.newslist.home.airefresh

import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XhnRmtNewsItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * NOTE: THIS FILE IS AUTO-GENERATED.
 * DO NOT MODIFY.
 */
public class BaseBeanDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BaseBeanData>() {
  /**
   * In fromJson, index 0 maps to leader and index 1 maps to news.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("leader", "news")

  private val nullableListOfXhnRmtNewsItemAdapter:
      JsonAdapter<List<XhnRmtNewsItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      XhnRmtNewsItem::class.java), emptySet(), "leader")

  public override fun fromJson(reader: JsonReader): BaseBeanData {
    var leader: List<XhnRmtNewsItem>? = null
    var news: List<XhnRmtNewsItem>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> leader = nullableListOfXhnRmtNewsItemAdapter.fromJson(reader)
        1 -> news = nullableListOfXhnRmtNewsItemAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Unlike the Int fields of AiRefreshBean, no key here is required, so an empty object yields
    // BaseBeanData(null, null).
    return BaseBeanData(
      leader = leader,
      news = news
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BaseBeanData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    // Null lists are written as JSON null, so the output always contains both keys.
    writer.name("leader")
    nullableListOfXhnRmtNewsItemAdapter.toJson(writer, value_.leader)
    writer.name("news")
    nullableListOfXhnRmtNewsItemAdapter.toJson(writer, value_.news)
    writer.endObject()
  }

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("BaseBeanData").append(')') }
}
