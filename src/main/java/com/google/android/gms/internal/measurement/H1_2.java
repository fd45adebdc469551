/*
 * Two unrelated helper groups share this class. A verifies the SHA1withRSA signature of a
 * purchase's signed text with an RSA key built from PUBLIC_KEY. L, B and Q write a length-prefixed
 * object into a Parcel: L writes a header with a zero length, the caller writes the body, and Q
 * patches in the body's byte count. L and Q must therefore be called as a pair around the body.
 */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.IOException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * A merged class. A is the app's purchase signature check. L, B and Q write a safe-parcel header
 * and a bundle for EventParams.
 */
public final class H1_2 {
    /**
     * The app's Base64 Play licensing public key. The sources hold none, so no purchase verifies.
     */
    private static final String PUBLIC_KEY = "";

    /**
     * Verifies a purchase's JSON against its Base64 SHA1withRSA signature and the app's public
     * key. Missing data, a missing key or a bad signature gives false; a malformed key throws.
     */
    public static boolean A(String signedData, String signature) throws IOException {
        // TextUtils.isEmpty is true for both null and an empty string, so if any of the three
        // inputs is missing, the check ends before any crypto runs.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(PUBLIC_KEY) || TextUtils.isEmpty(signature)) {
            Log.w("kuku", "Purchase verification failed: missing data.");
            return false;
        }
        PublicKey key;
        try {
            // A key that fails to parse is reported as IOException instead of false, so callers
            // must handle both outcomes.
            key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.DEFAULT)));
        } catch (Exception e) {
            throw new IOException("Invalid key specification: " + e);
        }
        try {
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            verifier.update(signedData.getBytes());
            if (!verifier.verify(Base64.decode(signature, Base64.DEFAULT))) {
                Log.w("kuku", "Signature verification failed.");
                return false;
            }
            return true;
        } catch (Exception e) {
            Log.w("kuku", "Signature verification failed: " + e);
            return false;
        }
    }

    /** beginObjectHeader: returns the position after the header. */
    public static int L(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        // The zero is a placeholder for the body length that Q overwrites later.
        parcel.writeInt(0);
        // The returned position marks where the body starts; Q needs it to find the placeholder
        // and to measure the body.
        return parcel.dataPosition();
    }

    /** writeBundle */
    public static void B(Parcel parcel, int id, Bundle bundle) {
        // A null bundle writes nothing at all, not even a header.
        if (bundle != null) {
            int start = L(parcel, id);
            parcel.writeBundle(bundle);
            Q(parcel, start);
        }
    }

    /** finishObjectHeader: writes the length into the header. */
    public static void Q(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // start - 4 is the placeholder written by L. Example: start 8 and a 40-byte body give end
        // 48, so 40 is written at position 4 and the position returns to 48.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }
}
