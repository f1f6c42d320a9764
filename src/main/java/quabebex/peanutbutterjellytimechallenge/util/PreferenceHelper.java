/*
 * Wraps SharedPreferences in static calls, so callers read and write typed values by key alone.
 * Every method reopens the same private file from the application context, so all keys share one
 * namespace. Writes go through an editor and apply(); reads return the supplied default when the
 * key is absent. A key must be read with the same type it was written with, since
 * SharedPreferences throws ClassCastException on a type mismatch.
 */
package quabebex.peanutbutterjellytimechallenge.util;

import android.content.Context;
import android.content.SharedPreferences;

import quabebex.peanutbutterjellytimechallenge.app.App;

/**
 * Helper Class for Preferences
 */
public class PreferenceHelper {

    /**
     * Single file name for every read and write here, so a key used by one caller is visible to
     * all.
     */
    private static final String PREF_FILE = "PREF";

    /**
     * Write Operations
     */
    /*Writes String value to preference*/
    public static void writeString(String key, String value) {
        // MODE_PRIVATE limits the file to this app; the platform returns the same cached instance
        // for a given name within the process.
        SharedPreferences settings = App.getAppContext().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        // apply() updates the in-memory copy at once and writes to disk in the background, so an
        // immediate read sees the new value but no success result is reported.
        editor.apply();
    }

    /*Writes int value to preference*/
    public static void writeInt(String key, int value) {
        SharedPreferences settings = App.getAppContext().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void writeBoolean(String key, boolean value) {
        SharedPreferences settings = App.getAppContext().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Read Operations
     */
    public static String readString(String key, String defVaule) {
        SharedPreferences settings = App.getAppContext().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        // The default is returned only when the key is absent, not when a value of another type is
        // stored.
        return settings.getString(key, defVaule);
    }

    public static int readInt(String key, int defVaule) {
        SharedPreferences settings = App.getAppContext().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        return settings.getInt(key, defVaule);
    }

    /**
     * Same editor-and-apply pattern as the other writers, for long values such as durations.
     */
    public static void writeLong(String key, long value) {
        SharedPreferences settings = App.getAppContext().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static long readLong(String key, long defVaule) {
        SharedPreferences settings = App.getAppContext().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        return settings.getLong(key, defVaule);
    }

    public static boolean readBoolean(String key, boolean defVaule) {
        SharedPreferences settings = App.getAppContext().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        return settings.getBoolean(key, defVaule);
    }

}
