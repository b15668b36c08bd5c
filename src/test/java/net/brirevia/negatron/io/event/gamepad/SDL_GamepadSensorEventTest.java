/*
 * Pins each SDL_GamepadSensorEvent field to its byte offset. Raw values written at fixed offsets
 * must come back through the getters, and the setters must write back to those same offsets. A
 * second test checks that the indexed data accessors touch only the three floats at bytes 24 to
 * 35. The offsets used are: type 0, reserved 4, 8-byte timestamp 8, which 16, sensor 20, data
 * float[3] 24, and sensor_timestamp 40. Bytes 36 to 39 belong to no field.
 */
package net.brirevia.negatron.io.event.gamepad;

import static java.lang.foreign.ValueLayout.JAVA_FLOAT;
import static java.lang.foreign.ValueLayout.JAVA_INT;
import static java.lang.foreign.ValueLayout.JAVA_LONG;
import static net.brirevia.negatron.io.event.gamepad.SDL_GamepadSensorEvent.*;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.lang.foreign.Arena;
import java.lang.foreign.MemorySegment;

import org.junit.jupiter.api.Test;

class SDL_GamepadSensorEventTest {

    @Test
    void everyFieldIsReadAndWrittenAtItsCOffset() {
        try (Arena arena = Arena.ofConfined()) {
            MemorySegment s = allocate(arena);
            // A gyro event as the native side writes it.
            s.set(JAVA_INT, 0, 0x659);
            s.set(JAVA_INT, 4, 7);
            s.set(JAVA_LONG, 8, 1_000_000_123L);
            s.set(JAVA_INT, 16, 3);
            // The value 2 must read back as SDL_SENSOR_GYRO below.
            s.set(JAVA_INT, 20, 2);
            s.set(JAVA_FLOAT, 24, 0.25f);
            s.set(JAVA_FLOAT, 28, -9.81f);
            s.set(JAVA_FLOAT, 32, 3.5f);
            // sensor_timestamp starts at 40, not at 36 right after data.
            s.set(JAVA_LONG, 40, 999_888_777L);

            assertEquals(0x659, type(s));
            assertEquals(7, reserved(s));
            assertEquals(1_000_000_123L, timestamp(s));
            assertEquals(3, which(s));
            assertEquals(SDL_SensorType.SDL_SENSOR_GYRO, sensor(s));
            assertArrayEquals(new float[] {0.25f, -9.81f, 3.5f}, data(s).toArray(JAVA_FLOAT));
            assertEquals(999_888_777L, sensor_timestamp(s));

            type(s, 0x65A);
            reserved(s, -1);
            timestamp(s, -2L);
            which(s, 9);
            // SDL_SENSOR_INVALID is checked below to store -1.
            sensor(s, SDL_SensorType.SDL_SENSOR_INVALID);
            // Four floats are supplied, but only three fit the field.
            data(s, arena.allocateFrom(JAVA_FLOAT, 1f, 2f, 3f, 4f));
            sensor_timestamp(s, 42L);

            assertEquals(0x65A, s.get(JAVA_INT, 0));
            assertEquals(-1, s.get(JAVA_INT, 4));
            assertEquals(-2L, s.get(JAVA_LONG, 8));
            assertEquals(9, s.get(JAVA_INT, 16));
            assertEquals(-1, s.get(JAVA_INT, 20));
            assertArrayEquals(new float[] {1f, 2f, 3f}, s.asSlice(24, 12).toArray(JAVA_FLOAT));
            // Arena allocation zeroes memory, so a zero here shows the fourth float was not
            // written over the unused bytes.
            assertEquals(0, s.get(JAVA_INT, 36), "the copy stops after 12 bytes");
            assertEquals(42L, s.get(JAVA_LONG, 40));
        }
    }

    @Test
    void indexedDataAccessorsReachDataAndLeaveItsNeighbours() {
        try (Arena arena = Arena.ofConfined()) {
            MemorySegment s = allocate(arena);
            type(s, 0x659);
            timestamp(s, 77L);
            sensor(s, SDL_SensorType.SDL_SENSOR_ACCEL);
            sensor_timestamp(s, 88L);
            // The neighbouring fields are set first so that a stray write from the indexed
            // accessors would change them and fail the checks below.
            data(s, arena.allocateFrom(JAVA_FLOAT, 0.25f, -9.81f, 3.5f));

            assertEquals(0.25f, data(s, 0));
            assertEquals(-9.81f, data(s, 1));
            assertEquals(3.5f, data(s, 2));

            data(s, 2, 42f);
            // Index 2 maps to 24 + 2 * 4 = 32.
            assertEquals(42f, s.get(JAVA_FLOAT, 32));
            assertArrayEquals(new float[] {0.25f, -9.81f, 42f}, data(s).toArray(JAVA_FLOAT));
            assertEquals(0x659, type(s));
            assertEquals(77L, timestamp(s));
            assertEquals(SDL_SensorType.SDL_SENSOR_ACCEL, sensor(s));
            assertEquals(88L, sensor_timestamp(s));
            // Index 3 is beyond the array's dimension of 3.
            assertThrows(IndexOutOfBoundsException.class, () -> data(s, 3));
        }
    }
}
