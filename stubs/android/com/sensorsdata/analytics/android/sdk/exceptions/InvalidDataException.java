// Stand-in for the SensorsData analytics SDK (no registry serves it): only what the app calls.
package com.sensorsdata.analytics.android.sdk.exceptions;

/**
 * Thrown when an event cannot be recorded (for example an empty event name).
 */
public class InvalidDataException extends Exception {

    public InvalidDataException(String message) {
        super(message);
    }
}
