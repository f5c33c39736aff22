package com.drarirel.ginrummy.util;

/**
 * All logging calls in these files go through here and produce no output.
 */
public class Logger {

    // Intentionally a no-op.
    public static void log(String log) {
    }
}
