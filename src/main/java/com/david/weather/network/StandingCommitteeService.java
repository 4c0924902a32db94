/*
 * Declares the Retrofit endpoints of the weather backend; each method returns a Call that the
 * caller runs, and Retrofit builds each request from the annotations. @FormUrlEncoded POST methods
 * send their @Field values as a form body, and GET methods put @Query values in the URL, under the
 * exact names written, whose case varies. Most replies are typed Result<...> so JsonCallback can
 * handle them; those typed Results cannot take a JsonCallback, whose type is Callback<Result<T>>.
 */
package com.david.weather.network;

import com.david.weather.bean.Area;
import com.david.weather.bean.ElemenResult;
import com.david.weather.bean.Element;
import com.david.weather.bean.ElementImage;
import com.david.weather.bean.GetRainImageInfoBean;
import com.david.weather.bean.HourInfoItem;
import com.david.weather.bean.LiveData;
import com.david.weather.bean.LoginBean;
import com.david.weather.bean.Meteorological;
import com.david.weather.bean.PdfBean;
import com.david.weather.bean.Prediction;
import com.david.weather.bean.RadarItem;
import com.david.weather.bean.RefinementImage;
import com.david.weather.bean.RefinementResult;
import com.david.weather.bean.Result;
import com.david.weather.bean.SatelliteItem;
import com.david.weather.bean.StationInfoItem;
import com.david.weather.bean.UpdateVersion;
import com.david.weather.bean.UserAboutBean;
import com.david.weather.bean.Warn;
import com.david.weather.bean.Weather24HourResult;
import com.david.weather.bean.Weather7DayResult;
import com.david.weather.bean.WeatherDayItem;
import com.david.weather.bean.WeatherHourItem;
import com.david.weather.bean.WeatherResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface StandingCommitteeService {

    /**
     * Paths without a leading slash, like this one, resolve under the base URL's path, while paths
     * starting with "/" replace that path and start from the host root.
     */
    @FormUrlEncoded
    @POST("PhoneLogin/Login")
    Call<Results<LoginBean.ResultdataBean>> login(@Field("lop") String token);

    /**
     * Same endpoint and field as getUserMessage below; only the reply wrapper differs, and this
     * one is the one that suits JsonCallback.
     */
    @FormUrlEncoded
    @POST("BaseConfig/GetAbout")
    Call<Result<UserAboutBean.ResultdataBean>> getUserInfo(@Field("token") String token);


    @GET("/SearchManage/Search/GetElementInfo")
    Call<Result<List<Element>>> getElementInfo();

    /**
     * The int type is sent as its decimal text in the query string.
     */
    @GET("/SearchManage/Search/GetColorImageFileInfo")
    Call<Result<List<ElementImage>>> getColorImageFileInfo(@Query("configId") String configId, @Query("type") int type, @Query("areaCode") String areaCode);

    @GET("/SearchManage/Search/GetBelowTableDataInfo")
    Call<Result<ElemenResult>> getBelowTableDataInfo(@Query("configId") String configId, @Query("areaCode") String areaCode);

    @FormUrlEncoded
    @POST("BaseConfig/GetAbout")
    Call<Results<UserAboutBean.ResultdataBean>> getUserMessage(@Field("token") String token);

    @FormUrlEncoded
    @POST("/forecast_weather_24h/GetNew")
    Call<Result<WeatherResult<WeatherHourItem>>> forecastWeather24h(@Field("token") String token, @Field("areaCode") String areaCode);

    @FormUrlEncoded
    @POST("/forecast_weather_middleterm/GetNew")
    Call<Result<WeatherResult<WeatherDayItem>>> forecastWeather3Day(@Field("token") String token, @Field("areaCode") String areaCode);

    /**
     * The token goes out as "Token" here, unlike the lower-case "token" of the neighbouring
     * forecast calls.
     */
    @FormUrlEncoded
    @POST("forecast_weather_shortterm/GetNew")
    Call<Result<Prediction>> getNewPrediction(@Field("Token") String token);

    @FormUrlEncoded
    @POST("forecast_warning/GetWarningEnable")
    Call<Result<List<Warn>>> getWarningEnable(@Field("token") String token, @Field("areaCode") String areaCode, @Field("flag") String flag);

    @GET("/Forecast/FineForecast/GetForecastModelImageInfo")
    Call<Result<List<RefinementImage>>> getForecastModelImageInfo(@Query("element") String element);

    @GET("/Forecast/FineForecast/GetForecastTableDataInfo")
    Call<Result<RefinementResult>> getForecastTableDataInfo(@Query("element") String element);


    /**
     * Three-field form of the overload below; both post to the same endpoint, and this one just
     * omits ForecastModel, FctSource and flag.
     */
    @FormUrlEncoded
    @POST("/service_file/GetAllFileCurrent")
    Call<Result<List<PdfBean>>> getPdf(@Field("Token") String token, @Field("AreaCode") String areaCode,
                                       @Field("FileCategory") String fileCategory);

    @FormUrlEncoded
    @POST("/service_file/GetAllFileCurrent")
    Call<Result<List<PdfBean>>> getPdf(@Field("Token") String token, @Field("AreaCode") String areaCode,
                                       @Field("FileCategory") String fileCategory, @Field("ForecastModel") String model,
                                       @Field("FctSource") String fctSource,@Field("flag") String flag);

    /**
     * getYujingPdf and getXiangTaiPdf send identical requests for identical arguments, so any
     * difference between them lies in the values callers pass.
     */
    @FormUrlEncoded
    @POST("/service_file/GetAllFileCurrent")
    Call<Result<List<PdfBean>>> getYujingPdf(@Field("Token") String token, @Field("AreaCode") String areaCode,
                                       @Field("FileCategory") String fileCategory,@Field("flag") String flag);

    @FormUrlEncoded
    @POST("/service_file/GetAllFileCurrent")
    Call<Result<List<PdfBean>>> getXiangTaiPdf(@Field("Token") String token, @Field("AreaCode") String areaCode,
                                       @Field("FileCategory") String fileCategory,@Field("flag") String flag);

    /**
     * These three use the raw Results type, so the reply's type argument is lost and callers get
     * no typed payload.
     */
    @FormUrlEncoded
    @POST("/service_file/ReadFile")
    Call<Results> Read(@Field("Token") String token, @Field("AreaCode") String areaCode);

    @FormUrlEncoded
    @POST("/service_file/ReadFileByid")
    Call<Results> ReadFileByid(@Field("Token") String token, @Field("FileID") String fileID);

    @FormUrlEncoded
    @POST("/service_file/GetIfRead")
    Call<Results> getIfread(@Field("Token") String token, @Field("AreaCode") String areaCode);

    /**
     * Coordinates are strings sent unchanged, so their format is whatever the caller builds.
     */
    @GET("/GeolocationManage/Geolocation/FutureForecase")
    Call<Result<Weather24HourResult>> get24HourWeather(
            @Query("lon") String lon, @Query("lat") String lat
    );

    /**
     * The flag argument is sent as the form field fileCategory.
     */
    @FormUrlEncoded
    @POST("/forecast_weather_middleterm/Get7Day")
    Call<Result<Weather7DayResult>> get7DayWeather(@Field("token") String token, @Field("areaCode")
            String areaCode, @Field("fileCategory") String flag);


    @FormUrlEncoded
    @POST("obs_aws_minute/GetDataByTimeAndSort")
    Call<Result<Meteorological>> getDataByTimeAndSort(@Field("token") String token, @Field("areaCode") String areaCode);


    @GET("/GeolocationManage/Geolocation/LatestStationInfo")
    Call<Result<List<StationInfoItem>>> getStationInfo(
            @Query("lon") String lon, @Query("lat") String lat
    );

    @GET("/GeolocationManage/Geolocation/LatestHourInfo")
    Call<Result<HourInfoItem>> getHourInfo(
            @Query("stationId") String stationId
    );

    @FormUrlEncoded
    @POST("/obs_aws_minute/GetNewRealData")
    Call<Result<LiveData>> getNewRealData(@Field("Token") String token, @Field("AreaCode") String AreaCode);

    /**
     * getRadar and getSatellite take the same token, type and step triple, but this one posts a
     * form while getSatellite sends a GET query.
     */
    @FormUrlEncoded
    @POST("Radar/GetRadarInfo")
    Call<Result<List<RadarItem>>> getRadar(@Field("token") String token, @Field("type") String type, @Field("step") String step);

    @GET("forecast/FineForecast/GetRainImageInfo")
    Call<Result<GetRainImageInfoBean>> GetRainImageInfo(@Query("token") String token, @Query("age") String age);

    /**
     * Same reply type as GetRainImageInfo, with an extra type parameter and a different path.
     */
    @GET("Forecast/FineForecast/ForecastRainImageInfo")
    Call<Result<GetRainImageInfoBean>> GetRainImageInfoNew(@Query("token") String token, @Query("type") String type, @Query("age") String age);

    @GET("/Satellite/GetSatelliteInfo")
    Call<Result<List<SatelliteItem>>> getSatellite(@Query("token") String token, @Query("type") String type, @Query("step") String step);

    @GET("/VersionManage/Version/CheckVersion")
    Call<Result<UpdateVersion>> checkVersion(@Query("version") String version, @Query("os") String osType);

    /**
     * saveLoginInfo and saveModuleInfo return Result<String>, so a JsonCallback<String> receives
     * the result data as a String.
     */
    @GET("StatisticsManage/Statistics/SaveLoginInfo")
    Call<Result<String>> saveLoginInfo(@Query("token") String token);

    @FormUrlEncoded
    @POST("BaseConfig/GetAreaList")
    Call<Result<List<Area>>> getAreaList(@Field("token") String token);

    /**
     * ModuleId keeps its capital M as the query name, unlike every other query name in this
     * interface.
     */
    @GET("StatisticsManage/Statistics/SaveModuleInfo")
    Call<Result<String>> saveModuleInfo(@Query("token") String token, @Query("ModuleId") String moduleid);
}
