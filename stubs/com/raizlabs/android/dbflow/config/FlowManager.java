/*
 * Stand-in for DBFlow (com.raizlabs.android.dbflow), which is not served: finds each model's
 * generated adapters (<Model>_Adapter, <Model>_Container) and opens its database on Android's
 * SQLite.
 */
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.annotation.Database;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A model class names its database with {@link Table}; that class names the file and version
 * with {@link Database}. Each table is created (CREATE TABLE IF NOT EXISTS, the adapter's own
 * query) the first time its database is asked for it.
 */
public class FlowManager {

    private static Context context;
    private static final DatabaseHolder HOLDER = new DatabaseHolder();
    private static final Map<Class<?>, ModelAdapter<?>> MODEL_ADAPTERS = new HashMap<>();
    private static final Map<Class<?>, ModelContainerAdapter<?>> CONTAINER_ADAPTERS = new HashMap<>();
    private static final Map<Class<?>, SQLiteOpenHelper> DATABASES = new HashMap<>();
    private static final Set<Class<?>> CREATED = new HashSet<>();

    /**
     * Called from the Application: the databases open lazily in its files. A new application
     * (context) closes the databases opened for the one before.
     */
    public static synchronized void init(Context ctx) {
        Context app = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        if (app != context) {
            for (SQLiteOpenHelper helper : DATABASES.values()) {
                helper.close();
            }
            DATABASES.clear();
            CREATED.clear();
        }
        context = app;
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("FlowManager.init(Context) was not called");
        }
        return context;
    }

    /** The model's table name, quoted as its adapter writes it (e.g. `MainTabArticle`). */
    public static String getTableName(Class<?> modelClass) {
        return getModelAdapter(modelClass).getTableName();
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> ModelAdapter<T> getModelAdapter(Class<T> modelClass) {
        ModelAdapter<?> adapter = MODEL_ADAPTERS.get(modelClass);
        if (adapter == null) {
            adapter = (ModelAdapter<?>) newAdapter(modelClass, "_Adapter");
            MODEL_ADAPTERS.put(modelClass, adapter);
        }
        return (ModelAdapter<T>) adapter;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> ModelContainerAdapter<T> getContainerAdapter(Class<T> modelClass) {
        ModelContainerAdapter<?> adapter = CONTAINER_ADAPTERS.get(modelClass);
        if (adapter == null) {
            adapter = (ModelContainerAdapter<?>) newAdapter(modelClass, "_Container");
            CONTAINER_ADAPTERS.put(modelClass, adapter);
        }
        return (ModelContainerAdapter<T>) adapter;
    }

    private static Object newAdapter(Class<?> modelClass, String suffix) {
        try {
            return Class.forName(modelClass.getName() + suffix)
                    .getConstructor(DatabaseHolder.class).newInstance(HOLDER);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(modelClass.getName() + " is not a table (no " + suffix + ")", e);
        }
    }

    /** The open database that holds the model's table, with the table created. */
    public static synchronized SQLiteDatabase getWritableDatabaseForTable(Class<?> modelClass) {
        Table table = modelClass.getAnnotation(Table.class);
        if (table == null) {
            throw new IllegalArgumentException(modelClass.getName() + " has no @Table(database = ...)");
        }
        SQLiteOpenHelper helper = DATABASES.get(table.database());
        if (helper == null) {
            Database database = table.database().getAnnotation(Database.class);
            if (database == null) {
                throw new IllegalArgumentException(table.database().getName() + " has no @Database");
            }
            helper = new SQLiteOpenHelper(getContext(), database.name() + ".db", null, database.version()) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
            DATABASES.put(table.database(), helper);
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        if (CREATED.add(modelClass)) {
            db.execSQL(getModelAdapter(modelClass).getCreationQuery());
        }
        return db;
    }
}
