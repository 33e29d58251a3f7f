/*
 * Keeps one pending picture upload as a RecordTaskEntity stored through the DAO, together with its
 * picture entities, and sends the existing picture files in one UploadImgHttpAction. A success
 * removes the task from RecordTaskPool, deletes its files and deletes its row. Each failure raises
 * a stored try count, and the task is dropped the same way once that count reaches 5. The tId and
 * type constructor creates a new unsaved task, while the entity constructor rebuilds a task loaded
 * from storage.
 */
package com.galdalia.waitor.record;

import com.galdalia.waitor.carbase.http.AbsHttpAction;
import com.galdalia.waitor.carbase.http.HttpManager;
import com.galdalia.waitor.entity.DaoSession;
import com.galdalia.waitor.entity.RecordPicEntity;
import com.galdalia.waitor.entity.RecordTaskEntity;
import com.galdalia.waitor.entity.RecordTaskEntityDao;
import com.galdalia.waitor.http.action.UploadImgHttpAction;
import com.galdalia.waitor.interfaces.UploadPicCallBack;
import com.galdalia.waitor.model.Account;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RecordTask {

    private RecordTaskEntityDao entityDao;
    private RecordTaskEntity entity;
    private Account mAccount;
    //上传结束后的回调（成功或失败都会调用）
    private UploadPicCallBack uploadPicCallBack;

    public void setUploadPicCallBack(UploadPicCallBack uploadPicCallBack) {
        this.uploadPicCallBack = uploadPicCallBack;
    }

    public RecordTask(long tId, long type, DaoSession session) {
        this.entityDao = session.getRecordTaskEntityDao();
        String operateTime = "" + System.currentTimeMillis();  //现在的时间戳
        // The id stays null until the first picture is added, and the try count starts at 0.
        this.entity = new RecordTaskEntity(null, operateTime, tId, type, 0L);
    }

    public void upload(Account account) {
        this.mAccount = account;
        UploadImgHttpAction uploadImgHttpAction = new UploadImgHttpAction(getTId(), getType(), account, getPicFiles(), getOperateTime());
        uploadImgHttpAction.setCallback(new AbsHttpAction.IHttpActionUICallBack() {
            @Override
            public void doOnSuccess(Object jsonResult, AbsHttpAction httpAction) {
                success();
                if(uploadPicCallBack!=null){
                    uploadPicCallBack.UpLoadSucceed();
                }
            }

            @Override
            public void doOnFailure(Object jsonResult, Throwable e) {
                if(uploadPicCallBack!=null){
                    uploadPicCallBack.UpLoadSucceed();
                }
                failAgain();
            }
        });
        HttpManager.getSyncInstance().requestPost(uploadImgHttpAction);
    }

    private void success() {
        RecordTaskPool.getInstance().removeTaskFromPool(this);
        remove();
    }

    private void failAgain() {
        increaseTryTime();
        // Starting from 0, the fifth failure makes the count 5, so the task is dropped after its
        // fifth failed upload.
        if (getTryTime() >= 5L) {
            RecordTaskPool.getInstance().removeTaskFromPool(this);
            remove();
        }
    }

    public RecordTask(RecordTaskEntity entity, DaoSession session) {
        this.entityDao = session.getRecordTaskEntityDao();
        this.entity = entity;
    }

    public void increaseTryTime() {
        // Each increment is written back through entityDao.update, so the count is kept with the
        // stored task.
        entity.setTry_time(entity.getTry_time() + 1);
        entityDao.update(entity);
    }

    public Long getTryTime() {
        return entity.getTry_time();
    }

    public long getId() {
        Long key = entity.getId();
        // An unsaved task reports 0, and RecordTaskPool compares this value when checking for
        // duplicates.
        return key == null ? 0 : key.longValue();
    }

    public String getOperateTime() {
        return entity.getOperateTime();
    }

    public Long getTId() {
        return entity.getTId();
    }

    public Long getType() {
        return entity.getType();
    }

    public void addRecordPic(String localFile) {
        // The entity must be inserted first so that it has an id for the new RecordPicEntity to
        // point to.
        if (entity.getId() == null) {
            entityDao.insert(entity);
        }
        entity.getRecordPicEntityList().add(new RecordPicEntity(null, localFile, entity.getId().longValue()));
        entityDao.insertOrReplace(entity);
    }

    public void removeRecordPic(int index) {
        // An index at or past the end of the list is ignored rather than throwing.
        if (index < entity.getRecordPicEntityList().size()) {
            entity.getRecordPicEntityList().remove(index);
            entityDao.insertOrReplace(entity);
        }
    }

    public void remove() {
        // Files are deleted before the row, because getPicFiles reads the paths from the entity's
        // picture list.
        removeTempImgFile();
        entityDao.delete(entity);
    }

    private void removeTempImgFile() {
        for (File file : getPicFiles()) {
            if (file != null && file.exists()) {
                file.delete();
            }
        }
    }

    public List<File> getPicFiles() {
        List<File> picFiles = new ArrayList<File>();
        for (RecordPicEntity recordPicEntity : entity.getRecordPicEntityList()) {
            File file = new File(recordPicEntity.getLocalFile());
            // Paths whose file is gone or is a directory are skipped, so both the upload and the
            // file cleanup see only existing regular files.
            if (file.exists() && file.isFile()) {
                picFiles.add(file);
            }
        }
        return picFiles;
    }
}
