// Stand-in for the consent SDK's request parameters.
package P2;

public final class e_2 {
    public e_2(int kind) {
    }
}
