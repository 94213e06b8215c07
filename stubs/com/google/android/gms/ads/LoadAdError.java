// Stand-in for the ad SDK's LoadAdError, which is not served here: the error a failed load hands on.
package com.google.android.gms.ads;

public class LoadAdError {
    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
