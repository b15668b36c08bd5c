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
 * Static accessors for one native mouse-button event record held in a MemorySegment. The class
 * keeps no state, and every method takes the segment it reads or writes.
 */
public class SDL_MouseButtonEvent {
    /**
     * Package-private and empty, since every member is static and nothing needs an instance.
     */
    SDL_MouseButtonEvent() {
    // Should not be called directly
    }
    /**
     * Members are listed in native order with no implicit gaps, and structLayout rejects a
     * misaligned member. The sizes add up to 4+4+8+4+4+1+1+1+1+4+4 = 36 bytes. The 4 trailing
     * padding bytes raise that to 40, a multiple of the 8-byte alignment that timestamp imposes,
     * which sequenceLayout requires for arrays.
     */
    private static final GroupLayout $LAYOUT = MemoryLayout.structLayout(
            Gamepad.C_INT.withName("type"),
            Gamepad.C_INT.withName("reserved"),
            Gamepad.C_LONG_LONG.withName("timestamp"),
            Gamepad.C_INT.withName("windowID"),
            Gamepad.C_INT.withName("which"),
            Gamepad.C_CHAR.withName("button"),
            Gamepad.C_BOOL.withName("down"),
            Gamepad.C_CHAR.withName("clicks"),
            Gamepad.C_CHAR.withName("padding"),
            Gamepad.C_FLOAT.withName("x"),
            Gamepad.C_FLOAT.withName("y"),
            MemoryLayout.paddingLayout(4)
    ).withName("SDL_MouseButtonEvent");
    ///
    /// The struct layout
    ///
    /// {@snippet lang=c :
    /// struct SDL_MouseButtonEvent {
    ///     int type;
    ///     int reserved;
    ///     long long timestamp;
    ///     int windowID;
    ///     int which;
    ///     char button;
    ///     bool down;
    ///     char clicks;
    ///     char padding;
    ///     float x;
    ///     float y;
    ///     byte /* padding */[4];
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
    /**
     * button is read as a signed byte, so values above 127 come back negative. Convert with
     * Byte.toUnsignedInt before comparing.
     */
    private static final ValueLayout.OfByte button$LAYOUT = (ValueLayout.OfByte)$LAYOUT.select(MemoryLayout.PathElement.groupElement("button"));
    ///
    /// Layout for field:
    ///
    /// {@snippet lang=c :
    /// char button
    /// }
    public static final ValueLayout.OfByte button$layout() {
        return button$LAYOUT;
    }
    private static final long button$OFFSET = 24;
    ///
    /// Offset for field:
    ///
    /// {@snippet lang=c :
    /// char button
    /// }
    public static final long button$offset() {
        return button$OFFSET;
    }
    ///
    /// Getter for field:
    ///
    /// {@snippet lang=c :
    /// char button
    /// }
    public static byte button(MemorySegment struct) {
        return struct.get(button$LAYOUT, button$OFFSET);
    }
    ///
    /// Setter for field:
    ///
    /// {@snippet lang=c :
    /// char button
    /// }
    public static void button(MemorySegment struct, byte fieldValue) {
        struct.set(button$LAYOUT, button$OFFSET, fieldValue);
    }
    /**
     * down sits at offset 25 here but at 36 in the keyboard record. The two layouts differ, so
     * each accessor must only be used on a segment holding its own event kind.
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
    private static final long down$OFFSET = 25;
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
    /**
     * clicks is also a signed byte, so the same unsigned conversion applies for counts above 127.
     */
    private static final ValueLayout.OfByte clicks$LAYOUT = (ValueLayout.OfByte)$LAYOUT.select(MemoryLayout.PathElement.groupElement("clicks"));
    ///
    /// Layout for field:
    ///
    /// {@snippet lang=c :
    /// char clicks
    /// }
    public static final ValueLayout.OfByte clicks$layout() {
        return clicks$LAYOUT;
    }
    private static final long clicks$OFFSET = 26;
    ///
    /// Offset for field:
    ///
    /// {@snippet lang=c :
    /// char clicks
    /// }
    public static final long clicks$offset() {
        return clicks$OFFSET;
    }
    ///
    /// Getter for field:
    ///
    /// {@snippet lang=c :
    /// char clicks
    /// }
    public static byte clicks(MemorySegment struct) {
        return struct.get(clicks$LAYOUT, clicks$OFFSET);
    }
    ///
    /// Setter for field:
    ///
    /// {@snippet lang=c :
    /// char clicks
    /// }
    public static void clicks(MemorySegment struct, byte fieldValue) {
        struct.set(clicks$LAYOUT, clicks$OFFSET, fieldValue);
    }
    /**
     * This padding is a real named member, unlike the trailing padding layout. It pushes x to
     * offset 28, a multiple of 4. Without it x would sit at 27, and structLayout would reject the
     * float.
     */
    private static final ValueLayout.OfByte padding$LAYOUT = (ValueLayout.OfByte)$LAYOUT.select(MemoryLayout.PathElement.groupElement("padding"));
    ///
    /// Layout for field:
    ///
    /// {@snippet lang=c :
    /// char padding
    /// }
    public static final ValueLayout.OfByte padding$layout() {
        return padding$LAYOUT;
    }
    private static final long padding$OFFSET = 27;
    ///
    /// Offset for field:
    ///
    /// {@snippet lang=c :
    /// char padding
    /// }
    public static final long padding$offset() {
        return padding$OFFSET;
    }
    ///
    /// Getter for field:
    ///
    /// {@snippet lang=c :
    /// char padding
    /// }
    public static byte padding(MemorySegment struct) {
        return struct.get(padding$LAYOUT, padding$OFFSET);
    }
    ///
    /// Setter for field:
    ///
    /// {@snippet lang=c :
    /// char padding
    /// }
    public static void padding(MemorySegment struct, byte fieldValue) {
        struct.set(padding$LAYOUT, padding$OFFSET, fieldValue);
    }
    private static final ValueLayout.OfFloat x$LAYOUT = (ValueLayout.OfFloat)$LAYOUT.select(MemoryLayout.PathElement.groupElement("x"));
    ///
    /// Layout for field:
    ///
    /// {@snippet lang=c :
    /// float x
    /// }
    public static final ValueLayout.OfFloat x$layout() {
        return x$LAYOUT;
    }
    /**
     * Equals 24 plus the four one-byte members before it, giving 28.
     */
    private static final long x$OFFSET = 28;
    ///
    /// Offset for field:
    ///
    /// {@snippet lang=c :
    /// float x
    /// }
    public static final long x$offset() {
        return x$OFFSET;
    }
    ///
    /// Getter for field:
    ///
    /// {@snippet lang=c :
    /// float x
    /// }
    public static float x(MemorySegment struct) {
        return struct.get(x$LAYOUT, x$OFFSET);
    }
    ///
    /// Setter for field:
    ///
    /// {@snippet lang=c :
    /// float x
    /// }
    public static void x(MemorySegment struct, float fieldValue) {
        struct.set(x$LAYOUT, x$OFFSET, fieldValue);
    }
    private static final ValueLayout.OfFloat y$LAYOUT = (ValueLayout.OfFloat)$LAYOUT.select(MemoryLayout.PathElement.groupElement("y"));
    ///
    /// Layout for field:
    ///
    /// {@snippet lang=c :
    /// float y
    /// }
    public static final ValueLayout.OfFloat y$layout() {
        return y$LAYOUT;
    }
    /**
     * 28 plus the 4 bytes of x gives 32, and y ends the used part of the record at 36.
     */
    private static final long y$OFFSET = 32;
    ///
    /// Offset for field:
    ///
    /// {@snippet lang=c :
    /// float y
    /// }
    public static final long y$offset() {
        return y$OFFSET;
    }
    ///
    /// Getter for field:
    ///
    /// {@snippet lang=c :
    /// float y
    /// }
    public static float y(MemorySegment struct) {
        return struct.get(y$LAYOUT, y$OFFSET);
    }
    ///
    /// Setter for field:
    ///
    /// {@snippet lang=c :
    /// float y
    /// }
    public static void y(MemorySegment struct, float fieldValue) {
        struct.set(y$LAYOUT, y$OFFSET, fieldValue);
    }
    ///
    /// {@snippet lang=c :
    /// struct SDL_MouseButtonEvent {
    ///     int type;
    ///     int reserved;
    ///     long long timestamp;
    ///     int windowID;
    ///     int which;
    ///     char button;
    ///     bool down;
    ///     char clicks;
    ///     char padding;
    ///     float x;
    ///     float y;
    ///     byte /* padding */[4];
    /// }
    /// }
    public static MemorySegment asSlice(MemorySegment array, long index) {
        // The byte offset is sizeof() times index, so index 2 starts at 80. The slice runs to the
        // end of array rather than covering one record, and an index past the end throws
        // IndexOutOfBoundsException.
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
        // Records are placed back to back with no gap, so 3 records take 120 bytes.
        return allocator.allocate(MemoryLayout.sequenceLayout(elementCount, layout()));
    }
    public static MemorySegment reinterpret(MemorySegment addr, Arena arena, Consumer<MemorySegment> cleanup) {
        // Single-record form of the overload below.
        return reinterpret(addr, 1, arena, cleanup);
    }
    public static MemorySegment reinterpret(MemorySegment addr, long elementCount, Arena arena, Consumer<MemorySegment> cleanup) {
        // Gives an address from native code a size of 40 bytes times elementCount, without
        // checking it against the real memory. Its lifetime is tied to arena, and cleanup runs
        // when arena closes. This is a restricted method that needs native access enabled.
        return addr.reinterpret(layout().byteSize() * elementCount, arena, cleanup);
    }
}
