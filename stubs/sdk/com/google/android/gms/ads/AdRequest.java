/*
 * Stand-in for the AdMob SDK's ad request, which no registry serves: it asks for nothing.
 */
package com.google.android.gms.ads;

public final class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
