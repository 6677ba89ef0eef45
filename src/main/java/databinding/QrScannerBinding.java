/*
 * Holds the QR scanner screen's scanner view and scan button on ViewDataBinding directly, with no
 * observed fields (the 0 passed up) and no variables.
 */
package databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.pelsatro.golfpad.R;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/** Views of activity_qr_scanner: the scanner's frame and the button under it. */
public class QrScannerBinding extends ViewDataBinding {
    public final ZXingScannerView zxscan;
    public final Button scanButton;

    public QrScannerBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        zxscan = root.findViewById(R.id.zxscan);
        scanButton = root.findViewById(R.id.scan_button);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // No variable id is known, so every value is refused with false.
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is ever pending, so executeBindings has no work to do.
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
