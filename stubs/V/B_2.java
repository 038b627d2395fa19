// Stand-in for the database library's migration container: a adds a migration, kept in order.
package V;

import java.util.ArrayList;

public final class B_2 {
    public final int flags;
    public final ArrayList<Z.a_2> migrations = new ArrayList<>();

    public B_2(int flags) {
        this.flags = flags;
    }

    public void a(Z.a_2 migration) {
        migrations.add(migration);
    }
}
