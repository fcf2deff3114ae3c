/*
 * Converts XhnRmtSearchBean to and from a JSON object with Moshi. Incoming values are collected
 * into locals by matching names against options. Only data is passed to the constructor. errorID,
 * message, oldStateCode, requestTime and stateCode are then assigned onto the result, so any name
 * missing from the input keeps whatever the constructor produced. Writing emits all six names in
 * one fixed order.
 */
package cn.com.elrotor.mobile.xhnsearch.api.beans

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class XhnRmtSearchBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<XhnRmtSearchBean>() {
    /**
     * Each name's index here selects the matching branch in fromJson, so this order and the branch
     * numbers must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "errorID", "message",
            "oldStateCode", "requestTime", "stateCode")

    private val firstDataAdapter: JsonAdapter<FirstData?> = moshi.adapter(FirstData::class.java,
            emptySet(), "data")

    /**
     * Reused for errorID, oldStateCode and stateCode.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "errorID")

    /**
     * Reused for message and requestTime.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "message")

    override fun fromJson(reader: JsonReader): XhnRmtSearchBean {
        reader.beginObject()
        // These flags record that a string name appeared even when its value was null, which the
        // null locals alone cannot show.
        var messageSet = false
        var requestTimeSet = false
        var data: FirstData? = null
        var errorID: Int? = null
        var message: String? = null
        var oldStateCode: Int? = null
        var requestTime: String? = null
        var stateCode: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // Accepts JSON null for data.
                0 -> data = firstDataAdapter.fromJson(reader)
                // A null errorID fails here at once with the reader's path, instead of being taken
                // for an absent name.
                1 -> errorID = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("errorID", "errorID", reader)
                2 -> {
                    message = stringAdapter.fromJson(reader)
                    messageSet = true
                }
                3 -> oldStateCode = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("oldStateCode", "oldStateCode", reader)
                4 -> {
                    requestTime = stringAdapter.fromJson(reader)
                    requestTimeSet = true
                }
                5 -> stateCode = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("stateCode", "stateCode", reader)
            }
        }
        reader.endObject()
        // Construction takes only data, and the remaining properties are overwritten below only
        // when the input supplied them.
        val result = XhnRmtSearchBean(
                data = data
        )

        // Missing from the input, errorID stays at the constructor's value. Present as 7, it
        // becomes 7.
        result.errorID = errorID ?: result.errorID
        if (messageSet) {
            result.message = message
        }
        result.oldStateCode = oldStateCode ?: result.oldStateCode
        // For example, {"requestTime":null} stores null, while input without requestTime leaves
        // the existing value.
        if (requestTimeSet) {
            result.requestTime = requestTime
        }
        result.stateCode = stateCode ?: result.stateCode
        return result
    }

    /**
     * Throws on a null bean instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: XhnRmtSearchBean?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        firstDataAdapter.toJson(writer, value_.data)
        writer.name("errorID")
        intAdapter.toJson(writer, value_.errorID)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("oldStateCode")
        intAdapter.toJson(writer, value_.oldStateCode)
        writer.name("requestTime")
        stringAdapter.toJson(writer, value_.requestTime)
        writer.name("stateCode")
        intAdapter.toJson(writer, value_.stateCode)
        writer.endObject()
    }

    /**
     * 38 is exactly 21 for "GeneratedJsonAdapter(", 16 for "XhnRmtSearchBean" and 1 for ")".
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("XhnRmtSearchBean").append(')')
    }
}
