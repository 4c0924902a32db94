/*
 * One chart data point: a string X label with a numeric Y value, plus two extra strings, N and N2,
 * carried alongside.
 */
package com.david.weather.bean;

public class ChartBean {
    private String X;
    private double Y;
    private String N;
    private String N2;

    public String getX() {
        return X;
    }

    public void setX(String x) {
        X = x;
    }

    public double getY() {
        return Y;
    }

    public void setY(double y) {
        Y = y;
    }

    public String getN() {
        return N;
    }

    public void setN(String n) {
        N = n;
    }

    public String getN2() {
        return N2;
    }

    public void setN2(String n2) {
        N2 = n2;
    }
}
