package net.brirevia.negatron.io.event.gamepad;

import java.lang.foreign.Arena;
import java.lang.foreign.GroupLayout;
import java.lang.foreign.MemoryLayout;
import java.lang.foreign.MemorySegment;
import java.lang.foreign.SegmentAllocator;
import java.lang.foreign.ValueLayout;
import java.util.function.Consumer;

import net.brirevia.negatron.io.Gamepad;

/**
 * {@snippet lang=c :
 * struct SDL_GamepadTouchpadEvent {
 *     SDL_EventType type;
 *     Uint32 reserved;
 *     Uint64 timestamp;
 *     SDL_JoystickID which;
 *     Sint32 touchpad;
 *     Sint32 finger;
 *     float x;
 *     float y;
 *     float pressure;
 * }
 * }
 */
public class SDL_GamepadTouchpadEvent {

    SDL_GamepadTouchpadEvent() {
        // Should not be called directly
    }

    /**
     * Fields are listed in C order with no gaps. Every member is 4 bytes except timestamp, which
     * is 8 bytes at offset 8. pressure therefore ends at byte 40, already a multiple of 8, so no
     * trailing padding is needed.
     */
    private static final GroupLayout $LAYOUT = MemoryLayout.structLayout(
        Gamepad.C_INT.withName("type"),
        Gamepad.C_INT.withName("reserved"),
        Gamepad.C_LONG_LONG.withName("timestamp"),
        Gamepad.C_INT.withName("which"),
        Gamepad.C_INT.withName("touchpad"),
        Gamepad.C_INT.withName("finger"),
        Gamepad.C_FLOAT.withName("x"),
        Gamepad.C_FLOAT.withName("y"),
        Gamepad.C_FLOAT.withName("pressure")
    ).withName("SDL_GamepadTouchpadEvent");

    /**
     * The layout of this struct
     */
    public static final GroupLayout layout() {
        return $LAYOUT;
    }

    /**
     * Each cast must match the layout kind declared in $LAYOUT; a mismatch fails with
     * ClassCastException during class initialization.
     */
    private static final ValueLayout.OfInt type$LAYOUT = (ValueLayout.OfInt)$LAYOUT.select(MemoryLayout.PathElement.groupElement("type"));

    /**
     * Layout for field:
     * {@snippet lang=c :
     * SDL_EventType type
     * }
     */
    public static final ValueLayout.OfInt type$layout() {
        return type$LAYOUT;
    }

    /**
     * Offsets are fixed constants, not read back from $LAYOUT. Changing the order or size of a
     * field in $LAYOUT means updating every offset after it.
     */
    private static final long type$OFFSET = 0;

    /**
     * Offset for field:
     * {@snippet lang=c :
     * SDL_EventType type
     * }
     */
    public static final long type$offset() {
        return type$OFFSET;
    }

    /**
     * Getter for field:
     * {@snippet lang=c :
     * SDL_EventType type
     * }
     */
    public static int type(MemorySegment struct) {
        // struct must cover at least the field's end, here 4 bytes from offset 0, or the access
        // throws IndexOutOfBoundsException.
        return struct.get(type$LAYOUT, type$OFFSET);
    }

    /**
     * Setter for field:
     * {@snippet lang=c :
     * SDL_EventType type
     * }
     */
    public static void type(MemorySegment struct, int fieldValue) {
        struct.set(type$LAYOUT, type$OFFSET, fieldValue);
    }

    private static final ValueLayout.OfInt reserved$LAYOUT = (ValueLayout.OfInt)$LAYOUT.select(MemoryLayout.PathElement.groupElement("reserved"));

    /**
     * Layout for field:
     * {@snippet lang=c :
     * Uint32 reserved
     * }
     */
    public static final ValueLayout.OfInt reserved$layout() {
        return reserved$LAYOUT;
    }

    private static final long reserved$OFFSET = 4;

    /**
     * Offset for field:
     * {@snippet lang=c :
     * Uint32 reserved
     * }
     */
    public static final long reserved$offset() {
        return reserved$OFFSET;
    }

    /**
     * Getter for field:
     * {@snippet lang=c :
     * Uint32 reserved
     * }
     */
    public static int reserved(MemorySegment struct) {
        // A Uint32 arrives in a signed int, so values above 2^31-1 read as negative;
        // Integer.toUnsignedLong gives the full range.
        return struct.get(reserved$LAYOUT, reserved$OFFSET);
    }

    /**
     * Setter for field:
     * {@snippet lang=c :
     * Uint32 reserved
     * }
     */
    public static void reserved(MemorySegment struct, int fieldValue) {
        struct.set(reserved$LAYOUT, reserved$OFFSET, fieldValue);
    }

    private static final ValueLayout.OfLong timestamp$LAYOUT = (ValueLayout.OfLong)$LAYOUT.select(MemoryLayout.PathElement.groupElement("timestamp"));

    /**
     * Layout for field:
     * {@snippet lang=c :
     * Uint64 timestamp
     * }
     */
    public static final ValueLayout.OfLong timestamp$layout() {
        return timestamp$LAYOUT;
    }

    private static final long timestamp$OFFSET = 8;

    /**
     * Offset for field:
     * {@snippet lang=c :
     * Uint64 timestamp
     * }
     */
    public static final long timestamp$offset() {
        return timestamp$OFFSET;
    }

    /**
     * Getter for field:
     * {@snippet lang=c :
     * Uint64 timestamp
     * }
     */
    public static long timestamp(MemorySegment struct) {
        // A Uint64 is read into a signed long, so values at or above 2^63 come back negative;
        // compare them with Long.compareUnsigned.
        return struct.get(timestamp$LAYOUT, timestamp$OFFSET);
    }

    /**
     * Setter for field:
     * {@snippet lang=c :
     * Uint64 timestamp
     * }
     */
    public static void timestamp(MemorySegment struct, long fieldValue) {
        struct.set(timestamp$LAYOUT, timestamp$OFFSET, fieldValue);
    }

    private static final ValueLayout.OfInt which$LAYOUT = (ValueLayout.OfInt)$LAYOUT.select(MemoryLayout.PathElement.groupElement("which"));

    /**
     * Layout for field:
     * {@snippet lang=c :
     * SDL_JoystickID which
     * }
     */
    public static final ValueLayout.OfInt which$layout() {
        return which$LAYOUT;
    }

    /**
     * This is 8 bytes after timestamp, which starts at 8.
     */
    private static final long which$OFFSET = 16;

    /**
     * Offset for field:
     * {@snippet lang=c :
     * SDL_JoystickID which
     * }
     */
    public static final long which$offset() {
        return which$OFFSET;
    }

    /**
     * Getter for field:
     * {@snippet lang=c :
     * SDL_JoystickID which
     * }
     */
    public static int which(MemorySegment struct) {
        return struct.get(which$LAYOUT, which$OFFSET);
    }

    /**
     * Setter for field:
     * {@snippet lang=c :
     * SDL_JoystickID which
     * }
     */
    public static void which(MemorySegment struct, int fieldValue) {
        struct.set(which$LAYOUT, which$OFFSET, fieldValue);
    }

    private static final ValueLayout.OfInt touchpad$LAYOUT = (ValueLayout.OfInt)$LAYOUT.select(MemoryLayout.PathElement.groupElement("touchpad"));

    /**
     * Layout for field:
     * {@snippet lang=c :
     * Sint32 touchpad
     * }
     */
    public static final ValueLayout.OfInt touchpad$layout() {
        return touchpad$LAYOUT;
    }

    /**
     * Sint32 fields map directly onto int, so negative values keep their meaning, unlike the
     * unsigned fields above.
     */
    private static final long touchpad$OFFSET = 20;

    /**
     * Offset for field:
     * {@snippet lang=c :
     * Sint32 touchpad
     * }
     */
    public static final long touchpad$offset() {
        return touchpad$OFFSET;
    }

    /**
     * Getter for field:
     * {@snippet lang=c :
     * Sint32 touchpad
     * }
     */
    public static int touchpad(MemorySegment struct) {
        return struct.get(touchpad$LAYOUT, touchpad$OFFSET);
    }

    /**
     * Setter for field:
     * {@snippet lang=c :
     * Sint32 touchpad
     * }
     */
    public static void touchpad(MemorySegment struct, int fieldValue) {
        struct.set(touchpad$LAYOUT, touchpad$OFFSET, fieldValue);
    }

    private static final ValueLayout.OfInt finger$LAYOUT = (ValueLayout.OfInt)$LAYOUT.select(MemoryLayout.PathElement.groupElement("finger"));

    /**
     * Layout for field:
     * {@snippet lang=c :
     * Sint32 finger
     * }
     */
    public static final ValueLayout.OfInt finger$layout() {
        return finger$LAYOUT;
    }

    private static final long finger$OFFSET = 24;

    /**
     * Offset for field:
     * {@snippet lang=c :
     * Sint32 finger
     * }
     */
    public static final long finger$offset() {
        return finger$OFFSET;
    }

    /**
     * Getter for field:
     * {@snippet lang=c :
     * Sint32 finger
     * }
     */
    public static int finger(MemorySegment struct) {
        return struct.get(finger$LAYOUT, finger$OFFSET);
    }

    /**
     * Setter for field:
     * {@snippet lang=c :
     * Sint32 finger
     * }
     */
    public static void finger(MemorySegment struct, int fieldValue) {
        struct.set(finger$LAYOUT, finger$OFFSET, fieldValue);
    }

    private static final ValueLayout.OfFloat x$LAYOUT = (ValueLayout.OfFloat)$LAYOUT.select(MemoryLayout.PathElement.groupElement("x"));

    /**
     * Layout for field:
     * {@snippet lang=c :
     * float x
     * }
     */
    public static final ValueLayout.OfFloat x$layout() {
        return x$LAYOUT;
    }

    /**
     * This follows finger, which starts at 24 and is 4 bytes long.
     */
    private static final long x$OFFSET = 28;

    /**
     * Offset for field:
     * {@snippet lang=c :
     * float x
     * }
     */
    public static final long x$offset() {
        return x$OFFSET;
    }

    /**
     * Getter for field:
     * {@snippet lang=c :
     * float x
     * }
     */
    public static float x(MemorySegment struct) {
        return struct.get(x$LAYOUT, x$OFFSET);
    }

    /**
     * Setter for field:
     * {@snippet lang=c :
     * float x
     * }
     */
    public static void x(MemorySegment struct, float fieldValue) {
        struct.set(x$LAYOUT, x$OFFSET, fieldValue);
    }

    private static final ValueLayout.OfFloat y$LAYOUT = (ValueLayout.OfFloat)$LAYOUT.select(MemoryLayout.PathElement.groupElement("y"));

    /**
     * Layout for field:
     * {@snippet lang=c :
     * float y
     * }
     */
    public static final ValueLayout.OfFloat y$layout() {
        return y$LAYOUT;
    }

    private static final long y$OFFSET = 32;

    /**
     * Offset for field:
     * {@snippet lang=c :
     * float y
     * }
     */
    public static final long y$offset() {
        return y$OFFSET;
    }

    /**
     * Getter for field:
     * {@snippet lang=c :
     * float y
     * }
     */
    public static float y(MemorySegment struct) {
        return struct.get(y$LAYOUT, y$OFFSET);
    }

    /**
     * Setter for field:
     * {@snippet lang=c :
     * float y
     * }
     */
    public static void y(MemorySegment struct, float fieldValue) {
        struct.set(y$LAYOUT, y$OFFSET, fieldValue);
    }

    private static final ValueLayout.OfFloat pressure$LAYOUT = (ValueLayout.OfFloat)$LAYOUT.select(MemoryLayout.PathElement.groupElement("pressure"));

    /**
     * Layout for field:
     * {@snippet lang=c :
     * float pressure
     * }
     */
    public static final ValueLayout.OfFloat pressure$layout() {
        return pressure$LAYOUT;
    }

    /**
     * This is the last field; it ends at byte 40, which is also the struct size.
     */
    private static final long pressure$OFFSET = 36;

    /**
     * Offset for field:
     * {@snippet lang=c :
     * float pressure
     * }
     */
    public static final long pressure$offset() {
        return pressure$OFFSET;
    }

    /**
     * Getter for field:
     * {@snippet lang=c :
     * float pressure
     * }
     */
    public static float pressure(MemorySegment struct) {
        return struct.get(pressure$LAYOUT, pressure$OFFSET);
    }

    /**
     * Setter for field:
     * {@snippet lang=c :
     * float pressure
     * }
     */
    public static void pressure(MemorySegment struct, float fieldValue) {
        struct.set(pressure$LAYOUT, pressure$OFFSET, fieldValue);
    }

    /**
     * Obtains a slice of {@code array} which selects the array element at {@code index}.
     * The returned segment has address {@code array.address() + index * layout().byteSize()}
     */
    public static MemorySegment asSlice(MemorySegment array, long index) {
        // No length is given, so the slice runs from the chosen element to the end of array. Index
        // 3 starts at byte 120 (3 × 40), and an index past the end throws
        // IndexOutOfBoundsException.
        return array.asSlice(layout().byteSize() * index);
    }

    /**
     * The size (in bytes) of this struct
     */
    public static long sizeof() { return layout().byteSize(); }

    /**
     * Allocate a segment of size {@code layout().byteSize()} using {@code allocator}
     */
    public static MemorySegment allocate(SegmentAllocator allocator) {
        return allocator.allocate(layout());
    }

    /**
     * Allocate an array of size {@code elementCount} using {@code allocator}.
     * The returned segment has size {@code elementCount * layout().byteSize()}.
     */
    public static MemorySegment allocateArray(long elementCount, SegmentAllocator allocator) {
        // The result is elementCount × 40 bytes; for example, 5 elements take 200 bytes. A
        // negative count is rejected by sequenceLayout.
        return allocator.allocate(MemoryLayout.sequenceLayout(elementCount, layout()));
    }

    /**
     * Reinterprets {@code addr} using target {@code arena} and {@code cleanup} (if any).
     * The returned segment has size {@code layout().byteSize()}
     */
    public static MemorySegment reinterpret(MemorySegment addr, Arena arena, Consumer<MemorySegment> cleanup) {
        // This is the single-element form, so the result is 40 bytes.
        return reinterpret(addr, 1, arena, cleanup);
    }

    /**
     * Reinterprets {@code addr} using target {@code arena} and {@code cleanup} (if any).
     * The returned segment has size {@code elementCount * layout().byteSize()}
     */
    public static MemorySegment reinterpret(MemorySegment addr, long elementCount, Arena arena, Consumer<MemorySegment> cleanup) {
        // reinterpret is a restricted method and needs native access enabled for the calling
        // module. The new segment's lifetime follows arena, and cleanup, when not null, runs as
        // that arena closes. For example, 2 elements give 80 bytes.
        return addr.reinterpret(layout().byteSize() * elementCount, arena, cleanup);
    }
}
