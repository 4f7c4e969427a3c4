/*
 * Keeps the user's custom colours in one SQLite table and serves them through the inner Dao, which
 * shares this helper's database. Inserts and deletes run on the calling thread and then call
 * refresh. Once getAllOptions has created the LiveData, refresh reruns queryAll on a single worker
 * thread and posts the new list. queryAll can also be called directly for a synchronous read.
 */
package com.motorola.personalize.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.motorola.personalize.model.OptionEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The custom colour store: one table of the colours picked by the user. */
public class AppDatabase extends SQLiteOpenHelper {
    private static final String NAME = "personalize.db";
    private static final int VERSION = 1;
    private static final String TABLE = "options";

    private final Dao dao = new Dao();

    AppDatabase(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Rows with the same insert_time are told apart by the autoincrement id, which queryAll
        // uses as its second sort key.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " light_color INTEGER NOT NULL, show_light INTEGER NOT NULL,"
                + " show_dark INTEGER NOT NULL, insert_time INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public Dao getDao() {
        return dao;
    }

    public class Dao {
        private final ExecutorService executor = Executors.newSingleThreadExecutor();
        private MutableLiveData<List<OptionEntity>> allOptions;

        /** @return the new row id, -1 on failure. */
        public long insertOption(OptionEntity option) {
            ContentValues values = new ContentValues();
            values.put("light_color", option.getLightColor());
            values.put("show_light", option.getShowLight());
            values.put("show_dark", option.getShowDark());
            values.put("insert_time", option.getInsertTime());
            // SQLiteDatabase.insert returns -1 on failure, and refresh still runs in that case.
            long id = getWritableDatabase().insert(TABLE, null, values);
            refresh();
            return id;
        }

        public void deleteColor(int lightColor) {
            // Removes every row with this light colour, duplicates included, so one call can
            // delete several rows.
            getWritableDatabase().delete(TABLE, "light_color = ?",
                    new String[]{String.valueOf(lightColor)});
            refresh();
        }

        /** All rows in insertion order, loaded off the main thread and again after each change. */
        public synchronized LiveData<List<OptionEntity>> getAllOptions() {
            // Created lazily, so refresh calls made before the first getAllOptions post nothing.
            // This refresh fills the new LiveData.
            if (allOptions == null) {
                allOptions = new MutableLiveData<>();
                refresh();
            }
            return allOptions;
        }

        private synchronized void refresh() {
            // The field is read once under the lock, so the queued task posts to this instance
            // even if the field is read later.
            MutableLiveData<List<OptionEntity>> target = allOptions;
            if (target != null) {
                // The single worker runs queued queries one at a time in submission order.
                executor.execute(() -> target.postValue(queryAll()));
            }
        }

        /** All rows in insertion order, read now on the calling thread. */
        public List<OptionEntity> queryAll() {
            List<OptionEntity> result = new ArrayList<>();
            try (Cursor c = getReadableDatabase().query(TABLE,
                    new String[]{"light_color", "show_light", "show_dark", "insert_time"},
                    null, null, null, null, "insert_time, id")) {
                while (c.moveToNext()) {
                    OptionEntity option = new OptionEntity()
                            .init(c.getInt(0), c.getInt(1), c.getInt(2));
                    option.setInsertTime(c.getLong(3));
                    result.add(option);
                }
            }
            return result;
        }
    }
}
