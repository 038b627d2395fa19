package fields;

/**
 * Any other data row of a contact. Only its source is read here.
 */
public final class ExtraField {
    public final FieldSource source;

    public ExtraField(FieldSource source) {
        this.source = source;
    }
}
