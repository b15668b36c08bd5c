/*
 * Checks the helpers that all four event record classes share: array allocation and slicing by
 * struct size, turning a bare address into a sized segment tied to an arena, agreement between
 * fixed offsets and the declared struct layout, and bounds checks. Sizes come out as 48 bytes for
 * the sensor event and 40 for the other three. Every test frees its memory by closing its arena.
 */
package net.brirevia.negatron.io.event;

import static java.lang.foreign.MemoryLayout.PathElement.groupElement;
import static java.lang.foreign.ValueLayout.JAVA_BYTE;
import static java.lang.foreign.ValueLayout.JAVA_FLOAT;
import static java.lang.foreign.ValueLayout.JAVA_INT;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.lang.foreign.Arena;
import java.lang.foreign.GroupLayout;
import java.lang.foreign.MemoryLayout;
import java.lang.foreign.MemorySegment;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import net.brirevia.negatron.io.event.gamepad.SDL_GamepadSensorEvent;
import net.brirevia.negatron.io.event.gamepad.SDL_GamepadTouchpadEvent;
import net.brirevia.negatron.io.event.input.SDL_KeyboardEvent;
import net.brirevia.negatron.io.event.input.SDL_MouseButtonEvent;

import org.junit.jupiter.api.Test;

class EventRecordsTest {

    @Test
    void arrayElementsStepBySizeof() {
        try (Arena arena = Arena.ofConfined()) {
            MemorySegment sensors = SDL_GamepadSensorEvent.allocateArray(3, arena);
            // 3 elements times 48 bytes gives 144.
            assertEquals(144, sensors.byteSize());
            SDL_GamepadSensorEvent.sensor(SDL_GamepadSensorEvent.asSlice(sensors, 2), 6);
            // Element 2 starts at 2 * 48 = 96, and sensor sits 20 bytes into it, so the write
            // lands at byte 116 of the array.
            assertEquals(6, sensors.get(JAVA_INT, 2 * 48 + 20));

            MemorySegment touches = SDL_GamepadTouchpadEvent.allocateArray(3, arena);
            // 3 times 40 gives 120. In element 2, pressure at offset 36 lands at 80 + 36 = 116.
            assertEquals(120, touches.byteSize());
            SDL_GamepadTouchpadEvent.pressure(SDL_GamepadTouchpadEvent.asSlice(touches, 2), 0.5f);
            assertEquals(0.5f, touches.get(JAVA_FLOAT, 2 * 40 + 36));

            MemorySegment keys = SDL_KeyboardEvent.allocateArray(3, arena);
            assertEquals(120, keys.byteSize());
            SDL_KeyboardEvent.repeat(SDL_KeyboardEvent.asSlice(keys, 2), true);
            // repeat is stored as a single byte, 1 for true, at offset 37 of its element.
            assertEquals(1, keys.get(JAVA_BYTE, 2 * 40 + 37));

            MemorySegment buttons = SDL_MouseButtonEvent.allocateArray(3, arena);
            assertEquals(120, buttons.byteSize());
            SDL_MouseButtonEvent.y(SDL_MouseButtonEvent.asSlice(buttons, 2), 9f);
            assertEquals(9f, buttons.get(JAVA_FLOAT, 2 * 40 + 32));
        }
    }

    @Test
    void reinterpretSizesANativeAddressAndTiesItToTheArena() {
        AtomicInteger cleanups = new AtomicInteger();
        try (Arena owner = Arena.ofConfined()) {
            // The owner arena supplies real memory for three sensor records, aligned to 8. addr is
            // a zero-length segment that carries only that address, the form in which native calls
            // return pointers.
            MemorySegment memory = owner.allocate(3 * 48, 8);
            MemorySegment addr = MemorySegment.ofAddress(memory.address());
            MemorySegment one;
            try (Arena arena = Arena.ofConfined()) {
                // The one-record form sizes the segment to sizeof and attaches the cleanup action
                // to the inner arena's scope.
                one = SDL_GamepadSensorEvent.reinterpret(addr, arena, seg -> cleanups.incrementAndGet());
                assertEquals(48, one.byteSize());
                assertEquals(arena.scope(), one.scope());
                // The counted form gives 3 * 48 = 144 bytes, and passing null as the cleanup is
                // accepted.
                assertEquals(144, SDL_GamepadSensorEvent.reinterpret(addr, 3, arena, null).byteSize());
                assertEquals(40, SDL_GamepadTouchpadEvent.reinterpret(addr, arena, seg -> cleanups.incrementAndGet()).byteSize());
                assertEquals(80, SDL_GamepadTouchpadEvent.reinterpret(addr, 2, arena, null).byteSize());
                assertEquals(40, SDL_KeyboardEvent.reinterpret(addr, arena, seg -> cleanups.incrementAndGet()).byteSize());
                assertEquals(80, SDL_KeyboardEvent.reinterpret(addr, 2, arena, null).byteSize());
                assertEquals(40, SDL_MouseButtonEvent.reinterpret(addr, arena, seg -> cleanups.incrementAndGet()).byteSize());
                assertEquals(80, SDL_MouseButtonEvent.reinterpret(addr, 2, arena, null).byteSize());

                // A write through the reinterpreted view lands in the owner's memory at which's
                // offset 16.
                SDL_GamepadSensorEvent.which(one, 4);
                assertEquals(4, memory.get(JAVA_INT, 16));
                // No cleanup runs while the inner arena is still open.
                assertEquals(0, cleanups.get());
            }
            // Closing the inner arena ran each of the four non-null cleanups once. The null ones
            // added nothing.
            assertEquals(4, cleanups.get());
            // one is tied to the closed inner arena, so access throws even though the owner's
            // memory is still alive.
            assertThrows(IllegalStateException.class, () -> SDL_GamepadSensorEvent.which(one));
        }
    }

    @Test
    void everyFixedOffsetAndFieldLayoutMatchesTheStructLayout() throws Exception {
        for (Class<?> record : List.of(SDL_GamepadSensorEvent.class, SDL_GamepadTouchpadEvent.class,
                SDL_KeyboardEvent.class, SDL_MouseButtonEvent.class)) {
            // Each class is reached by reflection through its static layout, sizeof, name$offset
            // and name$layout methods. A class missing any of them fails with
            // NoSuchMethodException.
            GroupLayout layout = (GroupLayout) record.getMethod("layout").invoke(null);
            assertEquals(layout.byteSize(), record.getMethod("sizeof").invoke(null));
            for (MemoryLayout member : layout.memberLayouts()) {
                String name = member.name().orElse(null);
                // Unnamed members have no accessors to check.
                if (name == null) {
                    continue; // padding
                }
                assertEquals(layout.byteOffset(groupElement(name)), record.getMethod(name + "$offset").invoke(null),
                    record.getSimpleName() + "." + name);
                assertEquals(member, record.getMethod(name + "$layout").invoke(null), record.getSimpleName() + "." + name);
            }
        }
        assertEquals(48, SDL_GamepadSensorEvent.sizeof());
        assertEquals(40, SDL_GamepadTouchpadEvent.sizeof());
        assertEquals(40, SDL_KeyboardEvent.sizeof());
        assertEquals(40, SDL_MouseButtonEvent.sizeof());
        // data$dimensions reports the sensor data array as one dimension of 3 floats.
        assertArrayEquals(new long[] {3}, SDL_GamepadSensorEvent.data$dimensions());
    }

    @Test
    void outOfBoundsAccessesAreRejected() {
        try (Arena arena = Arena.ofConfined()) {
            // 44 bytes is short of 48, so sensor_timestamp, 8 bytes at offset 40, would run past
            // the end.
            MemorySegment shortRecord = arena.allocate(44, 8);
            assertThrows(IndexOutOfBoundsException.class, () -> SDL_GamepadSensorEvent.sensor_timestamp(shortRecord));
            // The 8-byte source is shorter than the 12 bytes the data setter copies.
            assertThrows(IndexOutOfBoundsException.class,
                () -> SDL_GamepadSensorEvent.data(SDL_GamepadSensorEvent.allocate(arena), arena.allocate(8)));
            MemorySegment keys = SDL_KeyboardEvent.allocateArray(2, arena);
            // Index 3 is past the end of a 2-element array.
            assertThrows(IndexOutOfBoundsException.class, () -> SDL_KeyboardEvent.asSlice(keys, 3));
            // A negative element count is rejected before any allocation.
            assertThrows(IllegalArgumentException.class, () -> SDL_MouseButtonEvent.allocateArray(-1, arena));
        }
    }
}
