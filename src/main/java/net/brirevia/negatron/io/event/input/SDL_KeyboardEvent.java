package net.brirevia.negatron.io.event.input;

import java.lang.foreign.Arena;
import java.lang.foreign.GroupLayout;
import java.lang.foreign.MemoryLayout;
import java.lang.foreign.MemorySegment;
import java.lang.foreign.SegmentAllocator;
import java.lang.foreign.ValueLayout;
import java.util.function.Consumer;

import net.brirevia.negatron.io.Gamepad;

/**
 * Static accessors for one native keyboard event record held in a MemorySegment. The class keeps
 * no state, and every method takes the segment it reads or writes.
 */
public class SDL_KeyboardEvent {
    /**
     * Package-private and empty, since every member is static and nothing needs an instance.
     */
    SDL_KeyboardEvent() {
    // Should not be called directly
    }
    /**
     * Members are listed in native order with no implicit gaps, and structLayout rejects any
     * member whose offset breaks its alignment. Inserting or resizing a field therefore means
     * rechecking every offset below it. The sizes add up to 4+4+8+4+4+4+4+2+2+1+1 = 38 bytes. The
     * 2 trailing padding bytes raise that to 40, a multiple of the 8-byte alignment that timestamp
     * imposes, which sequenceLayout requires for arrays.
     */
    private static final GroupLayout $LAYOUT = MemoryLayout.structLayout(
            Gamepad.C_INT.withName("type"),
            Gamepad.C_INT.withName("reserved"),
            Gamepad.C_LONG_LONG.withName("timestamp"),
            Gamepad.C_INT.withName("windowID"),
            Gamepad.C_INT.withName("which"),
            Gamepad.C_INT.withName("scancode"),
            Gamepad.C_INT.withName("key"),
            Gamepad.C_SHORT.withName("mod"),
            Gamepad.C_SHORT.withName("raw"),
            Gamepad.C_BOOL.withName("down"),
            Gamepad.C_BOOL.withName("repeat"),
            MemoryLayout.paddingLayout(2)
    ).withName("SDL_KeyboardEvent");
    ///
    /// The struct layout
    ///
    /// {@snippet lang=c :
    /// struct SDL_KeyboardEvent {
    ///     int type;
    ///     int reserved;
    ///     long long timestamp;
    ///     int windowID;
    ///     int which;
    ///     int scancode;
    ///     int key;
    ///     short mod;
    ///     short raw;
    ///     bool down;
    ///     bool repeat;
    ///     byte /* padding */[2];
    /// }
    /// }
    public static final GroupLayout layout() {
        return $LAYOUT;
    }
    /**
     * This cast holds only while the member named "type" is built from an int layout, and select
     * throws if that name is absent.
     */
    private static final ValueLayout.OfInt type$LAYOUT = (ValueLayout.OfInt)$LAYOUT.select(MemoryLayout.PathElement.groupElement("type"));
    ///
    /// Layout for field:
    ///
    /// {@snippet lang=c :
    /// int type
    /// }
    public static final ValueLayout.OfInt type$layout() {
        return type$LAYOUT;
    }
    /**
     * Offsets are written as constants rather than read from the layout, so each one must equal
     * the total size of the members before it. Here that total is 0.
     */
    private static final long type$OFFSET = 0;
    ///
    /// Offset for field:
    ///
    /// {@snippet lang=c :
    /// int type
    /// }
    public static final long type$offset() {
        return type$OFFSET;
    }
    ///
    /// Getter for field:
    ///
    /// {@snippet lang=c :
    /// int type
    /// }
    public static int type(MemorySegment struct) {
        // The segment must be at least offset plus 4 bytes long and still alive, or get throws.
        return struct.get(type$LAYOUT, type$OFFSET);
    }
    ///
    /// Setter for field:
    ///
    /// {@snippet lang=c :
    /// int type
    /// }
    public static void type(MemorySegment struct, int fieldValue) {
        struct.set(type$LAYOUT, type$OFFSET, fieldValue);
    }
    private static final ValueLayout.OfInt reserved$LAYOUT = (ValueLayout.OfInt)$LAYOUT.select(MemoryLayout.PathElement.groupElement("reserved"));
    ///
    /// Layout for field:
    ///
    /// {@snippet lang=c :
    /// int reserved
    /// }
    public static final ValueLayout.OfInt reserved$layout() {
        return reserved$LAYOUT;
    }
    private static final long reserved$OFFSET = 4;
    ///
    /// Offset for field:
    ///
    /// {@snippet lang=c :
    /// int reserved
    /// }
    public static final long reserved$offset() {
        return reserved$OFFSET;
    }
    ///
    /// Getter for field:
    ///
    /// {@snippet lang=c :
    /// int reserved
    /// }
    public static int reserved(MemorySegment struct) {
        return struct.get(reserved$LAYOUT, reserved$OFFSET);
    }
    ///
    /// Setter for field:
    ///
    /// {@snippet lang=c :
    /// int reserved
    /// }
    public static void reserved(MemorySegment struct, int fieldValue) {
        struct.set(reserved$LAYOUT, reserved$OFFSET, fieldValue);
    }
    /**
     * timestamp sits at offset 8, right after two 4-byte ints, so it is 8-aligned without any
     * padding.
     */
    private static final ValueLayout.OfLong timestamp$LAYOUT = (ValueLayout.OfLong)$LAYOUT.select(MemoryLayout.PathElement.groupElement("timestamp"));
    ///
    /// Layout for field:
    ///
    /// {@snippet lang=c :
    /// long long timestamp
    /// }
    public static final ValueLayout.OfLong timestamp$layout() {
        return timestamp$LAYOUT;
    }
    private static final long timestamp$OFFSET = 8;
    ///
    /// Offset for field:
    ///
    /// {@snippet lang=c :
    /// long long timestamp
    /// }
    public static final long timestamp$offset() {
        return timestamp$OFFSET;
    }
    ///
    /// Getter for field:
    ///
    /// {@snippet lang=c :
    /// long long timestamp
    /// }
    public static long timestamp(MemorySegment struct) {
        return struct.get(timestamp$LAYOUT, timestamp$OFFSET);
    }
    ///
    /// Setter for field:
    ///
    /// {@snippet lang=c :
    /// long long timestamp
    /// }
    public static void timestamp(MemorySegment struct, long fieldValue) {
        struct.set(timestamp$LAYOUT, timestamp$OFFSET, fieldValue);
    }
    private static final ValueLayout.OfInt windowID$LAYOUT = (ValueLayout.OfInt)$LAYOUT.select(MemoryLayout.PathElement.groupElement("windowID"));
    ///
    /// Layout for field:
    ///
    /// {@snippet lang=c :
    /// int windowID
    /// }
    public static final ValueLayout.OfInt windowID$layout() {
        return windowID$LAYOUT;
    }
    private static final long windowID$OFFSET = 16;
    ///
    /// Offset for field:
    ///
    /// {@snippet lang=c :
    /// int windowID
    /// }
    public static final long windowID$offset() {
        return windowID$OFFSET;
    }
    ///
    /// Getter for field:
    ///
    /// {@snippet lang=c :
    /// int windowID
    /// }
    public static int windowID(MemorySegment struct) {
        return struct.get(windowID$LAYOUT, windowID$OFFSET);
    }
    ///
    /// Setter for field:
    ///
    /// {@snippet lang=c :
    /// int windowID
    /// }
    public static void windowID(MemorySegment struct, int fieldValue) {
        struct.set(windowID$LAYOUT, windowID$OFFSET, fieldValue);
    }
    private static final ValueLayout.OfInt which$LAYOUT = (ValueLayout.OfInt)$LAYOUT.select(MemoryLayout.PathElement.groupElement("which"));
    ///
    /// Layout for field:
    ///
    /// {@snippet lang=c :
    /// int which
    /// }
    public static final ValueLayout.OfInt which$layout() {
        return which$LAYOUT;
    }
    private static final long which$OFFSET = 20;
    ///
    /// Offset for field:
    ///
    /// {@snippet lang=c :
    /// int which
    /// }
    public static final long which$offset() {
        return which$OFFSET;
    }
    ///
    /// Getter for field:
    ///
    /// {@snippet lang=c :
    /// int which
    /// }
    public static int which(MemorySegment struct) {
        return struct.get(which$LAYOUT, which$OFFSET);
    }
    ///
    /// Setter for field:
    ///
    /// {@snippet lang=c :
    /// int which
    /// }
    public static void which(MemorySegment struct, int fieldValue) {
        struct.set(which$LAYOUT, which$OFFSET, fieldValue);
    }
    private static final ValueLayout.OfInt scancode$LAYOUT = (ValueLayout.OfInt)$LAYOUT.select(MemoryLayout.PathElement.groupElement("scancode"));
    ///
    /// Layout for field:
    ///
    /// {@snippet lang=c :
    /// int scancode
    /// }
    public static final ValueLayout.OfInt scancode$layout() {
        return scancode$LAYOUT;
    }
    private static final long scancode$OFFSET = 24;
    ///
    /// Offset for field:
    ///
    /// {@snippet lang=c :
    /// int scancode
    /// }
    public static final long scancode$offset() {
        return scancode$OFFSET;
    }
    ///
    /// Getter for field:
    ///
    /// {@snippet lang=c :
    /// int scancode
    /// }
    public static int scancode(MemorySegment struct) {
        return struct.get(scancode$LAYOUT, scancode$OFFSET);
    }
    ///
    /// Setter for field:
    ///
    /// {@snippet lang=c :
    /// int scancode
    /// }
    public static void scancode(MemorySegment struct, int fieldValue) {
        struct.set(scancode$LAYOUT, scancode$OFFSET, fieldValue);
    }
    private static final ValueLayout.OfInt key$LAYOUT = (ValueLayout.OfInt)$LAYOUT.select(MemoryLayout.PathElement.groupElement("key"));
    ///
    /// Layout for field:
    ///
    /// {@snippet lang=c :
    /// int key
    /// }
    public static final ValueLayout.OfInt key$layout() {
        return key$LAYOUT;
    }
    private static final long key$OFFSET = 28;
    ///
    /// Offset for field:
    ///
    /// {@snippet lang=c :
    /// int key
    /// }
    public static final long key$offset() {
        return key$OFFSET;
    }
    ///
    /// Getter for field:
    ///
    /// {@snippet lang=c :
    /// int key
    /// }
    public static int key(MemorySegment struct) {
        return struct.get(key$LAYOUT, key$OFFSET);
    }
    ///
    /// Setter for field:
    ///
    /// {@snippet lang=c :
    /// int key
    /// }
    public static void key(MemorySegment struct, int fieldValue) {
        struct.set(key$LAYOUT, key$OFFSET, fieldValue);
    }
    /**
     * mod is read into a signed Java short, so values with the top bit set come back negative.
     * Mask with 0xFFFF before comparing them as unsigned bits.
     */
    private static final ValueLayout.OfShort mod$LAYOUT = (ValueLayout.OfShort)$LAYOUT.select(MemoryLayout.PathElement.groupElement("mod"));
    ///
    /// Layout for field:
    ///
    /// {@snippet lang=c :
    /// short mod
    /// }
    public static final ValueLayout.OfShort mod$layout() {
        return mod$LAYOUT;
    }
    private static final long mod$OFFSET = 32;
    ///
    /// Offset for field:
    ///
    /// {@snippet lang=c :
    /// short mod
    /// }
    public static final long mod$offset() {
        return mod$OFFSET;
    }
    ///
    /// Getter for field:
    ///
    /// {@snippet lang=c :
    /// short mod
    /// }
    public static short mod(MemorySegment struct) {
        return struct.get(mod$LAYOUT, mod$OFFSET);
    }
    ///
    /// Setter for field:
    ///
    /// {@snippet lang=c :
    /// short mod
    /// }
    public static void mod(MemorySegment struct, short fieldValue) {
        struct.set(mod$LAYOUT, mod$OFFSET, fieldValue);
    }
    /**
     * The same signedness applies to raw at offset 34 (32 plus the 2 bytes of mod).
     */
    private static final ValueLayout.OfShort raw$LAYOUT = (ValueLayout.OfShort)$LAYOUT.select(MemoryLayout.PathElement.groupElement("raw"));
    ///
    /// Layout for field:
    ///
    /// {@snippet lang=c :
    /// short raw
    /// }
    public static final ValueLayout.OfShort raw$layout() {
        return raw$LAYOUT;
    }
    private static final long raw$OFFSET = 34;
    ///
    /// Offset for field:
    ///
    /// {@snippet lang=c :
    /// short raw
    /// }
    public static final long raw$offset() {
        return raw$OFFSET;
    }
    ///
    /// Getter for field:
    ///
    /// {@snippet lang=c :
    /// short raw
    /// }
    public static short raw(MemorySegment struct) {
        return struct.get(raw$LAYOUT, raw$OFFSET);
    }
    ///
    /// Setter for field:
    ///
    /// {@snippet lang=c :
    /// short raw
    /// }
    public static void raw(MemorySegment struct, short fieldValue) {
        struct.set(raw$LAYOUT, raw$OFFSET, fieldValue);
    }
    /**
     * Each boolean takes one byte: down is at 36 and repeat at 37, so the used part of the record
     * ends at 38.
     */
    private static final ValueLayout.OfBoolean down$LAYOUT = (ValueLayout.OfBoolean)$LAYOUT.select(MemoryLayout.PathElement.groupElement("down"));
    ///
    /// Layout for field:
    ///
    /// {@snippet lang=c :
    /// bool down
    /// }
    public static final ValueLayout.OfBoolean down$layout() {
        return down$LAYOUT;
    }
    private static final long down$OFFSET = 36;
    ///
    /// Offset for field:
    ///
    /// {@snippet lang=c :
    /// bool down
    /// }
    public static final long down$offset() {
        return down$OFFSET;
    }
    ///
    /// Getter for field:
    ///
    /// {@snippet lang=c :
    /// bool down
    /// }
    public static boolean down(MemorySegment struct) {
        return struct.get(down$LAYOUT, down$OFFSET);
    }
    ///
    /// Setter for field:
    ///
    /// {@snippet lang=c :
    /// bool down
    /// }
    public static void down(MemorySegment struct, boolean fieldValue) {
        struct.set(down$LAYOUT, down$OFFSET, fieldValue);
    }
    private static final ValueLayout.OfBoolean repeat$LAYOUT = (ValueLayout.OfBoolean)$LAYOUT.select(MemoryLayout.PathElement.groupElement("repeat"));
    ///
    /// Layout for field:
    ///
    /// {@snippet lang=c :
    /// bool repeat
    /// }
    public static final ValueLayout.OfBoolean repeat$layout() {
        return repeat$LAYOUT;
    }
    private static final long repeat$OFFSET = 37;
    ///
    /// Offset for field:
    ///
    /// {@snippet lang=c :
    /// bool repeat
    /// }
    public static final long repeat$offset() {
        return repeat$OFFSET;
    }
    ///
    /// Getter for field:
    ///
    /// {@snippet lang=c :
    /// bool repeat
    /// }
    public static boolean repeat(MemorySegment struct) {
        return struct.get(repeat$LAYOUT, repeat$OFFSET);
    }
    ///
    /// Setter for field:
    ///
    /// {@snippet lang=c :
    /// bool repeat
    /// }
    public static void repeat(MemorySegment struct, boolean fieldValue) {
        struct.set(repeat$LAYOUT, repeat$OFFSET, fieldValue);
    }
    ///
    /// {@snippet lang=c :
    /// struct SDL_KeyboardEvent {
    ///     int type;
    ///     int reserved;
    ///     long long timestamp;
    ///     int windowID;
    ///     int which;
    ///     int scancode;
    ///     int key;
    ///     short mod;
    ///     short raw;
    ///     bool down;
    ///     bool repeat;
    ///     byte /* padding */[2];
    /// }
    /// }
    public static MemorySegment asSlice(MemorySegment array, long index) {
        // The byte offset is sizeof() times index, so index 3 starts at 120. The slice runs from
        // there to the end of array rather than covering one record, and the field accessors touch
        // only its first 40 bytes. An index past the end throws IndexOutOfBoundsException.
        return array.asSlice(layout().byteSize() * index);
    }
    public static long sizeof() {
        // This is always 40, the padded size, and is the stride between records in an array.
        return layout().byteSize();
    }
    public static MemorySegment allocate(SegmentAllocator allocator) {
        // The allocator decides how long the memory lives. The segment is 40 bytes and aligned to
        // layout().
        return allocator.allocate(layout());
    }
    public static MemorySegment allocateArray(long elementCount, SegmentAllocator allocator) {
        // Records are placed back to back with no gap, so 4 records take 160 bytes.
        return allocator.allocate(MemoryLayout.sequenceLayout(elementCount, layout()));
    }
    public static MemorySegment reinterpret(MemorySegment addr, Arena arena, Consumer<MemorySegment> cleanup) {
        // Single-record form of the overload below.
        return reinterpret(addr, 1, arena, cleanup);
    }
    public static MemorySegment reinterpret(MemorySegment addr, long elementCount, Arena arena, Consumer<MemorySegment> cleanup) {
        // Gives an address, such as a zero-length segment returned by native code, a size of 40
        // bytes times elementCount. Its lifetime is tied to arena, and cleanup runs when arena
        // closes. That size is not checked against the native memory actually present. reinterpret
        // is a restricted method, so native access must be enabled for the calling module.
        return addr.reinterpret(layout().byteSize() * elementCount, arena, cleanup);
    }
}
