/*
 * Stand-in for the Nokia UI API's DeviceControl, which no registry serves.
 * The backlight belongs to the phone; MicroEmulator has none, so nothing is done.
 */
package com.nokia.mid.ui;

public class DeviceControl
{
    public static void setLights(int num, int level)
    {
    }
}
