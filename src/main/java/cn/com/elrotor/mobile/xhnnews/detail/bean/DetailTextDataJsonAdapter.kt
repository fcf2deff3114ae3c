/*
 * Converts DetailTextData to and from JSON with Moshi. fromJson reads the four known keys into
 * nullable locals, skips any other key, and passes all four to the constructor, so a missing key
 * and a JSON null both give null. toJson writes the same four keys in a fixed order.
 */
package cn.com.elrotor.mobile.xhnnews.detail.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JSON Adapter
 */
class DetailTextDataJsonAdapter(moshi: Moshi) : JsonAdapter<DetailTextData>() {

    /**
     * selectName returns the index in this list: 0 is ClassID, 1 is Content, 2 is ID and 3 is
     * title.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ClassID", "Content", "ID",
            "title")

    /**
     * Uses the boxed Integer type, so JSON null is accepted for ClassID and ID rather than raising
     * an error.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
            "classID")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
            "content")

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "DetailTextData" + ")"
    }

    @Suppress("UnsafeCallOnNullableType")
    override fun fromJson(reader: JsonReader): DetailTextData {
        var classID: Int? = null
        var content: String? = null
        var id: Int? = null
        var title: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> classID = intAdapter.fromJson(reader)
                1 -> content = stringAdapter.fromJson(reader)
                2 -> id = intAdapter.fromJson(reader)
                3 -> title = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No set flags are needed here because every property comes through the constructor; a
        // body {"title":"x"} yields a DetailTextData with only title non-null.
        return DetailTextData(
                classID = classID,
                content = content,
                iD = id,
                title = title
        )
    }

    override fun toJson(writer: JsonWriter, value: DetailTextData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("ClassID")
        intAdapter.toJson(writer, value.classID)
        writer.name("Content")
        stringAdapter.toJson(writer, value.content)
        writer.name("ID")
        intAdapter.toJson(writer, value.iD)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }
}
