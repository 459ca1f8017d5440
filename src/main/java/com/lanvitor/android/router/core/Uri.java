package com.lanvitor.android.router.core;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 对 URI 的解析
 */
public final class Uri implements Serializable {
    private static final Pattern URI_PATTERN
            = Pattern.compile("^(([^:/?#]+):)?(//([^/?#]*))?([^?#]*)(\\?([^#]*))?(#(.*))?");

    private final String mScheme;
    private final String mAuthority;
    private final String mHost;
    /**
     * -1 when the authority has no port and the scheme has no known default.
     */
    private final int mPort;
    private final String mPath;
    private final String mQuery;
    private final String mFragment;

    /**
     * Every group is optional and group 5 can match empty, so the pattern matches at the start of
     * any non-null string and the exception branch is not reached for such input; groups that did
     * not match come back as null, and the constructor turns them into empty strings.
     */
    public static Uri parse(String uri) throws MalformedURLException {
        Matcher uriMatcher = URI_PATTERN.matcher(uri);

        if (!uriMatcher.find()) throw new MalformedURLException(uri);

        String scheme = uriMatcher.group(2);
        String authority = uriMatcher.group(4);
        String path = uriMatcher.group(5);
        String query = uriMatcher.group(7);
        String fragment = uriMatcher.group(9);

        return new Uri(scheme, authority, path, query, fragment);
    }

    /**
     * Lowercasing with Locale.US keeps the match independent of the device locale; e.g. "HTTPS"
     * gives 443, while null, empty or unlisted schemes such as "ws" give -1.
     */
    public static int getDefaultPort(String scheme) {
        if (scheme == null) return -1;
        if (scheme.length() == 0) return -1;

        scheme = scheme.toLowerCase(Locale.US);
        if (scheme.equals("http")) {
            return 80;
        }
        if (scheme.equals("https")) {
            return 443;
        }
        if (scheme.equals("ftp")) {
            return 21;
        }
        if (scheme.equals("smtp")) {
            return 25;
        }
        if (scheme.equals("pop3")) {
            return 110;
        }
        if (scheme.equals("imap")) {
            return 143;
        }
        if (scheme.equals("telnet")) {
            return 23;
        }
        if (scheme.equals("dns")) {
            return 53;
        }
        if (scheme.equals("dhcp")) {
            return 67;
        }
        return -1;
    }

    public Uri(String scheme, String authority, String path, String query, String fragment) {
        mScheme = scheme == null ? "" : scheme.toLowerCase(Locale.US);
        mAuthority = authority == null ? "" : authority;

        // Only the first colon splits host from port, so "h:1:2" yields port text "1:2", which
        // fails parseInt and goes to the catch.
        int colon = mAuthority.indexOf(':');
        String host = mAuthority;
        if (colon >= 0) {
            host = host.substring(0, colon);
        }

        String portString = colon < 0 ? "" : mAuthority.substring(colon + 1);

        int port;
        try {
            if (portString.length() > 0) {
                // parse the port - throws exception if malformed
                port = Integer.parseInt(portString);
            } else {
                // Empty port text, as in "h" or "h:", falls back to the scheme default.
                port = getDefaultPort(mScheme);
            }
        } catch (NumberFormatException e) {
            // For a non-numeric port the whole authority is kept as the host; e.g. "h:abc" with
            // scheme http gives host "h:abc" and port 80.
            host = mAuthority;
            port = getDefaultPort(mScheme);
        }

        mHost = host;
        mPort = port;

        if (path == null) path = "";

        // An empty path becomes "/", and the path always starts with a slash.
        if (path.length() == 0) {
            path = "/";
        } else if (path.charAt(0) != '/') {
            path = "/" + path;
        }

        mPath = path;
        mQuery = query == null ? "" : query;
        mFragment = fragment == null ? "" : fragment;
    }

    public String getScheme() {
        return mScheme;
    }

    public String getAuthority() {
        return mAuthority;
    }

    public String getHost() {
        return mHost;
    }

    public int getPort() {
        return mPort;
    }

    public String getPath() {
        return mPath;
    }

    public String getQuery() {
        return mQuery;
    }

    public String getFragment() {
        return mFragment;
    }

    @Override
    public String toString() {
        return toNormalizedUriString();
    }

    public String toNormalizedUriString() {
        // The capacity is only a sizing hint: 5 covers "://" and single-character separators, and
        // port digits may make the builder grow.
        StringBuilder builder = new StringBuilder(
                mScheme.length() + mHost.length() + mPath.length() + mQuery.length() + mFragment.length() + 5);
        if (mScheme.length() > 0) {
            builder.append(mScheme).append("://");
        }
        builder.append(mHost);
        if (mPort >= 0 && mPort != getDefaultPort(mScheme)) {
            builder.append(":").append(mPort);
        }
        // A path of just "/" is left out; since the constructor guarantees a leading slash, any
        // longer path can be appended directly after the host.
        if (mPath.length() > 1) {
            builder.append(mPath);
        }
        if (mQuery.length() > 0) {
            builder.append('?');
            builder.append(mQuery);
        }
        if (mFragment.length() > 0) {
            builder.append('#');
            builder.append(mFragment);
        }
        return builder.toString();
    }

    protected String toFieldString() {
        return "Uri{" +
                "scheme='" + mScheme + '\'' +
                ", authority='" + mAuthority + '\'' +
                ", host='" + mHost + '\'' +
                ", port='" + mPort + '\'' +
                ", path='" + mPath + '\'' +
                ", query='" + mQuery + '\'' +
                ", fragment='" + mFragment + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Uri uri = (Uri) o;

        // Compares the derived host and port as well as the raw authority; hashCode combines the
        // same fields in the same order, so equal objects hash equally.
        if (mPort != uri.mPort) return false;
        if (!mScheme.equals(uri.mScheme)) return false;
        if (!mAuthority.equals(uri.mAuthority)) return false;
        if (!mHost.equals(uri.mHost)) return false;
        if (!mPath.equals(uri.mPath)) return false;
        if (!mQuery.equals(uri.mQuery)) return false;
        return mFragment.equals(uri.mFragment);

    }

    @Override
    public int hashCode() {
        int result = mScheme.hashCode();
        result = 31 * result + mAuthority.hashCode();
        result = 31 * result + mHost.hashCode();
        result = 31 * result + mPort;
        result = 31 * result + mPath.hashCode();
        result = 31 * result + mQuery.hashCode();
        result = 31 * result + mFragment.hashCode();
        return result;
    }
}
