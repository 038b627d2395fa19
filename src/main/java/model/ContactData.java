/*
 * Holds one contact's fields as a name that may be null plus one list per kind of field. Each list
 * field is final and starts empty, so callers add to the lists in place, as the tests do, and
 * never replace them.
 */
package model;

import java.util.ArrayList;
import java.util.List;

import fields.AddressField;
import fields.DetailField;
import fields.EmailField;
import fields.EventField;
import fields.ExtraField;
import fields.NameField;
import fields.PhoneField;
import fields.RelationField;
import fields.SocialField;
import fields.WebsiteField;

/**
 * The fields of one contact: its name (may be null) and a list per kind of field.
 */
public final class ContactData {
    /**
     * Set only by the constructor; a null name is accepted and kept as is, which is how a reset
     * that leaves the name alone is expressed in the tests.
     */
    public final NameField name;
    /**
     * Every list starts empty, so a kind with no fields gives an empty list, not null.
     */
    public final List<PhoneField> phones = new ArrayList<>();
    public final List<EmailField> emails = new ArrayList<>();
    public final List<AddressField> addresses = new ArrayList<>();
    public final List<DetailField> details = new ArrayList<>();
    public final List<WebsiteField> websites = new ArrayList<>();
    public final List<SocialField> socials = new ArrayList<>();
    public final List<EventField> events = new ArrayList<>();
    public final List<RelationField> relations = new ArrayList<>();
    public final List<ExtraField> extras = new ArrayList<>();

    public ContactData(NameField name) {
        this.name = name;
    }
}
