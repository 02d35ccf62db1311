package com.callalor.victim.utils;

/** This class represents the animations of the app */
public class AnimationUtil {
}
