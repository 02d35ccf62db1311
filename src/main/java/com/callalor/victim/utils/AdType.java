package com.callalor.victim.utils;

/** This represents the types of ads used in this game. */
public enum AdType {

    /**
     * Banner ads sit in layout views, while interstitial ads cover the whole screen.
     */
    BANNER, INTERSTITIAL
}
