package fields;

/**
 * A social or messaging handle of a contact, its type and whether it is the primary one.
 */
public final class SocialField {
    public final FieldSource source;
    public final String handle;
    public final int type;
    public final boolean isPrimary;

    public SocialField(FieldSource source, String handle, int type, boolean isPrimary) {
        this.source = source;
        this.handle = handle;
        this.type = type;
        this.isPrimary = isPrimary;
    }

    /**
     * A copy with the type and flag passed. Bit 0 of mask keeps the field's own handle instead of
     * the one passed; the source is kept.
     */
    public static SocialField copy(SocialField field, String handle, int type, boolean isPrimary, int mask) {
        return new SocialField(field.source, (mask & 1) != 0 ? field.handle : handle, type, isPrimary);
    }
}
