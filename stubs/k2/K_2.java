// Stand-in for the consent SDK's ConsentInformation: ads may be requested once an update succeeded.
package k2;

public final class K_2 {
    public final Object c = new Object();
    public boolean d;
    public final b_2 b;

    public K_2(b_2 client) {
        this.b = client;
    }

    public final boolean a() {
        return b.preferences.getBoolean("canRequestAds", false);
    }

    public interface SuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface FailureListener {
        void onConsentInfoUpdateFailure(String error);
    }

    public interface FormListener {
        void onConsentFormDismissed(String error);
    }
}
