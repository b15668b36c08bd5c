/*
 * Checks SDL_KeyboardEvent offsets in both directions. The layout is: ints type 0, reserved 4,
 * 8-byte timestamp 8, windowID 16, which 20, scancode 24 and key 28; shorts mod 32 and raw 34; and
 * one-byte booleans down 36 and repeat 37. Bytes 38 and 39 are left for the 40-byte size. Setter
 * values differ from the first pass and each boolean flips, so a setter writing the wrong field or
 * width would fail.
 */
package net.brirevia.negatron.io.event.input;

import static java.lang.foreign.ValueLayout.JAVA_BYTE;
import static java.lang.foreign.ValueLayout.JAVA_INT;
import static java.lang.foreign.ValueLayout.JAVA_LONG;
import static java.lang.foreign.ValueLayout.JAVA_SHORT;
import static net.brirevia.negatron.io.event.input.SDL_KeyboardEvent.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.foreign.Arena;
import java.lang.foreign.MemorySegment;

import org.junit.jupiter.api.Test;

class SDL_KeyboardEventTest {

    @Test
    void everyFieldIsReadAndWrittenAtItsCOffset() {
        try (Arena arena = Arena.ofConfined()) {
            MemorySegment s = allocate(arena);
            // A key press as the native side writes it.
            s.set(JAVA_INT, 0, 0x300);
            s.set(JAVA_INT, 4, 5);
            s.set(JAVA_LONG, 8, 123_456L);
            s.set(JAVA_INT, 16, 2);
            s.set(JAVA_INT, 20, 1);
            s.set(JAVA_INT, 24, 4);
            s.set(JAVA_INT, 28, 'a');
            // 0x8001 is out of short range, so the cast wraps it to -32767. The check below masks
            // with 0xFFFF to compare 32769 with 0x8001.
            s.set(JAVA_SHORT, 32, (short) 0x8001);
            s.set(JAVA_SHORT, 34, (short) 30);
            // Booleans are single bytes: 1 reads as true and 0 as false.
            s.set(JAVA_BYTE, 36, (byte) 1);
            s.set(JAVA_BYTE, 37, (byte) 0);

            assertEquals(0x300, type(s));
            assertEquals(5, reserved(s));
            assertEquals(123_456L, timestamp(s));
            assertEquals(2, windowID(s));
            assertEquals(1, which(s));
            assertEquals(4, scancode(s));
            assertEquals('a', key(s));
            assertEquals(0x8001, mod(s) & 0xFFFF);
            assertEquals(30, raw(s));
            assertTrue(down(s));
            assertFalse(repeat(s));

            type(s, 0x301);
            reserved(s, 6);
            timestamp(s, 7L);
            windowID(s, 8);
            which(s, 9);
            scancode(s, 10);
            key(s, 11);
            // The mod and raw setters take shorts, so the int literals need casts.
            mod(s, (short) 12);
            raw(s, (short) 13);
            down(s, false);
            repeat(s, true);

            assertEquals(0x301, s.get(JAVA_INT, 0));
            assertEquals(6, s.get(JAVA_INT, 4));
            assertEquals(7L, s.get(JAVA_LONG, 8));
            assertEquals(8, s.get(JAVA_INT, 16));
            assertEquals(9, s.get(JAVA_INT, 20));
            assertEquals(10, s.get(JAVA_INT, 24));
            assertEquals(11, s.get(JAVA_INT, 28));
            assertEquals(12, s.get(JAVA_SHORT, 32));
            assertEquals(13, s.get(JAVA_SHORT, 34));
            // down(false) stored 0 and repeat(true) stored 1.
            assertEquals(0, s.get(JAVA_BYTE, 36));
            assertEquals(1, s.get(JAVA_BYTE, 37));
        }
    }
}
