/*
 * Holds one stored picture: its row key, its local file path and the key of the task it belongs
 * to.
 */
package com.galdalia.waitor.entity;

import java.io.Serializable;

/**
 * One picture of a record task: row of RECORD_PIC_ENTITY, owned by RecordTaskEntity through TASK_ID.
 */
public class RecordPicEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null until the row is inserted; the DAO then sets it from the new row id.
     */
    private Long id;
    private String localFile;
    /**
     * A primitive, so it is never null; a picture not yet tied to a task carries 0 here.
     */
    private long taskId;

    public RecordPicEntity() {
    }

    public RecordPicEntity(Long id) {
        this.id = id;
    }

    public RecordPicEntity(Long id, String localFile, long taskId) {
        this.id = id;
        this.localFile = localFile;
        this.taskId = taskId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLocalFile() {
        return localFile;
    }

    public void setLocalFile(String localFile) {
        this.localFile = localFile;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }
}
