// Stand-in for the work scheduler's work id: a is the work spec id.
package D0;

public final class m_2 {
    public final String a;

    public m_2(String a) {
        this.a = a;
    }
}
