/*
 * Shared constants for the iPod sync client: look-and-feel and font for the GUI, window icon
 * paths, sync-mode and log-level values, the keys of configuration parameters, and a default
 * device id. As interface fields they are implicitly public, static and final, so any class
 * implementing the interface can use them unqualified.
 */
package com.gallavio.syncclient.ipod.utils;

import java.awt.Font;
import java.io.File;

/**
 * Generic constants
 */
public interface Constants {
    
    // Resources constants for window, icons etc..
    // ------------------------------------------------------------- GUI things
    static final String lookAndFeel = "com.sun.java.swing.plaf.windows.WindowsLookAndFeel";
    /**
     * If this font family is not installed, AWT maps the name to its default logical font rather
     * than failing.
     */
    static final Font   font        = new Font("Microsoft Sans Serif", Font.PLAIN, 11);

    /**
     * File.separator makes the relative path platform-specific, e.g. "images\icon_ipod_32x32.png"
     * on Windows.
     */
    static final String FRAME_ICONNAME       = "images" + File.separator + "icon_ipod_32x32.png";
    static final String FRAME_LOGONAME       = "images" + File.separator + "icon_ipod_128x128.png";

    // -------------------------------------------------------- Specific things
    static final String SYNC_NONE    = "none";
    /**
     * SYNC_NONE and LOG_NONE share the text "none", so a value alone does not show which setting
     * it belongs to.
     */
    static final String SYNC_TWOWAY  = "two-way";

    /**
     * Contact, calendar and note each get a pair of keys: a source URI and a source directory.
     */
    static final String PARAM_SOURCEURICONTACT = "sourceContactURI";
    static final String PARAM_SOURCEDIRCONTACT = "sourceDirContact";
    static final String PARAM_SOURCEURICALENDAR = "sourceCalendarURI";
    static final String PARAM_SOURCEDIRCALENDAR = "sourceDirCalendar";
    static final String PARAM_SOURCEURINOTE = "sourceNoteURI";
    static final String PARAM_SOURCEDIRNOTE = "sourceDirNote";

    static final String PARAM_SYNCCONTACT   = "sync-contact";
    static final String PARAM_SYNCCALENDAR     = "sync-calendar";
    static final String PARAM_SYNCNOTE      = "sync-note";
    static final String PARAM_SYNCSOURCEDRIVE = "sourceDrive";
    static final String PARAM_SYNCSOURCEDIR = "sourceDirectory";

    static final String PARAM_PASSWORD    = "password";
    static final String PARAM_SOURCEURI   = "sourceURI";
    static final String PARAM_SYNCMLURL   = "syncml-url";
    static final String PARAM_SYNCMODE    = "sync";
    /**
     * Same text as PARAM_SOURCEURI, so both constants name one key.
     */
    static final String PARAM_SYNCSOURCEURI = "sourceURI";
    static final String PARAM_TARGETLOCALURI = "target-local-uri";

    static final String PARAM_USERNAME    = "username";
    static final String PARAM_DEVICEID    = "device-id";
    static final String PARAM_LOGLEVEL    = "log-level";

    static final String LOG_INFO   = "info";
    static final String LOG_DEBUG  = "debug";
    static final String LOG_NONE   = "none";

    static final String PREFIX_DEVICE_ID = "fip-";
    /**
     * Evaluates to "fip-pim-ipod".
     */
    static final String DEFAULT_DEVICE_ID = PREFIX_DEVICE_ID + "pim-ipod";

}
