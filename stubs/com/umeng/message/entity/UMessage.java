/* Stand-in for the UMeng push SDK's UMessage: a plain holder for a push message's title and extras. */
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UMessage {
    public String title;
    public Map<String, String> extra = new HashMap<>();

    public UMessage() {
    }

    /** The message as JSON, built from its title and extras. */
    public JSONObject getRaw() {
        JSONObject raw = new JSONObject();
        try {
            raw.put("title", title);
            raw.put("extra", extra == null ? null : new JSONObject(extra));
        } catch (JSONException e) {
            // Only string keys and values are put, so this does not happen.
        }
        return raw;
    }
}
