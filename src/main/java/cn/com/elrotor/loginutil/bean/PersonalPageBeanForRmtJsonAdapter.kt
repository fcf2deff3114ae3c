/*
 * Reads and writes PersonalPageBeanForRmt as JSON. The "data" key goes through the PersonalData
 * adapter, while errorID, message, oldStateCode, requestTime and stateCode fill properties
 * inherited from VocBaseResponse. fromJson first gathers values in locals, then builds the object
 * from data alone, then copies in only the status fields the JSON contained. For the Int fields a
 * null local marks an absent key, because a JSON null there throws. The String fields use separate
 * set flags instead.
 */
package cn.com.elrotor.loginutil.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PersonalPageBeanForRmtJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PersonalPageBeanForRmt>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "errorID", "message",
      "oldStateCode", "requestTime", "stateCode")

  /**
   * A missing "data" key leaves data null in the result.
   */
  private val personalDataAdapter: JsonAdapter<PersonalData> =
      moshi.adapter(PersonalData::class.java, emptySet(), "data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "errorID")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "message")

  override fun fromJson(reader: JsonReader): PersonalPageBeanForRmt {
    var data: PersonalData? = null
    var errorID: Int? = null
    var message: String? = null
    // Presence is tracked apart from the value, so a "message" key that is present overwrites the
    // inherited default even if the value read is null.
    var messageSet: Boolean = false
    var oldStateCode: Int? = null
    var requestTime: String? = null
    var requestTimeSet: Boolean = false
    var stateCode: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data = personalDataAdapter.fromJson(reader)
        // The Int status fields reject JSON null by throwing an error that names the field. A
        // missing key is allowed and leaves the local null.
        1 -> errorID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorID",
            "errorID", reader)
        2 -> {
          message = stringAdapter.fromJson(reader)
          messageSet = true
        }
        3 -> oldStateCode = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("oldStateCode", "oldStateCode", reader)
        4 -> {
          requestTime = stringAdapter.fromJson(reader)
          requestTimeSet = true
        }
        5 -> stateCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stateCode",
            "stateCode", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only keys present in the JSON override the inherited defaults
    return PersonalPageBeanForRmt(
        data = data
    ).apply {
      // A non-null local here means the key was present, so for example JSON without "stateCode"
      // keeps the stateCode default from VocBaseResponse.
      if(errorID!=null)this.errorID = errorID
      if(messageSet)this.message = message
      if(oldStateCode!=null)this.oldStateCode = oldStateCode
      if(requestTimeSet)this.requestTime = requestTime
      if(stateCode!=null)this.stateCode = stateCode
    }
  }

  /**
   * Writes all six keys in a fixed order, with the status values read from the inherited
   * properties.
   */
  override fun toJson(writer: JsonWriter, value_: PersonalPageBeanForRmt?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    personalDataAdapter.toJson(writer, value_.data)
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

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("PersonalPageBeanForRmt").append(')') }
}
