/*
 * Unchecked exception that BibleInfoParser uses to wrap XML and I/O failures.
 */
package in.valdaren.providers.verses;

public class BibleParseException extends RuntimeException {

    public BibleParseException() {
        super();
    }

    public BibleParseException(String message, Exception ex) {
        super(message, ex);
    }

}
