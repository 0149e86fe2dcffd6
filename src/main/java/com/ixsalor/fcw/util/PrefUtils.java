package com.ixsalor.fcw.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.Map;

/**
 * SharedPreferences helpers; every form names the preferences file it uses. Objects are kept field
 * by field, each field's JSON under the field's name, so saveValue can replace one field of a
 * saved object and get reads it back with the rest.
 */
public class PrefUtils {

	private static final Gson GSON = new Gson();

	private static SharedPreferences prefs(Context context, String fileName) {
		return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
	}

	/** Stores an int or a boolean as such, anything else as its string. */
	public static void put(Context context, String fileName, String key, Object value) {
		SharedPreferences.Editor editor = prefs(context, fileName).edit();
		if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else {
			editor.putString(key, String.valueOf(value));
		}
		editor.apply();
	}

	public static void putValue(Context context, String fileName, String key, boolean value) {
		put(context, fileName, key, value);
	}

	/** "" when the key is not saved. */
	public static String getString(Context context, String fileName, String key) {
		return prefs(context, fileName).getString(key, "");
	}

	public static int getInt(Context context, String fileName, String key) {
		return prefs(context, fileName).getInt(key, 0);
	}

	public static boolean getBoolean(Context context, String fileName, String key) {
		return prefs(context, fileName).getBoolean(key, false);
	}

	/** Saves the object's non-null fields; fields it leaves null keep their saved values. */
	public static void save(Context context, String fileName, Object object) {
		SharedPreferences.Editor editor = prefs(context, fileName).edit();
		for (Map.Entry<String, JsonElement> field : GSON.toJsonTree(object).getAsJsonObject().entrySet()) {
			editor.putString(field.getKey(), field.getValue().toString());
		}
		editor.apply();
	}

	/** Saves one field, read back by get as the object field of that name. */
	public static void saveValue(Context context, String fileName, String key, Object value) {
		prefs(context, fileName).edit().putString(key, GSON.toJson(value)).apply();
	}

	/** Builds an object of the class from the saved fields; null when the file holds no fields. */
	public static <T> T get(Context context, String fileName, Class<T> clazz) {
		JsonObject json = new JsonObject();
		for (Map.Entry<String, ?> entry : prefs(context, fileName).getAll().entrySet()) {
			if (entry.getValue() instanceof String) {
				try {
					json.add(entry.getKey(), JsonParser.parseString((String) entry.getValue()));
				} catch (JsonParseException e) {
					// a plain string put under another key, not a saved field
				}
			}
		}
		return json.size() == 0 ? null : GSON.fromJson(json, clazz);
	}

	/** Removes everything in the file. */
	public static void clear(Context context, String fileName) {
		prefs(context, fileName).edit().clear().apply();
	}
}
