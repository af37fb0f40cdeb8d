/*
 * Shared constants: default selection values and the application id that prefixes preference keys.
 */
package com.ixridex.surahyaseenlocalized.util;

public class Constants {

    public static final int DEFAULT_TRANSLATION_RECITER = -1;
    public static final String APPLICATION_ID = "com.ixridex.surahyaseenmalay";
    public static final int DEFAULT_TRANSLATION = 66;

}
