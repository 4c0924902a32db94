/*
 * Gson fills the private fields of the nested type by their JSON names from the reply's
 * resultdata; there are no setters, so the values can only be read after parsing.
 */
package com.david.weather.bean;

/**
 * User profile reply of BaseConfig/GetAbout; only its resultdata part is parsed.
 */
public class UserAboutBean {

    /**
     * Static nested, so Gson can build it without an enclosing UserAboutBean instance.
     */
    public static class ResultdataBean {
        private String mobile;
        private String area;
        private String username;
        private String areaCode;

        public String getMobile() {
            return mobile;
        }

        public String getArea() {
            return area;
        }

        public String getUsername() {
            return username;
        }

        public String getAreaCode() {
            return areaCode;
        }
    }
}
