/*
 * Turns a text into a square black-on-white QR bitmap: the text and side length are fixed at
 * construction, and toBitmap encodes them with ZXing's QRCodeWriter into a bit matrix, then copies
 * it pixel by pixel into an ARGB bitmap.
 */
package qrcode;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/** A square QR code of a text (black on white), drawn with ZXing. */
public final class QrBitmapGenerator {
    private final String mText;
    private final int mSize;

    public QrBitmapGenerator(String text, int size) {
        mText = text;
        mSize = size;
    }

    public Bitmap toBitmap() {
        BitMatrix matrix;
        try {
            // Width and height are both mSize, so the matrix is mSize by mSize pixels rather than
            // QR modules.
            matrix = new QRCodeWriter().encode(mText, BarcodeFormat.QR_CODE, mSize, mSize);
        } catch (WriterException e) {
            // An encoding failure is rethrown unchecked, so callers need no try block.
            throw new IllegalArgumentException(e);
        }
        int[] pixels = new int[mSize * mSize];
        for (int y = 0; y < mSize; y++) {
            for (int x = 0; x < mSize; x++) {
                // Row-major layout: pixel (x, y) lands at y * mSize + x, so with mSize 3 the pixel
                // (2, 1) goes to index 5.
                pixels[y * mSize + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, mSize, mSize, Bitmap.Config.ARGB_8888);
    }
}
