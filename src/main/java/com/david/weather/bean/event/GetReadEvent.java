/*
 * Carries no data; only the event's type is the signal.
 */
package com.david.weather.bean.event;

public class GetReadEvent {
}
