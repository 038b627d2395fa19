// Stand-in for the plug-in host's plug-in interface: attached and detached with the binding.
package f2;

public interface a_2 {
    void g(Q1.e_2 binding);

    void k(Q1.e_2 binding);
}
