/*
 * Adapts a refinement image to IDLImage: getImageUrl hands back the stored file path as the image
 * address, and getTime returns the stored time string.
 */
package com.david.weather.bean;

public class RefinementImage implements IDLImage {

    private String FilePath;
    private String Time;

    @Override
    public String getImageUrl() {
        return FilePath;
    }

    @Override
    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }
}
