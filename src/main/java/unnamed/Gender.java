/*
 * Lists three gender values, with UNKNOWN declared first and ordinal 0.
 */
package unnamed;

public enum Gender {
    UNKNOWN, MALE, FEMALE;

    private Gender() {
    }
}
