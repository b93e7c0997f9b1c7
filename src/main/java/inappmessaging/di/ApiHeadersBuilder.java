/*
 * Builds the request headers for the messaging service and wraps a channel so calls made through
 * it carry those headers. buildHeaders reads the package name and the value for X-Goog-Api-Key
 * from the object held in firebaseApp. It then adds a certificate hash taken from the app's first
 * signing signature. fetchMessages attaches a given headers object to a channel through d_2.a and
 * j_2.b, then hands the result to g_2.b.
 */
package inappmessaging.di;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.google.common.io.BaseEncoding;
import com.google.firebase.f_2;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.g_2;

import io.grpc.Q_2;
import io.grpc.e_2;
import io.grpc.j_2;
import io.grpc.stub.d_2;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ApiHeadersBuilder {
    private final f_2 firebaseApp;

    public ApiHeadersBuilder(f_2 firebaseApp) {
        this.firebaseApp = firebaseApp;
    }

    /**
     * Returns null instead of throwing when the package is unknown, has no package info, lists no
     * signatures or has a null first entry. Only signatures[0] is hashed, so any further signers
     * have no effect on the result.
     */
    public static String getCertificateHash(PackageManager packageManager, String packageName) {
        try {
            // 64 = PackageManager.GET_SIGNATURES
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 64);
            if (packageInfo != null) {
                Signature[] signatures = packageInfo.signatures;
                if (signatures != null && signatures.length != 0) {
                    Signature signature = signatures[0];
                    if (signature != null) {
                        return sha1Hex(signature);
                    }
                    return null;
                }
                return null;
            }
            return null;
        } catch (PackageManager.NameNotFoundException ignored) {
            return null;
        }
    }

    /**
     * Hashes the raw signature bytes with SHA1 and encodes the digest with the BaseEncoding chosen
     * by those calls. It returns null if the runtime has no SHA1 digest, which leads buildHeaders
     * to leave out the certificate header.
     */
    private static String sha1Hex(Signature signature) {
        byte[] byteArray = signature.toByteArray();
        try {
            return BaseEncoding.a().n().f(MessageDigest.getInstance("SHA1").digest(byteArray));
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    public Q_2 buildHeaders() {
        Q_2.g_2<String> apiKeyKey = Q_2.g_2.e("X-Goog-Api-Key", Q_2.e);
        Q_2.g_2<String> packageNameKey = Q_2.g_2.e("X-Android-Package", Q_2.e);
        Q_2.g_2<String> certificateHashKey = Q_2.g_2.e("X-Android-Cert", Q_2.e);
        Q_2 headers = new Q_2();
        String packageName = this.firebaseApp.k().getPackageName();
        headers.o(apiKeyKey, this.firebaseApp.n().b());
        headers.o(packageNameKey, packageName);
        String certificateHash = getCertificateHash(this.firebaseApp.k().getPackageManager(), packageName);
        // The certificate header is optional, and a null hash skips it, while the key and package
        // headers are set on every call.
        if (certificateHash != null) {
            headers.o(certificateHashKey, certificateHash);
        }
        return headers;
    }

    public g_2.b_2 fetchMessages(e_2 channel, Q_2 headers) {
        return g_2.b(j_2.b(channel, d_2.a(headers)));
    }
}
