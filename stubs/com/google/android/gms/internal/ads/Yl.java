// Stand-in for GMA's debug gesture enum (com.google.android.gms.internal.ads), compile-level only.
package com.google.android.gms.internal.ads;

public enum Yl {
    SHAKE, FLICK, NONE
}
