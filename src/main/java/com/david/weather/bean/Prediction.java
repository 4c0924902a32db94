/*
 * Holds a prediction result as two strings, a title and a conclusion, each read and written
 * through a plain getter and setter pair.
 */
package com.david.weather.bean;

/**
 * 预测结果
 */

public class Prediction {

    private String Title;
    private String Conclusion;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getConclusion() {
        return Conclusion;
    }

    public void setConclusion(String conclusion) {
        Conclusion = conclusion;
    }
}
