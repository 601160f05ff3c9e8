/*
 * Runs DbManger against a real SQLite file in a temporary folder, with the annotated Key class
 * registered at init. It covers insert, select with order, offset, limit and where, update by
 * values and by object, and delete by object, by condition and of all rows. Rows are turned into
 * "key@time" strings so that order and content are compared in one assertion.
 */
package com.lornelio.xbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import com.lornelio.xbase.db.DbManger;
import com.lornelio.xbase.db.annotation.AnnFiled;
import com.lornelio.xbase.db.annotation.AnnTableName;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** DbManger on a real SQLite file, with an annotated table as the app's search history uses. */
@RunWith(RobolectricTestRunner.class)
public class DbMangerTest {

    /**
     * The table name and column mapping come from the annotations. "key" gives no type, so it uses
     * the annotation's default.
     */
    @AnnTableName("hunt_key")
    public static class Key {
        @AnnFiled(columnName = "id", type = "INTEGER")
        public int id;
        @AnnFiled(columnName = "key")
        public String key;
        @AnnFiled(columnName = "time", type = "INTEGER")
        public int time;

        public Key() {
        }

        /**
         * id stays 0 here. The insert results 1, 2 and 3 asserted below are the ids of the new
         * rows.
         */
        Key(String key, int time) {
            this.key = key;
            this.time = time;
        }
    }

    /**
     * A new folder for each test, removed afterwards, so the database starts empty.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static List<String> keys(List<Key> rows) {
        List<String> keys = new ArrayList<>();
        for (Key row : rows) {
            keys.add(row.key + "@" + row.time);
        }
        return keys;
    }

    @Test
    public void insertsSelectsUpdatesAndDeletes() {
        DbManger.init(1, "xbase", new File(folder.getRoot(), "db/xbase.db").getPath(), Key.class);
        DbManger db = DbManger.getInstance();
        // isCreate stays false until the first insert has written to the database.
        assertFalse(db.isCreate());

        assertEquals(1, db.createInsert().insert(new Key("阿莫西林", 100)));
        assertEquals(2, db.createInsert().insert(new Key("布洛芬", 300)));
        assertEquals(3, db.createInsert().insert(new Key("维生素", 200)));
        assertTrue(db.isCreate());

        // Ordered by time descending: 300, 200, 100.
        assertEquals(List.of("布洛芬@300", "维生素@200", "阿莫西林@100"),
                keys(db.createSelect().order("time desc").finds(Key.class)));
        // From the same order, offset 1 skips the 300 row and limit 1 keeps only the 200 row.
        assertEquals(List.of("维生素@200"),
                keys(db.createSelect().order("time desc").offset(1).limit(1).finds(Key.class)));
        Key found = db.createSelect().where("key=?", "布洛芬").find(Key.class);
        // The second inserted row has id 2.
        assertEquals(2, found.id);

        ContentValues values = new ContentValues();
        values.put("time", 400);
        // update returns the number of rows changed: 1 for one match, 0 for none.
        assertEquals(1, db.createUpdate(Key.class).where("key=?", "阿莫西林").update(values));
        assertEquals(0, db.createUpdate(Key.class).where("key=?", "none").update(values));
        found.key = "布洛芬缓释";
        // Without a where clause, updating the object changes only its own row, id 2. The name
        // changes and time 300 is kept.
        assertEquals(1, db.createUpdate(Key.class).update(found));
        assertEquals(List.of("阿莫西林@400", "布洛芬缓释@300", "维生素@200"),
                keys(db.createSelect().order("time desc").finds(Key.class)));

        // First the renamed row is removed. Then time>300 removes only the row updated to 400.
        // What remains is the 200 row.
        assertEquals(1, db.createDelete().dell(found));
        assertEquals(1, db.createDelete(Key.class).dell("time>?", "300"));
        assertEquals(List.of("维生素@200"), keys(db.createSelect().finds(Key.class)));
        // dellAll returns the count of rows it removed, here the single remaining one.
        assertEquals(1, db.createDelete(Key.class).dellAll());
        assertTrue(db.createSelect().finds(Key.class).isEmpty());
    }
}
