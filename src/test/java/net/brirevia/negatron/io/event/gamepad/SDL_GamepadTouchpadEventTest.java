/*
 * Checks SDL_GamepadTouchpadEvent offsets in both directions: raw values written at fixed offsets
 * come back from the getters, and the setters' writes land at those offsets. The offsets are type
 * 0, reserved 4, 8-byte timestamp 8, which 16, touchpad 20, finger 24, x 28, y 32 and pressure 36.
 * Pressure ends exactly at the 40-byte size. Each setter value differs from the first pass, so a
 * setter hitting the wrong field would show up.
 */
package net.brirevia.negatron.io.event.gamepad;

import static java.lang.foreign.ValueLayout.JAVA_FLOAT;
import static java.lang.foreign.ValueLayout.JAVA_INT;
import static java.lang.foreign.ValueLayout.JAVA_LONG;
import static net.brirevia.negatron.io.event.gamepad.SDL_GamepadTouchpadEvent.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.foreign.Arena;
import java.lang.foreign.MemorySegment;

import org.junit.jupiter.api.Test;

class SDL_GamepadTouchpadEventTest {

    @Test
    void everyFieldIsReadAndWrittenAtItsCOffset() {
        try (Arena arena = Arena.ofConfined()) {
            MemorySegment s = allocate(arena);
            s.set(JAVA_INT, 0, 0x656);
            s.set(JAVA_INT, 4, 1);
            s.set(JAVA_LONG, 8, 5_000L);
            s.set(JAVA_INT, 16, 2);
            s.set(JAVA_INT, 20, 0);
            s.set(JAVA_INT, 24, 1);
            s.set(JAVA_FLOAT, 28, 0.5f);
            s.set(JAVA_FLOAT, 32, 0.75f);
            s.set(JAVA_FLOAT, 36, 0.9f);

            assertEquals(0x656, type(s));
            assertEquals(1, reserved(s));
            assertEquals(5_000L, timestamp(s));
            assertEquals(2, which(s));
            assertEquals(0, touchpad(s));
            assertEquals(1, finger(s));
            assertEquals(0.5f, x(s));
            assertEquals(0.75f, y(s));
            assertEquals(0.9f, pressure(s));

            type(s, 0x657);
            reserved(s, 11);
            timestamp(s, 12L);
            which(s, 13);
            // A negative value checks that touchpad is stored as a signed int without change.
            touchpad(s, -1);
            finger(s, 15);
            x(s, 0.125f);
            y(s, 0.25f);
            pressure(s, 1f);

            assertEquals(0x657, s.get(JAVA_INT, 0));
            assertEquals(11, s.get(JAVA_INT, 4));
            assertEquals(12L, s.get(JAVA_LONG, 8));
            assertEquals(13, s.get(JAVA_INT, 16));
            assertEquals(-1, s.get(JAVA_INT, 20));
            assertEquals(15, s.get(JAVA_INT, 24));
            assertEquals(0.125f, s.get(JAVA_FLOAT, 28));
            assertEquals(0.25f, s.get(JAVA_FLOAT, 32));
            assertEquals(1f, s.get(JAVA_FLOAT, 36));
        }
    }
}
