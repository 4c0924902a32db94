package com.david.weather.bean;

/**
 * greenDAO entity (table DOWNLOAD_BEAN, see db.DownloadBeanDao): a downloaded URL and the local
 * path of its file.
 */
public class DownloadBean {
    private Long id;
    private String url;
    private String path;

    public DownloadBean(Long id, String url, String path) {
        this.id = id;
        this.url = url;
        this.path = path;
    }

    public DownloadBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
