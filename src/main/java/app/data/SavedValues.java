package app.data;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's stored values: strings and JSON documents in one SharedPreferences file, by key.
 */
public final class SavedValues {

    /**
     * Every key of the app shares this one private file, so keys must be unique across callers.
     */
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("learnoset", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defaultValue, Context context) {
        return preferences(context).getString(key, defaultValue);
    }

    public static void putString(String key, String value, Context context) {
        // apply() writes to disk in the background; later getString calls already see the new
        // value, but a failed disk write is not reported.
        preferences(context).edit().putString(key, value).apply();
    }

    /** The stored JSON object, or an empty one when nothing (or no object) is stored. */
    public static JSONObject getJson(String key, Context context) {
        try {
            // The "{}" default lets an unset key parse to an empty object without throwing.
            return new JSONObject(getString(key, "{}", context));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /** The stored JSON array, or an empty one when nothing (or no array) is stored. */
    public static JSONArray getJsonArray(String key, Context context) {
        try {
            return new JSONArray(getString(key, "[]", context));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    /** Sets one field of the JSON object stored under key. */
    public static void putJsonValue(String key, String name, String value, Context context) {
        // Read, change, write back: a stored value that is not an object is replaced by an object
        // with this one field.
        JSONObject object = getJson(key, context);
        try {
            // With a null value the field is removed; if put throws, the object is written back
            // unchanged.
            object.put(name, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putString(key, object.toString(), context);
    }
}
