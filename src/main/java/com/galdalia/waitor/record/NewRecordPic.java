/*
 * Holds the path of one locally stored picture and can delete that file; removeLocalFile swallows
 * any exception, so a missing file or a null path fails silently.
 */
package com.galdalia.waitor.record;

import java.io.File;
import java.io.Serializable;

import org.apache.commons.io.FileUtils;

public class NewRecordPic implements Serializable {

    private static final long serialVersionUID = -1692864771202890902L;

    private String localFile;

    public NewRecordPic(String localFile) {
        this.localFile = localFile;
    }


    public String getLocalFile() {
        return localFile;
    }

    public void removeLocalFile() {
        try {
            FileUtils.forceDelete(new File(localFile));
        } catch (Exception e) {
        }
    }
}
