package com.drarirel.ginrummy.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferenceManagerTest {
    @Test
    public void formatsNumbersCompactly() {
        assertEquals("999", PreferenceManager.formatCompactNumber(999));
        assertEquals("5,000", PreferenceManager.formatCompactNumber(5000));
        assertEquals("2.0 M", PreferenceManager.formatCompactNumber(2_000_000));
        assertEquals("1.23 M", PreferenceManager.formatCompactNumber(1_234_567));
        assertEquals("12,345", PreferenceManager.formatInteger(12345));
    }
}
