package com.alravel.wow;

/**
 * Held as a field by the menu and instructions scenes.
 */
public class ScreenAdvertisement {
}
