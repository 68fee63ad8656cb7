package com.gallavio.syncclient.common.web;

import java.io.IOException;

/**
 * Opens urls in the system's browser
 */
public class BrowserTools {

    /**
     * Hands the url to the system's browser through the platform's own opener command
     * @param url the url to be opened
     * @throws IOException if the opener command cannot be started
     */
    public static void openBrowser(String url) throws IOException {
        String os = System.getProperty("os.name").toLowerCase();
        String[] cmd;
        if (os.startsWith("windows")) {
            cmd = new String[] {"rundll32", "url.dll,FileProtocolHandler", url};
        } else if (os.startsWith("mac")) {
            cmd = new String[] {"open", url};
        } else {
            cmd = new String[] {"xdg-open", url};
        }
        Runtime.getRuntime().exec(cmd);
    }
}
