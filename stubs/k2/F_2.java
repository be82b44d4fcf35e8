// Stand-in for the consent SDK's holder of the consent information.
package k2;

public final class F_2 {
    public final K_2 information;

    public F_2(K_2 information) {
        this.information = information;
    }

    public final Object a_3() {
        return information;
    }
}
