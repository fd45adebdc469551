// Stand-in for GMS Clock (com.google.android.gms.common.util.Clock), compile-level only.
package com.google.android.gms.common.util;

public interface Clock {
}
