package fields;

/**
 * A detail of a contact (organization, note and the like). Only its source is read here.
 */
public final class DetailField {
    public final FieldSource source;

    public DetailField(FieldSource source) {
        this.source = source;
    }
}
