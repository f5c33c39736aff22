/*
 * Empty interface extending MessageLiteOrBuilder, implemented by message l and its builder a_2.
 */
package com.google.firebase.remoteconfig.a;

import com.google.protobuf.MessageLiteOrBuilder;

public interface m extends
    MessageLiteOrBuilder {
}
