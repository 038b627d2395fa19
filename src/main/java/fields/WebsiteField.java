package fields;

/**
 * A website of a contact, its type and whether it is the primary one.
 */
public final class WebsiteField {
    public final FieldSource source;
    public final String url;
    public final int type;
    public final boolean isPrimary;

    public WebsiteField(FieldSource source, String url, int type, boolean isPrimary) {
        this.source = source;
        this.url = url;
        this.type = type;
        this.isPrimary = isPrimary;
    }

    /**
     * A copy with the type and flag passed. Bit 0 of mask keeps the field's own url instead of
     * the one passed; the source is kept.
     */
    public static WebsiteField copy(WebsiteField field, String url, int type, boolean isPrimary, int mask) {
        return new WebsiteField(field.source, (mask & 1) != 0 ? field.url : url, type, isPrimary);
    }
}
