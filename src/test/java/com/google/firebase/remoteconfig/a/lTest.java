package com.google.firebase.remoteconfig.a;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.junit.Test;

public class lTest {

    @Test
    public void parsesItsThreeFieldsAndWritesThemBack() throws IOException {
        byte[] wire = encode(true);

        l message = l.l().parseFrom(wire);

        assertTrue(message.k());
        assertTrue(message.i());
        assertTrue(message.j());
        assertArrayEquals(wire, message.toByteArray());

        l withoutFirst = l.l().parseFrom(encode(false));
        assertFalse(withoutFirst.k());
        assertTrue(withoutFirst.i());
    }

    private static byte[] encode(boolean withFirstField) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream output = CodedOutputStream.newInstance(bytes);
        if (withFirstField) {
            output.writeInt32(1, 7);
        }
        output.writeFixed64(2, 1234567890123L);
        output.writeString(3, "fetched");
        output.flush();
        return bytes.toByteArray();
    }
}
