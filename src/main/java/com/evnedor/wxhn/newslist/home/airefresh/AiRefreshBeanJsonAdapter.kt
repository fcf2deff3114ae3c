/*
 * Converts AiRefreshBean to and from JSON with Moshi. The data key goes through the BaseBeanData
 * adapter, the three integer status fields through a non-null Int adapter, and message and
 * requestTime through a nullable String adapter. fromJson gathers values into locals, builds the
 * bean from data alone, then copies the inherited fields onto it only when their keys were read.
 * Keys missing from the JSON therefore keep whatever the newly constructed bean already holds.
 */
package com.evnedor.wxhn.newslist.home.airefresh

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * NOTE: THIS FILE IS AUTO-GENERATED.
 * DO NOT MODIFY.
 */
public class AiRefreshBeanJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AiRefreshBean>() {
  /**
   * Each name's position here is the index that selectName returns and that fromJson branches on,
   * so adding or reordering names means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "errorID", "message",
      "oldStateCode", "requestTime", "stateCode")

  private val nullableBaseBeanDataAdapter: JsonAdapter<BaseBeanData?> =
      moshi.adapter(BaseBeanData::class.java, emptySet(), "data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "errorID")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "message")

  public override fun fromJson(reader: JsonReader): AiRefreshBean {
    var data: BaseBeanData? = null
    var errorID: Int? = null
    var message: String? = null
    // These flags separate an explicit JSON null from a missing key, because null is a legal value
    // for message and requestTime.
    var messageSet: Boolean = false
    var oldStateCode: Int? = null
    var requestTime: String? = null
    var requestTimeSet: Boolean = false
    var stateCode: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data = nullableBaseBeanDataAdapter.fromJson(reader)
        1 -> {
          // A JSON null for an Int field throws JsonDataException naming the field and path,
          // instead of falling back to the default.
          errorID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorID", "errorID",
              reader)
        }
        2 -> {
          message = nullableStringAdapter.fromJson(reader)
          messageSet = true
        }
        3 -> {
          oldStateCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("oldStateCode",
              "oldStateCode", reader)
        }
        4 -> {
          requestTime = nullableStringAdapter.fromJson(reader)
          requestTimeSet = true
        }
        5 -> {
          stateCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stateCode",
              "stateCode", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AiRefreshBean(
      data = data
    ).apply {
      // The Elvis operator keeps the constructed value when the key was absent; for example, a
      // body without errorID leaves errorID unchanged.
      this.errorID = errorID ?: this.errorID
      if (messageSet) {
        // This is assigned even when the value is null, as long as the key was present.
        this.message = message
      }
      this.oldStateCode = oldStateCode ?: this.oldStateCode
      if (requestTimeSet) {
        this.requestTime = requestTime
      }
      this.stateCode = stateCode ?: this.stateCode
    }
  }

  public override fun toJson(writer: JsonWriter, value_: AiRefreshBean?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // All six keys are written in a fixed order, and null data, message or requestTime are written
    // as JSON null.
    writer.beginObject()
    writer.name("data")
    nullableBaseBeanDataAdapter.toJson(writer, value_.data)
    writer.name("errorID")
    intAdapter.toJson(writer, value_.errorID)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("oldStateCode")
    intAdapter.toJson(writer, value_.oldStateCode)
    writer.name("requestTime")
    nullableStringAdapter.toJson(writer, value_.requestTime)
    writer.name("stateCode")
    intAdapter.toJson(writer, value_.stateCode)
    writer.endObject()
  }

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("AiRefreshBean").append(')') }
}
