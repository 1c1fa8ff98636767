package co.uk.dorvirex.notifyer.util;

import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;

/**
 * Reads and applies an ADW icon pack shader (res/xml/shader.xml): a list of per-pixel channel
 * operations, applied in order, such as
 * {@code <exec target="ALPHA" mode="MULTIPLY" value="INTENSITY"/>} or
 * {@code <exec target="RED" mode="WRITE" value="#80"/>}.
 * Targets: ALPHA, RED, GREEN, BLUE, INTENSITY (red, green and blue together). Modes: WRITE,
 * MULTIPLY, DIVIDE, ADD, SUBTRACT. A value is a channel name (the pixel's own value, INTENSITY
 * being the mean of red, green and blue), a hex byte "#80" or a decimal 0-255. Channels run from
 * 0 to 255: MULTIPLY by 255 and DIVIDE by 255 keep a channel, and results are clamped.
 */
public class ShaderParser {

    private static final String[] CHANNELS = {"ALPHA", "RED", "GREEN", "BLUE", "INTENSITY"};
    private static final int INTENSITY = 4;
    private static final String[] MODES = {"WRITE", "MULTIPLY", "DIVIDE", "ADD", "SUBTRACT"};

    public static class Shader {
        private final List<int[]> operations = new ArrayList<>();
    }

    /**
     * Returns null when the file holds no usable operation or cannot be read. Unknown targets or
     * modes skip only their own entry.
     */
    public static Shader parse(XmlResourceParser parser) {
        Shader shader = new Shader();
        try {
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG && "exec".equals(parser.getName())) {
                    int target = indexOf(CHANNELS, parser.getAttributeValue(null, "target"));
                    int mode = indexOf(MODES, parser.getAttributeValue(null, "mode"));
                    String value = parser.getAttributeValue(null, "value");
                    if (target >= 0 && mode >= 0 && value != null) {
                        // {target, mode, channel or -1, constant}
                        int channel = indexOf(CHANNELS, value);
                        int constant = channel >= 0 ? 0 : parseValue(value);
                        shader.operations.add(new int[]{target, mode, channel, constant});
                    }
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            return null;
        } finally {
            parser.close();
        }
        return shader.operations.isEmpty() ? null : shader;
    }

    public static Bitmap apply(Bitmap bitmap, Shader shader) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] argb = new int[4];
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            argb[0] = pixel >>> 24;
            argb[1] = (pixel >> 16) & 0xff;
            argb[2] = (pixel >> 8) & 0xff;
            argb[3] = pixel & 0xff;
            for (int[] operation : shader.operations) {
                int value = operation[2] < 0 ? operation[3] : channel(argb, operation[2]);
                if (operation[0] == INTENSITY) {
                    for (int c = 1; c < 4; c++) {
                        argb[c] = combine(argb[c], operation[1], value);
                    }
                } else {
                    argb[operation[0]] = combine(argb[operation[0]], operation[1], value);
                }
            }
            pixels[i] = (argb[0] << 24) | (argb[1] << 16) | (argb[2] << 8) | argb[3];
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    private static int channel(int[] argb, int channel) {
        return channel == INTENSITY ? (argb[1] + argb[2] + argb[3]) / 3 : argb[channel];
    }

    private static int combine(int current, int mode, int value) {
        int result;
        switch (mode) {
            case 0:
                result = value;
                break;
            case 1:
                result = current * value / 255;
                break;
            case 2:
                result = value == 0 ? 255 : current * 255 / value;
                break;
            case 3:
                result = current + value;
                break;
            default:
                result = current - value;
                break;
        }
        return Math.max(0, Math.min(255, result));
    }

    private static int parseValue(String value) {
        if (value.startsWith("#")) {
            return Integer.parseInt(value.substring(1), 16);
        }
        return Math.round(Float.parseFloat(value));
    }

    private static int indexOf(String[] names, String name) {
        if (name != null) {
            String upper = name.toUpperCase(Locale.US);
            for (int i = 0; i < names.length; i++) {
                if (names[i].equals(upper)) {
                    return i;
                }
            }
        }
        return -1;
    }
}
