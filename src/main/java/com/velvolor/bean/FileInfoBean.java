/*
 * Read-only list of file entries, each giving a file name, a file path and an id as strings.
 */
package com.velvolor.bean;

import java.util.List;

public class FileInfoBean {
    private List<FileListsBean> fileLists;

    /**
     * May be null, so callers check it before iterating.
     */
    public List<FileListsBean> getFileLists() {
        return fileLists;
    }

    public static class FileListsBean {
        private String fileName;
        private String filePath;
        private String id;

        public String getFileName() {
            return fileName;
        }

        public String getFilePath() {
            return filePath;
        }

        public String getId() {
            return id;
        }
    }
}
