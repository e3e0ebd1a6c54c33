/* Stand-in for com.tbruyelle.rxpermissions2's RxPermissionsFragment: the headless fragment through which the stand-in RxPermissions asks for permissions and hears the answer. */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Cancellable;

import java.util.HashMap;
import java.util.Map;

public class RxPermissionsFragment extends Fragment {

    private static final int FIRST_REQUEST_CODE = 42;

    /** Open requests by request code; a fragment may only use the low 16 bits of a request code. */
    private final Map<Integer, ObservableEmitter<Boolean>> pending = new HashMap<>();
    private int nextRequestCode = FIRST_REQUEST_CODE;

    public RxPermissionsFragment() {
        setRetainInstance(true);
    }

    void requestPermissions(String[] permissions, ObservableEmitter<Boolean> emitter) {
        final int requestCode = nextRequestCode;
        // Codes run from 42 up to 65535 and then wrap back to 42. The library's fragment always
        // uses 42 and matches answers by permission name.
        nextRequestCode = nextRequestCode >= 0xffff ? FIRST_REQUEST_CODE : nextRequestCode + 1;
        pending.put(requestCode, emitter);
        emitter.setCancellable(new Cancellable() {
            @Override
            public void cancel() {
                pending.remove(requestCode);
            }
        });
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An unknown code (another request's, or a copy forwarded by the activity with the
        // fragment's index still in the high bits) is not ours to answer.
        ObservableEmitter<Boolean> emitter = pending.remove(requestCode);
        if (emitter == null) {
            return;
        }
        // An empty result means the request was interrupted: nothing was granted.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        emitter.onNext(granted);
        emitter.onComplete();
    }
}
