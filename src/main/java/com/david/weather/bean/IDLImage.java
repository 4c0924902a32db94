/*
 * Contract for an image frame that exposes a loadable URL and a display time.
 */
package com.david.weather.bean;

public interface IDLImage {
    String getImageUrl();

    String getTime();
}
