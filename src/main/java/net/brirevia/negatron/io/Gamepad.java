package net.brirevia.negatron.io;

import java.lang.foreign.ValueLayout;

/**
 * The C type layouts that the event record classes build their struct layouts from. Their sizes
 * are the ones the records' fixed offsets assume: bool and char 1 byte, short 2, int and float 4,
 * long long 8.
 */
public class Gamepad {

    /**
     * The class holds only shared layouts, and this package-private constructor stops code outside
     * the package from creating instances.
     */
    Gamepad() {
        // Should not be called directly
    }

    /**
     * JAVA_BOOLEAN takes one byte, matching the 1-byte C bool fields such as down and repeat.
     */
    public static final ValueLayout.OfBoolean C_BOOL = ValueLayout.JAVA_BOOLEAN;

    public static final ValueLayout.OfByte C_CHAR = ValueLayout.JAVA_BYTE;

    public static final ValueLayout.OfShort C_SHORT = ValueLayout.JAVA_SHORT;

    public static final ValueLayout.OfInt C_INT = ValueLayout.JAVA_INT;

    public static final ValueLayout.OfLong C_LONG_LONG = ValueLayout.JAVA_LONG;

    public static final ValueLayout.OfFloat C_FLOAT = ValueLayout.JAVA_FLOAT;
}
