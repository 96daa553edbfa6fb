package com.bridetra.platform.single.gameplus.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON getters that return a default (0, false, "", or null) for a null object, a null name, or a
 * missing key.
 */
public class SafeJsonReader
{
  private static SafeJsonReader instance;

  public static SafeJsonReader getInstance()
  {
    // This lazy init is not synchronized, so concurrent first calls may create separate instances.
    if (instance == null) {
      instance = new SafeJsonReader();
    }
    return instance;
  }

  public int optInt(JSONObject json, String name) throws JSONException {
    int ret = 0;
    if ((json != null) && (name != null) && (json.has(name))) {
      // A key that is present but not convertible still throws JSONException, for example an int
      // lookup on "abc".
      ret = json.getInt(name);
    }

    return ret;
  }

  public boolean optBoolean(JSONObject json, String name) throws JSONException {
    boolean ret = false;
    if ((json != null) && (name != null) && (json.has(name))) {
      ret = json.getBoolean(name);
    }

    return ret;
  }

  public String optString(JSONObject json, String name) throws JSONException {
    String ret = "";
    if ((json != null) && (name != null) && (json.has(name))) {
      ret = json.getString(name);
    }

    return ret;
  }

  public JSONArray optJSONArray(JSONObject json, String name) throws JSONException {
    JSONArray ret = null;
    if ((json != null) && (name != null) && (json.has(name))) {
      ret = json.getJSONArray(name);
    }

    return ret;
  }

  public JSONObject optJSONObject(JSONObject json, String name) throws JSONException{
    JSONObject ret = null;
    if ((json != null) && (name != null) && (json.has(name))) {
      ret = json.getJSONObject(name);
    }

    return ret;
  }
}
