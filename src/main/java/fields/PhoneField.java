package fields;

/**
 * A phone number of a contact, its type and whether it is the primary one.
 */
public final class PhoneField {
    public final FieldSource source;
    public final String number;
    public final int type;
    public final boolean isPrimary;

    public PhoneField(FieldSource source, String number, int type, boolean isPrimary) {
        this.source = source;
        this.number = number;
        this.type = type;
        this.isPrimary = isPrimary;
    }

    /**
     * A copy with the type and flag passed. Bit 0 of mask keeps the field's own number instead of
     * the one passed; the source is kept.
     */
    public static PhoneField copy(PhoneField field, String number, int type, boolean isPrimary, int mask) {
        return new PhoneField(field.source, (mask & 1) != 0 ? field.number : number, type, isPrimary);
    }
}
