// Replacement for the shop's server (not available): Qiniu's form upload (POST / multipart: token, key, file) and the files under GET /files/...
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.CRC32;

import shopserver.State.Upload;

/**
 * Parses the multipart form upload, checks that the token is registered and has not expired,
 * stores the file in State under a key and returns Qiniu-style JSON; serve then hands back stored
 * uploads or data files.
 */
final class Uploads {

    private Uploads() {
    }

    /** An HTTP answer: status, content type, body. */
    static final class Answer {
        final int status;
        final String contentType;
        final byte[] body;

        Answer(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Answer json(int status, JSONObject o) {
            return new Answer(status, "application/json; charset=utf-8", o.toJSONString().getBytes(StandardCharsets.UTF_8));
        }

        static Answer text(int status, String s) {
            return new Answer(status, "text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JSONObject error(String msg) {
        JSONObject o = new JSONObject(true);
        o.put("error", msg);
        return o;
    }

    /**
     * The upload as Qiniu answers it: 200 {key, hash, url, name, size} where url is the path relative to /files/
     * (what the app appends to BaseURLConstant.getPicUrl()); 401 for a bad or expired token, 400 without a file,
     * 406 when the crc32 the SDK sends does not match, 614 when the key exists.
     */
    static Answer upload(State state, String contentType, byte[] body) {
        Map<String, Part> parts = parseMultipart(contentType, body);
        if (parts == null) return Answer.json(400, error("multipart/form-data expected"));
        Part tokenPart = parts.get("token");
        String token = tokenPart == null ? "" : tokenPart.text();
        // Real Qiniu checks the token's HMAC signature against the secret key. This stub skips
        // that check: a token counts as valid only if it is a key of state.uploadTokens(), and
        // expired() reads only the deadline in its third colon-separated part.
        String mobile = state.uploadTokens().get(token);
        if (mobile == null) return Answer.json(401, error("bad token"));
        if (expired(token)) return Answer.json(401, error("expired token"));
        Part file = parts.get("file");
        if (file == null || file.filename == null) return Answer.json(400, error("file is required"));
        Part crcPart = parts.get("crc32");
        if (crcPart != null && !crcPart.text().isEmpty()) {
            CRC32 crc = new CRC32();
            crc.update(file.data);
            if (!String.valueOf(crc.getValue()).equals(crcPart.text().trim())) return Answer.json(406, error("crc32 not match"));
        }
        // Qiniu's hash is its etag format, the URL-safe Base64 of a prefixed SHA-1 for small
        // files. This stub returns the plain SHA-1 as lowercase hex, so its hash values and
        // default keys differ from real ones.
        String hash = hash(file.data);
        Part keyPart = parts.get("key");
        String key = keyPart == null || keyPart.text().isEmpty() ? hash + extension(file.filename) : keyPart.text();
        if (key.contains("..") || key.startsWith("/")) return Answer.json(400, error("invalid key"));
        Upload existing = state.uploads().get(key);
        if (existing != null && !hash(existing.bytes).equals(hash)) return Answer.json(614, error("file exists"));
        Upload u = new Upload(key, file.filename, file.contentType, file.data, mobile);
        state.uploads().put(key, u);
        JSONObject o = new JSONObject(true);
        o.put("key", key);
        o.put("hash", hash);
        o.put("url", u.path());
        o.put("name", file.filename);
        o.put("size", file.data.length);
        return Answer.json(200, o);
    }

    private static boolean expired(String token) {
        try {
            String[] p = token.split(":");
            JSONObject policy = JSON.parseObject(new String(Base64.getUrlDecoder().decode(p[2]), StandardCharsets.UTF_8));
            return policy.getLongValue("deadline") < System.currentTimeMillis() / 1000;
        } catch (RuntimeException e) {
            return true;
        }
    }

    private static String hash(byte[] data) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-1").digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String extension(String filename) {
        int dot = filename.lastIndexOf('.');
        if (dot < 0 || filename.length() - dot > 6) return "";
        return filename.substring(dot).toLowerCase().replaceAll("[^.a-z0-9]", "");
    }

    /** GET /files/<path>: an upload ("uploads/<key>") or a data file under stubs/server/files. */
    static Answer serve(State state, String path) {
        if (path.contains("..")) return Answer.text(404, "not found");
        if (path.startsWith("uploads/")) {
            Upload u = state.uploads().get(path.substring("uploads/".length()));
            if (u == null) return Answer.text(404, "not found");
            String type = u.contentType == null || u.contentType.isEmpty() ? typeOf(u.name) : u.contentType;
            return new Answer(200, type, u.bytes);
        }
        File f = new File(new File(state.dataDir(), "files"), path);
        if (!f.isFile()) return Answer.text(404, "not found");
        try {
            return new Answer(200, typeOf(f.getName()), Files.readAllBytes(f.toPath()));
        } catch (IOException e) {
            return Answer.text(500, e.toString());
        }
    }

    static String typeOf(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".webp")) return "image/webp";
        if (n.endsWith(".pdf")) return "application/pdf";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".txt")) return "text/plain; charset=utf-8";
        return "application/octet-stream";
    }

    // ------------------------------------------------------------------ multipart/form-data

    static final class Part {
        String filename, contentType;
        byte[] data;

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    /** name → part; null when the body is not multipart. */
    static Map<String, Part> parseMultipart(String contentType, byte[] body) {
        if (contentType == null || !contentType.toLowerCase().startsWith("multipart/form-data")) return null;
        String boundary = null;
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.toLowerCase().startsWith("boundary=")) boundary = p.substring(9).replace("\"", "");
        }
        if (boundary == null) return null;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, Part> parts = new LinkedHashMap<>();
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break; // closing delimiter
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4, dataEnd = next - 2; // CRLF before the next delimiter
            Part part = new Part();
            String name = null;
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = attr(line, "name");
                    part.filename = attr(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, data, 0, data.length);
            part.data = data;
            if (name != null) parts.put(name, part);
            pos = next;
        }
        return parts;
    }

    private static String attr(String header, String attr) {
        for (String p : header.split(";")) {
            p = p.trim();
            if (p.startsWith(attr + "=")) {
                String v = p.substring(attr.length() + 1);
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) v = v.substring(1, v.length() - 1);
                return v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
