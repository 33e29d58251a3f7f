package com.galdalia.waitor.entity;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * A queued photo upload: row of RECORD_TASK_ENTITY, with its pictures as a to-many relation.
 */
public class RecordTaskEntity {

    /**
     * All fields are boxed so that null maps to a NULL column. id stays null until the first
     * insert.
     */
    private Long id;
    private String operateTime;
    private Long tId;
    private Long type;
    private Long try_time;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    private List<RecordPicEntity> recordPicEntityList;

    public RecordTaskEntity() {
    }

    public RecordTaskEntity(Long id) {
        this.id = id;
    }

    public RecordTaskEntity(Long id, String operateTime, Long tId, Long type, Long try_time) {
        this.id = id;
        this.operateTime = operateTime;
        this.tId = tId;
        this.type = type;
        this.try_time = try_time;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }

    public Long getTId() {
        return tId;
    }

    public void setTId(Long tId) {
        this.tId = tId;
    }

    public Long getType() {
        return type;
    }

    public void setType(Long type) {
        this.type = type;
    }

    public Long getTry_time() {
        return try_time;
    }

    public void setTry_time(Long try_time) {
        this.try_time = try_time;
    }

    /**
     * To-many relationship, resolved on first access (and after reset). The DAO's insertOrReplace
     * and delete store this list with the task.
     */
    public List<RecordPicEntity> getRecordPicEntityList() {
        if (recordPicEntityList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            RecordPicEntityDao targetDao = daoSession.getRecordPicEntityDao();
            // id is unboxed here, so the task must already have a row id.
            List<RecordPicEntity> recordPicEntityListNew = targetDao._queryRecordTaskEntity_RecordPicEntityList(id);
            // The query ran outside the lock. If two threads resolve at once, both query, and the
            // first list stored wins.
            synchronized (this) {
                if (recordPicEntityList == null) {
                    recordPicEntityList = recordPicEntityListNew;
                }
            }
        }
        return recordPicEntityList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetRecordPicEntityList() {
        // Touches no rows: edits made to the old list and not yet saved are dropped.
        recordPicEntityList = null;
    }

    // KEEP METHODS - put your custom methods here
    /** The picture list if it was resolved, else null (used by the DAO to store it). */
    synchronized List<RecordPicEntity> peekRecordPicEntityList() {
        // Neither queries nor needs a session, so the DAO can call it on any entity. Null means
        // the list was never resolved.
        return recordPicEntityList;
    }
    // KEEP METHODS END
}
