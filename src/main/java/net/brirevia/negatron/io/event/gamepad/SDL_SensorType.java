/*
 * Integer constants matching a C sensor-type enum, used to read the int that
 * SDL_GamepadSensorEvent.sensor() returns; because they are plain ints rather than a Java enum,
 * values not listed here pass through unchecked.
 */
package net.brirevia.negatron.io.event.gamepad;

/**
 * {@snippet lang=c :
 * enum SDL_SensorType {
 *     SDL_SENSOR_INVALID = -1,
 *     SDL_SENSOR_UNKNOWN = 0,
 *     SDL_SENSOR_ACCEL = 1,
 *     SDL_SENSOR_GYRO = 2,
 *     SDL_SENSOR_ACCEL_L = 3,
 *     SDL_SENSOR_GYRO_L = 4,
 *     SDL_SENSOR_ACCEL_R = 5,
 *     SDL_SENSOR_GYRO_R = 6
 * }
 * }
 */
public class SDL_SensorType {

    /**
     * The only negative value; compare with == because there is no lookup or validation step.
     */
    public static final int SDL_SENSOR_INVALID = -1;

    public static final int SDL_SENSOR_UNKNOWN = 0;

    public static final int SDL_SENSOR_ACCEL = 1;

    public static final int SDL_SENSOR_GYRO = 2;

    public static final int SDL_SENSOR_ACCEL_L = 3;

    public static final int SDL_SENSOR_GYRO_L = 4;

    public static final int SDL_SENSOR_ACCEL_R = 5;

    public static final int SDL_SENSOR_GYRO_R = 6;
}
