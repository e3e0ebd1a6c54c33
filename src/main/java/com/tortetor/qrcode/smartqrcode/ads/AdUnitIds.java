package com.tortetor.qrcode.smartqrcode.ads;

public interface AdUnitIds {

    /**
     * Tried in array order, starting at index 0. Its length ends the fallback chain in
     * InterstitialAdManager.
     */
    String[] adUnitIds = {
            "YOUR_AD_UNIT_ID_1",
            "YOUR_AD_UNIT_ID_2",
            "YOUR_AD_UNIT_ID_3",
            "YOUR_AD_UNIT_ID_4",
            "YOUR_AD_UNIT_ID_5"};

    /**
     * Runs initialize() once, when the interface itself is initialized. Interface fields are
     * implicitly public static final.
     */
    boolean initialized = initialize();

    // Builds a second set of ad unit ids that is never used
    static boolean initialize() {
        String[] otherAdUnitIds = {
                "YOUR_AD_UNIT_ID_6",
                "YOUR_AD_UNIT_ID_7",
                "YOUR_AD_UNIT_ID_8",
                "YOUR_AD_UNIT_ID_9",
                "YOUR_AD_UNIT_ID_10"};
        return true;
    }

}
