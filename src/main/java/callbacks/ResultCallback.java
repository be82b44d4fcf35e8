package callbacks;

import com.google.android.gms.internal.measurement.L1_2;

/**
 * Answers one read of a remote database value.
 */
public interface ResultCallback {
    /**
     * The value read is in snapshot.y; read it through G with the type expected.
     */
    void onResult(L1_2 snapshot);
}
