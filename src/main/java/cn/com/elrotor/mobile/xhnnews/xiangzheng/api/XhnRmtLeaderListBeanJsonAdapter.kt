/*
 * Converts XhnRmtLeaderListBean to and from JSON with Moshi, covering both its own data list and
 * five status fields inherited from VocBaseResponse. Only data goes to the constructor; the
 * inherited fields are set on the built object afterwards, since they are not constructor
 * parameters. Integer status keys must not be null when present, while string keys may be, so
 * fromJson tracks the two kinds in different ways.
 */
package cn.com.elrotor.mobile.xhnnews.xiangzheng.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class XhnRmtLeaderListBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<XhnRmtLeaderListBean>() {
    private val options: JsonReader.Options

    private val listOfXhnRmtLeaderAdapter: JsonAdapter<List<XhnRmtLeader>>

    private val intAdapter: JsonAdapter<Int>

    private val stringAdapter: JsonAdapter<String>

    init {
        options = JsonReader.Options.of(
            "data",
            "errorID",
            "message",
            "oldStateCode",
            "requestTime",
            "stateCode"
        )
        listOfXhnRmtLeaderAdapter = moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                XhnRmtLeader::class.java
            ),
            emptySet(),
            "data"
        )
        // Primitive int type, so the three integer status keys are read as non-null values, and
        // the checks after each read reject a null result.
        intAdapter = moshi.adapter(
            Int::class.javaPrimitiveType,
            emptySet(),
            "errorID"
        )
        stringAdapter = moshi.adapter(
            String::class.java,
            emptySet(),
            "message"
        )
    }

    /**
     * Writes the inherited status fields alongside data, so the output carries all six keys that
     * fromJson reads.
     */
    override fun toJson(writer: JsonWriter, value_: XhnRmtLeaderListBean?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfXhnRmtLeaderAdapter.toJson(writer, value_.data)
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

    override fun fromJson(reader: JsonReader): XhnRmtLeaderListBean {
        var data: List<XhnRmtLeader>? = null
        var errorId: Int? = null
        var message: String? = null
        var oldStateCode: Int? = null
        var requestTime: String? = null
        var stateCode: Int? = null
        // These flags tell an explicit JSON null apart from an absent key: a key present with null
        // overwrites the inherited value with null, while an absent key keeps it.
        var messageSet = false
        var requestTimeSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = listOfXhnRmtLeaderAdapter.fromJson(reader)
                }

                1 -> {
                    errorId = intAdapter.fromJson(reader)
                    if (errorId == null) {
                        // Fails the whole parse, naming the key and the reader's current path.
                        throw Util.unexpectedNull("errorID", "errorID", reader)
                    }
                }

                2 -> {
                    message = stringAdapter.fromJson(reader)
                    messageSet = true
                }

                3 -> {
                    oldStateCode = intAdapter.fromJson(reader)
                    if (oldStateCode == null) {
                        throw Util.unexpectedNull(
                            "oldStateCode", "oldStateCode", reader
                        )
                    }
                }

                4 -> {
                    requestTime = stringAdapter.fromJson(reader)
                    requestTimeSet = true
                }

                5 -> {
                    stateCode = intAdapter.fromJson(reader)
                    if (stateCode == null) {
                        throw Util.unexpectedNull(
                            "stateCode", "stateCode", reader
                        )
                    }
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only data goes through the constructor; the status fields are copied onto the built
        // object below.
        val result = XhnRmtLeaderListBean(
            data = data,
        )
        result.apply {
            // A missing integer key leaves the base class value in place: with no stateCode in the
            // JSON, stateCode keeps whatever VocBaseResponse set it to.
            this.errorID = errorId ?: this.errorID
            // When messageSet is true, a JSON null replaces the default message with null.
            this.message = if (messageSet) message else this.message
            this.oldStateCode = oldStateCode ?: this.oldStateCode
            this.requestTime = if (requestTimeSet) requestTime else this.requestTime
            this.stateCode = stateCode ?: this.stateCode
        }
        return result
    }

    /**
     * 42 is the exact length: a 21-character prefix, the 20-character class name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("XhnRmtLeaderListBean").append(')')
    }
}
