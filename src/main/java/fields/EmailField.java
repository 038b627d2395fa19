package fields;

/**
 * An email address of a contact, its type and whether it is the primary one.
 */
public final class EmailField {
    public final FieldSource source;
    public final String address;
    public final int type;
    public final boolean isPrimary;

    public EmailField(FieldSource source, String address, int type, boolean isPrimary) {
        this.source = source;
        this.address = address;
        this.type = type;
        this.isPrimary = isPrimary;
    }

    /**
     * A copy with the type and flag passed. Bit 0 of mask keeps the field's own address instead of
     * the one passed; the source is kept.
     */
    public static EmailField copy(EmailField field, String address, int type, boolean isPrimary, int mask) {
        return new EmailField(field.source, (mask & 1) != 0 ? field.address : address, type, isPrimary);
    }
}
