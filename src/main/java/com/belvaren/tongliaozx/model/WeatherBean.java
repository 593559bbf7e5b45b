package com.belvaren.tongliaozx.model;

/**
 * Reply of the weather lookup; no field of it is read.
 */
public class WeatherBean {
}
