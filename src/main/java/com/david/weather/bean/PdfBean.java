/*
 * Serializable record for one PDF document entry: an id, observation and creation times, file
 * name, path, category, model and a read flag. Because it is Serializable, a whole entry can
 * travel inside an Intent extra or a Bundle.
 */
package com.david.weather.bean;

import java.io.Serializable;

public class PdfBean implements Serializable {
    /**
     * The fields are package-private, so classes in this package can read them without the
     * getters.
     */
    String ID;
    String ObservTime;
    String FileName;
    String FilePath;
    String FileCategory;
    String FileModel;
    /**
     * Boxed Boolean, so the flag can be true, false or null; getIfRead may return null, and
     * unboxing that into a boolean throws NullPointerException.
     */
    Boolean IfRead;
    String CreateTime;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getObservTime() {
        return ObservTime;
    }

    public void setObservTime(String observTime) {
        ObservTime = observTime;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public String getFileCategory() {
        return FileCategory;
    }

    public void setFileCategory(String fileCategory) {
        FileCategory = fileCategory;
    }

    public String getFileModel() {
        return FileModel;
    }

    public void setFileModel(String fileModel) {
        FileModel = fileModel;
    }

    public Boolean getIfRead() {
        return IfRead;
    }

    public void setIfRead(Boolean ifRead) {
        IfRead = ifRead;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }
}
