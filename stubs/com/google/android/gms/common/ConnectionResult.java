// Stand-in for GMS ConnectionResult (com.google.android.gms.common.ConnectionResult), compile-level only.
package com.google.android.gms.common;

public class ConnectionResult {
    public int errorCode;
}
