package com.garmefen.bloodmoonenhanced.data;

import com.garmefen.bloodmoonenhanced.enums.MoonType;

/**
 * The client's copy of the active moon, set by MoonSyncPacket. NONE until the server says otherwise.
 */
public class ClientMoonData {

    private static MoonType moon = MoonType.NONE;

    public static MoonType getMoon() {
        return moon;
    }

    public static void setMoon(MoonType moon) {
        ClientMoonData.moon = moon;
    }
}
