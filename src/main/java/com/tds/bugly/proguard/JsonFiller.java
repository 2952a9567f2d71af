/*
 * Lets an object write its own fields into a supplied JSONObject.
 */
package com.tds.bugly.proguard;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonFiller
{

    void fillJson(JSONObject json) throws JSONException;
}
