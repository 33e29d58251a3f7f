/*
 * Reads stored record tasks from the database session of the currently cached account and wraps
 * each row as a RecordTask bound to that same session.
 */
package com.galdalia.waitor.model;

import com.galdalia.waitor.cache.CarWaitorCache;
import com.galdalia.waitor.entity.DaoSession;
import com.galdalia.waitor.entity.RecordTaskEntity;
import com.galdalia.waitor.entity.RecordTaskEntityDao;
import com.galdalia.waitor.record.RecordTask;

import java.util.ArrayList;
import java.util.List;

public class RecordTaskModel {

    private DaoSession session;
    private RecordTaskEntityDao dao;

    /**
     * Takes the session and DAO once, so an account must already be in CarWaitorCache, and a later
     * account switch is not seen by this instance.
     */
    public RecordTaskModel() {
        session = CarWaitorCache.getInstance().getAccount().getDaoSession();
        dao = session.getRecordTaskEntityDao();
    }

    public long getTaskCount(){
        return dao.count();
    }

    public List<RecordTask> getTaskList(){
        List<RecordTaskEntity> list = dao.loadAll();
        // Builds a new list on each call; each row gets its own RecordTask that shares this
        // instance's session.
        List<RecordTask> recordTaskList = new ArrayList<>();
        for (RecordTaskEntity e : list){
            recordTaskList.add(new RecordTask(e,session));
        }
        return recordTaskList;
    }

}
