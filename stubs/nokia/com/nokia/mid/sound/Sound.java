/*
 * Stand-in for the Nokia UI API's Sound, which no registry serves:
 * the game only names it in SoundListener; it plays its sounds through MMAPI.
 */
package com.nokia.mid.sound;

public class Sound
{
}
