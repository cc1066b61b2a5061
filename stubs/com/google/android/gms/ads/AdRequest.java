// Stand-in for Google Mobile Ads' AdRequest: ads are a service this project does not rebuild.
// It carries no targeting; only the members the app calls.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }

    }

}
