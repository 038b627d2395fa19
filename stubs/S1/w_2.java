// Stand-in for the work plug-in host API's companion: b sets up (or, with a null api, removes) the
// api on the messenger.
package S1;

public final class w_2 {
    public static void b(w_2 companion, j2.f_2 messenger, x_2 api) {
        messenger.a(x_2.class.getName(), api);
    }
}
