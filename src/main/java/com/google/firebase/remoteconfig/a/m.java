package com.google.firebase.remoteconfig.a;

import c.c.e.s;

/**
 * Marker interface shared by the message l and its builder a_2.
 */
public interface m extends
    s {
}
