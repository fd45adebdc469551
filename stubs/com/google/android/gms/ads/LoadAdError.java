// Stand-in for GMA LoadAdError (com.google.android.gms.ads.LoadAdError); the placeholder ads never fail.
package com.google.android.gms.ads;

public class LoadAdError {
}
