/*
 * Maps RecordPicEntity to the RECORD_PIC_ENTITY table. bindValues writes the fields to statement
 * slots 1 to 3, the readEntity pair reads them back from a cursor at a column offset, and
 * updateKeyAfterInsert copies the new row id into the entity. The one custom query lists a task's
 * pictures by TASK_ID; RecordTaskEntity uses it to fill its picture list, and RecordTaskEntityDao
 * uses it to find rows to delete.
 */
package com.galdalia.waitor.entity;

import java.util.List;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "RECORD_PIC_ENTITY".
 */
public class RecordPicEntityDao extends AbstractDao<RecordPicEntity, Long> {

    public static final String TABLENAME = "RECORD_PIC_ENTITY";

    /**
     * Properties of entity RecordPicEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LocalFile = new Property(1, String.class, "localFile", false, "LOCAL_FILE");
        /**
         * Ordinal 2 is the cursor offset that readEntity adds, and ordinal plus one is the bind
         * slot, as in bindLong(3, ...).
         */
        public final static Property TaskId = new Property(2, long.class, "taskId", false, "TASK_ID");
    }

    /**
     * Built once on first use and then reused for every task key.
     */
    private Query<RecordPicEntity> recordTaskEntity_RecordPicEntityListQuery;

    public RecordPicEntityDao(DaoConfig config) {
        super(config);
    }

    public RecordPicEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"RECORD_PIC_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LOCAL_FILE\" TEXT," + // 1: localFile
                "\"TASK_ID\" INTEGER NOT NULL );"); // 2: taskId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECORD_PIC_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RecordPicEntity entity) {
        // The statement is reused, so it is cleared first: a null field skips its bind below and
        // must end up NULL, not the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // When no id is bound the column is NULL, and AUTOINCREMENT picks the next key.
            stmt.bindLong(1, id);
        }

        String localFile = entity.getLocalFile();
        if (localFile != null) {
            stmt.bindString(2, localFile);
        }
        // Always bound, because taskId is a primitive long and the column is NOT NULL.
        stmt.bindLong(3, entity.getTaskId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RecordPicEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RecordPicEntity readEntity(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor: with offset 3 the id
        // comes from column 3 and taskId from column 5.
        RecordPicEntity entity = new RecordPicEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // localFile
                cursor.getLong(offset + 2) // taskId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RecordPicEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLocalFile(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTaskId(cursor.getLong(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(RecordPicEntity entity, long rowId) {
        // Gives the inserted entity its key, so a later insertOrReplace or delete targets the same
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RecordPicEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RecordPicEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "recordPicEntityList" to-many relationship of RecordTaskEntity. */
    public List<RecordPicEntity> _queryRecordTaskEntity_RecordPicEntityList(long taskId) {
        // The lock keeps two threads from building the query at the same time.
        synchronized (this) {
            if (recordTaskEntity_RecordPicEntityListQuery == null) {
                QueryBuilder<RecordPicEntity> queryBuilder = queryBuilder();
                // eq(null) only reserves the parameter slot; the real task key is set on each call
                // as parameter 0.
                queryBuilder.where(Properties.TaskId.eq(null));
                recordTaskEntity_RecordPicEntityListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy of the query, so setting the parameter
        // does not affect a call running on another thread.
        Query<RecordPicEntity> query = recordTaskEntity_RecordPicEntityListQuery.forCurrentThread();
        query.setParameter(0, taskId);
        // A task key with no pictures gives an empty list.
        return query.list();
    }
}
