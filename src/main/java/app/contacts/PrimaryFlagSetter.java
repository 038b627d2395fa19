/*
 * Builds a copy of one contact field through that field type's static copy helper. The helper is
 * passed the stored int and the Boolean that comes in as the second argument. kind chooses the
 * field type.
 */
package app.contacts;

import fields.AddressField;
import fields.EmailField;
import fields.EventField;
import fields.PhoneField;
import fields.RelationField;
import fields.SocialField;
import fields.WebsiteField;
import kotlin.jvm.functions.Function2;

/**
 * A Function2 that takes the field and a Boolean. Passing a field whose type does not match kind
 * fails with a ClassCastException.
 */
public final class PrimaryFlagSetter implements Function2 {
    public final int kind;
    public final int value;

    /**
     * The constructor takes value before kind, which is the reverse of the field order.
     */
    public PrimaryFlagSetter(int value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int newValue = this.value;
        switch (this.kind) {
            case 0:
                PhoneField phone = (PhoneField) obj;
                boolean booleanValue = ((Boolean) obj2).booleanValue();
                return PhoneField.copy(phone, null, newValue, booleanValue, 1);
            case 1:
                EmailField email = (EmailField) obj;
                boolean booleanValue2 = ((Boolean) obj2).booleanValue();
                return EmailField.copy(email, null, newValue, booleanValue2, 1);
            case 2:
                AddressField address = (AddressField) obj;
                boolean booleanValue3 = ((Boolean) obj2).booleanValue();
                return AddressField.copy(address, null, newValue, booleanValue3, 1);
            case 3:
                WebsiteField website = (WebsiteField) obj;
                boolean booleanValue4 = ((Boolean) obj2).booleanValue();
                return WebsiteField.copy(website, null, newValue, booleanValue4, 1);
            case 4:
                SocialField social = (SocialField) obj;
                boolean booleanValue5 = ((Boolean) obj2).booleanValue();
                return SocialField.copy(social, null, newValue, booleanValue5, 1);
            case 5:
                EventField event = (EventField) obj;
                boolean booleanValue6 = ((Boolean) obj2).booleanValue();
                return EventField.copy(event, null, newValue, booleanValue6, 1);
            // Every kind other than 0 to 5 is treated as a relation field.
            default:
                RelationField relation = (RelationField) obj;
                boolean booleanValue7 = ((Boolean) obj2).booleanValue();
                return RelationField.copy(relation, null, newValue, booleanValue7, 1);
        }
    }
}
