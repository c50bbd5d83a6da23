package com.elderex.days;

import days.server.StandInServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

/**
 * Brings up what the app talks to: the stand-in server (stubs/server) on a free port of 127.0.0.1, pointed at by the
 * system property days.server, and the local WebDAV server (stubs/webdav/start.sh) unless days.webdav.url is given.
 */
public final class StandIns {
    public static synchronized void start() throws Exception {
        if (System.getProperty("days.server") != null) return;
        String webdav = System.getProperty("days.webdav.url", "");
        if (webdav.isEmpty() && answers(18080)) {
            webdav = "http://127.0.0.1:18080/dav/";
        } else if (webdav.isEmpty() && new File("/usr/sbin/apache2").canExecute()) {
            Process p = new ProcessBuilder("stubs/webdav/start.sh", "18080").redirectErrorStream(true).start();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
                for (String line; (line = in.readLine()) != null; ) if (line.startsWith("http")) webdav = line;
            }
            p.waitFor();
        }
        if (!webdav.isEmpty()) {
            System.setProperty("days.webdav.url", webdav);
            System.setProperty("days.webdav.user", "daysuser");
            System.setProperty("days.webdav.password", "dayspass");
        }
        System.setProperty("days.server", StandInServer.start(0));
    }

    /** A server already listens on this port of 127.0.0.1 (the WebDAV server that another run started). */
    private static boolean answers(int port) {
        try (java.net.Socket socket = new java.net.Socket("127.0.0.1", port)) {
            return true;
        } catch (java.io.IOException e) {
            return false;
        }
    }
}
