/*
 * Protocol-buffer lite message with three optional fields: field 1 is an int32 in g, field 2 a
 * fixed64 in h_3 and field 3 a string in i. Bits of f record which fields are set; k(), i() and
 * j() test them in that order. writeTo and getSerializedSize emit only the set fields plus any
 * unknown fields, and dynamicMethod answers the runtime's requests for new instances, builders,
 * merging, stream parsing and the parser. One immutable default instance, d, backs the builder and
 * the lazily built parser e.
 */
package com.google.firebase.remoteconfig.a;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Parser;

import java.io.IOException;

public  final class l extends
        com.google.protobuf.GeneratedMessageLite<
        l, l.a_2> implements
        m {
  /**
   * A fresh message holds zero, 0L and the empty string, with no presence bits set.
   */
  private l() {
    g = 0;
    h_3 = 0L;
    i = "";
  }
  /**
   * Presence bitmask: 0x1 for g, 0x2 for h_3, 0x4 for i.
   */
  private int f;
  private int g;
  private long h_3;
  private String i;

  public  boolean i() {
    return ((f & 0x00000002) == 0x00000002);
  }

  public  boolean j() {
    return ((f & 0x00000004) == 0x00000004);
  }

  public  boolean k() {
    return ((f & 0x00000001) == 0x00000001);
  }

  public void writeTo(CodedOutputStream output) throws IOException {
    if (k()) {
      output.writeInt32(1, g);
    }
    if (i()) {
      output.writeFixed64(2, h_3);
    }
    if (j()) {
      output.writeString(3, i);
    }
    unknownFields.writeTo(output);
  }

  /**
   * Caches the result in memoizedSerializedSize, where -1 means not yet computed.
   */
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
    size = 0;
    if (k()) {
      // Each set field adds its tag plus value bytes, e.g. g = 150 costs one tag byte and two
      // varint bytes, 3 in all.
      size += CodedOutputStream.computeInt32Size(1, g);
    }
    if (i()) {
      size += CodedOutputStream.computeFixed64Size(2, h_3);
    }
    if (j()) {
      size += CodedOutputStream.computeStringSize(3, i);
    }
    size += unknownFields.getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new l();
      }
      case IS_INITIALIZED: {
        return d;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new a_2();
      }
      case VISIT: {
        com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
        l other = (l) arg1;
        g = visitor.visitInt(
            k(), g,
            other.k(), other.g);
        h_3 = visitor.visitLong(
            i(), h_3,
            other.i(), other.h_3);
        i = visitor.visitString(
            j(), i,
            other.j(), other.i);
        // Presence bits are merged only for the merge visitor, so a field set in other also counts
        // as set here.
        if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
          f |= other.f;
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        com.google.protobuf.CodedInputStream input =
            (com.google.protobuf.CodedInputStream) arg0;
        com.google.protobuf.ExtensionRegistryLite extensionRegistry =
            (com.google.protobuf.ExtensionRegistryLite) arg1;
        try {
          boolean done = false;
          while (!done) {
            // Tag 0 means end of input; any other tag is the field number shifted left 3, plus the
            // wire type.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // Unrecognized fields are kept in unknownFields; a false result, as for an
                // end-group tag, stops parsing.
                if (!parseUnknownField(tag, input)) {
                  done = true;
                }
                break;
              }
              // 8 = 1 << 3 | 0, field 1 with the varint wire type.
              case 8: {
                f |= 0x00000001;
                g = input.readInt32();
                break;
              }
              // 17 = 2 << 3 | 1, field 2 with the 64-bit fixed wire type.
              case 17: {
                f |= 0x00000002;
                h_3 = input.readFixed64();
                break;
              }
              // 26 = 3 << 3 | 2, length-delimited; the string is read before its presence bit is
              // set.
              case 26: {
                String s = input.readString();
                f |= 0x00000004;
                i = s;
                break;
              }
            }
          }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          e.setUnfinishedMessage(this);
          // Parse errors are rethrown wrapped in RuntimeException and carry this partly filled
          // message.
          throw new RuntimeException(e);
        } catch (IOException e) {
          com.google.protobuf.InvalidProtocolBufferException n1 = new com.google.protobuf.InvalidProtocolBufferException(
                  e.getMessage());
          n1.setUnfinishedMessage(this);
          throw new RuntimeException(n1);
        }
      }
      // Also reached by falling through once stream parsing ends, so that case returns d as well.
      case GET_DEFAULT_INSTANCE: {
        return d;
      }
      case GET_PARSER: {
        // Double-checked lazy creation: e is volatile, and the lock on l.class ensures only one
        // parser is built.
        if (l.e == null) {    synchronized (l.class) {
            if (l.e == null) {
              l.e = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<l>(d);
            }
          }
        }
        return l.e;
      }
    }
    throw new UnsupportedOperationException();
  }


  /**
   * Builder type for l that starts from the default instance d.
   */
  public static final class a_2 extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        l, l.a_2> implements
      m {
    private a_2() {
      super(l.d);
    }
  }


  /**
   * Shared default instance, created once at class load and then made immutable.
   */
  private static final l d;
  static {
    d = new l();
    d.makeImmutable();
  }

  private static volatile Parser<l> e;

  /**
   * Returns the parser by way of the default instance, which routes to the GET_PARSER case above.
   */
  public static Parser<l> l() {
    return d.getParserForType();
  }
}
