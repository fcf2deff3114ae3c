/*
 * Converts Recommend to and from a JSON object of six string keys through one shared String
 * adapter. fromJson records which keys were read in a bit mask. When all six appeared, it calls
 * the primary constructor; otherwise it calls Kotlin's default-argument constructor through
 * reflection, so missing keys take their declared defaults. That reflective constructor is looked
 * up once and cached.
 */
package cn.com.elrotor.mobile.xhnsearch.api.beans

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class RecommendJsonAdapter(moshi: Moshi) : JsonAdapter<Recommend>() {
  private val options: JsonReader.Options = JsonReader.Options.of("pic", "title", "publish_time",
      "class_name", "scheme", "from")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "pic")

  /**
   * Volatile so that a constructor cached by one thread is visible to others; if two threads race,
   * both perform the lookup and one result overwrites the other.
   */
  @Volatile
  private var cachedConstructor: Constructor<Recommend>? = null

  override fun fromJson(reader: JsonReader): Recommend {
    // Starts with every bit set; reading the key at options index i clears bit i, e.g. reading
    // only "title" leaves 0xfffffffd.
    var mask0 = -1
    var pic: String? = null
    var title: String? = null
    var publishTime: String? = null
    var className: String? = null
    var scheme: String? = null
    var from: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          pic = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          title = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          publishTime = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          className = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          scheme = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          from = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 has bits 0 through 5 cleared, meaning every key was present, even if its JSON
    // value was null.
    if (mask0 == 0xffffffc0.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return Recommend(
          pic = pic,
          title = title,
          publishTime = publishTime,
          className = className,
          scheme = scheme,
          from = from
      )
    } else {
      @Suppress("UNCHECKED_CAST") var constructor = this.cachedConstructor
      if(constructor == null) {
        // The synthetic constructor takes the six values, an int mask whose set bits select
        // default values, and a marker parameter that is passed as null.
        constructor = Recommend::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.cachedConstructor = constructor
      }
      return constructor.newInstance(pic, title, publishTime, className, scheme, from, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: Recommend?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written in options order; for a null property, the writer's serializeNulls
    // setting decides whether the key appears in the output.
    writer.beginObject()
    writer.name("pic")
    stringAdapter.toJson(writer, value.pic)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("publish_time")
    stringAdapter.toJson(writer, value.publishTime)
    writer.name("class_name")
    stringAdapter.toJson(writer, value.className)
    writer.name("scheme")
    stringAdapter.toJson(writer, value.scheme)
    writer.name("from")
    stringAdapter.toJson(writer, value.from)
    writer.endObject()
  }

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Recommend").append(')') }
}
