/*
 * Pairs a key with a spread image value, and can be built empty and filled through setters or
 * built in one step.
 */
package com.velritia.rrdcommon.business.account.model;

import java.io.Serializable;

/**
 * 海报
 *
 */
public class Poster implements Serializable {
    private String key;
    private String spread_img;

    public Poster() {
    }

    /**
     * Stores both arguments as given, nulls included.
     */
    public Poster(String key, String spread_img) {
        this.key = key;
        this.spread_img = spread_img;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getSpread_img() {
        return spread_img;
    }

    public void setSpread_img(String spread_img) {
        this.spread_img = spread_img;
    }
}
