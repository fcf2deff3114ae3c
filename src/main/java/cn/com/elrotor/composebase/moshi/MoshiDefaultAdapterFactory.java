/*
 * A Moshi adapter factory that swaps in its own adapters for boolean, double, float, int, long,
 * their boxed forms, and String. These adapters recover from bad values instead of throwing: JSON
 * null reads as 0, false, or an empty string, and a malformed value is skipped and replaced by the
 * same default. When writing, a null number becomes 0. For other unannotated types it returns a
 * codegen-generated adapter when one exists, else null so Moshi tries its next factory. Factories
 * added to a Moshi.Builder are consulted before the built-in ones, which is how these take over.
 */
package cn.com.elrotor.composebase.moshi;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

/**
 * Lenient adapters for primitives and strings that fall back to default values
 * instead of failing on null or malformed input.
 */
public final class MoshiDefaultAdapterFactory {
    private MoshiDefaultAdapterFactory() {
    }

    public static final JsonAdapter.Factory FACTORY = new JsonAdapter.Factory() {
        @Override
        public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
            // Annotated types are left to other factories, so qualifier annotations still reach
            // their own adapters.
            if (!annotations.isEmpty()) {
                return null;
            }
            // One adapter serves both the primitive and boxed form. Its fromJson returns a default
            // rather than null, so unboxing into a primitive field never meets null.
            if (type == boolean.class) {
                return BOOLEAN_ADAPTER;
            } else if (type == double.class) {
                return DOUBLE_ADAPTER;
            } else if (type == float.class) {
                return FLOAT_ADAPTER;
            } else if (type == int.class) {
                return INTEGER_ADAPTER;
            } else if (type == long.class) {
                return LONG_ADAPTER;
            }
            if (type == Boolean.class) {
                return BOOLEAN_ADAPTER;
            } else if (type == Double.class) {
                return DOUBLE_ADAPTER;
            } else if (type == Float.class) {
                return FLOAT_ADAPTER;
            } else if (type == Integer.class) {
                return INTEGER_ADAPTER;
            } else if (type == Long.class) {
                return LONG_ADAPTER;
            } else if (type == String.class) {
                return STRING_ADAPTER;
            }
            // Util.generatedAdapter looks up a Moshi codegen adapter for the raw type and yields
            // null when there is none.
            JsonAdapter<Object> adapter = (JsonAdapter<Object>) Util.generatedAdapter(moshi, type, Types.getRawType(type));
            if (adapter != null) {
                return adapter;
            }
            return null;
        }
    };

    static final JsonAdapter<Boolean> BOOLEAN_ADAPTER = new JsonAdapter<Boolean>() {
        @Override
        public Boolean fromJson(JsonReader reader) throws IOException {
            // There is no separate null check. A JSON null, or a string such as "true", makes
            // nextBoolean throw, and the catch skips that value and yields false.
            try {
                return Boolean.valueOf(reader.nextBoolean());
            } catch (Exception e) {
                e.printStackTrace();
                reader.skipValue();
                return false;
            }

        }

        @Override
        public void toJson(JsonWriter writer, Boolean value) throws IOException {
            // A null Boolean is written as JSON null, unlike the numeric adapters, which write 0.
            writer.value(value);
        }

        @Override
        public String toString() {
            return "JsonAdapter(Boolean)";
        }
    };

    static final JsonAdapter<Double> DOUBLE_ADAPTER = new JsonAdapter<Double>() {
        @Override
        public Double fromJson(JsonReader reader) throws IOException {
            // Example: null reads as 0.0 and "1.5" reads as 1.5, since nextDouble also parses
            // numeric strings. "abc" makes nextDouble throw and reads as 0.0. The rejected value
            // is still pending after the throw, so skipValue consumes it and keeps the reader
            // aligned with the next value.
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.nextNull();
                return 0.0d;
            } else {
                try {
                    return reader.nextDouble();
                } catch (Exception e) {
                    e.printStackTrace();
                    reader.skipValue();
                    return 0.0d;
                }
            }
        }

        @Override
        public void toJson(JsonWriter writer, Double value) throws IOException {
            if (value == null) {
                // A null Double is written as 0.
                writer.value(0L);
            } else {
                writer.value(value.doubleValue());
            }
        }

        @Override
        public String toString() {
            return "JsonAdapter(Double)";
        }
    };

    static final JsonAdapter<Float> FLOAT_ADAPTER = new JsonAdapter<Float>() {
        @Override
        public Float fromJson(JsonReader reader) throws IOException {
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.nextNull();
                return 0f;
            } else {
                try {
                    // Narrowing can overflow. For example, 1e39 becomes Infinity, which strict
                    // mode rejects and reads as 0.
                    float value = (float) reader.nextDouble();
                    // Lenient readers pass Infinity through. In strict mode the error is only
                    // printed and 0 is returned; nextDouble already consumed the value, so no skip
                    // is needed on this path.
                    if (!reader.isLenient() && Float.isInfinite(value)) {
                        new JsonDataException("JSON forbids NaN and infinities: " + value
                                + " at path " + reader.getPath()).printStackTrace();
                        return 0f;
                    }
                    return value;
                } catch (Exception e) {
                    e.printStackTrace();
                    reader.skipValue();
                    return 0f;
                }

            }
        }

        @Override
        public void toJson(JsonWriter writer, Float value) throws IOException {
            if (value == null) {
                writer.value(0L);
            } else {
                writer.value(value);
            }
        }

        @Override
        public String toString() {
            return "JsonAdapter(Float)";
        }
    };


    static final JsonAdapter<Integer> INTEGER_ADAPTER = new JsonAdapter<Integer>() {
        @Override
        public Integer fromJson(JsonReader reader) throws IOException {
            // nextInt rejects fractions and out-of-range numbers, so 3.5 or 3000000000 are skipped
            // and read as 0. Numeric strings such as "42" are accepted as 42.
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.nextNull();
                return 0;
            } else {
                try {
                    return reader.nextInt();
                } catch (Exception e) {
                    e.printStackTrace();
                    reader.skipValue();
                    return 0;
                }
            }
        }

        @Override
        public void toJson(JsonWriter writer, Integer value) throws IOException {
            if (value == null) {
                writer.value(0L);
            } else {
                writer.value(value.intValue());
            }
        }

        @Override
        public String toString() {
            return "JsonAdapter(Integer)";
        }
    };

    static final JsonAdapter<Long> LONG_ADAPTER = new JsonAdapter<Long>() {
        @Override
        public Long fromJson(JsonReader reader) throws IOException {
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.nextNull();
                return 0L;
            } else {
                try {
                    // Follows the int adapter's contract over the long range: for example, 1.5 or
                    // 1e20 reads as 0.
                    return reader.nextLong();
                } catch (Exception e) {
                    e.printStackTrace();
                    reader.skipValue();
                    return 0L;
                }
            }
        }

        @Override
        public void toJson(JsonWriter writer, Long value) throws IOException {
            // A null Long is written as 0, matching what a JSON null reads back as.
            if (value == null) {
                writer.value(0L);
            } else {
                writer.value(value.longValue());
            }
        }

        @Override
        public String toString() {
            return "JsonAdapter(Long)";
        }
    };

    static final JsonAdapter<String> STRING_ADAPTER = new JsonAdapter<String>() {
        @Override
        public String fromJson(JsonReader reader) {
            try {
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.nextNull();
                    return "";
                } else {
                    try {
                        return reader.nextString();
                    } catch (Exception e) {
                        e.printStackTrace();
                        reader.skipValue();
                        return "";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    reader.skipValue();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return "";
            }
        }

        @Override
        public void toJson(JsonWriter writer, String value) {
            // toJson also declares no IOException, so a failed write is retried once with an empty
            // string and any further error is only printed. A null value goes through writer.value
            // and so comes out as JSON null, not "".
            try {
                writer.value(value);
            } catch (Exception e) {
                try {
                    writer.value("");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        @Override
        public String toString() {
            return "JsonAdapter(String)";
        }
    };
}
