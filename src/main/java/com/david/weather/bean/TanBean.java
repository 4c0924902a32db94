/*
 * Models a table row of a name and seven string columns for hours 18 through 24, and builds a
 * fixed sample list of such rows. getList creates twenty rows whose names are 哈哈 followed by the
 * loop index. In every row the hour columns are the literal strings 18 to 24.
 */
package com.david.weather.bean;

import java.util.ArrayList;
import java.util.List;

public class TanBean {

    /**
     * name : 哈哈
     * 18Time : 18
     * 19Time : 19
     * 20Time : 20
     * 21Time : 21
     * 22Time : 22
     * 23Time : 23
     * 24Time : 24
     */

    private String name;
    /**
     * Java identifiers cannot begin with a digit, so the keys listed above as 18Time to 24Time are
     * stored under names with a leading underscore.
     */
    private String _18Time;
    private String _19Time;
    private String _20Time;
    private String _21Time;
    private String _22Time;
    private String _23Time;
    private String _24Time;

    /**
     * Returns a new ArrayList on each call. For example, index 0 yields the name 哈哈0 and index 19
     * yields 哈哈19, with identical hour values in every row.
     */
    public static List<TanBean> getList(){

        List<TanBean> list = new ArrayList<>();
        for (int i = 0; i < 20; i++) {

            list.add(new TanBean("哈哈" + i,"18","19","20","21","22","23","24"));

        }

        return list;
    }

    /**
     * Arguments are positional, so swapping two hour strings silently stores them in the wrong
     * columns.
     */
    public TanBean(String name, String _18Time, String _19Time, String _20Time, String _21Time, String _22Time, String _23Time, String _24Time) {
        this.name = name;
        this._18Time = _18Time;
        this._19Time = _19Time;
        this._20Time = _20Time;
        this._21Time = _21Time;
        this._22Time = _22Time;
        this._23Time = _23Time;
        this._24Time = _24Time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String get_18Time() {
        return _18Time;
    }

    public void set_18Time(String _18Time) {
        this._18Time = _18Time;
    }

    public String get_19Time() {
        return _19Time;
    }

    public void set_19Time(String _19Time) {
        this._19Time = _19Time;
    }

    public String get_20Time() {
        return _20Time;
    }

    public void set_20Time(String _20Time) {
        this._20Time = _20Time;
    }

    public String get_21Time() {
        return _21Time;
    }

    public void set_21Time(String _21Time) {
        this._21Time = _21Time;
    }

    public String get_22Time() {
        return _22Time;
    }

    public void set_22Time(String _22Time) {
        this._22Time = _22Time;
    }

    public String get_23Time() {
        return _23Time;
    }

    public void set_23Time(String _23Time) {
        this._23Time = _23Time;
    }

    public String get_24Time() {
        return _24Time;
    }

    public void set_24Time(String _24Time) {
        this._24Time = _24Time;
    }
}
