package accounts;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * An account a raw contact belongs to, equal to another when type and name are equal.
 */
public final class AccountKey {
    public final String type;
    public final String name;

    public AccountKey(String type, String name) {
        this.type = type;
        this.name = name;
    }

    /**
     * The account as a caller receives it: a map of its type and name.
     */
    public Map<String, String> toResult() {
        Map<String, String> result = new LinkedHashMap<>();
        result.put("type", this.type);
        result.put("name", this.name);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AccountKey && Objects.equals(this.type, ((AccountKey) other).type) && Objects.equals(this.name, ((AccountKey) other).name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.type, this.name);
    }
}
