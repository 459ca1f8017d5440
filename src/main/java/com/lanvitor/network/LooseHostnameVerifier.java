/*
 * Decides whether a TLS peer may serve a host name. It first tries a relaxed match against the DNS
 * entries in the certificate's subject alternative names, and falls back to OkHttp's standard
 * verifier if that fails. The relaxed check keeps only the last two dot-separated labels of each
 * DNS entry. It accepts the host if it equals them or ends with them after a dot.
 */
package com.lanvitor.network;

import android.util.Log;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import okhttp3.internal.tls.OkHostnameVerifier;

public class LooseHostnameVerifier implements HostnameVerifier {
    /**
     * Type code that X.509 subject alternative name entries use for a DNS name; entries with any
     * other code are skipped.
     */
    private static final int ALT_DNS_NAME = 2;

    @Override
    public boolean verify(String hostName, SSLSession sslSession) {
        Log.d("Retrofit", "HostName ->" + hostName);
        boolean verify = looseVerifyHostName(hostName, sslSession);
        if (verify) {
            return verify;
        }
        return OkHostnameVerifier.INSTANCE.verify(hostName, sslSession);
    }

    /**
     * Accepts the host if it lies within the last two labels of any DNS name in the peer certificate.
     */
    private boolean looseVerifyHostName(String hostName, SSLSession sslSession) {
        try {
            Certificate[] certs = sslSession.getPeerCertificates();
            X509Certificate x509 = (X509Certificate) certs[0];

            Collection<List<?>> sn = x509.getSubjectAlternativeNames();
            for (List<?> cn : sn) {
                if (cn == null || cn.size() < 2) {
                    continue;
                }
                Object nameType = cn.get(0);
                if (nameType == null || ((Integer) nameType).intValue() != ALT_DNS_NAME) {
                    continue;
                }
                String matchHost = (String) cn.get(1);
                String[] hostSlices = matchHost.split("\\.");
                if (hostSlices.length <= 1) {
                    continue;
                }
                // For a DNS entry "api.shop.example.org" this yields "example.org", so both
                // "example.org" and "mail.example.org" are accepted. A single-label entry was
                // already skipped above.
                matchHost = hostSlices[hostSlices.length - 2] + "." + hostSlices[hostSlices.length - 1];
                Log.d("Retrofit", "MatchHostName ->" + matchHost);
                if (hostName.equals(matchHost) || hostName.endsWith("." + matchHost)) {
                    return true;
                }
            }
        } catch (Exception e) {
            // Any failure ends the loose check as a non-match, so verify falls through to the
            // standard verifier. Failures include no peer certificates, a non-X.509 first
            // certificate, or a null collection when the certificate has no alternative names.
            e.printStackTrace();
        }
        return false;

    }

}
