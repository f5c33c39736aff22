package com.google.firebase.remoteconfig.a;

import c.c.e.n;
import c.c.e.u;

import java.io.IOException;

/**
 * Generated protobuf-lite message with three optional fields; bit 0 of f marks g present, bit 1
 * marks h_3, bit 2 marks i.
 */
public  final class l extends
        c.c.e.l<
        l, l.a_2> implements
        m {
  private l() {
    g = 0;
    h_3 = 0L;
    i = "";
  }
  private int f;
  private int g;
  private long h_3;
  private String i;

  /**
   * True only when the h_3 field was set, tracked by bit 0x2 of f.
   */
  public  boolean i() {
    return ((f & 0x00000002) == 0x00000002);
  }

  public  boolean j() {
    return ((f & 0x00000004) == 0x00000004);
  }

  /**
   * Presence of g is bit 0x1, so a default value of zero still counts as set when parsed.
   */
  public  boolean k() {
    return ((f & 0x00000001) == 0x00000001);
  }

  @Override
  protected final Object a(
      c.c.e.l.i method,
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
      // Merges each field using presence flags; presence bits are OR-ed only for the merge
      // visitor, so other visitors leave f unchanged.
      case VISIT: {
        c.c.e.l.j visitor = (c.c.e.l.j) arg0;
        l other = (l) arg1;
        g = visitor.a(
            k(), g,
            other.k(), other.g);
        h_3 = visitor.a(
            i(), h_3,
            other.i(), other.h_3);
        i = visitor.a(
            j(), i,
            other.j(), other.i);
        if (visitor == c.c.e.l.h.a) {
          f |= other.f;
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        c.c.e.f input =
            (c.c.e.f) arg0;
        c.c.e.h extensionRegistry =
            (c.c.e.h) arg1;
        try {
          boolean done = false;
          while (!done) {
            // Tag 0 means end of input; 8 is field 1 varint, 17 is field 2 fixed64, 26 is field 3
            // length-delimited.
            int tag = input.q();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // Unknown fields are skipped; parsing stops only when the skip reports an
                // end-group tag.
                if (!a(tag, input)) {
                  done = true;
                }
                break;
              }
              case 8: {
                f |= 0x00000001;
                g = input.g();
                break;
              }
              case 17: {
                f |= 0x00000002;
                h_3 = input.f();
                break;
              }
              case 26: {
                // The string is read before the presence bit is set, so a failed read leaves the
                // flag untouched.
                String s = input.o();
                f |= 0x00000004;
                i = s;
                break;
              }
            }
          }
        } catch (c.c.e.n e) {
          // Failures are rethrown unchecked with this partly parsed message attached.
          e.a(this);
          throw new RuntimeException(e);
        } catch (IOException e) {
          c.c.e.n n1 = new c.c.e.n(
                  e.getMessage());
          n1.a(this);
          throw new RuntimeException(n1);
        }
      }
      case GET_DEFAULT_INSTANCE: {
        return d;
      }
      case GET_PARSER: {
        // Double-checked locking on the volatile field creates the shared parser once.
        if (l.e == null) {    synchronized (l.class) {
            if (l.e == null) {
              l.e = new c.c.e.l.b_2<l>(d);
            }
          }
        }
        return l.e;
      }
    }
    throw new UnsupportedOperationException();
  }


  public static final class a_2 extends
      c.c.e.l.a_2<
        l, l.a_2> implements
      m {
    private a_2() {
      super(l.d);
    }
  }


  private static final l d;
  static {
    // The default instance is built once and made immutable before any parser uses it.
    d = new l();
    d.f();
  }

  private static volatile u<l> e;

  public static u<l> l() {
    return d.c();
  }
}
