/*
 * Converts a JSON object with "news" and "leader" keys to and from FirstData. The "news" value
 * goes to the NewsData adapter and the "leader" array goes to a list adapter for XhnRmtNewsItem.
 * Both delegate adapters are fetched once from Moshi at construction and reused for every read and
 * write.
 */
package cn.com.elrotor.mobile.xhnsearch.api.beans

import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XhnRmtNewsItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class FirstDataJsonAdapter(moshi: Moshi) : JsonAdapter<FirstData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("news", "leader")

  private val newsAdapter: JsonAdapter<NewsData> = moshi.adapter<NewsData>(NewsData::class.java,
      emptySet(), "news")

  private val leaderAdapter: JsonAdapter<List<XhnRmtNewsItem>> =
      moshi.adapter<List<XhnRmtNewsItem>>(Types.newParameterizedType(List::class.java,
      XhnRmtNewsItem::class.java), emptySet(), "leader")

  override fun fromJson(reader: JsonReader): FirstData {
    var news: NewsData? = null
    var leader: List<XhnRmtNewsItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, so the order "news", "leader" must match
      // branches 0 and 1. A repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> news = newsAdapter.fromJson(reader)
        1 -> leader = leaderAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys absent from the JSON leave news or leader null, so an empty object yields a FirstData
    // with both fields null.
    return FirstData(
        news = news,
        leader = leader
    )
  }

  override fun toJson(writer: JsonWriter, value: FirstData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("news")
    newsAdapter.toJson(writer, value.news)
    writer.name("leader")
    leaderAdapter.toJson(writer, value.leader)
    writer.endObject()
  }

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("FirstData").append(')') }
}
