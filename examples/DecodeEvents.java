/*
 * Builds one gamepad sensor event, one keyboard event and one mouse button event in memory,
 * writing each field through the record classes' static setters. It then reads the same fields
 * back through the matching getters and prints one line per event. Every segment comes from a
 * single confined arena, and each read happens before try-with-resources closes it.
 */
import static java.lang.foreign.ValueLayout.JAVA_FLOAT;

import java.lang.foreign.Arena;
import java.lang.foreign.MemorySegment;

import net.brirevia.negatron.io.event.gamepad.SDL_GamepadSensorEvent;
import net.brirevia.negatron.io.event.gamepad.SDL_SensorType;
import net.brirevia.negatron.io.event.input.SDL_KeyboardEvent;
import net.brirevia.negatron.io.event.input.SDL_MouseButtonEvent;

/**
 * Fills three event records in memory, as the native side would, then decodes them through the
 * record classes and prints what it read.
 */
public class DecodeEvents {

    public static void main(String[] args) {
        // Every segment here belongs to this confined arena, including the float array passed to
        // data. They may only be used on this thread and become invalid when the block ends.
        try (Arena arena = Arena.ofConfined()) {
            MemorySegment sensor = SDL_GamepadSensorEvent.allocate(arena);
            SDL_GamepadSensorEvent.which(sensor, 1);
            SDL_GamepadSensorEvent.sensor(sensor, SDL_SensorType.SDL_SENSOR_GYRO);
            // The setter copies the source array into the record's data field. The sensor test
            // shows the copy stops after 12 bytes (three floats), so extra floats in the source
            // are ignored.
            SDL_GamepadSensorEvent.data(sensor, arena.allocateFrom(JAVA_FLOAT, 0.25f, -9.81f, 3.5f));
            SDL_GamepadSensorEvent.sensor_timestamp(sensor, 1_000_000L);

            MemorySegment key = SDL_KeyboardEvent.allocate(arena);
            SDL_KeyboardEvent.scancode(key, 4);
            // The char 'a' widens to the int 97 for the key field.
            SDL_KeyboardEvent.key(key, 'a');
            SDL_KeyboardEvent.down(key, true);

            MemorySegment click = SDL_MouseButtonEvent.allocate(arena);
            // The button and clicks setters take bytes, so the int literals need casts.
            SDL_MouseButtonEvent.button(click, (byte) 1);
            SDL_MouseButtonEvent.down(click, true);
            SDL_MouseButtonEvent.clicks(click, (byte) 2);
            SDL_MouseButtonEvent.x(click, 320.5f);
            SDL_MouseButtonEvent.y(click, 240f);

            // The sensor type is a plain int, so the name comes from comparing it with the
            // SDL_SensorType constants. Any other value is printed as its number, for example 7
            // gives "sensor 7".
            int type = SDL_GamepadSensorEvent.sensor(sensor);
            String name = type == SDL_SensorType.SDL_SENSOR_GYRO ? "gyro"
                : type == SDL_SensorType.SDL_SENSOR_ACCEL ? "accelerometer" : "sensor " + type;
            System.out.printf("gamepad %d %s: %.2f %.2f %.2f at %d%n", SDL_GamepadSensorEvent.which(sensor), name,
                SDL_GamepadSensorEvent.data(sensor, 0), SDL_GamepadSensorEvent.data(sensor, 1),
                SDL_GamepadSensorEvent.data(sensor, 2), SDL_GamepadSensorEvent.sensor_timestamp(sensor));
            // key reads back as an int, so it is cast to char to print 'a' rather than 97.
            System.out.printf("key '%c' (scancode %d) %s%n", (char) SDL_KeyboardEvent.key(key),
                SDL_KeyboardEvent.scancode(key), SDL_KeyboardEvent.down(key) ? "pressed" : "released");
            System.out.printf("mouse button %d %s, %d clicks at (%.1f, %.1f)%n", SDL_MouseButtonEvent.button(click),
                SDL_MouseButtonEvent.down(click) ? "down" : "up", SDL_MouseButtonEvent.clicks(click),
                SDL_MouseButtonEvent.x(click), SDL_MouseButtonEvent.y(click));
        }
    }
}
