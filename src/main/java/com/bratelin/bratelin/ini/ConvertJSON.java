/*
 * Wraps org.json lookups so that a missing key, a wrong type or bad input gives null and a printed
 * stack trace instead of a thrown JSONException.
 */
package com.bratelin.bratelin.ini;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class ConvertJSON {
    public static JSONObject jsonObject(Response response) {
        JSONObject temp = null;
        if (response != null) {
            try {
                // The untyped Retrofit body is written back to JSON text with Gson and parsed
                // again, so callers can use org.json getters on it.
                temp = new JSONObject(new Gson().toJson(response.body()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return temp;
    }

    public static JSONObject classObject(JSONObject json, String name) {
        JSONObject obj = null;
        try {
            obj = json.getJSONObject(name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    public static JSONArray jsonArray(JSONObject json, String name) {
        JSONArray temp = null;
        if (json != null) {
            try {
                temp = json.getJSONArray(name);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return temp;
    }

    public static JSONObject object(JSONArray json, int name) {
        JSONObject obj = null;
        try {
            obj = json.getJSONObject(name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    public static String text(JSONObject json, String name, boolean isInt) {
        String temp = null;
        try {
            if (isInt) {
                // If the body holds a number as 1.0, getInt turns it into 1, so the result reads
                // "1". Numeric strings are accepted too, which lets callers compare is_success
                // with equals("1").
                temp = String.valueOf(json.getInt(name));
            } else temp = json.getString(name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return temp;
    }
}
