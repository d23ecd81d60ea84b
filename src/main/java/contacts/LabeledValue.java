package contacts;

/**
 * Represents an individual contact email or phone.
 */
class LabeledValue {

    public String address;
    public String type;

    LabeledValue(String address, String type) {
        this.address = address;
        this.type = type;
    }
}
