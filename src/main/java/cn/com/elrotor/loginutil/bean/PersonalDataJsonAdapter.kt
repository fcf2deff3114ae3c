/*
 * Converts PersonalData to and from JSON with Moshi. fromJson matches each key against a fixed
 * name list by its index and reads every value through one shared nullable String adapter. toJson
 * writes the same five keys back in the same order. Keys not in the list are skipped, and a key
 * that is absent leaves its field null.
 */
package cn.com.elrotor.loginutil.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PersonalDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PersonalData>() {
  /**
   * The indexes 0 to 4 follow this order, and the when branches in fromJson rely on it, so
   * renaming or reordering an entry here must be matched there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uid", "photo", "username",
      "comment_number", "media_number")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "uid")

  override fun fromJson(reader: JsonReader): PersonalData {
    // Every field starts null, so {"uid":"7"} yields a PersonalData with only uid set and the
    // other four null.
    var uid: String? = null
    var photo: String? = null
    var username: String? = null
    var commentNumber: String? = null
    var mediaNumber: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> uid = stringAdapter.fromJson(reader)
        1 -> photo = stringAdapter.fromJson(reader)
        2 -> username = stringAdapter.fromJson(reader)
        3 -> commentNumber = stringAdapter.fromJson(reader)
        4 -> mediaNumber = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PersonalData(
        uid = uid,
        photo = photo,
        username = username,
        comment_number = commentNumber,
        media_number = mediaNumber)
  }

  /**
   * Only a null PersonalData is rejected; its individual fields go to stringAdapter whether or not
   * they are null.
   */
  override fun toJson(writer: JsonWriter, value_: PersonalData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uid")
    stringAdapter.toJson(writer, value_.uid)
    writer.name("photo")
    stringAdapter.toJson(writer, value_.photo)
    writer.name("username")
    stringAdapter.toJson(writer, value_.username)
    writer.name("comment_number")
    stringAdapter.toJson(writer, value_.comment_number)
    writer.name("media_number")
    stringAdapter.toJson(writer, value_.media_number)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("PersonalData").append(')') }
}
