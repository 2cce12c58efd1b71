package com.velritia.rrdcustomize.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * What a WebView fetches: Robolectric's WebView records the address it loads without fetching it, so the tests
 * fetch it as the WebView would, from stubs/server.
 */
public final class WebPages {

    private WebPages() {
    }

    /** The page at the address (HTTP 200 expected). */
    public static String get(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try {
            // The address is the assertion message, so a non-200 reply fails the test naming the
            // page, before any body is read.
            assertEquals(url, 200, c.getResponseCode());
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                // read gives -1 at the end of the stream and blocks until at least one byte comes,
                // so the loop ends only at the end.
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                // The body is always decoded as UTF-8, whatever charset the reply declares.
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            c.disconnect();
        }
    }

    /** The opening tag of the page's first link that holds the text (an id="..." or part of its address). */
    public static String link(String html, String marker) {
        int at = html.indexOf(marker);
        assertTrue(marker, at >= 0);
        // The marker must lie inside the link's own opening tag: the tag runs from the last "<a "
        // before it to the first '>' after it.
        int start = html.lastIndexOf("<a ", at);
        return html.substring(start, html.indexOf('>', at) + 1);
    }

    /** The address a link goes to (what the WebView hands its WebViewClient when it is tapped). */
    public static String href(String tag) {
        Matcher m = Pattern.compile("href=\"([^\"]*)\"").matcher(tag);
        assertTrue(tag, m.find());
        return unescape(m.group(1));
    }

    /** The call a tap on the link makes: WebviewContainer.callNative(protocol, params). */
    public static String[] nativeCall(String tag) {
        // Attribute values carry quotes as &quot;, so the tag is unescaped first; only the first
        // single-quoted two-argument call is taken.
        Matcher m = Pattern.compile("callNative\\('([^']*)','([^']*)'\\)").matcher(unescape(tag));
        assertTrue(tag, m.find());
        return new String[]{m.group(1), m.group(2)};
    }

    private static String unescape(String s) {
        // &amp; goes last, so "&amp;lt;" becomes the text "&lt;" rather than "<".
        return s.replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }
}
