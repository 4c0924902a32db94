/*
 * Holds one satellite file listing with the same eight string fields as RadarItem: an id,
 * observation and creation times, and file name, path, category, model and size. Each getter and
 * setter passes its value through unchanged, with no validation or conversion.
 */
package com.david.weather.bean;

public class SatelliteItem {

    private String Id;
    private String ObservTime;
    private String CreateTime;
    private String FileName;
    private String FilePath;
    private String FileCategory;
    private String FileModel;
    /**
     * Stored as a String, not a number, so callers must parse it before comparing or summing
     * sizes, and a non-numeric value makes that parse fail.
     */
    private String FileSize;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getObservTime() {
        return ObservTime;
    }

    public void setObservTime(String observTime) {
        ObservTime = observTime;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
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

    public String getFileSize() {
        return FileSize;
    }

    public void setFileSize(String fileSize) {
        FileSize = fileSize;
    }
}
