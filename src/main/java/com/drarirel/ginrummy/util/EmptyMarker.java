/*
 * Package-private class with no members, fields or behavior.
 */
package com.drarirel.ginrummy.util;

class EmptyMarker {
}
