package fields;

/**
 * The raw contact a field was read from, its id held as a string.
 */
public final class FieldSource {
    public final String rawContactId;

    public FieldSource(String rawContactId) {
        this.rawContactId = rawContactId;
    }
}
