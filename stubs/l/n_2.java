// Stand-in for the ads SDK's ad request builder (no ad network here).
package l;

public final class n_2 {
}
