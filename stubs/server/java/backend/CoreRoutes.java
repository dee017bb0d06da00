// Backend stand-in (stubs/server, stands in for the app's server): core routes (project list, app version, upload, captcha image, courseware files).
package backend;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The core routes of the backend stand-in: project list, app version (with its APK file), upload,
 * the captcha image (GET v1/captcha?code=) and course-ware files (GET v1/file/image?url=).
 * Seed: core.json.
 */
public final class CoreRoutes {
    private final Backend b;

    CoreRoutes(Backend b) {
        this.b = b;
        b.route("getProjectList", this::projectList);
        b.route("checkAppVersion", this::checkAppVersion);
        b.route("uploadImage", this::uploadImage);
        b.getRoute("v1/captcha", this::captchaImage);
        b.getRoute("v1/file/image", this::courseWareFile);
    }

    /** {items:[{id, name, catalog}]} from the seed. */
    private Object projectList(Call c) {
        JsonObject data = new JsonObject();
        data.add("items", b.seed("core").getAsJsonArray("projects").deepCopy());
        return data;
    }

    /**
     * The latest release of the request's platform; its APK (if the seed names a file) is served
     * at /files/<file>, and url is its absolute address.
     */
    private Object checkAppVersion(Call c) throws ApiError {
        String platform = c.str("platform");
        for (JsonElement e : b.seed("core").getAsJsonArray("appVersions")) {
            JsonObject r = e.getAsJsonObject();
            if (!r.get("platform").getAsString().equals(platform)) {
                continue;
            }
            JsonObject data = new JsonObject();
            data.addProperty("version", r.get("version").getAsString());
            data.addProperty("force", r.get("force").getAsString());
            if (r.has("comment")) {
                data.addProperty("comment", r.get("comment").getAsString());
            }
            if (r.has("file")) {
                String file = r.get("file").getAsString();
                if (b.file(file) == null) {
                    b.files.put(file, apk(r.get("version").getAsString()));
                }
                data.addProperty("url", b.url() + "files/" + file);
            } else {
                data.addProperty("url", r.get("url").getAsString());
            }
            return data;
        }
        throw new ApiError(404, "暂无版本信息");
    }

    /** Stores the multipart "file" (keeping its extension) and answers its relative path. */
    private Object uploadImage(Call c) throws ApiError {
        c.user();
        byte[] bytes = c.fileBytes();
        if (bytes == null || bytes.length == 0) {
            throw new ApiError(400, "请选择上传的文件");
        }
        String name = c.fileName() == null ? "" : c.fileName();
        int dot = name.lastIndexOf('.');
        String ext = dot >= 0 ? name.substring(dot).toLowerCase(Locale.ROOT) : "";
        String path = "upload/" + new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date()) + "/"
                + UUID.randomUUID().toString().replace("-", "") + ext;
        b.files.put(path, bytes);
        b.log("upload " + name + " (" + bytes.length + " bytes) -> " + path);
        return path;
    }

    /** PNG showing the text of the captcha id; unknown id = 404. */
    private Backend.Served captchaImage(Call c) {
        String text = c.query("code") == null ? null : b.captchas.get(c.query("code"));
        if (text == null) {
            return null;
        }
        System.setProperty("java.awt.headless", "true");
        BufferedImage img = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(new Color(0xEEF2F7));
        g.fillRect(0, 0, 120, 44);
        g.setColor(new Color(0x1F4E9A));
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 28));
        g.drawString(text, 22, 32);
        g.dispose();
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", bo);
        } catch (IOException e) {
            return null;
        }
        return new Backend.Served(bo.toByteArray(), "image/png");
    }

    /** Course-ware bytes for url = a served path (relative, /files/..., or this server's absolute URL). */
    private Backend.Served courseWareFile(Call c) {
        String url = c.query("url");
        if (url == null) {
            return null;
        }
        if (url.startsWith(b.url())) {
            url = url.substring(b.url().length());
        }
        while (url.startsWith("/")) {
            url = url.substring(1);
        }
        if (url.startsWith("files/")) {
            url = url.substring("files/".length());
        }
        byte[] bytes = b.file(url);
        return bytes == null ? null : new Backend.Served(bytes, Backend.contentType(url));
    }

    /** A stand-in package for a release (a zip like an APK, naming its version). */
    private static byte[] apk(String version) {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(bo)) {
            z.putNextEntry(new ZipEntry("META-INF/version.txt"));
            z.write(("versionName=" + version + "\n").getBytes(StandardCharsets.UTF_8));
            z.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bo.toByteArray();
    }
}
