/*
 * Holds one rain image record: the image file path, its observation time string and a numeric Id,
 * as named in the sample below.
 */
package com.david.weather.bean;

public class GetRainImageInfoBean {

    /**
     * FilePath : http://203.0.113.10/CoverElementImgs\RWA_24H_ACCU_Q_PPT/IDLImages/2018-10/16/2018-10-16_08_00_RWA_24H_ACCU_Q_PPT.png
     * ObservTime : 2018-10-16 08:00:00
     * Id : 2228119
     */

    private String FilePath;
    private String ObservTime;
    /**
     * Numeric record Id; being an int, it reads 0 if never set.
     */
    private int Id;


    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getObservTime() {
        return ObservTime;
    }

    public void setObservTime(String observTime) {
        ObservTime = observTime;
    }
}
