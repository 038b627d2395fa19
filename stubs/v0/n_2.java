// Stand-in for the work scheduler's existing-work policy enum.
package v0;

public enum n_2 {
    KEEP
}
