/*
 * IDLImage implementation for a timed overlay image, turning the server path into a URL and the
 * search time into a short label.
 */
package com.david.weather.bean;

import com.david.weather.utli.DateUtils;

public class ElementImage implements IDLImage {
    /**
     * SearchTime : 2018-10-23 23:38:00
     * ImagePath : http://images.example:80/CoverElementImgs\RWA_24H_ACCU_OY_Q_PPT\2018-10-23_23_38.png
     */

    private String SearchTime;
    private String ImagePath;

    public String getSearchTime() {
        return SearchTime;
    }

    public void setSearchTime(String searchTime) {
        SearchTime = searchTime;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    /**
     * The Java literal gives a regex that matches one literal backslash, so the sample's mixed
     * separators all become forward slashes.
     */
    @Override
    public String getImageUrl() {
        return ImagePath.replaceAll("\\\\", "/");
    }

    /**
     * Reformats SearchTime from the full date-time pattern to hour and minute through DateUtils.
     */
    @Override
    public String getTime() {
        return DateUtils.convertFormat(SearchTime, "yyyy-MM-dd HH:mm:ss", "HH:mm");
    }
}
