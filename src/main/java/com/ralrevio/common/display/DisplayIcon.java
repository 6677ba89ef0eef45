/*
 * Lists built-in icons as int codes, each paired with a Base64 pixel string from encode. toBitmap
 * decodes that string into 2-bit pixels on an ICON_WIDTH by ICON_HEIGHT grid and paints them
 * through DisplayColor, leaving value 3 unpainted; the three-argument overload then resizes with
 * DisplayBitmapHelper. ICON_HEIGHT and ICON_WIDTH share the code range and appear in values, but
 * serve as the grid size, and encode treats them like an unknown code.
 */
package com.ralrevio.common.display;

import android.graphics.Bitmap;
import android.util.Base64;

import com.ralrevio.common.log.Logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DisplayIcon {

    public static final int BATTERY = 0x00;
    public static final int CLOCK = 0x01;
    public static final int HEART = 0x02;
    public static final int HILL = 0x03;
    public static final int LAP = 0x04;
    public static final int LIGHTNING = 0x05;
    public static final int MAP_ARROW = 0x06;
    public static final int MOUNTAIN = 0x07;
    public static final int MUSIC = 0x08;
    public static final int PEDAL = 0x09;
    public static final int QUESTION_MARK = 0x0a;
    public static final int SPEEDO = 0x0b;
    public static final int THERMOSTAT = 0x0c;
    public static final int UP_ARROW = 0x0d;
    public static final int WORKOUT = 0x0e;
    public static final int EXCLIMATION = 0x0F;
    public static final int NONE = 0x10;
    /**
     * Besides being codes, these two values are the grid size in toBitmap: 17 rows (0x11) of 18
     * columns (0x12).
     */
    public static final int ICON_HEIGHT = 0x11;
    public static final int ICON_WIDTH = 0x12;

    @Retention(RetentionPolicy.SOURCE)
    public @interface DisplayIconEnum {
    }

    /**
     * Lists every code, including ICON_HEIGHT and ICON_WIDTH, for which encode has no pixel data.
     */
    @DisplayIconEnum
    public static int[] values = new int[] {
            BATTERY,
            CLOCK,
            HEART,
            HILL,
            LAP,
            LIGHTNING,
            MAP_ARROW,
            MOUNTAIN,
            MUSIC,
            PEDAL,
            QUESTION_MARK,
            SPEEDO,
            THERMOSTAT,
            UP_ARROW,
            WORKOUT,
            EXCLIMATION,
            NONE,
            ICON_HEIGHT,
            ICON_WIDTH
    };

    /**
     * Returns the packed pixels as Base64 for toBitmap; the two size values and any unlisted code
     * go to Logger.assert_ and then return null.
     */
    public static String encode(@DisplayIconEnum int icon) {
        switch (icon) {
            case BATTERY:
                return "////////////AwAAwD/////A8///zzz////M8///zzz////M8///DzwAAAD8////////////";
            case CLOCK:
                return "/w8A//8PAAD/P8A/wP/ADz/wA//wDzz8D//Dw/8APzzw/8DAD/z/A/8D/AP8/wAA8P//APD/";
            case HEART:
                return "P8AP8P8AMAD8AwAAAD8AAADwAwAAAP8AAAD8PwAA8P8PAMD//wMA////APz//z/w////z///";
            case HILL:
                return "//////////8/////P/D//z8A////8PD//8AP///A//D/wP8P/8P///AD//8PA////wAAAAAA";
            case LAP:
                return "/z//////w///DwDw/z8AAAzwAwDwADz8w//Dwz//Pzz8///Dw///PzwAAADADwAAAP//////";
            case LIGHTNING:
                return "//8P////P/z////w////A////w/8//8/APz//z8A/P//P/D////A////D////z/8////8P//";
            case MAP_ARROW:
                return "////8P///wD///8A/P//AMD//wMA//8DAPD/DwDA////A/z////w////D//////8////////";
            case MOUNTAIN:
                return "/////////w////8/wP///zD8/8MPD/8DAPzwD//wP/zw///Dw////wD///8PAAAAAPD/////";
            case MUSIC:
                return "////////AADw/w8AAP//8P/w/w//D///8P/w/w//D///8A/w/wAPAP8A8AP/P/D/////////";
            case PEDAL:
                return "//8A////8A///8P/8/8///z8//PDz/8/D/z8/zPw8///ww///w8D/////P//PwD8////////";
            case QUESTION_MARK:
                return "VVVVVVVV/19VVX/VX1X1V/1VVVXVX1VV1V9VVVV/VVVV9VVVVVVVVVVV/VdVVdV/VVVVVVVV";
            case SPEEDO:
                return "////////A/z//wD/8//D/w//D/8/PD/8/8DD8P8D/wD/D/wP8D/A/wD/D/8P////////////";
            case THERMOSTAT:
                return "/w/8////DPz//8/8////wP///w/A////wP///w/8////wP///wPw//8PAPz//wDA//8/AP//";
            case UP_ARROW:
                return "/z/A//8/AMD//8Aw8P8DDw/8D//wD///D//////w////D//////w////D//////w////D///";
            case WORKOUT:
                return "//////8/APD/P/z/8P/wADz8wwMADz8PAMDz8wAAPD88APDwDw/Aw//D/w///wMA////////";
            case EXCLIMATION:
                return "////////APD/PwAPwP8A8ADwAwAPADwA8ADAAwAPADwAAADADwAPAP8D8AD8/wMA/P//////";
            case NONE:
                return "////////////////////////////////////////////////////////////////////////";
            case ICON_HEIGHT:
            case ICON_WIDTH:
                Logger.assert_(icon);
                return null;
        }
        Logger.assert_(icon);
        return null;

    }

    public static Bitmap toBitmap(@DisplayIconEnum int icon) {
        final String enc = encode(icon);
        if (enc == null) {
            return null;
        }
        // Flags 0 is Base64.DEFAULT. An empty result is handled like a missing icon.
        byte[] bytes = Base64.decode(enc, 0);

        if (bytes == null || bytes.length == 0) {
            return null;
        }

        // Indexed [x][y], column first, matching Bitmap.setPixel(x, y) below.
        int[][] colors = new int[ICON_WIDTH][ICON_HEIGHT];

        // Each pixel is packed as two bits, row by row
        for (int y = 0; y < ICON_HEIGHT; y++) {
            for (int x = 0; x < ICON_WIDTH; x++) {
                // idx is a bit offset: two bits per pixel, ICON_WIDTH * 2 = 36 bits per row. For x
                // = 3, y = 1, idx = 6 + 36 = 42, so the pixel is in byte 42 >> 3 = 5 at bit 42 & 7
                // = 2; the first pixel in a byte takes its lowest two bits.
                int idx = (x * 2) + (y * ICON_WIDTH * 2);
                byte b = bytes[idx >> 3];
                int bshift = idx & 7;
                // Masking before shifting back gives 0 to 3 even though b is a signed byte: b =
                // -64 (0xC0) with bshift 6 gives (-64 & 0xC0) >> 6 = 3.
                colors[x][y] = (b & (0x3 << bshift)) >> bshift;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(ICON_WIDTH, ICON_HEIGHT, Bitmap.Config.ARGB_8888);

        for (int x = 0; x < ICON_WIDTH; x++) {
            for (int y = 0; y < ICON_HEIGHT; y++) {
                // Pixels with value 3 are skipped and keep the new bitmap's initial content;
                // values 0 to 2 become colors through DisplayColor.getAndroidColorCode.
                if (colors[x][y] != 0x3) {
                    bitmap.setPixel(x, y, DisplayColor.getAndroidColorCode(colors[x][y]));
                }
            }
        }

        return bitmap;
    }

    /**
     * Gives each code its constant name; unlike encode, an unlisted code throws AssertionError
     * here.
     */
    public static String toString(@DisplayIconEnum int icon) {
        switch (icon) {
            case BATTERY:
                return "BATTERY";
            case CLOCK:
                return "CLOCK";
            case HEART:
                return "HEART";
            case HILL:
                return "HILL";
            case LAP:
                return "LAP";
            case LIGHTNING:
                return "LIGHTNING";
            case MAP_ARROW:
                return "MAP_ARROW";
            case MOUNTAIN:
                return "MOUNTAIN";
            case MUSIC:
                return "MUSIC";
            case PEDAL:
                return "PEDAL";
            case QUESTION_MARK:
                return "QUESTION_MARK";
            case SPEEDO:
                return "SPEEDO";
            case THERMOSTAT:
                return "THERMOSTAT";
            case UP_ARROW:
                return "UP_ARROW";
            case WORKOUT:
                return "WORKOUT";
            case EXCLIMATION:
                return "EXCLIMATION";
            case NONE:
                return "NONE";
            case ICON_HEIGHT:
                return "ICON_HEIGHT";
            case ICON_WIDTH:
                return "ICON_WIDTH";
            default:
                throw new AssertionError("Unexpected enum constant " + icon);
        }
    }

    public static Bitmap toBitmap(@DisplayIconEnum int icon, int width, int height) {
        // Resizing is skipped when no bitmap could be built, so null passes straight through.
        Bitmap bitmap = toBitmap(icon);
        if (bitmap == null) {
            return null;
        } else {
            return DisplayBitmapHelper.resize(bitmap, width, height);
        }
    }
}
