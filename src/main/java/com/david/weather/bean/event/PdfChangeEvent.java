/*
 * Carries one public, mutable type string given at construction.
 */
package com.david.weather.bean.event;

public class PdfChangeEvent {
    public PdfChangeEvent(String type) {
        this.type = type;
    }

    public String type;
}
