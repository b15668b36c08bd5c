package net.brirevia.negatron.io.event.gamepad;

import java.lang.foreign.Arena;
import java.lang.foreign.GroupLayout;
import java.lang.foreign.MemoryLayout;
import java.lang.foreign.MemorySegment;
import java.lang.foreign.SegmentAllocator;
import java.lang.foreign.SequenceLayout;
import java.lang.foreign.ValueLayout;
import java.lang.invoke.VarHandle;
import java.util.function.Consumer;

import net.brirevia.negatron.io.Gamepad;

/**
 * {@snippet lang=c :
 * struct SDL_GamepadSensorEvent {
 *     SDL_EventType type;
 *     Uint32 reserved;
 *     Uint64 timestamp;
 *     SDL_JoystickID which;
 *     SDL_SensorType sensor;
 *     float data[3];
 *     Uint64 sensor_timestamp;
 * }
 * }
 */
public class SDL_GamepadSensorEvent {

    SDL_GamepadSensorEvent() {
        // Should not be called directly
    }

    /**
     * Fields are listed in C order. The explicit 4-byte padding after data, which ends at byte 36,
     * moves sensor_timestamp to byte 40, a multiple of 8. That gives a 48-byte struct, and the
     * fixed offsets below assume exactly this placement.
     */
    private static final GroupLayout $LAYOUT = MemoryLayout.structLayout(
        Gamepad.C_INT.withName("type"),
        Gamepad.C_INT.withName("reserved"),
        Gamepad.C_LONG_LONG.withName("timestamp"),
        Gamepad.C_INT.withName("which"),
        Gamepad.C_INT.withName("sensor"),
        MemoryLayout.sequenceLayout(3, Gamepad.C_FLOAT).withName("data"),
        MemoryLayout.paddingLayout(4),
        Gamepad.C_LONG_LONG.withName("sensor_timestamp")
    ).withName("SDL_GamepadSensorEvent");

    /**
     * The layout of this struct
     */
    public static final GroupLayout layout() {
        return $LAYOUT;
    }

    /**
     * Each cast must match the layout kind declared in $LAYOUT; a mismatch fails with
     * ClassCastException while the class initializes.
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
     * Offsets are fixed constants, not read back from $LAYOUT. Reordering or resizing a field in
     * $LAYOUT therefore also means updating every offset after it.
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
        // Integer.toUnsignedLong recovers the full range.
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

    private static final ValueLayout.OfInt sensor$LAYOUT = (ValueLayout.OfInt)$LAYOUT.select(MemoryLayout.PathElement.groupElement("sensor"));

    /**
     * Layout for field:
     * {@snippet lang=c :
     * SDL_SensorType sensor
     * }
     */
    public static final ValueLayout.OfInt sensor$layout() {
        return sensor$LAYOUT;
    }

    private static final long sensor$OFFSET = 20;

    /**
     * Offset for field:
     * {@snippet lang=c :
     * SDL_SensorType sensor
     * }
     */
    public static final long sensor$offset() {
        return sensor$OFFSET;
    }

    /**
     * Getter for field:
     * {@snippet lang=c :
     * SDL_SensorType sensor
     * }
     */
    public static int sensor(MemorySegment struct) {
        return struct.get(sensor$LAYOUT, sensor$OFFSET);
    }

    /**
     * Setter for field:
     * {@snippet lang=c :
     * SDL_SensorType sensor
     * }
     */
    public static void sensor(MemorySegment struct, int fieldValue) {
        struct.set(sensor$LAYOUT, sensor$OFFSET, fieldValue);
    }

    /**
     * Three 4-byte floats take 12 bytes, with elements at offsets 24, 28 and 32.
     */
    private static final SequenceLayout data$LAYOUT = (SequenceLayout)$LAYOUT.select(MemoryLayout.PathElement.groupElement("data"));

    /**
     * Layout for field:
     * {@snippet lang=c :
     * float data[3]
     * }
     */
    public static final SequenceLayout data$layout() {
        return data$LAYOUT;
    }

    private static final long data$OFFSET = 24;

    /**
     * Offset for field:
     * {@snippet lang=c :
     * float data[3]
     * }
     */
    public static final long data$offset() {
        return data$OFFSET;
    }

    /**
     * Slice for field:
     * {@snippet lang=c :
     * float data[3]
     * }
     */
    public static MemorySegment data(MemorySegment struct) {
        // The slice is a 12-byte view over the struct's own memory, not a copy. Writes through it
        // change the struct, and it lives only as long as struct does.
        return struct.asSlice(data$OFFSET, data$LAYOUT.byteSize());
    }

    /**
     * Setter for field:
     * {@snippet lang=c :
     * float data[3]
     * }
     */
    public static void data(MemorySegment struct, MemorySegment fieldValue) {
        // Exactly 12 bytes are copied from offset 0 of fieldValue. A shorter source throws
        // IndexOutOfBoundsException, and bytes past 12 are ignored.
        MemorySegment.copy(fieldValue, 0L, struct, data$OFFSET, data$LAYOUT.byteSize());
    }

    /**
     * There is one dimension of length 3, matching the sequence layout in $LAYOUT.
     */
    private static long[] data$DIMS = { 3 };

    /**
     * Dimensions for array field:
     * {@snippet lang=c :
     * float data[3]
     * }
     */
    public static long[] data$dimensions() {
        return data$DIMS;
    }

    private static final VarHandle data$ELEM_HANDLE = data$LAYOUT.varHandle(MemoryLayout.PathElement.sequenceElement());

    /**
     * Indexed getter for field:
     * {@snippet lang=c :
     * float data[3]
     * }
     */
    public static float data(MemorySegment struct, long index0) {
        return (float)data$ELEM_HANDLE.get(struct, data$OFFSET, index0);
    }

    /**
     * Indexed setter for field:
     * {@snippet lang=c :
     * float data[3]
     * }
     */
    public static void data(MemorySegment struct, long index0, float fieldValue) {
        data$ELEM_HANDLE.set(struct, data$OFFSET, index0, fieldValue);
    }

    private static final ValueLayout.OfLong sensor_timestamp$LAYOUT = (ValueLayout.OfLong)$LAYOUT.select(MemoryLayout.PathElement.groupElement("sensor_timestamp"));

    /**
     * Layout for field:
     * {@snippet lang=c :
     * Uint64 sensor_timestamp
     * }
     */
    public static final ValueLayout.OfLong sensor_timestamp$layout() {
        return sensor_timestamp$LAYOUT;
    }

    /**
     * This is 36 plus the 4 padding bytes, so this 8-byte field starts on an 8-byte boundary.
     */
    private static final long sensor_timestamp$OFFSET = 40;

    /**
     * Offset for field:
     * {@snippet lang=c :
     * Uint64 sensor_timestamp
     * }
     */
    public static final long sensor_timestamp$offset() {
        return sensor_timestamp$OFFSET;
    }

    /**
     * Getter for field:
     * {@snippet lang=c :
     * Uint64 sensor_timestamp
     * }
     */
    public static long sensor_timestamp(MemorySegment struct) {
        // Same as timestamp: an unsigned 64-bit value held in a signed long.
        return struct.get(sensor_timestamp$LAYOUT, sensor_timestamp$OFFSET);
    }

    /**
     * Setter for field:
     * {@snippet lang=c :
     * Uint64 sensor_timestamp
     * }
     */
    public static void sensor_timestamp(MemorySegment struct, long fieldValue) {
        struct.set(sensor_timestamp$LAYOUT, sensor_timestamp$OFFSET, fieldValue);
    }

    /**
     * Obtains a slice of {@code array} which selects the array element at {@code index}.
     * The returned segment has address {@code array.address() + index * layout().byteSize()}
     */
    public static MemorySegment asSlice(MemorySegment array, long index) {
        // No length is given, so the slice runs from the chosen element to the end of array. Index
        // 2 starts at byte 96 (2 × 48), and an index past the end throws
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
        // The result is elementCount × 48 bytes; for example, 4 elements take 192 bytes. A
        // negative count is rejected by sequenceLayout.
        return allocator.allocate(MemoryLayout.sequenceLayout(elementCount, layout()));
    }

    /**
     * Reinterprets {@code addr} using target {@code arena} and {@code cleanup} (if any).
     * The returned segment has size {@code layout().byteSize()}
     */
    public static MemorySegment reinterpret(MemorySegment addr, Arena arena, Consumer<MemorySegment> cleanup) {
        // This is the single-element form, so the result is 48 bytes.
        return reinterpret(addr, 1, arena, cleanup);
    }

    /**
     * Reinterprets {@code addr} using target {@code arena} and {@code cleanup} (if any).
     * The returned segment has size {@code elementCount * layout().byteSize()}
     */
    public static MemorySegment reinterpret(MemorySegment addr, long elementCount, Arena arena, Consumer<MemorySegment> cleanup) {
        // reinterpret is a restricted method and needs native access enabled for the calling
        // module. The new segment's lifetime follows arena, and cleanup, when not null, runs as
        // that arena closes. For example, 3 elements give 144 bytes.
        return addr.reinterpret(layout().byteSize() * elementCount, arena, cleanup);
    }
}
