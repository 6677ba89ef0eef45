// Stand-in for me.dm7.barcodescanner:zxing ZXingScannerView (a camera preview that decodes QR codes with ZXing);
// the library is served by no registry here. This machine has no camera: the view shows nothing and decodes
// nothing, so its result handler is never called.
package me.dm7.barcodescanner.zxing;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.Result;

public class ZXingScannerView extends FrameLayout {

    /** Receives each code the scanner decodes. */
    public interface ResultHandler {
        void handleResult(Result result);
    }

    private ResultHandler mResultHandler;
    private boolean mCameraStarted;

    public ZXingScannerView(Context context) {
        super(context);
    }

    public ZXingScannerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setResultHandler(ResultHandler resultHandler) {
        mResultHandler = resultHandler;
    }

    public void startCamera() {
        mCameraStarted = true;
    }

    public void stopCamera() {
        mCameraStarted = false;
    }
}
