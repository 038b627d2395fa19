package fields;

/**
 * A related person of a contact, the relation type and whether it is the primary one.
 */
public final class RelationField {
    public final FieldSource source;
    public final String name;
    public final int type;
    public final boolean isPrimary;

    public RelationField(FieldSource source, String name, int type, boolean isPrimary) {
        this.source = source;
        this.name = name;
        this.type = type;
        this.isPrimary = isPrimary;
    }

    /**
     * A copy with the type and flag passed. Bit 0 of mask keeps the field's own name instead of
     * the one passed; the source is kept.
     */
    public static RelationField copy(RelationField field, String name, int type, boolean isPrimary, int mask) {
        return new RelationField(field.source, (mask & 1) != 0 ? field.name : name, type, isPrimary);
    }
}
