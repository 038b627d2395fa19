package fields;

/**
 * An event date of a contact, its type and whether it is the primary one.
 */
public final class EventField {
    public final FieldSource source;
    public final String date;
    public final int type;
    public final boolean isPrimary;

    public EventField(FieldSource source, String date, int type, boolean isPrimary) {
        this.source = source;
        this.date = date;
        this.type = type;
        this.isPrimary = isPrimary;
    }

    /**
     * A copy with the type and flag passed. Bit 0 of mask keeps the field's own date instead of
     * the one passed; the source is kept.
     */
    public static EventField copy(EventField field, String date, int type, boolean isPrimary, int mask) {
        return new EventField(field.source, (mask & 1) != 0 ? field.date : date, type, isPrimary);
    }
}
