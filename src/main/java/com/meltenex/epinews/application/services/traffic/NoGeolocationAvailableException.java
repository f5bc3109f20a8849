package com.meltenex.epinews.application.services.traffic;

/**
 * Checked signal that a traffic item has no coordinates. TrafficFragment answers it with a dialog
 * instead of opening a map.
 */
class NoGeolocationAvailableException extends Exception {
    // Intentionally left empty
}
