// Stand-in for Google Mobile Ads' InterstitialAd: ads are a service this project does not rebuild.
// The app only declares a field of this type.
package com.google.android.gms.ads;

public class InterstitialAd {
}
