// Stand-in for the work scheduler's existing periodic-work policy enum.
package v0;

public enum m_2 {
    UPDATE
}
