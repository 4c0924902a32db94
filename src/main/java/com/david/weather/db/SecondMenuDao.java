/*
 * Maps SecondMenu to SECOND_MENU in greenDAO's form. The column order 0 id, 1 NAME, 2 POSITION is
 * kept the same across Properties, createTable, the 1-based bind methods and the offset-based
 * readers. Unlike the download table, position is a primitive int stored NOT NULL. It is bound and
 * read without a null check, so a menu saved without setting a position gets 0.
 */
package com.david.weather.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.david.weather.bean.SecondMenu;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SECOND_MENU", in greenDAO's generated-code form.
 */
public class SecondMenuDao extends AbstractDao<SecondMenu, Long> {

    public static final String TABLENAME = "SECOND_MENU";

    /**
     * Properties of entity SecondMenu; read by DaoConfig through reflection.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        /**
         * Typed int.class, not Integer, to match the NOT NULL column.
         */
        public final static Property Position = new Property(2, int.class, "position", false, "POSITION");
    }

    public SecondMenuDao(DaoConfig config) {
        super(config);
    }

    public SecondMenuDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SECOND_MENU\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"POSITION\" INTEGER NOT NULL );"); // 2: position
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SECOND_MENU\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SecondMenu entity) {
        // Cleared for each entity, because id and name are bound only when non-null and a leftover
        // binding would otherwise survive.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        // Always bound, since an int cannot be null; a fresh SecondMenu() stores position 0.
        stmt.bindLong(3, entity.getPosition());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SecondMenu entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        // Must be kept identical to the DatabaseStatement overload above.
        stmt.bindLong(3, entity.getPosition());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SecondMenu readEntity(Cursor cursor, int offset) {
        // Column 2 is read with getInt and no isNull check; the NOT NULL constraint guarantees it
        // has a value.
        return new SecondMenu(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.getInt(offset + 2) // position
        );
    }

    @Override
    public void readEntity(Cursor cursor, SecondMenu entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Overwrites all three fields of an existing entity in place from the row, for example
        // when greenDAO refreshes a cached object.
        entity.setPosition(cursor.getInt(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(SecondMenu entity, long rowId) {
        // The row id SQLite assigned on insert becomes the entity id; for example, the first menu
        // row in a never-used table gets 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SecondMenu entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SecondMenu entity) {
        // False for a menu built with the no-arg constructor until it has been inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
