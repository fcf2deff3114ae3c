/*
 * Reads and writes NewsData as a JSON object keyed by the names in options. The item list, the
 * Long version and the three Int fields each go to an adapter obtained from Moshi once at
 * construction. fromJson collects each recognised value into a local, skips unknown keys, then
 * builds NewsData. toJson writes all five keys in a fixed order.
 */
package cn.com.elrotor.mobile.xhnsearch.api.beans

import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XhnRmtNewsItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class NewsDataJsonAdapter(moshi: Moshi) : JsonAdapter<NewsData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "list_version", "rtime",
      "total", "totalpages")

  private val dataListAdapter: JsonAdapter<List<XhnRmtNewsItem>> =
      moshi.adapter<List<XhnRmtNewsItem>>(Types.newParameterizedType(List::class.java,
          XhnRmtNewsItem::class.java), emptySet(), "data")

  private val listVersionAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaObjectType,
      emptySet(), "listVersion")

  /**
   * One Int adapter serves rtime, total and totalpages; the "rtime" name passed here only labels
   * it.
   */
  private val integerAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(),
      "rtime")

  override fun fromJson(reader: JsonReader): NewsData {
    var dataList: List<XhnRmtNewsItem>? = null
    var listVersion: Long? = null
    var rtime: Int? = null
    var total: Int? = null
    var totalPages: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The returned index is the key's position in options, e.g. "total" gives 3. Reordering
      // options without reordering these branches would route values into the wrong fields.
      when (reader.selectName(options)) {
        0 -> dataList = dataListAdapter.fromJson(reader)
        1 -> listVersion = listVersionAdapter.fromJson(reader)
        2 -> rtime = integerAdapter.fromJson(reader)
        3 -> total = integerAdapter.fromJson(reader)
        4 -> totalPages = integerAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key not present stays null, so an empty JSON object gives a NewsData with all five
    // fields null.
    return NewsData(
        data = dataList,
        listVersion = listVersion,
        rtime = rtime,
        total = total,
        totalpages = totalPages
    )
  }

  override fun toJson(writer: JsonWriter, value: NewsData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataListAdapter.toJson(writer, value.data)
    writer.name("list_version")
    listVersionAdapter.toJson(writer, value.listVersion)
    writer.name("rtime")
    integerAdapter.toJson(writer, value.rtime)
    writer.name("total")
    integerAdapter.toJson(writer, value.total)
    writer.name("totalpages")
    integerAdapter.toJson(writer, value.totalpages)
    writer.endObject()
  }

  /**
   * The capacity 30 is the exact length of "GeneratedJsonAdapter(NewsData)": 21 + 8 + 1
   * characters.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("NewsData").append(')') }
}
