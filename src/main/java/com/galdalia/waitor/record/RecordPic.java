/*
 * Wraps a RecordPicEntity that ties a local picture path to a task id, and can delete that picture
 * file; removeLocalFile swallows any exception, so a missing file or null path leaves no trace.
 */
package com.galdalia.waitor.record;

import com.galdalia.waitor.entity.RecordPicEntity;

import java.io.File;
import java.io.Serializable;

import org.apache.commons.io.FileUtils;

public class RecordPic implements Serializable {

    private static final long serialVersionUID = -1692864771202890902L;

    private RecordPicEntity entity = new RecordPicEntity();

    public RecordPic(String localFile, long taskId) {
        entity.setTaskId(taskId);
        entity.setLocalFile(localFile);
    }

    public String getLocalFile() {
        return entity.getLocalFile();
    }

    public void removeLocalFile() {
        String localFile = entity.getLocalFile();
        try {
            FileUtils.forceDelete(new File(localFile));
        } catch (Exception e) {
        }
    }
}
