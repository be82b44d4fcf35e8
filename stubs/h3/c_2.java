// Stand-in for a realtime database reference: one path into the local JSON values file (see e_2).
package h3;

import android.os.Handler;
import android.os.Looper;

import callbacks.ResultCallback;

import com.google.android.gms.internal.measurement.L1_2;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

public final class c_2 {
    public final String file;
    public final String[] path;

    public c_2(String file, String[] path) {
        this.file = file;
        this.path = path;
    }

    /** The child reference at name. */
    public final c_2 b(String name) {
        String[] child = Arrays.copyOf(path, path.length + 1);
        child[path.length] = name;
        return new c_2(file, child);
    }

    /** Reads the value at this path once and answers on the main looper (null when missing). */
    public final void a(ResultCallback listener) {
        Object value;
        try {
            value = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
            for (String name : path) {
                value = value instanceof JSONObject ? ((JSONObject) value).opt(name) : null;
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            value = null;
        }
        L1_2 snapshot = new L1_2(value);
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(snapshot));
    }
}
