package com.david.weather.bean;

/**
 * Login reply; only its resultdata part is parsed (see StandingCommitteeService.login).
 */
public class LoginBean {

    public static class ResultdataBean {
        private String access_token;

        public String getAccess_token() {
            return access_token;
        }
    }
}
