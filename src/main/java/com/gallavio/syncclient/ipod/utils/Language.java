package com.gallavio.syncclient.ipod.utils;

import java.util.ResourceBundle;

/**
 * Gives the texts of the windows, read from the bundle "language"
 */
public class Language {

    private static final ResourceBundle bundle = ResourceBundle.getBundle("language");

    /**
     * Returns the text of a key
     * @param key the key of the text
     * @return the text
     */
    public static String getMessage(String key) {
        return bundle.getString(key);
    }
}
