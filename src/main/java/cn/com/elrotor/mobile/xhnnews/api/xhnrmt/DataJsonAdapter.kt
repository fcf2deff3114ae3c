/*
 * Converts Data to and from JSON objects using Moshi streaming calls. fromJson matches each key by
 * index against a fixed option list, collects the values in locals, and builds one Data at the
 * end. toJson writes all eight keys in a fixed order. Values go through one String adapter and one
 * boxed Int adapter, both fetched from Moshi once at construction.
 */
package cn.com.elrotor.mobile.xhnnews.api.xhnrmt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Objects

class DataJsonAdapter(moshi: Moshi) : JsonAdapter<Data>() {

    /**
     * Order matters: selectName returns a key's index in this list, so "title" yields 4, and the
     * list must stay aligned with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("absContent", "Content", "ID", "pic",
            "title", "show_resume", "class_status", "topic_id")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java, emptySet(), "absContent")

    /**
     * javaObjectType selects java.lang.Integer rather than primitive int, which matches the
     * nullable Int? field.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(
            Int::class.javaObjectType, emptySet(), "iD")

    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Data").append(')')
    }

    override fun fromJson(reader: JsonReader): Data {
        // A key absent from the input leaves its variable, and so the Data property, null.
        var absContent: String? = null
        var content: String? = null
        var iD: Int? = null
        var pic: String? = null
        var title: String? = null
        var show_resume: String? = null
        var class_status: String? = null
        var topic_id: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is read again and overwrites the earlier value; -1 means the key
            // matched no option.
            when (reader.selectName(options)) {
                0 -> absContent = stringAdapter.fromJson(reader)
                1 -> content = stringAdapter.fromJson(reader)
                2 -> iD = integerAdapter.fromJson(reader)
                3 -> pic = stringAdapter.fromJson(reader)
                4 -> title = stringAdapter.fromJson(reader)
                5 -> show_resume = stringAdapter.fromJson(reader)
                6 -> class_status = stringAdapter.fromJson(reader)
                7 -> topic_id = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the value with any nested content, leaving the reader at
                    // the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return Data(
                absContent = absContent,
                content = content,
                iD = iD,
                pic = pic,
                title = title,
                showResume = show_resume,
                classStatus = class_status,
                topicId = topic_id
        )
    }

    override fun toJson(writer: JsonWriter, value_: Data?) {
        // A null value_ throws here before anything is written.
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("absContent")
        stringAdapter.toJson(writer, value_!!.absContent)
        writer.name("Content")
        stringAdapter.toJson(writer, value_!!.content)
        writer.name("ID")
        integerAdapter.toJson(writer, value_!!.iD)
        writer.name("pic")
        stringAdapter.toJson(writer, value_!!.pic)
        writer.name("title")
        stringAdapter.toJson(writer, value_!!.title)
        writer.name("show_resume")
        stringAdapter.toJson(writer, value_!!.showResume)
        writer.name("class_status")
        stringAdapter.toJson(writer, value_!!.classStatus)
        writer.name("topic_id")
        stringAdapter.toJson(writer, value_!!.topicId)
        writer.endObject()
    }

}
