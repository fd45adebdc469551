// Stand-in for the GMA copy of Volley's NetworkResponse (com.google.android.gms.internal.ads), compile-level only.
package com.google.android.gms.internal.ads;

public class D3_2 {
}
