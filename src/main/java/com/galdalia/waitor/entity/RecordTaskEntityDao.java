/*
 * Maps RecordTaskEntity to the RECORD_TASK_ENTITY table and keeps its picture rows in step with
 * it. Fields are bound and read slot by slot, as in the picture DAO, and attachEntity hands each
 * loaded or stored task the session so that it can resolve its picture list later. insertOrReplace
 * stores the task, then writes its resolved picture list under the task's key and deletes stored
 * pictures that are no longer in the list. delete removes the task row, then every picture row
 * with its key.
 */
package com.galdalia.waitor.entity;

import java.util.ArrayList;
import java.util.List;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RECORD_TASK_ENTITY".
 */
public class RecordTaskEntityDao extends AbstractDao<RecordTaskEntity, Long> {

    public static final String TABLENAME = "RECORD_TASK_ENTITY";

    /**
     * Properties of entity RecordTaskEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OperateTime = new Property(1, String.class, "operateTime", false, "OPERATE_TIME");
        public final static Property TId = new Property(2, Long.class, "tId", false, "T_ID");
        public final static Property Type = new Property(3, Long.class, "type", false, "TYPE");
        public final static Property Try_time = new Property(4, Long.class, "try_time", false, "TRY_TIME");
    }

    /**
     * Only the two-argument constructor, the one DaoSession uses, sets this; the one-argument
     * constructor leaves it null. delete and savePictures need it.
     */
    private DaoSession daoSession;

    public RecordTaskEntityDao(DaoConfig config) {
        super(config);
    }

    public RecordTaskEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"RECORD_TASK_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"OPERATE_TIME\" TEXT," + // 1: operateTime
                "\"T_ID\" INTEGER," + // 2: tId
                "\"TYPE\" INTEGER," + // 3: type
                "\"TRY_TIME\" INTEGER);"); // 4: try_time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECORD_TASK_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RecordTaskEntity entity) {
        // The statement is reused, so it is cleared first; each null field below skips its bind
        // and stays NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String operateTime = entity.getOperateTime();
        if (operateTime != null) {
            stmt.bindString(2, operateTime);
        }

        Long tId = entity.getTId();
        if (tId != null) {
            stmt.bindLong(3, tId);
        }

        Long type = entity.getType();
        if (type != null) {
            stmt.bindLong(4, type);
        }

        Long try_time = entity.getTry_time();
        if (try_time != null) {
            stmt.bindLong(5, try_time);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RecordTaskEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final void attachEntity(RecordTaskEntity entity) {
        super.attachEntity(entity);
        // Without the session, the entity's getRecordPicEntityList throws "Entity is detached from
        // DAO context".
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RecordTaskEntity readEntity(Cursor cursor, int offset) {
        // Reads five columns, offset to offset+4; each null column gives a null field.
        RecordTaskEntity entity = new RecordTaskEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // operateTime
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // tId
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // type
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // try_time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RecordTaskEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOperateTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setTry_time(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(RecordTaskEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RecordTaskEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RecordTaskEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    // KEEP METHODS - the task's pictures are stored and removed with the task, so a queued task
    // comes back with its pictures after a restart.
    @Override
    public long insertOrReplace(RecordTaskEntity entity) {
        // The task is stored first, so a new task has its id before its pictures are tied to it.
        long rowId = super.insertOrReplace(entity);
        savePictures(entity);
        return rowId;
    }

    @Override
    public void delete(RecordTaskEntity entity) {
        // Read before the base delete; a task without a key is still passed to it, but no picture
        // rows are looked up for it.
        Long id = entity.getId();
        super.delete(entity);
        if (id != null) {
            RecordPicEntityDao picDao = daoSession.getRecordPicEntityDao();
            // Pictures are found by TASK_ID after the task row is gone, and deleteInTx removes
            // them in one transaction; an empty list removes nothing.
            picDao.deleteInTx(picDao._queryRecordTaskEntity_RecordPicEntityList(id));
        }
    }

    /** Makes the stored picture rows of the task match its resolved picture list. */
    private void savePictures(RecordTaskEntity entity) {
        List<RecordPicEntity> pictures = entity.peekRecordPicEntityList();
        Long id = entity.getId();
        // A list that was never resolved (peek gives null) leaves the stored pictures untouched,
        // so a task saved without reading its pictures keeps them.
        if (pictures == null || id == null) {
            return;
        }
        RecordPicEntityDao picDao = daoSession.getRecordPicEntityDao();
        List<Long> kept = new ArrayList<Long>();
        // Holds the entity's own monitor while walking the list; its synchronized relation methods
        // use the same lock.
        synchronized (entity) {
            for (RecordPicEntity picture : pictures) {
                // Ties each picture to this task, even if it carried another task's key before.
                picture.setTaskId(id);
                // A picture with a null id gets a new row and, through updateKeyAfterInsert, its
                // id, so kept holds real keys.
                picDao.insertOrReplace(picture);
                kept.add(picture.getId());
            }
        }
        List<RecordPicEntity> removed = new ArrayList<RecordPicEntity>();
        // Example: pictures 5 and 6 are stored, and the list holds 5 plus a new picture that
        // receives id 7. kept is [5, 7], the query returns 5, 6 and 7, and only 6 is deleted.
        for (RecordPicEntity stored : picDao._queryRecordTaskEntity_RecordPicEntityList(id)) {
            // contains compares the Long keys with equals, so equal keys match even when they are
            // different objects.
            if (!kept.contains(stored.getId())) {
                removed.add(stored);
            }
        }
        picDao.deleteInTx(removed);
    }
    // KEEP METHODS END
}
