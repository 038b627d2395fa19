package fields;

/**
 * A postal address of a contact, its type and whether it is the primary one.
 */
public final class AddressField {
    public final FieldSource source;
    public final String formattedAddress;
    public final int type;
    public final boolean isPrimary;

    public AddressField(FieldSource source, String formattedAddress, int type, boolean isPrimary) {
        this.source = source;
        this.formattedAddress = formattedAddress;
        this.type = type;
        this.isPrimary = isPrimary;
    }

    /**
     * A copy with the type and flag passed. Bit 0 of mask keeps the field's own formattedAddress instead of
     * the one passed; the source is kept.
     */
    public static AddressField copy(AddressField field, String formattedAddress, int type, boolean isPrimary, int mask) {
        return new AddressField(field.source, (mask & 1) != 0 ? field.formattedAddress : formattedAddress, type, isPrimary);
    }
}
