/*
 * Stand-in for AnyPref (net.nashlegend.anypref), which is not served: keeps objects in
 * SharedPreferences, one entry per class, written as JSON (Gson).
 */
package net.nashlegend.anypref;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/** init(Context) runs once from the Application before any get, put or clear. */
public class AnyPref {

    private static final String FILE = "anypref";
    private static final Gson GSON = new Gson();
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    private static SharedPreferences prefs() {
        if (context == null) {
            throw new IllegalStateException("AnyPref.init(Context) was not called");
        }
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** Saves the object's fields under its class, replacing what was saved before. */
    public static void put(Object object) {
        prefs().edit().putString(object.getClass().getName(), GSON.toJson(object)).commit();
    }

    /**
     * The saved object of the class; with nothing saved, a new one with its fields' initial
     * values. Null only when the class can't be made without arguments.
     */
    public static <T> T get(Class<T> clazz) {
        String json = prefs().getString(clazz.getName(), null);
        if (json != null) {
            return GSON.fromJson(json, clazz);
        }
        try {
            return clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** Forgets what was saved for the class. */
    public static void clear(Class<?> clazz) {
        prefs().edit().remove(clazz.getName()).commit();
    }
}
