// Stand-in for the coroutine runtime's suspend-lambda base: i makes a fresh copy for a continuation, l runs the body.
package v2;

public abstract class h_2 implements t2.c_2 {
    public h_2(int arity, t2.c_2 completion) {
    }

    public abstract t2.c_2 i(Object value, t2.c_2 completion);

    public abstract Object l(Object result);
}
