/*
 * Holds one radar data record: an id, observation and creation times, and file name, path,
 * category and model as strings, with the file size as an int. Each field is private and reached
 * only through its getter and setter, which store and return the value unchanged with no checks.
 * RadarItem and SatelliteItem carry the same first eight fields as all-string copies. This class
 * instead keeps the size numeric and adds two Object fields and a boolean flag.
 */
package com.david.weather.bean;

/**
 * 雷达数据
 */

public class Radar {

    private String Id;
    private String ObservTime;
    private String CreateTime;
    private String FileName;
    private String FilePath;
    private String FileCategory;
    private String FileModel;
    /**
     * Size is an int here, while RadarItem keeps the same field as a String, so converting between
     * the two needs explicit parsing or formatting.
     */
    private int FileSize;
    /**
     * Typed as Object, so any value can be stored and a caller must cast it when reading it back.
     */
    private Object SpareTire;
    private Object SpareTireAgain;
    /**
     * Defaults to false until setLocalUpdate is called; isLocalUpdate is its getter.
     */
    private boolean LocalUpdate;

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

    public int getFileSize() {
        return FileSize;
    }

    public void setFileSize(int fileSize) {
        FileSize = fileSize;
    }

    public Object getSpareTire() {
        return SpareTire;
    }

    public void setSpareTire(Object spareTire) {
        SpareTire = spareTire;
    }

    public Object getSpareTireAgain() {
        return SpareTireAgain;
    }

    public void setSpareTireAgain(Object spareTireAgain) {
        SpareTireAgain = spareTireAgain;
    }

    public boolean isLocalUpdate() {
        return LocalUpdate;
    }

    public void setLocalUpdate(boolean localUpdate) {
        LocalUpdate = localUpdate;
    }
}
