/*
 * Converts XhnRmtVideoChannel to and from JSON using Moshi's streaming reader and writer. fromJson
 * matches each key against a prebuilt options table, skips any key it does not know, and leaves
 * missing keys null. toJson always writes all three keys in a fixed order. Both directions
 * delegate the string values to one shared String adapter.
 */
package cn.com.elrotor.mobile.xhnmedia.video.xhnrmt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class XhnRmtVideoChannelJsonAdapter(moshi: Moshi) : JsonAdapter<XhnRmtVideoChannel>() {
    /**
     * selectName returns an index from this list, so the order here must match the 0, 1 and 2
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("class_id",
            "class_name",
            "type")

    /**
     * A single adapter serves all three fields because each one is a nullable String.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "classId")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): XhnRmtVideoChannel {
        var _reader = reader
        var classId: String? = null
        var className: String? = null
        var type: String? = null

        _reader.beginObject()
        while (_reader.hasNext()) {
            // If a key repeats, the later value overwrites the earlier one; for example, two
            // "type" keys keep the second value.
            when (_reader.selectName(this.options)) {
                0 -> classId = this.stringAdapter.fromJson(_reader)
                1 -> className = this.stringAdapter.fromJson(_reader)
                2 -> type = this.stringAdapter.fromJson(_reader)
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        return XhnRmtVideoChannel(
                classId = classId,
                className = className,
                type = type
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: XhnRmtVideoChannel?) {
        var _writer = writer
        var _value_ = value_
        // Only the top-level value must be non-null, and null fields are passed unchanged to
        // stringAdapter.
        if (_value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        _writer.beginObject()
        _writer.name("class_id")
        this.stringAdapter.toJson(_writer, _value_.classId)
        _writer.name("class_name")
        this.stringAdapter.toJson(_writer, _value_.className)
        _writer.name("type")
        this.stringAdapter.toJson(_writer, _value_.type)
        _writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(40).append("GeneratedJsonAdapter(").append("XhnRmtVideoChannel")
                .append(')').toString()
    }
}
