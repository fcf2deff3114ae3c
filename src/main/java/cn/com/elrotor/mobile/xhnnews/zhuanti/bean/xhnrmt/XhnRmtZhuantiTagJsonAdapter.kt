/*
 * Converts XhnRmtZhuantiTag to and from a JSON object with the keys "TagID" and "TagName", using
 * one string adapter for both. fromJson accepts the keys in any order and keeps each value with a
 * flag. It applies only the flagged values to a fresh instance once the object has closed. toJson
 * always writes TagID first and TagName second.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti.bean.xhnrmt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class XhnRmtZhuantiTagJsonAdapter(moshi: Moshi) : JsonAdapter<XhnRmtZhuantiTag>() {
     /**
      * Index 0 is TagID and index 1 is TagName, which must match the when branches below.
      */
     private val options: JsonReader.Options = JsonReader.Options.of("TagID", "TagName") 
 private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "tagID") 
  override fun fromJson(reader: JsonReader): XhnRmtZhuantiTag {
      // For example, {"TagName":"x"} leaves tagID at its constructor default of null and sets
      // tagName to "x". An explicit "TagID":null also ends as null, but only because the flag is
      // set.
      var tagID: String? = null 
      var tagIDSet = false 
      var tagName: String? = null 
      var tagNameSet = false 
      reader.beginObject()  
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0 -> {
                  tagID= stringAdapter.fromJson(reader)  
                  tagIDSet = true  
              } 
              1 -> {
                  tagName= stringAdapter.fromJson(reader)  
                  tagNameSet = true  
              } 
              -1 -> {
                  // Unknown name, skip it together with its value.
                  reader.skipName()  
                  reader.skipValue()  
              } 
          } 
      } 
      // This consumes the closing brace, so the reader is left after the object for whoever reads
      // next.
      reader.endObject()  
      // Only fields present in the JSON overwrite the defaults.
      val result = XhnRmtZhuantiTag() 
      if (tagIDSet) result.tagID = tagID 
      if (tagNameSet) result.tagName = tagName 
      return result 
  } 

  override fun toJson(writer: JsonWriter, value_: XhnRmtZhuantiTag?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }  
      writer.beginObject()  
      writer.name("TagID") 
      stringAdapter.toJson(writer, value_.tagID) 
      writer.name("TagName") 
      stringAdapter.toJson(writer, value_.tagName)
      writer.endObject() 
  }

    override fun toString(): String {
        return "GeneratedJsonAdapter(XhnRmtZhuantiTag)"
    }
}
