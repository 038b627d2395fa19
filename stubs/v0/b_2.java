// Stand-in for the work scheduler's configuration.
package v0;

public final class b_2 {
}
