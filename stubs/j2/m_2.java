// Stand-in for the plug-in host's method call: the method name and its map of arguments.
package j2;

import java.util.Map;

public final class m_2 {
    public final String method;
    public final Map arguments;

    public m_2(String method, Map arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    public Object a(String key) {
        return arguments.get(key);
    }
}
