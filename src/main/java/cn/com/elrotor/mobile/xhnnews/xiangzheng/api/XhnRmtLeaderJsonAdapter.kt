/*
 * Reads and writes XhnRmtLeader JSON objects through Moshi, passing each field to one of three
 * child adapters built once from the Moshi instance in the constructor. fromJson walks the object
 * key by key, matches names against a fixed option table whose index order drives the when
 * branches, and builds the data class at the end. toJson writes the eight keys back in that same
 * order. Because both directions share one field-to-adapter mapping, renaming a key means changing
 * options, both methods and the data class together.
 */
package cn.com.elrotor.mobile.xhnnews.xiangzheng.api

import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XhnRmtNewsItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class XhnRmtLeaderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<XhnRmtLeader>() {
    /**
     * Index order is the contract with fromJson: selectName returns 0 for related and counts up to
     * 7 for keywords.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "related",
        "leader_id",
        "leader_name",
        "position",
        "picture_url",
        "show_resume",
        "show_news",
        "keywords"
    )

    private val listOfXhnRmtNewsItemAdapter: JsonAdapter<List<XhnRmtNewsItem>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, XhnRmtNewsItem::class.java),
            emptySet(),
            "related"
        )

    /**
     * Boxed Integer type so the value may be null; shared by leader_id, show_resume and show_news.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "leaderId"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "leaderName"
    )

    override fun toJson(writer: JsonWriter, value_: XhnRmtLeader?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("related")
        listOfXhnRmtNewsItemAdapter.toJson(writer, value_.related)
        writer.name("leader_id")
        intAdapter.toJson(writer, value_.leaderId)
        writer.name("leader_name")
        stringAdapter.toJson(writer, value_.leaderName)
        writer.name("position")
        stringAdapter.toJson(writer, value_.position)
        writer.name("picture_url")
        stringAdapter.toJson(writer, value_.pictureUrl)
        writer.name("show_resume")
        intAdapter.toJson(writer, value_.showResume)
        writer.name("show_news")
        intAdapter.toJson(writer, value_.showNews)
        writer.name("keywords")
        stringAdapter.toJson(writer, value_.keywords)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): XhnRmtLeader {
        var related: List<XhnRmtNewsItem>? = null
        var leaderId: Int? = null
        var leaderName: String? = null
        var position: String? = null
        var pictureUrl: String? = null
        var showResume: Int? = null
        var showNews: Int? = null
        var keywords: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A name not in options gives -1, and a repeated key is read again so its last value
            // wins.
            when (reader.selectName(options)) {
                0 -> related = listOfXhnRmtNewsItemAdapter.fromJson(reader)
                1 -> leaderId = intAdapter.fromJson(reader)
                2 -> leaderName = stringAdapter.fromJson(reader)
                3 -> position = stringAdapter.fromJson(reader)
                4 -> pictureUrl = stringAdapter.fromJson(reader)
                5 -> showResume = intAdapter.fromJson(reader)
                6 -> showNews = intAdapter.fromJson(reader)
                7 -> keywords = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are consumed together with their values so the reader stays
                    // aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No key is required: any field whose key was not seen is passed as null.
        return XhnRmtLeader(
            related = related,
            leaderId = leaderId,
            leaderName = leaderName,
            position = position,
            pictureUrl = pictureUrl,
            showResume = showResume,
            showNews = showNews,
            keywords = keywords,
        )
    }

    /**
     * Capacity 34 is the exact length: 21 for the prefix, 12 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("XhnRmtLeader").append(')')
    }
}
