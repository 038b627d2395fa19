// Stand-in for the work scheduler's database.
package androidx.work.impl;

public class WorkDatabase {
}
