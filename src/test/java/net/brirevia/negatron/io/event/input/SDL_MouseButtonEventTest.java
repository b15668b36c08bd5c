/*
 * Checks SDL_MouseButtonEvent offsets in both directions. The layout is: type 0, reserved 4,
 * 8-byte timestamp 8, windowID 16, which 20; single bytes button 24, down 25, clicks 26 and
 * padding 27; then floats x 28 and y 32. Fields end at byte 36 of the 40-byte record. Every setter
 * value differs from the raw value first written at its offset, so a misplaced write would fail
 * the checks.
 */
package net.brirevia.negatron.io.event.input;

import static java.lang.foreign.ValueLayout.JAVA_BYTE;
import static java.lang.foreign.ValueLayout.JAVA_FLOAT;
import static java.lang.foreign.ValueLayout.JAVA_INT;
import static java.lang.foreign.ValueLayout.JAVA_LONG;
import static net.brirevia.negatron.io.event.input.SDL_MouseButtonEvent.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.foreign.Arena;
import java.lang.foreign.MemorySegment;

import org.junit.jupiter.api.Test;

class SDL_MouseButtonEventTest {

    @Test
    void everyFieldIsReadAndWrittenAtItsCOffset() {
        try (Arena arena = Arena.ofConfined()) {
            MemorySegment s = allocate(arena);
            // A left-button double click as the native side writes it.
            s.set(JAVA_INT, 0, 0x401);
            s.set(JAVA_INT, 4, 3);
            s.set(JAVA_LONG, 8, 654_321L);
            s.set(JAVA_INT, 16, 2);
            s.set(JAVA_INT, 20, 1);
            // 1 at offset 24 is the button, and 1 at offset 25 reads as down true.
            s.set(JAVA_BYTE, 24, (byte) 1);
            s.set(JAVA_BYTE, 25, (byte) 1);
            s.set(JAVA_BYTE, 26, (byte) 2);
            s.set(JAVA_BYTE, 27, (byte) 0);
            s.set(JAVA_FLOAT, 28, 320.5f);
            s.set(JAVA_FLOAT, 32, 240.25f);

            assertEquals(0x401, type(s));
            assertEquals(3, reserved(s));
            assertEquals(654_321L, timestamp(s));
            assertEquals(2, windowID(s));
            assertEquals(1, which(s));
            assertEquals(1, button(s));
            assertTrue(down(s));
            assertEquals(2, clicks(s));
            // padding here is a named field with its own accessors, unlike the unnamed members
            // skipped by the layout test.
            assertEquals(0, padding(s));
            assertEquals(320.5f, x(s));
            assertEquals(240.25f, y(s));

            type(s, 0x402);
            reserved(s, 4);
            timestamp(s, 5L);
            windowID(s, 6);
            which(s, 7);
            // (byte) 200 wraps to -56, and the check below reads it unsigned to get 200 back.
            button(s, (byte) 200);
            down(s, false);
            clicks(s, (byte) 9);
            padding(s, (byte) 10);
            x(s, 11.5f);
            y(s, 12.5f);

            assertEquals(0x402, s.get(JAVA_INT, 0));
            assertEquals(4, s.get(JAVA_INT, 4));
            assertEquals(5L, s.get(JAVA_LONG, 8));
            assertEquals(6, s.get(JAVA_INT, 16));
            assertEquals(7, s.get(JAVA_INT, 20));
            assertEquals(200, Byte.toUnsignedInt(s.get(JAVA_BYTE, 24)));
            // down(false) stores the byte 0.
            assertEquals(0, s.get(JAVA_BYTE, 25));
            assertEquals(9, s.get(JAVA_BYTE, 26));
            assertEquals(10, s.get(JAVA_BYTE, 27));
            assertEquals(11.5f, s.get(JAVA_FLOAT, 28));
            assertEquals(12.5f, s.get(JAVA_FLOAT, 32));
        }
    }
}
