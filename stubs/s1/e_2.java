// Stand-in for the ads SDK's ad request (no ad network here).
package s1;

public final class e_2 {
    public final l.n_2 builder;

    public e_2(l.n_2 builder) {
        this.builder = builder;
    }
}
